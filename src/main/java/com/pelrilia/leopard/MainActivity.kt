/*
 * Runs the app's main screen, which holds one host fragment, a bottom-navigation component and the
 * title bar. onCreate sets up the window, lays out a placeholder bar for the bottom navigation,
 * adds the host fragment, registers login, network and theme listeners, and starts warm-up work.
 * onResume may open a login page for guests, carries out a recreate left pending by a theme
 * change, and posts the heavier work so it runs after onResume returns. That posted work builds
 * the navigation once, installs navViewModel in MainHostNavDispatcher and binds the title bar to
 * the model's state. New intents either open the live-call tab, with repeated posted attempts, or
 * go through warm-start dispatch. Flags such as pendingRecreate, isActivityResumed and the pending
 * restore ids carry state between lifecycle callbacks, and the companion holds the bodies that the
 * posted runnables and function objects built with this activity call.
 */
package com.pelrilia.leopard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.antaudio.IMFAudioAlgorithmStaticComponent
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService
import com.alipay.mobile.common.transportext.api.APNetworkStatusServiceFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.launch.InvokeDetector
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.badge.LeopardDesktopBadgeManager
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.component.BottomNavDeviceClassifier
import com.pelrilia.leopard.bottomnavi.component.BottomNavDimensionHelper
import com.pelrilia.leopard.bottomnavi.component.BottomNavDimensions
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent
import com.pelrilia.leopard.bottomnavi.monitor.BottomNavMonitor
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.candyjar.res.CandyJar
import com.pelrilia.leopard.chat.conversation.rpc.GrpcPreconnectManager
import com.pelrilia.leopard.chat.conversation.rpc.HomeCapsulePrefetcher
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.chat.util.TouristsHelper
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.loading.ThemeConfigHelper
import com.pelrilia.leopard.loading.ThemeForegroundWatcher
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.marketrating.HuaweiRatingHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.NotificationPermissionGuide
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.monitor.MainColdStartMonitor
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.push.LeopardPushReceiverRegistrar
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.QQShareSDKHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.sp.PromotionAlertPhase2Sp
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.BootSharedPreferences
import com.pelrilia.leopard.utils.ConfigHelper
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.FirstActivityStart
import com.pelrilia.leopard.utils.FixWebViewDialogWindowManager
import com.pelrilia.leopard.utils.LPNetworkChangedListener
import com.pelrilia.leopard.utils.LPQosChangedListener
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.MarsPreloadHelper
import com.pelrilia.leopard.utils.OuterLinkRouterUtil
import com.pelrilia.leopard.utils.ScreenShotObserver
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.callbacks.*
import android.view.WindowInsets
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.list.sessionId
import com.pelrilia.leopard.chat.lui.api.section

/**
 * Implements OnThemeChangedListener so AppCompatDelegate can call onThemeChanged; the listener is
 * added near the end of onCreate and removed in onDestroy, so theme events reach the activity only
 * between those two points.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MainActivity : AppCompatActivity(), AppTheme.OnThemeChangedListener {

    /**
     * Set in onCreate before super.onCreate. Every log call uses safe calls, so a callback that
     * runs before that point logs nothing instead of throwing.
     */
    private var logger: Logger? = null

    /**
     * The single host fragment. addFragment creates it only while this is null, so the calls from
     * onCreate and from initBottomNavigationAndFragments still add one fragment.
     */
    private var fragment: MainFragment? = null
    private var screenShotObserver: ScreenShotObserver? = null
    /**
     * Also works as a run-once gate: onWindowFocusChanged forwards focus and starts the resource
     * preload only while this is null, so this happens once for each activity instance.
     */
    private var firstFrame: Long? = null //界面首帧时间戳
    /**
     * Set by onThemeChanged and cleared by recreate(). It is acted on either by
     * runThemeChangedUpdate, when the activity is resumed, or by onResume on the next resume.
     * Setting the ui mode in onCreate also clears it.
     */
    private var pendingRecreate = false
    /**
     * Set by recreate() and not cleared in this class; the instance that the system creates after
     * recreating starts with it false again.
     */
    private var isRecreating = false // Guard against recursive recreate() calls
    /**
     * Set in onCreate when the activity is rebuilt during a theme switch. onResume reads it once,
     * resets it and schedules the Loading cleanup.
     */
    private var shouldCleanupOrphanLoadingOnResume = false
    /**
     * Comes from the saved state or from ThemeSwitchHelper in onCreate. Other code reads it
     * through getPendingRestoreSessionId and clears it through clearPendingRestoreSessionId.
     */
    @JvmField var pendingRestoreSessionId: String? = null

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy. Replacing it
     * between those calls would leave the first one registered.
     */
    private var mQosChangedLister = LPQosChangedListener()
    /**
     * The same rule applies here: add and remove must receive the same object.
     */
    private var mLPNetworkChangedListener = LPNetworkChangedListener()
    /**
     * One receiver is registered for three login actions. The single unregisterReceiver call in
     * onDestroy removes it for all three, because LocalBroadcastManager drops every filter held
     * for a receiver.
     */
    private var loginReceiver: LoginReceiver? = null

    /**
     * Non-null once initBottomNaviComponent has run. initBottomNavigationAndFragments treats it as
     * the "already built" flag, and onConfigurationChanged passes new configurations to its
     * components.
     */
    private var mainNaviContainer: ComponentContainer? = null

    /**
     * The navigation state model for this instance. It is installed in MainHostNavDispatcher, and
     * onDestroy removes it from there only while the dispatcher still holds this exact object.
     */
    private val navViewModel = MainHostNavViewModel()
    /**
     * Runs on the main thread without redispatch when already on it. The title-bar subscriptions
     * live in this scope and stop when onDestroy cancels it.
     */
    private val navScope = CoroutineScope(Dispatchers.Main.immediate + Job())

    private var mainBizStarted = AtomicBoolean(false)
    /**
     * Changed only by preLaunchInvalid. The first intent that is not an LP launch sets it and is
     * reported invalid; later intents return false through that branch.
     */
    private var startedFromEntry = AtomicBoolean(false)

    /**
     * Request 10001 reports a finished rating only while LP_RATE_ENABLE is on (default true) and
     * the result code is one of the listed values. Every result, including 10001, is then passed
     * to ShareManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger?.info("onActivityResult requestCode:$requestCode, resultCode:$resultCode")
        if (requestCode == 10001
            && ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_RATE_ENABLE", true)) {
            // Only these five codes report completion. Any other value, such as RESULT_OK (-1),
            // skips the rating callback.
            if (resultCode in setOf(101, 105, 0, 107, 108)) {
                HuaweiRatingHelper.onRatingCompleted(this)
            }
        }
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger?.tag("MainActivity")?.info("onAttachedToWindow")
    }

    /**
     * Display metrics are reset first, so the width that the placeholder bar computes next uses
     * the new screen size. isExpanded is only logged here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        DisplayUtils.resetDisplayMetrics(this)

        // Only components that implement OnConfigurationChangedExtension are notified. Nothing
        // happens before the container exists.
        mainNaviContainer?.components
            ?.filterIsInstance<OnConfigurationChangedExtension>()
            ?.forEach { it.onConfigurationChanged(newConfig) }
        findViewById<View>(R.id.fl_bottom_navi_startup_shell)
            ?.let { shell -> updateBottomNaviStartupShellWidth(shell) }
        // 获取最小屏幕宽度dp值
        val smallestWidthDp = newConfig.smallestScreenWidthDp
        // With a smallest width of 720dp the value is true against the 600dp threshold; with 411dp
        // it is false.
        val isExpanded = smallestWidthDp >= CONST_SMALLEST_SCREEN_WIDTH_DP
        logger?.info("onConfigurationChanged: isExpanded = $isExpanded")
    }

    /**
     * Lifecycle order matters here. requestFeature must come before any content is set, and the
     * logger, current activity and cold-launch marking are set up before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        logger = ServiceLoader.findGlobalService(Logger::class)
        logger?.tag("MainActivity#" + this.hashCode())?.info("onCreate,taskId $taskId")
        AppContext.setCurrentActivity(this)
        // Marks this launch as COLD. detectAndMarkInvoke returns early if the launcher code has
        // already set up InvokeDetector.
        detectAndMarkInvoke(intent, InvokeDetector.LaunchType.COLD)

        MainColdStartMonitor.reportColdStart()

        super.onCreate(savedInstanceState)
        // A null savedInstanceState means a fresh launch, not a restore by the system, and only
        // that case is marked as a cold launch.
        BottomNavMonitor.setColdLaunchAnchor(
            anchorTs = System.currentTimeMillis(),
            isColdLaunch = savedInstanceState == null
        )

        // 主题切换中重建时，在 onResume 清理残留的 Loading
        val switchHelper = ThemeSwitchHelper
        if (switchHelper.isSwitchingTheme()) {
            shouldCleanupOrphanLoadingOnResume = true
        }

        // 恢复 pendingRestoreSessionId
        // 优先从 savedInstanceState 恢复（系统自动恢复场景），
        // 再回退到 ThemeSwitchHelper 持有的值（主题切换场景）
        pendingRestoreSessionId = savedInstanceState?.getString(KEY_PENDING_RESTORE_SESSION_ID)
            ?: switchHelper.getPendingRestoreSessionId()
        // The helper is told which restored id was taken and from where ("main_on_create"). The
        // value is non-null inside this branch, so the !! cannot throw here.
        if (pendingRestoreSessionId != null) {
            logger?.tag("MainActivity")
                ?.info("onCreate: pendingRestoreSessionId=$pendingRestoreSessionId")
            switchHelper.onPendingSessionIdRestored(pendingRestoreSessionId!!, "main_on_create")
        }

        // Preferences are attached and ThemePreferenceManager is set up before resolveUiMode reads
        // the stored mode below.
        BootSharedPreferences.attachApplication(application)
        val preferenceManager = ThemePreferenceManager
        preferenceManager.init(application)
        ThemeForegroundWatcher.init()
        LeopardDesktopBadgeManager.instance.initBadge(this)
        val currentMode = preferenceManager.resolveUiMode(application)
        val appCompatDelegate = AppCompatDelegate
        // The ui mode is written only when it differs from the stored preference. Doing so also
        // drops any recreate already pending, because the new mode is applied before the content
        // is inflated.
        if (appCompatDelegate.getUiMode() != currentMode) {
            appCompatDelegate.setUiMode(currentMode)
            pendingRecreate = false
        }
        // The layout has to be set before alignBottomNaviStartupShell and addFragment, since both
        // look up views from it.
        setContentView(R.layout.biz_activity_main)
        alignBottomNaviStartupShell()
        addFragment()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 关闭 decorView 及其子 View 的内容捕获
            window.decorView.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_NO_EXCLUDE_DESCENDANTS
        }
        // Ends the "t1" startup step once the content is set and starts "t2" straight after, so
        // the two steps meet at this point.
        PerfMonitorManager.getInstance().getStartUpPerfMonitor().costStepEndData(
            "leopard_page_t1", HashMap()
        )
        PerfMonitorManager.getInstance().getStartUpPerfMonitor().costStepStartData(
            "leopard_page_t2", HashMap()
        )
        setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.color)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, this@MainActivity.application)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Zero animation resources turn off the transition animation for entering this activity.
        overridePendingTransition(0, 0)
        screenShotObserver = ScreenShotObserver(this)
        AppContext.handleIntent(intent)
        //监听登录状态广播
        loginReceiver = LoginReceiver()
        // Three separate registrations of the same receiver, one for each action string. The
        // receiver reacts to any of the three login broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver!!, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS))
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver!!, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_LOGIN_OUT))
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver!!, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE))
        // Registered with the application context, so it is not tied to this activity's lifetime,
        // and onDestroy does not unregister it.
        LeopardPushReceiverRegistrar.registerReceiver(applicationContext)

        //注册网络测速监听
        AlipayQosService.getInstance().registerQosChangedLister(mQosChangedLister)
        APNetworkStatusServiceFactory.getAPNetworkStatusService().addNetworkChangedListener(mLPNetworkChangedListener)
        CandyJar.init(this@MainActivity.application)
        // After this point a theme change calls onThemeChanged, which may schedule a recreate.
        appCompatDelegate.addOnThemeChangedListener(this)
        FirstActivityStart.onFirstActivityStart()
        // 冷启动早期预热 gRPC 网络连接
        GrpcPreconnectManager.scheduleColdStartPreconnect()
        // 冷启动早期预取胶囊数据
        HomeCapsulePrefetcher.schedulePrefetch("cold_start")
        HomeHelloCapsuleViewV2Manager.warmSpCacheAsync()
        // Logs every change of focus inside the window through logGlobalFocusChange.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(MainActivityFocusChangeListener(this))

        // The return value is ignored. The call is made for its side effect of setting
        // startedFromEntry, which decides what the later warm intents do.
        preLaunchInvalid(intent)
        mainBizStarted.set(true)
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
    }

    /**
     * Releases in order: the screenshot observer and login receiver inside a try, so a failure
     * there is only logged; then the QoS, network and theme listeners; then the nav coroutine
     * scope and the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger?.tag("MainActivity#" + this.hashCode())?.info("onDestroy")
        AppContext.setCurrentActivity(null)
        try {
            screenShotObserver?.release()
            // If loginReceiver was never set, the !! throws here. The catch above handles it, so
            // the cleanup below still runs.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver!!)
        } catch (th: Throwable) {
            logger?.tag("MainActivity")?.info("onDestroy release screenShotObserver error:" + th.message)
        }
        AlipayQosService.getInstance().unregisterQosChangedLister(mQosChangedLister)
        APNetworkStatusServiceFactory.getAPNetworkStatusService().removeNetworkChangedListener(mLPNetworkChangedListener)
        AppCompatDelegate.removeOnThemeChangedListener(this)
        navScope.cancel()
        navViewModel.onDestroy()
        // The dispatcher is cleared only if it still points at this instance's model. A newer
        // instance that has already installed its own model keeps it.
        if (MainHostNavDispatcher.getViewModel() == navViewModel) {
            MainHostNavDispatcher.setViewModel(null)
            MainHostNavDispatcher.setTabChangeCallback(null)
            MainHostNavDispatcher.setOnResetTabs(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger?.tag("MainActivity")?.info("onDetachedFromWindow")
    }

    /**
     * The live-call checks are made before consumeOpenLiveCallIntent removes the intent's action.
     * A live-call intent returns before warm dispatch, and a restore-navigation extra is taken in
     * either case.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val shouldSelectLiveCallTab = ACTION_OPEN_LIVE_CALL == intent.action
        val isLiveCallTabSelected = MainHostNavDispatcher.isTabSelected("homeCall")
        // When the live-call tab is already showing, the tab is not selected again. The restore is
        // marked pending and the dispatcher is told that a notification opened the call.
        if (shouldSelectLiveCallTab && isLiveCallTabSelected) {
            pendingRestoreVisibleLiveCallTabFromNotification = true
            MainHostNavDispatcher.onLiveCallNotificationOpened()
        }
        setIntent(intent)
        consumeRestoreHostBottomNavIntent(intent)
        consumeOpenLiveCallIntent(intent)
        if (shouldSelectLiveCallTab) return
        dispatchWarmStartIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Cleared here so that runThemeChangedUpdate leaves the recreate to onResume while the
        // activity is not in the foreground.
        isActivityResumed = false
        logger?.tag("MainActivity#" + this.hashCode())?.info("onPause")
    }

    /**
     * Only request code 0 is handled, and only when the first permission is POST_NOTIFICATIONS.
     * Each outcome sends its own click code, and any exception is logged instead of thrown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        try {
            MwLogUtil.d("MainActivity", "onRequestPermissionsResult: requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults")
            if (requestCode == REQUEST_CODE_POST_NOTIFICATIONS && permissions.isNotEmpty() && permissions[0] == Manifest.permission.POST_NOTIFICATIONS) {
                // An empty grantResults, which happens when the request is interrupted, is counted
                // as a denial along with an explicit refusal.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    LPSpmUtil.click("a5053.b126268.c463360.d680908", LinkedHashMap<String, String>())
                    logger?.info("POST_NOTIFICATIONS permission denied")
                } else {
                    LPSpmUtil.click("a5053.b126268.c463360.d680907", LinkedHashMap<String, String>())
                    logger?.info("POST_NOTIFICATIONS permission granted")
                }
            }
        } catch (e: Exception) {
            logger?.error("onRequestPermissionsResult error: $e")
        }
    }

    /**
     * The order is: hide or show the startup mask, open a login page for guests, recreate if a
     * theme change left one pending (and return early), clean up Loading dialogs, show the
     * notification guide, then post the remaining work. Each step logs its elapsed time.
     */
    override fun onResume() {
        val diagStart = diagNow()
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_start")
        super.onResume()
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_super cost=${diagCost(diagStart)}")
        isActivityResumed = true

        //去掉首次启动蒙层
        val mainMask = findViewById<View>(R.id.fl_main_mask)
        var isColdLaunch = TouristsHelper.isColdLaunch
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_basic_state cost=${diagCost(diagStart)} coldLaunch=$isColdLaunch")

        val authService = AccountManagerService

        // Only guests who arrive through an external link get here. A link on the skip list, or a
        // login already in progress, is let through; otherwise a full-screen login opens once and
        // its state is marked pending.
        if (authService.isGuestMode() && isFromExternalJump()) {
            val schemeUri = LeopardGuestUtil.schemeLauncherFlag
            // 外跳场景优先命中跳过登录白名单，名单内本轮不拉起登录。
            if (LeopardGuestUtil.isSchemeSkipLogin(schemeUri)) {
                logger?.tag("MainActivity#" + this.hashCode())?.info("游客模式外跳唤起,命中跳过登录白名单,不拉起登录 scheme: $schemeUri")
            } else if (LeopardGuestUtil.schemeLoginPending) {
                // 登录正在处理中（schemeLoginPending=true），跳过重复拉起
                logger?.tag("MainActivity#" + this.hashCode())?.info("游客模式外跳唤起,登录已在处理中(schemeLoginPending=true),跳过重复拉起 scheme: $schemeUri")
            } else {
                val autoIsColdLaunch = isColdLaunch
                logger?.tag("MainActivity#" + this.hashCode())?.info("游客模式且外跳唤起,拉起登录 scheme: $schemeUri")
                LeopardGuestUtil.beginSchemeLoginPending("mainActivityOnResume", intent)
                authService.openHalfScreenLogin("mainActivityOnResume",
                    mapOf("forceFullScreen" to "yes",
                    "isColdLaunch" to autoIsColdLaunch.toString(),
                    "scheme" to schemeUri))
                // On a cold launch with the mask switch on, the mask covers the screen while the
                // login page comes up.
                if (isColdLaunch && SwitchConfig.coldMainMask) {
                    mainMask!!.visibility = View.VISIBLE
                }
                // Set to false so the cold-launch login below does not open a second login page in
                // the same resume.
                isColdLaunch = false
            }
        }
        // Cleared on every resume, so a later resume without a new link is not taken as an
        // external jump.
        LeopardGuestUtil.schemeLauncherFlag = ""
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_guest_external cost=${diagCost(diagStart)}")

        // A guest's first resume in the process opens the login page with isColdLaunch=true.
        // TouristsHelper.isColdLaunch is reset right after, so this happens once.
        if (isColdLaunch && authService.isGuestMode()) {
            logger?.tag("MainActivity#" + this.hashCode())?.info("首次启动,拉起登录页")

            if (SwitchConfig.coldMainMask) {
                mainMask!!.visibility = View.VISIBLE
            }
            authService.openHalfScreenLogin("isColdLaunch", mapOf("isColdLaunch" to "true"))
        }
        TouristsHelper.isColdLaunch = false

        // A visible mask is hidden 2000 ms later by HideMaskViewRunnable, which calls
        // hideMaskView.
        if (mainMask!!.visibility == View.VISIBLE) {
            mainMask.postDelayed(HideMaskViewRunnable(mainMask), 2000L)
        }
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_cold_launch cost=${diagCost(diagStart)}")
        logger?.tag("MainActivity#" + this.hashCode())?.info("onResume")
        val switchHelper = ThemeSwitchHelper
        val needsRecreateFromHelper = switchHelper.needsBackStackRecreate()
        // Runs the recreate that a theme change left pending, or one that ThemeSwitchHelper has
        // asked for. Both flags are cleared first, so the recreated instance does not run this
        // again.
        if (pendingRecreate || needsRecreateFromHelper) {
            logger?.tag("MainActivity#" + this.hashCode())?.info("recreate fallback: pendingRecreate=$pendingRecreate, needsRecreateFromHelper=$needsRecreateFromHelper")
            switchHelper.setNeedsBackStackRecreate(false)
            pendingRecreate = false
            // Save current tab before recreate
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            val tabFixEnabled = configService.getConfigBoolean(ConfigConst.LP_THEME_SWITCH_TAB_RESTORE_FIX, false)
            // With the tab-restore flag on (default off), a tab that was already captured is kept,
            // and only a missing session id is saved. With it off, a new capture always replaces
            // the old one.
            if (tabFixEnabled) {
                if (switchHelper.getPendingRestoreTabId() == null) {
                    switchHelper.prepareThemeCapture("MainActivity_backStackRecreate", this)
                } else if (switchHelper.getPendingRestoreSessionId() == null) {
                    switchHelper.saveRestoreSessionId("MainActivity_backStackRecreate")
                }
            } else {
                switchHelper.prepareThemeCapture("MainActivity_backStackRecreate", this)
            }
            logger?.tag("MainActivity#" + this.hashCode())?.info("backStackRecreate: save tabId=${switchHelper.getPendingRestoreTabId()}, sessionId=${switchHelper.getPendingRestoreSessionId()}")
            switchHelper.onRecreateScheduled()
            // The recreate is posted, not called, so it runs after this onResume returns. The
            // return below skips the rest, because this instance is about to be replaced.
            Handler(Looper.getMainLooper()).post(RecreateActivityRunnable(this))
            logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_return_recreate cost=${diagCost(diagStart)}")
            return
        }
        // Reached only when no recreate was scheduled, so the switch source is cleared only after
        // a resume that keeps this instance.
        switchHelper.setSwitchSource(null)
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_recreate_check cost=${diagCost(diagStart)}")

        if (shouldCleanupOrphanLoadingOnResume) {
            shouldCleanupOrphanLoadingOnResume = false
            scheduleOrphanLoadingCleanup()
        }
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_orphan_cleanup cost=${diagCost(diagStart)}")

        //检查是否显示通知权限引导弹窗
        try {
            // On API 33 and above, with notifications off, the system request is marked before the
            // guide runs. Any failure in this step is logged and does not stop onResume.
            if (PushAuthGuideManager.isNotificationEnabled(this) == false
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PushAuthGuideManager.markSystemPermissionRequested()
            }
            NotificationPermissionGuide.tryRequestIfNeeded(this, "MainActivity")
        } catch (e: Exception) {
            logger?.error("NotificationPermissionGuide call error", e)
        }
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_after_notification_guide cost=${diagCost(diagStart)}")
        // A delay of 0 still goes through the main queue, so navigation setup and intent handling
        // in runPostResumeTasks run after onResume returns.
        UiHandler.postDelayed(PostResumeTasksRunnable(this), 0L)
        logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_end cost=${diagCost(diagStart)}")
    }

    /**
     * The chat session id is saved only when it is non-empty and its list has sections. onCreate
     * reads it back under KEY_PENDING_RESTORE_SESSION_ID. An empty id, or an empty list, saves
     * nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            val sessionId = messenger?.sessionId
            val isLuiListEmpty = messenger?.luiList?.section.isNullOrEmpty()
            // 只有会话 id 存在且列表非空时才保存恢复 id
            if (!sessionId.isNullOrEmpty() && !isLuiListEmpty) {
                outState.putString(KEY_PENDING_RESTORE_SESSION_ID, sessionId)
                logger?.tag("MainActivity")?.info("onSaveInstanceState: saved sessionId=$sessionId isEmpty=$isLuiListEmpty")
            }
        } catch (e: Exception) {
            logger?.tag("MainActivity")?.error("onSaveInstanceState: failed to save sessionId", e)
        }
    }

    override fun onStart() {
        super.onStart()
        logger?.tag("MainActivity#" + this.hashCode())?.info("onStart")
    }

    override fun onStop() {
        super.onStop()
        logger?.tag("MainActivity#" + this.hashCode())?.info("onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        logger?.tag("MainActivity" + this.hashCode())?.info("onWindowFocusChanged hasFocus = $hasFocus ")

        // Runs once, on the first gain of focus, while LP_PRELOAD_LENS_RES is on (default true).
        // It forwards focus to the fragment, records the time, and posts the preload so it starts
        // after this callback.
        if (hasFocus && ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_PRELOAD_LENS_RES, true) && firstFrame == null) {
            if (fragment != null) {
                (fragment as OnWindowFocusChangedListener).onWindowFocusChanged(hasFocus)
            }
            firstFrame = System.currentTimeMillis()
            Handler(Looper.getMainLooper()).post(PreloadResourcesRunnable(this))
        }
    }

    /**
     * True between onResume and onPause. runThemeChangedUpdate reads it to decide whether to
     * recreate now or leave it to onResume.
     */
    private var isActivityResumed = false
    /**
     * Set when a live-call intent arrives while the homeCall tab is already selected.
     * restoreVisibleLiveCallTabFromNotificationIfNeeded clears it once the tab is shown or
     * restored.
     */
    private var pendingRestoreVisibleLiveCallTabFromNotification = false

    companion object {
        /**
         * A smallestScreenWidthDp of 600 or more counts as expanded in onConfigurationChanged.
         */
        const val CONST_SMALLEST_SCREEN_WIDTH_DP = 600
        /**
         * The request code that onRequestPermissionsResult matches for the notification
         * permission.
         */
        private const val REQUEST_CODE_POST_NOTIFICATIONS = 0
        /**
         * Bundle key shared by onSaveInstanceState, which writes it, and onCreate, which reads it.
         */
        private const val KEY_PENDING_RESTORE_SESSION_ID = "pending_restore_session_id"
        /**
         * Both onNewIntent and runPostResumeTasks remove this extra when they act on it, so each
         * intent restores the bottom navigation at most once.
         */
        const val EXTRA_RESTORE_HOST_BOTTOM_NAV = "extra_restore_host_bottom_nav"
        /**
         * Intents with this action are taken by consumeOpenLiveCallIntent and do not reach
         * warm-start dispatch.
         */
        private const val ACTION_OPEN_LIVE_CALL = "com.pelrilia.leopard.livecall.realtimeactivity.action.OPEN_LIVE_CALL"
        private const val EXTRA_LIVE_CALL_SOURCE = "extra_source"
        private const val EXTRA_LIVE_CALL_SESSION_ID = "extra_session_id"
        /**
         * Only intents whose EXTRA_LIVE_CALL_SOURCE equals this value are counted by
         * reportRealtimeActivityOpenClick.
         */
        private const val LIVE_CALL_SOURCE_NOTIFICATION = "notification"
        /**
         * The downward shift of the placeholder bar in dp; dp2px converts it to pixels in
         * alignBottomNaviStartupShell.
         */
        private const val BOTTOM_NAVI_FLAT_TRANSLATE_Y_DP = 13.5f
        private const val PERF_LIVE_CALL_REALTIME_ACTIVITY_INTERACTION = "4190"
        private const val REALTIME_ACTIVITY_OPEN_CLICK = "live_activity_open_click"
        /**
         * Prefix for the timing logs in onResume and runPostResumeTasks, each with its cost in ms.
         */
        private const val DIAG_LOG_PREFIX = "[HomeGuideCardDiagnose]"
        /**
         * Read lazily, once per process, through readThemeResourcesUiModeFixFlag (default true).
         * Config changes after the first getResources call are not seen.
         */
        private val themeResourcesUiModeFixEnabled: Boolean by lazy(fn0<Boolean>(ThemeResourcesUiModeFixFlagFunction()))
        // ---- The bodies the callbacks pieces run (Java), under the names they call ----

        @JvmStatic
        fun logGlobalFocusChange(activity: MainActivity, oldFocus: View?, newFocus: View?) {
            // Runs for every global focus change in the window, with either side possibly null.
            activity.logger?.info("全局焦点变更 -> 旧: $oldFocus, 新: $newFocus")
        }

        /**
         * Posted 2000 ms after onResume showed the startup mask.
         */
        @JvmStatic
        fun hideMaskView(view: View) {
            view.visibility = View.GONE
        }

        /**
         * Runs the recreate that onResume posted. It goes through the overridden recreate(), so
         * the isRecreating guard and audio release apply.
         */
        @JvmStatic
        fun recreateActivity(activity: MainActivity) = activity.recreate()

        /**
         * Because this runs later than onResume, it first checks that the activity is still alive.
         * It builds navigation (repeat calls do nothing), applies the restore-navigation extra on
         * a launch intent, and then handles the live-call open and restore.
         */
        @JvmStatic
        fun runPostResumeTasks(activity: MainActivity): Unit = with(activity) {
            val postStart = diagNow()
            logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_post_start")
            if (!isFinishing && !isDestroyed) {
                initBottomNavigationAndFragments()
                logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_post_after_init_nav cost=${diagCost(postStart)}")
                // Covers an intent that started the activity with the extra. onNewIntent handles
                // the same extra for intents that arrive later.
                if (intent?.getBooleanExtra(EXTRA_RESTORE_HOST_BOTTOM_NAV, false) == true) {
                    intent?.removeExtra(EXTRA_RESTORE_HOST_BOTTOM_NAV)
                    scheduleRestoreHostBottomNav()
                    logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_post_after_restore_nav cost=${diagCost(postStart)}")
                }
                // The first call clears the live-call intent's action, so calling again on the
                // same intent only reaches the source-extra check.
                consumeOpenLiveCallIntent(intent)
                restoreVisibleLiveCallTabFromNotificationIfNeeded()
            }
            logger?.tag("MainActivity#" + this.hashCode())?.info("$DIAG_LOG_PREFIX event=main_activity_onResume_post_end cost=${diagCost(postStart)}")
        }

        /**
         * Moves the preload posted from onWindowFocusChanged onto the IO executor, off the main
         * thread.
         */
        @JvmStatic
        fun preloadResourcesInBackground(activity: MainActivity) {
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(PreloadLiveCallAssetsRunnable(activity))
        }

        /**
         * Runs on an IO thread. It fetches live-call scene data, then warms lens resources,
         * CandyJar, the audio model, Mars and call audio in that order. A missing component
         * service is skipped through the safe calls.
         */
        @JvmStatic
        fun preloadLiveCallAssets(activity: MainActivity): Unit = with(activity) {
            logger?.tag("MainActivity")?.info("fetchLiveCallSceneData")
            LiveCallComponentFactory.get()?.fetchSceneData()
            logger?.tag("MainActivity")?.info("preloadLensRes")
            ComponentService.get(ILensApiService::class.java)?.preloadLensRes()
            CandyJar.preload()
            logger?.tag("MainActivity")?.info("LoadModel")
            ComponentService.get(IMFAudioAlgorithmStaticComponent::class.java)?.LoadModel()
            MarsPreloadHelper.preload(activity)
            LiveCallComponentFactory.get()?.preloadCallAudio(activity)
        }

        /**
         * Defaults to true when the config has no value.
         */
        @JvmStatic
        fun readThemeResourcesUiModeFixFlag(): Boolean =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_THEME_RESOURCES_UIMODE_FIX, true)

        /**
         * Insets listener for the placeholder bar. It resizes the bottom margin from the system
         * bottom inset and returns the insets unchanged, so they keep being dispatched.
         */
        @JvmStatic
        fun alignStartupShellInsets(activity: MainActivity, shell: View, view: View, insets: WindowInsets): WindowInsets {
            activity.updateBottomNaviStartupShellMargin(shell, insets.systemWindowInsetBottom)
            return insets
        }

        /**
         * Requests a new dispatch of insets, which makes the listener run again with the attached
         * window's values.
         */
        @JvmStatic
        fun requestShellInsets(shell: View) = shell.requestApplyInsets()

        /**
         * Returns Unit as Any, so the object that calls it can be cast to a function type through
         * fnRecv.
         */
        @JvmStatic
        fun addBottomNaviComponent(activity: MainActivity, creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(MainActivityFunction(activity)))
            return Unit
        }

        /**
         * Sets how the bottom-navigation component is created and places it in
         * fl_bottom_navi_container.
         */
        @JvmStatic
        fun configureBottomNaviComponent(activity: MainActivity, builder: ComponentBuilder): Any {
            builder.instance = fn0(MainActivityProvider(activity))
            builder.parentId = R.id.fl_bottom_navi_container
            return Unit
        }

        /**
         * The component shares navViewModel with the activity and reports tab selections back
         * through onHostTabTargetSelected.
         */
        @JvmStatic
        fun createBottomNaviComponent(activity: MainActivity): Any =
            BottomNaviComponent(activity.navViewModel, fn1(HostTabTargetSelectedFunction(activity)))

        @JvmStatic
        fun onHostTabTargetSelected(activity: MainActivity, target: MainHostTabTarget): Any {
            activity.fragment?.switchHostTabTarget(target)
            return Unit
        }

        /**
         * Set as the dispatcher's tab-change callback; it asks the host fragment to switch to the
         * target.
         */
        @JvmStatic
        fun switchFragmentTab(activity: MainActivity, target: MainHostTabTarget): Any {
            activity.fragment?.switchHostTabTarget(target)
            return Unit
        }

        /**
         * Set as the dispatcher's reset callback. It does nothing until the fragment exists.
         */
        @JvmStatic
        fun clearTabFragments(activity: MainActivity): Any {
            activity.fragment?.removeAllTabFragments()
            return Unit
        }

        /**
         * Posted by onThemeChanged. It recolours the status and navigation bars, then recreates
         * right away only if a recreate is pending and the activity is resumed; otherwise onResume
         * does it later.
         */
        @JvmStatic
        fun runThemeChangedUpdate(activity: MainActivity): Unit = with(activity) {
            if (!isFinishing && !isDestroyed) {
                try {
                    setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.color)
                    makeStatusBarTransparent()
                    ThemeUtils.changeActivityStatusBarColor(window, activity.application)
                    if (pendingRecreate) {
                        if (isActivityResumed) {
                            ThemeSwitchHelper.prepareThemeCapture("MainActivity_onThemeChanged", activity)
                            ThemeSwitchHelper.setNeedsBackStackRecreate(false)
                            recreate()
                            pendingRecreate = false
                        } else {
                            logger?.tag("MainActivity#" + this.hashCode())?.info("onThemeChanged: not resumed, deferring recreate to onResume")
                        }
                    }
                } catch (e: IllegalStateException) {
                    // 页面已销毁时忽略异常
                    if (e.message?.contains("Activity has been destroyed") != true
                        && e.message?.contains("has been destroyed") != true) {
                        throw e
                    }
                }
            }
        }

        /**
         * Runs up to three times for one live-call intent. The tab is selected only when it is not
         * selected yet, so once an attempt succeeds the later ones change nothing.
         */
        @JvmStatic
        fun openLiveCallTabNow(activity: MainActivity): Unit = with(activity) {
            if (!isFinishing && !isDestroyed) {
                initBottomNavigationAndFragments()
                fragment?.markLiveCallNotificationRestoreOnly()
                if (!MainHostNavDispatcher.isTabSelected("homeCall")) {
                    MainHostNavDispatcher.selectHostTab("homeCall")
                }
            }
        }

        /**
         * Checks that the activity is still alive before dismissing, because the cleanup is posted
         * with a delay.
         */
        @JvmStatic
        fun dismissOrphanedLoadingDialogsIfAlive(activity: MainActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.dismissOrphanedLoadingDialogs()
            }
        }

        /**
         * Posted three times by scheduleRestoreHostBottomNav; each run checks that the activity is
         * still alive before it asks the dispatcher to restore the bar.
         */
        @JvmStatic
        fun restoreHostBottomNavNow(activity: MainActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                MainHostNavDispatcher.restoreBottomNavForChatReturn(activity)
            }
        }

        /**
         * These unchecked casts check only the function interface at runtime. The receiver,
         * parameter and return types are taken as given.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }

    private fun diagNow(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Clamped at 0, so a wall clock that moves backwards logs a cost of 0 instead of a negative
     * number.
     */
    private fun diagCost(startTs: Long): Long {
        return (diagNow() - startTs).coerceAtLeast(0L)
    }

    /**
     * Clears translucent status, lets the window draw bar backgrounds, and lays content out behind
     * a transparent status bar.
     */
    private fun makeStatusBarTransparent() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * commitAllowingStateLoss lets the commit go through even after the state has been saved,
     * where a plain commit would throw. The fragment is tagged "main_host_fragment".
     */
    private fun addFragment() {
        if (fragment != null) return
        fragment = MainFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment!!, "main_host_fragment")
                .commitAllowingStateLoss()
    }

    /**
     * Sizes, shifts and tints the placeholder bar shown before the real navigation is built. The
     * listener and the post that follows update its bottom margin once real insets are known.
     */
    private fun alignBottomNaviStartupShell() {
        val shell = findViewById<View>(R.id.fl_bottom_navi_startup_shell) ?: return
        shell.translationY = dp2px(BOTTOM_NAVI_FLAT_TRANSLATE_Y_DP).toFloat()
        updateBottomNaviStartupShellWidth(shell)
        applyBottomNaviStartupShellStyle(shell)
        shell.setOnApplyWindowInsetsListener(WindowInsetsListener(this, shell))

        // rootWindowInsets is null before attach, which is the usual case in onCreate, so the
        // navigation bar height from DisplayUtils is often the value used.
        val insetBottom = shell.rootWindowInsets?.systemWindowInsetBottom
            ?: window.decorView.rootWindowInsets?.systemWindowInsetBottom
            ?: DisplayUtils.getNavigationBarHeight(this)
        updateBottomNaviStartupShellMargin(shell, insetBottom)
        // After the first layout pass, runs ViewRunnable on the shell.
        shell.post(ViewRunnable(shell))
    }

    /**
     * Tints with SRC_IN and writes layoutParams only when the size differs, which avoids a layout
     * request when nothing changes.
     */
    private fun applyBottomNaviStartupShellIconStyle(icon: ImageView, color: Int, iconSize: Int) {
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        val params = icon.layoutParams ?: return
        if (params.width == iconSize && params.height == iconSize) return
        params.width = iconSize
        params.height = iconSize
        icon.layoutParams = params
    }

    /**
     * Pairs the i-th child with colors[i]. With five tab children and four colours, only the first
     * four are styled; children that are not ViewGroups are skipped.
     */
    private fun applyBottomNaviStartupShellStyle(shell: View) {
        val group = shell as? ViewGroup ?: return
        val iconSize = resolveBottomNaviStartupShellDimensions().iconSizePx
        val colors = resolveBottomNaviStartupShellTabColors()
        for (index in 0 until minOf(group.childCount, colors.size)) {
            val tabContainer = group.getChildAt(index) as? ViewGroup ?: continue
            applyBottomNaviStartupShellTabStyle(tabContainer, colors[index], iconSize)
        }
    }

    /**
     * Only direct ImageView and TextView children are styled. Views nested deeper keep their own
     * colours.
     */
    private fun applyBottomNaviStartupShellTabStyle(
        tab: ViewGroup,
        color: Int,
        iconSize: Int
    ) {
        for (childIndex in 0 until tab.childCount) {
            when (val child = tab.getChildAt(childIndex)) {
                is ImageView -> applyBottomNaviStartupShellIconStyle(child, color, iconSize)
                is TextView -> child.setTextColor(color)
            }
        }
    }

    /**
     * Hiding the left menu also locks the chat drawer closed, and showing it unlocks the drawer.
     */
    fun applyLeftMenuState(isVisible: Boolean) {
        val titleController = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        titleController?.setLeftMenuVisible(isVisible)
        val historyController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        historyController?.setDrawerLockedClose(!isVisible)
    }

    override fun applyOverrideConfiguration(configuration: Configuration?) {
        super.applyOverrideConfiguration(ThemeConfigHelper.resolveOverrideConfig(this, configuration))
    }

    fun applyTitleBarBackgroundColor(color: Int?) {
        val titleController = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        titleController?.setTitleBarBackgroundColor(color)
    }

    fun applyTitleBarImmersive(isImmersive: Boolean) {
        val titleController = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        titleController?.setTitleBarImmersive(isImmersive)
    }

    /**
     * The avatar and the red-dot colour show only on MAIN. LIVE_CALL uses the history icon without
     * a tint, and every other target uses the tinted menu icon.
     */
    fun applyTitleBarState(isVisible: Boolean, target: MainHostTabTarget?) {
        val titleController = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        if (isVisible) {
            titleController?.showTitleBar()
        } else {
            titleController?.hideTitleBar()
        }
        val isLiveCall = target == MainHostTabTarget.LIVE_CALL
        titleController?.setLiveCallTitleMode(isLiveCall)
        // Only show avatar in main tab
        titleController?.setAvatarVisible(target == MainHostTabTarget.MAIN)
        titleController?.setLeftMenuIcon(if (isLiveCall) R.drawable.icon_live_call_history else R.drawable.icon_menu)
        titleController?.setLeftMenuImageTint(
            if (isLiveCall) null else ContextCompat.getColorStateList(this, R.color.color_icon_primary)
        )
        if (target == MainHostTabTarget.MAIN) {
            titleController?.setLeftRedDotColor(ColorToken.COLOR_RED1.color)
        } else {
            titleController?.setLeftRedDotColor(Color.TRANSPARENT)
        }
    }

    /**
     * Each subscription calls its apply method when the chosen state fields change. All of them
     * stop when navScope is cancelled in onDestroy.
     */
    private fun bindTitleBarState() {
        navViewModel.selectSubscribe(navScope, MainHostNavState::titleBarVisible, MainHostNavState::selectedTarget) { visible, target ->
            applyTitleBarState(visible, target)
        }
        navViewModel.selectSubscribe(navScope, MainHostNavState::leftMenuVisible) { visible ->
            applyLeftMenuState(visible)
        }
        navViewModel.selectSubscribe(navScope, MainHostNavState::titleBarBackgroundColor) { color ->
            applyTitleBarBackgroundColor(color)
        }
        navViewModel.selectSubscribe(navScope, MainHostNavState::titleBarImmersive) { immersive ->
            applyTitleBarImmersive(immersive)
        }
    }

    fun clearPendingRestoreSessionId() {
        pendingRestoreSessionId = null
    }

    /**
     * Returns true only when it actually closes an open start drawer. A missing drawer, or one
     * that is already closed, gives false.
     */
    fun closeChatDrawerIfOpen(): Boolean {
        val drawerLayout = findViewById<View>(R.id.dl_chat) as? DrawerLayout ?: return false
        if (!drawerLayout.isDrawerOpen(Gravity.START)) return false
        drawerLayout.closeDrawer(Gravity.START)
        return true
    }

    /**
     * The open click is reported for any intent first. Only the live-call action continues: the
     * intent is then cleared, and either the restore is marked pending (the tab is already
     * selected) or opening the tab is scheduled.
     */
    private fun consumeOpenLiveCallIntent(intent: Intent?) {
        reportRealtimeActivityOpenClick(intent)
        if (intent == null || ACTION_OPEN_LIVE_CALL != intent.action) return
        sanitizeConsumedLiveCallNotificationIntent(intent)
        if (MainHostNavDispatcher.isTabSelected("homeCall")) {
            pendingRestoreVisibleLiveCallTabFromNotification = true
        } else {
            scheduleOpenLiveCallTab()
        }
    }

    /**
     * The extra is removed before the restore is scheduled, so calling again with the same intent
     * does nothing.
     */
    private fun consumeRestoreHostBottomNavIntent(intent: Intent) {
        if (!intent.getBooleanExtra(EXTRA_RESTORE_HOST_BOTTOM_NAV, false)) return
        intent.removeExtra(EXTRA_RESTORE_HOST_BOTTOM_NAV)
        scheduleRestoreHostBottomNav()
    }

    /**
     * A COLD call does nothing if the launcher code has already set InvokeDetector up. Otherwise
     * extras count as a scheme launch when "schemeUri" is non-empty or "launchFlag" equals
     * "normal_scheme"; anything else is a normal launch.
     */
    private fun detectAndMarkInvoke(intent: Intent?, launchType: InvokeDetector.LaunchType) {
        if (launchType == InvokeDetector.LaunchType.COLD && InvokeDetector.isInitialized()) {
            // 已由 LauncherHelper 预设，跳过重复标记
            logger?.tag("MainActivity#InvokeDetector")?.info(
                "skip marking: already initialized by LauncherHelper, " +
                "coldStartFromScheme=${InvokeDetector.isColdStartFromScheme()}, " +
                "lastLaunchFromScheme=${InvokeDetector.isLastLaunchFromScheme()}"
            )
            return
        }

        val extras = intent?.extras
        val isScheme = extras != null && (
            !TextUtils.isEmpty(extras.getString("schemeUri")) ||
            TextUtils.equals(extras.getString("launchFlag"), "normal_scheme")
        )

        if (isScheme) {
            val uri = extras?.getString("schemeUri") ?: ""
            // callingPackage is null unless the activity was started for a result, and a failure
            // counts as an empty string, so the caller is often "".
            val caller = try {
                if (applicationContext != null) callingPackage ?: "" else ""
            } catch (e: Exception) { "" }
            InvokeDetector.markInvoked(caller, uri, InvokeDetector.InvokeType.SCHEME, launchType)
            logger?.tag("MainActivity#InvokeDetector")?.info("markInvoked[$launchType]: uri=$uri, caller=$caller")
        } else {
            InvokeDetector.markNormalLaunch(launchType)
            logger?.tag("MainActivity#InvokeDetector")?.info("markNormalLaunch[$launchType]")
        }

        logger?.tag("MainActivity#InvokeDetector")?.info(
            "state: coldStartFromScheme=${InvokeDetector.isColdStartFromScheme()}, " +
            "lastLaunchFromScheme=${InvokeDetector.isLastLaunchFromScheme()}"
        )
    }

    private fun dismissOrphanedLoadingDialogs() {
        try {
            // Failures while dismissing are logged so that they do not interrupt onResume's posted
            // cleanup.
            Loading.dismissAll()
        } catch (e: Exception) {
            logger?.tag("MainActivity")?.error("dismissOrphanedLoadingDialogs error", e)
        }
    }

    /**
     * Does nothing for intents that preLaunchInvalid rejects. Otherwise it marks a WARM launch,
     * stores the intent, routes any outer link and passes the intent to the fragment when one
     * exists.
     */
    fun dispatchWarmStartIntent(intent: Intent) {
        if (preLaunchInvalid(intent)) {
            logger?.info("preLaunchInvalid not work and process")
            return
        } else {
            logger?.tag("MainActivity#" + this.hashCode())?.info("dispatchWarmStartIntent")
            detectAndMarkInvoke(intent, InvokeDetector.LaunchType.WARM)
            setIntent(intent)
            AppContext.handleIntent(intent)
            OuterLinkRouterUtil.navigate(this, intent)
            if (fragment != null) {
                fragment!!.handleNewIntent(intent)
            }
        }
    }

    fun getBottomNavView(): LeopardBottomNavView? {
        return findViewById<LeopardBottomNavView>(R.id.bottom_nav_view)
    }

    fun getPendingRestoreSessionId(): String? {
        return pendingRestoreSessionId
    }

    /**
     * With the ui-mode flag on and a stored theme that does not follow the system, the night bits
     * of the shared Resources are set to the stored mode and all other bits are kept. Example:
     * stored DARK with uiMode 0x11 becomes 0x21.
     */
    override fun getResources(): Resources {
        val baseResources = super.getResources() ?: return super.getResources()
        val app = application
        if (app == null || !themeResourcesUiModeFixEnabled) return baseResources
        val preferenceManager = ThemePreferenceManager
        if (preferenceManager.isFollowingSystem()) {
            return baseResources
        }
        val targetUiMode = when (preferenceManager.resolveUiMode(app)) {
            UiMode.DARK -> Configuration.UI_MODE_NIGHT_YES
            else -> Configuration.UI_MODE_NIGHT_NO
        }
        val currentUiMode = baseResources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentUiMode == targetUiMode) {
            return baseResources
        }

        // The update changes baseResources itself, so later calls find the modes equal and return
        // early.
        val overrideConfiguration = Configuration(baseResources.configuration).apply {
            uiMode = targetUiMode or (baseResources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }
        baseResources.updateConfiguration(overrideConfiguration, baseResources.displayMetrics)
        return baseResources
    }

    /**
     * While LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER is on (default true), window-service lookups get
     * the helper's window manager when it returns one; every other name or case goes to the
     * default lookup.
     */
    override fun getSystemService(name: String): Any? {
        if (Context.WINDOW_SERVICE == name) {
            val configService =
                ServiceLoader.findGlobalService(ConfigService::class)
            if (configService.getConfigBoolean(ConfigConst.LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER, true)) {
                val manager = FixWebViewDialogWindowManager.fix()
                if (manager != null) {
                    return manager
                }
            }
        }
        return super.getSystemService(name)
    }

    /**
     * Hosts the navigation component under the content view. addBottomNaviComponent is run when
     * the container assembles.
     */
    fun initBottomNaviComponent() {
        val view = findViewById<View>(android.R.id.content)
        val container = ComponentContainer(ComponentScene.SCENE_MAIN_NAVI.scene, view!!, this)
        container.assemble(fnRecv(AddBottomNaviComponentFunction(this)))
        mainNaviContainer = container
    }

    /**
     * Runs once per instance because of the mainNaviContainer check. The dispatcher is wired
     * before the component is built, the pending tab is restored after binding, and links and the
     * promotion run last.
     */
    fun initBottomNavigationAndFragments() {
        if (this.mainNaviContainer != null) return
        MainHostNavDispatcher.setViewModel(navViewModel)
        MainHostNavDispatcher.setTabChangeCallback(fn1(SwitchFragmentTabFunction(this)))
        MainHostNavDispatcher.setOnResetTabs(fn0<Unit>(ClearTabFragmentsFunction(this)))
        initBottomNaviComponent()
        bindTitleBarState()
        addFragment()
        restorePendingHostTabAfterThemeSwitch()
        // A link the launcher handed on at cold start stays in the intent until the chat is built,
        // then goes to the link dispatcher; a warm link that the leopard app's restart (BootLoader)
        // hands on goes to it in dispatchWarmStartIntent.
        OuterLinkRouterUtil.navigate(this, intent)
        fragment?.handleOuterLinkNavigation()
        MainHostNavDispatcher.onHostAttached()
        MainHostNavDispatcher.onHostReady()
        // The cold start's promotion pop-up, shown on the chat tab once its background is loaded.
        FlashMarketConfigHelperV2.preloadAlertBg()
        PromotionAlertPhase2Sp.checkAndShow(this)
    }

    /**
     * Logs the call and then asks QQShareSDKHelper to get ready with the given context.
     */
    fun initQQShareSDK(context: Context) {
        logger?.tag("MainActivity")?.info("initQQShareSDK")
        QQShareSDKHelper.ensureReady(context)
    }

    /**
     * Any non-empty schemeLauncherFlag counts as an external jump. onResume clears the flag after
     * checking it.
     */
    private fun isFromExternalJump(): Boolean {
        try {
            val schemeUri = LeopardGuestUtil.schemeLauncherFlag
            val isFromExternal = !TextUtils.isEmpty(schemeUri)
            logger?.info("isFromExternalJump: $isFromExternal, schemeUri: $schemeUri")
            return isFromExternal
        } catch (e: Exception) {
            logger?.error("isFromExternalJump error: $e", e)
        }
        return false
    }

    /**
     * True only when extras exist and the "only_s2s_lp_startup_scene" value, as a string, is
     * empty. An absent extra becomes "null", which gives false, and no extras at all also gives
     * false.
     */
    private fun isFromLpLaunch(intent: Intent?): Boolean {
        try {
            var from = ""
            if (null != intent && intent.extras != null) {
                from = intent.getStringExtra("only_s2s_lp_startup_scene").toString()
                logger?.info("from: $from")
                return TextUtils.isEmpty(from)
            }
            logger?.info("intent2 is null")
        } catch (e: Exception) {
            logger?.info("isFromLpLaunch error: $e")
        }
        return false
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        logger?.error("onMultiWindowModeChanged: isInMultiWindowMode = $isInMultiWindowMode")
        // Passes the activity's own isInMultiWindowMode, not the parameter, to the keyboard
        // watcher.
        KeyboardWatcherController.getInstance().setInMultiWindowMode(this.isInMultiWindowMode)
    }

    /**
     * Theme changes made in code are ignored. Any other change marks a recreate as pending and
     * posts the bar update, which may recreate right away.
     */
    override fun onThemeChanged(theme: AppTheme) {
        if (ThemeSwitchHelper.isProgrammaticSwitching()) {
            logger?.tag("MainActivity#" + this.hashCode())?.info("onThemeChanged: skipped during programmatic theme switch")
            return
        }
        pendingRecreate = true
        Handler(Looper.getMainLooper()).post(ThemeChangedUpdateRunnable(this))
    }

    /**
     * Returns true for an LP launch or for the first intent that is not LP, which also sets
     * startedFromEntry. After that, intents that are not LP give false and are dispatched.
     */
    fun preLaunchInvalid(intent: Intent?): Boolean {
        try {
            if (isFromLpLaunch(intent)) {
                logger?.info("isFromLpLaunch not work")
                return true
            } else {
                if (startedFromEntry.compareAndSet(false, true)) {
                    logger?.info("isFromLpLaunch not work")
                    startedFromEntry.set(true)
                    return true
                }
            }
        } catch (e: Exception) {
            logger?.error("preLaunchInvalid error: $e", e)
        }
        return false
    }

    /**
     * A second call on the same instance is ignored. Music playback and all media sessions are
     * released before the platform recreates the activity.
     */
    override fun recreate() {
        // Guard against recursive recreate() calls
        if (isRecreating) {
            logger?.tag("MainActivity")?.info("recreate: already recreating, skip")
            return
        }
        isRecreating = true
        pendingRecreate = false
        // Release audio resources before recreate
        MusicOnlineManager.getInstance().release()
        // Also release all active media sessions
        StreamMusicSessionManager.releaseAll()
        super.recreate()
    }

    /**
     * Only a "notification" source is counted. Both extras are then removed, so a second call with
     * the same intent counts nothing.
     */
    private fun reportRealtimeActivityOpenClick(intent: Intent?) {
        if (intent == null) return
        val source = intent.getStringExtra(EXTRA_LIVE_CALL_SOURCE)
        if (LIVE_CALL_SOURCE_NOTIFICATION != source) return
        PerfMonitorManager.commonCount(
            PERF_LIVE_CALL_REALTIME_ACTIVITY_INTERACTION,
            1,
            mapOf("type" to REALTIME_ACTIVITY_OPEN_CLICK)
        )
        intent.removeExtra(EXTRA_LIVE_CALL_SESSION_ID)
        intent.removeExtra(EXTRA_LIVE_CALL_SOURCE)
    }

    /**
     * The width comes from the shell's root view, then the decor view, then the real screen width;
     * a width of zero or less at one step moves on to the next.
     */
    internal fun resolveBottomNaviStartupShellDimensions(shell: View? = null): BottomNavDimensions {
        val widthPx = shell?.rootView?.width?.takeIf { it > 0 }
            ?: window.decorView.width.takeIf { it > 0 }
            ?: DisplayUtils.getRealScreenWidth(this)
        return BottomNavDimensionHelper.computeDimensions(
            MainHostTabTarget.MAIN,
            widthPx,
            BottomNavDeviceClassifier.isLargeScreenDevice(this, widthPx),
            dp2px(20)
        )
    }

    /**
     * The first two tabs get their own colours for dark and light mode, and the last two share
     * normalColor.
     */
    private fun resolveBottomNaviStartupShellTabColors(): List<Int> {
        val isDarkMode = AppCompatDelegate.getUiMode() == UiMode.DARK
        val normalColor = if (isDarkMode) {
            ColorToken.COLOR_BOTTOM_NAV_TAB_TEXT_NORMAL.color
        } else {
            0xB3000000.toInt()
        }
        return listOf(
            if (isDarkMode) 0xFFBBC0CC.toInt() else 0xCC000000.toInt(),
            if (isDarkMode) 0xB3FFFFFF.toInt() else 0xB3000000.toInt(),
            normalColor,
            normalColor
        )
    }

    /**
     * Keeps the pending tab while the host fragment is not attached or has no view yet. Once it is
     * ready, any tab other than homeChat is clicked, and the pending id is then cleared.
     */
    private fun restorePendingHostTabAfterThemeSwitch() {
        val switchHelper = ThemeSwitchHelper
        val pendingTabId = switchHelper.getPendingRestoreTabId()
        if (pendingTabId == null) return
        val hostFragment = fragment
        if (hostFragment?.isAdded != true || hostFragment.view == null) {
            logger?.tag("MainActivity#" + this.hashCode())?.info("restore pending tab deferred: host fragment not ready, tabId=$pendingTabId")
            return
        }
        if (pendingTabId != "homeChat") {
            // homeOpenEye is force-selected only while the knowledge bubble is disabled.
            val shouldForceSelectIntent = pendingTabId == "homeOpenEye" &&
                !ConfigHelper.isKnowledgeBubbleEnabled()
            logger?.tag("MainActivity#" + this.hashCode())?.info("restore pending tab after navigation binding: tabId=$pendingTabId")
            navViewModel.dispatchUIEvent(MainHostNavUIEvent.ClickTab(pendingTabId, shouldForceSelectIntent))
        }
        switchHelper.setPendingTabId(null)
    }

    /**
     * Restores only while the flag is set and the activity is alive. If LIVE_CALL is already
     * selected, only the flag is cleared. Otherwise the fragment must report a restore before the
     * homeCall tab is selected.
     */
    private fun restoreVisibleLiveCallTabFromNotificationIfNeeded() {
        if (!pendingRestoreVisibleLiveCallTabFromNotification || isFinishing || isDestroyed) return
        if (MainHostNavDispatcher.selectedTarget == MainHostTabTarget.LIVE_CALL) {
            pendingRestoreVisibleLiveCallTabFromNotification = false
            return
        }
        val restored = fragment?.restoreVisibleLiveCallTabFromNotification() ?: false
        if (restored) {
            pendingRestoreVisibleLiveCallTabFromNotification = false
            fragment?.suppressNextLiveCallSwitchForNotificationRestore()
            MainHostNavDispatcher.selectHostTab("homeCall")
        }
    }

    /**
     * With the action, data and extras cleared, later calls to consumeOpenLiveCallIntent with this
     * intent return early.
     */
    private fun sanitizeConsumedLiveCallNotificationIntent(intent: Intent) {
        intent.action = null
        intent.data = null
        intent.replaceExtras(Bundle())
    }

    /**
     * The same runnable runs at 0, 100 and 350 ms. Any run after the tab is selected returns
     * without changing anything.
     */
    private fun scheduleOpenLiveCallTab() {
        val decorView = window.decorView
        val action = OpenLiveCallTabRunnable(this)
        decorView.post(action)
        decorView.postDelayed(action, 100L)
        decorView.postDelayed(action, 350L)
    }

    /**
     * Posts a MainActivityTask at 300 ms and at 1800 ms after this resume.
     */
    private fun scheduleOrphanLoadingCleanup() {
        val delays = longArrayOf(300L, 1800L)
        delays.forEach { delay ->
            window.decorView.postDelayed(MainActivityTask(this), delay)
        }
    }

    /**
     * Tries at 0, 100 and 350 ms. Each run checks that the activity is still alive before
     * restoring.
     */
    fun scheduleRestoreHostBottomNav() {
        val decorView = window.decorView
        val action = RestoreHostBottomNavRunnable(this)
        decorView.post(action)
        decorView.postDelayed(action, 100L)
        decorView.postDelayed(action, 350L)
    }

    fun setAppBackgroundColor(color: Int) {
        window.decorView.setBackgroundColor(color)
    }

    fun setNavigationBarColor(colorInt: Int) {
        // When transparent navigation bars are on, this colour is ignored.
        if (!TransparentNaviBarHelper.enableTransparentNaviBar()) {
            window.navigationBarColor = colorInt
        }
    }

    fun toggleFullScreen(showFullScreen: Boolean) {
        if (showFullScreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * A bottom inset of 0 gives a margin of dp2px(22); any positive inset is used as it is, so an
     * inset of 48px gives a margin of 48px. Unchanged margins are not written.
     */
    fun updateBottomNaviStartupShellMargin(shell: View, bottomInset: Int) {
        val fallbackInset = if (bottomInset > 0) 0 else dp2px(22)
        val targetBottomMargin = bottomInset + fallbackInset
        val params = shell.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin == targetBottomMargin) return
        params.bottomMargin = targetBottomMargin
        shell.layoutParams = params
    }

    /**
     * Sets the computed nav width with zero side margins, and skips the write when all three
     * already match.
     */
    private fun updateBottomNaviStartupShellWidth(shell: View) {
        val targetWidth = resolveBottomNaviStartupShellDimensions(shell).navWidthPx
        val params = shell.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.width == targetWidth && params.leftMargin == 0 && params.rightMargin == 0) return
        params.width = targetWidth
        params.leftMargin = 0
        params.rightMargin = 0
        shell.layoutParams = params
    }

}
