/*
 * Builds a square first-page DataResult from locally cached JSON instead of a network call and
 * delivers it synchronously through a DataListener. loadData checks SquareDataManager's cache
 * switch and reads the cached string for the request's sceneId from SquareFirstPageCache. It then
 * copies top-level status fields, extInfo entries and data cards, drops cards that
 * PostBlockService reports as blocked, and may put a top card first. A disabled cache, an empty
 * cache or an exception each fall back to createEmptyResult.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.flashApp.fragment.square.PostBlockService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 广场首页缓存数据仓库：从本地缓存的首页 JSON 构建数据结果
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object SquareCacheDataRepository : DataRepository {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SCDataRepository")

    /**
     * Fallback result: it is marked finished, reports no further pages and carries errorCode 200,
     * and no cards are added.
     */
    fun createEmptyResult(param: RequestContext): DataResult {
        val dataResult = DataResult()
        dataResult.hasMore = false
        dataResult.errorCode = 200
        dataResult.isFromCache = param.isHasMore
        dataResult.isFinished = true
        return dataResult
    }

    fun isCacheEnabled(): Boolean {
        return SquareDataManager.isCacheEnable
    }

    /**
     * Every exit calls the listener before returning, and no work is deferred to another thread.
     */
    fun loadData(param: RequestContext, listener: DataRepository.DataListener) {
        if (!isCacheEnabled()) {
            logger.info("cacheEnable is false")
            listener.onDataResult(createEmptyResult(param))
            return
        }
        // The lookup uses the request's sceneId, so each scene reads its own cached first page.
        val cacheJson = SquareFirstPageCache.getFirstPageCache(param.sceneId)
        // TextUtils.isEmpty treats null and "" alike, so a missing entry also stops here.
        if (TextUtils.isEmpty(cacheJson)) {
            logger.info("cache is empty")
            listener.onDataResult(createEmptyResult(param))
            return
        }
        try {
            val dataResult = DataResult()
            // create local cache
            val dataManager = SquareDataManager
            // These values are read once before parsing, and the final top-card decision uses them
            // rather than rereading.
            val topCard = dataManager.feedsTopCardFromCache
            val isFeedsTopEnable = dataManager.isFeedsTopCardsEnable
            val isFeedsCard = dataManager.shouldHandleFeedsTop(param)
            logger.info("createLocalCache, isFeeds: $isFeedsCard, top: $topCard, enable: $isFeedsTopEnable")
            logger.info("createLocalCache, isFeeds=$isFeedsCard, enable=$isFeedsTopEnable, hasTop=" + (topCard != null))

            // convert
            val rootObject = JSON.parseObject(cacheJson) ?: JSONObject()
            // If parseObject returned null, rootObject is empty, so these getters yield defaults:
            // missing strings become "", getIntValue gives 0 and getBooleanValue gives false.
            val resultMsg = rootObject.getString("resultMsg") ?: ""
            val resultCode = rootObject.getIntValue("resultCode")
            val firstRequest = rootObject.getBooleanValue("firstRequest")
            val hasMore = rootObject.getBooleanValue("hasMore")
            val success = rootObject.getBooleanValue("success")
            val lastIndex = rootObject.getString("lastIndex") ?: ""

            dataResult.message = resultMsg
            dataResult.errorCode = resultCode
            dataResult.isFinished = true
            dataResult.isFromCache = firstRequest
            dataResult.hasMore = hasMore
            dataResult.isSuccess = success
            dataResult.tip = lastIndex
            dataResult.request = param

            // extInfo
            val extInfo = rootObject.getJSONObject("extInfo") ?: JSONObject()
            // A missing extInfo or entries array gives an empty loop, so params gains nothing.
            val entries = extInfo.getJSONArray("entries") ?: JSONArray()
            for (obj in entries) {
                // A non-object element throws ClassCastException here, and the catch below
                // replaces the whole result with the empty fallback.
                val entryJson = obj as JSONObject
                val key = entryJson.getString("key") ?: ""
                val value = entryJson.getString("value") ?: ""
                dataResult.params.entries.add(
                    MapStringEntity(
                        key, value
                    )
                )
                logger.info("convertBaseData, key: $key, value: $value")
            }

            // If data is missing, the list stays empty, which also prevents the top-card insertion
            // below.
            val dataArray = rootObject.getJSONArray("data")
            if (dataArray != null) {
                for (obj in dataArray) {
                    val itemJson = obj as JSONObject
                    val item = ContentCardItemVOPB()
                    // Each absent field is stored as "" rather than null.
                    item.contentId = itemJson.getString("contentId") ?: ""
                    item.contentType = itemJson.getString("contentType") ?: ""
                    item.templateType = itemJson.getString("templateType") ?: ""
                    item.templateId = itemJson.getString("templateId") ?: ""
                    item.templateData = itemJson.getString("templateData") ?: ""
                    item.templateVersion = itemJson.getString("templateVersion") ?: ""
                    item.relatedBizId = itemJson.getString("relatedBizId") ?: ""
                    // 缓存数据也要过滤屏蔽内容
                    val contentId = item.contentId
                    // Blocked items are filtered here as well, so 3 cached cards with 1 blocked
                    // yield 2.
                    if (PostBlockService.isBlocked(contentId)) {
                        logger.info("cache filter: skip blocked contentId=${item.contentId}")
                        continue
                    }
                    dataResult.list.add(item)
                }
            }
            // insert top in 0 position
            if (!dataResult.list.isEmpty() && isFeedsCard && (topCard != null) && isFeedsTopEnable) {
                // The top card is added only when at least one card survived filtering and all
                // three flags allow it; for example, 2 cards become 3, with the top card at index
                // 0.
                logger.info("createLocalCache, data add top, size=${dataResult.list.size}")
                dataResult.list.add(0, topCard)
            }
            listener.onDataResult(dataResult)
        } catch (e: Exception) {
            // Any failure discards the partly built result and sends the empty fallback instead.
            logger.error("createEmpty error", e)
            listener.onDataResult(createEmptyResult(param))
        }
    }
}
