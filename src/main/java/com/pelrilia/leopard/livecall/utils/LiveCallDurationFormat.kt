/*
 * Turns a millisecond duration into a zero-padded minutes:seconds string for display.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.Locale
import kotlin.ranges.coerceAtLeast

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
object LiveCallDurationFormat {
    /**
     * 将毫秒转为 MM:SS。
     *
     * @param durationMs 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    fun formatMmSs(durationMs: Long): String {
        // Integer division drops partial seconds, and negatives clamp to 0; for example, 125999 ms
        // gives 125 seconds, shown as 02:05.
        val totalSeconds = (durationMs / 1000L).toInt().coerceAtLeast(0)
        // Minutes never roll over into hours, so 3725 seconds prints as 62:05.
        val minute = totalSeconds / 60
        val second = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second)
    }
}
