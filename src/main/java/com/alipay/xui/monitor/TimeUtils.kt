/*
 * Formats time values with one shared date-to-millisecond pattern and returns the input unchanged
 * when formatting fails.
 */
package com.alipay.xui.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import java.text.SimpleDateFormat
import java.util.Locale

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "container",
    Product = "智能交互xUI",
    BundleName = "multiplatform-phone-product_xui"
)
object TimeUtils {
    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.getDefault())

    fun printTime(timeString: Any?): Any? {
        // A null input stays null, and a value the formatter rejects, such as a String, comes back
        // as given.
        return runCatching {
            timeString?.let {
                getFormatTime(it)
            }
        }.getOrDefault(timeString)
    }

    fun getFormatTime(time: Any): String {
        return sdf.format(time)
    }
}
