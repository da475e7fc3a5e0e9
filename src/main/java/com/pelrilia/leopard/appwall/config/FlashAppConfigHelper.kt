/*
 * Reads flash-app settings from the global config service, each getter passing a key and a
 * fallback default and usually logging the result. Most getters query the service on every call. A
 * few keep results in object fields: the toolbar list is filled only through setFeedBackConfig,
 * the snapshot switch and limit are cached on first read for the life of the process, and the
 * expand-button switch and blacklist are refreshed only when a caller passes force = true.
 * preDownloadContainerUrl resolves the detail-page container URL and hands reading or downloading
 * its content to an IO task.
 */
package com.pelrilia.leopard.appwall.config

import com.pelrilia.leopard.appwall.callbacks.FlashAppConfigListener
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.util.ScriptDownloader
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.EnvUtils
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务" )
object FlashAppConfigHelper {
    /** Callers reach the object as FlashAppConfigHelper.instance. */
    val instance: FlashAppConfigHelper get() = this


    /**
     * Built once, when the object is first initialised; every log line below carries this tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppConfigHelper")

    /**
     * Toolbar entry ids compared against the items of the toolbar config list; shareType and
     * creativeInfoType together also form the default list.
     */
    const val shareType = "share"
    const val creativeInfoType = "creativeInfo"

    // 回退
    const val rollbackType = "rollback"

    /**
     * Sentinel that setFeedBackConfig stores for an empty config; it equals no toolbar type, so
     * isShareTypeInToolbar then returns false.
     */
    const val nullTag = "null"

    /**
     * Expands to a JSON array holding share and creativeInfo, so with no remote value the toolbar
     * has both entries and isShareTypeInToolbar returns true.
     */
    private val defaultToolbarConfig = "[\"$shareType\",\"$creativeInfoType\"]"

    /**
     * Written only by setFeedBackConfig, always in place, so the same list object lives for the
     * whole process; empty means not yet set and sends getFeedBackConfig to the config service.
     */
    private var feedBackConfigCache: ArrayList<String> = ArrayList()
    /**
     * Null until getMaxSnapshotSize first reads the config, then fixed for the process.
     */
    private var maxSnapshotCountCache: Int? = null
    /**
     * Replaced only by a forced isInExpandButtonBlacklist call with a non-empty config; non-forced
     * calls check this list.
     */
    private var expandButtonBlacklist: List<String> = ArrayList()
    /**
     * Null until the first isExpandButtonEnabled call; refilled whenever force is true.
     */
    private var expandButtonEnableCache: Boolean? = null
    /**
     * Null until isSnapshotDisabled first reads the config; never reset afterwards.
     */
    private var snapshotDisableCache: Boolean? = null
    /**
     * A single instance, so every getFeedBackConfig call hands the service the same listener.
     */
    private val feedBackListener = FlashAppConfigListener()

    fun getFlashAppScript(listener: LeopardConfigService.OnConfigChangeListener?): String {
        // Falls back to the downloader's default main-script URL when nothing is configured.
        val str = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(
                ConfigConst.LP_DEFAULT_MAIN_SCRIPT,
                ScriptDownloader.getDefaultMainScriptUrl(),
                listener
            )
        logger.info("init config getFlashAppScript: $str")
        return str
    }

    fun isShareTypeInToolbar(): Boolean {
        val feedBackConfig = getFeedBackConfig()
        // Linear scan with TextUtils.equals; the nullTag sentinel matches no type, so a config
        // emptied through setFeedBackConfig turns sharing off.
        for (item in feedBackConfig) {
            if (TextUtils.equals(item, shareType)) {
                return true
            }
        }
        return false
    }

    /**
     * The cache is filled only by the change listener, never by this read. Until the config
     * changes, every call parses the config again. The one listener, held here because the config
     * service keeps it only softly, is registered once.
     */
    fun getFeedBackConfig(): ArrayList<String> {
        // Returns the cache list itself rather than a copy, so a caller that mutates the result
        // changes the cache.
        if (feedBackConfigCache.isNotEmpty()) {
            logger.info("getFeedBackConfig from cache size: ${feedBackConfigCache.size}")
            return feedBackConfigCache
        }
        val str = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(ConfigConst.LP_FLASHAPP_TOOLBAR_CFG, defaultToolbarConfig, feedBackListener)
        return parseFeedBackConfig(str)
    }

    @JvmStatic
    fun setFeedBackConfig(newConfigValue: String?) {
        // Null and empty strings both take this branch.
        if (TextUtils.isEmpty(newConfigValue)) {
            feedBackConfigCache.clear()
            // 加入占位值，使后续读取走缓存
            feedBackConfigCache.add(nullTag)
        } else {
            // Clearing first makes each update replace the list rather than append; a value that
            // parses to nothing, such as [] or malformed text, leaves the cache empty, so the next
            // read queries the service again.
            feedBackConfigCache.clear()
            feedBackConfigCache.addAll(parseFeedBackConfig(newConfigValue!!))
        }
    }

    /**
     * 将配置中的 JSON 数组解析为列表
     */
    fun parseFeedBackConfig(configStr: String): ArrayList<String> {
        logger.info("convertFeedBackConfig from config: $configStr")
        val feedBacks = ArrayList<String>()
        // An empty string skips parsing and returns an empty list.
        if (configStr.isNotEmpty()) {
            try {
                // Each element is stored via toString, so a number 1 becomes "1"; malformed text
                // is logged and an empty list is returned.
                val jsonArray = JSON.parseArray(configStr)
                for (item in jsonArray) {
                    feedBacks.add(item.toString())
                }
                logger.info("convertFeedBackConfig from config size: ${feedBacks.size}")

            } catch (e: Exception) {
                logger.error("convertFeedBackConfig error", e)
            }
        }
        return feedBacks
    }

    fun getFlashAppShareText(userId: String? = null, listener: LeopardConfigService.OnConfigChangeListener? = null): String {
        val currentUserId = AccountManagerService.getAlipayUserId()
        logger.info("getFlashAppShareText currentUserId: $currentUserId uid:$userId")
        // A null or empty userId, or one equal to the signed-in user, picks the own-app text; any
        // other id picks the text for another user's app, read under a literal key.
        val str = if (TextUtils.isEmpty(userId) || userId == currentUserId) {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(ConfigConst.LP_FLASHAPP_SHARETEXT, "看看我在灵光 App 一句话创建的闪应用：", listener)
        } else {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString("LP_FLASHAPP_OTHER_SHARETEXT", "看看我在灵光 App 发现的超厉害的闪应用：")

        }
        logger.info("init config getFlashAppShareText: $str")
        return str
    }

    fun getFlashAppHeadContent(listener: LeopardConfigService.OnConfigChangeListener?): String {
        val desc = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(ConfigConst.LP_FLASHAPP_FAVORITE_WELCOMES, "重温灵感瞬间，让应用继续闪烁", listener)
            .also {
                logger.info("init config getFlashAppHeadContent:$it")
                // When the value equals the plain-text default, that default is returned straight
                // from inside also, skipping JSON parsing.
                if (TextUtils.equals("重温灵感瞬间，让应用继续闪烁", it)) {
                    return "重温灵感瞬间，让应用继续闪烁"
                }
            }
        try {
            // Otherwise the value must be a JSON object whose desc field is returned, e.g.
            // {"desc":"Hi"} yields Hi; parse failures are logged at debug level and give the
            // default.
            return JSON.parseObject(desc).also {
                logger.info("init config getFlashAppHeadContent jsonObject:$it")
            }.getString("desc")
        } catch (e: Exception) {
            logger.debug("getFlashAppHeadContent e:$e")
            return "重温灵感瞬间，让应用继续闪烁"
        }
    }

    fun isFeedsUseCache(listener: LeopardConfigService.OnConfigChangeListener): Boolean {
        // Defaults to true; the listener is handed to the service for changes to this key.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_FEEDS_USECACHE, true, listener)
        logger.info("init config isFlashAppFeedsUseCache: $enable")
        return enable
    }

    fun isPraiseUseCache(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_PRAISED_USECACHE, true)
        logger.info("init config isFlashAppPraiseUseCache:$enable")
        return enable
    }

    fun isEnabledByDefault(): Boolean {
        // Constant true, independent of any config.
        return true
    }

    fun isPublishUseCache(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_PUBLISH_USECACHE, true)
        logger.info("init config isFlashAppPublishUseCache:$enable")
        return enable
    }

    fun isEnabledByDefaultOn(): Boolean {
        return true
    }

    /** Whether flash apps from this source may be published; like the switches above, every source is. */
    fun isPublishSourceAllowed(source: String?): Boolean {
        return true
    }

    /** Whether the flash-app detail page shows the publish entry (a config switch, on by default). */
    fun isShowPublishEnable(): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASH_APP_SHOW_PUBLISH_ENABLE", true)
        logger.info("isShowPublishEnable, now enable=$enable")
        return enable
    }

    fun isSquareTabScrollEnable(): Boolean {
        // Literal key rather than a ConfigConst entry; on by default.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASH_APP_SQUARE_TAB_SCROLL_ENABLE", true)
        logger.info("isFlashAppSquareTabScrollEnable, now enable=$enable")
        return enable
    }

    fun isFlashAppRecommendUseCache(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_RECOMMEND_USECACHE, true)
        logger.info("init config isFlashAppRecommendUseCache:$enable")
        return enable
    }

    fun isFavoriteUseCache(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_FAVORITE_USECACHE, true)
        logger.info("init config isFlashAppUseCache:$enable")
        return enable
    }


    fun isScreenShotShareEnable(): Boolean {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_ENABLE_SCREEN_SHOT_SHARE", true)
        logger.info("getScreenShotEnable, config=$enable")
        return enable
    }

    fun isEditPathOptEnable(): Boolean {
        // Unlike the other getters, this reads an A/B value from a config service looked up by
        // interface name through the launcher's micro-application context and cast directly to
        // that interface.
        val configService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(com.alipay.mobile.base.config.ConfigService::class.java.name)
                as com.alipay.mobile.base.config.ConfigService
        // The A/B fallback is the string "false", so an absent experiment gives false; the true
        // after ?: applies only if getConfigForAB returns null. toBoolean is true only for "true"
        // in any case, so "1" gives false.
        val enable = configService.getConfigForAB("LP_FLASH_EDIT_PATH_OPT", "false")?.toBoolean() ?: true
        logger.info("init config isFlashEditPathOptEnable: $enable")
        return enable
    }

    fun isFlashAppEntryEnable(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        // Default on; canUseFlashAppDetail checks this switch before anything else.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASHAPP_ENTRY, true, listener)
        logger.info("init config isFlashAppEnterEnable: $enable")
        return enable
    }

    /**
     * 发布设置的来源是否在白名单内
     */
    fun isPublishSettingSourceAllowed(source: String?): Boolean {
        // Default allowlist is a JSON array of custom and openapi; matching the source against it
        // is left to a FlashAppPublishSourcePolicy created anew on each call.
        val allowlist = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(
                ConfigConst.LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST,
                "[\"custom\",\"openapi\"]"
            )
        return FlashAppPublishSourcePolicy().isSourceAllowed(source, allowlist)
    }


    fun isRollbackDetailMoreMenu(listener: LeopardConfigService.OnConfigChangeListener? = null): Boolean {
        // Literal key, separate from the ConfigConst key read by isRollbackMoreMenuEnabled; off
        // unless configured.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASH_DETAIL_LIST_OPERATION_RB", false)
        logger.info("isRollbackFlashAppDetailMoreMenu, config=$enable")
        return enable
    }

    fun getCreativeInfoType(): String {
        return creativeInfoType
    }

    fun getRollbackType(): String {
        return rollbackType
    }

    fun getShareType(): String {
        return shareType
    }



    fun canUseFlashAppDetail(instanceId: String?, isFlashApp: Boolean = true): Boolean {
        // Order: global entry switch, then a non-empty instance id, then the caller's flag. E.g.
        // id "abc" with isFlashApp false returns false, and an empty id returns false even when
        // isFlashApp is true.
        if (!isFlashAppEntryEnable(null)) {
            logger.info("useFlashAppDetail false 开关 配置关闭")
            return false
        }

        return if (TextUtils.isEmpty(instanceId)) {
            false
        } else {
            isFlashApp
        }
    }


    /**
     * 详情页url（生产环境与预发环境使用不同的默认地址）
     */
    fun getFlashAppDetailContainerUrl(listener: LeopardConfigService.OnConfigChangeListener? = null): String {
        val isOnline = EnvUtils.isOnline()
        // The environment picks only the fallback: production gets one default, any other
        // environment the pre-release one; a configured value overrides both.
        val backUrl = if (isOnline) {
            "https://static.example/component-full.html"
        } else {
            "https://static-pre.example/component-full.html"
        }
        val url = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(ConfigConst.LP_FLASH_APP_DETAIL_CONTAINER_URL, backUrl, listener)
        logger.error("getFlashAppDetailContainerUrl: isOnline=$isOnline url=$url")
        return url
    }

    /**
     * 预下载详情页容器，已有本地文件时直接读取
     */
    fun preDownloadContainerUrl() {
        val containerUrl = getFlashAppDetailContainerUrl()
        // Holder starting as an empty string that the IO task writes the content into; this method
        // returns before the task runs and never waits on it.
        val containerContent = Ref.ObjectRef<Any?>().apply { element = "" }
        logger.info("preDownloadContainerUrl, containerUrl: $containerUrl")
        // Runs on the IO executor so file and network access happen off the calling thread.
        LPExecutor.executeIO { preloadContainerContent(containerUrl, containerContent) }
    }

    /** The IO part of [preDownloadContainerUrl] (the body of appwall/callbacks/FlashAppConfigRunnable). */
    @JvmStatic
    fun preloadContainerContent(containerUrl: String, containerContent: Ref.ObjectRef<Any?>) {
        val application = app()
        // A file already saved for this URL wins: its text is read as UTF-8 and no download
        // happens.
        val file = WebResourceFsManager.readSharedFile(application, containerUrl)
        if (file != null && file.exists()) {
            logger.info("container Url already downloaded, url: $containerUrl")
            containerContent.element = file.readText(Charsets.UTF_8)
            return
        }
        // Otherwise downloads; only a successful response with a body is decoded as UTF-8 and
        // saved under response.url with its content type. A failed download is only logged, and
        // the holder keeps its earlier value.
        val response = ResourceDownloader.downloadResource(application, containerUrl)
        if (response.success && response.byteArray != null) {
            containerContent.element = String(response.byteArray!!, Charsets.UTF_8)
            logger.debug("container url=$containerUrl content: ${containerContent.element}")
            WebResourceFsManager.saveSharedFile(application, response.url, response.contentType, response.byteArray!!)
            return
        }
        logger.info("preload res $containerUrl failed")
    }

    /**
     * 多轮修改分享提示的间隔天数
     */
    fun getMultiTipsIntervalDays(): Int {
        val days = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt("LP_FLASHAPP_MULTI_SHARE_TIPS_INTERVAL_DAYS", 1)
        logger.info("getFlashAppMultiTipsIntervalDays, config=$days")
        return days
    }

    /**
     * 分享提示的疲劳度配置
     */
    fun getShareTipsFatigue(): Int {
        val fatigue = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt("LP_ENABLE_FALSHAPP_SHARE_TIPS", 7)
        logger.info("getFlashAppShareTipsFatige, config=$fatigue")
        return fatigue
    }


    /**
     * 获取已发布缓存有效时间
     */
    fun getPublishedCacheExpiredTime(): Long {
        val time: Long = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt(ConfigConst.LP_FLASH_PUBLISH_CACHE_TIME, 10000).toLong()
        logger.info("getFlashAppPublishedCacheExpiredTime=$time")
        return time
    }

    /**
     * 获取草稿缓存有效时间（毫秒）
     */
    fun getUnPublishedCacheExpiredTime(): Long {
        val expiredTime = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt(ConfigConst.LP_FLASH_UNPUBLISH_CACHE_TIME, 10)
        logger.info("getFlashAppUnPublishedCacheExpiredTime=$expiredTime")
        // Widened to Long before multiplying so large values cannot overflow Int; the default 10
        // gives 10000 milliseconds.
        return 1000L * expiredTime
    }


    /**
     * 获取会员闪应用弹层的补充文案
     */
    fun getVipPopupInfo(): String {
        val vipPopUpInfo = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString("LP_VIP_BADGE_DES", "")
        logger.info("getFlashAppVipPopupInfo, config=$vipPopUpInfo")
        return vipPopUpInfo
    }

    /**
     * 获取沉浸式编辑使用的应用 id
     */
    fun getImmersiveEditAppId(): String {
        val appId = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString("lp_flash_app_immersive_edit_app_id", "YOUR_IMMERSIVE_EDIT_APP_ID")
        logger.info("getImmersiveEditAppId=$appId")
        return appId
    }


    /**
     * 获取首页顶部图
     */
    fun getFlashAppHomePageTopImageUrl(): String {
        val configValue = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString("LP_FLASHAPP_HOME_PAGE_TOP_IMAGE", "")
        logger.info("getFlashAppHomePageTopImageUrl, config=$configValue")
        return configValue
    }

    /** Detail page: whether the more menu falls back to the old (V1) menu. */
    fun isRollbackMoreMenuEnabled(): Boolean =
        ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_FLASHAPP_DETAIL_MORE_MENU_ROLLBACK, false)

    /**
     * 是否禁用快照
     */
    fun isSnapshotDisabled(): Boolean {
        // After the first read the cached value is returned for the rest of the process, so later
        // config changes are not seen.
        if (null != snapshotDisableCache) {
            return snapshotDisableCache!!
        }
        snapshotDisableCache =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_FLASH_SQUARE_SNAP_ENABLE", false)
        logger.info("disableSnapshot, now disable=$snapshotDisableCache")
        return snapshotDisableCache!!
    }

    /**
     * 获取快照的limit
     */
    fun getMaxSnapshotSize(): Int {
        // Same one-time cache as isSnapshotDisabled; the default limit is 50.
        if (null != maxSnapshotCountCache) {
            return maxSnapshotCountCache!!
        }
        maxSnapshotCountCache = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt("LP_FLASH_SQUARE_SNAPIMAGE_MAX_COUNT", 50)
        logger.info("maxSnapshotSize, now disable=$maxSnapshotCountCache")
        return maxSnapshotCountCache!!
    }

    /**
     * 是否展示广场展开按钮
     */
    fun isExpandButtonEnabled(force: Boolean = false): Boolean {
        // force = true bypasses and refreshes the cache; the first call fills it either way.
        if (!force && null != expandButtonEnableCache) {
            return expandButtonEnableCache!!
        }
        expandButtonEnableCache =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_ENABLE_FLASHAPP_SQUARE_EXPANDBUTTON", true)
        return expandButtonEnableCache!!
    }

    /**
     * 在广场页可以被展开的 id 黑名单
     */
    fun isInExpandButtonBlacklist(instanceId: String, force: Boolean = false): Boolean {
        if (!force) {
            // Without force, only the list stored by the last forced call is consulted; it starts
            // empty, so the answer is false until a forced call has stored a non-empty config.
            return expandButtonBlacklist.contains(instanceId)
        }
        val blacklist = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString("LP_FLASHAPP_SQUARE_EXPANDBUTTON_BLACKLIST", "")
        // An empty config returns false without touching the stored list.
        return if (TextUtils.isEmpty(blacklist)) {
            false
        } else {
            // Parsed as a JSON array of strings, e.g. ["a1","b2"] blacklists a1 and b2; the list
            // is kept for later non-forced calls.
            val parseArray = JSON.parseArray(blacklist, String::class.java)
            expandButtonBlacklist = parseArray
            parseArray.contains(instanceId)
        }
    }

    /**
     * 获取多应用存储的权限模式
     */
    fun getMultiAppDbModes(): List<String> {
        val raw = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(
                "LP_FLASH_SHARE_DBMODE_CONFIG",
                "shared_owned_write,shared_full,manager_private"
            )
            .also{
                logger.info("getMultiAppDbModes, config=$it")
            }
        // Comma-separated text, not JSON: each part is trimmed and empty parts dropped, so " a,
        // ,b," gives [a, b]; the default yields three modes.
        return raw
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    fun getPublishAppCardAspectRatio(): Float {
        val strRatio = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(
                ConfigConst.LP_FLASH_PUBLISH_IMAGE_MAX_RATIO,
                "1.22"
            )
        // toFloat turns "1.5" into 1.5f; text such as "wide" throws NumberFormatException, which
        // is logged and falls back to 1.22f.
        return try {
            strRatio.toFloat()
        } catch (cause: Exception) {
            logger.error("getPublishAppCardAspectRatio, parse strRatio error", cause)
            1.22f
        }.also {
            logger.info("getPublishAppCardAspectRatio, aspectRatio=$it, strRatio=$strRatio")
        }
    }
}
