/*
 * Turns one PowerWindowReport and its SquarePowerContext into a flat string map and sends it as a
 * single count under a fixed event id. reportWindow is the only entry point: it fills the map with
 * the context dimensions first, then window timing, CPU, heap, PSS, WebView and network figures,
 * sends it through PerfMonitorManager and logs it. Any failure while building or sending is caught
 * and logged, so callers never see an exception.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SquarePowerReporter {
    /**
     * Event id under which every power window report is counted.
     */
    private const val EVENT_ID_POWER_STATS = "4148"

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SquarePowerReporter")
    /**
     * Locale.US keeps the decimal separator a dot whatever the device locale, and %.2f rounds to
     * two places, so 3.14159f becomes "3.14" and 0.5f becomes "0.50".
     */
    private fun formatFloat(value: Float): String = String.format(Locale.US, "%.2f", value)


    fun reportWindow(report: PowerWindowReport, context: SquarePowerContext) {
        try {
            val params = HashMap<String, String>()
            params["feed_tab"] = context.feedTab
            params["category"] = context.category
            params["optimize_enabled"] = context.optimizeEnabled.toString()

            params["duration_ms"] = report.durationMs.toString()
            params["active_duration_ms"] = report.activeDurationMs.toString()
            params["idle_duration_ms"] = report.idleDurationMs.toString()
            params["sample_count"] = report.sampleCount.toString()
            params["flush_reason"] = report.flushReason

            params["cpu_avg_active"] = formatFloat(report.cpuAvgActive)
            params["cpu_max_active"] = formatFloat(report.cpuMaxActive)
            params["cpu_avg_idle"] = formatFloat(report.cpuAvgIdle)
            params["cpu_max_idle"] = formatFloat(report.cpuMaxIdle)

            params["java_heap_avg_active"] = formatFloat(report.javaHeapAvgActive)
            params["java_heap_max_active"] = formatFloat(report.javaHeapMaxActive)
            params["java_heap_avg_idle"] = formatFloat(report.javaHeapAvgIdle)
            params["java_heap_max_idle"] = formatFloat(report.javaHeapMaxIdle)

            params["pss_avg_active"] = formatFloat(report.pssAvgActive)
            params["pss_max_active"] = formatFloat(report.pssMaxActive)
            params["pss_avg_idle"] = formatFloat(report.pssAvgIdle)
            params["pss_max_idle"] = formatFloat(report.pssMaxIdle)

            // WebView and network values go through toString rather than formatFloat, so their
            // text follows their own types instead of the two-decimal form.
            params["webview_avg_active"] = report.webViewAvgActive.toString()
            params["webview_max_active"] = report.webViewMaxActive.toString()
            params["webview_avg_idle"] = report.webViewAvgIdle.toString()
            params["webview_max_idle"] = report.webViewMaxIdle.toString()
            params["webview_pool_size"] = report.webViewPoolSize.toString()

            params["network_supported"] = report.networkSupported.toString()
            params["network_bytes_total_active"] = report.networkBytesTotalActive.toString()
            params["network_bytes_total_idle"] = report.networkBytesTotalIdle.toString()
            params["network_bytes_max_sample"] = report.networkBytesMaxSample.toString()
            params["network_bytes_per_min_active"] = report.networkBytesPerMinActive.toString()
            params["network_bytes_per_min_idle"] = report.networkBytesPerMinIdle.toString()

            // Sends one count per window; the metrics travel only in params.
            PerfMonitorManager.commonCount(EVENT_ID_POWER_STATS, 1, params)
            // Runs only after a successful send and prints the whole map.
            logger.info("report params=$params")
        } catch (e: Throwable) {
            logger.error("report failed", e)
        }
    }
}
