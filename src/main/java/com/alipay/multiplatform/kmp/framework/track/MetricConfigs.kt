package com.alipay.multiplatform.kmp.framework.track

/** The white-screen check's settings (ta_compose_metric "ws"); timeout in ms; apps on blackList are not checked. */
data class WSConfig(
    val timeout: Long,
    val minLeafNodeCount: Int,
    val minLeafNodeRectProportion: Float,
    val blackList: List<String>,
)

/** The render metrics' settings (ta_compose_metric "renderMetrics"); apps on blackList are not measured. */
data class RenderMetricsConfig(
    val lcpTimeout: Long,
    val t2Proportion: Float,
    val t2MaxFrames: Int,
    val inpCheckMaxTimes: Int,
    val stutterSkipFrames: Int,
    val stutterMaxFrames: Int,
    val fpsExpected: Int,
    val blackList: List<String>,
)

/** When a white-screen check runs. */
enum class DetectionScene { Resume, Pause }
