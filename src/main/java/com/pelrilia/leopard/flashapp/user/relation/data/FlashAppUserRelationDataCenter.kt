/*
 * Loads a user's follow/fan counts and follow and fan lists over RPC, caches the current user's
 * results, and switches the follow state with another user. queryUserRelationInfo and both list
 * queries share one pattern: for the current user with caching on, a cached result is reported
 * first, then an RPC is sent and its result is reported, cached and, for counts, sent to
 * listeners. List paging relies on followPageMap and fansPageMap: each successful list response is
 * stored per user, and the next non-first request reads its last item's createTime as the cursor.
 * changeUserRelationType sends a follow or unfollow RPC and, on success, notifies type-change
 * listeners and updates both list caches. All state lives in this singleton and is shared by every
 * caller.
 */
package com.pelrilia.leopard.flashApp.user.relation.data

import com.alipay.cognicore.biz.service.rpc.follow.result.FollowAddResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowQueryResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowRemoveResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FansListPage
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListPage
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

/**
 * A singleton object, so the caches, page maps and listener lists below are shared by every screen
 * that calls it.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务"
)
/**
 * 关注关系数据中心
 *
 */
object FlashAppUserRelationDataCenter {
    /**
     * The cast to Logger throws ClassCastException if the global service is not a Logger, which
     * would fail the object's initialisation.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("FlashAppUserRelationDataCenter")

    // 关注人缓存
    private val followCache = FollowQueryDataCache()

    // 粉丝缓存
    private val fansCache = FansQueryDataCache()

    // 用户关联信息缓存
    private val countInfoCache = UserRelationCountInfoDataCache()

    private var relationInfoMap: MutableMap<Any?, Any?> = mutableMapOf()

    private var relationTypeMap: MutableMap<Any?, Any?> = mutableMapOf()

    // 关注人分页信息，Key是alipayUserId，Value是关注人分页信息
    private var followPageMap: MutableMap<String, FollowListPage> = mutableMapOf()

    // 粉丝分页信息，Key是alipayUserId，Value是粉丝分页信息
    private var fansPageMap: MutableMap<String, FansListPage> = mutableMapOf()

    // 用户关系变更监听器列表
    private val relationTypeChangedListeners = mutableListOf<OnUserRelationTypeChangedListener>()

    // 用户关系信息监听器列表
    private val queryRelationInfoListeners = mutableListOf<OnQueryUserRelationInfoListener>()

    // region 用户关系数据查询

    /**
     * 查询用户关系信息
     *
     * @param alipayUserId 用户ID
     * @param callback 回调
     */
    fun queryUserRelationInfo(
        alipayUserId: String,
        callback: ((alipayUserId: String, relationTypeInfo: UserRelationTypeInfo, relationCountInfo: UserRelationCountInfo, success: Boolean) -> Unit)?
    ) {
        // isMyself controls whether a cached result is reported first and whether the RPC result
        // is saved to the cache afterwards.
        val isMyself = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)
        val enableCache = FlashAppUserRelationHelper.isUserRelationInfoUseCache()
        logger.info("queryUserRelationInfo, alipayUserId=$alipayUserId, isMyself=$isMyself, enableCache=$enableCache")

        // 优先从缓存中读取数据
        if (isMyself && enableCache) {
            // The cache holds only counts, so a relation type is built here with both follow flags
            // "N" and both times 0.
            val cacheInfo = countInfoCache.restoreCountInfo()
            val relationTypeInfo = UserRelationTypeInfo().apply {
                this.follow = "N"
                this.followTime = 0
                this.reverseFollow = "N"
                this.reverseFollowTime = 0
            }
            logger.info("queryUserRelationInfo, countInfoCache=$cacheInfo")
            // On a cache hit the callback fires here with success=true, and the RPC below still
            // runs, so the callback can fire a second time for the same call.
            if (cacheInfo != null) {
                callback?.invoke(alipayUserId, relationTypeInfo, cacheInfo, true)
                dispatchUserRelationInfo(alipayUserId, relationTypeInfo, cacheInfo)
            }
        }

        // This request is sent whether or not the cache was hit.
        Rpc.queryUserRelationInfo()
            .assembleReq(alipayUserId)
            .request2(object : RpcCallback<FollowInfoQueryResultPB>() {
                override fun onSuccess(resultPB: FollowInfoQueryResultPB) {
                    val relationTypeInfo = UserRelationDataConvert.instance.toQueryRelationTypeInfo(resultPB)
                    val countInfo = UserRelationDataConvert.instance.toCountInfo(resultPB)
                    logger.info("queryUserRelationInfo, onSuccess, resultPB=$resultPB, relationTypeInfo=$relationTypeInfo, relationCountInfo=$countInfo")

                    // The callback receives the converted data even when resultPB.success is
                    // false. Listeners and the count cache are updated only on success.
                    callback?.invoke(alipayUserId, relationTypeInfo, countInfo, resultPB.success)
                    if (resultPB.success) {
                        dispatchUserRelationInfo(alipayUserId, relationTypeInfo, countInfo)
                        if (isMyself) {
                            // Only the current user's counts are persisted, which keeps the cache
                            // read above limited to that user.
                            countInfoCache.saveCountInfo(countInfo)
                        }
                    }
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("queryUserRelationInfo, onFail, error=$error")
                    // On failure the callback gets new, default-constructed info objects and
                    // false. Listeners are not notified.
                    callback?.invoke(alipayUserId, UserRelationTypeInfo(), UserRelationCountInfo(), false)
                }
            })
    }

    /**
     * For one queryFollowList call, onFollowPageLoaded can run twice: first with isFromRPC=false
     * from the cached first page, then with isFromRPC=true from the RPC. onFollowQueryFailed is
     * reached only from the RPC path.
     */
    interface FollowQueryCallback {
        fun onFollowPageLoaded(
            isFirstPage: Boolean,
            listPage: FollowListPage,
            isFromRPC: Boolean
        )

        fun onFollowQueryFailed()
    }

    /**
     * Follows the same contract as FollowQueryCallback: an optional cached first page with
     * isFromRPC=false, then the RPC page or onFansQueryFailed.
     */
    interface FansQueryCallback {
        fun onFansPageLoaded(
            isFirstPage: Boolean,
            listPage: FansListPage,
            isFromRPC: Boolean
        )

        fun onFansQueryFailed()
    }

    /**
     * 获取关注人列表
     *
     * @param isFirstPage 是否是第一页
     * @param enableRpc 是否允许调用RPC服务
     * @param alipayUserId 需要查看关注列表的用户ID
     * @param enableCache 是否允许从缓存中读取
     * @param callback 回调
     */
    fun queryFollowList(
        isFirstPage: Boolean,
        enableRpc: Boolean,
        enableCache: Boolean,
        alipayUserId: String,
        callback: FollowQueryCallback?
    ) {
        val isMyself = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)
        logger.info("queryFollowList, isFirstPage=$isFirstPage, enableRpc=$enableRpc, enableCache=$enableCache, alipayUserId=$alipayUserId, isMyself=$isMyself")

        // The cache is consulted only for the first page of the current user, and only when the
        // caller passes enableCache.
        if (isFirstPage && isMyself && enableCache) {
            val cachedFollowListPage = followCache.restoreFirstPage()
            logger.info("queryFollowList, cachePage=$cachedFollowListPage")
            // A null or empty cached page is not reported, so the caller waits for the RPC result
            // instead.
            if (cachedFollowListPage != null && cachedFollowListPage.infoItemList.isNotEmpty()) {
                callback?.onFollowPageLoaded(true, cachedFollowListPage, false)
            }
        }

        // With enableRpc false, the call ends after the cache step. If the cache missed, the
        // callback is never invoked.
        if (!enableRpc) {
            return
        }

        // The scene string goes into a one-entry map alongside "entrance". Fans queries use the
        // same RPC with "FANS", so this value decides which list the server returns.
        val scene = "FOLLOW"

        // The first argument is the paging cursor from getFollowLatestTime, so followPageMap must
        // hold this user's previous page before a non-first page is requested.
        Rpc.queryUserRelationList()
            .assembleReq(
                getFollowLatestTime(alipayUserId, isFirstPage),
                15,
                alipayUserId,
                MapStringString().apply {
                    fillTagValue(1, mutableListOf(EntryStringString().apply {
                        fillTagValue(1, "entrance")
                        fillTagValue(2, scene)
                    }))
                }
            )
            .request2(object : RpcCallback<FollowQueryResultPB>() {
                override fun onSuccess(resultPB: FollowQueryResultPB) {
                    logger.debug("queryFollowList, onSuccess, resultPB=$resultPB")
                    if (resultPB.success) {
                        // RPC拉取后，更新缓存
                        val followListPage = UserRelationDataConvert.instance.toFollowListPage(resultPB)
                        // Overwrites the stored page for this user, first page included. That
                        // page's last item becomes the cursor for the next non-first request.
                        followPageMap[alipayUserId] = followListPage
                        callback?.onFollowPageLoaded(isFirstPage, followListPage, true)
                        if (isFirstPage && isMyself) {
                            // Only the current user's first page is saved, and a later page never
                            // replaces it.
                            followCache.saveFirstPage(followListPage)
                        }
                    } else {
                        // A response with success=false is treated the same as a transport
                        // failure.
                        callback?.onFollowQueryFailed()
                    }
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("queryFollowList, onFail, error=$error")
                    callback?.onFollowQueryFailed()
                }
            })
    }

    /**
     * 获取关注人的最后一条记录的时间
     *
     * @param isFirstPage 是否请求第一页
     * @return 最后一条记录的时间
     */
    fun getFollowLatestTime(alipayUserId: String, isFirstPage: Boolean): Long {
        // The first page uses the current server time as its cursor.
        if (isFirstPage) {
            logger.debug("getFollowLatestTime, isFirstPage is true")
            return ServerTimeUtils.getCurrentServerTime()
        }

        // If there is no stored page, the page is empty, or the last createTime is not positive,
        // the cursor falls back to server time, which requests the first page again. For example,
        // a last item with createTime 1700 yields 1700, while createTime 0 yields the server time.
        val lastFollowPage = followPageMap[alipayUserId]
        if (lastFollowPage == null) {
            logger.warn("getFollowLatestTime, lastFollowPage is null")
            return ServerTimeUtils.getCurrentServerTime()
        }
        if (lastFollowPage.infoItemList.isEmpty()) {
            logger.warn("getFollowLatestTime, lastFollowPage.infoItemList is empty")
            return ServerTimeUtils.getCurrentServerTime()
        }
        // The cast throws ClassCastException if the stored list holds an item that is not a
        // FollowListItem.
        val infoItem = lastFollowPage.infoItemList.last() as FollowListItem
        val createTime = infoItem.createTime
        if (createTime <= 0) {
            logger.warn("getFollowLatestTime, createTime is invalid, infoItem=$infoItem")
            return ServerTimeUtils.getCurrentServerTime()
        }
        return createTime
    }

    /**
     * 获取粉丝列表
     *
     * @param isFirstPage 是否是第一页
     * @param enableRpc 是否允许调用RPC服务
     * @param alipayUserId 需要查看粉丝列表的用户ID
     * @param enableCache 是否允许从缓存中读取
     * @param callback 回调
     */
    fun queryFansList(
        isFirstPage: Boolean,
        enableRpc: Boolean,
        enableCache: Boolean,
        alipayUserId: String,
        callback: FansQueryCallback?
    ) {
        val isMyself = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)
        logger.info("queryFansList, isFirstPage=$isFirstPage, enableRpc=$enableRpc, enableCache=$enableCache, alipayUserId=$alipayUserId, isMyself=$isMyself")

        // Follows the same cache rule as the follow list: first page only, current user only, and
        // only when enableCache is passed.
        if (isFirstPage && isMyself && enableCache) {
            val cachedFansListPage = fansCache.restoreFirstPage()
            logger.info("queryFansList, cachePage=$cachedFansListPage")
            if (cachedFansListPage != null && cachedFansListPage.infoItemList.isNotEmpty()) {
                callback?.onFansPageLoaded(true, cachedFansListPage, false)
            }
        }

        // Without RPC, a missed cache leaves the callback uncalled.
        if (!enableRpc) {
            return
        }

        val scene = "FANS"

        Rpc.queryUserRelationList()
            .assembleReq(
                getFansLatestTime(alipayUserId, isFirstPage),
                15,
                alipayUserId,
                MapStringString().apply {
                    fillTagValue(1, mutableListOf(EntryStringString().apply {
                        fillTagValue(1, "entrance")
                        fillTagValue(2, scene)
                    }))
                }
            )
            .request2(object : RpcCallback<FollowQueryResultPB>() {
                override fun onSuccess(resultPB: FollowQueryResultPB) {
                    logger.debug("queryFansList, onSuccess, resultPB=$resultPB")
                    if (resultPB.success) {
                        // RPC拉取后，更新缓存
                        val fansListPage = UserRelationDataConvert.instance.toFansListPage(resultPB)
                        // Stores the latest fans page for this user. getFansLatestTime reads it to
                        // page forward.
                        fansPageMap[alipayUserId] = fansListPage
                        callback?.onFansPageLoaded(isFirstPage, fansListPage, true)
                        if (isFirstPage && isMyself) {
                            // Only the current user's first fans page is persisted.
                            fansCache.saveFirstPage(fansListPage)
                        }
                    } else {
                        callback?.onFansQueryFailed()
                    }
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("queryFansList, onFail, error=$error")
                    callback?.onFansQueryFailed()
                }
            })
    }

    /**
     * 获取粉丝最后一条记录的时间
     *
     * @param isFirstPage 是否请求第一页
     * @return 最后一条记录的时间
     */
    fun getFansLatestTime(alipayUserId: String, isFirstPage: Boolean): Long {
        // Uses the same cursor rules as getFollowLatestTime, applied to fansPageMap.
        if (isFirstPage) {
            logger.debug("getFansLatestTime, isFirstPage is true")
            return ServerTimeUtils.getCurrentServerTime()
        }

        val lastFansPage = fansPageMap[alipayUserId]
        if (lastFansPage == null) {
            logger.warn("getFansLatestTime, lastFansPage is null")
            return ServerTimeUtils.getCurrentServerTime()
        }
        if (lastFansPage.infoItemList.isEmpty()) {
            logger.warn("getFansLatestTime, lastFansPage.infoItemList is empty")
            return ServerTimeUtils.getCurrentServerTime()
        }
        // Throws ClassCastException if the last item is not a FansListItem.
        val infoItem = lastFansPage.infoItemList.last() as FansListItem
        val createTime = infoItem.createTime
        if (createTime <= 0) {
            logger.warn("getFansLatestTime, createTime is invalid, infoItem=$infoItem")
            return ServerTimeUtils.getCurrentServerTime()
        }
        return createTime
    }

    /**
     * 是否有粉丝缓存
     *
     * @param alipayUserId 需要查看粉丝列表的用户ID
     * @return 是否有粉丝缓存
     */
    fun hasFansCache(alipayUserId: String): Boolean {
        // Checks the helper's fans-list flag rather than any enableCache argument. Callers can use
        // it to predict whether queryFansList will report a cached page.
        val enableCache = FlashAppUserRelationHelper.isFansListUseCache()
        if (!enableCache) {
            logger.info("hasFansCache, enableCache is false")
            return false
        }
        if (!FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)) {
            logger.info("hasFansCache, not myself, alipayUserId=$alipayUserId")
            return false
        }

        val cacheFansListPage = fansCache.restoreFirstPage()
        logger.info("hasFansCache, cachePage=$cacheFansListPage")
        // Applies the same non-null, non-empty test that queryFansList uses before reporting the
        // cached page.
        return cacheFansListPage != null && cacheFansListPage.infoItemList.isNotEmpty()
    }

    /**
     * 是否有关注人缓存
     *
     * @param alipayUserId 需要查看关注人列表的用户ID
     * @return 是否有关注人缓存
     */
    fun hasFollowCache(alipayUserId: String): Boolean {
        // The follow-list counterpart of hasFansCache, using the helper's follow-list flag.
        val enableCache = FlashAppUserRelationHelper.isFollowListUseCache()
        if (!enableCache) {
            logger.info("hasFollowCache, enableCache is false")
            return false
        }
        if (!FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)) {
            logger.info("hasFollowCache, not myself, alipayUserId=$alipayUserId")
            return false
        }

        val cacheFollowListPage = followCache.restoreFirstPage()
        logger.info("hasFollowCache, cachePage=$cacheFollowListPage")
        return cacheFollowListPage != null && cacheFollowListPage.infoItemList.isNotEmpty()
    }

    // endregion

    // region 用户关系数据监听和变更

    /**
     * 修改用户关系为下一个状态
     *
     * @param alipayUserId 用户ID
     * @param curRelationType 当前关系类型
     * @param callback 回调。curRelationType：旧关系，nextRelationType：新关系，success：是否修改成功
     */
    fun changeUserRelationType(
        alipayUserId: String,
        curRelationType: FlashAppUserRelationType,
        callback: (curRelationType: FlashAppUserRelationType, nextRelationType: FlashAppUserRelationType, success: Boolean) -> Unit
    ) {
        // 1. 计算下一个状态
        val action = FlashAppUserRelationType.actionOf(curRelationType)
        // The action and the next type both come from curRelationType. Only "FOLLOW" and "CANCEL"
        // are handled below; for any other action no RPC is sent and the callback is never
        // invoked.
        val nextRelationType = FlashAppUserRelationType.nextRelationTypeOf(curRelationType)

        logger.info("changeUserRelationType, alipayUserId=$alipayUserId, curRelationType=$curRelationType, nextRelationType=$nextRelationType, action=$action")

        // 2. 调用RPC服务
        when (action) {
            "FOLLOW" -> {
                // Sends a follow request with target type "USER" for alipayUserId.
                Rpc.modifyUserRelation2FollowYes()
                    .assembleReq(
                        "USER",
                        alipayUserId
                    )
                    .request2(object : RpcCallback<FollowAddResultPB>() {
                        override fun onSuccess(resultPB: FollowAddResultPB) {
                            logger.info("changeUserRelationType to FOLLOW, onSuccess, resultPB=$resultPB")
                            // The callback runs before listeners and caches are updated, and it
                            // passes the server's success flag as given.
                            callback(curRelationType, nextRelationType, resultPB.success)
                            if (resultPB.success) {
                                // Listeners hear about the change only after the server confirms
                                // it.
                                dispatchUserRelationType(
                                    alipayUserId,
                                    curRelationType,
                                    nextRelationType
                                )
                                // Both the fans and follow caches get the new type, because the
                                // changed user may appear in either cached first page.
                                fansCache.updateCacheAfterRelationChange(
                                    alipayUserId,
                                    nextRelationType
                                )
                                followCache.updateCacheAfterRelationChange(
                                    alipayUserId,
                                    nextRelationType
                                )
                            }
                        }

                        override fun onFail(error: RpcError) {
                            super.onFail(error)
                            logger.error("changeUserRelationType to FOLLOW, onFail, error=$error")
                            // Even on failure the callback receives nextRelationType, with
                            // success=false. The caller should keep curRelationType in that case.
                            callback(curRelationType, nextRelationType, false)
                        }
                    })
            }

            "CANCEL" -> {
                // Sends an unfollow request with the same arguments as the follow case.
                Rpc.modifyUserRelation2FollowNo()
                    .assembleReq(
                        "USER",
                        alipayUserId
                    )
                    .request2(object : RpcCallback<FollowRemoveResultPB>() {
                        override fun onSuccess(resultPB: FollowRemoveResultPB) {
                            logger.info("changeUserRelationType to CANCEL, onSuccess, resultPB=$resultPB")
                            // Same order as the follow case: callback first, then listeners and
                            // caches only on success.
                            callback(curRelationType, nextRelationType, resultPB.success)
                            if (resultPB.success) {
                                dispatchUserRelationType(
                                    alipayUserId,
                                    curRelationType,
                                    nextRelationType
                                )
                                // Both list caches receive the type reached by cancelling.
                                fansCache.updateCacheAfterRelationChange(
                                    alipayUserId,
                                    nextRelationType
                                )
                                followCache.updateCacheAfterRelationChange(
                                    alipayUserId,
                                    nextRelationType
                                )
                            }
                        }

                        override fun onFail(error: RpcError) {
                            super.onFail(error)
                            logger.error("changeUserRelationType to CANCEL, onFail, error=$error")
                            // Reports the intended next type together with false.
                            callback(curRelationType, nextRelationType, false)
                        }
                    })
            }
        }
    }

    /**
     * 通知用户关系信息监听器
     *
     * @param alipayUserId 用户ID
     * @param relationTypeInfo 用户关系信息
     * @param countInfo 用户关系数量信息
     */
    private fun dispatchUserRelationInfo(
        alipayUserId: String,
        relationTypeInfo: UserRelationTypeInfo,
        countInfo: UserRelationCountInfo
    ) {
        logger.info("dispatchUserRelationType, alipayUserId=$alipayUserId, relationTypeInfo=$relationTypeInfo, relationCountInfo=$countInfo")
        // Listeners are called synchronously in registration order. Each receives
        // relationTypeInfo.copy() and countInfo.copy() rather than the objects passed to the query
        // callback.
        queryRelationInfoListeners.forEach {
            it.onQueryUserRelationInfoSuccess(
                alipayUserId,
                relationTypeInfo.copy(),
                countInfo.copy()
            )
        }
    }

    /**
     * 通知用户关系变更监听器
     *
     * @param alipayUserId 用户ID
     * @param oldRelationType 旧关系类型
     * @param newRelationType 新关系类型
     */
    private fun dispatchUserRelationType(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        logger.info("dispatchUserRelationType, alipayUserId=$alipayUserId, oldRelationType=$oldRelationType, newRelationType=$newRelationType")
        // Listeners are called in registration order on whatever thread delivers the RPC callback.
        relationTypeChangedListeners.forEach { it.onUserRelationTypeChanged(alipayUserId, oldRelationType, newRelationType) }
    }

    /**
     * 添加用户关系变更监听器
     *
     * @param listener 监听器
     */
    fun addUserRelationTypeChangedListener(listener: OnUserRelationTypeChangedListener) {
        // A listener already in the list, by equals, is not added again, so each listener is
        // notified at most once per dispatch.
        if (!relationTypeChangedListeners.contains(listener)) {
            relationTypeChangedListeners.add(listener)
        }
    }

    /**
     * 添加用户关系信息查询监听器
     *
     * @param listener 监听器
     */
    fun addQueryUserRelationInfoListener(listener: OnQueryUserRelationInfoListener) {
        // Duplicates are ignored here as well.
        if (!queryRelationInfoListeners.contains(listener)) {
            queryRelationInfoListeners.add(listener)
        }
    }

    /**
     * 移除用户关系变更监听器
     *
     * @param listener 监听器
     */
    fun removeUserRelationTypeChangedListener(listener: OnUserRelationTypeChangedListener) {
        // Removing a listener that was never added has no effect.
        relationTypeChangedListeners.remove(listener)
    }

    /**
     * 移除用户关系信息查询监听器
     *
     * @param listener 监听器
     */
    fun removeQueryUserRelationInfoListener(listener: OnQueryUserRelationInfoListener) {
        // Has no effect if the listener is absent.
        queryRelationInfoListeners.remove(listener)
    }

    /**
     * Called only after a follow or unfollow RPC reports success, with the type before and after
     * the change.
     */
    interface OnUserRelationTypeChangedListener {
        fun onUserRelationTypeChanged(
            alipayUserId: String,
            oldRelationType: FlashAppUserRelationType,
            newRelationType: FlashAppUserRelationType
        )
    }

    /**
     * Called for a successful RPC result and for the current user's cached counts. In the cached
     * case the relation type always has follow flags "N" and times 0.
     */
    interface OnQueryUserRelationInfoListener {
        fun onQueryUserRelationInfoSuccess(
            alipayUserId: String,
            relationTypeInfo: UserRelationTypeInfo,
            relationCountInfo: UserRelationCountInfo
        )
    }

    // endregion
}
