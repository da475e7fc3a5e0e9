/*
 * Keeps the app wall's paged app list and its recommendation list in memory, fetches both over
 * RPC, stores the first app page and one recommendation result as JSON in user preferences, and
 * passes every outcome to the registered Callback listeners. Work leaves as Runnable tasks, either
 * run on the thread pool or posted to the main-thread Handler. Results come back through the
 * @JvmStatic entry points, which update the shared lists and flags. listDataFetching and
 * recommendFetching stop overlapping fetches, latestTime and hasMoreData track paging, and
 * notifyListData decides whether app list changes reach callbacks. If the app list is still empty
 * after a successful handle, a recommendation query starts with notifyUI false.
 */
package com.pelrilia.leopard.appwall.list

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.ThreadUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.appwall.task.AppWallListTask
import com.pelrilia.leopard.appwall.task.BooleanIntTask
import com.pelrilia.leopard.appwall.task.ChatResultCountTask
import com.pelrilia.leopard.appwall.task.ChatResultFlagTask
import com.pelrilia.leopard.appwall.task.FlagPairTask
import com.pelrilia.leopard.appwall.task.FlashAppLongTask
import com.pelrilia.leopard.appwall.task.FlashAppResultTask
import com.pelrilia.leopard.appwall.task.LongFlagsTask
import com.pelrilia.leopard.appwall.task.LongIdTask
import com.pelrilia.leopard.appwall.task.RecommendFetchTask
import com.pelrilia.leopard.appwall.task.RecommendRequestTask
import com.pelrilia.leopard.appwall.task.SceneEventConfigListener
import com.pelrilia.leopard.appwall.task.SceneStartConfigListener
import com.pelrilia.leopard.appwall.task.SceneStopConfigListener

/**
 * As a Kotlin object there is one instance per process, so every caller shares the fields below.
 * They carry no locking, and the result handlers are reached through mainHandler posts.
 */
@MpaasClassInfo(ExportJarName="api", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard", Product="\u9ed8\u8ba4\u4e1a\u52a1")
object AppWallListDataCenter {
    /**
     * Kept free of duplicates by addCallback and walked in registration order on every notify. Do
     * not add or remove callbacks from inside a callback, because the list is being iterated at
     * that time.
     */
    private val callbacks: MutableList<Callback> = ArrayList()
    /**
     * Holds the accumulated pages in server order. It is cleared by a forced first-page load, or
     * when a first page differs from what is held. Callbacks receive this same instance, so they
     * see later changes to it.
     */
    private val allAppItems: MutableList<AppWallListAppItem> = ArrayList()
    /**
     * Holds at most 4 items and is replaced as a whole when a result is accepted.
     * getAllRecommendItems and refreshRecommendItems return this same live instance.
     */
    private val allRecommendItems: MutableList<AppWallListRecommendItem> = ArrayList()
    private var listDataFetching: Boolean = false
    private var recommendFetching: Boolean = false
    /**
     * Set by any query that asks for UI notification, even one dropped during a fetch. It is
     * cleared only by handleResult or handleAppId, after their result has been handled.
     */
    private var notifyListData: Boolean = false
    /**
     * Paging cursor. Null means the next request is for the first page. Otherwise it holds the
     * createTime of the last item of the last accepted page.
     */
    private var latestTime: Long? = null
    private var hasMoreData: Boolean = true
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val appCache: AppCache = AppCache()
    private val recommendCache: RecommendCache = RecommendCache()
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("AppWallListDataCenter")

    /**
     * Entry point for app list paging. A non-forced call made while a fetch is running is dropped,
     * but its notify request is kept, so the running fetch's result still reaches callbacks.
     */
    fun queryAppListDataImpl(forceLoadFirstPage: Boolean, saveFirstPage: Boolean, useFirstPageCache: Boolean, notifyUI: Boolean) {
            if (!forceLoadFirstPage && listDataFetching) {
        logger.warn("queryAppListDataImpl, start, is fetching now")
            if (notifyUI) {
                notifyListData = true
            }
            return
            }
            listDataFetching = true
            if (notifyUI) {
                notifyListData = true
            }

            // A forced reload resets the cursor and empties the list before requesting. The reply
            // is then treated as a first page against an empty list and is appended from index 0.
            if (forceLoadFirstPage) {
                latestTime = null
                hasMoreData = true
                allAppItems.clear()
            }
            // Snapshots the cursor, so the background request and its result handlers refer to the
            // page that was asked for even if latestTime changes meanwhile.
            val currentLatestTime: Long? = latestTime
            // With no more data there is no request. handleAppListData gets a null result, which
            // leaves the list, cursor and hasMoreData unchanged. It reports allListDataChanged
            // false with an empty range, for example changeStart = changeEnd = 30 for 30 held
            // items.
            if (!hasMoreData) {
        logger.warn("queryAppListDataImpl, start, no more data")
            listDataFetching = false
            // 没有更多数据时，返回当前数据展示
            handleAppListData(null, true, currentLatestTime)
            return
            }
            val isLoading: Boolean = listDataFetching
            logger
                .debug(((("queryAppListDataImpl, start" + ", forceLoadFirstPage=" + forceLoadFirstPage) + ", saveFirstPage=" + saveFirstPage) + ", useFirstPageCache=" + useFirstPageCache) + ", latestTime=" + currentLatestTime + ", isListDataFetching=" + isLoading)
            // listDataFetching stays true from here until handleResult or handleAppId clears it.
            runInBackground(LongFlagsTask(currentLatestTime, useFirstPageCache, saveFirstPage))
    }

    /** The background part of queryAppListDataImpl: the cached first page, then the page request. */
    @JvmStatic
    fun queryAppList(currentLatestTime: Long?, useFirstPageCache: Boolean, saveFirstPage: Boolean) {
            // 首页优先展示本地缓存
            if (currentLatestTime == null && useFirstPageCache && FlashAppConfigHelper.isFeedsUseCache(SceneStartConfigListener())) {
                // The cache is read only for a first-page request (null cursor) when the caller
                // allows it and the feeds-cache switch is on. A non-empty cached page is posted to
                // the main thread before the network request starts, so it can be shown first.
                val cachedResultPB: FlashAppQueryResultPB? = appCache.restoreFirstPage()
                if (cachedResultPB != null) {
                    val flashAppList: List<FlashAppInfoVOPB>? = cachedResultPB.flashAppList
                    if (flashAppList != null) {
                    val cacheSize: Int = flashAppList.size
                    logger.debug("queryAppListDataImpl, useFirstPageCache, cacheSize=" + cacheSize)
                    if (cacheSize > 0) {
                        mainHandler.post(FlashAppResultTask(cachedResultPB))
                    }
                    }
                }
            }
            // 首页请求以当前时间为起点
            val reqTime: Long = currentLatestTime ?: System.currentTimeMillis()
            Rpc.queryFlashAppList()
                .assembleReq(reqTime, 10)
                .request2(object : RpcCallback<FlashAppQueryResultPB>() {
                    override fun onSuccess(t: FlashAppQueryResultPB) {
                        logger
                            .debug(("queryAppListDataImpl, onSuccess, latestTime=" + currentLatestTime) + ", resultPB=" + t)
                        // 缓存首页结果（latestTime == null 代表首页）
                        val flashAppList: List<FlashAppInfoVOPB>? = t.flashAppList
                        if (flashAppList != null) {
                            val fetchedCount: Int = flashAppList.size
                            // Only a non-empty first page is saved, and only when saveFirstPage is
                            // set. Later pages and empty replies leave the stored page as it is.
                            if (fetchedCount > 0 && currentLatestTime == null && saveFirstPage) {
                                logger.debug("queryAppListDataImpl, save firstPage")
                                appCache.saveFirstPage(t)
                            }
                        }
                        // 回调主线程处理
                        mainHandler.post(FlashAppLongTask(t, currentLatestTime))
                    }

                    override fun onFail(error: RpcError) {
                        super.onFail(error)
                logger.error("queryAppListDataImpl, onFail, error=" + error)
                // 失败也回调到主线程
                mainHandler.post(LongIdTask(currentLatestTime))
                    }
                })
    }

    // Cache callbacks are delivered to the main thread; UI updates stay serialized.
    @JvmStatic
    fun applyAppListResult(cachedResultPB: FlashAppQueryResultPB) {
        // The cached page is handled as a first page (null cursor). Neither fetch flag is cleared
        // here, so the network reply that follows is still treated as the running request.
        handleAppListData(cachedResultPB, true, null)
    }

    @JvmStatic
    fun handleResult(t: FlashAppQueryResultPB, currentLatestTime: Long?) {
        // Flags are cleared only after handling, so a notify request made during the fetch applies
        // to this result.
        handleAppListData(t, true, currentLatestTime)
        listDataFetching = false
        notifyListData = false
    }

    @JvmStatic
    fun handleAppId(currentLatestTime: Long?) {
        // isSuccess false reports the current list and cursor to onAppListFailed without changing
        // anything. A retry therefore requests the same page again.
        handleAppListData(null, false, currentLatestTime)
        listDataFetching = false
        notifyListData = false
    }

    /**
     * Duplicates are detected with equals, so adding the same callback twice is ignored.
     */
    fun addCallback(callback: Callback) {
        for (item: Callback in callbacks) {
            if (item == callback) {
                return
            }
        }
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
    }

    /**
     * Only the REMIX scene asks for UI notification. The flag is wrapped in a Ref.BooleanRef and
     * the fetch is posted to the main Handler rather than run on the caller's thread.
     */
    fun refreshAppList(forceLoadFirstPage: Boolean, saveFirstPage: Boolean, useFirstPageCache: Boolean, sceneCode: String) {
            // REMIX 场景需要通知列表数据
            val notifyUI = Ref.BooleanRef()
            if ("REMIX" == sceneCode) {
                notifyUI.element = true
            }
            mainHandler.post(AppWallListTask(forceLoadFirstPage, saveFirstPage, useFirstPageCache, notifyUI))
    }

    /** The posted fetch (the body of appwall/task/AppWallListTask). */
    @JvmStatic
    fun fetchAppListEntry(forceLoadFirstPage: Boolean, saveFirstPage: Boolean, useFirstPageCache: Boolean, notifyUI: Ref.BooleanRef) =
        queryAppListDataImpl(forceLoadFirstPage, saveFirstPage, useFirstPageCache, notifyUI.element)

    /**
     * An empty list starts a notifying query and is returned empty straight away. The same
     * instance is filled later, when the result is handled.
     */
    fun getAllRecommendItems(): MutableList<AppWallListRecommendItem> {
            if (allRecommendItems.isEmpty()) {
            queryRecommendDataImpl(true)
            }
        return allRecommendItems
    }

    /**
     * Always starts a network-first query with a minimum of 1 item and returns the current list
     * before any result arrives.
     */
    fun refreshRecommendItems(): MutableList<AppWallListRecommendItem> {
            queryRecommendDataImpl(true, true)
        return allRecommendItems
    }

    private fun queryRecommendDataImpl(notifyUI: Boolean, preferNetwork: Boolean = false) {
            // Only queries with notifyUI false are dropped while a recommendation fetch runs.
            // Notifying queries always go ahead.
            if (!notifyUI && recommendFetching) {
        logger.warn("queryRecommendDataImpl, start, is fetching now")
        return
            }
            recommendFetching = true

            logger.debug("queryRecommendDataImpl, start, notify=" + notifyUI + ", preferNetwork=" + preferNetwork)

            runInBackground(FlagPairTask(notifyUI, preferNetwork))
    }

    @JvmStatic
    fun queryRecommendData(notifyUI: Boolean, preferNetwork: Boolean) {
        // Unless the network is preferred, any usable cache is posted first. The network request
        // is sent in both cases.
        if (!preferNetwork) {
            queryRecommendCache(notifyUI)
        }
        requestRecommendFromNetwork(notifyUI, preferNetwork)
    }

    /**
     * The cache is shown only to notifying queries and only when the feeds-cache switch allows it.
     * An empty or unreadable cache posts nothing.
     */
    private fun queryRecommendCache(notifyUI: Boolean) {
            if (!notifyUI) {
                return
            }
            if (!FlashAppConfigHelper.isFeedsUseCache(SceneEventConfigListener())) {
                return
            }

                val cachedResultPB: ChatQueryRecResultPB? = recommendCache.restoreRecommend()
            val cacheSize: Int = cachedResultPB?.itemList?.size ?: 0
        logger.debug("queryRecommendDataImpl, useRecommendCache, cacheSize=" + cacheSize)
                if (cacheSize > 0) {
            mainHandler.post(ChatResultFlagTask(cachedResultPB, notifyUI))
                }
    }

    private fun requestRecommendFromNetwork(notifyUI: Boolean, preferNetwork: Boolean) {
            // This minimum decides whether a reply is saved, whether it replaces the shown list,
            // and whether a network-first reply falls back to the cache.
            val minShowCount: Int = if (preferNetwork) 1 else 4
        // The request carries a single fixed entry wrapped in the argument map.
        val items: ArrayList<EntryStringString> = ArrayList()
        val entry1 = EntryStringString()
        entry1.fillTagValue(1, "entrance")
        entry1.fillTagValue(2, "myFlashApp")
        items.add(entry1)
        val args = MapStringString()
        args.fillTagValue(1, items)
        Rpc.recommendQuery()
            .assembleReq(args)
            .request2(object : RpcCallback<ChatQueryRecResultPB>() {
                override fun onSuccess(t: ChatQueryRecResultPB) {
                    logger
                        .debug(("queryRecommendDataImpl, onSuccess" + ", resultPB=") + t)
                    // A reply is stored only when it has enough items. For example, 3 items
                    // against a minimum of 4 are not saved, though they are still posted for
                    // handling.
                    if (hasEnoughRecommendItems(t, minShowCount)) {
                    logger.debug("queryRecommendDataImpl, save recommend")
                    recommendCache.saveRecommend(t)
                    }
                    mainHandler.post(RecommendFetchTask(preferNetwork, t, minShowCount, notifyUI))
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                logger.error("queryRecommendDataImpl, onFail, error=" + error)
                mainHandler.post(RecommendRequestTask(preferNetwork, notifyUI, minShowCount))
                }
            })
    }

    private fun postCachedRecommend(notifyUI: Boolean, minShowCount: Int) {
        val cachedResultPB: ChatQueryRecResultPB? = recommendCache.restoreRecommend()
        mainHandler.post(ChatResultCountTask(cachedResultPB, notifyUI, minShowCount))
    }

    /**
     * With the switch off the query fails at once without reading the cache. Otherwise the cache
     * is read on the thread pool.
     */
    private fun queryRecommendWithConfig(notifyUI: Boolean, minShowCount: Int) {
            if (!FlashAppConfigHelper.isFeedsUseCache(SceneStopConfigListener())) {
                handleRecommendData(null, false, notifyUI, minShowCount)
                return
            }
            runInBackground(BooleanIntTask(notifyUI, minShowCount))
    }

    /**
     * Uses the default minimum of 4 and leaves recommendFetching set, because the network reply is
     * still due.
     */
    @JvmStatic
    fun applyRecommendResultInternal(cachedResultPB: ChatQueryRecResultPB?, notifyUI: Boolean) {
        handleRecommendData(cachedResultPB, true, notifyUI)
    }

    /**
     * For a network-first reply with 0 items against a minimum of 1, the code falls back to the
     * cache. For a normal reply with 2 items against 4, handleRecommendData keeps the old list but
     * still notifies with it.
     */
    @JvmStatic
    fun handleRecommendResult(preferNetwork: Boolean, t: ChatQueryRecResultPB, minShowCount: Int, notifyUI: Boolean) {
        recommendFetching = false
        if (preferNetwork && !hasEnoughRecommendItems(t, minShowCount)) {
            logger.debug("queryRecommendDataImpl, onSuccess invalid items, fallback cache")
            queryRecommendWithConfig(notifyUI, minShowCount)
        } else {
            handleRecommendData(t, true, notifyUI, minShowCount)
        }
    }

    @JvmStatic
    fun handleRequest(preferNetwork: Boolean, notifyUI: Boolean, minShowCount: Int) {
        recommendFetching = false
        // 失败时：优先网络的请求回退到缓存，其余直接失败
        if (preferNetwork) {
            queryRecommendWithConfig(notifyUI, minShowCount)
        } else {
            handleRecommendData(null, false, notifyUI, minShowCount)
        }
    }

    @JvmStatic
    fun fallbackRecommend(cachedResultPB: ChatQueryRecResultPB?, notifyUI: Boolean, minShowCount: Int) {
        fallbackToCacheOrFail(cachedResultPB, notifyUI, minShowCount)
    }

    @JvmStatic
    fun queryCachedRecommend(notifyUI: Boolean, minShowCount: Int) {
        postCachedRecommend(notifyUI, minShowCount)
    }

    // Change listeners of the feeds-cache switch: a change takes effect on the next read.
    @JvmStatic
    fun trackSceneStart(value: String?) {
    }

    @JvmStatic
    fun trackSceneEvent(value: String?) {
    }

    @JvmStatic
    fun trackSceneStop(value: String?) {
    }

    private fun runInBackground(runnable: Runnable) {
        ThreadUtil.runByThreadPoolExecutor(runnable)
    }

    /**
     * Any non-empty cache counts as success here, but handleRecommendData still applies
     * minShowCount. For example, a 2-item cache against a minimum of 4 reports success with the
     * list unchanged.
     */
    private fun fallbackToCacheOrFail(resultPB: ChatQueryRecResultPB?, notifyUI: Boolean, minShowCount: Int) {
            val cacheSize: Int = resultPB?.itemList?.size ?: 0
            if (cacheSize > 0) {
        logger.debug("fallbackToCacheOrFail, use cache")
        handleRecommendData(resultPB, true, notifyUI, minShowCount)
            } else {
        logger.debug("fallbackToCacheOrFail, no cache, fail")
        handleRecommendData(null, false, notifyUI, minShowCount)
            }
    }

    /**
     * A null result or a null item list counts as 0 items.
     */
    private fun hasEnoughRecommendItems(resultPB: ChatQueryRecResultPB?, minShowCount: Int): Boolean {
        val actualSize: Int = resultPB?.itemList?.size ?: 0
        return actualSize >= minShowCount
    }

    /**
     * Merges one page into allAppItems and computes the changed range [changeStart, changeEnd).
     * With isSuccess false it only reports failure. A null or empty page changes neither the list
     * nor the cursor.
     */
    private fun handleAppListData(resultPB: FlashAppQueryResultPB?, isSuccess: Boolean, curLatestTime: Long?) {
        if (!isSuccess) {
            notifyAppListFailed(allAppItems, curLatestTime)
            return
        }
        logger
            .debug(("handAppListData, before" + ", allAppItems.size=") + allAppItems.size + ", allAppItems=" + allAppItems)

        val list: List<FlashAppInfoVOPB>? = resultPB?.flashAppList
        // 判断服务端是否还有更多数据
        hasMoreData = if (resultPB != null) resultPB.hasMore ?: true else hasMoreData

        // A first page is recognised only by a null cursor, not by its contents.
        val isFirstPage: Boolean = curLatestTime == null
        var allListDataChanged: Boolean = false
        val oldListSize: Int = allAppItems.size
        // The default range is empty at the end of the list, for example [20, 20) with 20 items
        // held.
        var changeStart: Int = oldListSize
        var changeEnd: Int = oldListSize

        // 只有接口返回列表数据时才处理
        if (list != null && !list.isEmpty()) {
            var dataChanged: Boolean = true

            // A first page arriving over a non-empty list is compared item by item only when the
            // sizes match. A size difference leaves dataChanged true.
            if (isFirstPage && !allAppItems.isEmpty()) {
                if (allAppItems.size == list.size) {
                    dataChanged = false
                    for (i: Int in list.indices) {
                        val localItem: AppWallListAppItem = allAppItems.get(i)
                        val rpcItem: FlashAppInfoVOPB = list.get(i)

                        if (!localItem.equals(rpcItem)) {
                            logger
                                .debug((("handAppListData, find diff item" + ", localItem") + localItem) + ", rpcItem=" + rpcItem)
                            dataChanged = true
                            break
                        }
                    }
                }

                logger
                    .debug(((("handAppListData, different" + dataChanged) + ", allAppItems.size=") + allAppItems.size) + ", list.size=" + list.size)

                // A differing first page replaces the whole list, so the range starts at 0.
                if (dataChanged) {
                    allAppItems.clear()
                    changeStart = allAppItems.size
                    changeEnd = changeStart
                }
            }

            // The page is appended and the cursor moves to the last item's createTime. With 10
            // items held and a 10-item second page, the range becomes [10, 20). A differing
            // 10-item first page gives [0, 10).
            if (dataChanged) {
                for (i: Int in list.indices) {
                    val rpcItem: FlashAppInfoVOPB = list.get(i)
                    if (i == list.size - 1) {
                        this.latestTime = rpcItem.createTime
                    }
                    allAppItems.add(AppWallListAppItem(rpcItem))
                }
                changeEnd += list.size
                allListDataChanged = true
            }
        }

        logger
            .debug((((((("handAppListData, firstPage=" + isFirstPage) + " list==null is " + (list == null)) + ", list.size=") + (if ((list != null)) list.size else null)) + ", pLatestTime=" + curLatestTime) + ", latestTime=" + latestTime) + ", change=" + allListDataChanged + ", changeStart=" + changeStart + ", changeEnd=" + changeEnd)
        logger
            .debug((("handAppListData, after" + ", notifyListData=" + notifyListData) + ", allAppItems.size=" + allAppItems.size) + ", allAppItems=" + allAppItems)

        // 通知UI
        if (notifyListData) {
            notifyAppListChanged(
                allAppItems, hasMoreData, isFirstPage, curLatestTime, allListDataChanged,
                changeStart, changeEnd
            )
        }

        // 列表没有数据时查询推荐数据
        if (allAppItems.isEmpty()) {
        logger.debug("handAppListData, allAppItems is empty, query recommend data now")
        queryRecommendDataImpl(false)
        }
    }

    /**
     * Replaces allRecommendItems only when the reply has at least minShowCount items. Above 4
     * items, 4 are picked at random from the shuffled copy; otherwise the server order is kept.
     * Each item gets its index as its position. With isSuccess false, failure is reported whatever
     * notifyUI is.
     */
    private fun handleRecommendData(resultPB: ChatQueryRecResultPB?, isSuccess: Boolean, notifyUI: Boolean, minShowCount: Int = 4) {
        if (!isSuccess) {
            notifyRecommendFailed(allRecommendItems)
            return
        }

        logger
            .debug(("handRecommendListData, before, allRecommendItems.size=" + allRecommendItems.size) + ", allRecommendItems=" + allRecommendItems)

        val copyList: MutableList<QueryRecItemVOPB>? = resultPB?.itemList?.let { ArrayList<QueryRecItemVOPB>(it) }
        if (copyList != null && !copyList.isEmpty() && copyList.size >= minShowCount) {
            allRecommendItems.clear()
            var count: Int = copyList.size
            if (copyList.size > 4) {
                logger.debug("list=" + copyList::class)
            // 注意：此处的 shuffle 只作用于本地 copyList（用于 UI 展示/分页），不修改传入的 resultPB
            copyList.shuffle()
                count = 4
            }

            // For example, 7 items give 4 random items at positions 0 to 3, and 4 items keep all 4
            // in order.
            for (i: Int in 0..<count) {
                val rpcItem: QueryRecItemVOPB = copyList.get(i)
                allRecommendItems.add(AppWallListRecommendItem(i, rpcItem))
            }
        }

        logger
            .debug((((("handRecommendListData, after" + ", notify=" + notifyUI) + ", allRecommendItems.size=" + allRecommendItems.size) + ", allRecommendItems=" + allRecommendItems) + ""))

        // 通知UI
        if (notifyUI) {
            notifyRecommendChanged(allRecommendItems)
        }
    }

    private fun notifyAppListFailed(appItems: MutableList<AppWallListAppItem>, latestTime: Long?) {
        for (callback: Callback in callbacks) {
            callback.onAppListFailed(appItems, latestTime)
        }
    }

    private fun notifyAppListChanged(
        allAppItems: MutableList<AppWallListAppItem>,
        hasMore: Boolean,
        isFirstPage: Boolean,
        curLatestTime: Long?,
        allListDataChanged: Boolean,
        changeStart: Int,
        changeEnd: Int
    ) {
        for (callback: Callback in callbacks) {
            callback.onAppListChanged(
                allAppItems,
                hasMore,
                isFirstPage,
                curLatestTime,
                allListDataChanged,
                changeStart,
                changeEnd
            )
        }
    }

    private fun notifyRecommendFailed(recommendItems: MutableList<AppWallListRecommendItem>) {
        for (callback: Callback in callbacks) {
            callback.onRecommendFailed(recommendItems)
        }
    }

    private fun notifyRecommendChanged(recommendItems: MutableList<AppWallListRecommendItem>) {
        for (callback: Callback in callbacks) {
            callback.onRecommendChanged(recommendItems)
        }
    }

    /**
     * The notifiers in this object always pass the live, non-null lists held here.
     */
    interface Callback {
        fun onRecommendChanged(recommendItems: MutableList<AppWallListRecommendItem>?)

        fun onRecommendFailed(recommendItems: MutableList<AppWallListRecommendItem>?)

        /**
         * changeStart and changeEnd bound the changed range as a half-open interval of
         * allAppItems. allListDataChanged is false when nothing was merged.
         */
        fun onAppListChanged(
            allAppItems: MutableList<AppWallListAppItem>?,
            hasMore: Boolean,
            isFirstPage: Boolean,
            curLatestTime: Long?,
            allListDataChanged: Boolean,
            changeStart: Int,
            changeEnd: Int
        )

        fun onAppListFailed(appItems: MutableList<AppWallListAppItem>?, latestTime: Long?)
    }

    /**
     * The key includes the user id, so each account has its own first page. The id is read once,
     * when this instance is created during the object's initialisation.
     */
    class AppCache {
        private var cacheKey: String = "app_wall_list_first_page_data" + AccountManagerService.getUserId()

        /**
         * Returns null when nothing is stored or the stored text fails to parse, so callers never
         * see a parse exception.
         */
        fun restoreFirstPage(): FlashAppQueryResultPB? {
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is emtpy")
            return null
        }

        logger.debug("restoreFirstPage, cacheStr=$cacheStr")

        try {
            val result: FlashAppQueryResultPB? = JSON.parseObject(cacheStr, FlashAppQueryResultPB::class.java)

            logger.debug("restoreFirstPage, result=$result")
            return result
        } catch (e: Throwable) {
            logger.error("restoreFirstPage, error=$e")
            return null
        }
        }

        /**
         * Overwrites any previously stored first page under the same key.
         */
        fun saveFirstPage(resultPB: FlashAppQueryResultPB) {
        val oldStr: String = JSON.toJSONString(resultPB)
        SpUserUtil.putString(cacheKey, oldStr)
        }
    }

    /**
     * Uses a fixed key without a user id, unlike AppCache. Each save overwrites the previous
     * result, and restoreRecommend returns null on empty or unparsable text.
     */
    class RecommendCache {
        private var cacheKey: String = "app_wall_list_recommend_data"

        fun restoreRecommend(): ChatQueryRecResultPB? {
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreRecommend, cacheStr is emtpy")
            return null
        }

        logger.debug("restoreRecommend, cacheStr=$cacheStr")

        try {
            val result: ChatQueryRecResultPB? = JSON.parseObject(cacheStr, ChatQueryRecResultPB::class.java)

            logger.debug("restoreRecommend, result=$result")
            return result
        } catch (e: Throwable) {
            logger.error("restoreRecommend, error=$e")
            return null
        }
        }

        fun saveRecommend(resultPB: ChatQueryRecResultPB) {
        val oldStr: String = JSON.toJSONString(resultPB)
        SpUserUtil.putString(cacheKey, oldStr)
        }
    }
}
