/*
 * Keeps the client-side state for publishing and unpublishing flash app cards and for paging lists
 * of published cards, combining RPC calls with four local caches and an in-memory map of per-user
 * pages. addToPublish and removeFromPublish first check the input and the network, then call the
 * RPC. They update the published, unpublished and query caches before notifying the caller, and
 * afterwards start a first-page refresh of the user's own list and a helper post-processing step.
 * Listing goes through queryPublishList, which can answer from the cached first page and then from
 * RPC, so one callback may fire twice. Paging uses the createTime of the last card of the
 * previously fetched page, so a later-page request depends on an earlier successful fetch for the
 * same user, while comment, favorite and like changes are mirrored into both the query cache and
 * the published cache.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentUnpublishResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppPublishResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache.PublishBannerDataCache
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache.PublishQueryDataCache
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache.PublishedDataCache
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache.UnpublishedDataCache
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
/**
 * Every field below lives for the whole process and is shared by all callers; RPC callbacks write
 * lastCardPage, userCardPages and the caches, so later paging and cache reads depend on which
 * responses have already arrived.
 */
object FlashAppPublishDataCenter {
    /** Callers reach the object as FlashAppPublishDataCenter.instance. */
    val instance: FlashAppPublishDataCenter get() = this


    private val LOG: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPublishDataCenter")

    // 上一次拉取的卡片数据
    private var lastCardPage: PublishAppCardPage? = null

    // 首页查询缓存
    private val queryDataCache = PublishQueryDataCache()

    // 我的发布缓存
    private val publishedDataCache = PublishedDataCache()

    // 未发布缓存
    private val unpublishedDataCache = UnpublishedDataCache()

    // 移动广告位缓存
    private val bannerDataCache = PublishBannerDataCache()

    // 用户主页数据缓存
    private val userCardPages = mutableMapOf<String, PublishAppCardPage>()

    /**
     * 添加发布
     */
    fun addToPublish(
        context: Context,
        instanceId: String,
        title: String,
        summary: String,
        callback: AddPublishCallback
    ) {
        // 检查网络是否可用
        val isNetAvailable = NetworkUtils.isNetworkAvailable(app())

        LOG.info("addToPublish, isNetworkAvailable=$isNetAvailable, instanceId=$instanceId, summary=$summary")
        // An empty instanceId or no network both end here with a failed onAddResult and a null
        // resultPB; no RPC is sent and no monitor event is reported.
        if (TextUtils.isEmpty(instanceId) || !isNetAvailable) {
            LOG.error("addToPublish fail instanceId is empty or Network is unAvailable")
            callback.onAddResult(
                isSuccess = false,
                instanceId = instanceId,
                summary = summary,
                resultPB = null
            )
            return
        }
        (Rpc.flashAppPublish().assembleReq(
            instanceId, title, summary
        ).loadingAtOnce(context) as RpcReqRes<*, FlashAppPublishResultPB>).request2(object :
            RpcCallback<FlashAppPublishResultPB>() {
            // On success the order is: report the success event, add the returned card to the
            // published cache, notify the caller, then run handlePublishResult, which starts a
            // first-page refresh and the helper's post-processing.
            override fun onSuccess(resultPB: FlashAppPublishResultPB) {
                LOG.debug("addToPublish, onSuccess, resultPB=$resultPB")
                LingGuangPerfMonitor.reportSuccess(
                    "4143",
                    hashMapOf("instanceId" to instanceId)
                )
                // The new card is added to the published cache before the callback runs, so a
                // caller reading getPublishedCardPage inside onAddResult already sees it.
                resultPB.contentCard?.let {
                    publishedDataCache.addCard(it)
                }
                callback.onAddResult(
                    isSuccess = true,
                    instanceId = instanceId,
                    summary = summary,
                    resultPB = resultPB
                )
                handlePublishResult(instanceId, summary, resultPB)
            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                LOG.error("addToPublish, onFail, error=$error")
                // The payload is read with a safe cast, so a missing or other-typed payload falls
                // back to the RpcError's own code and message; e.g. a payload with resultCode 1001
                // reports 1001, otherwise errorCode is reported, and a null message on both sides
                // becomes "".
                val resultPB = error.data as? FlashAppPublishResultPB
                val code: Int = resultPB?.resultCode ?: error.errorCode
                val msg: String = resultPB?.resultMsg ?: error.errorMsg ?: ""
                LingGuangPerfMonitor.reportFailed(
                    "4143", code, msg, hashMapOf(
                        "instanceId" to instanceId
                    )
                )
                callback.onAddResult(
                    isSuccess = false,
                    instanceId = instanceId,
                    summary = summary,
                    resultPB = error.data as FlashAppPublishResultPB?
                )
            }
        })
    }

    /**
     * 处理发布结果
     */
    private fun handlePublishResult(
        instanceId: String,
        summary: String,
        resultPB: FlashAppPublishResultPB
    ) {
        // 需要刷新下最新数据
        queryMyPublishList(isFirstPage = true, callback = null)
        // 后处理
        val cardItemVOPB = resultPB.contentCard
        // The refresh above passes no callback, so its only effects are replacing the stored page
        // and, when the own-user check passes, rewriting the first-page query and banner caches;
        // when the response has no card, an empty CardInfo is still handed to the helper so
        // post-processing runs for this instanceId and summary.
        val cardInfo = if (cardItemVOPB != null) {
            AppCardItem.convertToCardInfo(cardItemVOPB)
        } else {
            LOG.error("doSomethingAfterPublishAction, resultPB.contentCard is null")
            AppCardItem.CardInfo()
        }
        FlashAppPublishHelper.publish(instanceId, summary, cardInfo)
    }

    /**
     * 处理取消发布
     */
    private fun handleUnpublishResult(contentId: String) {
        // 需要刷新下最新数据
        queryMyPublishList(isFirstPage = true, callback = null)
        // 后处理
        FlashAppPublishHelper.unpublish(contentId)
    }

    /**
     * 返回主页流 相应userId的AppCardPage中存储的最后一条的发布时间
     * @param alipayUserId 查询数据对应的主页用户id
     * @param isMyself 是否为自己
     * @param isFirstPage 是否第一页
     * @return 返回主页流 相应userId的AppCardPage中存储的最后一条的发布时间
     */
    private fun getLatestTime(
        alipayUserId: String,
        isMyself: Boolean,
        isFirstPage: Boolean
    ): Long {
        // A first page always starts from the current server time, whatever page was stored
        // before.
        if (isFirstPage) {
            LOG.debug("getLatestTime, isFirstPage is true")
            return ServerTimeUtils.getCurrentServerTime()
        }
        // For later pages the own list reads its cursor from lastCardPage and other users' lists
        // from userCardPages; both are written only by successful responses in
        // queryPublishListFromRpc.
        val cardPage: AppCardPage? = if (isMyself) lastCardPage else userCardPages[alipayUserId]
        // A missing page, an empty card list or a non-positive createTime all fall back to server
        // time, which restarts from the first page instead of continuing; e.g. a last card with
        // createTime 0 makes page two repeat page one.
        if (cardPage == null) {
            LOG.warn("getLatestTime, lastCardPage is null")
            return ServerTimeUtils.getCurrentServerTime()
        }
        if (cardPage.cardItemList.isEmpty()) {
            LOG.warn("getLatestTime, lastCardPage.cardItemList is empty")
            return ServerTimeUtils.getCurrentServerTime()
        }
        val lastCardItem: AppCardItem = cardPage.cardItemList.last()
        val lastCardCreatedTime: Long = lastCardItem.cardInfo.appInfo.createTime
        if (lastCardCreatedTime <= 0) {
            LOG.warn("getLatestTime, createTime is invalid, cardInfo=${lastCardItem.cardInfo}")
            return ServerTimeUtils.getCurrentServerTime()
        }
        // Example: if the previous page ended with a card created at 1700, the next request sends
        // 1700 as lastTime.
        return lastCardCreatedTime
    }

    /**
     * 获取我的发布列表
     */
    fun getPublishedCardPage(): PublishAppCardPage {
        // Reads publishedDataCache, which in this object is written by addToPublish,
        // removeFromPublish and the status updates below, never by the list queries.
        return publishedDataCache.restorePublishedData()
    }

    /**
     * 获取已取消发布的内容IDList
     */
    fun getUnpublishedContentIds(): List<String> {
        // These ids are sent as excludedContentIds on own-page queries, so cards removed through
        // removeFromPublish are left out of those results.
        return unpublishedDataCache.restoreUnpublishedData().map { it.contentId }
    }

    /**
     * 从RPC查询指定用户的发布列表
     */
    private fun queryPublishListFromRpc(
        alipayUserId: String, isFirstPage: Boolean, callback: PublishQueryCallback?
    ) {

        // isMyPage decides both whether the exclusion list is filled and where the response is
        // stored: lastCardPage for the own page, userCardPages for anyone else.
        val isMyPage: Boolean = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)
        val uid = AccountManagerService.getAlipayUserId()
        LOG.info("queryPublishList, isFirstPage=$isFirstPage, alipayUserId=$alipayUserId, isMyself=$isMyPage, uid=$uid")
        // With no logged-in uid no request is made and the callback gets onQueryFail.
        if (TextUtils.isEmpty(uid)) {
            LOG.info("queryPublishList, uid is empty return")
            callback?.onQueryFail()
            return
        }
        // 按需请求移动广告位
        val enableAllSlot: Boolean = ConfigHelper.flashAppAdSlotAll()
        // Ad slots are requested on the first page, or on every page when the config switch is on;
        // e.g. page two with the switch off sends "false".
        val adSlotValue: String = if (enableAllSlot || isFirstPage) {
            "true"
        } else {
            "false"
        }
        // Each attach entry is filled with its key under tag 1 and its value under tag 2, and the
        // list is later wrapped into MapStringString under tag 1.
        val attashList = mutableListOf<EntryStringString>()
        val entryStringStringAdSlot = EntryStringString()
        entryStringStringAdSlot.fillTagValue(1, "adSlotsRequired")
        entryStringStringAdSlot.fillTagValue(2, adSlotValue)
        attashList.add(entryStringStringAdSlot)


        // 非我的主页传空列表
        val excludedIdList = if (isMyPage) getUnpublishedContentIds() else listOf()
        // The ids are serialized as a JSON array string: another user's page sends "[]", and an
        // own page with ids a and b sends ["a","b"].
        val excludeEntryString = EntryStringString()
        excludeEntryString.fillTagValue(1, "excludedContentIds")
        excludeEntryString.fillTagValue(
            2,
            JSON.toJSONString(excludedIdList)
        )
        attashList.add(excludeEntryString)


        val mapStringStringAttach = MapStringString()
        mapStringStringAttach.fillTagValue(1, attashList)

        // The cursor has to be computed here, before the request, from the page that the previous
        // response stored.
        val lastTime: Long = getLatestTime(alipayUserId, isMyPage, isFirstPage)
        // The page size is fixed at 10 cards per request.
        Rpc.flashAppPublishList().assembleReq(
            lastTime/*传的是用户最后一张卡的createTime*/,
            10,
            alipayUserId,
            mapStringStringAttach
        ).request2(object :
            RpcCallback<ContentQueryResultPB>() {
            // The converted page is stored as that user's paging cursor before the callback runs,
            // so a next-page request started from inside the callback already continues from this
            // page.
            override fun onSuccess(resultPB: ContentQueryResultPB) {
                LOG.debug("queryPublishList, onSuccess, alipayUserId=$alipayUserId, isMyself=$isMyPage, resultPB=$resultPB")
                val cardPage: PublishAppCardPage =
                    AppCardPage.Companion.toPublishPage(resultPB)
                if (isMyPage) {
                    lastCardPage = cardPage
                } else {
                    userCardPages[alipayUserId] = cardPage
                }
                // Ad info comes from the "adInfo" value in the page's extInfo; an empty value or
                // any parse error leaves it null, so a bad ad payload never turns the query into a
                // failure.
                var adInfo: AppWallListImageItem? = null
                try {
                    val adStr = ExtInfoHelper.findValue(cardPage.extInfo, "adInfo")
                    if (!TextUtils.isEmpty(adStr)) {
                        adInfo = JSON.parseObject(adStr, AppWallListImageItem::class.java)
                    }
                } catch (e: Throwable) {
                    LOG.error("queryPublishList, parse adInfo error: $e", e)
                    adInfo = null
                }
                callback?.onQueryResult(isFirstPage, cardPage, adInfo, true)
                // Only the own first page is persisted, after the callback; this saved page and
                // banner are what queryPublishListFromLocalStorage returns later.
                if (isMyPage && isFirstPage) {
                    // 保存本地
                    queryDataCache.saveFirstPage(cardPage)
                    bannerDataCache.saveFirstPageBannerData(adInfo)
                }
            }

            // A failure leaves lastCardPage and userCardPages unchanged, so a retry of a later
            // page reuses the previous cursor.
            override fun onFail(error: RpcError) {
                super.onFail(error)
                LOG.error("queryPublishList, onFail, error=$error")
                callback?.onQueryFail()
            }
        })
    }

    /**
     * 查询发布列表
     * @param alipayUserId 用户id
     * @param isFirstPage 是否第一页
     * @param enableRpc 是否启用RPC请求
     * @param enableCache 是否启用本地缓存
     */
    fun queryPublishList(
        alipayUserId: String,
        isFirstPage: Boolean,
        enableRpc: Boolean,
        enableCache: Boolean,
        callback: PublishQueryCallback?
    ) {
        // enableCache and enableRpc act independently: with both set the callback can be called
        // twice, first with the cached first page (isFromRPC false) and then with the RPC result;
        // with neither set it is never called.
        LOG.info("queryPublishList, alipayUserId=$alipayUserId, isFirstPage=$isFirstPage, enableRpc=$enableRpc, enableCache=$enableCache, callback=$callback")
        // 如果允许拉取本地发布的列表缓存
        if (enableCache) {
            // The local path returns silently when it has nothing to offer, so a caller that
            // enables only the cache may get no callback at all, not even onQueryFail.
            queryPublishListFromLocalStorage(
                alipayUserId,
                isFirstPage,
                object : PublishQueryCallback {
                    override fun onQueryResult(
                        isFirstPage: Boolean,
                        cardPage: PublishAppCardPage,
                        imageItem: AppWallListImageItem?,
                        isFromRPC: Boolean
                    ) {
                        callback?.onQueryResult(isFirstPage, cardPage, imageItem, isFromRPC)
                    }

                    override fun onQueryFail() {
                        callback?.onQueryFail()
                    }
                }
            )

        }
        // The cache read above is synchronous, so any cached result is delivered before this RPC
        // request is even sent.
        if (enableRpc) {
            // 尝试拉取HomePage数据
            queryPublishListFromRpc(alipayUserId, isFirstPage, object : PublishQueryCallback {
                override fun onQueryResult(
                    isFirstPage: Boolean,
                    cardPage: PublishAppCardPage,
                    imageItem: AppWallListImageItem?,
                    isFromRPC: Boolean
                ) {
                    callback?.onQueryResult(isFirstPage, cardPage, imageItem, isFromRPC)
                }

                override fun onQueryFail() {
                    callback?.onQueryFail()
                }
            })
        }
    }

    /**
     * 查询我的发布列表
     * @param isFirstPage 是否第一页
     * @param callback 查询结果回调
     */
    fun queryMyPublishList(isFirstPage: Boolean, callback: PublishQueryCallback?) {
        // 查询发布列表
        val myUserId = FlashAppHomePageUserInfoUtils.getMyUserId()
        // This path always goes to RPC and never reads the local cache, unlike queryPublishList.
        LOG.debug("queryPublishList, query myself publish list, myUserId=$myUserId")
        // 查询我的发布列表使用RPC接口
        queryPublishListFromRpc(myUserId, isFirstPage, callback)
    }

    /**
     * 从本地查询发布数据列表
     * @param alipayUserId 查询的用户id
     * @param isFirstPage 是否第一页
     * @param callback 查询结果回调
     */
    private fun queryPublishListFromLocalStorage(
        alipayUserId: String, isFirstPage: Boolean, callback: PublishQueryCallback
    ) {
        LOG.info("queryPublishListFromLocalStorage")
        // Only the first page of the user's own list is cached; later pages and other users are
        // skipped without a callback.
        if (!isFirstPage) {
            LOG.warn("queryPublishListFromLocalStorage, only support firstPage cache")
            return
        }
        // 目前只缓存了用户本身的, 其它区域还不支持
        if (!FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)) {
            LOG.warn("queryPublishListFromLocalStorage, only myself support cache")
            return
        }
        val result = queryDataCache.restoreFirstPage()
        // 读取移动广告位的本地数据
        val adInfo = bannerDataCache.getFirstPageBannerData()
        if (result == null || result.cardItemList.isEmpty()) {
            LOG.warn("queryPublishListFromLocalStorage, no firstPage cache")
            return
        }
        LOG.debug("queryPublishListFromLocalStorage result is not null")
        // Cached results are reported as a first page with isFromRPC false, so callers can tell
        // them apart from the RPC answer that may follow.
        callback.onQueryResult(true, result, adInfo, false)
    }

    /**
     * 取消发布
     * @param contentId 内容id
     */
    fun removeFromPublish(contentId: String, callback: RemovePublishCallback) {
        // 检查网络是否可用
        val isNetAvailable = NetworkUtils.isNetworkAvailable(app())
        LOG.info("removeFromPublish, isNetworkAvailable=$isNetAvailable, contentId=$contentId")
        // As in addToPublish, an empty id or no network fails at once without an RPC or a monitor
        // report.
        if (TextUtils.isEmpty(contentId) || !isNetAvailable) {
            LOG.info("removeFromPublish fail contentId is empty or Network is unAvailable")
            callback.onRemoveResult(
                isSuccess = false,
                contentId = contentId,
            )
            return
        }
        Rpc.flashAppUnpublish().assembleReq(contentId).request2(object :
            RpcCallback<ContentUnpublishResultPB>() {
            // On success the contentId is recorded as unpublished before the refresh in
            // handleUnpublishResult runs, so that refresh already sends this id in
            // excludedContentIds; the card is also dropped from the query and published caches
            // before the caller is notified.
            override fun onSuccess(resultPB: ContentUnpublishResultPB) {
                LOG.debug("removeFromPublish, onSuccess, resultPB=$resultPB")
                LingGuangPerfMonitor.reportSuccess(
                    "4142",
                    hashMapOf("contentId" to contentId)
                )
                unpublishedDataCache.addUnpublishedContent(contentId)
                queryDataCache.removeCacheData(contentId)
                // 我的发布
                publishedDataCache.removePublishedCard(contentId)
                callback.onRemoveResult(isSuccess = true, contentId = contentId)
                handleUnpublishResult(contentId)
            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                LOG.error("removeFromPublish, onFail, error=$error")
                // Same fallback as in addToPublish: the code and message come from the typed
                // payload when there is one, otherwise from the RpcError, with "" for a missing
                // message.
                val resultPB = error.data as? ContentUnpublishResultPB
                val code: Int = resultPB?.resultCode ?: error.errorCode
                val msg: String = resultPB?.resultMsg ?: error.errorMsg ?: "";
                LingGuangPerfMonitor.reportFailed(
                    "4142",
                    code, msg, hashMapOf(
                        "contentId" to contentId
                    )
                )
                callback.onRemoveResult(isSuccess = false, contentId = contentId)
            }
        })
    }

    /**
     * 发表评论后，更新评论数量
     * @param contentId contentId
     * @param commentCount commentCount
     * 调用方：上层调用
     */
    fun updateCommentCount(contentId: String, commentCount: Int) {
        // Only local caches change here, with no RPC, so the cached home page and the published
        // list show the same comment count.
        queryDataCache.updateCacheAfterCommentStatusChanged(contentId, commentCount)
        publishedDataCache.updateCommentStatus(contentId, commentCount)
    }

    /**
     * 设置、取消收藏后
     * @param instanceId instanceId
     * @param isFavorite isFavorite
     * 调用方：上层调用
     */
    fun updateFavorite(instanceId: String, isFavorite: Boolean) {
        // Unlike the other updates, this one is keyed by instanceId rather than contentId.
        queryDataCache.updateCacheAfterFavoriteStatusChanged(instanceId, isFavorite)
        publishedDataCache.updateFavoriteStatus(instanceId, isFavorite)
    }

    /**
     * 点赞、取消点赞后
     * @param cancel 是否取消点赞
     * @param contentId contentId
     * 调用方：上层调用
     */
    fun updateLikeStatus(cancel: Boolean, contentId: String) {
        // cancel true records an unlike and false a like, in both caches.
        queryDataCache.updateCacheAfterLikeStatusChanged(cancel, contentId)
        publishedDataCache.updateLikeStatus(cancel, contentId)
    }

    /**
     * 添加发布回调接口
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
    )
    /**
     * addToPublish calls this from the early-exit check or from the RPC outcome; resultPB is null
     * on the early exit and may be null on failure.
     */
    interface AddPublishCallback {
        /**
         * 发布结果回调
         * @param isSuccess 是否发布成功
         * @param instanceId 实例id
         * @param summary 总结
         * @param resultPB 发布结果数据
         */
        fun onAddResult(
            isSuccess: Boolean,
            instanceId: String,
            summary: String,
            resultPB: FlashAppPublishResultPB?
        )
    }

    /**
     * 删除发布回调接口
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
    )
    /**
     * isSuccess is true only after the caches have dropped the card; contentId echoes the id that
     * was passed in.
     */
    interface RemovePublishCallback {
        fun onRemoveResult(isSuccess: Boolean, contentId: String)
    }

    /**
     *  发布查询回调接口
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
    )
    /**
     * One queryPublishList call may deliver onQueryResult twice, cache first and then RPC, told
     * apart by isFromRPC; onQueryFail comes only from the RPC path or from a missing login uid.
     */
    interface PublishQueryCallback {
        /**
         * 查询结果回调
         * @param isFirstPage 是否第一页
         * @param cardPage 卡片页
         * @param imageItem 广告位数据
         * @param isFromRPC 是否来自RPC
         */
        fun onQueryResult(
            isFirstPage: Boolean, cardPage: PublishAppCardPage,
            imageItem: AppWallListImageItem?, isFromRPC: Boolean
        )

        /**
         * 查询失败回调
         */
        fun onQueryFail()
    }
}
