/*
 * Keeps the user's favorited flash apps: it adds and removes favorites through RPC calls, pages
 * through the favorite list ten items at a time, and stores the first page and its banner ad both
 * in memory and in per-user shared preferences. A successful add or remove triggers a fresh
 * first-page request and pushes the new state to the publish and praise data centers and out as a
 * broadcast. Paging depends on call order: a later page starts from the createTime of the last
 * item in the result kept from an earlier request, so the first page should be requested first.
 * Each cached copy is tagged with the per-user key it was written under, so a different logged-in
 * user falls through to that user's stored entry.
 */
package com.pelrilia.leopard.appwall.list

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppFavoriteResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * Kotlin object, so all the state below is one shared set for the whole process.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AppWallFavoriteDataCenter {
    /** Callers reach the object as AppWallFavoriteDataCenter.instance. */
    val instance: AppWallFavoriteDataCenter get() = this


    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallFavoriteDataCenter")

    /**
     * Built on each read, so the key follows the user id of the account logged in at that moment.
     */
    private val firstPageCacheKey // 持久化存取数据KEY
            get() = "app_wall_favorite_list_first_page_data" + AccountManagerService.getUserId()

    /**
     * Page result kept for paging: getLatestTime reads its final item's createTime as the time for
     * the next non-first page. While it is null, the next page uses the current server time.
     */
    private var latestQueryResult: FlashAppQueryResultPB? = null

    private val firstPageBannerCacheKey // 持久化存取数据KEY
            get() = "app_wall_favorite_list_first_page_banner_data" + AccountManagerService.getUserId()

    /**
     * In-memory copy of the banner last persisted; it is used only while bannerItemKey matches the
     * current banner cache key.
     */
    private var bannerItem: AppWallListImageItem? = null

    /**
     * Cache key that bannerItem was written under, compared on read so a change of user forces a
     * read from storage.
     */
    private var bannerItemKey: String? = null

    /**
     * Runs after a successful add or remove. The list refresh passes no callback, so it leaves
     * latestQueryResult alone but does overwrite the persisted first page and banner with the
     * server's new result. The publish and praise centers are then updated, and the broadcast
     * carries originInstanceId unchanged.
     */
    private fun updateFavoriteState(instanceId: String, isFavorite: Boolean, originInstanceId: String?) {
        // 刷新我的收藏列表
        requestFavoriteList(true, null)
        // 刷新我的发布列表
        FlashAppPublishDataCenter.updateFavorite(instanceId, isFavorite)
        // 刷新我的点赞列表
        FlashAppPraiseDataCenter.setFavorite(instanceId, isFavorite)
        // 发送广播
        AppWallFavoriteHelper.sendFavoriteBroadcast(instanceId, isFavorite, originInstanceId)
    }

    /**
     * An empty id or a missing network is rejected at once: failure is reported synchronously and
     * no RPC is sent. Otherwise the favorite action goes out with true. On success the caller is
     * called back before updateFavoriteState runs, so the caller hears of success before the list
     * refresh is requested.
     */
    fun addToFavorite(instanceId: String, callback: AddFavoriteCallback, originInstanceId: String? = "") {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(app())
        logger.info("addToFavorite, instanceId=$instanceId, NetworkUtil isNetworkAvailable=$isNetworkAvailable")
        if (TextUtils.isEmpty(instanceId) || !isNetworkAvailable) {
            logger.info("addToFavorite fail instanceId is empty or Network is unAvailable")
            callback.onAddFavorite(false, instanceId)
            return
        }
        val addFavoriteRequest = Rpc.flashFavoriteAction()
            .assembleReq(true, instanceId)
        addFavoriteRequest.request2(object : RpcCallback<FlashAppFavoriteResultPB>() {
            override fun onSuccess(data: FlashAppFavoriteResultPB) {
                logger.debug("addToFavorite, onSuccess, resultPB=$data")
                callback.onAddFavorite(true, instanceId)
                updateFavoriteState(instanceId, true, originInstanceId)
            }

            override fun onFail(error: RpcError) {
                logger.error("addToFavorite, onFail, error=$error")
                // Base failure handling runs before the caller is told of the failure.
                super.onFail(error)
                callback.onAddFavorite(false, instanceId)
            }
        })
    }

    /**
     * Same checks and request as addToFavorite, but success only reaches the callback: there is no
     * list refresh, no update of the publish or praise centers and no broadcast.
     */
    fun addToFavoriteWithoutDoAfter(instanceId: String, callback: AddFavoriteCallback) {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(app())
        logger.info("addToFavorite NetworkUtil isNetworkAvailable=$isNetworkAvailable ")
        if (TextUtils.isEmpty(instanceId) || !isNetworkAvailable) {
            logger.info("addToFavorite fail instanceId is empty or Network is unAvailable")
            callback.onAddFavorite(false, instanceId)
            return
        }
        val addFavoriteRequest = Rpc.flashFavoriteAction()
            .assembleReq(true, instanceId)
        addFavoriteRequest.request2(object : RpcCallback<FlashAppFavoriteResultPB>() {
            override fun onSuccess(data: FlashAppFavoriteResultPB) {
                logger.debug("addToFavorite, onSuccess, resultPB=$data")
                callback.onAddFavorite(true, instanceId)
            }

            override fun onFail(error: RpcError) {
                logger.error("addToFavorite, onFail, error=$error")
                super.onFail(error)
                callback.onAddFavorite(false, instanceId)
            }
        })
    }

    /**
     * Fetches one page of ten favorites. Nothing is sent and no callback fires when the user id is
     * empty. isFromCache marks a request made after the cached first page was shown; it suppresses
     * a result equal to the cache and some failures.
     */
    fun requestFavoriteList(isFirstPage: Boolean, callback: FavoriteQueryCallback?, isFromCache: Boolean = false) {
        logger.info("queryFavoriteList, isFromCache=$isFromCache")
        val uid = AccountManagerService.getAlipayUserId()
        if (uid.isEmpty()) {
            logger.info("preLoadData, uid is empty return")
            return
        }
        // Read before the request, so both handlers compare against the cache as it stood when the
        // call started.
        val firstPageResult = restoreFirstPage()
        val extInfoList: MutableList<EntryStringString> = ArrayList()
        val entryStringString = EntryStringString()
        // Tag 1 holds the extra-info key and tag 2 its value. Ad slots are always asked for on the
        // first page, and on later pages only when ConfigHelper.flashAppAdSlotAll() is on.
        entryStringString.fillTagValue(1, "adSlotsRequired")
        if (ConfigHelper.flashAppAdSlotAll() || isFirstPage) {
            entryStringString.fillTagValue(2, "true")
        }else{
            entryStringString.fillTagValue(2, "false")
        }
        extInfoList.add(entryStringString)

        val mapStringString = MapStringString()
        mapStringString.fillTagValue(1, extInfoList)

        // The time argument comes from getLatestTime. For example, if the previous page ended with
        // an item whose createTime is 1700, the next non-first page is sent with 1700.
        val request = Rpc.flashFavoriteList()
            .assembleReq(getLatestTime(isFirstPage), 10, mapStringString)
        request.request2(object : RpcCallback<FlashAppQueryResultPB>() {
            override fun onSuccess(data: FlashAppQueryResultPB) {
                logger.debug("queryFavoriteList, onSuccess, resultPB=$data")
                // Stored for every page requested with a callback (and for later pages) so the next
                // non-first page can continue from this result's last item.
                if (!isFirstPage || callback != null) {
                    latestQueryResult = data
                }
                // A parse failure is logged and leaves adInfo null; it never stops the list from
                // being delivered.
                var adInfoLocal: AppWallListImageItem? = null
                try {
                    if (data.extInfo != null) {
                        val adInfoStr =
                            ExtInfoHelper.findValue(data.extInfo, "adInfo")
                        if (!TextUtils.isEmpty(adInfoStr)) {
                            adInfoLocal = JSON.parseObject(
                                adInfoStr,
                                AppWallListImageItem::class.java
                            )
                            logger.debug("queryFavoriteList, parsed adInfo: $adInfoLocal")
                        } else {
                            logger.debug("queryFavoriteList, adInfo is empty")
                        }
                    }
                } catch (t: Throwable) {
                    logger.error("queryFavoriteList, parse adInfo error: $t", t)
                }
                val adInfo = adInfoLocal
                if (isFromCache) {
                    // Skip the callback when the RPC result equals the cached first page
                    if (firstPageResult != null && firstPageResult.flashAppList.isNotEmpty() &&
                        data.flashAppList.isNotEmpty() &&
                        firstPageResult.flashAppList.size == data.flashAppList.size
                    ) {
                        // Sizes are compared first, so both results are serialized only when the
                        // lists could match. Equal strings end the handler with no callback and no
                        // re-persisting.
                        if (TextUtils.equals(JSON.toJSONString(firstPageResult), JSON.toJSONString(data))) {
                            logger.debug("queryFavoriteList rpc data = cache data  return")
                            return
                        } else {
                            logger.debug("queryFavoriteList rpc data != cache data")
                        }
                    }
                }
                // Always reported as an RPC result; for the first page this runs before the cache
                // is rewritten.
                callback?.onQuerySuccess(isFirstPage, data, adInfo, true)
                if (isFirstPage) {
                    // Only the first page is persisted, together with its banner, which is null
                    // when the server sent no usable ad.
                    persistFirstPage(data)
                    persistFirstPageBanner(adInfo)
                }
            }

            override fun onFail(error: RpcError) {
                logger.error("queryFavoriteList, onFail, error=$error")
                // After a cached first page, failure is reported only when that cached page exists
                // but holds no apps. With no cache at all, or a non-empty cache, the callback is
                // not called.
                if (isFromCache) {
                    if (firstPageResult != null && firstPageResult.flashAppList.isEmpty()) {
                        callback?.onQueryFailed(true)
                    }
                } else {
                    callback?.onQueryFailed(true)
                }
                super.onFail(error)
            }
        })
    }

    /**
     * The banner of the cached first page. The in-memory copy is returned when it is non-null and
     * stored under the current key; otherwise the stored JSON is parsed again on every read. Empty
     * storage or a parse error gives null, and a parsed value is not kept in memory.
     */
    private val firstPageBannerData: AppWallListImageItem?
        get() {
            if (bannerItemKey == firstPageBannerCacheKey) bannerItem?.let { return bannerItem }
            val cacheStr = SpUserUtil.getString(firstPageBannerCacheKey)
            if (TextUtils.isEmpty(cacheStr)) {
                logger.error("getFirstPageBannerData, cacheStr is emtpy")
                return null
            }
            logger.debug("getFirstPageBannerData, cacheStr=$cacheStr")
            return try {
                val result = JSON.parseObject(cacheStr, AppWallListImageItem::class.java)
                logger.debug("getFirstPageBannerData, result=$result")
                result
            } catch (t: Throwable) {
                logger.error("getFirstPageBannerData, error=$t")
                null
            }
        }

    /**
     * Combines the two sources. With enableCache the stored first page is delivered synchronously
     * (isFromRPC false) before the RPC is sent, so with both flags a caller can get two
     * onQuerySuccess calls for the first page. The RPC path is not called with isFromCache, so it
     * always reports its result. Later pages have no cached copy, and the cache path does nothing
     * for them.
     */
    fun queryFavoriteList(
        isFirstPage: Boolean,
        enableRpc: Boolean, enableCache: Boolean,
        callback: FavoriteQueryCallback?
    ) {
        logger.info("queryFavoriteList, isFirstPage=$isFirstPage, enableRpc=$enableRpc, enableCache=$enableCache, callback=$callback")
        if (enableCache) {
            queryFavoriteListFromLocalStorage(
                isFirstPage, object : FavoriteQueryCallback {
                    override fun onQuerySuccess(
                        isFirstPage: Boolean,
                        data: FlashAppQueryResultPB,
                        adInfo: AppWallListImageItem?,
                        isFromRPC: Boolean
                    ) {
                        callback?.onQuerySuccess(isFirstPage, data, adInfo, isFromRPC)
                    }

                    override fun onQueryFailed(isFromRPC: Boolean) {
                        callback?.onQueryFailed(isFromRPC)
                    }
                })
        }
        if (enableRpc) {
            requestFavoriteList(isFirstPage, object : FavoriteQueryCallback {
                override fun onQuerySuccess(isFirstPage: Boolean, data: FlashAppQueryResultPB, adInfo: AppWallListImageItem?, isFromRPC: Boolean) {
                    callback?.onQuerySuccess(isFirstPage, data, adInfo, isFromRPC)
                }

                override fun onQueryFailed(isFromRPC: Boolean) {
                    callback?.onQueryFailed(isFromRPC)
                }
            })
        }
    }

    /** The app wall's form: the network request alone (the wall reads the local copy itself first). */
    fun queryFavoriteList(isFirstPage: Boolean, callback: FavoriteQueryCallback?) = queryFavoriteList(isFirstPage, true, false, callback)

    /**
     * Chooses the time sent with the list request. The first page, a missing earlier result, an
     * empty earlier list, or a last item with no createTime all fall back to the current server
     * time.
     */
    private fun getLatestTime(isFirstPage: Boolean): Long {
        if (isFirstPage) {
            logger.debug("getLatestTime, isFirstPage")
            return ServerTimeUtils.getCurrentServerTime()
        }
        latestQueryResult?.let {
            if (it.flashAppList == null || it.flashAppList.isEmpty()) {
                logger.debug("getLatestTime, isFirstPage2")
                return ServerTimeUtils.getCurrentServerTime()
            }
            logger.debug("getLatestTime, isFirstPage1")
            val flashAppInfoVOPB = it.flashAppList?.last()
            return flashAppInfoVOPB?.createTime ?: ServerTimeUtils.getCurrentServerTime()
        }
        logger.debug("getLatestTime, isFirstPage3")
        return ServerTimeUtils.getCurrentServerTime()
    }

    /**
     * Delivers only the first page: a missing or unreadable cache reports onQueryFailed(false).
     * For later pages the callback is never called. The banner is read even when the page is
     * absent.
     */
    fun queryFavoriteListFromLocalStorage(isFirstPage: Boolean, callback: FavoriteQueryCallback) {
        logger.info("queryFavoriteListFromLocalStorage")
        val result = restoreFirstPage()
        val adInfo = firstPageBannerData
        if (isFirstPage) {
            if (result == null) {
                logger.debug("queryFavoriteListFromLocalStorage result is null")
                callback.onQueryFailed(false)
                return
            }
            logger.debug("queryFavoriteListFromLocalStorage result is not null")
            callback.onQuerySuccess(isFirstPage, result, adInfo, false)
        }
    }

    /**
     * Same checks as adding, but the action is sent with false. The loading indicator is shown
     * only when a context is given and rpcLoading is true. On success the caller is told first,
     * and then updateFavoriteState runs with isFavorite false.
     */
    fun removeFromFavorite(context: Context?, rpcLoading: Boolean, instanceId: String, callback: RemoveFavoriteCallback, originInstanceId: String?) {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(app())
        logger.info("removeFromFavorite, instanceId=$instanceId, NetworkUtil isNetworkAvailable=$isNetworkAvailable")
        if (TextUtils.isEmpty(instanceId) || !isNetworkAvailable) {
            logger.info("removeFromFavorite fail instanceId is empty or Network is unAvailable")
            callback.onRemoveFavorite(false, instanceId)
            return
        }
        val addFavoriteRequest = Rpc.flashFavoriteAction()
            .assembleReq(false, instanceId)
        if (context != null && rpcLoading) {
            addFavoriteRequest.loadingAtOnce(context)
        }
        addFavoriteRequest.request2(object : RpcCallback<FlashAppFavoriteResultPB>() {
            override fun onSuccess(data: FlashAppFavoriteResultPB) {
                logger.debug("removeFromFavorite, onSuccess, resultPB=$data")
                callback.onRemoveFavorite(true, instanceId)
                updateFavoriteState(instanceId, false, originInstanceId)
            }

            override fun onFail(error: RpcError) {
                logger.error("removeFromFavorite, onFail, error=$error")
                super.onFail(error)
                callback.onRemoveFavorite(false, instanceId)
            }
        })
    }

    /** Favorite / unfavorite with the default options (no loading dialog, no origin instance), as the version preview page calls them. */
    fun addToFavoriteWithDefaults(instanceId: String, callback: AddFavoriteCallback) = addToFavorite(instanceId, callback)

    /**
     * Goes through the no-loading removal with an empty originInstanceId.
     */
    fun removeFromFavoriteWithDefaults(instanceId: String, callback: RemoveFavoriteCallback) = removeFromFavoriteWithoutLoading(instanceId, callback)

    /**
     * Passes a null context, so no loading indicator is shown.
     */
    fun removeFromFavoriteWithoutLoading(instanceId: String, callback: RemoveFavoriteCallback, originInstanceId: String? = "") {
        removeFromFavorite(null, false, instanceId, callback, originInstanceId)
    }

    /**
     * Returns the in-memory first page when it is non-null and stored under the current user's
     * key; otherwise the stored JSON is parsed. An empty entry or a parse error yields null, and a
     * parsed value is not written back to memory.
     */
    private fun restoreFirstPage(): FlashAppQueryResultPB? {
        if (firstPageResultKey == firstPageCacheKey) firstPageResult?.let { return firstPageResult }
        val cacheStr = SpUserUtil.getString(firstPageCacheKey)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is emtpy")
            return null
        }
        logger.debug("restoreFirstPage, cacheStr=$cacheStr")
        return try {
            val result = JSON.parseObject(cacheStr, FlashAppQueryResultPB::class.java)
            logger.debug("restoreFirstPage, result=$result")
            result
        } catch (t: Throwable) {
            logger.error("restoreFirstPage, error=$t")
            null
        }
    }

    /**
     * Memory and its key are updated before storage is written, so restoreFirstPage returns this
     * result right afterwards without parsing.
     */
    private fun persistFirstPage(resultPB: FlashAppQueryResultPB?) {
        firstPageResult = resultPB
        firstPageResultKey = firstPageCacheKey
        val cacheStr = JSON.toJSONString(resultPB)
        SpUserUtil.putString(firstPageCacheKey, cacheStr)
    }

    /**
     * Memory copy of the last persisted first page, valid only while firstPageResultKey matches
     * the current key.
     */
    private var firstPageResult: FlashAppQueryResultPB? = null

    private var firstPageResultKey: String? = null

    /**
     * Also runs with a null adInfo, which replaces any earlier banner in memory.
     */
    private fun persistFirstPageBanner(adInfo: AppWallListImageItem?) {
        bannerItem = adInfo
        bannerItemKey = firstPageBannerCacheKey
        val cacheStr = JSON.toJSONString(adInfo)
        SpUserUtil.putString(firstPageBannerCacheKey, cacheStr)
    }

    /** Favorite from the flash-app bridge: [FavoriteUpdateCallBack.onUpdate] gets the request result and the new state. */
    fun addFavorite(instanceId: String, callback: FavoriteUpdateCallBack) {
        addToFavorite(instanceId, object : AddFavoriteCallback {
            // isFavorite mirrors success, so a failed add reports the item as not favorited.
            override fun onAddFavorite(success: Boolean, instanceId: String?) = callback.onUpdate(success, success)
        })
    }

    /**
     * On success isFavorite is false; on failure it is reported as true.
     */
    fun removeFavorite(instanceId: String, callback: FavoriteUpdateCallBack, originInstanceId: String? = "") {
        removeFromFavoriteWithoutLoading(instanceId, object : RemoveFavoriteCallback {
            override fun onRemoveFavorite(success: Boolean, instanceId: String?) = callback.onUpdate(success, !success)
        }, originInstanceId)
    }

    interface FavoriteUpdateCallBack {
        fun onUpdate(success: Boolean, isFavorite: Boolean)
    }

    /**
     * A false success comes either from the synchronous precheck or from an RPC failure;
     * instanceId echoes the requested id.
     */
    interface AddFavoriteCallback {
        fun onAddFavorite(success: Boolean, instanceId: String?)
    }

    /**
     * A false success comes from the precheck or from the RPC failure handler, just as for adding.
     */
    interface RemoveFavoriteCallback {
        fun onRemoveFavorite(success: Boolean, instanceId: String?)
    }

    /**
     * isFromRPC is true for network results and failures, and false for the stored first page or a
     * missing cache.
     */
    interface FavoriteQueryCallback {
        fun onQuerySuccess(isFirstPage: Boolean, data: FlashAppQueryResultPB, adInfo: AppWallListImageItem?, isFromRPC: Boolean)
        fun onQueryFailed(isFromRPC: Boolean)
    }
}
