package com.pelrilia.leopard.flashApp.fragment.square

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.base.result.CommonRpcResult
import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplySaveResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.base.config.ConfigService as MobileConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareCacheDataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFeedsTopCache
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.model.convert.SquareItemDataConvert
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader
import com.pelrilia.leopard.flashApp.launcher.FlashPostDetailLauncher
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTabItem
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.square.callbacks.AdapterUpdateTask
import com.pelrilia.leopard.square.callbacks.ListAdapterUpdateTask
import com.pelrilia.leopard.square.callbacks.PlayTriggerResultFunction
import com.pelrilia.leopard.square.callbacks.PublishSuccessDismissTask
import com.pelrilia.leopard.square.callbacks.RpcErrorFunction
import com.pelrilia.leopard.square.callbacks.SquareDataRefreshTask
import com.pelrilia.leopard.square.callbacks.SquareDataSupplier
import com.pelrilia.leopard.square.callbacks.SquareKeyLoadTask
import com.pelrilia.leopard.square.callbacks.SquareListUpdateTask
import com.pelrilia.leopard.square.callbacks.SquareRpcResultHandler
import com.evdetra.account.util.LoginUtil

import java.util.UUID

@Suppress("TooManyFunctions")
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object SquareDataManager {
    @JvmField
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareDataManager")

    /** Callers and pieces reach the manager as SquareDataManager.instance and its logger as getLogger(). */
    val instance: SquareDataManager get() = this

    fun getLogger(): Logger = logger

    private const val COMMENT_PAGE_SIZE = 10

    private var lastPublishDialogTime = 0L

    private var publishCallback: ((ContentCardItemVOPB) -> Unit)? = null

    // 缓存是否启用
    private var cacheEnable = false

    /**
     * A random id is made per process and replaced by updateTrackVisitId. Preload requests use it
     * as their requestId.
     */
    private var visitId = UUID.randomUUID().toString()

    /**
     * This is evaluated once on first access, so later config changes are not seen until the
     * process restarts. A missing config value means false.
     */
    val feedsTopFlag: Boolean by lazy(SquareDataSupplier() as () -> Boolean)

    @JvmStatic
    fun checkPagedFeedEnabled(): Boolean {
        val service: Any? = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(MobileConfigService::class.java.name)
        val configForAB = (service as MobileConfigService)
            .getConfigForAB(ConfigConst.LP_FLASHAPP_SQUARE_PAGED_FEED_ENABLE, "a5053.b145492")
        val enable = configForAB?.toBoolean() ?: false
        logger.info("pagedFeedEnabled: $enable")
        return enable
    }

    /**
     * This block runs in declaration order with the properties, so logger must stay declared above
     * it. Both the config switch (default true) and the flash-feeds flag must be on. On any
     * exception, cacheEnable stays false.
     */
    init {
        try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
            val cache = configService.getConfigBoolean(ConfigConst.LP_PLAYGROUND_CACHE_ENABLE, true)
            val flashFeeds = FlashAppConfigHelper.isEnabledByDefaultOn()
            cacheEnable = cache && flashFeeds
            logger.info("cacheEnable: $cacheEnable, cache: $cache, flashFeeds: $flashFeeds")
        } catch (e: Exception) {
            logger.error("getConfigBoolean LP_FLASHAPP_SQUARE_FEEDS_USECACHE error", e)
        }
    }

    private val DEDUP_WINDOW_MILLIS = 1000L

    val trackVisitId: String
        get() = visitId

    val isCacheEnable: Boolean
        get() = cacheEnable

    fun updateTrackVisitId() {
        visitId = UUID.randomUUID().toString()
        logger.info("updateTrackVisitId, new visitId=$visitId")
    }

    // 优先使用广场列表服务提供的 visitId
    fun currentVisitId(): String {
        val squareListService = ServiceLoader.findService(
            SquareListService::class,
            ComponentScene.SCENE_PLAY_GROUND.scene
        )
        val serviceVisitId = squareListService?.visitId
        if (serviceVisitId != null && serviceVisitId.isNotEmpty()) {
            return serviceVisitId
        }
        return trackVisitId
    }

    // 从缓存读取首顶卡
    val feedsTopCardFromCache: ContentCardItemVOPB?
        get() {
            // An empty cache and a parse failure both give null.
            val cacheStr = SquareFeedsTopCache.getCache()
            if (TextUtils.isEmpty(cacheStr)) return null
            return try {
                JSON.parseObject(cacheStr, ContentCardItemVOPB::class.java)
            } catch (th: Throwable) {
                logger.error("getFeedsTopCardFromCache parse error", th)
                null
            }
        }

    // 判断首顶推荐卡的开关
    val isFeedsTopCardsEnable: Boolean
        get() {
            // The switch is read from config on every access. It defaults to true and becomes
            // false on error.
            return try {
                val enable = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                    .getConfigBoolean(ConfigConst.LP_ENABLE_FEEDS_TOP_REC, true)
                logger.info("isFeedsTopCardsEnable enable: $enable")
                enable
            } catch (e: Exception) {
                logger.error("isFeedsTopCardsEnable error", e)
                false
            }
        }

    /**
     * 广场分页 Feed 是否开启
     */
    val isFeedsTopFlagEnabled: Boolean
        get() {
            return feedsTopFlag
        }

    /**
     * The default scene is always first. LinkedHashSet keeps config order and drops repeats. For
     * example, tabs with categories a, defaultScene, b give [defaultScene, a, b]. Any parse
     * failure leaves only the categories gathered so far.
     */
    fun getTabCategoriesForPreload(): List<String> {
        val categories = LinkedHashSet<String>()
        // 始终包含默认推荐分类
        categories.add(RequestContext.defaultScene)
        try {
            val tabsConfig = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigString(ConfigConst.LP_FLASHAPP_TAB_CONFIG, FlashAppTitleBarLayout.defaultTabConfig)
            val tabsJson: String? = try {
                JSON.parseObject(tabsConfig)?.getString("tabs")
            } catch (e: Exception) {
                logger.error("getTabCategoriesForPreload parse wrapper error", e)
                ""
            }
            val tabs = JSON.parseObject(
                tabsJson,
                object : TypeReference<ArrayList<FlashAppTabItem>>() {}
            ) ?: emptyList()
            for (tab in tabs) {
                val extInfoStr = tab.extInfo ?: ""
                // Tabs with no extInfo or no category add nothing.
                if (TextUtils.isEmpty(extInfoStr)) continue
                try {
                    val extInfo = JSON.parseObject(extInfoStr)
                    val category = extInfo?.getString("category") ?: ""
                    if (!TextUtils.isEmpty(category)) {
                        categories.add(category)
                    }
                } catch (e: Exception) {
                    logger.error("getTabCategoriesForPreload parse extInfo error", e)
                }
            }
        } catch (e: Exception) {
            logger.error("getTabCategoriesForPreload error", e)
        }
        return categories.toList()
    }

    // 校验首顶卡数据是否有效
    fun isFeedsTopCardsValid(interactCardData: String?): Boolean {
        return try {
            val actionData = JSON.parseObject(interactCardData).getJSONObject("actionData") ?: return false
            val itemList: JSONArray? = actionData.getJSONArray("itemList")
            val appActionUrl = actionData.getString("appActionUrl") ?: ""
            logger.info("isFeedsTopCardsValid itemList size: ${itemList?.size}, appActionUrl: $appActionUrl")
            if ((itemList == null || itemList.isEmpty()) && TextUtils.isEmpty(appActionUrl)) {
                logger.info("isFeedsTopCardsValid itemList is empty")
                false
            } else {
                logger.info("isFeedsTopCardsValid itemList size: ${itemList?.size}")
                true
            }
        } catch (e: Throwable) {
            logger.error("isFeedsTopCardsValid error", e)
            false
        }
    }

    /**
     * Items are compared position by position on title, item type and isSameItem. When a pair
     * matches, applyFrom copies the new item's fields onto the old item in place. Items before the
     * first mismatch have therefore already been updated when false is returned.
     */
    fun isSameData(newData: ArrayList<Any?>, adapter: MultiTypeAdapter?): Boolean {
        val oldData: List<Any?> = adapter?.getData() ?: mutableListOf()
        // A size difference means the lists differ, for example 10 old items against 11 new ones.
        // No per-item comparison or applyFrom is done in that case.
        if (oldData.size != newData.size) {
            logger.info("isSameData, size not same return false")
            return false
        }
        try {
            newData.forEachIndexed { index, o ->
                val renderItem = o as DataItem
                val oldItem = oldData[index] ?: let {
                    logger.info("isSameData, renderItem is null return false")
                    return false
                }
                if (!TextUtils.equals(renderItem.getTitle(), (oldItem as DataItem).getTitle())) {
                    logger.info("isSameData, contentId not same return false")
                    return false
                }
                if (!TextUtils.equals(renderItem.getItemType(), oldItem.getItemType())) {
                    logger.info("isSameData, type not same return false")
                    return false
                }
                val same = (oldItem as? DataItem)?.isSameItem(renderItem)
                if (same == false) {
                    logger.info("isSameData, not same: ${renderItem.getTitle()}, diff")
                    return false
                } else {
                    (oldItem as? DataItem)?.applyFrom(renderItem)
                    logger.info("isSameData, same: ${renderItem.getTitle()}, skip")
                }
            }
        } catch (e: Exception) {
            logger.error("isSameDataWithMergeSpmInfo error", e)
        }
        return true
    }

    fun preLoadData(warmupWebView: Boolean = true) {
        try {
            logger.info("preLoadData, warmupWebView=$warmupWebView")
            // Guests and a disabled cache get no preloading at all.
            if (AccountManagerService.isGuestMode) {
                logger.info("preLoadData, isGuestMode return")
                return
            }

            if (!cacheEnable) {
                logger.info("preLoadData, cacheEnable is false return")
                return
            }

            // 主 Tab（默认推荐类）预加载
            requestPreloadDataByCategory(RequestContext.defaultScene, warmupWebView)
            // 仅当开关开启时，额外预加载其他 Tab；否则仅预加载第二个 Tab
            val otherTabPreloadEnable = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean("LP_FLASH_OTHER_TAB_PRE_LOAD_ENABLE", false)
            logger.info("preLoadData, LP_FLASH_OTHER_TAB_PRE_LOAD_ENABLE enable: $otherTabPreloadEnable")
            // With this switch on, every non-default category whose cache is empty is preloaded,
            // with no expiry check. With it off, only the second tab is considered.
            if (otherTabPreloadEnable) {
                val tabCategories = getTabCategoriesForPreload()
                tabCategories.forEach { category ->
                    if (TextUtils.equals(category, RequestContext.defaultScene)) return@forEach
                    if (TextUtils.isEmpty(SquareFirstPageCache.getFirstPageCache(category))) {
                        requestPreloadDataByCategory(category, warmupWebView)
                    } else {
                        logger.info("preLoadData, cache is not empty for category=$category, skip")
                    }
                }
            } else {
                preloadSecondTabIfEnabled(warmupWebView)
            }
        } catch (e: Exception) {
            logger.error("preLoadData error", e)
        }
    }

    private fun requestPreloadDataByCategory(category: String, warmupWebView: Boolean) {
        logger.info("requestPreloadDataByCategory, category=$category, warmupWebView=$warmupWebView")
        // 为指定 category 构造简化版 RequestContext
        val context = RequestContext().apply {
            hasMore = true
            sourceId = UUID.randomUUID().toString()
            sceneId = category
            requestId = visitId
        }

        // 预加载仅用于预热与缓存更新，不进入列表渲染
        SquareDataRepository.request(context, object : DataRepository.DataListener {
            // Prefetch runs even for failed results. It stops by itself on an empty list.
            override fun onDataResult(dataResult: DataResult) {
                if (dataResult.success) {
                    tryCacheData(dataResult)
                }
                logger.info(
                    "preLoadData, request category=$category skip render, dataResult.finished: ${dataResult.finished}"
                )
                prefetchFirstPage(dataResult, warmupWebView)
            }
        })
    }

    /**
     * Only the first item's templateData is used. Both mainScript and packageUrl must be present
     * before anything is fetched.
     */
    private fun prefetchFirstPage(dataResult: DataResult, warmupWebView: Boolean) {
        if (dataResult.list.size == 0) {
            logger.info("preLoadData, data is empty return")
            return
        }
        // 进行预下载逻辑
        val templateData: String?
        if (dataResult.list[0] is ContentCardItemVOPB) {
            templateData =
                (dataResult.list[0] as ContentCardItemVOPB).templateData
        } else if (dataResult.list[0] is JSONObject) {
            templateData = (dataResult.list[0] as JSONObject).getString("templateData")
        } else {
            templateData = ""
        }

        if (TextUtils.isEmpty(templateData)) {
            logger.info("preLoadData, templateData is empty return")
            return
        }
        try {
            val templateDataJson = JSON.parseObject(templateData)
            val appShellUrl = templateDataJson.getString("mainScript") ?: ""
            val targetUrl = templateDataJson.getString("packageUrl") ?: ""
            if (appShellUrl.isEmpty() || targetUrl.isEmpty()) {
                logger.info("preLoadData, appShellUrl or targetUrl is empty")
                return
            }
            logger.info("prefetchV2, appShellUrl: $appShellUrl, targetUrl: $targetUrl")
            FlashAppLoader.prefetchInBackground(
                app(),
                appShellUrl, targetUrl, warmupWebView
            )
        } catch (e: Exception) {
            logger.error("preLoadData error", e)
        }
    }

    private fun preloadSecondTabIfEnabled(warmupWebView: Boolean) {
        // 开关：默认开启
        val enable = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
            .getConfigBoolean("LP_FLASH_SECOND_TAB_PRE_LOAD_ENABLE", true)
        logger.info("preloadSecondTabIfEnabled, enable=$enable")
        if (!enable) return

        val tabCategories = getTabCategoriesForPreload()
        logger.info("preloadSecondTabIfEnabled, tabs=$tabCategories")
        if (tabCategories.size < 2) {
            logger.info("preloadSecondTabIfEnabled, categories size < 2, skip")
            return
        }
        // Index 0 is always the default scene, so index 1 is the first other configured category.
        val secondCategory = tabCategories[1]
        logger.info("preloadSecondTabIfEnabled, secondTab category=$secondCategory")
        if (TextUtils.equals(secondCategory, RequestContext.defaultScene)) {
            logger.info("preloadSecondTabIfEnabled, secondCategory is common, skip")
            return
        }
        // 检查缓存是否有内容且在有效期内
        val currentCache = SquareFirstPageCache.getFirstPageCache(secondCategory)
        // An expired entry is emptied before the new request. A failed preload then leaves no
        // cache for this category rather than an expired one.
        if (!TextUtils.isEmpty(currentCache)) {
            val isWithinExpiry = SquareFirstPageCache.isCacheWithinExpiry(secondCategory)
            if (isWithinExpiry) {
                logger.info("preloadSecondTabIfEnabled, cache within expiry for category=$secondCategory, skip")
                return
            } else {
                logger.info("preloadSecondTabIfEnabled, cache expired for category=$secondCategory, clearing and re-preload")
                SquareFirstPageCache.emptyCache(secondCategory)
            }
        }
        // 发起预加载
        requestPreloadDataByCategory(secondCategory, warmupWebView)
    }

    fun preLoadFeedsTop() {
        try {
            if (AccountManagerService.isGuestMode) {
                logger.info("preLoadFeedsTop, isGuestMode return")
                return
            }
            val enable = isFeedsTopCardsEnable
            logger.info("preLoadFeedsTop enable: $enable")
            if (!enable) {
                logger.info("preLoadFeedsTop enable is false return")
                return
            }
            val entries: MutableList<EntryStringString> = ArrayList()
            // A missing oaid sends an empty deviceId rather than omitting the entry.
            val oaid = LoginUtil.getSecurityExtInfo().get("oaid")
            entries.add(buildEntry("deviceId", oaid ?: ""))

            // Tag 1 of the map carries the entry list, and each entry holds the key in tag 1 and
            // the value in tag 2.
            val contextArgs0 = MapStringString().apply { fillTagValue(1, entries) }
            Rpc.recommendHotRanking().assembleReq(contextArgs0).request2(resultCallback<ContentRecResultPB> { t ->
                    // The card's templateData is the feeds-top JSON (actionData.itemList / appActionUrl).
                    t.map { it.contentCardList?.firstOrNull()?.templateData ?: "" }.onSuccess { result ->
                        logger.info("preLoadFeedsTop send result: $result")
                        // Images are preloaded only for a card that passes isFeedsTopCardsValid.
                        if (isFeedsTopCardsValid(result)) {
                            preLoadFeedsTopImage(result)
                        }
                    }.onFailure { error ->
                        logger.error("preLoadFeedsTop error: $error")
                    }
            })
        } catch (e: Exception) {
            logger.error("preLoadFeedsTop error", e)
        }
    }

    fun preLoadFeedsTopImage(interactCardData: String?) {
        if (!(ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean("LP_FEEDS_TOP_IMAGE_PRELOAD", true)) {
            logger.info("preDownloadFeedsTopImage imagePreloadConfig is false return")
            return
        }
        try {
            val root = JSON.parseObject(interactCardData)
            val actionData = root.getJSONObject("actionData")
            if (actionData == null) {
                logger.info("preDownloadFeedsTopImage actionData is null")
                return
            }

            val itemList: JSONArray? = actionData.getJSONArray("itemList")
            // This check is stricter than isFeedsTopCardsValid. A card with only appActionUrl
            // preloads no images.
            if (itemList.isNullOrEmpty()) {
                logger.info("preDownloadFeedsTopImage itemList is empty")
                return
            }

            val urls = ArrayList<String>()
            // 添加renderData中的图片URL
            val renderData = root.getJSONObject("renderData")
            renderData?.let {
                val foldLightImageUrl = it.getString("foldLightImageUrl") ?: ""
                val foldDarkImageUrl = it.getString("foldDarkImageUrl") ?: ""
                val lightBgImageUrl = it.getString("lightBgImageUrl") ?: ""
                val darkBgImageUrl = it.getString("darkBgImageUrl") ?: ""
                if (foldDarkImageUrl.isNotEmpty()) urls.add(foldDarkImageUrl)
                if (darkBgImageUrl.isNotEmpty()) urls.add(darkBgImageUrl)
                if (foldLightImageUrl.isNotEmpty()) urls.add(foldLightImageUrl)
                if (lightBgImageUrl.isNotEmpty()) urls.add(lightBgImageUrl)
            }
            // Dark variants are queued before light ones. Non-object entries are skipped.
            itemList.forEach { entry ->
                val item = entry as? JSONObject ?: return@forEach
                val lightIcon = item.getString("lightIcon") ?: ""
                val darkIcon = item.getString("darkIcon") ?: ""
                if (darkIcon.isNotEmpty()) {
                    urls.add(darkIcon)
                }
                if (lightIcon.isNotEmpty()) {
                    urls.add(lightIcon)
                }
            }
            if (urls.isNotEmpty()) {
                logger.info("preDownloadFeedsTopImage preload images size: ${urls.size}")
                val executor = ServiceLoader.findGlobalService(TaskExecutor::class) as TaskExecutor
                // Each URL is loaded in its own IO task. Repeated URLs are not merged.
                urls.forEach { url ->
                    executor.with(TaskType.IO).execute(SquareKeyLoadTask(url))
                }
            }
        } catch (e: Throwable) {
            logger.error("preDownloadFeedsTopImage error", e)
        }
    }

    // 将首顶卡插入到首位
    fun prependFeedsTopIfNeeded(dataResult: DataResult) {
        try {
            if (!isFeedsTopCardsEnable) {
                logger.info("prependFeedsTopIfNeeded enable is false return")
                return
            }
            val topCard = feedsTopCardFromCache
            if (topCard == null) {
                logger.info("prependFeedsTopIfNeeded topCard is null return")
                return
            }
            val first = dataResult.list.firstOrNull()
            // ifEmpty turns an empty contentId into null. This stops two cards with empty ids from
            // being treated as the same card.
            val topContentId = (first as? ContentCardItemVOPB)?.contentId?.ifEmpty { null }
            // Nothing is added when the first item already is the cached top card, so the card
            // never appears twice.
            if (!topContentId.isNullOrEmpty() && TextUtils.equals(
                    (first as? ContentCardItemVOPB)?.contentId,
                    topCard.contentId
                )
            ) {
                logger.info("prependFeedsTopIfNeeded skip, same contentId: ${topCard.contentId}")
                return
            }
            logger.info("prependFeedsTopIfNeeded prepend, contentId: ${topCard.contentId}")
            dataResult.list.add(0, topCard)
            // success is forced to true, so a page whose only item is the top card still counts as
            // a successful result.
            dataResult.success = true
        } catch (e: Exception) {
            logger.error("prependFeedsTopIfNeeded error", e)
        }
    }

    /**
     * A result is stored only when it is flagged fromCache, not finished, not cancelled,
     * successful and non-empty. A new DataResult is built so the caller's list is never changed.
     */
    fun tryCacheData(dataResult: DataResult) {
        if (!dataResult.fromCache) return
        if (dataResult.finished) return
        if (dataResult.cancelled) {
            logger.info("tryCacheData, skip cache first render data")
            return
        }
        if (!dataResult.success) {
            logger.info("tryCacheData, dataResult not success return")
            return
        }
        if (dataResult.list.isEmpty()) {
            logger.info("tryCacheData, data is empty return")
            return
        }
        val dataResultCopy = DataResult()
        dataResultCopy.request = dataResult.request
        dataResultCopy.finished = dataResult.finished
        dataResultCopy.fromCache = dataResult.fromCache
        dataResultCopy.errorCode = dataResult.errorCode
        dataResultCopy.message = dataResult.message
        dataResultCopy.success = dataResult.success
        dataResultCopy.hasMore = dataResult.hasMore
        dataResultCopy.tip = dataResult.tip
        dataResultCopy.params = dataResult.params
        val itemList = ArrayList<Any?>()
        // Only ContentCardItemVOPB items are kept, and only when their templateId is whitelisted
        // and is not the default template. For example, [whitelisted card, JSONObject,
        // default-template card] is stored as [whitelisted card]. If every item is dropped, an
        // empty list is still written.
        for (dataItem in dataResult.list) {
            if (dataItem !is ContentCardItemVOPB) {
                logger.info("tryCacheData, skip non ContentCardItemVOPB item")
                continue
            }
            if (SquareDataHelper.templateWhitelist.contains(dataItem.templateId) && dataItem.templateId != SquareDataHelper.getDefaultTemplateId()) {
                itemList.add(dataItem)
            }
        }
        dataResultCopy.list = itemList
        val resultJson = JsonUtil.toJson(dataResultCopy)
        logger.info("tryCacheData, cache data: $resultJson")
        // The cache is keyed by the request's sceneId, so each tab category keeps its own first
        // page.
        SquareFirstPageCache.setFirstPageCache(resultJson, dataResult.request.sceneId)
    }

    /**
     * The response is only cached, and nothing is rendered from it.
     */
    fun requestNetworkForCacheUpdate(param: RequestContext) {
        try {
            // 首页默认分类时预加载首顶卡
            if (param.hasMore && shouldHandleFeedsTop(param)) {
                preLoadFeedsTop()
            }
            SquareDataRepository.request(param, object : DataRepository.DataListener {
                override fun onDataResult(dataResult: DataResult) {
                    logger.info("requestNetworkForUpdate, dataResult.finished: ${dataResult.finished}")
                    tryCacheData(dataResult)
                }
            })
        } catch (e: Exception) {
            logger.error("requestNetworkForCacheUpdate error", e)
        }
    }

    fun requestData(
        param: RequestContext,
        call: DataRepository.DataListener
    ) {
        try {
            val enableFirstCache = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean(ConfigConst.LP_SQUARE_CACHE_FIRST_RENDER, true)
            val isFristCackke = SquareFirstPageCache.isCacheWithinExpiry(param.sceneId)
            // The cache-first path needs all five conditions: first page, cache enabled, not yet
            // loaded, the first-render switch on, and an unexpired cache for this sceneId. If any
            // one is false, the request goes down the normal path.
            val isFirstLoad = param.hasMore && cacheEnable && !param.loaded && enableFirstCache && isFristCackke
            logger.info(
                "requestData, isFirstPage: ${param.hasMore}, cacheEnable: $cacheEnable, isRefresh: ${param.loaded}, " +
                        "enableFirstCache: $enableFirstCache, cacheNotExpired: $isFristCackke, isFirstLoad: $isFirstLoad"
            )
            // Requests that carry a channel or extra value never use the cache-first path, even on
            // first load.
            if (isFirstLoad &&
                TextUtils.isEmpty(param.channel) &&
                TextUtils.isEmpty(param.extra)
            ) {
                // 缓存首屏优先逻辑：先加载缓存，再请求网络
                SquareCacheDataRepository.loadData(param, object : DataRepository.DataListener {
                    override fun onDataResult(dataResult: DataResult) {
                        logger.info(
                            "requestData, fromCache: ${dataResult.fromCache}, finished: ${dataResult.finished}"
                        )
                        // 缓存数据回调
                        call.onDataResult(dataResult)
                        // 缓存加载完成后再请求网络
                        if (dataResult.fromCache && !dataResult.finished) {
                            requestNetworkForCacheUpdate(param)
                        }
                    }
                })
                return
            }
            // 普通场景（非首屏或首屏未启用缓存）
            requestNormalData(param, call)
        } catch (e: Exception) {
            logger.error("requestData error", e)
        }
    }

    fun shouldHandleFeedsTop(param: RequestContext): Boolean {
        val sceneId = param.sceneId
        // 只在默认推荐分类时处理
        val shouldHandle = TextUtils.equals(sceneId, RequestContext.defaultScene)
        if (!shouldHandle) {
            logger.info("shouldHandleFeedsTop skip, category=$sceneId")
            return shouldHandle
        }
        logger.info("shouldHandleFeedsTop, true, category=$sceneId")
        return shouldHandle
    }

    private fun requestNormalData(
        param: RequestContext,
        call: DataRepository.DataListener
    ) {
        // 首页默认分类时预加载首顶卡
        if (param.hasMore && shouldHandleFeedsTop(param)) {
            preLoadFeedsTop()
        }

        // On a first-page load with cache enabled, both the cache read and the network request
        // start. call can therefore receive two results for one request.
        val isFirstPageLoad = param.hasMore && cacheEnable && !param.loaded
        if (isFirstPageLoad) {
            SquareCacheDataRepository.loadData(param, object : DataRepository.DataListener {
                override fun onDataResult(dataResult: DataResult) {
                    call.onDataResult(dataResult)
                }
            })
        }
        SquareDataRepository.request(param, object : DataRepository.DataListener {
            override fun onDataResult(dataResult: DataResult) {
                logger.info(
                    "requestData, fromCache: ${dataResult.fromCache}, " +
                            "finished: ${dataResult.finished}, " +
                            "errorCode: ${dataResult.errorCode}"
                )
                // 第一页插入首顶
                if (param.hasMore && shouldHandleFeedsTop(param)) {
                    prependFeedsTopIfNeeded(dataResult)
                }
                call.onDataResult(dataResult)
                // tryCacheData runs after the callback and stores nothing unless the result is
                // flagged fromCache.
                tryCacheData(dataResult)
            }
        })
    }

    private fun putIfNotEmpty(target: JSONObject, key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            target.put(key, value)
        }
    }

    /**
     * data_from is marked only on an existing spmInfo. Unlike supplementPublishSpmInfo, no spmInfo
     * is created here.
     */
    private fun supplementPublishSpmInfoDataFrom(publishCard: ContentCardItemVOPB, dataResult: DataResult) {
        // 补充spmInfo
        val templateData = publishCard.templateData ?: ""
        if (templateData.isEmpty()) {
            logger.info("supplementPublishSpmInfoDataFrom, templateData is empty")
            return
        }
        try {
            val root = JSON.parseObject(templateData) ?: return
            val spmInfo = root.getJSONObject("spmInfo")
            if (spmInfo == null) {
                logger.info("supplementPublishSpmInfoDataFrom, spmInfo is null")
                return
            }
            spmInfo.put("data_from", "user_publish")
            root.put("spmInfo", spmInfo)
            publishCard.templateData = root.toJSONString()
            logger.info("supplementPublishSpmInfoDataFrom, data_from: user_publish")
        } catch (e: Exception) {
            logger.error("supplementPublishSpmInfoDataFrom error", e)
        }
    }

    fun toQuerySquareReply(
        toReplyId: String,
        lastReplyId: String,
        contentId: String,
        pageSize: Int,
        params: HashMap<String, String>?,
        call: (Any?) -> Unit
    ) {
        logger.info(
            "toQuerySquareReply, toReplyId: $toReplyId, lastReplyId: $lastReplyId, contentId: $contentId, pageSize: $pageSize"
        )
        // A pageSize below 1 falls back to COMMENT_PAGE_SIZE, so 0 becomes 10.
        val size = if (pageSize < 1) COMMENT_PAGE_SIZE else pageSize
        // On an empty toReplyId or contentId, call is never invoked.
        if (TextUtils.isEmpty(toReplyId)) {
            logger.info("toQuerySquareReply, toReplyId is empty return")
            return
        }
        if (TextUtils.isEmpty(contentId)) {
            logger.info("toQuerySquareReply, contentId is empty return")
            return
        }
        Rpc.squareReplyQuery().assembleReq(toReplyId, lastReplyId, "", contentId, size, null)
            .request2(resultCallback<ReplyQueryResultPB> { result ->
                    result.onSuccess { pb ->
                        call(convertToReplyQueryResult(pb, contentId))
                    }.onFailure { error ->
                        call(error)
                    }
            })
    }

    /** The comment list's form of toQuerySquareReply: the page of replies, or null when the request failed. */
    fun querySquareReply(toReplyId: String, lastReplyId: String, contentId: String, pageSize: Int,
                         params: HashMap<String, String>?, call: (UserReplyResult?) -> Unit) =
        toQuerySquareReply(toReplyId, lastReplyId, contentId, pageSize, params) { call(it as? UserReplyResult) }

    /** The comment list's form of toQuerySquareComment: the page of comments, or null when the request failed. */
    fun querySquareComment(lastReplyId: String, contentId: String, pageSize: Int,
                           params: HashMap<String, String>?, call: (UserCommentResult?) -> Unit) =
        toQuerySquareComment(lastReplyId, contentId, pageSize, params) { call(it as? UserCommentResult) }

    fun toQuerySquareComment(
        lastReplyId: String,
        contentId: String,
        pageSize: Int,
        params: HashMap<String, String>? = null,
        call: (Any?) -> Unit
    ) {
        logger.info("toQuerySquareComment, lastReplyId: $lastReplyId, contentId: $contentId, pageSize: $pageSize")
        val size = if (pageSize < 1) COMMENT_PAGE_SIZE else pageSize
        // This passes an empty toReplyId, whereas toQuerySquareReply requires a non-empty one.
        Rpc.squareReplyQuery().assembleReq("", lastReplyId, "", contentId, size, null)
            .request2(resultCallback<ReplyQueryResultPB> { result ->
                    result.onSuccess { pb ->
                        logger.info("toQuerySquareComment success")
                        call(convertToCommentQueryResult(pb, contentId))
                    }.onFailure { error ->
                        logger.info("toQuerySquareComment error, code: ${error}, errorMsg: $error")
                        call(error)
                    }
            })
    }

    fun shareCallback(
        publishCard: ContentCardItemVOPB?,
        shareFrom: LeopardShareFrom = LeopardShareFrom.PUBSUC
    ) {
        // Sharing stops whenever checkAndLogin returns true.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) return

        // 从发布卡中提取 templateData
        val templateData: String? = publishCard?.templateData
        if (publishCard == null || templateData.isNullOrEmpty()) {
            logger.error("doShare, templateData is empty")
            return
        }

        val paramMap = HashMap<String, String>()
        try {
            val cardData = JSON.parseObject(templateData)
            logger.debug("doShare, templateData=$templateData")

            // 基础字段
            val instanceId = cardData.getString("instanceId") ?: ""
            // Without an instanceId, no share panel is shown.
            if (instanceId.isEmpty()) {
                logger.debug("doShare, instanceId is empty")
                return
            }
            val postContent = publishCard.contentId
            paramMap["contentId"] = postContent ?: ""

            paramMap["appName"] = cardData.getString("appName") ?: ""
            paramMap["postTitle"] = cardData.getString("title") ?: ""
            paramMap["instanceId"] = instanceId
            paramMap["appDesc"] = cardData.getString("appDesc") ?: ""
            paramMap["summary"] = cardData.getString("summary") ?: ""
            val coverImage = cardData.getJSONObject("coverImage")
            paramMap["coverImageUrl"] = if (coverImage != null) {
                coverImage.getString("imageUrl") ?: ""
            } else {
                ""
            }
            paramMap["isFlashApp"] = "false"

            val createTime = cardData.getLong("createTime") ?: 0L
            paramMap["createTime"] = createTime.toString()

            // originAuthor 提取或使用当前用户兜底
            val originAuthor = cardData.getJSONObject("originAuthor")
            // When the card has no originAuthor, the current user's profile fills the author
            // fields.
            if (originAuthor != null) {
                paramMap["nickname"] = originAuthor.getString("nickName") ?: ""
                paramMap["avatarUrl"] = originAuthor.getString("avatar") ?: ""
                paramMap["alipayUserId"] = originAuthor.getString("alipayUserId") ?: ""
            } else {
                val userProfile = AccountManagerService.getUserProfile()
                paramMap["nickname"] = userProfile.nickname ?: ""
                paramMap["avatarUrl"] = userProfile.avatar ?: ""
                paramMap["alipayUserId"] = AccountManagerService.getAlipayUserId() ?: ""
            }

            logger.debug("doShare, instanceId=$instanceId, appName=${paramMap["appName"]}")
        } catch (e: Exception) {
            logger.error("doShare, parse templateData error", e)
            return
        }

        // 获取当前顶部 Activity（要求为 FragmentActivity）
        val topActivity = ActivityHelper.getTopActivity()
        // The share panel needs a FragmentActivity. Any other top activity, or none, ends the
        // share silently.
        val activity = topActivity as? FragmentActivity ?: run {
            // 如果没有合适的 Activity 来展示分享面板，则直接返回
            return
        }

        // 创建 Flash 元数据并通过 SharePanelFacade 显示分享面板
        val metadata = FlashMetadataHelper.createCompetitionMetadata()
        SharePanelFacade.showSharePanel(
            activity,
            appMap = paramMap,
            metaData = metadata,
            shareOriginal = LeopardShareOriginal.FLASH_APP_PUBLISH,
            shareFrom = shareFrom,
            format = LeopardShareFormat.POST
        )
    }

    fun toCommentReply(
        toReplyId: String,
        toUserId: String?,
        contentId: String,
        replyContent: String,
        call: (Boolean, ReplyInfoVOPB?) -> Unit
    ) {
        // Empty contentId or replyContent returns without calling call.
        if (TextUtils.isEmpty(contentId)) {
            logger.info("toCommentReply, contentId is empty return")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            logger.info("toCommentReply, replyContent is empty return")
            return
        }

        Rpc.squareReply().assembleReq(toReplyId, toUserId, contentId, replyContent)
            .request2(resultCallback<ReplySaveResultPB> { result ->
                    result.onSuccess {
                        logger.info("toCommentReply success")
                        call(true, it.replyInfo)
                    }.onFailure {
                        logger.info("toCommentReply error")
                        call(false, null)
                    }
            })
    }

    fun toCommentReplyDelete(
        replyId: String,
        contentId: String,
        result: SquareRpcResult?
    ) {
        if (TextUtils.isEmpty(replyId)) {
            logger.info("toPraise, replyId is empty return")
            return
        }
        Rpc.commentReplyDelete().assembleReq(replyId, contentId, null)
            .request2(resultCallback<ReplyDeleteResultPB> { rpcResult ->
                    rpcResult.onSuccess {
                        logger.info("onResult, success: ${it}")
                        result?.onResult(true)
                    }.onFailure {
                        logger.info("onResult error: $it")
                        result?.onResult(false)
                    }
            })
    }

    fun toQuerySquareCommentAndTop(
        lastReplyId: String,
        topReplyId: String,
        contentId: String,
        pageSize: Int,
        params: HashMap<String, String>? = null,
        call: (Any?) -> Unit
    ) {
        logger.info("toQuerySquareCommentAndTop, lastReplyId: $lastReplyId, contentId: $contentId, pageSize: $pageSize")
        val size = if (pageSize < 1) COMMENT_PAGE_SIZE else pageSize
        // 支持置顶回复
        Rpc.squareReplyQuery().assembleReq("", lastReplyId, topReplyId, contentId, size, null)
            .request2(resultCallback<ReplyQueryResultPB> { result ->
                    result.onSuccess {
                        logger.info("toQuerySquareCommentAndTop success")
                        call(convertToCommentQueryResult(it, contentId))
                    }.onFailure {
                        logger.info("toQuerySquareCommentAndTop error, code: $it, errorMsg: $it")
                        call(it)
                    }
            })
    }

    /**
     * Praise toggled this way passes no Context.
     */
    fun togglePraise(cancel: Boolean, contentId: String, result: SquareRpcResult?) {
        toPraise(null, cancel, contentId, result)
    }

    fun toPraise(context: Context?, cancel: Boolean, contentId: String, result: SquareRpcResult?) {
        FlashAppPraiseDataCenter.toPraise(context, cancel, contentId, SquareRpcResultHandler(result) as (Boolean) -> Unit)
    }

    /**
     * A share click opens the post detail. A view-record click only logs.
     */
    private fun doShowPublishSuccessDialog(publishCard: ContentCardItemVOPB, isEnrolled: Boolean) {
        showPublishSuccessDialog(
            isEnrolled,
            object : PublishSuccessDialog.OnShareClick {
                override fun onShare() {
                    logger.info("showPublishSuccessDialog, share click, isEnrolled=$isEnrolled")
                    jumpToPostDetailAndShare(publishCard)
                }
            },
            object : PublishSuccessDialog.OnViewRecordClick {
                override fun onViewRecord() {
                    logger.info("showPublishSuccessDialog, view record click")
                }
            }
        )
    }

    fun showPublishSuccessDialog(
        isEnrolled: Boolean,
        onShareClick: PublishSuccessDialog.OnShareClick?,
        onViewRecordClick: PublishSuccessDialog.OnViewRecordClick?
    ) {
        logger.info("showPublishSuccessDialog, isEnrolled=$isEnrolled")
        // The exposure is logged before the dialog is built, with registration set to "true" or
        // "false".
        LPSpmUtil.expose(
            "a5053.b170802.c476908",
            mapOf(
                "registration" to isEnrolled.toString()
            )
        )
        val dialog = PublishSuccessDialog().apply {
            this.isEnrolled = isEnrolled
            this.onShareClick = onShareClick
            this.onViewRecordClick = onViewRecordClick
        }
        // The dialog is shown 300 ms after this call rather than at once.
        UiHandler.postDelayed(PublishSuccessDismissTask(dialog), 300L)
    }

    /**
     * Each top-level reply becomes a section and its sub-replies become items. Missing fields
     * become empty strings or 0.
     */
    fun convertToCommentQueryResult(result: ReplyQueryResultPB, contentId: String): UserCommentResult {
        val commentResult = UserCommentResult()
        commentResult.success = result.hasMore ?: false
        commentResult.count = result.replyCount ?: 0
        val extInfo = result.extInfo
        commentResult.extras = if (extInfo == null) MapString() else ExtInfoHelper.convertSquareMapString(extInfo)

        result.replyList?.forEach { reply ->
            val section = UserCommentSection()
            section.contentId = contentId
            section.position = reply.subReplyCount ?: 0
            val subList = reply.subReplyList ?: ArrayList()
            // 子回复总数大于已返回数量时还有更多子回复
            section.loaded = section.position > subList.size
            section.replyId = reply.replyId ?: ""
            section.content = reply.content ?: ""
            section.avatar = reply.userInfo?.avatar ?: ""
            section.nickName = reply.userInfo?.nickName ?: ""
            section.gender = reply.userInfo?.gender ?: ""

            try {
                // 基于 MapString 的结构解析（entries: key/value）
                val originAuthorExtInfoJson = JSON.parseObject(JsonUtil.toJson(reply.userInfo?.extInfo)) ?: JSONObject()
                val entries = originAuthorExtInfoJson.getJSONArray("entries") ?: JSONArray()
                entries.forEach { item ->
                    if (item is JSONObject) {
                        val key = item.getString("key") ?: ""
                        val value = item.getString("value") ?: ""
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            section.extInfo.entries.add(MapStringEntity(key, value))
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("parse originAuthor extInfo error", e)
            }
            // foldDisplay is true only when a foldDisplayFlag entry has the value exactly "Y".
            section.foldDisplay = reply.extInfo?.entries?.any { it.key == "foldDisplayFlag" && it.value == "Y" } ?: false

            section.userId = reply.userInfo?.userId ?: ""
            section.alipayUserId = reply.userInfo?.alipayUserId ?: ""
            section.ipLocation = reply.ipLocation ?: ""
            section.timestamp = reply.createTime ?: 0L
            // 回复
            section.toUserAvatar = reply.toUserInfo?.avatar ?: ""
            section.toUserNickName = reply.toUserInfo?.nickName ?: ""
            section.toUserId = reply.toUserInfo?.userId ?: ""
            section.toAlipayUserId = reply.toUserInfo?.alipayUserId ?: ""
            // The account id is read once per section and reused for its sub-replies.
            val myUid = AccountManagerService.getAlipayUserId()
            section.isSelf = TextUtils.equals(section.alipayUserId, myUid)
            for (subReply in subList) {
                val item = UserCommentItem()
                item.contentId = contentId
                item.replyId = subReply.replyId ?: ""
                item.content = subReply.content ?: ""
                item.toReplyId = subReply.toReplyId ?: ""
                item.avatar = subReply.userInfo?.avatar ?: ""
                item.nickName = subReply.userInfo?.nickName ?: ""
                item.gender = subReply.userInfo?.gender ?: ""
                try {
                    // 解析 originAuthor 的 extInfo（基于 MapString 的 entries: key/value）
                    val originExtInfoJson = JSON.parseObject(JsonUtil.toJson(subReply.userInfo?.extInfo)) ?: JSONObject()
                    val entries = originExtInfoJson.getJSONArray("entries") ?: JSONArray()
                    entries.forEach { entry ->
                        if (entry is JSONObject) {
                            val key = entry.getString("key") ?: ""
                            val value = entry.getString("value") ?: ""
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                item.extInfo.entries.add(MapStringEntity(key, value))
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger.error("parse originAuthor extInfo error", e)
                }
                item.foldDisplay = subReply.extInfo?.entries?.any { it.key == "foldDisplayFlag" && it.value == "Y" } ?: false

                item.userId = subReply.userInfo?.userId ?: ""
                item.alipayUserId = subReply.userInfo?.alipayUserId ?: ""
                if (TextUtils.isEmpty(myUid)) logger.error("convertToCommentQueryResult, myUid is empty")
                // 回复
                item.toUserAvatar = subReply.toUserInfo?.avatar ?: ""
                item.toUserNickName = subReply.toUserInfo?.nickName ?: ""
                item.toUserId = subReply.toUserInfo?.userId ?: ""
                item.toAlipayUserId = subReply.toUserInfo?.alipayUserId ?: ""
                item.isSelf = TextUtils.equals(item.alipayUserId, myUid)

                item.ipLocation = subReply.ipLocation ?: ""
                item.timestamp = subReply.createTime ?: 0L
                section.subReplies.add(item)
            }
            commentResult.items.add(section)
        }

        // isLast is set only when hasMore is not true, which includes null, and at least one
        // section exists.
        if (result.hasMore != true && commentResult.sections.isNotEmpty()) {
            // 没有更多时标记最后一条
            commentResult.sections.last().isLast = true
        }
        return commentResult
    }

    fun convertToReplyQueryResult(result: ReplyQueryResultPB, contentId: String): UserReplyResult {
        val replyResult = UserReplyResult()
        replyResult.success = result.hasMore ?: false
        replyResult.count = result.replyCount ?: 0
        val extInfo = result.extInfo
        replyResult.extras = if (extInfo == null) MapString() else ExtInfoHelper.convertSquareMapString(extInfo)
        result.replyList?.forEach { replyInfoPB ->
            val item = UserCommentItem()
            item.contentId = contentId
            item.replyId = replyInfoPB.replyId ?: ""
            item.content = replyInfoPB.content ?: ""
            item.toReplyId = replyInfoPB.toReplyId ?: ""
            item.avatar = replyInfoPB.userInfo?.avatar ?: ""
            item.nickName = replyInfoPB.userInfo?.nickName ?: ""
            item.userId = replyInfoPB.userInfo?.userId ?: ""
            item.alipayUserId = replyInfoPB.userInfo?.alipayUserId ?: ""
            val myUid = AccountManagerService.getAlipayUserId()
            if (TextUtils.isEmpty(myUid)) logger.error("convertToReplyQueryResult, myUid is empty")
            // 评论增加回复用户信息
            item.toUserAvatar = replyInfoPB.toUserInfo?.avatar ?: ""
            item.toUserNickName = replyInfoPB.toUserInfo?.nickName ?: ""
            item.toUserId = replyInfoPB.toUserInfo?.userId ?: ""
            item.toAlipayUserId = replyInfoPB.toUserInfo?.alipayUserId ?: ""

            item.isSelf = TextUtils.equals(item.alipayUserId, myUid)
            item.ipLocation = replyInfoPB.ipLocation ?: ""
            item.timestamp = replyInfoPB.createTime ?: 0L
            replyResult.items.add(item)
        }
        return replyResult
    }

    /**
     * svipMemberFlag and signature overwrite any entries with the same key in the input map. Empty
     * keys are dropped.
     */
    private fun buildExtInfo(extInfoMap: HashMap<String, String>): JSONObject {
        val childExtParam = HashMap<String, String?>(extInfoMap)
        childExtParam["svipMemberFlag"] = FlashAppConvert.convertSelfVipFlag()
        childExtParam["signature"] = UserProfileHelper.getIntroduction()
        val extInfoJsonObject = JSONObject()
        for (entry in childExtParam.entries) {
            val key = entry.key
            val value = entry.value
            if (!TextUtils.isEmpty(key)) {
                extInfoJsonObject.put(key, value)
            }
        }
        return extInfoJsonObject
    }

    /**
     * Any existing originAuthor is replaced with the current user's profile.
     */
    fun supplementPublishOriginAuthor(jsonObject: JSONObject) {
        jsonObject.getJSONObject("originAuthor")
        // 用户扩展参数
        val childExtParam = HashMap<String, String>()
        // 当前用户信息
        val userProfile = AccountManagerService.getUserProfile()
        try {
            val originAuthorJsonObjectList = JSONObject()
            originAuthorJsonObjectList.put("nickName", userProfile.nickname ?: "")
            originAuthorJsonObjectList.put("mobile", userProfile.mobile ?: "")
            originAuthorJsonObjectList.put("avatar", userProfile.avatar ?: "")
            originAuthorJsonObjectList.put("userId", userProfile.userId ?: "")
            originAuthorJsonObjectList.put("alipayUserId", AccountManagerService.getAlipayUserId() ?: "")
            originAuthorJsonObjectList.put("gender", userProfile.gender ?: "")
            originAuthorJsonObjectList.put("extInfo", buildExtInfo(childExtParam))
            jsonObject.put("originAuthor", originAuthorJsonObjectList)
        } catch (e: Exception) {
            logger.error("supplementPublishOriginAuthor error", e)
        }
    }

    private fun supplementPublishSettingParams(
        templateDataJson: JSONObject,
        remixSwitch: String
    ) {
        logger.info("supplementPublishSettingParams, remixSwitch: $remixSwitch")
        // Existing settingParams keys are kept, and only remixSwitch is overwritten.
        var settingParamsJsonObject = templateDataJson.getJSONObject("settingParams")
        if (settingParamsJsonObject == null) {
            settingParamsJsonObject = JSONObject()
        }
        settingParamsJsonObject.put("remixSwitch", remixSwitch)
        templateDataJson.put("settingParams", settingParamsJsonObject)
    }

    // 补充应用收藏状态
    fun supplementAppFavoritedParams(jsonObject: JSONObject) {
        var objExtInfo = jsonObject.getJSONObject("extInfo")
        if (objExtInfo == null) {
            objExtInfo = JSONObject()
        }
        val instanceId = jsonObject.getString("instanceId")
        // A missing instanceId throws here. The caller's catch then drops all supplements and
        // leaves templateData unchanged.
        val favorited = AppWallFavoriteCache.getStatus(instanceId!!)
        val faverateStr = favorited.toString()
        logger.info("supplementAppFavoritedParams, appFavorited: $faverateStr")
        objExtInfo.put("appFavorited", faverateStr)
        jsonObject.put("extInfo", objExtInfo)
    }

    private fun supplementPublishSpmInfo(
        templateDataJson: JSONObject,
        publishCard: ContentCardItemVOPB
    ) {
        var spmInfoJsonObject = templateDataJson.getJSONObject("spmInfo")
        if (spmInfoJsonObject == null) {
            spmInfoJsonObject = JSONObject()
        }
        val artifactId = templateDataJson.getString("artifactId") ?: ""
        val artifactVersion = templateDataJson.getString("version") ?: ""
        val instanceId = templateDataJson.getString("instanceId") ?: ""
        val contentId = publishCard.contentId ?: ""
        // Empty values do not overwrite keys already present in spmInfo.
        putIfNotEmpty(spmInfoJsonObject, "artifact_id", artifactId)
        putIfNotEmpty(spmInfoJsonObject, "artifact_version", artifactVersion)
        putIfNotEmpty(spmInfoJsonObject, "instance_id", instanceId)
        putIfNotEmpty(spmInfoJsonObject, "content_id", contentId)
        templateDataJson.put("spmInfo", spmInfoJsonObject)
        logger.info("supplementPublishSpmInfo, artifactId: " + artifactId + ", artifactVersion: " + artifactVersion + ", instanceId: " + instanceId + ", contentId: " + contentId)
    }

    fun supplementPublishCardTemplateDataIfNeeded(
        publishCard: ContentCardItemVOPB,
        remixSwitch: String
    ) {
        // 补充templateJson信息
        val templateData = publishCard.templateData
        if (templateData.isNullOrEmpty()) {
            logger.info("supplementPublishCardTemplateDataIfNeeded, templateData is empty")
            return
        }
        try {
            // All four steps change the same object. templateData is written back only if every
            // step completes.
            val templateDataJson: JSONObject = JSON.parseObject(templateData) ?: JSONObject()
            supplementPublishOriginAuthor(templateDataJson)
            supplementPublishSettingParams(templateDataJson, remixSwitch)
            supplementAppFavoritedParams(templateDataJson)
            supplementPublishSpmInfo(templateDataJson, publishCard)
            publishCard.templateData = templateDataJson.toJSONString()
        } catch (e: Exception) {
            logger.error("supplementPublishCardTemplateDataIfNeeded error", e)
        }
    }

    /**
     * Unlike the other request methods, call is invoked even when contentId is empty, with false
     * and null.
     */
    fun queryPostContentDetail(contentId: String, call: (Boolean, ContentDetailQueryResultPB?) -> Unit) {
        if (TextUtils.isEmpty(contentId)) {
            logger.info("queryPostContentDetail, contentId is empty return")
            call(false, null)
            return
        }

        Rpc.queryContentDetail().assembleReq(contentId, null)
            .request2(PostContentDetailCallback(contentId, call))
    }

    /** Rpc.Callback that hands the reply on as a Result; null (a failed call) becomes a failure. */
    private inline fun <T> resultCallback(crossinline block: (Result<T>) -> Unit) = Rpc.Callback<T> { value ->
        block(if (value != null) Result.success(value) else Result.failure(IllegalStateException("rpc failed")))
    }

    private fun buildEntry(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

    fun renderData(
        dataResult: DataResult,
        adapter: MultiTypeAdapter?,
        flashPublishContent: String,
        displayDataBuilder: ((ArrayList<Any?>, DataResult) -> List<Any?>)? = null
    ) {
        logger.info("dataResult.isCache ${dataResult.finished}, renderData flashPublishContent is $flashPublishContent")
        // The publish card is inserted only into results whose finished flag is false.
        if (!dataResult.finished) {
            try {
                val publishCard: ContentCardItemVOPB? = JSON.parseObject(flashPublishContent, ContentCardItemVOPB::class.java)
                logger.info("renderData flashPublishContent is $publishCard")
                if (publishCard != null) {
                    logger.info("renderData flashPublishContent is not null add index 0")

                    supplementPublishSpmInfoDataFrom(publishCard, dataResult)
                    if (FlashMarketConfigHelperV2.isPromoOn()) {
                        consultAndShowPublishSuccessDialog(publishCard)
                    } else {
                        // A registered publishCallback takes the place of the toast. The toast
                        // shows only when no callback is set.
                        publishCallback?.invoke(publishCard)
                            ?: toast("\u53d1\u5e03\u6210\u529f")
                    }
                    val squareListService = ServiceLoader.findService(
                        SquareListService::class,
                        ComponentScene.SCENE_PLAY_GROUND.scene
                    )
                    squareListService?.scrollToTop()
                    // When item 0 is a square template item, the publish card goes to index 1 so
                    // that item stays first. Otherwise the card goes to index 0.
                    if (SquareItemDataConvert.isSquareTemplateItem(dataResult, 0)) {
                        logger.info("renderData flashPublishContent is preview guide top item add index 1")
                        dataResult.list.add(1, publishCard)
                    } else {
                        logger.info("renderData flashPublishContent is not preview guide top item add index 0")
                        dataResult.list.add(0, publishCard)
                    }
                } else {
                    logger.info("renderData flashPublishContent is null")
                }
            } catch (e: Exception) {
                logger.error("renderData flashPublishContent error", e)
            }
        }
        // The adapter's current item count is the starting offset passed to conversion. It is 0
        // when the adapter is null.
        val initIndex = adapter?.getData()?.size ?: 0
        // 合并数据用于渲染
        val data = combineData(dataResult, initIndex)
        if (data.isEmpty()) {
            logger.info("mergeData, new data is empty return")
            return
        }

        // 如果提供了 displayDataBuilder 回调，使用它来生成显示数据，否则用原始数据
        val displayData = displayDataBuilder?.invoke(data, dataResult) ?: data

        // Resource prefetch runs over the converted data, not over displayData.
        data.forEach {
            val item: DataItem = it as DataItem
            if (item is FlashAppItem) {
                // 预加载闪应用资源
                FlashAppLoader.prefetchResource(app(), item.targetUrl)
            }
        }
        // A result flagged fromCache replaces the whole adapter list, and any other result is
        // appended. The diff check is skipped when displayDataBuilder is given, because isSameData
        // compares the raw converted items and not the built display list.
        if (dataResult.fromCache) {
            // 首次请求：清空后重新渲染
            if (displayDataBuilder == null &&
                ConfigHelper.isFeedsFreshDiffCheck() && isSameData(data, adapter)
            ) {
                logger.info("mergeData, data is same, return")
                return
            }

            val delayMs = ConfigHelper.getFeedsFirstRequestDelay()
            logger.info("mergeData, firstRequest, clear data first, delay: $delayMs")
            // Clear, add and notify run inside one posted runnable, so the list is never drawn
            // empty between the clear and the refill. The delay comes from config, and a value of
            // zero or less posts without delay.
            if (delayMs > 0) {
                UiHandler.postDelayed(SquareListUpdateTask(adapter, displayData), delayMs.toLong())
            } else {
                UiHandler.post(SquareDataRefreshTask(adapter, displayData))
            }
        } else {
            // 追加到队尾
            val localAdapterData: List<Any?>? = adapter?.getData()
            // The append path is taken only when the adapter already holds items. With an empty or
            // null adapter list, the new items are added and the whole list is refreshed.
            if (adapter != null && localAdapterData != null && localAdapterData.isNotEmpty()) {
                UiHandler.post(ListAdapterUpdateTask(displayData, adapter, localAdapterData))
                return
            }
            logger.info("mergeData, renderData is empty, add data")
            UiHandler.post(AdapterUpdateTask(adapter, displayData))
        }
    }

    // Bodies of the manager's posted tasks and answers in com.pelrilia.leopard.square.callbacks.
    /** The first page replaces the list after the configured delay. */
    @JvmStatic
    fun resetAdapterItems(adapter: MultiTypeAdapter?, displayData: List<Any?>) {
        adapter?.getData()?.clear()
        adapter?.addData(displayData.filterNotNull())
        adapter?.notifyDataSetChanged()
    }

    /** The first page replaces the list at once (no delay configured). */
    @JvmStatic
    fun resetAdapterDataDefault(adapter: MultiTypeAdapter?, displayData: List<Any?>) = resetAdapterItems(adapter, displayData)

    @JvmStatic
    fun mergeData(displayData: List<Any?>, adapter: MultiTypeAdapter, localAdapterData: List<Any?>) {
        val insertStart = localAdapterData.size
        if (displayData.isNotEmpty()) {
            logger.info("mergeData, appendItems: ${displayData.size}")
            adapter.addData(displayData.filterNotNull())
        }
        adapter.notifyItemRangeInserted(insertStart, displayData.size)
    }

    @JvmStatic
    fun appendAdapterData(adapter: MultiTypeAdapter?, displayData: List<Any?>) {
        adapter?.addData(displayData.filterNotNull())
        adapter?.notifyDataSetChanged()
    }

    @JvmStatic
    fun preloadImage(url: String) {
        ImageUtils.loadImageOnly(url, null)
    }

    @JvmStatic
    fun notifyResult(result: SquareRpcResult?, success: Boolean): Any {
        result?.onResult(success)
        return Unit
    }

    @JvmStatic
    fun showPublishDialog(dialog: PublishSuccessDialog) {
        dialog.show()
    }

    private fun combineData(data: DataResult, renderSize: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        list.addAll(SquareItemDataConvert.convertItems(data, renderSize))
        logger.info("combineData, list.size: ${list.size}")
        return list
    }

    /**
     * When templateData, contentId or the top activity is missing, this falls back to the share
     * panel.
     */
    fun jumpToPostDetailAndShare(publishCard: ContentCardItemVOPB) {
        // 从 ContentCardItemVOPB 的 templateData 字段解析
        val templateData: String? = publishCard.templateData
        val contentId = publishCard.contentId ?: ""
        if (templateData.isNullOrEmpty() || contentId.isEmpty()) {
            logger.error("jumpToPostDetailAndShare, templateData or contentId is empty, fallback to doShare")
            shareCallback(publishCard)
            return
        }

        val topActivity = ActivityHelper.getTopActivity()
        if (topActivity == null) {
            logger.error("jumpToPostDetailAndShare, topActivity is null, fallback to doShare")
            shareCallback(publishCard)
            return
        }
        logger.info("jumpToPostDetailAndShare, contentId=$contentId")
        // These extras tell the detail page to open its share action and record the
        // publish-success source.
        val extras = Bundle().apply {
            putString("subAction", "share")
            putString("from", "publish_success")
        }
        FlashPostDetailLauncher.launchWithIntentExtras(
            topActivity,
            templateData,
            contentId,
            0,
            "",
            "",
            extras
        )
    }

    /**
     * Passing null clears the callback. The callback is held by this process-wide object until it
     * is replaced.
     */
    fun setPublishCallback(callback: ((ContentCardItemVOPB) -> Unit)?) {
        publishCallback = callback
    }

    private fun consultAndShowPublishSuccessDialog(publishCard: ContentCardItemVOPB) {
        if ((ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean("LP_PUBLISH_SUCCESS_DIALOG_DEDUP", true)
        ) {
            val now = System.currentTimeMillis()
            // A second dialog request within DEDUP_WINDOW_MILLIS of the last one is dropped. For
            // example, last=10_000 and now=10_600 gives 600 < 1000, so it is skipped.
            if (now - lastPublishDialogTime < DEDUP_WINDOW_MILLIS) {
                logger.info("consultAndShowPublishSuccessDialog skip, within dedup window")
                return
            }
            // The timestamp is taken before the consult RPC, so a failed consult still blocks
            // requests inside the window. With the dedup switch off, the timestamp is never
            // updated.
            lastPublishDialogTime = now
        }

        Rpc.campaignPlayTrigger().assembleReq("PLAZA_PRIZE_ASSIST_PLAY", "consult", HashMap<String, String>())
            .request()
            .onSuccess(PlayTriggerResultFunction(publishCard) as (PlayTriggerResult) -> Unit)
            .onError(RpcErrorFunction(publishCard) as (RpcError) -> Unit)
    }

    @JvmStatic
    fun onPlayTriggerResult(publishCard: ContentCardItemVOPB, result: PlayTriggerResult): Any {
        val isEnrolled = try {
            val resultJson = JSON.parseObject(result.resultData ?: "")
            // Only an enrolledFlag value of exactly "Y" counts as enrolled. Missing
            // resultData or unparseable resultData counts as not enrolled.
            resultJson?.getString("enrolledFlag") == "Y"
        } catch (e: Exception) {
            logger.error("consultAndShowPublishSuccessDialog parse error", e)
            false
        }
        logger.info("consultAndShowPublishSuccessDialog success, isEnrolled=$isEnrolled")
        doShowPublishSuccessDialog(publishCard, isEnrolled)
        return Unit
    }

    @JvmStatic
    fun onPlayTriggerError(publishCard: ContentCardItemVOPB, error: RpcError): Any {
        logger.error("consultAndShowPublishSuccessDialog failed, code=${error.rpcCode} ${error.errorMsg}")
        val errorData = error.data as PlayTriggerResult?
        PerfMonitorManager.commonFailed(
            "4154",
            errorData?.resultCode ?: 0,
            errorData?.resultMsg ?: "",
            hashMapOf("action" to "consult")
        )
        // RPC failure still shows the dialog, as not enrolled. Once the consult returns,
        // the dialog is shown either way.
        doShowPublishSuccessDialog(publishCard, false)
        return Unit
    }
}
