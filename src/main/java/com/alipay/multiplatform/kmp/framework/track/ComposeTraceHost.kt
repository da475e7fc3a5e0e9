/*
 * Routes Compose runtime performance callbacks to the app logger and page monitor. Building an
 * instance registers it with ComposePerfTraceHost as both trace listener and print proxy.
 * beginSection and endSection are paired through a map of start times keyed by section name.
 * reportTrace reports render anomalies against the node last passed to onResume.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.runtime.tooling.ComposePerfTraceHost.IComposePerfTrace
import androidx.compose.runtime.tooling.ComposePerfTraceHost.IPrintlnProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.timing.SharedProvider
import androidx.compose.ui.timing.TimeSource2 as TimePoint
import shared.trace.PrintlnProxyHelper

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    Level = "base-component",
    ExportJarName = "unknown",
    Product = "CMP 框架"
)
internal class ComposeTraceHost : IComposePerfTrace, IPrintlnProxy {

    val TAG: String = "ComposeTraceHost"
    private val CMP_TAG: String = "ComposeUI"

    private var sectionMap: MutableMap<String, TimePoint> = mutableMapOf()

    internal var enableAllTraceLog: Boolean = ComposeDevFlags.enableTrace

    init {
        ComposePerfTraceHost.initPerfTraceListener(this)
        ComposePerfTraceHost.setPrintProxy(this)
        if (enableAllTraceLog) {
            PrintlnProxyHelper.registerPrintlnProxy()
        }
    }

    override fun beginSection(sectionName: String) {
        sectionName ?: return
        // Putting replaces any earlier start under the same name, so overlapping sections sharing
        // a name are timed from the later begin.
        sectionMap.put(sectionName, SharedProvider.INSTANCE.defaultContext.now())
        Logger.i(TAG, "beginSection $sectionName ")
    }

    override fun endSection(sectionName: String) {
        sectionName ?: return
        // An end with no recorded begin logs nothing; a begin at 100 ms and an end at 350 ms logs
        // 250.
        sectionMap.remove(sectionName)?.also {
            val elapsedSince = SharedProvider.INSTANCE.defaultContext.now().minus(it).inWholeMilliseconds
            Logger.i(TAG, "endSection $sectionName $elapsedSince")
        }
    }

    override fun cmpPrintln(message: Any) {
        Logger.i(CMP_TAG, message.toString())
    }

    override fun reportTrace(extraInfo: Map<String, String>) {
        extraInfo ?: return
        curNode?.also {
            runCatching {
                // A missing or empty biz_err_code becomes 1820; a non-numeric one makes toInt
                // throw, which runCatching catches and logs, so nothing is reported.
                val code = extraInfo["biz_err_code"]?.let { codeStr ->
                    if (codeStr.isEmpty()) {
                        1820
                    } else {
                        codeStr.toInt()
                    }
                } ?: 1820
                PageMonitor.renderAbnormal(it, code, "compose_common", extraInfo)
            }.onFailure {
                Logger.i(TAG, "reportTrace error: $it")
            }
        }
    }

    /**
     * Only onResume sets this, so reportTrace does nothing before the first resume.
     */
    private var curNode: NodeInstance? = null

    fun onResume(node: NodeInstance) {
        curNode = node
    }

    fun onPause(node: NodeInstance) {
    }

    fun onDestroy(node: NodeInstance) {
    }
}
