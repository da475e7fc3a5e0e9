package androidx.compose.ui.metrics

import androidx.compose.runtime.tooling.cmpPrintln

/**
 * Stand-in for the forked Compose's render-metrics registry (no library serves this class). In the fork each
 * composition owner registers a tracker here when it attaches; the served Compose has no such hook, so no owner is
 * ever registered and every lookup by token finds nothing.
 */
class ComposeMetricsTrackerManager {
    var client: ComposeMetricsTrackerClient? = null
    var isRenderMetricsCalculationEnabled = false
    var isWsDetectionEnabled = false
    var rendeMetricsStrategy: RenderMetricsStrategy = RenderMetricsStrategy()
    var wsDetectionStrategy: WsMetricsStrategy = WsMetricsStrategy()

    fun getRenderMetricsResult(token: String): RenderMetricsResult? {
        cmpPrintln("ComposeMetricsTrackerManager getRenderMetricsResult find token:$token failed!")
        return null
    }

    fun triggerWsDetection(token: String): WsResult? {
        cmpPrintln("ComposeMetricsTrackerManager triggerWsDetection find token:$token failed!")
        return null
    }

    fun resetMovementFrameRateRecords(token: String) {
    }

    companion object {
        val instance: ComposeMetricsTrackerManager by lazy { ComposeMetricsTrackerManager() }
    }
}

/** Told when a composition owner with a track store attaches or detaches. */
interface ComposeMetricsTrackerClient {
    fun onAttachOwner(token: String)

    fun onDetachOwner(token: String)
}
