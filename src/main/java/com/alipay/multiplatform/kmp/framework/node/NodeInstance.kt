/*
 * Tracks one page-like node's lifecycle for performance monitoring. Each instance takes a number
 * from a shared counter and builds a track store and a frame-event store. Lifecycle callbacks are
 * forwarded to the metric manager, the node lifecycle notifier and the page monitor. A trace id is
 * obtained on entry while tracking is on and cleared on destroy. Reporting clears isTracked, so
 * the page-end report goes out once unless tracking is switched back on.
 */
package com.alipay.multiplatform.kmp.framework.node

import androidx.compose.runtime.tooling.ComposeTrackStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroApplicationContext
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager
import com.alipay.multiplatform.kmp.framework.track.GCTracker
import com.alipay.multiplatform.kmp.framework.track.KMPNodeLifeCycle
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.framework.track.TrackStore
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils
import kotlinx.serialization.json.jsonPrimitive
import app.model.BeginEvent

@MpaasClassInfo(
    Level = "base-component",
    Product = "CMP 框架",
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_compose"
)
class NodeInstance {
    var composeDisposed = false
    lateinit var composeTrackStore: ComposeTrackStore

    var trackStore: TrackStore
    private var traceId: String? = null
    var appId: String? = null
    private var tag = "KMP_NodeInstance"
    var isTracked = true
    /**
     * Last compose error snapshot that was reported, used by onPause to report only changed
     * entries.
     */
    private var composeErrorInfo = emptyMap<String, String>()

    constructor(appId: String? = null) {
        this.appId = appId
        // The counter is shared across instances, so later log lines print its current value,
        // which may have moved on since this node was built.
        nodeId += 1
        trackStore = TrackStore()
        // With frame tracking on, the store name includes the app id: appId "x" on the third node
        // gives "kmp_node_x_3". Otherwise it is "kmp_node_3", with a null second argument.
        if (PlatformUtils.enableFrameTrack()) {
            composeTrackStore = ComposeTrackStore("kmp_node_${this.appId}_${nodeId}")
        } else {
            composeTrackStore = ComposeTrackStore("kmp_node_${nodeId}", null)
        }
        composeTrackStore.addEvent(BeginEvent("ts_app_create"))
        // Every node receives the same A/B string, computed once in the companion.
        trackStore.addAttrToMap("ab_info", abConfigInfo)
    }

    fun onContentStart() {
        Logger.i(tag, " onContentStart $traceId");
        composeTrackStore.addEvent(BeginEvent("ts_app_start"))
        ComposeMetricManager.instance.onContentStart(this)
    }

    fun onDestroy() {
        Logger.i(tag, " page destroy = $traceId");
        ComposeMetricManager.instance.onDestroy(this)
        KMPNodeLifeCycle.instance.notifyNodeDestroy(this)
        trackStore.onRelease()
        traceId = null
    }

    fun onEnter() {
        ComposeMetricManager.instance.onNodeCreate(this)
        // The null check keeps a repeated onEnter from starting a second trace.
        if (this.isTracked && traceId == null) {
            traceId = PageMonitor.pageStart(this)
            Logger.i(
                tag,
                " page start "
                        + "node id = "
                        + nodeId
                        + " traceId = "
                        + traceId
                        + " appId:"
                        + appId
                        + " nodeIns = "
                        + this
            );
        }
        KMPNodeLifeCycle.instance.notifyNodeCreate(this)
    }

    /**
     * Unlike the no-argument overload, this one ignores params and notifies neither the metric
     * manager nor the lifecycle listeners.
     */
    fun onEnter(params: Map<String, Any>?) {
        if (this.isTracked && traceId == null) {
            traceId = PageMonitor.pageStart(this)
            Logger.i(tag, "page start " + "node id = " + nodeId + " traceId = " + traceId + " nodeIns = " + this);
        }
    }

    fun onPause() {
        Logger.i(
            tag,
            "onPause : page end "
                    + "node id = "
                    + nodeId
                    + " traceId = "
                    + traceId
                    + " appId = "
                    + appId
                    + " isTracked = "
                    + isTracked
                    + " nodeIns = "
                    + this
        )
        // Nodes no longer tracked get a dynamic report here instead of the page-end report.
        if (!isTracked) {
            ComposeMetricManager.instance.triggerDynamicReport(this)
        }
        // For these app ids the page-end report is sent at pause. Clearing isTracked stops onStop
        // from sending it again.
        if ((appId == "20000004" || appId == "20001688" || appId == "20000217") && isTracked) {
            reportNodeInfo()
            isTracked = false
        }
        PageMonitor.reportTextDrawResult(traceId, this)

        PageMonitor.renderMetrics(
            this,
            "1512",
            trackStore.getAttrFromMap("stutter_value")?.toDouble() ?: -1.0,
            mutableMapOf()
        )

        KMPNodeLifeCycle.instance.notifyNodePause(this)
        val errorInfo = PlatformUtils.getComposeErrorInfo(composeTrackStore)
        val diff = mutableMapOf<String, String>()
        // Only keys whose value changed are collected. Previous {a:1} and current {a:1,b:2} give
        // diff {b:2}. Removed keys never produce a diff.
        errorInfo.forEach { (k, v) ->
            if (composeErrorInfo[k] != v) {
                diff[k] = v
            }
        }
        if (diff.isNotEmpty()) {
            // The snapshot is replaced only when something changed, so an unchanged error set is
            // not reported twice.
            composeErrorInfo = errorInfo
            PageMonitor.renderAbnormal(this, 10199, "compose_internal_error", diff)
        }
    }

    fun onResume() {
        if (appId != null) {
            MicroApplicationContext.setTopKmpAppId(appId!!)
        }
        ComposeMetricManager.instance.onResume(this)
        KMPNodeLifeCycle.instance.notifyNodeResume(this)
    }

    fun onStart() {
        ComposeMetricManager.instance.onStart(this)
        KMPNodeLifeCycle.instance.notifyNodeStart(this)
    }

    fun onStop() {
        if (isTracked) {
            Logger.i(
                tag,
                "onStop page end node " +
                        "id = " + nodeId +
                        " traceId = " +
                        traceId +
                        " nodeIns = " +
                        this
            )
            reportNodeInfo()
            isTracked = false
        }
        KMPNodeLifeCycle.instance.notifyNodeStop(this)
    }

    /**
     * Relies on traceId, so it must run before onDestroy clears it.
     */
    internal fun reportNodeInfo() {
        //触发性能上报
        ComposeMetricManager.instance.triggerReport(this)
        GCTracker.instance.triggerReport(this)
        PageMonitor.pageEnd(traceId, this)
    }

    fun reportStepEnd(stepName: String) {
        // Step ends are dropped once the page-end report has been sent.
        if (isTracked) {
            PageMonitor.stepEnd(traceId, this, stepName);
        }
    }

    fun setIsTracked(isTracked: Boolean) {
        this.isTracked = isTracked
    }

    companion object {
        private var nodeId = 0
        /**
         * Built once on first companion access, so later config changes do not reach new nodes.
         */
        private val abConfigInfo: String = getABInfo(initABTestInfo())

        /**
         * Produces "k1:v1|k2:v2|" with a trailing separator. An empty map gives an empty string.
         */
        fun getABInfo(info: Map<String, String>): String {
            val sb = StringBuilder()
            for (entry in info) {
                sb.append(entry.key).append(":").append(entry.value).append("|")
            }
            return sb.toString()
        }

        fun getAbConfigInfo(): String {
            return abConfigInfo
        }

        fun getNodeId(): Int {
            return nodeId
        }

        fun initABTestInfo(): Map<String, String> {
            // The config array lists the A/B key names. A non-primitive element or any other
            // failure is logged and yields an empty map.
            try {
                val abInfo = ConfigService.getConfigJSONArray("ig_kmp_ab_info")
                if (abInfo != null) {
                    val keys = mutableListOf<String>()
                    for (info in abInfo) {
                        keys.add(info.jsonPrimitive.content)
                    }
                    val abConfig: Map<String, String> = ConfigService.getABTestValues(keys)
                    Logger.i("KMP_NodeInstance", "initABTestInfo ab_config:$abConfig")
                    return abConfig
                }
            } catch (t: Throwable) {
                Logger.i("KMP_NodeInstance", "initABTestInfo error", t)
            }
            return emptyMap()
        }

        fun setNodeId(nodeId: Int) {
            // Resets the shared counter, so the next instance gets this value plus one.
            Companion.nodeId = nodeId
        }
    }
}
