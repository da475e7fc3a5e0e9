/*
 * Holds one immutable reading of CPU percent, Java heap and PSS in megabytes, WebView counts, a
 * state string, and network support with a byte delta, stamped with its time and interval.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
data class PowerSample(
    val timestampMs: Long,
    val intervalMs: Long,
    val cpuUsagePercent: Float,
    val javaHeapMb: Float,
    val totalPssMb: Float,
    val activeWebViewCount: Int,
    val webViewPoolSize: Int,
    val state: String,
    val networkSupported: Boolean,
    val networkBytesDelta: Long
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
