/*
 * Holds one render measurement as a mutable record of paint timings, an input-latency figure with
 * its check count, overall and movement frame and dropped-frame counters, and recorded frame info
 * keyed by Long.
 */
package androidx.compose.ui.metrics

import androidx.compose.ui.timing.TimeSource2

/**
 * Every field has a default, so a new instance starts with isError true and reason NotSetValue,
 * and inp and t2LeafNodeCount start at -1 rather than 0.
 */
data class RenderMetricsResult(
    var isError: Boolean = true,
    var reason: RenderMetricsReasonType = RenderMetricsReasonType.NotSetValue,
    var lcp: TimeSource2? = null,
    var fcp: TimeSource2? = null,
    var fcp_start: TimeSource2? = null,
    var inp: Long = -1,
    var inp_check_times: Int = 0,
    var t2: TimeSource2? = null,
    var t2LeafNodeCount: Int = -1,
    var framesCounter: Long = 0,
    var framesDropCounter: Long = 0,
    var maxTime4OneFrame: Long = 0,
    var movementFramesCounter: Long = 0,
    var movementFramesDropCounter: Long = 0,
    var movementMaxTime4OneFrame: Long = 0,
    var movementFramesTotalCounter: Long = 0,
    var movementTotalMaxTime4OneFrame: Long = 0,
    var recordedFrameInfos: Map<Long, FrameInfoWithVsyncTimestamp> = mutableMapOf(),
    var lcpNodeType: NodeType = NodeType.Text,
)
