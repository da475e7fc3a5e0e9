/*
 * Turns a millisecond epoch timestamp into a short Chinese label relative to now. Recent times get
 * a relative label. From a week old on, it becomes a month-day date if isCurrentYear finds the
 * same calendar year, or a full date otherwise.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product"
)
object TimeUtils {
    fun getTimeAgo(ts: Long): String {
        val date = Date(ts)
        val diff = System.currentTimeMillis() - ts

        // Branches are tried in order on elapsed milliseconds with integer division, so 90 minutes
        // ago gives 5,400,000 / 3,600,000 = 1, "1小时前". A future timestamp has a negative diff and
        // lands in the first branch.
        return when {
            diff <= 1000 * 60 -> "刚刚"
            diff < 1000 * 60 * 60 -> "${diff / (1000 * 60)}分钟前"
            diff < 1000 * 60 * 60 * 24 -> "${diff / (1000 * 60 * 60)}小时前"
            diff < 1000 * 60 * 60 * 24 * 7 -> "${diff / (1000 * 60 * 60 * 24)}天前"
            isCurrentYear(date) -> SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
            else -> SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
        }
    }

    fun isCurrentYear(date: Date): Boolean {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val target = Calendar.getInstance()
        target.time = date
        // Years are read from two default-zone Calendars, so the date format depends on the device
        // time zone.
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
    }
}
