/*
 * Turns a timestamp into a short Chinese label: relative wording for gaps under a week, and a
 * month-day or year-month-day date otherwise. getRelativeTime reads the clock once, picks a bucket
 * by comparing the elapsed milliseconds with the constant thresholds, and sends future times to
 * formatFullDate. Both methods use the default locale and time zone, and neither keeps state
 * between calls.
 */
package com.pelrilia.leopard.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object RelativeTimeUtils  {

    /**
     * These are bucket limits in milliseconds; WEEK_MILLIS works out to 7 × 24 × 60 × 60 × 1000 =
     * 604,800,000.
     */
    private const val MINUTE_MILLIS = 60 * 1000L
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS
    private const val WEEK_MILLIS = 7 * DAY_MILLIS

    /**
     * Counts are truncated by integer division, and space only adds a blank before the unit. For
     * example, a diff of 150,000 ms is below HOUR_MILLIS, 150000 / 60000 = 2, giving "2分钟前" or "2
     * 分钟前".
     */
    fun getRelativeTime(timeMillis: Long, space: Boolean = false): String {
        val now = System.currentTimeMillis()
        val diff = now - timeMillis

        when {
            // A negative difference means timeMillis is later than now, so no relative wording
            // applies and a plain date is returned.
            diff < 0 -> return formatFullDate(timeMillis)
            diff < MINUTE_MILLIS -> return "刚刚"
            diff < HOUR_MILLIS -> {
                val minutes = diff / MINUTE_MILLIS
                return if (space) "$minutes 分钟前" else "${minutes}分钟前"
            }
            diff < DAY_MILLIS -> {
                val hours = diff / HOUR_MILLIS
                return if (space) "$hours 小时前" else "${hours}小时前"
            }
            diff < WEEK_MILLIS -> {
                val days = diff / DAY_MILLIS
                return if (space) "$days 天前" else "${days}天前"
            }
            else -> {
                // Compare against the same "now" used for the difference above
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeMillis
                val nowCalendar = Calendar.getInstance()
                nowCalendar.timeInMillis = now
                // A time eight days old that falls across New Year fails this test and is shown
                // with its year.
                return if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                    SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date(timeMillis))
                } else {
                    SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(timeMillis))
                }
            }
        }
    }

    /**
     * This takes its own current time from Calendar.getInstance, so the year it compares against
     * is the one at the moment of this call.
     */
    fun formatFullDate(timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val year = calendar.get(Calendar.YEAR)
        val now = Calendar.getInstance()
        val nowYear = now.get(Calendar.YEAR)
        return if (year == nowYear) {
            SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date(timeMillis))
        } else {
            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(timeMillis))
        }
    }
}
