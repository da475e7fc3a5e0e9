/*
 * Coordinates a UiMode switch. It first records the main chat's session, query and selected tab,
 * and may end a live call. It then takes a PixelCopy snapshot of the window and either hands the
 * frame to a loading screen that runs the switch behind it, or switches directly.
 * performThemeSwitch either sets the mode and recreates the activity, or leaves the activity
 * alive, applies the mode now or stores it for applyPendingUiMode, and flags that the back stack
 * needs recreating. The recorded state lives in this object's fields, and code running after
 * recreation reads and clears it through the getters and the consume, clear and release methods.
 * PixelCopy results and ThemeSwitchRunnable are delivered through mainHandler, so they run on the
 * main thread.
 */
package com.pelrilia.leopard.loading

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.ref.WeakReference
import com.pelrilia.leopard.theme.ThemePixelCopyListener
import com.pelrilia.leopard.theme.ThemeSwitchBitmapFunction
import com.pelrilia.leopard.theme.ThemeSwitchFunction
import com.pelrilia.leopard.theme.ThemeSwitchRunnable

/**
 * Theme switch coordinator.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
                Level = "product",
                Product = "默认业务",
                ExportJarName = "api")
public object ThemeSwitchHelper {
    /**
     * The cast checks only the function interface (Function0 or Function1) at runtime; parameter
     * types are erased, so a mismatched argument type surfaces only when the function is invoked.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
    @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(tag = "ThemeSwitchHelper")

    /**
     * Bound to the main looper, so the PixelCopy listener and the posted ThemeSwitchRunnable run
     * on the UI thread after the current message finishes.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * While true, shouldSkipRecreate and shouldSkipSetUiMode return false for
     * AppFlashDetailActivity before the name set below is consulted.
     */
    private var trialDisablesDefer = true

    /**
     * Holds simple class names, compared against activity.javaClass.simpleName rather than the
     * fully qualified name.
     */
    private val noRecreateActivityNames = setOf(
        "AppFlashDetailActivity"
    )

    /**
     * Capture current screen as Bitmap (Activity scope).
     */
    private fun captureScreen(activity: Activity, callback: (Bitmap?) -> Unit) {
        // Any exception in this block, for example from createBitmap, is reported as
        // callback(null), which the switch path treats as "no screenshot".
        try {
            // Weak, so a pending copy does not keep the activity alive; dispatchPixelCopyResult
            // checks it before using the bitmap.
            val activityRef = WeakReference(activity)
            val window = activity.window
            if (window == null) {
                logger.error("window is null")
                callback(null)
                return
            }

            // API 30+ uses the current window bounds, older versions use the display's real size;
            // e.g. a 1080x2400 screen gives Point(1080, 2400).
            val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = activity.windowManager.currentWindowMetrics.bounds
                Point(bounds.width(), bounds.height())
            } else {
                val display = activity.windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                point
            }

            // ARGB_8888 takes 4 bytes per pixel, so 1080x2400 allocates about 10.4 MB (2,592,000
            // pixels × 4).
            val bitmap = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888)
            val rect = Rect(0, 0, screenSize.x, screenSize.y)
            logger.info("captureScreen rect: $rect")

            // PixelCopy for a Window needs API 26; below that the bitmap is released at once and
            // null is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The copy completes asynchronously; ThemePixelCopyListener receives the result on
                // mainHandler together with the weak reference, bitmap and callback.
                PixelCopy.request(
                    window,
                    rect,
                    bitmap,
                    ThemePixelCopyListener(activityRef, bitmap, callback),
                    mainHandler
                )
            } else {
                bitmap.recycle()
                callback(null)
            }
        } catch (e: Exception) {
            logger.error("captureScreen error", e)
            callback(null)
        }
    }

    /**
     * Called by the PixelCopy listener; on each path the bitmap is either handed to the callback
     * or recycled here.
     */
    @JvmStatic
    fun dispatchPixelCopyResult(
        activityRef: WeakReference<Activity>,
        bitmap: Bitmap,
        callback: (Bitmap?) -> Unit,
        copyResult: Int
    ) {
        // A finishing or destroyed activity drops the bitmap without invoking the callback, so no
        // switch follows for it. A cleared reference yields null for both checks and falls through
        // to the result handling.
        if (activityRef.get()?.isFinishing == true || activityRef.get()?.isDestroyed == true) {
            logger.info("captureScreen: activity already finishing/destroyed, discard bitmap")
            bitmap.recycle()
            return
        }
        // On success the callback takes over the bitmap; on failure it gets null after the bitmap
        // is recycled.
        if (copyResult == PixelCopy.SUCCESS) {
            logger.info("PixelCopy success")
            callback(bitmap)
        } else {
            logger.error("PixelCopy failed: $copyResult")
            bitmap.recycle()
            callback(null)
        }
    }

    /**
     * Perform the actual UiMode switch.
     */
    fun performThemeSwitch(activity: Activity, targetMode: UiMode) {
        logger.info("performThemeSwitch: -> $targetMode, activity=${activity.javaClass.simpleName}")
        // Set first so code running during the recreate sees the switch through
        // isProgrammaticSwitching and getSwitchingActivity; resetSwitchState clears both.
        isSwitchingTheme = true
        switchingActivityRef = WeakReference(activity)

        // For a finishing or destroyed activity the mode is neither set nor stored, yet the
        // back-stack flag and the runnable below still run.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // There are three outcomes: keep the activity and apply the mode now; keep it and
            // store the mode for applyPendingUiMode; or apply the mode, close dialogs and bottom
            // menus, and recreate.
            if (shouldSkipRecreate(activity)) {
                if (!shouldSkipSetUiMode(activity)) {
                    AppCompatDelegate.setUiMode(targetMode)
                    logger.info("performThemeSwitch: ${activity.javaClass.simpleName} skip recreate, setUiMode=$targetMode")
                } else {
                    setPendingUiMode(targetMode)
                    logger.info("performThemeSwitch: ${activity.javaClass.simpleName} skip recreate and setUiMode")
                }
                // The kept activity is not rebuilt, so activities beneath it are marked for
                // recreation instead.
                needsBackStackRecreate = true
            } else {
                AppCompatDelegate.setUiMode(targetMode)
                // Open dialogs and bottom menus are dismissed before recreate() so none outlives
                // the instance that shows them.
                AbstractDialog.dismissAll()
                BaseBottomMorePopMenu.dismissAll()
                activity.recreate()
                logger.info("performThemeSwitch: activity.recreate() called")
            }
        }

        // A failing guest check counts as not guest.
        val isGuest = try { AccountManagerService.isGuestMode() } catch (_: Exception) { false }
        // Only a non-guest MainActivity leaves the flag as it was; e.g. a guest on MainActivity,
        // or any other activity, sets it true.
        if (activity.javaClass.simpleName != "MainActivity" || isGuest) {
            needsBackStackRecreate = true
            logger.info("performThemeSwitch: set needsBackStackRecreate=true")
        }

        // Runs after the current main-thread message, so after the recreate request above has been
        // issued.
        mainHandler.post(ThemeSwitchRunnable())
    }

    @JvmStatic
    fun resetSwitchState() {
        // switchSource is not touched here, so isProgrammaticSwitching can stay true until
        // setSwitchSource(null).
        isSwitchingTheme = false
        switchingActivityRef = null
        logger.info("performThemeSwitch: isSwitchingTheme cleared")
    }

    fun isSwitchingTheme(): Boolean = isSwitchingTheme

    /**
     * Null when no switch is running or the activity has been collected.
     */
    fun getSwitchingActivity(): Activity? = switchingActivityRef?.get()

    /**
     * Whether the item is a finished, successful, non-history answer that still has more to load.
     */
    private fun isResumableChatItem(item: ChatListItem): Boolean {
        // A chain-of-thought hasNext counts only when hasCot() is true.
        val cotHasNext = item.hasCot() && item.cot?.hasNext == true
        // Example: history=false, isUserAbort=false, isResultSuccess=true, hasNext=false but
        // cot.hasNext=true gives true.
        return !item.history && !item.isUserAbort && item.isResultSuccess && (item.hasNext || cotHasNext)
    }

    /**
     * Scan sections from the end for a resumable item or the item of the given query.
     */
    private fun scanSections(sections: List<LuiSection>, queryId: String): SectionScanResult {
        // Walks sections last to first and items last to first, ignoring items that are not
        // ChatListItem; empty input gives (false, false).
        var hasMatch = false
        var si = sections.size - 1
        while (si >= 0) {
            val items = sections[si].getItems()
            var ii = items.size - 1
            while (ii >= 0) {
                val item = items[ii]
                if (item is ChatListItem) {
                    if (item.queryId == queryId) {
                        hasMatch = true
                    }
                    if (isResumableChatItem(item)) {
                        // Returns at the first resumable item and reports a match even if no item
                        // had the query id; resolveRestoreDecision checks hasStreamingItem first.
                        return SectionScanResult(true, true)
                    }
                }
                ii--
            }
            si--
        }
        return SectionScanResult(false, hasMatch)
    }


    data class SectionScanResult(val hasStreamingItem: Boolean, val hasMatchedItem: Boolean)

    fun setNeedsBackStackRecreate(needsRecreate: Boolean) {
        this.needsBackStackRecreate = needsRecreate
    }

    /**
     * Also written by prepareThemeCapture; read back after recreation through
     * getPendingRestoreSessionId.
     */
    fun setPendingSessionId(sessionId: String?) {
        this.pendingRestoreSessionId = sessionId
    }

    fun setPendingTabId(tabId: String?) {
        this.pendingRestoreTabId = tabId
    }

    /**
     * A null deferred id never equals the given non-null id, so this is false when nothing was
     * deferred.
     */
    fun isDeferredSession(sessionId: String): Boolean {
        return deferredSessionId == sessionId
    }

    fun shouldSkipRecreate(activity: Activity): Boolean {
        if (trialDisablesDefer && activity.javaClass.simpleName == "AppFlashDetailActivity") {
            logger.info("shouldSkipRecreate: trial disables defer for AppFlashDetailActivity")
            return false
        }
        // Web-container activities (see isWebContainerActivity) or names in
        // noRecreateActivityNames keep their instance during a switch.
        return isWebContainerActivity(activity) || noRecreateActivityNames.contains(activity.javaClass.simpleName)
    }

    fun shouldSkipSetUiMode(activity: Activity): Boolean {
        if (trialDisablesDefer && activity.javaClass.simpleName == "AppFlashDetailActivity") {
            logger.info("shouldSkipSetUiMode: trial disables defer for AppFlashDetailActivity")
            return false
        }
        // Narrower than shouldSkipRecreate: web containers skip recreate but still get setUiMode
        // immediately.
        return noRecreateActivityNames.contains(activity.javaClass.simpleName)
    }

    fun switchToCurrentMode(activity: Activity, forceSwitch: Boolean) {
        val application = activity.application
        // The target comes from saved preferences; without forceSwitch, an equal current mode ends
        // the call with no capture and no switch.
        val targetMode = ThemePreferenceManager.resolveUiMode(application)
        val currentUiMode = AppCompatDelegate.getUiMode()
        if (!forceSwitch && targetMode == currentUiMode) {
            logger.info("switchToCurrentMode: UiMode unchanged, skip animation")
            return
        }

        // Runs before the screenshot so the recorded chat and tab state reflects the UI as it was
        // before recreation.
        prepareThemeCapture("switchToCurrentMode", activity)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            logger.info("API < 26, skip screenshot")
            performThemeSwitch(activity, targetMode)
            return
        }

        // The function object is cast to (Bitmap?) -> Unit and invoked with the captured frame, or
        // null on failure.
        captureScreen(activity, fn1(ThemeSwitchBitmapFunction(activity, targetMode)))
    }

    /**
     * The loading screen shows the captured frame and runs the switch afterwards, so the recreate
     * happens behind a still image; without a frame the switch runs directly.
     */
    @JvmStatic
    fun switchWithScreenshot(activity: Activity, targetMode: UiMode, bitmap: Bitmap?): Any {
        if (bitmap != null) {
            logger.info("screenshot success, start LoadingActivity")
            // The loading screen receives the frame plus ThemeSwitchFunction cast to a no-argument
            // function, which it runs later to perform the switch.
            ThemeSwitchLoadingActivity.start(activity, bitmap, fn0(ThemeSwitchFunction(activity, targetMode)))
        } else {
            logger.info("screenshot failed, direct switch")
            performThemeSwitch(activity, targetMode)
        }
        return Unit
    }

    @JvmStatic
    fun switchWithoutScreenshot(activity: Activity, targetMode: UiMode): Any {
        // No capture step and no prepareThemeCapture here; only the switch itself runs.
        performThemeSwitch(activity, targetMode)
        return Unit
    }

    fun applyCurrentTheme(activity: Activity, forceSwitch: Boolean = false) {
        logger.info("applyCurrentTheme, forceSwitch=$forceSwitch")
        switchToCurrentMode(activity, forceSwitch)
    }

    fun applyPendingUiMode(): Boolean {
        // The stored mode is cleared even when it matches the current one; e.g. pending DARK with
        // current DARK clears it and returns false.
        val targetMode = consumePendingUiMode() ?: return false
        if (AppCompatDelegate.getUiMode() == targetMode) {
            logger.info("applyPendingUiModeIfAny: uiMode already $targetMode, skip")
            return false
        }
        AppCompatDelegate.setUiMode(targetMode)
        logger.info("applyPendingUiModeIfAny: setUiMode=$targetMode")
        return true
    }

    fun needsBackStackRecreate(): Boolean = needsBackStackRecreate

    /** The recreated main activity took over the session id; it is not handed out again. */
    fun onPendingSessionIdRestored(sessionId: String, reason: String) {
        // Cleared only on a match, so a different id stored later is kept.
        if (pendingRestoreSessionId == sessionId) pendingRestoreSessionId = null
        logger.info("onPendingSessionIdRestored: $sessionId, reason=$reason")
    }

    /** Saves only the main chat's session id (the tab id stays as it is). */
    fun saveRestoreSessionId(reason: String) {
        // A missing or failing messenger stores null.
        pendingRestoreSessionId = findSessionId(findMessenger(reason), reason)
    }

    /** A recreate was posted: the old instance's loading dialogs become orphans. */
    fun onRecreateScheduled() {
        // Only sets a flag; consumeOrphanLoadingDismiss reads and clears it once.
        markOrphanLoadingForDismiss()
    }

    fun setSwitchSource(source: String?) {
        // Any non-null value makes isProgrammaticSwitching true regardless of isSwitchingTheme.
        switchSource = source
    }

    /** True while this helper itself applies a UiMode (not a change from the system). */
    fun isProgrammaticSwitching(): Boolean = isSwitchingTheme || switchSource != null

    fun getPendingRestoreSessionId(): String? = pendingRestoreSessionId

    fun getPendingRestoreTabId(): String? = pendingRestoreTabId

    fun clearDeferredSession(sessionId: String) {
        if (deferredSessionId == sessionId) {
            deferredSessionId = null
        }
    }

    /**
     * Leaves pendingRestoreTabId, pendingUiMode and the boolean flags untouched.
     */
    private fun clearAllPendingState() {
        pendingRestoreSessionId = null
        captureQueryId = null
        activeSessionId = null
        activeQueryId = null
        deferredSessionId = null
    }

    fun releaseSessionIfEmpty(sessionId: String, reason: String) {
        // The active session is released only while no query is bound to it; an empty query id is
        // stored as null.
        if (activeSessionId == sessionId && activeQueryId.isNullOrEmpty()) {
            activeSessionId = null
        }
    }

    fun clearSessionForQuery(sessionId: String, queryId: String, reason: String) {
        // Example: active session "s1" bound to query "q1"; calling with ("s2", "q1") clears the
        // query and, because it matched, the session too. Calling with ("s1", "q9") clears the
        // session by id. Only a different session with no query match returns early.
        val shouldClear = captureQueryId == queryId || activeQueryId == queryId
        if (captureQueryId == queryId) {
            captureQueryId = null
        }
        if (activeQueryId == queryId) {
            activeQueryId = null
        }
        if (activeSessionId != sessionId && !shouldClear) {
            return
        }
        activeSessionId = null
    }

    fun consumeOrphanLoadingDismiss(): Boolean {
        // Returns true at most once per markOrphanLoadingForDismiss call.
        if (!orphanLoadingDismissPending) return false
        orphanLoadingDismissPending = false
        logger.info("consumeDismissOrphanLoadingAfterRecreate: true")
        return true
    }

    fun markOrphanLoadingForDismiss() {
        orphanLoadingDismissPending = true
        logger.info("markDismissOrphanLoadingAfterRecreate")
    }

    internal fun setPendingUiMode(targetMode: UiMode) {
        // A later call overwrites an earlier mode; only the latest is applied.
        pendingUiMode = targetMode
        logger.info("markPendingUiMode: $targetMode")
    }

    private fun consumePendingUiMode(): UiMode? {
        val targetMode = pendingUiMode
        pendingUiMode = null
        if (targetMode != null) {
            logger.info("consumePendingUiModeIfAny: $targetMode")
        }
        return targetMode
    }

    fun bindActiveSession(sessionId: String, reason: String) {
        // Binds the captured query id if there is one; otherwise the session gets no active query.
        setActiveSessionIds(sessionId, captureQueryId.orEmpty(), reason)
    }

    private fun setActiveSessionIds(sessionId: String, queryId: String, reason: String) {
        activeSessionId = sessionId
        // An empty id becomes null, which releaseSessionIfEmpty treats as no query.
        activeQueryId = queryId.takeIf { it.isNotEmpty() }
    }

    private fun captureMainChatRestoreStateBeforeDeferredTheme(reason: String) {
        val messenger = findMessenger(reason)
        // A missing messenger also counts as empty, and then all captured ids are cleared rather
        // than left from an earlier switch.
        if (isLuiListEmpty(messenger, reason)) {
            clearAllPendingState()
            logger.info(
                "captureMainChatRestoreStateBeforeDeferredTheme: luiList empty, skip session capture, reason=$reason"
            )
            return
        }
        pendingRestoreSessionId = findSessionId(messenger, reason)
        val conversationService = findConversationService(messenger, reason)
        val currentQueryId = currentQueryIdOf(conversationService, reason)
        val visibleState = resolveVisibleQueryState(messenger, currentQueryId, reason)
        val isQuerying = isQueryInProgress(conversationService, currentQueryId, reason)
        // The visible-list decision wins; the repository's isQuerying is used only when that
        // decision is null. E.g. visible false with the repository querying gives false.
        val isInProgress = visibleState ?: isQuerying
        // Query and deferred session are recorded only for an in-progress query; otherwise both
        // become null.
        captureQueryId = currentQueryId.takeIf { isInProgress }
        deferredSessionId = pendingRestoreSessionId.takeIf { isInProgress }
        // Any found session id is bound as active, with the query id only when in progress.
        pendingRestoreSessionId?.let { sessionId ->
            setActiveSessionIds(sessionId, captureQueryId.orEmpty(), "capture:$reason")
        }
    }

    internal fun prepareThemeCapture(reason: String, activity: Activity?) {
        // Read before deferLiveCallHangup so the hangup decision and the restored tab both use the
        // tab selected before the switch.
        val selectedTabId = MainHostNavDispatcher.selectedTarget?.tabId
        deferLiveCallHangup(selectedTabId, reason, activity)
        // homeCall is restored as homeChat; any other id, including null, is kept as is.
        pendingRestoreTabId = if (selectedTabId == "homeCall") "homeChat" else selectedTabId
        captureMainChatRestoreStateBeforeDeferredTheme(reason)
        logger.info(
            "captureMainChatRestoreStateBeforeDeferredTheme: " +
                "reason=$reason, pendingRestoreTabId=$pendingRestoreTabId, " +
                "pendingRestoreSessionId=$pendingRestoreSessionId"
        )
    }

    private fun isWebContainerActivity(activity: Activity): Boolean {
        val className = activity.javaClass.name
        // Case-insensitive substring match on the fully qualified class name; any of the three
        // substrings qualifies.
        return className.contains("nebula", ignoreCase = true) ||
            className.contains("h5container", ignoreCase = true) || className.contains("river", ignoreCase = true)
    }

    private fun isLuiListEmpty(messenger: Messenger?, reason: String): Boolean {
        return try {
            // Null messenger, list or section counts as empty; an exception counts as not empty,
            // so capture still proceeds.
            messenger?.getLuiList()?.getSection()?.isEmpty() ?: true
        } catch (e: Exception) {
            logger.error(
                "captureMainChatRestoreStateBeforeDeferredTheme: luiList empty check error, reason=$reason",
                e
            )
            false
        }
    }

    private fun findMessenger(reason: String): Messenger? {
        return try {
            // Looks up the Messenger registered for the main chat scene; failure yields null and
            // callers then skip the chat-based steps.
            ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        } catch (e: Exception) {
            logger.error("captureMainChatRestoreStateBeforeDeferredTheme: messenger error, reason=$reason", e)
            null
        }
    }

    private fun findConversationService(messenger: Messenger?, reason: String): ConversationService? {
        return try {
            messenger?.getConversationService()
        } catch (e: Exception) {
            logger.error(
                "captureMainChatRestoreStateBeforeDeferredTheme: " +
                    "get conversation service error, reason=$reason",
                e
            )
            null
        }
    }

    private fun findSessionId(messenger: Messenger?, reason: String): String? {
        return try {
            messenger?.getSessionId()
        } catch (e: Exception) {
            logger.error("captureMainChatRestoreStateBeforeDeferredTheme: getSessionId error, reason=$reason", e)
            null
        }
    }

    private fun currentQueryIdOf(conversationService: ConversationService?, reason: String): String {
        return try {
            // Returns an empty string rather than null, so callers test for emptiness.
            conversationService?.currentQueryId().orEmpty()
        } catch (e: Exception) {
            logger.error(
                "captureMainChatRestoreStateBeforeDeferredTheme: get current query error, reason=$reason",
                e
            )
            ""
        }
    }

    private fun resolveVisibleQueryState(
        messenger: Messenger?,
        queryId: String,
        reason: String
    ): Boolean? {
        // Null means undecided and leaves the verdict to isQueryInProgress.
        if (messenger == null || queryId.isEmpty()) return null
        return try {
            val sections = messenger.getLuiList().getSection()
            val scanResult = scanSections(sections, queryId)
            // The last section's id is compared with the query id; an empty list or id gives "".
            val lastVisibleSectionId = sections.lastOrNull()?.getId().orEmpty()
            resolveRestoreDecision(scanResult, lastVisibleSectionId, queryId)
        } catch (e: Exception) {
            logger.error(
                "captureMainChatRestoreStateBeforeDeferredTheme: visible query state error, reason=$reason",
                e
            )
            null
        }
    }

    private fun resolveRestoreDecision(
        scanResult: SectionScanResult,
        lastVisibleSectionId: String,
        queryId: String
    ): Boolean? {
        // Example: no resumable item, no item with "q1", last section "q0" gives false; last
        // section "q1" or "" gives null.
        if (scanResult.hasStreamingItem) {
            return true
        }
        if (scanResult.hasMatchedItem) {
            return false
        }
        if (lastVisibleSectionId.isNotEmpty() && lastVisibleSectionId != queryId) {
            return false
        }
        return null
    }

    private fun isQueryInProgress(
        conversationService: ConversationService?,
        queryId: String,
        reason: String
    ): Boolean {
        // An empty query id never reaches the repository.
        if (queryId.isEmpty()) return false
        return try {
            // A null service or repository counts as not querying.
            conversationService?.getChatConversationRepository()?.isQuerying(queryId) == true
        } catch (e: Exception) {
            logger.error(
                "captureMainChatRestoreStateBeforeDeferredTheme: query status error, reason=$reason",
                e
            )
            false
        }
    }

    private fun deferLiveCallHangup(selectedTabId: String?, reason: String, activity: Activity?) {
        // Acts only on the homeCall tab with live calls enabled; the duration is stored only when
        // a session exists, but teardown is attempted either way.
        if (selectedTabId == "homeCall" && LiveCallInstance.getLiveCallApi().isLiveCallEnable()) {
            val session = LiveCallInstance.getLiveCallApi().getActiveLiveCallSession()
            val hangupDuration = session?.computeDisconnectedCallDurationMs() ?: 0L
            if (session != null) {
                hangupDurationMs = hangupDuration
                logger.info(
                    "captureMainChatRestoreStateBeforeDeferredTheme: " +
                        "defer hangup summary, reason=$reason, durationMs=$hangupDuration, " +
                        "activity=${activity?.javaClass?.simpleName}"
                )
            }
            try {
                // A teardown failure is logged and the theme switch continues.
                LiveCallInstance.getLiveCallApi().destroySyncForThemeSwitch(
                    LiveCallHangupReason.THEME_SWITCH.getValue()
                )
            } catch (e: Exception) {
                logger.error(
                    "captureMainChatRestoreStateBeforeDeferredTheme: " +
                        "destroySyncForThemeSwitch failed, reason=$reason",
                    e
                )
            }
        }
    }

    /**
     * Set by performThemeSwitch or setNeedsBackStackRecreate; nothing in this object resets it to
     * false except setNeedsBackStackRecreate(false).
     */
    private var needsBackStackRecreate = false
    private var pendingRestoreSessionId: String? = null
    private var pendingRestoreTabId: String? = null
    @Volatile private var activeSessionId: String? = null
    @Volatile private var activeQueryId: String? = null
    /**
     * Set by capture only for an in-progress query; cleared by clearSessionForQuery or
     * clearAllPendingState.
     */
    private var captureQueryId: String? = null
    @Volatile private var deferredSessionId: String? = null
    /**
     * Stored when a kept activity skips setUiMode; applyPendingUiMode reads and clears it.
     */
    @Volatile private var pendingUiMode: UiMode? = null
    @Volatile private var orphanLoadingDismissPending = false
    @Volatile private var hangupDurationMs: Long? = null
    @Volatile private var switchSource: String? = null

    /**
     * True from performThemeSwitch until resetSwitchState.
     */
    @Volatile
    private var isSwitchingTheme = false
    @Volatile
    private var switchingActivityRef: WeakReference<Activity>? = null
}
