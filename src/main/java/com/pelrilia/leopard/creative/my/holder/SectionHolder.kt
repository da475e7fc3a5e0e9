/*
 * A section header for the creation list that labels a group by the month of its timestamp. The
 * header reads "this month", "last month" or an explicit year and month, depending on how the
 * timestamp relates to the current date. The first header has no top padding, and every later one
 * has 18dp.
 */
package com.pelrilia.leopard.creative.my.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.creative.my.item.SectionItem
import java.util.Calendar
import java.util.Date

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product", Product = "默认业务"
)
class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView = itemView.findViewById(R.id.title)

    /**
     * Calendar.MONTH is zero-based. When now is January (0), the previous month is December (11)
     * of the previous year. Otherwise it is the month before, in the same year.
     */
    private fun isPreviousMonth(now: Calendar, cal: Calendar): Boolean {
        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)

        return if (0 == nowMonth) nowYear - 1 == year && 11 == month else nowYear == year && nowMonth - 1 == month
    }

    /**
     * Compares year and month together, so the same month in a different year does not match.
     */
    private fun isSameMonth(now: Calendar, cal: Calendar): Boolean {
        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)

        val cYear = cal.get(Calendar.YEAR)
        val cMonth = cal.get(Calendar.MONTH)

        return nowYear == cYear && nowMonth == cMonth
    }

    fun bind(item: SectionItem, index: Int) {
        val context: Context = itemView.context

        // Assumes the title's parent is a FrameLayout. The cast throws otherwise.
        val paddingWrapper = titleView.parent as FrameLayout
        // Removes the top gap above the first section only. The other padding sides are kept as
        // they are.
        val paddingTop = if (index == 0) 0 else 18
        paddingWrapper.setPadding(
            paddingWrapper.paddingLeft,
            dp2px(paddingTop),
            paddingWrapper.paddingRight,
            paddingWrapper.paddingBottom
        )

        // Both calendars use the default time zone, so the month boundaries follow the device
        // settings.
        val now = Calendar.getInstance()

        val cal = Calendar.getInstance()
        // The timestamp is read as milliseconds since the epoch, as the Date constructor expects.
        cal.time = Date(item.timestamp)

        // The same month is checked before the previous month, and only older timestamps show an
        // explicit year and month.
        if (isSameMonth(now, cal)) {
            titleView.text = context.getString(R.string.my_creation_section_this_month)
        } else if (isPreviousMonth(now, cal)) {
            titleView.text = context.getString(R.string.my_creation_section_last_month)
        } else {
            val year = cal.get(Calendar.YEAR)
            // Adds 1 because Calendar.MONTH is zero-based, so a MONTH value of 2 is shown as 3.
            val month = cal.get(Calendar.MONTH) + 1
            titleView.text = context.getString(R.string.my_creation_section_month, year, month)
        }
    }
}
