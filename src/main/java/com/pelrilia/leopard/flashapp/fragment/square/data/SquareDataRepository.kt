/*
 * Builds a content-recommendation RPC request from a RequestContext, sends it, and hands a
 * DataResult to the DataListener on both success and failure. request packs key/value
 * EntryStringString pairs into a MapStringString: session, location permission, category,
 * location, and optionally the top content id, excluded ids and page id. On success it reports
 * monitoring events and passes the reply through convertToSquareData. That method copies the
 * status fields and keeps only cards whose templateId is whitelisted and whose contentId is not
 * blocked. On failure the error DataResult is built directly, with no card list.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.square.PostBlockService
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SquareDataRepository : DataRepository {

    /**
     * A single logger, tagged with the object name, is shared by the conversion and both RPC
     * callbacks.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareDataRepository")

    /**
     * 基本的数据接口转化，解析后再进行业务过滤
     */
    fun convertToSquareData(data: ContentRecResultPB, requestContext: RequestContext): DataResult {
        // Null status fields in the reply become 0, "" or false, so listeners never see null
        // status; finished is always false on this path.
        val result = DataResult()
        result.request = requestContext
        result.finished = false
        // fromCache copies the request's hasMore flag rather than anything in the reply; the
        // failure path in request does the same.
        result.fromCache = requestContext.hasMore
        result.errorCode = data.resultCode ?: 0
        result.message = data.resultMsg ?: ""
        result.success = data.success ?: false
        result.hasMore = data.hasMore ?: false
        // tip carries the reply's lastIndex, or "" when the reply has none.
        result.tip = data.lastIndex ?: ""

        // extInfo
        try {
            // A conversion error is only logged, which leaves params at DataResult's default so
            // that card filtering still runs.
            result.params = ExtInfoHelper.convertSquareMapString(data.extInfo)
        } catch (e: Exception) {
            logger.error("convertToSquareData, extInfo error: " + e.message)
        }

        // contentCardList
        result.list.clear()
        // The list is cleared first so it holds only this reply's filtered cards. A null or empty
        // card list leaves it empty while the status fields stay set.
        if (!data.contentCardList.isNullOrEmpty()) {
            // 过滤数据
            val whiteList = SquareDataHelper.getTemplateWhitelist()
            logger.info("convertToSquareData whitelist=" + whiteList)
            // Cards keep their reply order. The templateId check runs before the block check, so a
            // non-whitelisted card is logged as a template skip even if it is also blocked.
            for (item in data.contentCardList) {
                // templateId过滤
                if (!whiteList.contains(item?.templateId)) {
                    logger.info("convertToSquareData skip templateId=" + item?.templateId
                            + ", contentId=" + item?.contentId)
                    continue
                }

                // 屏蔽过滤
                val contentId = item?.contentId ?: ""
                // A missing contentId is checked as "".
                if (PostBlockService.isBlocked(contentId)) {
                    logger.info("convertToSquareData skip blocked contentId=" + item?.contentId)
                    continue
                }

                result.list.add(item)

            }
        } else {
            logger.info("convertToSquareData, contentCardList is empty")
        }
        return result
    }

    fun request(param: RequestContext, listener: DataRepository.DataListener) {
        // request params
        val sessionEntry: MutableList<EntryStringString> = ArrayList()
        // sessionId
        val sessionIdEntry = EntryStringString()
        // Tag 1 holds the key and tag 2 the value; every entry below uses this same layout.
        sessionIdEntry.fillTagValue(1, "sessionId")
        sessionIdEntry.fillTagValue(2, param.sourceId)
        sessionEntry.add(sessionIdEntry)
        // sessionID
        val sessionId = param.sourceId
        // authStatus
        val authStatus = LbsHelper.getLocationPermission()
        val locationAuthStatusEntry = EntryStringString()
        locationAuthStatusEntry.fillTagValue(1, "locationAuthStatus")
        locationAuthStatusEntry.fillTagValue(2, authStatus)
        sessionEntry.add(locationAuthStatusEntry)
        // categoryId   in Context sceneId
        val category = if (TextUtils.equals(param.sceneId, RequestContext.defaultScene)) "recommend" else param.sceneId
        // The default scene is sent as "recommend" and any other sceneId is sent unchanged. This
        // category value is also used in the monitoring tags of both callbacks.
        val categoryEntry = EntryStringString()
        categoryEntry.fillTagValue(1, "category")
        categoryEntry.fillTagValue(2, category)
        sessionEntry.add(categoryEntry)
        // location
        val location = LbsHelper.getLbsInfo()
        val locationEntry = EntryStringString()
        locationEntry.fillTagValue(1, "location")
        locationEntry.fillTagValue(2, location)
        sessionEntry.add(locationEntry)

        // topContentId is sent when the switch is on and channel is non-empty, or when both
        // channel and bizType are non-empty whatever the switch says. For example, with the switch
        // off, channel "x" and bizType "" it is omitted.
        val openTopContentId = ConfigHelper.getSquareTopContentIdEnable()
        val _topContentId = param.channel
        logger.info("request params squareTopContentIdEnable: " + openTopContentId + ", topContentId: " + _topContentId)
        // topContentId
        if ((openTopContentId && !TextUtils.isEmpty(_topContentId))
                || (!TextUtils.isEmpty(param.channel) && !TextUtils.isEmpty(param.bizType))) {
            val topContentId = param.channel
            val topContentIdEntry = EntryStringString()
            topContentIdEntry.fillTagValue(1, "topContentId")
            topContentIdEntry.fillTagValue(2, topContentId)
            sessionEntry.add(topContentIdEntry)
            logger.info("request params topContentId: " + topContentId)
        }
        // excludedContentIds
        if (!param.items.isNullOrEmpty()) {
            // The items are sent as one JSON array string, and the entry is left out when items is
            // null or empty.
            val excludedEntry = EntryStringString()
            excludedEntry.fillTagValue(1, "excludedContentIds")
            excludedEntry.fillTagValue(2, JSON.toJSONString(param.items))
            sessionEntry.add(excludedEntry)
        }
        // pageId requestId
        if (!TextUtils.isEmpty(param.requestId)) {
            // The requestId is sent under the key "pageId", only when it is non-empty.
            val excludedEntry = EntryStringString()
            excludedEntry.fillTagValue(1, "pageId")
            excludedEntry.fillTagValue(2, param.requestId)
            sessionEntry.add(excludedEntry)
        }

        logger.info("request params sessionId: " + sessionId +
                ", locationAuthStatus: " + authStatus + ", location: " + location
        + ", pageId: " + param.requestId + ", excludedCount: " + (param.items?.size ?: 0))

        // request func
        val req = MapStringString()
        // Every entry is wrapped under tag 1 of the request map.
        req.fillTagValue(1, sessionEntry)
        Rpc.squareRecommendContent().assembleReq(req).request2(object : RpcCallback<ContentRecResultPB>() {
            override fun onSuccess(data: ContentRecResultPB) {
                logger.info("onSuccess, sessionId: " + param.sourceId)
                val contentCardList: List<ContentCardItemVOPB?>? = data.contentCardList
                // Event "4131" counts as a success in either case, with a flag marking whether the
                // card list was null or empty.
                LingGuangPerfMonitor.reportSuccessWithEmpty("4131",
                        contentCardList == null || contentCardList.isEmpty(),
                        hashMapOf("category" to category, "sessionId" to param.sourceId))
                // 记录是否还有数据
                if (data.hasMore == false) {
                    // This fires only when hasMore is explicitly false; null does not trigger it.
                    // dataCount reports the request's index, not the number of cards returned.
                    PerfMonitorManager.commonFailed("4156",
                            -1,
                            "feeds no more data",
                            hashMapOf(
                                    "category" to category,
                                    "sessionId" to param.sourceId,
                                    "dataCount" to param.index.toString()
                            ))
                }
                // The listener receives the filtered result, which may be empty even though the
                // RPC succeeded.
                listener.onDataResult(SquareDataRepository.convertToSquareData(data, param))
            }

            override fun onFail(error: RpcError) {
                // super.onFail runs before any local handling.
                super.onFail(error)
                // When the error carries a ContentRecResultPB, its code and message take
                // precedence, each falling back separately to the RpcError's values.
                val data = error.data as? ContentRecResultPB
                val code = data?.resultCode ?: error.errorCode
                val msg = data?.resultMsg ?: (error.errorMsg ?: "")
                logger.error("onFail, sessionId: " + param.sourceId + ", code: " + code + ", msg: " + msg)
                LingGuangPerfMonitor.reportFailed("4131", code, msg, hashMapOf("category" to category, "sessionId" to param.sourceId))
                // This result has no cards and leaves hasMore at DataResult's default.
                val result = DataResult()
                result.errorCode = code
                result.message = msg
                result.success = false
                result.request = param
                result.fromCache = param.hasMore
                listener.onDataResult(result)
            }
        })
    }
}
