/*
 * Turns the Compose render results for one page node into string attributes in the node's track
 * store, logs each step, and sends FCP and LCP averages to PageMonitor when the node has an app
 * id. Every elapsed value is measured from the entryTime mark, which is taken at construction and
 * taken again by onContentStart. onPause does nothing until onStart has been called. The first
 * onPause reports the full set (page live time, LCP, FCP, T2, INP, stutter), and later calls
 * report only INP and stutter. Results are fetched from ComposeMetricsTrackerManager with a token
 * taken from the node's compose track store.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.runtime.tooling.ComposeFrameInfo
import androidx.compose.ui.metrics.ComposeMetricsTrackerManager
import androidx.compose.ui.metrics.RenderMetricsResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils
import androidx.compose.ui.timing.TimeSource2 as ClockMark

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class RenderMetricsCalculator(val node: NodeInstance) {
    /**
     * Key used both to fetch this page's result from ComposeMetricsTrackerManager and to reset its
     * movement records; it is set once in init and never changes.
     */
    private var trackToken: String
    /**
     * Reference point for fcp, lcp, t2, page live time and time from entry. After onContentStart
     * these values count from content start rather than from construction.
     */
    private var entryTime: ClockMark
    /**
     * Stays 0 until onContentStart runs, so a page that never calls it reports
     * page_entry_time_mills as "0".
     */
    private var entryTimestampMills: Long = 0
    /**
     * The default of 60 is reported as device_default_frame_rate unless onContentStart replaces it
     * with the platform rate.
     */
    private var deviceFps: Int = 60
    /**
     * Decides whether onPause sends the full report or the dynamic one, and also feeds
     * is_first_stutter_report.
     */
    private var isMetricsReported: Boolean = false
    private var isDestroy: Boolean = false
    /**
     * Without this flag onPause returns early, so no metrics are written before onStart.
     */
    private var isStarted: Boolean = false

    init {
        trackToken = node.composeTrackStore.uniqueId
        // Taking a mark here keeps elapsed values defined even if onContentStart is never called.
        entryTime = ClockMark.provider.get()
    }

    internal fun getTrackToken(): String {
        return trackToken
    }

    /**
     * Treats each key of recordedFrameInfos as a frame's draw cost and writes details of the
     * largest one. For example, with keys {18, 42, 25} the entry under 42 is used and
     * loss_frame_draw_cost becomes "42".
     */
    fun addFrameLossInfo(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        if (renderMetricsResult.recordedFrameInfos.isEmpty()) return
        val maxValue = renderMetricsResult.recordedFrameInfos.keys.maxOrNull()
        if (maxValue != null) {
            // A key that maps to no entry ends the method before any attribute is written.
            val framesInfo = renderMetricsResult.recordedFrameInfos[maxValue] ?: return
            val frameInfo = framesInfo.frameInfo
            trackStore.addAttrToMap("loss_frame_draw_cost", maxValue.toString())
            // Calling toString on a null-safe chain yields the text "null", so a missing vsync
            // time or phase sum is stored as "null" rather than skipped; the same holds for the
            // phase lines below.
            trackStore.addAttrToMap("loss_frame_vsync_time", framesInfo.vsyncTime?.toMillis().toString())
            trackStore.addAttrToMap("loss_frame_width", frameInfo.width.toString())
            trackStore.addAttrToMap("loss_frame_height", frameInfo.height.toString())
            trackStore.addAttrToMap("loss_frame_dirty_layer_count", frameInfo.dirtyLayerCount.toString())
            trackStore.addAttrToMap("loss_frame_interop_view_count", frameInfo.interopViewCount.toString())
            trackStore.addAttrToMap("loss_frame_total_duration", frameInfo.totalDuration()?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_input", frameInfo.sum(ComposeFrameInfo.Phase.Input)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_compose_init", frameInfo.sum(ComposeFrameInfo.Phase.CI_ComposeContent)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_snapshot_read", frameInfo.sum(ComposeFrameInfo.Phase.RC_Recompose)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_calculate", frameInfo.sum(ComposeFrameInfo.Phase.RC_Calculate)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_apply_changes", frameInfo.sum(ComposeFrameInfo.Phase.RC_ApplyChanges)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_late_changes", frameInfo.sum(ComposeFrameInfo.Phase.RC_ApplyLateChanges)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_recomposer", frameInfo.sum(ComposeFrameInfo.Phase.Recompose)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_measure", frameInfo.sum(ComposeFrameInfo.Phase.Measure)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_layout", frameInfo.sum(ComposeFrameInfo.Phase.Layout)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_draw", frameInfo.sum(ComposeFrameInfo.Phase.Draw)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_wait_frame", frameInfo.sum(ComposeFrameInfo.Phase.WaitFrame)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_wait_drawable", frameInfo.sum(ComposeFrameInfo.Phase.WaitDrawable)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_raster", frameInfo.sum(ComposeFrameInfo.Phase.Raster)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_playback", frameInfo.sum(ComposeFrameInfo.Phase.Playback)?.inWholeMilliseconds.toString())
            trackStore.addAttrToMap("loss_frame_submit", frameInfo.sum(ComposeFrameInfo.Phase.Submit)?.inWholeMilliseconds.toString())
        }
    }

    /**
     * Does nothing; LCP is read straight from the result in reportLCP.
     */
    fun endLCPCalculation() {
        // No-op.
    }

    fun onContentStart() {
        // Resetting the mark here rebases all later elapsed values onto content start.
        entryTime = ClockMark.provider.get()
        entryTimestampMills = entryTime.toMillis()
        deviceFps = PlatformUtils.getDeviceFrameRate()
        Logger.i(
            "RenderMetricsCalculator",
            " onContentStart $trackToken $entryTime $entryTimestampMills $deviceFps"
        )
    }

    fun onDestroy() {
        isDestroy = true
    }

    /**
     * Needs onStart first. The first call sends the full set, and every later call sends only INP
     * and stutter.
     */
    fun onPause() {
        if (!isStarted) return
        if (isMetricsReported) {
            reportDynamicRenderMetrics()
        } else {
            reportRenderMetrics()
            // The flag is set only after reportRenderMetrics returns, so the first stutter report
            // records is_first_stutter_report as "true".
            isMetricsReported = true
        }
    }

    fun onStart() {
        isStarted = true
    }

    /**
     * Reports only INP and stutter, since load-time values such as LCP and FCP were already sent
     * by the first report.
     */
    fun reportDynamicRenderMetrics() {
        val renderMetricsResult = ComposeMetricsTrackerManager.instance.getRenderMetricsResult(getTrackToken())
        // When the manager has no result for this token, the method only logs and writes nothing.
        if (renderMetricsResult != null) {
            val trackStore = node.trackStore
            reportINP(renderMetricsResult, trackStore)
            reportStutter(renderMetricsResult, trackStore)
        } else {
            Logger.i(
                "RenderMetricsCalculator",
                "reportDynamicRenderMetrics appId:${node.appId} trackToken:$trackToken failed, trackToken < 0. maybe not create compose view."
            )
        }
    }

    /**
     * Needs both marks. fcp_value counts from entry to fcp, fcp_start_value from entry to
     * fcp_start, and fcp_cost from fcp_start to fcp. With fcp_start 120 ms and fcp 300 ms after
     * entry, it writes 300, 120 and 180.
     */
    fun reportFCP(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        if (renderMetricsResult.fcp != null && renderMetricsResult.fcp_start != null) {
            val fcpValue = renderMetricsResult.fcp!!.elapsedSince(entryTime).inWholeMilliseconds
            val fcpStartValue = renderMetricsResult.fcp_start!!.elapsedSince(entryTime).inWholeMilliseconds
            val cost = renderMetricsResult.fcp!!.elapsedSince(renderMetricsResult.fcp_start!!).inWholeMilliseconds

            trackStore.addAttrToMap("fcp_value", fcpValue.toString())
            trackStore.addAttrToMap("fcp_start_value", fcpStartValue.toString())
            trackStore.addAttrToMap("fcp_cost", cost.toString())
            Logger.i(
                "RenderMetricsCalculator",
                "reportFCP appId:${node.appId} trackToken:$trackToken success, fcp value(ms): $fcpValue, fcp start:$fcpStartValue, fcp cost:$cost"
            )
            // The app id is the only dimension in the average, so without one only the track store
            // and the log get the value.
            if (node.appId != null) {
                PageMonitor.reportAverage(
                    "1995",
                    fcpValue.toFloat(),
                    mapOf("app_id" to node.appId!!)
                )
            }
        }
    }

    fun reportINP(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        // An inp of -1 means there is no reading, and nothing is written.
        if (renderMetricsResult.inp == -1L) return
        trackStore.addAttrToMap("inp_value", renderMetricsResult.inp.toString())
        trackStore.addAttrToMap("inp_check_times", renderMetricsResult.inp_check_times.toString())
        Logger.i(
            "RenderMetricsCalculator",
            "reportINP appId:${node.appId} trackToken:$trackToken success, inp value(ms): ${renderMetricsResult.inp}, inp check times: ${renderMetricsResult.inp_check_times}"
        )
    }

    /**
     * lcp_value is the time in milliseconds from entryTime to the lcp mark. The node type is
     * stored as its toString text, and the average is sent only when appId is non-null.
     */
    fun reportLCP(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        if (renderMetricsResult.lcp == null) return
        val lcpValue = renderMetricsResult.lcp!!.elapsedSince(entryTime).inWholeMilliseconds
        val lcpNodeType = renderMetricsResult.lcpNodeType
        trackStore.addAttrToMap("lcp_value", lcpValue.toString())
        trackStore.addAttrToMap("lcp_node_type", lcpNodeType.toString())
        Logger.i(
            "RenderMetricsCalculator",
            "reportLCP appId:${node.appId} trackToken:$trackToken success, lcp value(ms): $lcpValue, lcpNodeType: $lcpNodeType"
        )
        if (node.appId != null) {
            PageMonitor.reportAverage(
                "1996",
                lcpValue.toFloat(),
                mapOf("app_id" to node.appId!!)
            )
        }
    }

    /**
     * Full report, run once from the first onPause.
     */
    fun reportRenderMetrics() {
        val renderMetricsResult = ComposeMetricsTrackerManager.instance.getRenderMetricsResult(getTrackToken())
        if (renderMetricsResult != null) {
            // page_live_time_mills is the time from entryTime to this call.
            val cost = ClockMark.provider.get().elapsedSince(entryTime).inWholeMilliseconds
            val trackStore = node.trackStore
            trackStore.addAttrToMap("page_live_time_mills", cost.toString())
            reportLCP(renderMetricsResult, trackStore)
            reportFCP(renderMetricsResult, trackStore)
            reportT2(renderMetricsResult, trackStore)
            reportINP(renderMetricsResult, trackStore)
            reportStutter(renderMetricsResult, trackStore)
        } else {
            Logger.i(
                "RenderMetricsCalculator",
                "reportRenderMetrics appId:${node.appId} trackToken:$trackToken failed, trackToken < 0. maybe not create compose view."
            )
        }
    }

    fun reportStutter(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        // The first STUTTER_SKIP_FRAMES frames are left out. Returning unless more frames than
        // that were counted also keeps the divisor below above zero.
        if (renderMetricsResult.framesCounter <= STUTTER_SKIP_FRAMES) return

        trackStore.addAttrToMap("time_from_entry_mills", ClockMark.provider.get().elapsedSince(entryTime).inWholeMilliseconds.toString())
        trackStore.addAttrToMap("is_first_stutter_report", if (isMetricsReported) "false" else "true")
        trackStore.addAttrToMap("page_entry_time_mills", entryTimestampMills.toString())
        trackStore.addAttrToMap("device_default_frame_rate", deviceFps.toString())

        // The drop count is not reduced by the skipped frames, only the frame count is. With 110
        // frames, 5 drops and a skip count of 10, stutter_value is 5/100 = 0.05.
        val fdr = renderMetricsResult.framesDropCounter.toDouble() / (renderMetricsResult.framesCounter - STUTTER_SKIP_FRAMES)
        trackStore.addAttrToMap("stutter_value", fdr.toString())
        trackStore.addAttrToMap("max_frame_cost", renderMetricsResult.maxTime4OneFrame.toString())
        trackStore.addAttrToMap("frames_number", (renderMetricsResult.framesCounter - STUTTER_SKIP_FRAMES).toString())

        // Slide values are written only when frames were recorded during movement, which also
        // keeps the division from being by zero.
        if (renderMetricsResult.movementFramesCounter > 0) {
            val slideFdr = renderMetricsResult.movementFramesDropCounter.toDouble() / renderMetricsResult.movementFramesCounter
            trackStore.addAttrToMap("slide_stutter_value", slideFdr.toString())
            trackStore.addAttrToMap("slide_max_frame_cost", renderMetricsResult.movementMaxTime4OneFrame.toString())
            trackStore.addAttrToMap("slide_frames_number", renderMetricsResult.movementFramesCounter.toString())
            trackStore.addAttrToMap("slide_total_frames_number", renderMetricsResult.movementFramesTotalCounter.toString())
            trackStore.addAttrToMap("slide_total_max_frame_cost", renderMetricsResult.movementTotalMaxTime4OneFrame.toString())
            addFrameLossInfo(renderMetricsResult, trackStore)
            Logger.i(
                "RenderMetricsCalculator",
                "reportSlideStutter appId:${node.appId} trackToken:$trackToken success, slideFrameCounter: ${renderMetricsResult.movementFramesCounter}, slideFdr: $slideFdr, slideMaxTime4OneFrame: ${renderMetricsResult.movementMaxTime4OneFrame}, slideTotalFrameCount: ${renderMetricsResult.movementFramesTotalCounter}, slideTotalMaxFrameCost: ${renderMetricsResult.movementTotalMaxTime4OneFrame}"
            )
            // The reset follows the writes, so the slide values and the frame-loss details above
            // come from the records as they were before clearing.
            ComposeMetricsTrackerManager.instance.resetMovementFrameRateRecords(getTrackToken())
        }
        Logger.i(
            "RenderMetricsCalculator",
            "reportStutter appId:${node.appId} trackToken:$trackToken success, frameCounter: ${renderMetricsResult.framesCounter}, fdr: $fdr, maxTime4OneFrame: ${renderMetricsResult.maxTime4OneFrame}"
        )
    }

    /**
     * t2_value is the time in milliseconds from entryTime to the t2 mark. Unlike FCP and LCP, it
     * is not sent to PageMonitor.
     */
    fun reportT2(renderMetricsResult: RenderMetricsResult, trackStore: TrackStore) {
        if (renderMetricsResult.t2 == null) return
        val t2Value = renderMetricsResult.t2!!.elapsedSince(entryTime).inWholeMilliseconds
        trackStore.addAttrToMap("t2_value", t2Value.toString())
        Logger.i(
            "RenderMetricsCalculator",
            "reportT2 appId:${node.appId} trackToken:$trackToken success, t2 value(ms): $t2Value"
        )
    }
}
