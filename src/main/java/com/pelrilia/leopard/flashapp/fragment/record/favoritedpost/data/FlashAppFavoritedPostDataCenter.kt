/*
 * Loads the user's favorited-post card pages, either from a local cache that holds only the first
 * page or from an RPC that pages by a time cursor. queryFavoritedPostList can run both paths, and
 * both forward to the same caller callback. A caller that enables both can therefore get two
 * onCardPageLoaded calls. The cached one (isFromRPC false) comes first, because it is delivered
 * synchronously before the RPC is sent. Each successful RPC stores its page in latestCardPage, and
 * that page's lastIndex becomes the cursor for the next non-first request. Because this is a
 * singleton object, that cursor is shared by every caller.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.data.cache.FavoritedPostQueryDataCache
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppFavoritedPostDataCenter {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppFavoritedPostDataCenter")
        get() = field

    /**
     * Holds only the first page; it is written after a first-page RPC succeeds and read by the
     * local-storage path.
     */
    private val queryDataCache: FavoritedPostQueryDataCache =
        FavoritedPostQueryDataCache()

    // 最新查询到的卡包
    private var latestCardPage: FavoritedPostAppCardPage? = null

    /**
     * 获取最近一次查询的时间
     */
    fun getLatestTime(isFirstPage: Boolean): Long {
        // A first page always starts from the current server time and ignores any stored cursor.
        if (isFirstPage) {
            return ServerTimeUtils.getCurrentServerTime()
        }
        // Null until some RPC has succeeded, so a non-first request before that starts from the
        // current time like a first page.
        var lastIndex =
            if (latestCardPage != null) {
                latestCardPage!!.lastIndex
            } else null

        if (lastIndex.isNullOrEmpty()) {
            logger.warn("getLatestTime, lastIndex is null or empty")
            return ServerTimeUtils.getCurrentServerTime()
        }

        // lastIndex is expected to be a numeric string, e.g. "1700000000000" gives 1700000000000L.
        // A non-numeric value is logged and falls back to the current server time.
        return try {
            lastIndex.toLong()
        } catch (error: NumberFormatException) {
            logger.error("getLatestTime, lastIndex parse error, lastIndex=$lastIndex", error)
            ServerTimeUtils.getCurrentServerTime()
        }
    }

    /**
     * 查询收藏列表rpc
     */
    fun queryFavoritedPostListByUser(isFirstPage: Boolean, callback: FavoritedPostQueryCallback?) {
        logger.info("queryFavoritedPostList, isFirstPage=$isFirstPage")
        // The user id is only checked for presence here; the RPC request is built without it.
        val uid = AccountManagerService.getAlipayUserId()

        // Without a user id nothing is requested and the callback reports a failure.
        if (uid.isNullOrEmpty()) {
            logger.info("queryFavoritedPostList, uid is empty return")
            callback?.onQueryFailed()
            return
        }
        queryFavoritedPostListRpc(isFirstPage, callback)
    }

    /**
     * Runs the cache path, then the RPC path, according to the two flags. If both flags are false,
     * the callback is never invoked.
     */
    fun queryFavoritedPostList(
        isFirstPage: Boolean,
        enableRpc: Boolean,
        enableCache: Boolean,
        callback: FavoritedPostQueryCallback?
    ) {
        logger.info("queryFavoritedPostList, isFirstPage=$isFirstPage, enableRpc=$enableRpc, enableCache=$enableCache")
        if (enableCache) {
            // The wrapper only forwards, so the caller's callback sees the cache result with
            // isFromRPC false.
            queryFavoritedPostListFromLocalStorage(
                isFirstPage,
                object : FavoritedPostQueryCallback {
                    override fun onCardPageLoaded(
                        isFirstPage: Boolean,
                        cardPage: FavoritedPostAppCardPage,
                        imageItem: AppWallListImageItem?,
                        isFromRPC: Boolean
                    ) {
                        callback?.onCardPageLoaded(isFirstPage, cardPage, imageItem, isFromRPC)
                    }

                    override fun onQueryFailed() {
                        callback?.onQueryFailed()
                    }
                })
        }
        if (enableRpc) {
            // This goes through the user-id check, unlike a direct call to
            // queryFavoritedPostListRpc.
            queryFavoritedPostListByUser(
                isFirstPage,
                object : FavoritedPostQueryCallback {
                    override fun onCardPageLoaded(
                        isFirstPage: Boolean,
                        cardPage: FavoritedPostAppCardPage,
                        imageItem: AppWallListImageItem?,
                        isFromRPC: Boolean
                    ) {
                        callback?.onCardPageLoaded(isFirstPage, cardPage, imageItem, isFromRPC)
                    }

                    override fun onQueryFailed() {
                        callback?.onQueryFailed()
                    }
                })
        }
    }

    fun queryFavoritedPostListFromLocalStorage(
        isFirstPage: Boolean,
        callback: FavoritedPostQueryCallback
    ) {
        logger.info("queryFavoritedPostListFromLocalStorage")
        val result = queryDataCache.restoreFirstPage()

        // For a non-first page this path returns without calling the callback at all, neither
        // success nor failure.
        if (!isFirstPage) {
            logger.warn("queryFavoritedPostListFromLocalStorage, only support firstPage cache");
            return
        }

        // An empty or missing cache is only logged, so the callback gets no onQueryFailed from
        // this path either.
        if (result == null || result.cardItemList.isEmpty()) {
            logger.warn("queryFavoritedPostListFromLocalStorage, no firstPage cache");
        } else {
            logger.debug("queryFavoritedPostListFromLocalStorage result is not null");
            callback.onCardPageLoaded(true, result, null, false);
        }
    }

    fun queryFavoritedPostListRpc(
        isFirstPage: Boolean, callback: FavoritedPostQueryCallback?
    ) {
        // Requests 10 items older than the cursor from getLatestTime, which is read at the moment
        // of the call.
        Rpc.flashAppFavoritedPostList()
            .assembleReq(getLatestTime(isFirstPage), 10)
            .request2(object : RpcCallback<ContentQueryResultPB>() {
                override fun onSuccess(resultPB: ContentQueryResultPB) {
                    logger.debug("queryFavoritedPostListRpc, onSuccess, resultPB=$resultPB")
                    val convertCardPage =
                        AppCardPage.toFavoritedPostPage(resultPB)
                    // The cursor is updated before the callback runs, so a next-page request made
                    // from inside onCardPageLoaded already uses this page's lastIndex.
                    latestCardPage = convertCardPage

                    callback?.onCardPageLoaded(isFirstPage, convertCardPage, null, true)
                    if (isFirstPage) {
                        // The cache is written after the callback returns, and only for first
                        // pages.
                        queryDataCache.saveFirstPage(convertCardPage)
                    }
                }

                // latestCardPage is left unchanged on failure, so a retry of a non-first page
                // reuses the same cursor.
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("queryFavoritedPostListRpc, onFail, error=$error")

                    callback?.onQueryFailed()
                }
            })
    }

    /**
     * 查询卡包回调
     */
    interface FavoritedPostQueryCallback {
        /**
         * isFromRPC is false for cache results and true for RPC results; both paths shown here
         * pass a null imageItem.
         */
        fun onCardPageLoaded(
            isFirstPage: Boolean,
            cardPage: FavoritedPostAppCardPage,
            imageItem: AppWallListImageItem?,
            isFromRPC: Boolean
        )

        fun onQueryFailed()
    }
}
