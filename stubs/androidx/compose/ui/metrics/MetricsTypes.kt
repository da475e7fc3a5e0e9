package androidx.compose.ui.metrics

import androidx.compose.runtime.tooling.ComposeFrameInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.timing.TimeSource2

// Stand-ins for the forked Compose's render-metrics types (no library serves these classes).

/** Thresholds of the render metrics (LCP, T2, INP, stutter); times in ms. */
data class RenderMetricsStrategy(
    val lcpTimeout: Long = 5000L,
    val t2Proportion: Float = 0.4f,
    val t2MaxFrames: Int = 30,
    val inpCheckMaxTimes: Int = 50,
    val stutterSkipFrames: Int = 10,
    val stutterMaxFrames: Int = 5000,
    val fpsExpected: Int = 60,
)

/** Thresholds of the white-screen check. */
data class WsMetricsStrategy(val minLeafNodeCount: Int = 5, val minLeafNodeRectProportion: Float = 0.5f)

enum class WsReasonType { None, LowLeafCount, LowLeafRectProportion, Unknow }

enum class RenderMetricsReasonType { NotSetValue }

enum class NodeType { Text, Image, InteropView, Spacer, TextField, Unknow }

/** What a white-screen check measured. */
data class WsInfo(val nodeCounts: Int, val nodeRect: Rect, val rootRect: Rect, val proportion: Float)

data class WsResult(val isError: Boolean, val reason: WsReasonType, val info: WsInfo)

/** A recorded slow frame and the vsync that started it. */
data class FrameInfoWithVsyncTimestamp(val frameInfo: ComposeFrameInfo, val vsyncTime: TimeSource2?)
