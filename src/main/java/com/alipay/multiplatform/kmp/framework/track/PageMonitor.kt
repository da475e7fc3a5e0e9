/*
 * Collects page, render, text-draw and torch metrics for Compose pages and sends them to
 * AntAppMonitor as failures, averages, counts or cost traces. Most node-based reporters create a
 * fresh DefaultDimension, fill it through attachBaseInfo from the node's track stores, add their
 * own extras and then send it under one of the private event codes. pageStart opens a cost trace
 * whose id is later passed to pageEnd, which attaches the node's dimensions at the moment of
 * closing. Text-draw reporting reads and updates counters held in TextDrawMonitor and reads
 * configuration from ComposeMetricManager.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.monitor.TextDrawMonitor
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.utils.getBaseLineStatus
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object PageMonitor {
    private const val FRAMEWORK_ABNORMAL: String = "1487"
    /**
     * KN_MEMORY_CODE is the only code here visible outside this object; the others are used by the
     * reporters below.
     */
    const val KN_MEMORY_CODE: String = "1501"
    private const val PAGE_CODE: String = "1472"
    private const val RENDER_ABNORMAL: String = "1478"
    private const val TAG: String = "KMP_PageMonitor"
    private const val TEXT_DRAW_CODE: String = "1630"
    private const val TORCH_CODE: String = "1528"
    private const val WHITE_SCREEN_CODE: String = "1476"

    /**
     * A missing app_id, nav_page_id or page_type leaves its slot unset: app_id fills D1,
     * nav_page_id fills D2 and page_type goes under ext key "c1".
     */
    fun attachBaseInfo(nodeInstance: NodeInstance, dimension: DefaultDimension) {
        val readAttrFromMap = nodeInstance.trackStore.getAttrFromMap("app_id")
        if (readAttrFromMap != null) {
            dimension.setD1(readAttrFromMap)
            Logger.i(TAG, " appId = $readAttrFromMap")
        }
        val readAttrFromMap2 = nodeInstance.trackStore.getAttrFromMap("nav_page_id")
        if (readAttrFromMap2 != null) {
            dimension.setD2(readAttrFromMap2)
            Logger.i(TAG, " pageId = $readAttrFromMap2")
        }
        val readAttrFromMap3 = nodeInstance.trackStore.getAttrFromMap("page_type")
        if (readAttrFromMap3 != null) {
            dimension.addExtInfo("c1", readAttrFromMap3)
            Logger.i(TAG, " pageType = $readAttrFromMap3")
        }
        val attrs = nodeInstance.trackStore.getAttrs()
        if (attrs != null) {
            for ((key, value) in attrs) {
                // The three keys already mapped above are skipped here so they are not added a
                // second time under their raw names.
                if (!(key == "app_id" || key == "nav_page_id" || key == "page_type")) {
                    dimension.addExtInfo(key, value)
                }
            }
        }
        // Entries from the compose track store are added after the plain track attributes.
        if (nodeInstance.composeTrackStore != null) {
            val composeTrackStore = nodeInstance.composeTrackStore!!
            val trackEvent: Map<String, String> = PlatformUtils.getTrackEvent(composeTrackStore)
            for ((key2, value2) in trackEvent) {
                dimension.addExtInfo(key2, value2)
            }
        }
        // Added last, after all track data.
        dimension.addExtInfo("baseLineStatus", getBaseLineStatus().toString())
    }

    /**
     * Used where no NodeInstance is available, so D1 comes straight from appId; a null or empty
     * appId both set D1 to "".
     */
    fun frameworkAbnormal(errorCode: Int, errorMsg: String, errorExtras: Map<String, String>, appId: String?) {
        val dimension = DefaultDimension()
        if (appId != null && appId.isNotEmpty()) {
            dimension.setD1(appId)
        } else {
            dimension.setD1("")
        }
        for ((key, value) in errorExtras) {
            Logger.i(TAG, "framework abnormal extras Key: $key, Value: $value")
            dimension.addExtInfo(key, value)
        }
        AntAppMonitor.failure(FRAMEWORK_ABNORMAL, errorCode, errorMsg, dimension)
    }

    /**
     * The dimension is built when the trace ends, so it reflects track attributes present at that
     * time, not at pageStart.
     */
    fun pageEnd(traceId: String?, nodeInstance: NodeInstance) {
        val dimension = DefaultDimension()
        attachBaseInfo(nodeInstance, dimension)
        AntAppMonitor.Cost.end(traceId, dimension)
        Logger.i(TAG, " page end = $traceId")
    }

    /**
     * The cost trace starts with no dimension; the returned id must be kept for pageEnd, and a
     * null id from start throws here through the non-null assertion.
     */
    fun pageStart(nodeInstance: NodeInstance): String {
        val startTrace = AntAppMonitor.Cost.start(PAGE_CODE, null)
        Logger.i(TAG, " page start = $startTrace")
        return startTrace!!
    }

    fun renderAbnormal(nodeInstance: NodeInstance, errorCode: Int, errorMsg: String, errorExtras: Map<String, String>) {
        val dimension = DefaultDimension()
        attachBaseInfo(nodeInstance, dimension)
        // Unlike the other reporters, errorExtras are passed as one map through setExtInfo instead
        // of being added key by key.
        dimension.setExtInfo(errorExtras)
        AntAppMonitor.failure(RENDER_ABNORMAL, errorCode, errorMsg, dimension)
    }

    /**
     * reportCode is supplied by the caller, so this can report averages under any event code.
     */
    fun renderMetrics(nodeInstance: NodeInstance, reportCode: String, reportValue: Double, extrasInfo: Map<String, String>) {
        val dimension = DefaultDimension()
        attachBaseInfo(nodeInstance, dimension)
        for ((key, value) in extrasInfo) {
            Logger.i(TAG, "render metrics extras Key: $key, Value: $value")
            dimension.addExtInfo(key, value)
        }
        AntAppMonitor.avg(reportCode, reportValue, dimension)
    }

    fun reportAverage(code: String, avg: Float, dimensionInfo: Map<String, Any?>?) {
        val dimension = DefaultDimension()
        // Kotlin's toString on a null receiver yields "null", so a null map or a missing "app_id"
        // sets D1 to the text "null".
        dimension.setD1(dimensionInfo?.get("app_id").toString())
        // Every entry, app_id included, is also copied into ext info, and null values become
        // "null".
        dimensionInfo?.forEach { (key, value) ->
            dimension.addExtInfo(key, value.toString())
        }
        AntAppMonitor.avg(code, avg.toDouble(), dimension)
    }

    /**
     * Builds the same base dimension as the other node reporters, then lets textDrawReport decide
     * whether anything is sent.
     */
    fun reportTextDrawResult(traceId: String?, nodeInstance: NodeInstance) {
        val dimension = DefaultDimension()
        attachBaseInfo(nodeInstance, dimension)
        textDrawReport(nodeInstance, dimension)
    }

    fun textDrawReport(nodeInstance: NodeInstance, dimension: DefaultDimension) {
        val source = nodeInstance.trackStore.getAttrFromMap("lc_resume")
        Logger.d(
            "TextDrawMonitor",
            "textDrawReport textDrawStatus:${TextDrawMonitor.textDrawStatus} textDrawStarted:${TextDrawMonitor.textDrawStarted} source:$source textDrawCount:${TextDrawMonitor.textDrawCount}"
        )
        // Reports only for a fragment source, with config present, text proxy enabled, drawing
        // started but status false, and the count above threshold; with threshold 5, a count of 6
        // reports and 5 does not.
        if (source != null && source == "fragment") {
            val composableConfig = ComposeMetricManager.instance.composableConfig
            if (composableConfig != null && composableConfig.enableTextProxy && !TextDrawMonitor.textDrawStatus && TextDrawMonitor.textDrawStarted && TextDrawMonitor.textDrawCount > composableConfig.threshold) {
                val roomVersion: String? = LoggerFactory.getDeviceProperty().romVersion
                dimension.addExtInfo("brand", LoggerFactory.getDeviceProperty().brandName)
                dimension.addExtInfo("romVersion", roomVersion)
                dimension.addExtInfo("drawCount", TextDrawMonitor.textDrawCount.toString())
                val romList = composableConfig.romList
                // true when the ROM version matches one of the configured ROMs
                val contains = romList.any { roomVersion!!.contains(it) }
                // Incremented before sending, so the first report in a process carries error code
                // 1, the next 2.
                TextDrawMonitor.textReportCount = TextDrawMonitor.textReportCount + 1
                // A ROM match is sent with error code -2; otherwise the error code is the running
                // report count.
                AntAppMonitor.failure(TEXT_DRAW_CODE, if (contains) -2 else TextDrawMonitor.textReportCount, if (contains) "已走自定义渲染模式" else "没有文字渲染", dimension)
            }
        }
    }

    fun traceTorch(bizCode: String?, extrasInfo: Map<String, String>) {
        // Nothing is built or sent unless torch detection is enabled in ComposeMetricManager.
        if (ComposeMetricManager.instance.enableTorchDetection) {
            val dimension = DefaultDimension()
            // The business code goes into D3 here rather than D1, and null or empty both become
            // "".
            if (bizCode != null && bizCode.isNotEmpty()) {
                dimension.setD3(bizCode)
            } else {
                dimension.setD3("")
            }
            for ((key, value) in extrasInfo) {
                dimension.addExtInfo(key, value)
            }
            AntAppMonitor.count(TORCH_CODE, dimension)
        }
    }

    /**
     * Same shape as renderMetrics, but sent as a failure under the white-screen code with the
     * given error code and message.
     */
    fun whiteScreen(nodeInstance: NodeInstance, errorCode: Int, errorMsg: String, errorExtras: Map<String, String>) {
        val dimension = DefaultDimension()
        attachBaseInfo(nodeInstance, dimension)
        for ((key, value) in errorExtras) {
            Logger.i(TAG, "white screen extras Key: $key, Value: $value")
            dimension.addExtInfo(key, value)
        }
        AntAppMonitor.failure(WHITE_SCREEN_CODE, errorCode, errorMsg, dimension)
    }

    fun renderAbnormalWithoutNode(errorCode: Int, errorMsg: String, errorExtras: Map<String, String>?) {
    }

    fun stepEnd(traceId: String?, nodeInstance: NodeInstance, stepName: String) {
    }

    fun stepStart(traceId: String?, nodeInstance: NodeInstance, stepName: String) {
    }
}
