/*
 * Routes an incoming external-link Intent to the screen it names. A Bundle is taken from the
 * Intent extras or, failing that, from the query of a URI whose scheme starts with "leopard". It
 * is held back while guest login is pending and turned into SchemeParams. Four checks then run in
 * a fixed order, and the first one to return a DispatchResult ends the dispatch. Otherwise
 * overlays are closed, promo banners are flagged, and the params go to the first registered
 * TargetHandler that supports the target, or to the Router as a fallback. One lazily created
 * instance owns the ordered handler list.
 */
package com.pelrilia.leopard.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.dialog.PromotionAlertPhase2Dialog
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.list.service.IShareBackComponent
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.chat.util.PromotionBannerFatigueControl
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.NavigationCallback
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.router.handler.FlashAppCollectionHandler
import com.pelrilia.leopard.router.handler.FlashAppEditPreviewHandler
import com.pelrilia.leopard.router.handler.FlashAppEnterHomePageHandler
import com.pelrilia.leopard.router.handler.FlashAppHandler
import com.pelrilia.leopard.router.handler.FlashAppMyCreationHandler
import com.pelrilia.leopard.router.handler.FlashAppUserRelationPageHandler
import com.pelrilia.leopard.router.handler.H5Handler
import com.pelrilia.leopard.router.handler.MainChatHandler
import com.pelrilia.leopard.router.handler.OpenEyeHandler
import com.pelrilia.leopard.router.handler.OpenLiveCallHandler
import com.pelrilia.leopard.router.handler.PostCollectionHandler
import com.pelrilia.leopard.router.handler.PostDetailHandler
import com.pelrilia.leopard.router.handler.SearchPageHandler
import com.pelrilia.leopard.router.handler.SelectFlashToPublishHandler
import com.pelrilia.leopard.router.handler.TargetHandler
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.sp.PromotionAlertPhase2Sp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.evdetra.account.manager.SmartAssistantUserManager
import kotlin.math.max

/**
 * 外链调度器
 * 负责外链路由的核心调度逻辑，包括参数解析、拦截检查、分发路由
 *
 * 分发流程：
 * 1. dispatch() → 安全校验（拦截器链）→ dispatchToHandler()
 * 2. dispatchToHandler() → 查找已注册Handler → Handler.dispatch() 或 handleDefaultRoute()
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SchemeDispatcher private constructor() {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        /**
         * Volatile so that a thread reading this field outside the lock in getInstance sees a
         * fully constructed dispatcher.
         */
        @Volatile
        private var instance: SchemeDispatcher? = null

        /**
         * 通过单例分发外链
         */
        fun dispatch(activity: FragmentActivity, intent: Intent): DispatchResult {
            // Static entry point that forwards to the shared instance, so callers never create a
            // dispatcher themselves.
            return getInstance().dispatch(activity, intent)
        }

        fun getInstance(): SchemeDispatcher {
            // Double-checked locking: the first read skips the lock once the instance exists, and
            // the second read inside synchronized stops two racing threads from each building a
            // dispatcher.
            return instance ?: synchronized(this) {
                instance ?: SchemeDispatcher().also { instance = it }
            }
        }
    }

    /**
     * Order matters, because dispatchToHandler takes the first match. The list is a plain
     * unsynchronized list shared through the singleton.
     */
    private val handlers = mutableListOf<TargetHandler>()

    // --- 带营销架位识别的 target 列表 ---

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class PromoRoute(val target: String, val subAction: String?)

    /**
     * A null subAction matches any subAction. For example, target "mainChat" with subAction "foo"
     * hits the first entry, while "myFlashApp" with no subAction misses, because its only entry
     * requires "openPostDetail".
     */
    private val promoRoutes: List<PromoRoute> = listOf(
        PromoRoute("mainChat", null),
        PromoRoute("mainChat", "editFlashApp"),
        PromoRoute("myFlashApp", "openPostDetail"),
        PromoRoute("flashAppDetail", null)
    )

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SchemeDispatcher")

    /**
     * The built-in handlers are appended in this order. A handler added later through addHandler
     * is only reached for targets that none of these supports.
     */
    init {
        // 注册Handler
        addHandler(FlashAppHandler())
        addHandler(MainChatHandler())
        addHandler(H5Handler())
        addHandler(PostDetailHandler())
        addHandler(SelectFlashToPublishHandler())
        addHandler(FlashAppMyCreationHandler())
        addHandler(FlashAppEditPreviewHandler())
        addHandler(FlashAppEnterHomePageHandler())
        addHandler(OpenEyeHandler())
        addHandler(OpenLiveCallHandler())
        addHandler(SearchPageHandler())
        addHandler(FlashAppUserRelationPageHandler())
        addHandler(FlashAppCollectionHandler())
        addHandler(PostCollectionHandler())
    }

    /**
     * 添加Handler
     * 注意：分发时按注册顺序查找第一个支持该 target 的 Handler
     */
    fun addHandler(handler: TargetHandler) {
        // Appends and never replaces, so adding a second handler for a target already covered has
        // no effect on routing.
        handlers.add(handler)
    }

    /**
     * 根据场景参数检测是否为营销架位触发，若是则标记营销横幅待处理
     */
    private fun markPromoTarget(params: SchemeParams) {
        // The global promo switch is checked first, so nothing is marked while the feature is off.
        if (!FlashMarketConfigHelperV2.isPromoOn()) return
        val target = params.target ?: return
        // standalone 渠道不做标记
        val chInfo = params.getParam("chInfo")
        // Links whose chInfo parameter is exactly "standalone" are never flagged, even when the
        // target matches.
        if (chInfo == "standalone") return
        val subAction = params.subAction
        // 必须命中 promoRoutes 中定义的某个 target（+ 可选 subAction）
        val hit = promoRoutes.any { it.target == target && (it.subAction == null || it.subAction == subAction) }
        if (!hit) return
        // Only records that a promo banner is pending; showing it is left to
        // PromotionBannerFatigueControl.
        PromotionBannerFatigueControl.markPending()
        logger.info("tryMarkPromoTarget: target=$target, subAction=$subAction" + ", markPending")
    }

    /**
     * 分发外链
     * @param activity 当前Activity
     * @param intent 外链数据
     * @return 分发结果
     */
    fun dispatch(activity: FragmentActivity, intent: Intent): DispatchResult {
        // 1. 提取 Bundle（优先从 intent.extras，其次从 intent.data URI 解析）
        var bundle = intent.extras
        // Extras take priority. The URI is parsed only when the Intent carries no extras at all.
        if (bundle == null) {
            bundle = extractBundleFromUri(intent.data)
            if (bundle == null) {
                // Reached when the URI is missing, is not a leopard scheme, or has an empty query.
                return DispatchResult.Failure(-1, "Intent extras is null and no valid scheme data")
            }
        }

        // 2. 检查是否登录建联中：未登录完成前统一拦截所有 scheme
        if (LeopardGuestUtil.schemeLoginPending) {
            // skipAuth=true 时放行
            val skipAuth = bundle.getString("skipAuth")
            // Only the exact string "true" lets the link through. Anything else, including a
            // missing key, saves the whole Intent so it can be replayed after login.
            if (!TextUtils.equals(skipAuth, "true")) {
                logger.info("dispatch blocked: scheme login pending, saving intent for restore after login")
                LeopardGuestUtil.savePendingSchemeIntent(intent, "SchemeDispatcher")
                return DispatchResult.Intercepted("Scheme login pending", "GuestLoginPending")
            }
            // The pending-login flag is left set, so later links without skipAuth are still held
            // back.
            logger.info("dispatch: scheme login pending but skipAuth=true, allow dispatch without clearing pending flag")
        }

        // 3. 构建 SchemeParams（必须在拦截器链之前）
        val params = buildSchemeParams(bundle)
        // Every check below reads target and subAction from these params, which is why they are
        // built before the chain.
        logger.info("dispatch, target=${params.target}, appId=${params.appId}")

        // 4. 统一拦截器链：游客 skipAuth 检查 → 版本检查 → 游客模式拦截 → 外链安全检查
        val guestSkipAuthResult = checkGuestSkipAuth(params, bundle)
        // A null result means the check passed; any non-null result is returned as it is.
        if (guestSkipAuthResult != null) {
            return guestSkipAuthResult
        }

        // The version check runs before the guest-mode interceptor, so an outdated client gets the
        // upgrade dialog before any guest login prompt.
        val versionResult = checkVersion(activity, params)
        if (versionResult != null) {
            return versionResult
        }

        val guestModeResult = interceptGuestMode(params, bundle)
        if (guestModeResult != null) {
            return guestModeResult
        }

        // Runs last, so an empty target is reported only after the guest and version checks have
        // passed.
        val securityResult = checkTargetSecurity(params)
        if (securityResult != null) {
            return securityResult
        }

        // 5. 关闭当前浮层，并检测是否命中营销架位
        dismissOverlays(params)
        // Runs only after every check has passed, so an intercepted link never marks a promo
        // banner.
        markPromoTarget(params)

        // 6. 分发到具体的Handler
        return dispatchToHandler(activity, params)
    }

    /**
     * Acts only when the account is in guest mode and the bundle has guestmode exactly "guest" and
     * skipAuth exactly "true". Targets accepted by isSchemeSkipLogin continue; any other target
     * opens the half-screen login and is intercepted. In every other case, including non-guest
     * users, the method returns null.
     */
    private fun checkGuestSkipAuth(params: SchemeParams, bundle: Bundle): DispatchResult? {
        val guestModeStr = bundle.getString("guestmode")
        val skipAuthStr = bundle.getString("skipAuth")
        val accountService = AccountManagerService

        return if (accountService.isGuestMode &&
            TextUtils.equals(guestModeStr, "guest") &&
            TextUtils.equals(skipAuthStr, "true")
        ) {
            if (LeopardGuestUtil.isSchemeSkipLogin(params.target, params.subAction)) {
                logger.info("guest scheme skip login: target=${params.target}, subAction=${params.subAction}")
                null
            } else {
                logger.info("guest scheme intercepted: guestmode=$guestModeStr, skipAuth=$skipAuthStr")
                AccountManagerService.openHalfScreenLogin(
                    "fromScheme",
                    mapOf("guestScene" to "fromScheme")
                )
                DispatchResult.Intercepted("Guest mode with skipAuth", "GuestModeChecker")
            }
        } else null
    }

    private fun checkTargetSecurity(params: SchemeParams): DispatchResult? {
        val target = params.target
        // A null or empty target is reported as a Failure, not an Intercepted result.
        if (target == null || TextUtils.isEmpty(target)) {
            return DispatchResult.Failure(-1, "Target is empty")
        }

        // isTargetAllowed reads its config on every call, so a config change applies to the next
        // link.
        return if (!TextUtils.isEmpty(target) && !this.isTargetAllowed(target)) {
            logger.info("target security check failed: $target")
            DispatchResult.Intercepted("Target not allowed: $target", "SecurityChecker")
        } else null
    }

    /**
     * Skipped when minVersion is absent or empty. An empty alert config or "true" enables the
     * check, and any other non-empty value such as "false" disables it.
     */
    private fun checkVersion(activity: FragmentActivity, params: SchemeParams): DispatchResult? {
        val minVersion = params.minVersion
        if (minVersion != null && !TextUtils.isEmpty(minVersion)) {
            val enableAlertConfig = LeopardConfigService.instance().getConfig("LP_ENABLE_SCHEME_UPGRADE_ALERT", "true", null)
            if (!TextUtils.isEmpty(enableAlertConfig) && "true" != enableAlertConfig) {
                logger.info("version check disabled by config")
            } else {
                val curVersion = LoggerFactory.getLogContext().productVersion
                // compareVersions returns a positive value only when the required version is
                // strictly newer than the running one.
                if (compareVersions(minVersion, curVersion) > 0) {
                    logger.info("version check failed, minVersion=$minVersion, curVersion=$curVersion")
                    try {
                        var title = "当前版本过低"
                        var msg = "当前版本暂不支持\n请更新至最新版本体验"
                        var btn = "立即更新"
                        // An optional JSON object with title, message and btnTitle overrides the
                        // default texts. Missing keys keep their defaults, and a parse error keeps
                        // all three.
                        val dialogInfo = LeopardConfigService.instance().getConfig("LP_SCHEME_UPDATE_ALERT_INFO", "", null)
                        try {
                            val json = JSON.parseObject(dialogInfo)
                            if (json != null) {
                                title = json.getString("title") ?: title
                                msg = json.getString("message") ?: msg
                                btn = json.getString("btnTitle") ?: btn
                            }
                        } catch (e: Exception) {
                            logger.error("parse upgrade dialog config error", e)
                        }
                        // Wrapped in the outer try, so a failure while showing the dialog is only
                        // logged and the link is still intercepted.
                        SmartAssistantUserManager.showUpgradeDialog(activity,title,msg,btn)
                    } catch (e: Exception) {
                        logger.error("showUpgradeDialog error", e)
                    }
                    return DispatchResult.Intercepted("App version $curVersion is lower than required $minVersion", "VersionChecker")
                }
            }
        }
        return null
    }

    /**
     * Compares dot-separated numeric segments, treating a missing or non-numeric segment as 0. For
     * example, "10.2" against "9.15.1" returns 1 because 10 > 9, "1.2" against "1.2.0" returns 0,
     * and "1.2a" reads as "1.0".
     */
    private fun compareVersions(version1: String, version2: String): Int {
        val parts1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val parts2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val maxLength = max(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            var num1 = if (i < parts1.size) parts1[i].toLongOrNull() ?: 0L else 0L
            var num2 = if (i < parts2.size) parts2[i].toLongOrNull() ?: 0L else 0L
            if (num1 < num2) return -1
            if (num1 > num2) return 1
        }
        return 0
    }

    private fun dispatchToHandler(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        val target = params.target
        // target不能为空
        if (target == null || TextUtils.isEmpty(target)) {
            logger.error("dispatchToHandler, target is empty")
            return DispatchResult.Failure(-1, "Target is required")
        }

        logger.info("dispatchToHandler, target=$target, handlers count=${handlers.size}")

        // 优先查找已注册的Handler
        val handler = handlers.find { it.supports(target) }
        // find returns the first supporting handler in registration order, and that handler's own
        // result becomes the dispatch result.
        if (handler != null) {
            logger.info("dispatchToHandler, found handler: ${handler.javaClass.simpleName}")
            return handler.dispatch(activity, params)
        }

        // Handler未找到，使用默认跳转
        logger.warn("dispatchToHandler, no handler found, use default route")
        // Reached only when no registered handler claims the target.
        return handleDefaultRoute(params)
    }

    /**
     * 构建SchemeParams
     */
    private fun buildSchemeParams(bundle: Bundle): SchemeParams {
        // The constructed Bundle copies the top-level mappings, so later changes to the
        // SchemeParams extras do not touch the caller's Intent extras. baseStartParams is built
        // from the original bundle as a map.
        val bundleCopy = Bundle(bundle)
        val extraParams = SchemeParams.bundleToMap(bundle)
        return SchemeParams(
            rawUri = Uri.EMPTY,
            appId = bundle.getString("appId"),
            target = bundle.getString("target"),
            minVersion = bundle.getString("minVersion"),
            subAction = bundle.getString("subAction"),
            instanceId = bundle.getString("instanceId"),
            extras = bundleCopy,
            baseStartParams = extraParams
        )
    }

    /**
     * 默认路由处理
     */
    private fun handleDefaultRoute(params: SchemeParams): DispatchResult {
        val target = params.target ?: return DispatchResult.Failure(-1, "Target is null")
        val targetBundle = params.toBundle()
        val router = ServiceLoader.findGlobalService(Router::class)

        // 处理openEye类型
        if (TextUtils.equals(target, "openEye")) {
            // openEye is not sent through the Router. It goes to the main-chat share-back
            // component, with subAction forced to "openEye".
            targetBundle.putString("subAction", "openEye")
            val component = ServiceLoader.findService(IShareBackComponent::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            if (component != null) {
                return if (component.handleAction(targetBundle)) {
                    DispatchResult.Success()
                } else {
                    DispatchResult.Failure(-1, "handleAction returned false")
                }
            }
            return DispatchResult.Failure(-1, "ShareBackComponent not found")
        }

        // 使用Router进行路由
        val postCard = router.build(target)
        // Checked before navigating, so an unknown target returns a Failure instead of a silent
        // onLost.
        if (postCard.destination == null) {
            logger.info("router destination is null for target: $target")
            return DispatchResult.Failure(-1, "No destination found for target: $target")
        }

        // The callback only logs. Success is returned as soon as navigation() is called, whether
        // or not the page is reached.
        postCard.from("external").withBundle(targetBundle).withCallback(object : NavigationCallback {
            override fun onArrival(postcard: PostCard) {
                logger.info("router onArrival: ${postcard.path}")
            }

            override fun onLost(postcard: PostCard) {
                logger.info("router onLost: ${postcard.path}")
            }
        }).navigation()

        return DispatchResult.Success()
    }

    /**
     * Non-guest users always pass. Without config, openAlbumSendMsg and openCameraSendMsg are
     * blocked for any target, and editFlashApp is blocked only when schemeUri is non-empty or
     * launchFlag is "normal_scheme".
     */
    private fun interceptGuestMode(params: SchemeParams, bundle: Bundle): DispatchResult? {
        if (!AccountManagerService.isGuestMode) {
            return null
        }
        val target = params.target
        val action = params.subAction
        val configJson = ServiceLoader.findGlobalService(ConfigService::class).getConfigString("LP_GUEST_MAIN_CHAT_INTERCEPT_CONFIG", "", null)
        var shouldIntercept = false
        if (TextUtils.isEmpty(configJson)) {
            if (!TextUtils.equals(action, "openAlbumSendMsg") && !TextUtils.equals(action, "openCameraSendMsg")) {
                if (TextUtils.equals(action, "editFlashApp")) {
                    val schemeUri = bundle.getString("schemeUri") // 外链协议字段
                    val launchFlag = bundle.getString("launchFlag")
                    if (!TextUtils.isEmpty(schemeUri) || TextUtils.equals(launchFlag, "normal_scheme")) {
                        shouldIntercept = true
                        logger.info("guest mode block editFlashApp: invoked via scheme")
                    }
                }
            } else {
                shouldIntercept = true
            }
        } else {
            try {
                // The config has the form {"target":[...],"subAction":[...]}, where an absent or
                // empty array matches everything. For example, {"target":["mainChat"]} blocks
                // every mainChat link. A config with neither array blocks all links, and a parse
                // error lets the link pass.
                val json = JSON.parseObject(configJson)
                val targetArray = json.getJSONArray("target")
                val targets = targetArray?.map { it.toString() } ?: emptyList()
                val actionArray = json.getJSONArray("subAction")
                val actions = actionArray?.map { it.toString() } ?: emptyList()
                logger.info("guest mode intercept config: targets=$targets, subActions=$actions")
                shouldIntercept = if (targets.isEmpty() || targets.contains(target)) {
                    actions.isEmpty() || actions.contains(action)
                } else {
                    false
                }
            } catch (e: Exception) {
                logger.error("parse guest mode intercept config error", e)
            }
        }

        return if (shouldIntercept) {
            logger.info("guest mode blocked: target=$target, subAction=$action")
            // Shows the half-screen login with the scene "outerLinkRouter", keeping it apart from
            // the "fromScheme" scene used by checkGuestSkipAuth.
            AccountManagerService.openHalfScreenLogin("outerLinkRouter", mapOf("guestScene" to "outerLinkRouter"))
            DispatchResult.Intercepted("Guest mode blocked", "GuestModeInterceptor")
        } else null
    }

    /**
     * Works as a blocklist. A JSON array containing the target or "all" rejects it, so ["h5"]
     * blocks only h5. An empty or unparseable config allows every target.
     */
    private fun isTargetAllowed(target: String): Boolean {
        val safeCheckConfig = LeopardConfigService.instance().getConfig("LP_SCHEME_SAFE_CHECK_CFG", "", null)
        if (!TextUtils.isEmpty(safeCheckConfig)) {
            var targetArray: JSONArray? = null
            try {
                targetArray = JSON.parseArray(safeCheckConfig)
            } catch (e: Exception) {
                logger.error("parse security config error", e)
            }
            if (targetArray != null) {
                val contains = targetArray.any { it == target || "all" == it }
                if (contains) return false
            }
        }
        return true
    }

    /**
     * 跳转前关闭当前界面上的弹窗、键盘、抽屉和通话等浮层
     */
    private fun dismissOverlays(params: SchemeParams) {
        // The dialog is held through a reference that may already be cleared, so each step is
        // null-safe.
        PromotionAlertPhase2Dialog.getDialog()?.get()?.dismiss()

        // Any non-empty target counts as having shown the phase-2 alert for this cold start,
        // except a bare mainChat with no subAction.
        if (!params.target.isNullOrEmpty() && (params.target != "mainChat" || params.subAction != null)) {
            PromotionAlertPhase2Sp.markShownThisColdStart()
        }

        // The keyboard is closed unless the link is mainChat with subAction activeKeyboard, the
        // one case that wants it open.
        if (!TextUtils.equals(params.target, "mainChat") || !TextUtils.equals(params.subAction, "activeKeyboard")) {
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.onSwitchKeyBoardState(false)
        }

        ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.closeDrawer()

        // An ongoing live call is kept only when either the target or the subAction is
        // openLiveCall. A failure while closing it is logged and does not stop dispatch.
        if (!TextUtils.equals(params.subAction, "openLiveCall") && !TextUtils.equals(params.target, "openLiveCall")) {
            try {
                LiveCallComponentFactory.get()?.closeLiveCall(false)
            } catch (e: Exception) {
                logger.error("closeLiveCall error", e)
            }
        }

        // Push-permission guides stay up for mainChat and are closed for every other non-empty
        // target.
        if (!params.target.isNullOrEmpty() && !TextUtils.equals(params.target, "mainChat")) {
            PushAuthGuideManager.dismissAll()
        }
    }

    private fun extractBundleFromUri(uri: Uri?): Bundle? {
        // A null URI, or one whose scheme does not start with "leopard", yields null.
        if (uri?.scheme?.startsWith("leopard") != true) return null
        val queryString = LPSchemeUtil.getAllQueryString(uri.toString())
        if (queryString.isNullOrEmpty()) return null
        val queryParams = LPSchemeUtil.getQueryMapByQueryString(queryString) ?: return null
        // An empty query map also returns null, so dispatch reports a Failure instead of routing
        // with no target.
        if (queryParams.isEmpty()) return null

        val bundle = Bundle()
        for ((key, value) in queryParams) {
            // Every query value is stored as a String, so later getString calls for target, appId
            // and the other keys read them directly.
            bundle.putString(key, value)
        }
        logger.info("extractBundleFromUri, uri=$uri, keys=${queryParams.keys}")
        return bundle
    }
}
