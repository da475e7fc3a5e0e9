/*
 * Sets the sticky header's text whenever the header container reports a new list position, reading
 * the item at that position from the component's history adapter.
 */
package com.pelrilia.leopard.chat.element

import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StickyDataCallback(
    private val component: ChatHistoryComponent,
    private val tv: TextView
) : StickyHeadContainer.DataCallback {
    override fun onDataChange(position: Int) {
        try {
            val adapter: BaseQuickAdapter<HistorySessionItem, BaseViewHolder> = component.historyListAdapter
            // A position past the end of the adapter data is ignored, so the previous text stays.
            if (position < adapter.data.size) {
                val item: HistorySessionItem = adapter.data[position]
                // Items that are not headers also leave the label showing the last header title.
                if (item.isHeader) {
                    tv.text = item.header
                }
            }
        } catch (t: Throwable) {
            // Any failure while reading the adapter is logged and swallowed, so the header text
            // stays as it was.
            component.logger.error("onDataChange error", t)
        }
    }
}
