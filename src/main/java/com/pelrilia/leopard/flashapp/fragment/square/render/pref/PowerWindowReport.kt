/*
 * Holds immutable totals for one reporting window, split into active and idle parts, with the
 * window's duration, sample count and flush reason. For CPU, Java heap, PSS and WebView counts, it
 * keeps an average and a maximum for each part. For network, it keeps active and idle byte totals,
 * a largest single-sample value and per-minute rates, next to a support flag. As a data class it
 * gets value equality and copy.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
data class PowerWindowReport(
    val durationMs: Long,
    val activeDurationMs: Long,
    val idleDurationMs: Long,
    val sampleCount: Int,
    val flushReason: String,
    val cpuAvgActive: Float,
    val cpuMaxActive: Float,
    val cpuAvgIdle: Float,
    val cpuMaxIdle: Float,
    val javaHeapAvgActive: Float,
    val javaHeapMaxActive: Float,
    val javaHeapAvgIdle: Float,
    val javaHeapMaxIdle: Float,
    val pssAvgActive: Float,
    val pssMaxActive: Float,
    val pssAvgIdle: Float,
    val pssMaxIdle: Float,
    val webViewAvgActive: Int,
    val webViewMaxActive: Int,
    val webViewAvgIdle: Int,
    val webViewMaxIdle: Int,
    val networkSupported: Boolean,
    val networkBytesTotalActive: Long,
    val networkBytesTotalIdle: Long,
    val networkBytesMaxSample: Long,
    val networkBytesPerMinActive: Long,
    val networkBytesPerMinIdle: Long,
    val webViewPoolSize: Int
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
