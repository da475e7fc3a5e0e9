package com.alipay.multiplatform.kmp.framework.track

/**
 * Private at file level, so other files in this package can declare their own TAG without a clash.
 */
private const val TAG = "ComposeMetricManager"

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
 * Unlike the constants around it, this is a public var: any code can reassign it at runtime, and
 * readers see the last value assigned.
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
internal const val CONFIG_DEFAULT_LCP_TIMEOUT = 5000L
internal const val CONFIG_DEFAULT_DETECTION_TIMEOUT = 3000L
internal const val CONFIG_DEFAULT_INP_CHECK_MAX_TIMES = 50 // default 50 max

/**
 * Proportions are fractions, so 0.5f means half and 0.4f means two fifths.
 */
internal const val CONFIG_DEFAULT_NODE_PROPORTION = 0.5f
internal const val CONFIG_DEFAULT_NODE_COUNT = 5
internal const val CONFIG_DEFAULT_T2_PROPORTION = 0.4f
internal const val CONFIG_DEFAULT_T2_MAX_FRAMES = 30
/**
 * The defaults are plain numbers, and the code here states no unit for them.
 */
internal const val CONFIG_DEFAULT_STUTTER_MAX_FRAMES = 5000

internal const val KEY_STARTUP_CONFIG = "ig_compose_startup"

internal const val KEY_TORCH_REPORT_MODE = "reportMode"
