/*
 * Shows a list item's reference sources as a stack that can fold and unfold. Binding builds one
 * row per reference through the nested adapter and measures each row at a fixed width. It then
 * stacks the rows in a LinearLayout, first capped at the height of three rows. The expand row
 * switches the container between that height and the full height, animating both the height and
 * the arrow. Tapping a row routes to the "web" path with that reference's url.
 */
package com.pelrilia.leopard.lensdetail.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.listitem.ReferenceSourceItem
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.lensdetail.widget.ViewWrapper
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ReferenceSourceViewDelegate :
    ItemViewDelegate<ReferenceSourceItem, ReferenceSourceViewDelegate.ViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_reference_source, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: ReferenceSourceItem, i: Int, payloads: List<Any>?) {
        // Recycled holders still carry the previous item's rows, so without this clear every bind
        // would add more rows.
        viewHolder.llReferenceSource.removeAllViews()
        // 适配器
        val reference = ReferenceSourceAdapter(data.list)
        // 折叠高度与展开高度
        var height = 0
        var allHeight = 0
        // Rows are measured before they are attached, so measuredHeight is ready for the height
        // sums below; the width matches the screen minus both side margins.
        val width =
            View.MeasureSpec.makeMeasureSpec(screenWidth() - ComponentConstants.LIST_MARGIN_HORIZONTAL * 2, View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets each row report its natural wrapped height.
        val hei = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val margin = 6.dp2px()
        data.list.forEachIndexed { position, item ->
            // 根据Adapter逐个绑定ViewHolder
            val itemViewHolder = reference.onCreateViewHolder(viewHolder.llReferenceSource, 0)
            reference.onBindViewHolder(itemViewHolder, position)
            // 测量View
            itemViewHolder.itemView.measure(width, hei)
            // 添加至容器
            viewHolder.llReferenceSource.addView(itemViewHolder.itemView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = if (position == 0) 0 else margin
            })
            // Each row adds its height plus one margin. For example, five rows of 40px with a 12px
            // margin give allHeight 260 and a folded height of 156.
            allHeight += itemViewHolder.itemView.measuredHeight + margin
            // Only positions 0, 1 and 2 count toward the folded height, so the first three rows
            // stay visible.
            if (position < 3) {
                height += itemViewHolder.itemView.measuredHeight + margin
            }
        }
        // 设置LinearLayout初始高度
        viewHolder.llReferenceSource.layoutParams.height = height
        // A recycled holder may have been left unfolded, so the label and the arrow go back to the
        // folded state to match the folded height set above.
        viewHolder.tvExpand.text = "展开"
        viewHolder.ivExpand.rotation = 0F
        // 设置展开按钮可见性
        viewHolder.llExpand.visibility = if (data.list.size > 3) View.VISIBLE else View.GONE
        // 添加展开收起事件
        viewHolder.llExpand.setOnClickListener {
            val temp: String
            // The state is read from the container's current height, compared with the folded
            // height captured for this bind. Any other value counts as unfolded.
            val expanded = viewHolder.llReferenceSource.layoutParams.height != height
            val startHeight: Int
            // When unfolded, the container animates from allHeight down to the folded height and
            // the label returns to "展开". Otherwise it grows to allHeight and shows "收起".
            val targetHeight = if (expanded) {
                temp = "展开"
                startHeight = allHeight
                height
            } else {
                temp = "收起"
                startHeight = height
                allHeight
            }
            viewHolder.tvExpand.text = temp
            // 高度变化动画
            val animator1 = ObjectAnimator.ofInt(ViewWrapper(viewHolder.llReferenceSource), "height",
                startHeight, targetHeight)
            // View旋转动画
            val animator2 = ObjectAnimator.ofFloat(viewHolder.ivExpand, View.ROTATION, if (expanded) 180F else 0F,
                if (expanded) 0F else 180F)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            // Both animations share one 500 ms duration because they play together.
            animatorSet.duration = 500
            animatorSet.start()
        }
    }

    /**
     * Looks up the toggle row, its label, its arrow and the row container once per inflated view.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val llExpand: View = view.findViewById(R.id.ll_reference_source_expand)
        val tvExpand: TextView = view.findViewById(R.id.tv_reference_source_expand)
        val ivExpand: ImageView = view.findViewById(R.id.iv_reference_source_expand)
        val llReferenceSource: LinearLayout = view.findViewById(R.id.ll_reference_source)
    }

    /**
     * 参考来源Adapter，标题前以空白字符为序号占位。
     */
    class ReferenceSourceAdapter(private val data: List<BizContentReference>) :
        RecyclerView.Adapter<ReferenceSourceAdapter.ItemViewHolder>() {

        // 空白字符
        private val space: String

        /**
         * The range 0..7 is inclusive, so each title gets eight leading spaces.
         */
        init {
            val builder = StringBuilder()
            for (i in 0..7) {
                builder.append(" ")
            }
            space = builder.toString()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.title.text = space + data[position].title
            // Shown numbers start at 1 for position 0.
            holder.number.text = (position + 1).toString()
            // 设置点击事件
            holder.itemView.singleClick {
                (ServiceLoader.findGlobalService(Router::class) as Router).from(this)
                    .path("web")
                    .params {
                        it["url"] = data[position].url
                    }
                    .navigation()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_reference_source_item, parent, false))
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_reference_source_title)
            val number: TextView = view.findViewById(R.id.tv_reference_source_number)
        }
    }

}
