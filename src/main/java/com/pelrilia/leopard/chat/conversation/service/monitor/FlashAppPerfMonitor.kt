/*
 * Collects per-load timing for flash apps shown in chat, square cards, fullscreen detail and post
 * detail, and reports it through PerfMonitorManager. Callers first bind a load to a State, then
 * mark its milestones as they happen: WebView init, app shell start and end, DOM ready,
 * visibility, and each resource request, which bucketForUrl sorts into named buckets. Finally the
 * load is committed once, as an onload or a failure. A State is stored under a monitor key when
 * one is known and otherwise under the query id, and state() and bindMonitorKeyInternal move
 * entries between these keys. The object also runs one home-to-square first-card measurement per
 * process and tracks first-screen claims per tab.
 */
package com.pelrilia.leopard.chat.conversation.service.monitor

import com.pelrilia.leopard.monitor2.PerfMonitorEntryFunction
import com.pelrilia.leopard.monitor2.PerfMonitorRunnable
import com.pelrilia.leopard.monitor2.PerfMonitorSupplier
import android.os.Handler
import android.os.Looper

import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader

object FlashAppPerfMonitor {
    const val SCENE_CHAT_FLASH_APP = "chat_flashapp"

    const val SCENE_SQUARE_CARD = "square_card"

    const val SCENE_FULLSCREEN_DETAIL = "fullscreen_detail"

    const val SCENE_POST_DETAIL = "post_detail"

    const val STAGE_PACKAGE_ONLOAD = "package_onload"

    /**
     * Config key read by isEnabled on almost every public entry point; the value is looked up
     * again on each call.
     */
    private const val KEY_ENABLED = "leopard_flashapp_perf_monitor_enabled"

    private const val APPSHELL_HTML = "appshell_html"

    private const val APPSHELL_JS = "appshell_js"

    private const val APPSHELL_CSS = "appshell_css"

    private const val PACKAGE_HTML = "package_html"

    private const val PACKAGE_JS = "package_js"

    private const val PACKAGE_CSS = "package_css"

    private const val PACKAGE_BASE_JS = "package_base_js"

    private const val PACKAGE_ICON_CSS = "package_icon_css"

    private const val PARAM_TAB_CATEGORY = "tab_category"

    private const val PARAM_SQUARE_PAGED_FEED_EXPERIMENT = "square_paged_feed_exp"

    private const val VALUE_SQUARE_PAGED_FEED_EXPERIMENT = "true"

    private const val PARAM_HOME_TO_SQUARE_FIRST_CARD_LOAD_TIME = "home_to_square_first_card_load_time"

    private const val PARAM_HOME_TO_SQUARE_ENTRY = "home_to_square_entry"

    private const val HOME_TO_SQUARE_ENTRY_BOTTOM_TAB_CLICK = "bottom_tab_click"

    private const val PARAM_POSTDETAIL_WEBVIEW_AVAILABLE_TIME = "postdetail_webview_available_time"

    private const val PARAM_FLASHAPP_REUSE_WEBVIEW = "flashapp_reuse_webview"

    private const val ERROR_POSTDETAIL_EXIT_BEFORE_AVAILABLE = -17

    private const val MSG_POSTDETAIL_EXIT_BEFORE_AVAILABLE = "postdetail_exit_before_webview_available"

    private const val DEFAULT_ENABLED = true

    /**
     * Keyed by monitor key once one is bound, otherwise by query id; state() and
     * bindMonitorKeyInternal move an entry from its query-id key to the monitor key.
     */
    private val states = HashMap<String, State>()

    /**
     * Lets a call that passes only a query id find a State stored under a monitor key; stateKey
     * reads it and release removes from it.
     */
    private val queryToMonitorKey = HashMap<String, String>()

    /**
     * Per tab index, whether the first screen has been claimed. consumeFirstScreen and
     * markFirstScreenIfNeeded share this map, so the first of them to run for a tab claims it, and
     * resetFirstScreen re-arms the tab.
     */
    private val firstScreenConsumedByTab = HashMap<Int, Boolean>()

    /**
     * Container-ready times by component scene. markPostDetailContainerReady writes them,
     * bindPostDetailState copies them into a State, and commitPostDetailExitBeforeAvailable drops
     * them.
     */
    private val postDetailReadyTimeByScene = HashMap<String, Long>()

    /**
     * This order fixes the per-bucket keys that appendResources writes into every report, whether
     * or not the bucket saw a request.
     */
    private val RESOURCE_BUCKETS = arrayOf(
        APPSHELL_HTML,
        APPSHELL_JS,
        APPSHELL_CSS,
        PACKAGE_HTML,
        PACKAGE_JS,
        PACKAGE_CSS,
        PACKAGE_BASE_JS,
        PACKAGE_ICON_CSS
    )

    private const val SQUARE_FIRST_VISIBLE_TIMEOUT_MS = 30_000L

    /**
     * The home-to-square measurement is pending from its start until it is consumed, cancelled or
     * timed out. After that squareFirstVisibleConsumedInProcess stays true, so no new measurement
     * starts until clearForTest.
     */
    private var squareFirstVisiblePending = false

    private var squareFirstVisibleConsumedInProcess = false

    /**
     * A measurement can be consumed only while a target tab is known; this flag is set by the
     * start from hasSquareFirstVisibleTarget, or by bindSquareFirstVisibleTarget while pending.
     */
    private var squareFirstVisibleTargetBound = false

    private var squareFirstVisibleStartTime = 0L

    /**
     * -1 here and an empty category below each act as a wildcard in canConsumeSquareFirstVisible.
     */
    private var squareFirstVisibleTargetTabIndex = -1

    private var squareFirstVisibleTargetTabCategory = ""

    /**
     * Goes up by one on each start; onBottomTabClick acts only when handed the latest value.
     */
    private var squareFirstVisibleToken = 0

    /**
     * Built lazily from PerfMonitorSupplier on first use. If it is null, no timeout is posted and
     * the measurement stays pending until it is consumed or cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    private val squareFirstVisibleHandler: Handler? by lazy(PerfMonitorSupplier() as () -> Handler?)

    fun bindFlashAppItem(
        flashAppItem: FlashAppItem,
        scene: String,
        webViewInitTime: Long,
        monitorKey: String = "",
        tabIndex: Int = -1
    ) {
        if (!isEnabled()) {
            return
        }
        // Example: tag "t1" and fallbackText "x" give "square-t1-x", which also serves as the
        // uniqueTag.
        val queryId = "square-${flashAppItem.tag}-${flashAppItem.fallbackText}"
        // rank wins when it is non-negative; rank -1 with index 3 gives 3.
        val itemIndex = if (flashAppItem.rank >= 0) flashAppItem.rank else flashAppItem.index
        bindFlashAppLoad(
            queryId = queryId,
            uniqueTag = queryId,
            scene = scene,
            mainScript = flashAppItem.containerUrl,
            packageUrl = flashAppItem.targetUrl,
            webViewInitTime = webViewInitTime,
            itemIndex = itemIndex,
            tabIndex = tabIndex,
            tabCategory = flashAppItem.title2,
            squarePagedFeedEnabled = flashAppItem.isSelected,
            monitorKey = monitorKey
        )
    }

    /**
     * Has no enabled check of its own. Empty, zero or negative arguments leave earlier values in
     * place, so repeated binds can fill gaps without erasing them; scene and mainScript are always
     * overwritten.
     */
    internal fun bindFlashAppLoad(
        queryId: String,
        uniqueTag: String,
        scene: String,
        mainScript: String,
        packageUrl: String,
        webViewInitTime: Long,
        itemIndex: Int,
        tabIndex: Int,
        tabCategory: String = "",
        squarePagedFeedEnabled: Boolean = false,
        monitorKey: String = ""
    ) {
        val state = bindState(queryId, monitorKey)
        state.uniqueTag = uniqueTag
        state.scene = scene
        state.mainScript = mainScript
        if (packageUrl.isNotEmpty()) {
            state.packageUrl = packageUrl
        }
        if (webViewInitTime > 0L) {
            state.webViewInitTime = webViewInitTime
        }
        if (itemIndex >= 0) {
            state.itemIndex = itemIndex
        }
        if (tabIndex >= 0) {
            state.tabIndex = tabIndex
        }
        if (scene == SCENE_SQUARE_CARD && tabCategory.isNotEmpty()) {
            state.tabCategory = tabCategory
        }
        // Unlike tabCategory, this flag is overwritten even with false, so the latest square bind
        // decides it.
        if (scene == SCENE_SQUARE_CARD) {
            state.squarePagedFeedEnabled = squarePagedFeedEnabled
        }
    }

    /**
     * Always sets the chat scene, so binding an HtmlItem to a state that was bound as another
     * scene switches it to chat.
     */
    fun bindHtmlItem(htmlItem: HtmlItem, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        val state = bindState(htmlItem.queryId, monitorKey)
        state.uniqueTag = htmlItem.uniqueTag
        state.scene = SCENE_CHAT_FLASH_APP
        state.mainScript = htmlItem.metadata.mainScript
        if (htmlItem.metadata.packageUrl.isNotEmpty()) {
            state.packageUrl = htmlItem.metadata.packageUrl
        }
    }

    fun bindMonitorKey(queryId: String, monitorKey: String) {
        if (!isEnabled()) {
            return
        }
        bindMonitorKeyInternal(queryId, monitorKey)
    }

    /**
     * Has no enabled check. The ready time comes from postDetailReadyTimeByScene when the
     * container was marked ready for that scene, and otherwise the state keeps its earlier value.
     * The container must therefore be marked ready first for the availability time to be
     * non-negative.
     */
    fun bindPostDetailState(state: State, componentScene: String, reusedWebView: Boolean) {
        state.postDetailComponentScene = componentScene
        state.postDetailContainerReadyTime = postDetailReadyTimeByScene[componentScene] ?: state.postDetailContainerReadyTime
        state.postDetailReuseWebView = reusedWebView
    }

    fun bindSquareFirstVisibleTarget(tabCategory: String, tabIndex: Int) {
        if (!isEnabled() || squareFirstVisibleConsumedInProcess) {
            return
        }
        // Both values empty clears the target. A pending measurement is then cancelled, which also
        // marks the process as consumed, so no later start can run.
        if (tabIndex < 0 && tabCategory.isEmpty()) {
            clearSquareFirstVisibleTarget()
            if (squareFirstVisiblePending) {
                cancelSquareFirstVisibleIfNeeded()
            }
            return
        }
        squareFirstVisibleTargetTabIndex = tabIndex
        squareFirstVisibleTargetTabCategory = tabCategory
        // Before a start, only the target is stored; the start reads it through
        // hasSquareFirstVisibleTarget.
        if (squareFirstVisiblePending) {
            squareFirstVisibleTargetBound = true
        }
    }

    /**
     * Binds the key first so that state() finds an entry that has already been moved, then stamps
     * the query id on it.
     */
    fun bindState(queryId: String, monitorKey: String): State {
        bindMonitorKeyInternal(queryId, monitorKey)
        return state(queryId, monitorKey).also { it.queryId = queryId }
    }

    fun boolValue(value: Boolean): String {
        return if (value) "1" else "0"
    }

    // Resource phase: 1 while the app shell loads, 2 once the package page has started.
    fun bucketForUrl(state: State, url: String): String? {
        // Matching uses contains, so the marker may sit anywhere in the URL. Seeing the HTML again
        // resets the phase, so a reloaded app shell moves the state back to phase 1. The phase
        // also changes when the method is reached only through isMonitoredResource.
        if (url.contains("app-shell.html")) {
            state.resourcePhase = 1
            return APPSHELL_HTML
        }
        if (url.contains("pkghost.example") && url.contains("/index.html")) {
            state.resourcePhase = 2
            return PACKAGE_HTML
        }
        // Before any HTML is seen, assets are not classified: "/assets/index-a.js" returns null in
        // phase 0.
        if (state.resourcePhase <= 0) {
            return null
        }
        // && binds tighter than ||, so this matches a ".js" ending or ".js" followed by a query.
        // The same asset maps by phase: appshell_js in phase 1, package_js in phase 2.
        if (url.contains("/assets/index-") && url.endsWith(".js") || url.contains("/assets/index-") && url.contains(".js?")) {
            return if (state.resourcePhase == 1) APPSHELL_JS else PACKAGE_JS
        }
        if (url.contains("/assets/index-") && url.endsWith(".css") || url.contains("/assets/index-") && url.contains(".css?")) {
            return if (state.resourcePhase == 1) APPSHELL_CSS else PACKAGE_CSS
        }
        // The base script and icon stylesheet count only for the package page.
        if (state.resourcePhase == 2) {
            if (url.contains("/base/base.js") || url.contains("/base.js?")) {
                return PACKAGE_BASE_JS
            }
            if (url.contains("material-icons.css")) {
                return PACKAGE_ICON_CSS
            }
        }
        return null
    }

    /**
     * Example with webViewInitTime 200, appShellStartTime 1000, appShellEndTime 1300,
     * domContentLoadedTime 1500 and now 1800: package load is 500, DOM load is 200, and total is
     * 200 + 800 = 1000.
     */
    private fun buildPackageOnloadParams(
        queryId: String,
        baseParams: Map<String, String>,
        state: State,
        now: Long
    ): HashMap<String, String> {
        // Only chat loads get this fallback; other scenes get null and keep the stored values.
        val appShellResourceTiming = chatAppShellResourceTiming(state)
        val appShellStartTime = if (state.appShellStartTime > 0) {
            state.appShellStartTime
        } else {
            appShellResourceTiming?.startTime ?: 0L
        }
        val appShellEndTime = if (state.appShellEndTime > 0) {
            state.appShellEndTime
        } else {
            appShellResourceTiming?.endTime ?: 0L
        }
        // Example: stored load time 0 with resource bounds 1000 to 1300 and a missing stored start
        // gives 300. With no resource bounds, the stored value (0) is reported.
        val appShellLoadTime = when {
            state.appShellLoadTime > 0L -> state.appShellLoadTime
            appShellResourceTiming != null && (state.appShellStartTime <= 0L || state.appShellEndTime <= 0L) -> {
                (appShellEndTime - appShellStartTime).coerceAtLeast(0L)
            }
            else -> state.appShellLoadTime
        }
        // -1 marks that the shell end is unknown, so no package time can be derived.
        val packageLoadTime = if (appShellEndTime > 0L) now - appShellEndTime else -1L
        val domLoadTime = if (appShellEndTime > 0L && state.domContentLoadedTime > 0L) {
            state.domContentLoadedTime - appShellEndTime
        } else {
            0L
        }
        val webViewInitTime = state.webViewInitTime.coerceAtLeast(0L)
        val totalTime = if (appShellStartTime > 0L) webViewInitTime + (now - appShellStartTime) else 0L
        // baseParams are copied first, so every key written below overrides a caller key with the
        // same name.
        val params = HashMap(baseParams)
        params["queryId"] = queryId
        params["flashapp_url"] = state.packageUrl
        params["scene"] = state.scene
        params["shell_load_time"] = appShellLoadTime.toString()
        params["appshell_load_time"] = appShellLoadTime.toString()
        params["flash_package_load_time"] = packageLoadTime.toString()
        params["flashapp_load_time"] = packageLoadTime.toString()
        params["flashapp_dom_load_time"] = domLoadTime.coerceAtLeast(0L).toString()
        params["flash_total_time"] = totalTime.toString()
        params["resourcePhase"] = state.resourcePhase.toString()
        if (state.webViewInitTime > 0L) {
            params["webview_init_time"] = state.webViewInitTime.toString()
        }
        // Time since the card first became visible, or 0 if markVisible never ran.
        val userWaitTime = if (state.firstVisibleTime > 0L) (now - state.firstVisibleTime).coerceAtLeast(0L) else 0L
        params["user_wait_time"] = userWaitTime.toString()
        if (state.itemIndex >= 0) {
            params["item_index"] = state.itemIndex.toString()
        }
        // An unset tab index (-1) is reported as 0.
        params["tab_index"] = state.tabIndex.coerceAtLeast(0).toString()
        if (state.scene == SCENE_SQUARE_CARD && state.tabCategory.isNotEmpty()) {
            params[PARAM_TAB_CATEGORY] = state.tabCategory
        }
        if (state.scene == SCENE_SQUARE_CARD && state.squarePagedFeedEnabled) {
            params[PARAM_SQUARE_PAGED_FEED_EXPERIMENT] = VALUE_SQUARE_PAGED_FEED_EXPERIMENT
        }
        params["is_first_screen"] = boolValue(isFirstScreenForReport(state))
        if (state.homeToSquareFirstCardLoadTime > 0L) {
            params[PARAM_HOME_TO_SQUARE_FIRST_CARD_LOAD_TIME] = state.homeToSquareFirstCardLoadTime.toString()
        }
        if (state.homeToSquareEntry.isNotEmpty()) {
            params[PARAM_HOME_TO_SQUARE_ENTRY] = state.homeToSquareEntry
        }
        appendResources(params, state)
        if (state.failedResourceURLs.isNotEmpty()) {
            params["failed_resources"] = state.failedResourceURLs.joinToString(",")
        }
        appendPostDetailParams(params, state)
        return params
    }

    /**
     * Writes only for post detail. A reuse flag that was never set (null) reports "0", and an
     * availability time of -1 means the page was not available.
     */
    private fun appendPostDetailParams(params: HashMap<String, String>, state: State) {
        if (state.scene != SCENE_POST_DETAIL) {
            return
        }
        params[PARAM_FLASHAPP_REUSE_WEBVIEW] = boolValue(state.postDetailReuseWebView == true)
        params[PARAM_POSTDETAIL_WEBVIEW_AVAILABLE_TIME] = state.postDetailWebViewAvailableTime.toString()
    }

    /**
     * Writes 8 buckets × 4 keys, plus a count for the 3 CSS buckets: 35 keys. A bucket with no
     * request reports time 0, success "0" and empty source and code.
     */
    private fun appendResources(params: HashMap<String, String>, state: State) {
        for (bucket in RESOURCE_BUCKETS) {
            val metric = state.resources[bucket]
            params[bucket + "_time"] = (metric?.costTime ?: 0L).toString()
            params[bucket + "_success"] = boolValue(metric?.success == true)
            params[bucket + "_source"] = metric?.source ?: ""
            params[bucket + "_code"] = metric?.code ?: ""
            if (bucket.endsWith("_css")) {
                params[bucket + "_count"] = (metric?.count ?: 0).toString()
            }
        }
    }

    /**
     * Ignores an empty query id or a null artifact. uniqueTag falls back to the query id when no
     * monitor key is given.
     */
    fun bindArtifactInfo(
        queryId: String,
        artifactInfo: ArtifactInfo?,
        scene: String,
        webViewInitTime: Long,
        monitorKey: String = ""
    ) {
        if (!isEnabled() || queryId.isEmpty() || artifactInfo == null) {
            return
        }
        val state = bindState(queryId, monitorKey)
        state.uniqueTag = monitorKey.ifEmpty { queryId }
        state.scene = scene
        state.mainScript = artifactInfo.mainScript
        if (artifactInfo.packageUrl.isNotEmpty()) {
            state.packageUrl = artifactInfo.packageUrl
        }
        if (webViewInitTime > 0L) {
            state.webViewInitTime = webViewInitTime
        }
    }

    /**
     * All conditions must hold. Only item 0 qualifies, and the target tab and category must match
     * unless they hold their wildcard values.
     */
    fun canConsumeSquareFirstVisible(tabCategory: String, tabIndex: Int, itemIndex: Int): Boolean {
        return squareFirstVisiblePending &&
            !squareFirstVisibleConsumedInProcess &&
            squareFirstVisibleTargetBound &&
            itemIndex == 0 &&
            (squareFirstVisibleTargetTabIndex < 0 || tabIndex == squareFirstVisibleTargetTabIndex) &&
            (squareFirstVisibleTargetTabCategory.isEmpty() || squareFirstVisibleTargetTabCategory == tabCategory)
    }

    /**
     * Ends the measurement for the rest of the process; only clearForTest resets it.
     */
    fun cancelSquareFirstVisibleIfNeeded() {
        if (!squareFirstVisiblePending || squareFirstVisibleConsumedInProcess) {
            return
        }
        squareFirstVisiblePending = false
        squareFirstVisibleConsumedInProcess = true
        squareFirstVisibleTargetBound = false
        squareFirstVisibleStartTime = 0L
        squareFirstVisibleTargetTabIndex = -1
        squareFirstVisibleTargetTabCategory = ""
    }

    /**
     * Example: html 100–180 and js 190–260 with css unseen give start 100 and end 260. Metrics
     * with no count or no timestamps are skipped.
     */
    private fun chatAppShellResourceTiming(state: State): ResourceTiming? {
        if (state.scene != SCENE_CHAT_FLASH_APP) {
            return null
        }
        val bounds = listOf(
            APPSHELL_HTML,
            APPSHELL_JS,
            APPSHELL_CSS
        ).mapNotNull { state.resources[it] }
            .filter { it.count > 0 && it.startTime > 0L && it.endTime > 0L }
        if (bounds.isEmpty()) {
            return null
        }
        return ResourceTiming(
            startTime = bounds.minOf { it.startTime },
            endTime = bounds.maxOf { it.endTime }
        )
    }

    /**
     * Resets every shared map and flag, including the token and the process-wide consumed flag.
     */
    fun clearForTest() {
        states.clear()
        queryToMonitorKey.clear()
        firstScreenConsumedByTab.clear()
        postDetailReadyTimeByScene.clear()
        squareFirstVisiblePending = false
        squareFirstVisibleConsumedInProcess = false
        squareFirstVisibleTargetBound = false
        squareFirstVisibleStartTime = 0L
        squareFirstVisibleTargetTabIndex = -1
        squareFirstVisibleTargetTabCategory = ""
        squareFirstVisibleToken = 0
    }

    /**
     * Leaves pending alone. With bound false a pending measurement can't be consumed until a new
     * target is bound while pending.
     */
    fun clearSquareFirstVisibleTarget() {
        squareFirstVisibleTargetBound = false
        squareFirstVisibleTargetTabIndex = -1
        squareFirstVisibleTargetTabCategory = ""
    }

    /**
     * Binds the item first so scene, URLs and key are in place before the onload report is built.
     */
    fun commitChatPackageOnload(
        htmlItem: HtmlItem,
        baseParams: Map<String, String>,
        success: Boolean,
        monitorKey: String = ""
    ) {
        if (!isEnabled()) {
            return
        }
        bindHtmlItem(htmlItem, monitorKey)
        commitPackageOnload(htmlItem.queryId, htmlItem.uniqueTag, baseParams, success, monitorKey)
    }

    fun commitFail(
        queryId: String,
        uniqueTag: String,
        baseParams: Map<String, String>,
        errorCode: Int,
        errorMsg: String,
        monitorKey: String = ""
    ) {
        if (!isEnabled()) {
            return
        }
        val state = state(queryId, monitorKey)
        // Reports at most once, and never after an onload. A later commitPackageOnload still runs,
        // because it checks only its own flag.
        if (state.committed || state.packageOnloadCommitted) {
            return
        }
        state.committed = true
        val params = HashMap(baseParams)
        params["queryId"] = queryId
        params["flashapp_url"] = state.packageUrl
        params["scene"] = state.scene
        if (state.webViewInitTime > 0L) {
            params["webview_init_time"] = state.webViewInitTime.toString()
        }
        if (state.itemIndex >= 0) {
            params["item_index"] = state.itemIndex.toString()
        }
        params["tab_index"] = state.tabIndex.coerceAtLeast(0).toString()
        if (state.scene == SCENE_SQUARE_CARD && state.tabCategory.isNotEmpty()) {
            params[PARAM_TAB_CATEGORY] = state.tabCategory
        }
        if (state.scene == SCENE_SQUARE_CARD && state.squarePagedFeedEnabled) {
            params[PARAM_SQUARE_PAGED_FEED_EXPERIMENT] = VALUE_SQUARE_PAGED_FEED_EXPERIMENT
        }
        params["is_first_screen"] = boolValue(isFirstScreenForReport(state))
        params["resourcePhase"] = state.resourcePhase.toString()
        appendResources(params, state)
        appendPostDetailParams(params, state)
        if (state.failedResourceURLs.isNotEmpty()) {
            params["failed_resources"] = state.failedResourceURLs.joinToString(",")
        }
        // Only the failure event is sent; no cost monitor is ended here, unlike
        // commitPackageOnload.
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_FR_S_F, errorCode, errorMsg, params)
    }

    /**
     * Reports at most once per state. The cost monitor is ended with the params, then the success
     * or failure event is sent.
     */
    fun commitPackageOnload(
        queryId: String,
        uniqueTag: String,
        baseParams: Map<String, String>,
        success: Boolean,
        monitorKey: String = ""
    ) {
        if (!isEnabled()) {
            return
        }
        val state = state(queryId, monitorKey)
        if (state.packageOnloadCommitted) {
            return
        }
        state.packageOnloadCommitted = true
        val now = System.currentTimeMillis()
        // Must run before the params are built so the home-to-square fields land in this report.
        consumeSquareFirstVisibleIfNeeded(state, success, now)
        val params = buildPackageOnloadParams(queryId, baseParams, state, now)
        // The tag falls back from the argument to the bound uniqueTag and then to the query id.
        val perfMonitor = PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
            uniqueTag.ifEmpty { state.uniqueTag.ifEmpty { queryId } },
            PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
        )
        perfMonitor.costEndData(params)
        if (success) {
            PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_FR_S_F, params)
        } else {
            // A failure carries the same timing params, with a fixed code and message.
            PerfMonitorManager.commonFailed(
                PerfMonitorConst.PERF_MONITOR_FR_S_F,
                -13,
                "flash_package_onload_fail",
                params
            )
        }
    }

    /**
     * Reports every post-detail load of this component scene that has not yet become available or
     * been committed. The stored ready time is dropped, so later binds for the scene get no
     * availability time.
     */
    fun commitPostDetailExitBeforeAvailable(componentScene: String) {
        if (!isEnabled() || componentScene.isEmpty()) {
            return
        }
        postDetailReadyTimeByScene.remove(componentScene)
        // Iterates over a copy because commitFail calls state(), which may insert or move entries
        // in states.
        states.entries.toList().forEach { (queryId, state) ->
            if (
                state.scene != SCENE_POST_DETAIL ||
                state.postDetailComponentScene != componentScene ||
                state.packageOnloadCommitted ||
                state.committed ||
                state.postDetailAvailableCommitted
            ) {
                return@forEach
            }
            // A reuse flag that was never set is recorded as false, and availability is marked as
            // -1 for the report.
            state.postDetailReuseWebView = state.postDetailReuseWebView ?: false
            state.postDetailWebViewAvailableTime = -1L
            val reportQueryId = state.queryId.ifEmpty { queryId }
            // When the map key differs from the query id it is passed as the monitor key, so
            // state() resolves to this same entry instead of creating one under the query id.
            commitFail(
                queryId = reportQueryId,
                uniqueTag = state.uniqueTag.ifEmpty { reportQueryId },
                baseParams = hashMapOf(
                    "is_streaming" to "false",
                    "is_onscreen" to "false"
                ),
                errorCode = ERROR_POSTDETAIL_EXIT_BEFORE_AVAILABLE,
                errorMsg = MSG_POSTDETAIL_EXIT_BEFORE_AVAILABLE,
                monitorKey = queryId.takeIf { it != reportQueryId }.orEmpty()
            )
        }
    }

    /**
     * Runs at most once per state. The availability time is marked first so that the report built
     * below includes it.
     */
    fun commitPostDetailWebViewAvailable(
        queryId: String,
        uniqueTag: String,
        baseParams: Map<String, String>,
        monitorKey: String,
        componentScene: String,
        reusedWebView: Boolean
    ) {
        markPostDetailWebViewAvailable(queryId, monitorKey, componentScene, reusedWebView)
        val state = state(queryId, monitorKey)
        if (state.postDetailAvailableCommitted) {
            return
        }
        state.postDetailAvailableCommitted = true
        // If the onload is already reported for post detail, a second success event is sent with
        // rebuilt params; otherwise the onload itself is committed as a success.
        if (state.packageOnloadCommitted && state.scene == SCENE_POST_DETAIL) {
            val params = buildPackageOnloadParams(queryId, baseParams, state, System.currentTimeMillis())
            PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_FR_S_F, params)
        } else {
            commitPackageOnload(queryId, uniqueTag, baseParams, true, monitorKey)
        }
    }

    /**
     * Returns true once per tab index until resetFirstScreen, and always false when disabled.
     */
    fun consumeFirstScreen(tabIndex: Int): Boolean {
        if (!isEnabled()) {
            return false
        }
        if (firstScreenConsumedByTab[tabIndex] != true) {
            firstScreenConsumedByTab[tabIndex] = true
            return true
        }
        return false
    }

    internal fun consumeSquareFirstVisibleForTest(
        queryId: String,
        success: Boolean,
        now: Long,
        monitorKey: String = ""
    ) {
        val state = state(queryId, monitorKey)
        consumeSquareFirstVisibleIfNeeded(state, success, now)
    }

    /**
     * The card loaded before it could be measured, so the measurement is ended without a time.
     */
    fun consumeSquareFirstVisibleIfAlreadyLoaded(tabCategory: String, tabIndex: Int, itemIndex: Int) {
        if (!canConsumeSquareFirstVisible(tabCategory, tabIndex, itemIndex)) {
            return
        }
        cancelSquareFirstVisibleIfNeeded()
    }

    /**
     * Example: start at 10000, then item 0 of the bound tab loads at 10850 and gives 850 with
     * entry bottom_tab_click. Loads of other scenes or non-first items leave the measurement
     * pending.
     */
    private fun consumeSquareFirstVisibleIfNeeded(state: State, success: Boolean, now: Long) {
        if (state.scene != SCENE_SQUARE_CARD || !isFirstScreenForReport(state)) {
            return
        }
        if (!canConsumeSquareFirstVisible(state.tabCategory, state.tabIndex, state.itemIndex)) {
            return
        }
        // A failed load, or a missing start time, still ends the measurement but records no time.
        if (success && squareFirstVisibleStartTime > 0L) {
            state.homeToSquareFirstCardLoadTime = (now - squareFirstVisibleStartTime).coerceAtLeast(0L)
            state.homeToSquareEntry = HOME_TO_SQUARE_ENTRY_BOTTOM_TAB_CLICK
        }
        cancelSquareFirstVisibleIfNeeded()
    }

    fun hasSquareFirstVisibleTarget(): Boolean {
        return squareFirstVisibleTargetTabIndex >= 0 || squareFirstVisibleTargetTabCategory.isNotEmpty()
    }

    /**
     * Any error while reading config, including a missing service, falls back to the default.
     */
    private fun isEnabled(): Boolean {
        return try {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(KEY_ENABLED, DEFAULT_ENABLED)
        } catch (e: Throwable) {
            DEFAULT_ENABLED
        }
    }

    /**
     * Returns false when there is no state, and creates none.
     */
    fun isFirstScreen(queryId: String, monitorKey: String = ""): Boolean {
        return states[stateKey(queryId, monitorKey)]?.let {
            isFirstScreenForReport(it)
        } ?: false
    }

    /**
     * Item 0 always counts as first screen, even without an explicit mark.
     */
    private fun isFirstScreenForReport(state: State): Boolean {
        return state.isFirstScreen || state.itemIndex == 0
    }

    /**
     * Binds the key and creates the state as side effects, and bucketForUrl may advance
     * resourcePhase even if the resource is never recorded.
     */
    fun isMonitoredResource(queryId: String, monitorKey: String, url: String): Boolean {
        if (!isEnabled() || queryId.isEmpty() || url.isEmpty()) {
            return false
        }
        bindMonitorKeyInternal(queryId, monitorKey)
        val state = state(queryId, monitorKey)
        state.queryId = queryId
        return bucketForUrl(state, url) != null
    }

    fun isPackageOnloadCommittedForTest(queryId: String, monitorKey: String = ""): Boolean {
        return states[stateKey(queryId, monitorKey)]?.packageOnloadCommitted == true
    }

    fun itemIndex(queryId: String, monitorKey: String = ""): Int {
        return states[stateKey(queryId, monitorKey)]?.itemIndex ?: -1
    }

    /**
     * A negative cost is stored as 0; the end time is the moment of this call.
     */
    fun markAppShellEnd(htmlItem: HtmlItem, cost: Long, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        bindHtmlItem(htmlItem, monitorKey)
        val state = state(htmlItem.queryId, monitorKey)
        state.appShellLoadTime = cost.coerceAtLeast(0L)
        state.appShellEndTime = System.currentTimeMillis()
    }

    fun markAppShellStart(htmlItem: HtmlItem, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        bindHtmlItem(htmlItem, monitorKey)
        state(htmlItem.queryId, monitorKey).appShellStartTime = System.currentTimeMillis()
    }

    /**
     * An empty query id is accepted when a monitor key is given. Only the first DOM-ready time is
     * kept.
     */
    fun markDomContentLoaded(queryId: String, monitorKey: String = "") {
        if (!isEnabled() || (queryId.isEmpty() && monitorKey.isEmpty())) {
            return
        }
        val state = state(queryId, monitorKey)
        if (state.queryId.isEmpty() && queryId.isNotEmpty()) {
            state.queryId = queryId
        }
        if (state.domContentLoadedTime <= 0L) {
            state.domContentLoadedTime = System.currentTimeMillis()
        }
    }

    /**
     * Shares the claim map with consumeFirstScreen; the state is marked only if this call claims
     * the tab.
     */
    fun markFirstScreenIfNeeded(queryId: String, tabIndex: Int, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        if (firstScreenConsumedByTab[tabIndex] != true) {
            firstScreenConsumedByTab[tabIndex] = true
            state(queryId, monitorKey).isFirstScreen = true
        }
    }

    fun markPackageOnloadCommittedForTest(queryId: String, monitorKey: String = "") {
        state(queryId, monitorKey).packageOnloadCommitted = true
    }

    /**
     * The default time is taken at each call. States bound to this scene afterwards pick it up in
     * bindPostDetailState.
     */
    fun markPostDetailContainerReady(componentScene: String, readyTime: Long = System.currentTimeMillis()) {
        if (!isEnabled() || componentScene.isEmpty()) {
            return
        }
        postDetailReadyTimeByScene[componentScene] = readyTime
    }

    fun markPostDetailWebViewAvailable(
        queryId: String,
        monitorKey: String,
        componentScene: String,
        reusedWebView: Boolean
    ) {
        if (!isEnabled() || queryId.isEmpty() || componentScene.isEmpty()) {
            return
        }
        bindMonitorKeyInternal(queryId, monitorKey)
        val state = state(queryId, monitorKey)
        bindPostDetailState(state, componentScene, reusedWebView)
        // Example: container ready at 5000 and this call at 5350 give 350; without a ready time it
        // is -1.
        state.postDetailWebViewAvailableTime = postDetailAvailableTime(state)
    }

    /**
     * Records scene, ready time and reuse flag without setting an availability time.
     */
    fun markPostDetailWebViewLoading(
        queryId: String,
        monitorKey: String,
        componentScene: String,
        reusedWebView: Boolean
    ) {
        if (!isEnabled() || queryId.isEmpty() || componentScene.isEmpty()) {
            return
        }
        bindMonitorKeyInternal(queryId, monitorKey)
        val state = state(queryId, monitorKey)
        bindPostDetailState(state, componentScene, reusedWebView)
    }

    /**
     * Keeps the first visible time; later calls leave it unchanged.
     */
    fun markVisible(queryId: String, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        val state = state(queryId, monitorKey)
        if (state.firstVisibleTime <= 0L) {
            state.firstVisibleTime = System.currentTimeMillis()
        }
    }

    fun markWebViewLoadRequestStart(queryId: String, monitorKey: String = "") {
        if (!isEnabled() || queryId.isEmpty()) {
            return
        }
        state(queryId, monitorKey).webViewLoadRequestStartTime = System.currentTimeMillis()
    }

    /**
     * Example: load request at 1000 and navigation at 1250 give a WebView init time of 250.
     */
    fun markWebViewNavigationStart(queryId: String, monitorKey: String = "") {
        if (!isEnabled() || queryId.isEmpty()) {
            return
        }
        val state = state(queryId, monitorKey)
        val now = System.currentTimeMillis()
        if (state.webViewLoadRequestStartTime > 0L) {
            state.webViewInitTime = (now - state.webViewLoadRequestStartTime).coerceAtLeast(0L)
            // Cleared so a later navigation without a new request keeps the init time.
            state.webViewLoadRequestStartTime = 0L
        }
        // Overwritten on every navigation, so the shell start follows the latest page.
        state.appShellStartTime = now
    }

    /**
     * Built from the identity hash, so the same WebView instance maps to the same key; a null view
     * gives an empty key.
     */
    fun monitorKey(webView: Any?): String {
        return webView?.let {
            "webview_${System.identityHashCode(it)}"
        }.orEmpty()
    }

    internal fun packageOnloadParamsForTest(
        queryId: String,
        baseParams: Map<String, String>,
        monitorKey: String = ""
    ): HashMap<String, String> {
        val state = state(queryId, monitorKey)
        return buildPackageOnloadParams(queryId, baseParams, state, System.currentTimeMillis())
    }

    /**
     * The elapsed time is clamped at 0 so clock changes can't make it negative.
     */
    private fun postDetailAvailableTime(state: State): Long {
        val readyTime = state.postDetailContainerReadyTime
        return if (readyTime > 0L) {
            (System.currentTimeMillis() - readyTime).coerceAtLeast(0L)
        } else {
            -1L
        }
    }

    /**
     * Data is not read. Each URL is sorted into a bucket whose metric holds its timing, outcome,
     * source and code.
     */
    fun recordResource(
        queryId: String,
        monitorKey: String,
        url: String,
        data: ByteArray?,
        startTime: Long,
        endTime: Long,
        success: Boolean,
        source: String,
        code: String
    ) {
        if (!isEnabled() || queryId.isEmpty() || url.isEmpty()) {
            return
        }
        bindMonitorKeyInternal(queryId, monitorKey)
        val state = state(queryId, monitorKey)
        state.queryId = queryId
        val bucket = bucketForUrl(state, url)
        // Unclassified URLs are kept only when they failed, for the failed_resources list.
        if (bucket == null) {
            if (!success) {
                state.failedResourceURLs.add(url)
            }
            return
        }
        // The first package HTML fills in a missing package URL.
        if (bucket == PACKAGE_HTML && state.packageUrl.isEmpty()) {
            state.packageUrl = url
        }
        val metric = state.resources.getOrPut(bucket) { ResourceMetric() }
        // CSS buckets aggregate every request; other buckets keep only the first one.
        if (bucket.endsWith("_css") || metric.count <= 0) {
            // CSS example: request 100–150 succeeds, then request 120–200 fails with code E. The
            // metric becomes 100–200, success false, code E, count 2, cost 100; the source stays
            // the first one.
            if (metric.count == 0) {
                metric.startTime = startTime
                metric.endTime = endTime
                metric.success = success
                metric.source = source
                metric.code = code
            } else if (bucket.endsWith("_css")) {
                metric.startTime = minOf(metric.startTime, startTime)
                metric.endTime = maxOf(metric.endTime, endTime)
                metric.success = metric.success && success
                if (!success) {
                    metric.code = code
                }
            }
            metric.count += 1
            metric.costTime = (metric.endTime - metric.startTime).coerceAtLeast(0L)
        }
    }

    /**
     * States stored under a bare query id can't be released here. The mapping entries selected by
     * PerfMonitorEntryFunction for this key are removed as well.
     */
    fun release(monitorKey: String) {
        if (monitorKey.isEmpty()) {
            return
        }
        val queryId = states.remove(monitorKey)?.queryId
        queryId?.let { queryToMonitorKey.remove(it) }
        @Suppress("UNCHECKED_CAST")
        queryToMonitorKey.entries.removeAll(PerfMonitorEntryFunction(monitorKey) as (MutableMap.MutableEntry<String, String>) -> Boolean)
    }

    fun resetFirstScreen(tabIndex: Int) {
        if (!isEnabled()) {
            return
        }
        firstScreenConsumedByTab[tabIndex] = false
    }

    fun resourcePhase(queryId: String, monitorKey: String = ""): Int {
        return states[stateKey(queryId, monitorKey)]?.resourcePhase ?: 0
    }

    fun scene(queryId: String, monitorKey: String = ""): String {
        return states[stateKey(queryId, monitorKey)]?.scene ?: ""
    }

    /**
     * Unlike bindFlashAppLoad, this overwrites the state even with negative values.
     */
    fun setItemIndex(queryId: String, itemIndex: Int, tabIndex: Int, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        val state = state(queryId, monitorKey)
        state.itemIndex = itemIndex
        state.tabIndex = tabIndex
    }

    /**
     * True while no visible time is recorded, including when no state exists yet.
     */
    fun shouldCheckVisible(queryId: String, monitorKey: String = ""): Boolean {
        if (!isEnabled() || queryId.isEmpty()) {
            return false
        }
        return (states[stateKey(queryId, monitorKey)]?.firstVisibleTime ?: 0L) <= 0L
    }

    /**
     * Starts only when nothing is pending and nothing was consumed in this process. A target known
     * already binds the measurement at once.
     */
    fun startSquareFirstVisibleFromBottomTabClickIfNeeded() {
        if (!isEnabled() || squareFirstVisibleConsumedInProcess || squareFirstVisiblePending) {
            return
        }
        squareFirstVisiblePending = true
        squareFirstVisibleTargetBound = hasSquareFirstVisibleTarget()
        squareFirstVisibleStartTime = System.currentTimeMillis()
        val token = ++squareFirstVisibleToken
        // Give up on the measurement if no first card loads within the timeout.
        squareFirstVisibleHandler?.postDelayed(PerfMonitorRunnable(token), SQUARE_FIRST_VISIBLE_TIMEOUT_MS)
    }

    fun state(queryId: String, monitorKey: String = ""): State {
        val key = stateKey(queryId, monitorKey)
        // Example: a state created by state("q1") moves to "webview_7" when state("q1",
        // "webview_7") is called, unless an entry under that key already exists.
        if (key != queryId && states.containsKey(queryId) && !states.containsKey(key)) {
            states.remove(queryId)?.let { states[key] = it }
        }
        return states.getOrPut(key) { State() }
    }

    // Falls back to the monitor key bound to the query, then to the query id itself.
    private fun stateKey(queryId: String, monitorKey: String = ""): String {
        // ifEmpty is inline, so this return leaves stateKey directly and yields the query id.
        return monitorKey.ifEmpty { queryToMonitorKey[queryId] ?: return queryId }
    }

    fun tabIndex(queryId: String, monitorKey: String = ""): Int {
        return states[stateKey(queryId, monitorKey)]?.tabIndex ?: -1
    }

    /**
     * Unlike the HtmlItem overload, this binds nothing and updates only the resolved state.
     */
    fun markAppShellEnd(queryId: String, cost: Long, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        val state = state(queryId, monitorKey)
        state.appShellLoadTime = cost.coerceAtLeast(0L)
        state.appShellEndTime = System.currentTimeMillis()
    }

    fun markAppShellStart(queryId: String, monitorKey: String = "") {
        if (!isEnabled()) {
            return
        }
        state(queryId, monitorKey).appShellStartTime = System.currentTimeMillis()
    }

    fun commitAppShell(
        queryId: String,
        baseParams: Map<String, String>,
        success: Boolean,
        monitorKey: String = ""
    ) {
    }

    // Moves a state stored under the query id to the monitor key, or starts a fresh one
    // when the monitor key is already used by another query.
    private fun bindMonitorKeyInternal(queryId: String, monitorKey: String) {
        if (queryId.isEmpty() || monitorKey.isEmpty()) {
            return
        }
        queryToMonitorKey[queryId] = monitorKey
        val targetState = states[monitorKey]
        // The monitor key holds another query's state, as when the same key is reused. That
        // query's mapping is dropped and a fresh state replaces the old one.
        if (targetState != null && targetState.queryId.isNotEmpty() && targetState.queryId != queryId) {
            queryToMonitorKey.remove(targetState.queryId)
            states[monitorKey] = State().also { it.queryId = queryId }
            return
        }
        // Moves an existing state only when the monitor key is still free; an entry for the same
        // query already under the key is kept.
        if (!states.containsKey(monitorKey)) {
            states.remove(queryId)?.let {
                it.queryId = queryId
                states[monitorKey] = it
            }
        }
    }

    /**
     * Mutable per-load record. Zero or negative timestamps mean "not recorded yet", and the commit
     * flags make each report happen only once.
     */
    class State {
        var queryId: String = ""

        var uniqueTag: String = ""

        var scene: String = SCENE_CHAT_FLASH_APP

        var mainScript: String = ""

        var packageUrl: String = ""

        var itemIndex: Int = -1

        var tabIndex: Int = -1

        var tabCategory: String = ""

        var homeToSquareFirstCardLoadTime: Long = 0L

        var homeToSquareEntry: String = ""

        var squarePagedFeedEnabled: Boolean = false

        var postDetailComponentScene: String = ""

        var postDetailContainerReadyTime: Long = 0L

        /**
         * -1 means not available, or the page exited before it was.
         */
        var postDetailWebViewAvailableTime: Long = -1L

        /**
         * null means never bound; commitPostDetailExitBeforeAvailable sets it to false.
         */
        var postDetailReuseWebView: Boolean? = null

        var webViewInitTime: Long = 0L

        var appShellStartTime: Long = 0L

        var appShellEndTime: Long = 0L

        var appShellLoadTime: Long = 0L

        var firstVisibleTime: Long = 0L

        var webViewLoadRequestStartTime: Long = 0L

        var domContentLoadedTime: Long = 0L

        /**
         * 0 means no HTML seen yet, 1 is the app shell and 2 is the package page; bucketForUrl
         * sets it.
         */
        var resourcePhase: Int = 0

        var isFirstScreen: Boolean = false

        /**
         * Set by commitFail.
         */
        var committed: Boolean = false

        /**
         * Set by commitPackageOnload and checked by commitFail and the post-detail exit path.
         */
        var packageOnloadCommitted: Boolean = false

        /**
         * Makes commitPostDetailWebViewAvailable report only once.
         */
        var postDetailAvailableCommitted: Boolean = false

        val resources: HashMap<String, ResourceMetric> = hashMapOf()

        val failedResourceURLs: MutableList<String> = mutableListOf()
    }

    /**
     * Timing for one bucket. Non-CSS buckets keep only their first request, so count stays at 1
     * there.
     */
    class ResourceMetric {
        var costTime: Long = 0L

        /**
         * Starts true. For CSS it is ANDed over all requests, so one failure makes the bucket
         * fail.
         */
        var success: Boolean = true

        var source: String = "unknown"

        var code: String = ""

        var count: Int = 0

        var startTime: Long = 0L

        var endTime: Long = 0L
    }

    /**
     * Combined bounds of the chat app-shell buckets, used as a fallback in
     * buildPackageOnloadParams.
     */
    private data class ResourceTiming(
        val startTime: Long,
        val endTime: Long
    )

    // ---- The timeout handler, the square timeout check and the key match, run by the monitor2 pieces ----

    @JvmStatic
    fun getMainHandler(): Handler? = try {
        /**
         * Returns null instead of throwing when a main-looper Handler can't be built.
         */
        Handler(Looper.getMainLooper())
    } catch (e: Throwable) {
        null
    }

    /**
     * Cancels only a pending measurement whose token equals the latest one issued by the start, so
     * a call with an older token does nothing.
     */
    @JvmStatic
    fun onBottomTabClick(token: Int) {
        if (squareFirstVisiblePending && squareFirstVisibleToken == token) {
            cancelSquareFirstVisibleIfNeeded()
        }
    }

    /**
     * True when the mapping entry points at the given monitor key.
     */
    @JvmStatic
    fun isEntryForMonitorKey(monitorKey: String, entry: Map.Entry<String, String>): Boolean = entry.value == monitorKey
}
