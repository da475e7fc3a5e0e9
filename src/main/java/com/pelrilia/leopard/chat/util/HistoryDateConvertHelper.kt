/*
 * Turns timestamps into day-distance labels and groups chat sessions under those labels for a
 * history list. listGrouping first fills in a missing activeTime from createTime and orders the
 * sessions newest first. It then counts each session's days back from server time with
 * getDaysBetween and maps that count to a label with getPreviousYearMonth. A header item is
 * inserted whenever the label changes from the previous session's label.
 */
package com.pelrilia.leopard.chat.util

import android.icu.util.Calendar
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
object HistoryDateConvertHelper{
    /**
     * Counts of zero or less, which include future times, read as today. Counts from 3 to 30 all
     * share one label. Beyond 30, the label shows the year and month of the local date nDays back,
     * and 1 is added because Calendar months are zero-based.
     */
    fun getPreviousYearMonth(nDays: Int): String {
        if (nDays <= 0) {
            return getResourceString(R.string.today)
        }
        if (nDays == 1) {
            return getResourceString(R.string.yesterday)
        }
        if (nDays == 2) {
            return getResourceString(R.string.the_day_before_yesterday)
        }
        if (nDays <= 30) {
            return getResourceString(R.string.within_30_days)
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -nDays)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        return String.format("%d年%02d月", year, month)
    }

    /**
     * 获取时间间隔天数
     */
    fun getDaysBetween(currentTimeMillis: Long): Int {
        val serverTime: Long = ServerTimeUtils.getCurrentServerTime()
        // Both times are cut down to whole UTC days (86400000 ms each) before subtracting, so the
        // result counts UTC midnights crossed, not 24-hour spans. For example, a server time of
        // 2.5 days and a timestamp of 0.9 days give 2 - 0 = 2.
        return ((serverTime - serverTime % 86400000 - (currentTimeMillis - currentTimeMillis % 86400000)) / 86400000).toInt()
    }

    /**
     * Uses the same thresholds as getPreviousYearMonth but adds the day. The format string
     * receives the year, the one-based month and the day, in that order.
     */
    fun getPreviousYearMonthDay(nDays: Int, format: String = "%d.%d.%d"): String {
        if (nDays <= 0) {
            return getResourceString(R.string.today)
        }
        if (nDays == 1) {
            return getResourceString(R.string.yesterday)
        }
        if (nDays == 2) {
            return getResourceString(R.string.the_day_before_yesterday)
        }
        if (nDays <= 30) {
            return getResourceString(R.string.within_30_days)
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -nDays)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        return String.format(format, year, month, day)
    }

    fun getYearMonthDayByLong(timestamp: Long, format: String = "%d.%02d.%02d") : String {
        // A non-positive timestamp gives an empty string instead of a date near the epoch.
        if (timestamp <= 0) {
            return ""
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        return String.format(format, year, month, day)
    }
    /**
     * 将List中<ChatSessionVOPB>数据按activeTime倒序排列并按日期分组，返回List<HistorySessionItem>结构。
     * 每组前插入一个标题项： HistorySessionItem:{ isHeader：true, headerTitle }
     * 其后为该组会话项： HistorySessionItem:{ ChatSessionVOPB }
     */
    fun listGrouping(list: List<ChatSessionVOPB>): List<HistorySessionItem> {
        val result = mutableListOf<HistorySessionItem>()
        if (list.isNotEmpty()) {
            // Only the list is copied, so sorting leaves the caller's order alone. The session
            // objects are shared, however, so filling in activeTime changes the caller's items
            // too.
            val tempList: MutableList<ChatSessionVOPB> = list.toMutableList()
            for (item in tempList) {
                if (item.activeTime == null) {
                    item.activeTime = item.createTime
                }
            }
            if (tempList.size > 1) {
                tempList.sortBy { it.activeTime }
            }
            //按activeTime倒序
            tempList.reverse()
            var header: String? = null
            for (item in tempList) {
                val tempHeader: String = getPreviousYearMonth(getDaysBetween(item.activeTime!!))
                // Going down the newest-first list, day counts only grow, so sessions with the
                // same label sit next to each other and each label gets one header.
                if (header != tempHeader) {
                    header = tempHeader
                    result.add(HistorySessionItem(true, header))
                }
                result.add(HistorySessionItem(item))
            }
        }
        return result
    }
}
