/*
 * Watches for system night-mode changes and app foreground/background moves, and switches the
 * app's UI mode on the top activity only when it can be applied. A configuration change is
 * debounced for 200 ms. A confirmed change is applied at once when the app is in the foreground
 * and its top activity has window focus. Otherwise it sets pendingApply, which is used up when a
 * window gains focus or when the app returns to the foreground. The lifecycle callbacks record
 * each activity's UI mode when it is created, recreate resumed activities whose mode is out of
 * date, and attach a focus listener from resume to pause. All state sits in this object's fields,
 * and init must register everything before any of it can fire.
 */
package com.pelrilia.leopard.loading

import com.pelrilia.leopard.theme.ActivityCreatedRunnable
import com.pelrilia.leopard.theme.ActivityResumedRunnable
import com.pelrilia.leopard.theme.ThemeForegroundConfigTask
import com.pelrilia.leopard.theme.ThemeForegroundSupplier
import com.pelrilia.leopard.theme.WindowFocusListener
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.theme.ThemeForegroundRunnable
import com.pelrilia.leopard.theme.ThemeWatcherCleanupRunnable

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
internal object ThemeForegroundWatcher {

    /**
     * Built on first use, not when the object is initialised. The cast to a function type is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val logger: Logger by lazy(ThemeForegroundSupplier() as () -> Logger)

    /**
     * Every delayed task in this object goes through this handler, so all of them run on the main
     * looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Handle of the 200 ms switch posted by scheduleDelayedSwitch. It is kept so a later schedule
     * or a move to the background can cancel it.
     */
    private var pendingSwitch: Runnable? = null
    private var pendingConfigChange: Runnable? = null
    /**
     * Set when a confirmed change could not be applied (background, or no window focus). It is
     * cleared by the focus or foreground path that applies it, or dropped when the app no longer
     * follows the system.
     */
    private var pendingApply = false
    /**
     * Night bits (uiMode masked with UI_MODE_NIGHT_MASK) from the last confirmed change. init
     * seeds it, and the debounce and the foreground fallback update it.
     */
    private var lastDarkMode = 0
    /**
     * Only one refresh is queued at a time; postRefreshDelayed replaces the previous one.
     */
    private var pendingRefresh: Runnable? = null

    private val configCallback = object : ComponentCallbacks2 {

        override fun onConfigurationChanged(newConfig: Configuration) {
            // Example: uiMode 0x21 (night yes, normal type) masked with 0x30 gives 0x20, so the UI
            // type bits do not count as a change.
            val newDarkMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Bounce-back: if the mode went 0x10 → 0x20 → 0x10 inside the 200 ms window, the
            // queued check is cancelled and no switch happens.
            if (newDarkMode == lastDarkMode) {
                pendingConfigChange?.let {
                    DexAOPEntry.hanlerRemoveCallbacksProxy(mainHandler, it)
                    logger.info("configCallback: bounce back to $newDarkMode, cancel pending change")
                }
                pendingConfigChange = null
                return
            }
            // Each new change restarts the window, so a burst of changes leaves only one check.
            pendingConfigChange?.let {
                DexAOPEntry.hanlerRemoveCallbacksProxy(mainHandler, it)
            }
            // 防抖：200ms 后再确认暗色模式是否真的变化
            val task = ThemeForegroundConfigTask()
            pendingConfigChange = task
            DexAOPEntry.hanlerPostDelayedProxy(mainHandler, task, 200L)
        }

        override fun onLowMemory() {
        }

        override fun onTrimMemory(level: Int) {
        }
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        // Holds the listener added in onActivityResumed so onActivityPaused can remove that same
        // instance. At most one listener per activity.
        private val windowListeners = HashMap<Activity, ViewTreeObserver.OnWindowFocusChangeListener>()

        // UI mode each activity was created under. Activities created before init registered this
        // callback have no entry and are never recreated by the mismatch check.
        private val uiModes: HashMap<Activity, UiMode> = HashMap()

        // Returns true when a recreate was requested, so onActivityResumed stops there and adds no
        // focus listener.
        private fun recreateOnUiModeMismatch(activity: Activity): Boolean {
            // MainActivity and activities marked skip-recreate are left alone here. Pending modes
            // for those go through the back-stack flag instead.
            if (activity.javaClass.simpleName == "MainActivity") return false
            if (ThemeSwitchHelper.shouldSkipRecreate(activity)) return false
            val mode = uiModes[activity] ?: return false
            val newMode = AppCompatDelegate.uiMode
            if (mode == newMode) return false
            logger.info("onActivityResumed: recreate ${activity.javaClass.simpleName} for uiMode change $mode -> $newMode")
            // The stored mode is updated before posting, so the next resume of the same activity
            // does not request a second recreate.
            uiModes[activity] = newMode
            // Skips the post when the activity is already finishing or destroyed, yet still
            // returns true below, so the caller does nothing more for it.
            if (!activity.isFinishing && !activity.isDestroyed) {
                mainHandler.post(ActivityCreatedRunnable(activity))
            }
            return true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The global mode at creation time is what later resumes compare against.
            uiModes.put(activity, AppCompatDelegate.uiMode)
        }

        override fun onActivityDestroyed(activity: Activity) {
            windowListeners.remove(activity)
            uiModes.remove(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Activities that never got a listener (skip list, recreate path, or a failed add)
            // return here.
            val listener = windowListeners.remove(activity) ?: return
            try {
                activity.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(listener)
            } catch (e: Exception) {
                logger.error("removeOnWindowFocusChangeListener failed", e)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // The loading screen gets no recreate and no focus listener.
            if (skipActivities.contains(activity.javaClass.simpleName)) return
            if (recreateOnUiModeMismatch(activity)) return
            // The flag is set by the apply paths when the top activity could not be recreated. The
            // next resumed activity other than MainActivity takes the pending mode.
            if (ThemeSwitchHelper.needsBackStackRecreate() && activity.javaClass.simpleName != "MainActivity") {
                // The flag is cleared only when the pending mode was actually applied. Otherwise a
                // later resume tries again.
                if (ThemeSwitchHelper.applyPendingUiMode()) {
                    ThemeSwitchHelper.setNeedsBackStackRecreate(false)
                    logger.info("onActivityResumed: apply pending uiMode and recreate ${activity.javaClass.simpleName}")
                    // If this activity is finishing, nothing is posted, and it falls through to
                    // get a focus listener like a normal resume.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        mainHandler.post(ActivityResumedRunnable(activity))
                        return
                    }
                }
            }
            // Guards against adding a second listener when resume fires again without a pause in
            // between.
            if (windowListeners.containsKey(activity)) return
            val listener = WindowFocusListener()
            try {
                activity.window?.decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(listener)
                // The entry is stored only after the add succeeds, so a failed add is retried on
                // the next resume.
                windowListeners[activity] = listener
            } catch (e: Exception) {
                logger.error("addOnWindowFocusChangeListener failed", e)
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }
    }

    private val fgBgListener = object : FgBgMonitor.FgBgListener {
        override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo) {
            foreground = true
            logger.info("onMoveToForeground")
            // The last known mode is recorded before any early return, so it is refreshed even
            // when the app does not follow the system.
            val curDarkMode = ThemePreferenceManager.getSystemUiModeNight()
            ThemePreferenceManager.updateLastKnownDarkMode(curDarkMode)
            // 只有跟随系统才需要检测暗色模式变化并切换
            if (!ThemePreferenceManager.isFollowingSystem()) {
                // Drops a stale pending change so it cannot fire later if following the system is
                // turned back on.
                pendingApply = false
                logger.info("onMoveToForeground: not follow system, skip")
                return
            }
            // A change confirmed while the app was away is applied after a 200 ms delay instead of
            // at once.
            if (pendingApply) {
                pendingApply = false
                logger.info("onMoveToForeground: has pending, schedule switch")
                scheduleDelayedSwitch()
                return
            }
            // Fallback: pendingApply 为 false，但 darkMode 确实变了，仍然需要触发切换
            if (curDarkMode != lastDarkMode) {
                logger.info("onMoveToForeground: darkMode changed $lastDarkMode -> $curDarkMode (fallback), schedule switch")
                lastDarkMode = curDarkMode
                scheduleDelayedSwitch()
                return
            }
            logger.info("onMoveToForeground: no change, skip")
        }

        override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo) {
            // With this false, onSystemDarkModeChanged only marks changes as pending.
            foreground = false
            // A switch queued by a recent foreground move is dropped so it cannot run while the
            // app is in the background.
            cancelPendingSwitch()
            ThemePreferenceManager.onAppBackground()
            logger.info("onMoveToBackground")
        }
    }

    /**
     * Matched against Class.simpleName, so a class with the same simple name in another package is
     * skipped too.
     */
    private val skipActivities = setOf(
        "ThemeSwitchLoadingActivity",
    )

    /**
     * Read by onSystemDarkModeChanged to choose between applying now and marking pending.
     */
    private var foreground = false
    private var initialized = false

    fun init() {
        // Repeated calls do nothing after one full success. A failure leaves initialized false, so
        // the next call runs again.
        if (initialized) return
        try {
            val context = LauncherApplicationAgent.getInstance().baseContext
            FgBgMonitor.getInstance(context).registerFgBgListener(fgBgListener)
            // Seeded before the config callback is registered, so the first change is compared
            // with the real current mode and not with 0.
            lastDarkMode = ThemePreferenceManager.getSystemUiModeNight()
            ThemePreferenceManager.rememberLastKnownDarkMode(lastDarkMode)
            context.registerComponentCallbacks(configCallback)
            val app = context.applicationContext as? Application
            app?.let { DexAOPEntry.android_app_Application_registerActivityLifecycleCallbacks_proxy(it, activityLifecycleCallbacks) }
            // Taken as foreground at init. The monitor's callbacks correct this value afterwards.
            foreground = true
            // Set only after every registration above has succeeded.
            initialized = true
            logger.info("init: registered, lastDarkMode=$lastDarkMode")
        } catch (e: Exception) {
            logger.error("init: failed to register", e)
        }
    }

    /**
     * Cancelling first keeps at most one delayed switch queued.
     */
    private fun scheduleDelayedSwitch() {
        cancelPendingSwitch()
        val runnable = ThemeWatcherCleanupRunnable()
        pendingSwitch = runnable
        mainHandler.postDelayed(runnable, 200)
        logger.info("scheduleDelayedSwitch: will fire in 200ms")
    }

    // 窗口获得焦点后延迟处理待切换的主题
    private fun postRefreshDelayed() {
        // Removing the earlier post means repeated focus gains within 500 ms lead to one refresh.
        pendingRefresh?.let { mainHandler.removeCallbacks(it) }
        val runnable = ThemeForegroundRunnable()
        pendingRefresh = runnable
        mainHandler.postDelayed(runnable, 500)
    }

    /**
     * Only runs with a debounce-confirmed change. It applies now only if the app is in the
     * foreground and the top activity has window focus. Otherwise it marks the change pending.
     */
    private fun onSystemDarkModeChanged() {
        if (!ThemePreferenceManager.isFollowingSystem()) return
        val curDarkMode = ThemePreferenceManager.getSystemUiModeNight()
        logger.info("onSystemDarkModeChanged: curDarkMode=$curDarkMode, isForeground=$foreground")
        ThemePreferenceManager.updateLastKnownDarkMode(curDarkMode)
        // Checking focus avoids switching while a dialog or another window covers the top
        // activity.
        if (foreground) {
            val top = ActivityHelper.getTopActivity()
            if (top != null && top.hasWindowFocus()) {
                applyThemeNow()
            } else {
                pendingApply = true
                logger.info("onSystemDarkModeChanged: foreground but no window focus, mark pending")
            }
        } else {
            pendingApply = true
            logger.info("onSystemDarkModeChanged: in background, mark pending")
        }
    }

    /**
     * Guards on the top activity (missing, dying, skip list), then switches only when the resolved
     * target differs from AppCompatDelegate.uiMode.
     */
    private fun applyThemeNow() {
        val topActivity = ActivityHelper.getTopActivity()
        if (topActivity == null) {
            logger.info("applyThemeNow: topActivity is null")
            return
        }
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            logger.info("applyThemeNow: topActivity is finishing/destroyed")
            return
        }
        if (skipActivities.contains(topActivity.javaClass.simpleName)) {
            logger.info("applyThemeNow: ${topActivity.javaClass.simpleName} is in skip list, ignore")
            return
        }

        // The target comes from the stored preference with the application as context, not from
        // the activity's own configuration.
        val targetUiMode = ThemePreferenceManager.resolveUiMode(topActivity.application)
        val currentUiMode = AppCompatDelegate.uiMode

        if (targetUiMode == currentUiMode) {
            logger.info("applyThemeNow: targetUiMode=$targetUiMode equals currentUiMode, skip switch")
            ThemePreferenceManager.updateLastKnownDarkMode(ThemePreferenceManager.getSystemUiModeNight())
            return
        }

        // For activities that must not be recreated, only the mode is recorded as pending and the
        // back-stack flag is raised. onActivityResumed then applies it on a later screen.
        if (ThemeSwitchHelper.shouldSkipRecreate(topActivity)) {
            ThemeSwitchHelper.prepareThemeCapture("applyThemeNow:${topActivity.javaClass.simpleName}", topActivity)
            ThemeSwitchHelper.setPendingUiMode(targetUiMode)
            ThemeSwitchHelper.setNeedsBackStackRecreate(true)
            logger.info("applyThemeNow: ${topActivity.javaClass.simpleName} skipRecreate and setUiMode, pendingUiMode=$targetUiMode")
            return
        }
        logger.info("applyThemeNow: applying theme on ${topActivity.javaClass.simpleName}, $currentUiMode -> $targetUiMode")
        // Recorded before the switch, so the stored value already reflects the mode being applied.
        ThemePreferenceManager.updateLastKnownDarkMode(ThemePreferenceManager.getSystemUiModeNight())
        ThemeSwitchHelper.switchToCurrentMode(topActivity, true)
    }

    /**
     * Same checks and outcomes as applyThemeNow, only with different log tags. Reached through
     * runDelayedSwitch after the 200 ms delay.
     */
    private fun applyDelayedSwitch() {
        val topActivity = ActivityHelper.getTopActivity()
        if (topActivity == null) {
            logger.info("delayedSwitch: topActivity is null")
            return
        }
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            logger.info("delayedSwitch: topActivity is finishing/destroyed")
            return
        }
        if (skipActivities.contains(topActivity.javaClass.simpleName)) {
            logger.info("delayedSwitch: ${topActivity.javaClass.simpleName} is in skip list, ignore")
            return
        }

        val targetUiMode = ThemePreferenceManager.resolveUiMode(topActivity.application)
        val currentUiMode = AppCompatDelegate.uiMode

        if (targetUiMode == currentUiMode) {
            logger.info("delayedSwitch: targetUiMode=$targetUiMode equals currentUiMode, skip switch")
            ThemePreferenceManager.updateLastKnownDarkMode(ThemePreferenceManager.getSystemUiModeNight())
            return
        }

        if (ThemeSwitchHelper.shouldSkipRecreate(topActivity)) {
            ThemeSwitchHelper.prepareThemeCapture("delayedSwitch:${topActivity.javaClass.simpleName}", topActivity)
            ThemeSwitchHelper.setPendingUiMode(targetUiMode)
            ThemeSwitchHelper.setNeedsBackStackRecreate(true)
            logger.info("delayedSwitch: ${topActivity.javaClass.simpleName} skipRecreate and setUiMode, pendingUiMode=$targetUiMode")
            return
        }
        logger.info("delayedSwitch: applying theme on ${topActivity.javaClass.simpleName}, $currentUiMode -> $targetUiMode")
        ThemePreferenceManager.updateLastKnownDarkMode(ThemePreferenceManager.getSystemUiModeNight())
        ThemeSwitchHelper.switchToCurrentMode(topActivity, true)
    }

    /**
     * Does nothing unless a change is pending. If following the system was turned off meanwhile,
     * the pending change is discarded.
     */
    internal fun onActivityWindowFocusGained() {
        if (!pendingApply) return
        if (!ThemePreferenceManager.isFollowingSystem()) {
            pendingApply = false
            return
        }
        // Cleared before applying, so a focus event during the switch cannot apply the same change
        // twice.
        pendingApply = false
        logger.info("onActivityWindowFocusGained: applying pending theme switch")
        applyThemeNow()
    }

    /**
     * Safe to call with nothing queued; the handle is reset either way.
     */
    internal fun cancelPendingSwitch() {
        pendingSwitch?.let {
            mainHandler.removeCallbacks(it)
            logger.info("cancelPendingSwitch")
        }
        pendingSwitch = null
    }

    /**
     * Static entry points for the posted runnables. They keep the private apply methods out of
     * other classes.
     */
    @JvmStatic
    fun runDelayedSwitch() = applyDelayedSwitch()

    @JvmStatic
    fun notifyWindowFocus() = onActivityWindowFocusGained()

    // ---- Bodies of the watcher's callbacks, run by the theme pieces under their names ----

    @JvmStatic
    fun createLogger(): Logger = ServiceLoader.findGlobalService(Logger::class).tag("ThemeForegroundWatcher")

    /** Posted recreate: state is checked again because the activity may finish in between. */
    @JvmStatic
    fun recreateIfAlive(activity: Activity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.recreate()
        }
    }

    /**
     * Losing focus neither queues anything nor cancels a refresh that is already queued.
     */
    @JvmStatic
    fun refreshIfChanged(hasFocus: Boolean) {
        if (hasFocus) {
            postRefreshDelayed()
        }
    }

    /**
     * Runs when the 200 ms debounce window ends and decides whether the change really stuck.
     */
    @JvmStatic
    fun runDarkModeDebounce() {
        // Cleared first, so a later config change does not try to cancel a task that has already
        // run.
        pendingConfigChange = null
        val curDarkMode = ThemePreferenceManager.getSystemUiModeNight()
        // Reads the system value again, not the configuration that started the timer, so a change
        // that was undone is ignored.
        if (curDarkMode == lastDarkMode) {
            logger.info("configCallback: debounce confirmed no change, lastDarkMode=$lastDarkMode, skip")
            return
        }
        logger.info("configCallback: darkMode changed $lastDarkMode -> $curDarkMode (after debounce)")
        // Updated before notifying, so a repeated confirmation of the same mode is skipped here
        // and by the foreground fallback.
        lastDarkMode = curDarkMode
        onSystemDarkModeChanged()
    }
}
