/*
 * Renders a list of Prop title/content pairs as a two-column grid inside a single list item. The
 * delegate inflates a container layout. On each bind it empties that container and uses
 * ParamInfoMuscleAdapter only as a factory to create and fill cell views. It then adds those cells
 * by hand into horizontal row layouts instead of a RecyclerView. Column width comes from the
 * screen width, so every paired cell has the same fixed width.
 */
package com.pelrilia.leopard.lensdetail.component

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ParamInfoMuscleViewDelegate : ItemViewDelegate<ParamInfoMuscleItem, ParamInfoMuscleViewDelegate.ViewHolder> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ParamInfoMuscleViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_param_info_muscle, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Rebuilds the whole grid on every bind and ignores payloads, so even a partial update redoes
     * all rows.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: ParamInfoMuscleItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder: size:${data.list.size} isSkeleton:${data.isSkeleton}")
        // The title view is hidden on every bind and is never filled here.
        viewHolder.tvTitle.visibility = View.GONE

        // The holder is recycled, so views from an earlier bind must be cleared or the rows would
        // pile up.
        viewHolder.ll.removeAllViews()
        val list = data.list
        // The adapter is never attached to a RecyclerView; its create and bind methods are called
        // directly below, and it only stores isSkeleton.
        val adapter = ParamInfoMuscleAdapter(data.isSkeleton, list)
        // Items are laid out two per row; a trailing single item takes the full row
        val split = list.windowed(2, 2, true)
        // Each column gets half of what is left after both horizontal list margins and the 12dp
        // gap are taken off. A pair's second cell uses that same 12dp as its left margin, so two
        // cells plus the gap fill the row.
        val width = (screenWidth() - 2 * ComponentConstants.LIST_MARGIN_HORIZONTAL - 12.dp2px()) / 2
        // A chunk index maps back to a list position as index * 2. With 5 props the chunks are
        // [0,1], [2,3] and [4], so the third chunk (index 2) binds position 4.
        split.forEachIndexed { index, p ->
            val vh = adapter.onCreateViewHolder(viewHolder.ll, 0)
            if (p.size == 1) {
                adapter.onBindViewHolder(vh, index * 2)
                viewHolder.ll.addView(
                        vh.itemView,
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            // A lone trailing item always gets a 12dp top margin, even when it is
                            // the only item (index 0).
                            topMargin = 12.dp()
                        }
                )
            } else {
                // Each pair gets its own horizontal row, created from the item's context.
                val ll = LinearLayout(viewHolder.itemView.context)
                ll.orientation = LinearLayout.HORIZONTAL

                adapter.onBindViewHolder(vh, index * 2)
                // Both cells use MATCH_PARENT height, so the wrap-content row stretches them to
                // the height of the taller one.
                ll.addView(vh.itemView,
                        LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
                )

                val vh2 = adapter.onCreateViewHolder(viewHolder.ll, 0)
                adapter.onBindViewHolder(vh2, index * 2 + 1)
                ll.addView(
                        vh2.itemView,
                        LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                            leftMargin = 12.dp()
                        }
                )

                viewHolder.ll.addView(
                        ll,
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            // Only the first row sits flush with the container top; later rows are
                            // spaced 12dp apart.
                            topMargin = if (index == 0) 0 else 12.dp()
                        }
                )
            }
        }
    }

    /**
     * Holds the item's title view and the container that receives the generated rows.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_item_param_info_muscle_title)
        val ll: LinearLayout = view.findViewById(R.id.ll_item_param_info_muscle)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ParamInfoMuscleAdapter(private val isSkeleton: Boolean, private val data: List<Prop>) : RecyclerView.Adapter<ParamInfoMuscleAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_param_info_muscle_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Reads data[position] with no bounds check, so callers must pass positions below
         * data.size, as the chunk loop does.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.tvTitle.text = data[position].title
            holder.tvContent.text = data[position].content
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTitle: TextView = view.findViewById(R.id.tv_param_info_muscle_title)
            val tvContent: TextView = view.findViewById(R.id.tv_param_info_muscle_content)
        }
    }
}
