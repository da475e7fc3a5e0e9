/*
 * Reads the ta_compose_metric remote config once per instance and turns it into switches and typed
 * config objects, using a default for each value that is missing or has the wrong type. It then
 * pushes the resulting strategies and Compose feature flags into the global Compose runtime
 * managers. Node lifecycle callbacks from the host fan out to per-node white screen trackers and
 * render metrics calculators. These are created when a node is created, matched by node equality
 * on each later call, and dropped on destroy. All tracker state lives in two lists owned by the
 * instance, and the shared instance is created lazily through the companion.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.runtime.config.ComposeConfigManager
import androidx.compose.ui.metrics.ComposeMetricsTrackerManager
import androidx.compose.ui.metrics.RenderMetricsStrategy
import androidx.compose.ui.metrics.WsMetricsStrategy

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_compose.ComposeMetricLambda
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import shaded.compose.ComposeRectTrack

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * Construction does all the setup: the init block runs after the field initializers, so
 * metricsConfig has already been read when the switches are computed.
 */
class ComposeMetricManager {

    // 每个节点对应的检测对象
    private val wsTrackers = mutableListOf<WhiteScreenTracker>()
    /**
     * Holds one render metrics calculator for each created node that is not blacklisted; entries
     * are removed only in onDestroy.
     */
    private val renderMetricsCalculators = mutableListOf<RenderMetricsCalculator>()
    /**
     * A single client, handed to the global tracker manager in setupComposeMetrics; it only logs
     * owner attach and detach.
     */
    private val client = ComposeMetricTrackerClient()
    /**
     * Master switch: when false, onNodeCreate creates no trackers or calculators, even if ws or
     * renderMetrics are enabled.
     */
    private var enableMetrics = false
    private var enableWSDetection = false
    /**
     * Torch and composable detection default to on when their config section is absent, unlike ws
     * and render metrics, which default to off.
     */
    internal var enableTorchDetection = false
    internal var enableComposableDetection = false
    /**
     * Always assigned in init, whether or not white screen detection is enabled, so onNodeCreate
     * can read its blacklist and timeout.
     */
    var wsConfig: WSConfig
    private var enableRenderMetrics = false
    private var renderMetricsConfig: RenderMetricsConfig
    /**
     * Stays null unless init ran setupComposeMetrics, so lifecycle calls reach it only through
     * safe calls.
     */
    private var traceHost: ComposeTraceHost? = null
    /**
     * Null when the matching detection switch is off.
     */
    var composableConfig: ComposableConfig? = null
    var torchConfig: TorchConfig? = null

    /**
     * A snapshot taken once at construction; later changes to the remote config do not affect this
     * instance.
     */
    private val metricsConfig: JsonObject = config

    /**
     * True only when the object has an enable entry whose primitive parses as boolean true; for
     * example {"enable":"false"} or {"enable":1} both give false.
     */
    fun enableMetrics(metricsConfig: JsonObject): Boolean {
        if (!metricsConfig.isEmpty() && metricsConfig.containsKey("enable")) {
            val enable = metricsConfig["enable"]?.jsonPrimitive?.booleanOrNull == true
            if (enable) {
                return true
            }
        }
        return false
    }

    /**
     * Looks up metricsKey as a nested object and reads its enable flag. The default is used only
     * when the section or its enable entry is missing or has another shape. An enable value that
     * is present but not a boolean yields false, so {"torch":{"enable":"yes"}} turns torch off
     * despite its true default.
     */
    fun getBoolValue(metricsConfig: JsonObject,metricsKey: String,defaultValue: Boolean = false):Boolean{
        val element = metricsConfig[metricsKey]
        if (element is JsonObject){
            val e = element["enable"]
            if (e is JsonPrimitive){
                return e.booleanOrNull == true
            }
        }
        return defaultValue
    }

    /**
     * Starts from hardcoded defaults and overrides each one only when its key holds a value of the
     * right type. A mistyped value leaves the default in place; for example,
     * composable_check_period "abc" keeps 10. The brand name takes any primitive's content as
     * text.
     */
    fun composableConfig(metricsConfig: JsonObject):ComposableConfig{
        var inspector = false
        var checkPeriod = 10L
        var brandName = "honor"
        var threshold = 50L
        var enableTextProxy = true
        var enableTextHonor = true
        var defaultOrigin = true
        var enableIOSOverScroll = false
        val romList = mutableListOf("7.1.0", "7.0.0", "2.1.0")
        if (metricsConfig.isNotEmpty() && metricsConfig.containsKey("composable")){
            val config = metricsConfig["composable"] as? JsonObject
            if (config != null) {
                if (config.containsKey("composable_text_proxy")) {
                    config["composable_text_proxy"]?.jsonPrimitive?.booleanOrNull?.let { enableTextProxy = it }
                }
                if (config.containsKey("composable_text_honor")) {
                    config["composable_text_honor"]?.jsonPrimitive?.booleanOrNull?.let { enableTextHonor = it }
                }
                if (config.containsKey("composable_ios_overscroll")) {
                    config["composable_ios_overscroll"]?.jsonPrimitive?.booleanOrNull?.let { enableIOSOverScroll = it }
                }
                if (config.containsKey("composable_tracer")) {
                    config["composable_tracer"]?.jsonPrimitive?.booleanOrNull?.let { inspector = it }
                }
                if (config.containsKey("composable_check_period")) {
                    config["composable_check_period"]?.jsonPrimitive?.longOrNull?.let { checkPeriod = it }
                }
                if (config.containsKey("composable_test_threshold")) {
                    config["composable_test_threshold"]?.jsonPrimitive?.longOrNull?.let { threshold = it }
                }
                if (config.containsKey("composable_brand_name")) {
                    config["composable_brand_name"]?.jsonPrimitive?.content?.let { brandName = it }
                }
                if (config.containsKey("composable_default_origin")) {
                    config["composable_default_origin"]?.jsonPrimitive?.booleanOrNull?.let { defaultOrigin = it }
                }
                (config["composable_rom_list"] as? JsonArray)?.takeIf { a -> a.all { e -> e is JsonPrimitive } }?.let {
                    romList.clear()
                    for (e in it) {
                        romList.add(e.jsonPrimitive.content)
                    }
                }
            }
        }
        return ComposableConfig(checkPeriod, inspector,enableTextProxy,
            enableTextHonor,brandName,threshold,romList, enableIOSOverScroll, defaultOrigin)
    }

    /**
     * Builds the render metrics config from defaults plus overrides in the same way. Because init
     * calls it unconditionally, it also queries the device frame rate even when render metrics are
     * disabled.
     */
    fun renderMetricsConfig(metricsConfig: JsonObject):RenderMetricsConfig{
        val blackList = mutableListOf<String>()
        var lcpTimeout = 5000L
        var t2Proportion = 0.4f
        var t2MaxFrames = 30
        var inpCheckMaxTimes = 50
        var stutterMaxFrames = 5000
        if (!metricsConfig.isEmpty() && metricsConfig.containsKey("renderMetrics")) {
            val renderMetrics = metricsConfig["renderMetrics"] as? JsonObject
            if (renderMetrics != null) {
                if (renderMetrics.containsKey("lcpTimeout")) {
                    renderMetrics["lcpTimeout"]?.jsonPrimitive?.longOrNull?.let { lcpTimeout = it }
                }
                renderMetrics["blackList"]?.jsonArray?.let {
                    for (e in it) {
                        blackList.add(e.jsonPrimitive.content)
                    }
                }
                if (renderMetrics.containsKey("t2Proportion")) {
                    renderMetrics["t2Proportion"]?.jsonPrimitive?.floatOrNull?.let { t2Proportion = it }
                }
                if (renderMetrics.containsKey("t2MaxFrames")) {
                    renderMetrics["t2MaxFrames"]?.jsonPrimitive?.intOrNull?.let { t2MaxFrames = it }
                }
                if (renderMetrics.containsKey("inpCheckMaxTimes")) {
                    renderMetrics["inpCheckMaxTimes"]?.jsonPrimitive?.intOrNull?.let { inpCheckMaxTimes = it }
                }
                // 跳帧数写入全局配置
                if (renderMetrics.containsKey("stutterSkipFrames")) {
                    // Writes the shared top-level STUTTER_SKIP_FRAMES rather than a local, so the
                    // value persists across instances. After {"stutterSkipFrames":20}, a later
                    // instance whose config lacks the key still gets 20, not 10.
                    renderMetrics["stutterSkipFrames"]?.jsonPrimitive?.intOrNull?.let { STUTTER_SKIP_FRAMES = it }
                }
                if (renderMetrics.containsKey("stutterMaxFrames")) {
                    renderMetrics["stutterMaxFrames"]?.jsonPrimitive?.intOrNull?.let { stutterMaxFrames = it }
                }
            }
        }
        // Read back from the global, so the returned config carries either the new override or
        // whatever value was last stored.
        val stutterSkipFrames = STUTTER_SKIP_FRAMES
        val fpsExpected = PlatformUtils.getDeviceFrameRate()
        Logger.i("ComposeMetricManager", "device fpsExpected: $fpsExpected")
        return RenderMetricsConfig(lcpTimeout,t2Proportion,t2MaxFrames,inpCheckMaxTimes,
            stutterSkipFrames,stutterMaxFrames, fpsExpected, blackList)
    }

    /**
     * Unlike the other parsers, every ws override depends on nodeCount being present. With
     * {"ws":{"timeout":1000}}, the timeout stays 3000 and the blacklist stays empty.
     */
    fun wsConfig(metricsConfig: JsonObject):WSConfig{
        val blackList = mutableListOf<String>()
        var nodeCount = 5
        var nodeProportion = 0.5f
        var timeout = 3000L
        if (!metricsConfig.isEmpty() && metricsConfig.containsKey("ws")) {
            val ws = metricsConfig["ws"] as? JsonObject
            if (ws != null && ws.containsKey("nodeCount")) {
                ws["nodeCount"]?.jsonPrimitive?.intOrNull?.let { nodeCount = it }
                ws["timeout"]?.jsonPrimitive?.longOrNull?.let { timeout = it }
                ws["nodeProportion"]?.jsonPrimitive?.floatOrNull?.let { nodeProportion = it }
                ws["blackList"]?.jsonArray?.let {
                    for (e in it) {
                        blackList.add(e.jsonPrimitive.content)
                    }
                }
            }
        }
        return WSConfig(timeout,nodeCount,nodeProportion,blackList)
    }

    /**
     * A reportMode that is present but not an integer falls back to 1, the same as when it is
     * absent.
     */
    fun torchConfig(metricsConfig: JsonObject):TorchConfig{
        var reportMode = 1
        if (!metricsConfig.isEmpty() && metricsConfig.containsKey("torch")) {
            (metricsConfig["torch"] as? JsonObject)?.let {
                if (it.containsKey("reportMode")){
                    reportMode = it["reportMode"]?.jsonPrimitive?.intOrNull ?:1
                }
            }
        }
        return TorchConfig(reportMode)
    }

    /**
     * Order matters here. The switches are read before any config is built. Both
     * renderMetricsConfig and wsConfig are built even when disabled, so the non-null fields are
     * set. Metrics setup and traceHost happen only when the master switch and at least one of ws
     * or render metrics are on. An empty config leaves metrics off and torch and composable on,
     * and setupComposeConfig runs regardless.
     */
    init {
        Logger.i("ComposeMetricManager", "init " + " metricsConfig -- $metricsConfig--")
        enableMetrics = enableMetrics(metricsConfig)
        enableWSDetection = getBoolValue(metricsConfig,"ws")
        enableTorchDetection = getBoolValue(metricsConfig,"torch",true)
        enableComposableDetection = getBoolValue(metricsConfig,"composable",true)
        enableRenderMetrics = getBoolValue(metricsConfig,"renderMetrics")
        renderMetricsConfig = renderMetricsConfig(metricsConfig)
        wsConfig = wsConfig(metricsConfig)
        if (enableMetrics && (enableWSDetection || enableRenderMetrics)) {
            setupComposeMetrics(wsConfig,renderMetricsConfig)
            traceHost = ComposeTraceHost()
        }
        if (enableComposableDetection) {
            composableConfig = composableConfig(metricsConfig)
        }
        if (enableTorchDetection){
            torchConfig = torchConfig(metricsConfig)
        }
        setupComposeConfig()
        Logger.i(
            "ComposeMetricManager",
            "kcs_switch:" + KComponentServiceInvokerOnce.openKCS
        )
    }

    /**
     * Applies global Compose feature flags from individual config switches. When the rect tracking
     * switch reports true, both rect and rect bounds tracking are turned off; each other switch
     * appends one named flag to the Compose config manager.
     */
    fun setupComposeConfig() {
        if (ConfigService.getConfigBoolean("ig_disable_rect_track",true)) {
            ComposeRectTrack.rectTrackEnabled = false
            ComposeRectTrack.rectBoundsTrackEnabled = false
        }
        if (PlatformUtils.startupOptimizeEnable()) {
            val obj = ConfigService.getConfigJSONObject("ig_compose_startup")
            var disableGetAnimScale = true
            // When the startup object or its key is absent, the animation scale flag is appended;
            // a present key appends it only if it parses as true.
            if (obj != null && obj.containsKey("disable_get_anim_sc")) {
                disableGetAnimScale = obj["disable_get_anim_sc"]?.jsonPrimitive?.booleanOrNull == true
            }
            if (disableGetAnimScale) {
                ComposeConfigManager.instance.appendConfig("disable-get-animation-scale")
            }
        }
        if (PlatformUtils.isCancellationExceptionOptEnable()) {
            ComposeConfigManager.instance.appendConfig("enable-opt-cancel-exception")
        }
        if (ConfigService.getConfigBoolean("ig_enable_slide_frame_stutter_calculation", true)) {
            ComposeConfigManager.instance.appendConfig("enable-slide-frame-stutter-calculation")
        }
        if (ConfigService.getConfigBoolean("ig_opt_composition_local",true)) {
            ComposeConfigManager.instance.appendConfig("enable-reduce-composition-locals")
        }
        if (ConfigService.getConfigBoolean("ig_enable_record_draw_cost_long_frame_info",true)) {
            ComposeConfigManager.instance.appendConfig("enable-record-draw-cost-long-frame")
        }
        PlatformUtils.setupComposeConfig()
    }

    /**
     * Installs the client into the global tracker manager first, then enables each detection by
     * setting its strategy. The branches test the instance switches, not the arguments, so passing
     * configs alone enables nothing.
     */
    fun setupComposeMetrics(wsConfig: WSConfig,renderMetricsConfig: RenderMetricsConfig) {
        ComposeMetricsTrackerManager.instance.client = client
        if (enableWSDetection) {
            Logger.i("ComposeMetricManager", "setupComposeMetrics white screen detection enabled")
            val strategy = WsMetricsStrategy(wsConfig.minLeafNodeCount, wsConfig.minLeafNodeRectProportion)
            ComposeMetricsTrackerManager.instance.isWsDetectionEnabled = true
            ComposeMetricsTrackerManager.instance.wsDetectionStrategy = strategy
        }
        if (enableRenderMetrics) {
            Logger.i("ComposeMetricManager", "setupComposeMetrics render metrics calculation enabled")
            val strategy = RenderMetricsStrategy(
                renderMetricsConfig.lcpTimeout,
                renderMetricsConfig.t2Proportion,
                renderMetricsConfig.t2MaxFrames,
                renderMetricsConfig.inpCheckMaxTimes,
                renderMetricsConfig.stutterSkipFrames,
                renderMetricsConfig.stutterMaxFrames,
                renderMetricsConfig.fpsExpected)
            ComposeMetricsTrackerManager.instance.isRenderMetricsCalculationEnabled = true
            ComposeMetricsTrackerManager.instance.rendeMetricsStrategy = strategy
        }
    }

    /**
     * Each call adds a new tracker or calculator without checking for an existing one, so creating
     * the same node twice makes later lifecycle calls reach both entries. A node is skipped when
     * its appId is in the matching blacklist.
     */
    fun onNodeCreate(node: NodeInstance) {
        if (enableMetrics) {
            if (enableWSDetection) {
                if (!wsConfig.blackList.contains(node.appId)) {
                    Logger.i("ComposeMetricManager",  "onEnter enable white screen detection. " + node.appId)
                    val tracker = WhiteScreenTracker(node,wsConfig.timeout)
                    wsTrackers.add(tracker)
                }
            }
            if (enableRenderMetrics) {
                if (!renderMetricsConfig.blackList.contains(node.appId)) {
                    Logger.i("ComposeMetricManager","onEnter enable render metrics calculation. " + node.appId)
                    val calculator =
                        RenderMetricsCalculator(node)
                    renderMetricsCalculators.add(calculator)
                }
            }
        }
    }

    /**
     * Lifecycle calls find entries by equality with the node given to onNodeCreate; a node that
     * was never registered, or was blacklisted, is ignored.
     */
    fun onStart(node: NodeInstance) {
        for (tracker in wsTrackers) {
            if (node == tracker.node) {
                tracker.onStart()
            }
        }
        for (calculator in renderMetricsCalculators) {
            if (node == calculator.node) {
                calculator.onStart()
            }
        }
    }

    /**
     * Resumes only white screen trackers and traceHost; calculators are not told about resume.
     */
    fun onResume(node: NodeInstance) {
        for (tracker in wsTrackers) {
            if (node == tracker.node) {
                tracker.onResume()
            }
        }
        traceHost?.onResume(node)
    }

    fun onContentStart(node: NodeInstance) {
        for (calculator in renderMetricsCalculators) {
            if (node == calculator.node) {
                calculator.onContentStart()
            }
        }
    }

    /**
     * Pauses only the render metrics calculators, leaves white screen trackers and traceHost
     * untouched, and keeps every entry registered.
     */
    fun triggerDynamicReport(node: NodeInstance) {
        for (calculator in renderMetricsCalculators) {
            if (node == calculator.node) {
                calculator.onPause()
            }
        }
    }

    /**
     * Pauses traceHost first, then calculators, then white screen trackers; entries stay in their
     * lists until onDestroy.
     */
    fun triggerReport(node: NodeInstance) {
        traceHost?.onPause(node)
        for (calculator in renderMetricsCalculators) {
            if (node == calculator.node) {
                calculator.onPause()
            }
        }
        for (tracker in wsTrackers) {
            if (node == tracker.node) {
                tracker.onPause()
            }
        }
    }

    /**
     * Removal goes through explicit iterators, because removing from a list inside a for loop over
     * it would throw ConcurrentModificationException. Each matching entry is destroyed before it
     * is dropped.
     */
    fun onDestroy(node: NodeInstance) {
        traceHost?.onDestroy(node)
        val calculatorIterator =
            renderMetricsCalculators.iterator()
        val trackerIterator = wsTrackers.iterator()
        while (calculatorIterator.hasNext()) {
            val next = calculatorIterator.next()
            if (node == next.node) {
                next.onDestroy()
                calculatorIterator.remove()
            }
        }
        while (trackerIterator.hasNext()) {
            val next = trackerIterator.next()
            if (node == next.node) {
                next.onDestroy()
                trackerIterator.remove()
            }
        }
    }

    /**
     * Computed on every access, with no backing field; a missing config becomes an empty object,
     * so every parser falls back to its defaults.
     */
    val config: JsonObject
        get() {
            val config = ConfigService.getConfigJSONObject("ta_compose_metric")
            return config ?: JsonObject(emptyMap())
        }

    companion object {
        /**
         * The shared instance is created on the first access of instance, through the cast
         * function object, and reused afterwards.
         */
        private val instanceDelegate = lazy(ComposeMetricLambda() as () -> ComposeMetricManager)
        val instance: ComposeMetricManager get() = instanceDelegate.value
        @JvmStatic
        fun getInstance3(): ComposeMetricManager {
            return ComposeMetricManager()
        }
    }
}

private const val TAG = "ComposeMetricManager"

/**
 * Key names that match the string literals read by the parsers and setupComposeConfig;
 * KEY_METRICS_CONFIG names the entry that config fetches.
 */
internal const val KEY_METRICS_CONFIG = "ta_compose_metric"
internal const val KEY_RENDER_METRICS = "renderMetrics"
internal const val KEY_ENABLE = "enable"
internal const val KEY_TORCH = "torch"
internal const val KEY_WS = "ws"
internal const val KEY_LCP_TIMEOUT = "lcpTimeout"
internal const val KEY_COMPOSABLE = "composable"
internal const val KEY_COMPOSABLE_CHECK_PERIOD = "composable_check_period"
internal const val KEY_COMPOSABLE_TRACER = "composable_tracer"
internal const val KEY_COMPOSABLE_ROM_LIST = "composable_rom_list"
internal const val KEY_COMPOSABLE_BRAND_NAME = "composable_brand_name"
internal const val KEY_COMPOSABLE_TEXT_THRESHOLD = "composable_test_threshold"
internal const val KEY_COMPOSABLE_TEXT_HONOR = "composable_text_honor"
internal const val KEY_COMPOSABLE_DEFAULT_ORIGIN = "composable_default_origin"
internal const val KEY_DETECTION_TIMEOUT = "timeout"
internal const val KEY_COMPOSABLE_TEXT_PROXY = "composable_text_proxy"

internal const val KEY_COMPOSABLE_IOS_OVERSCROLL = "composable_ios_overscroll"

internal const val KEY_NODE_COUNT = "nodeCount"
internal const val KEY_NODE_PROPORTION = "nodeProportion"
internal const val KEY_NODE_BLACKLIST = "blackList"

/**
 * A shared mutable value, overwritten by renderMetricsConfig whenever the config carries
 * stutterSkipFrames.
 */
var STUTTER_SKIP_FRAMES = 10 // 卡顿跳过前10帧不检测
internal const val KEY_T2_MAX_FRAMES = "t2MaxFrames"
internal const val KEY_T2_PROPORTION = "t2Proportion"
internal const val KEY_STUTTER_MAX_FRAMES = "stutterMaxFrames"
internal const val KEY_STUTTER_SKIP_FRAMES = "stutterSkipFrames"
internal const val KEY_INP_CHECK_MAX_TIMES = "inpCheckMaxTimes"
internal const val KEY_DISABLE_GET_ANIMATION_SCALE = "disable_get_anim_sc"

/** disable get accessibility */
internal const val KEY_DISABLE_ACCESSIBILITY = "disable_get_accessibility"
/**
 * These hold the same values as the literal defaults used in the parsing methods above.
 */
internal const val CONFIG_DEFAULT_LCP_TIMEOUT = 5000L
internal const val CONFIG_DEFAULT_DETECTION_TIMEOUT = 3000L
internal const val CONFIG_DEFAULT_INP_CHECK_MAX_TIMES = 50 // default 50 max

internal const val CONFIG_DEFAULT_NODE_PROPORTION = 0.5f
internal const val CONFIG_DEFAULT_NODE_COUNT = 5
internal const val CONFIG_DEFAULT_T2_PROPORTION = 0.4f
internal const val CONFIG_DEFAULT_T2_MAX_FRAMES = 30
internal const val CONFIG_DEFAULT_STUTTER_MAX_FRAMES = 5000

internal const val KEY_STARTUP_CONFIG = "ig_compose_startup"

internal const val KEY_TORCH_REPORT_MODE = "reportMode"
