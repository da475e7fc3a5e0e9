/*
 * Renders a NoteItem as one tappable text line in a multi-type adapter list. onCreateViewHolder
 * inflates the row and finds its line layout once. onBindViewHolder then sets a debounced click
 * that passes the item's title to SquareListComponent.jumpToFlashPost, and shows displayText and
 * summary or hides the line. The companion function sends outside clicks to the same jump.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapNoteLineLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PagerSnapNoteItemViewDelegate(var squareListComponent: SquareListComponent) : ItemViewDelegate<NoteItem, PagerSnapNoteItemViewDelegate.ViewHolder> {
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val lineLayout: PagerSnapNoteLineLayout = itemView.findViewById(R.id.ll_pager_snap_note_line)
    }

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("PagerSnapNoteItemViewDelegate")

    /**
     * The click listener is replaced on every bind, so a recycled holder always opens the post of
     * the item it currently shows.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: NoteItem, position: Int, payloads: List<Any>?) =
        viewHolder.run {
            logger.info("onBindViewHolder, contentId=${data.title}, summary=${data.summary}")
            // item点击区域
            viewHolder.lineLayout.setOnClickListenerWithDebounce { squareListComponent.jumpToFlashPost(data.title) }

            // 文案
            val title = data.displayText
            val summary = data.summary
            // TextUtils.isEmpty treats null and "" alike, so displayText "" with summary null
            // hides the row, while displayText "" with summary "x" still shows it.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(summary)) {
                lineLayout.visibility = View.GONE
            } else {
                // VISIBLE is set again because a recycled holder may still be GONE from an earlier
                // empty item.
                lineLayout.visibility = View.VISIBLE
                lineLayout.setTitleAndSummary(title, summary)
            }
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_note_pager_snap, viewGroup, false))

    companion object {
        /** A tap on the note line (square/callbacks2/PagerSnapNoteItemClickListener) opens the post. */
        @JvmStatic
        fun handleNoteClick(delegate: PagerSnapNoteItemViewDelegate, item: NoteItem, view: View?) =
            delegate.squareListComponent.jumpToFlashPost(item.title)
    }
}
