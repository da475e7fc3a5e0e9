/*
 * Shows suggested queries as tappable tags in a RecyclerView and passes taps to a callback given
 * at construction. The adapter keeps its own list, which submitList replaces in full before a full
 * rebind. Each holder fills a tag with the query text and fixed colours, and sends debounced
 * clicks to the callback with the item and its bound position.
 */
package com.pelrilia.leopard.livecall.topic

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.view.ShapeLinearLayout
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class TopicGuideTagAdapter(
    private val onTagClick: (SuggestedQueryItem, Int) -> Unit
) : RecyclerView.Adapter<TopicGuideTagAdapter.TagViewHolder>() {

    /**
     * Owned copy of the submitted items; only submitList changes it, so the caller's list is never
     * aliased.
     */
    private val data = mutableListOf<SuggestedQueryItem>()

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootShape: ShapeLinearLayout = itemView.findViewById(R.id.fl_tag_root)
        private val tvText: TextView = itemView.findViewById(R.id.tv_tag_text)

        fun bind(item: SuggestedQueryItem, index: Int, onTagClick: (SuggestedQueryItem, Int) -> Unit) {
            tvText.text = item.queryContent
            rootShape.setSolidColor(ColorToken.COLOR_BG_SHEET.color)
            tvText.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
            // Item and index are captured at bind time, so a click reports the holder's position
            // as last bound; the view argument is not passed to the callback.
            rootShape.setOnClickListenerWithDebounce { invokeTagClick(onTagClick, item, index, it) }
        }

        companion object {
            /** The tag's click body (lens TagClickListener calls it too). */
            @JvmStatic
            fun invokeTagClick(onTagClick: (SuggestedQueryItem, Int) -> Unit, item: SuggestedQueryItem, index: Int, view: View?) =
                onTagClick(item, index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.biz_item_topic_guide_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(data[position], position, onTagClick)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Gives null instead of throwing for an index outside 0 until itemCount.
     */
    fun getItemAt(index: Int): SuggestedQueryItem? = data.getOrNull(index)

    /**
     * Copy, so later submitList calls do not change a list already handed out.
     */
    fun snapshot(): List<SuggestedQueryItem> = data.toList()

    fun submitList(list: List<SuggestedQueryItem>) {
        data.clear()
        data.addAll(list)
        // Every visible tag rebinds, with no per-item diffing.
        notifyDataSetChanged()
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    companion object {
        /**
         * 8 dp is converted to pixels once, on first access.
         */
        val ITEM_SPACING_PX: Int by lazy { 8.dp2px() }
    }
}
