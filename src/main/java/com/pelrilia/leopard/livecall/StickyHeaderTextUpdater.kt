/*
 * Keeps the sticky header's text in step with the history list. When the sticky container reports
 * a position, the header text of the adapter item at that position is copied into the given
 * TextView.
 */
package com.pelrilia.leopard.livecall

import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
class StickyHeaderTextUpdater(private val component: LiveCallHistoryComponent, private val textView: TextView) : StickyHeadContainer.DataCallback {

    override fun onDataChange(pos: Int) {
        try {
            // Positions past the end of the adapter data are ignored, which leaves the text
            // unchanged.
            if (pos < component.historyListAdapter.data.size) {
                val sessionItem = component.historyListAdapter.data[pos] as HistorySessionItem
                // Non-header items also leave the previous text in place.
                if (sessionItem.isHeader) {
                    textView.text = sessionItem.header
                }
            }
        } catch (e: Throwable) {
            // Any failure, such as an item that is not a HistorySessionItem, is logged here rather
            // than thrown.
            component.logger.error("onDataChange error", e)
        }
    }
}
