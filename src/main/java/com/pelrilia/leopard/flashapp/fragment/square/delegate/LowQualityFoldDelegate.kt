/*
 * Renders the divider bar that separates low-quality content in the square list and routes its
 * clicks to a caller-supplied toggle. Each bind reapplies the text and line colors, turns the
 * arrow to match the item's expanded flag, and installs a debounced click listener built from this
 * delegate and the item. The static onFoldClick logs the current flag and runs onToggle; it does
 * not change expanded itself, so the owner of onToggle must update the item and rebind for the
 * arrow to turn.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.square.callbacks2.LowQualityFoldClickListener
import com.pelrilia.leopard.token.ColorToken

/**
 * 低质量内容折叠分隔条委托
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LowQualityFoldDelegate(
    private val onToggle: () -> Unit
) : ItemViewDelegate<LowQualityFoldItem, LowQualityFoldDelegate.ViewHolder> {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LowQualityFoldDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false so the adapter, not this call, attaches the view to the
        // parent.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_cmp_item_low_quality_fold, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: LowQualityFoldItem, position: Int, payloads: List<Any>?) {
        viewHolder.labelView.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())
        val lineColor = ContextCompat.getColor(viewHolder.itemView.context, R.color.color_line_light)
        viewHolder.leftLine.setBackgroundColor(lineColor)
        viewHolder.rightLine.setBackgroundColor(lineColor)
        // The arrow stays at 0° when collapsed and flips to 180° when expanded; e.g. expanded=true
        // gives 180.
        viewHolder.arrowView.rotation = if (data.expanded) 180f else 0f
        viewHolder.foldLayout.setOnClickListenerWithDebounce(LowQualityFoldClickListener(this, data))
    }

    /**
     * Static so code outside this class can reach the private logger and onToggle through a
     * delegate reference.
     */
    companion object {
        /** The fold bar's click (square/callbacks2 piece). */
        @JvmStatic
        fun onFoldClick(delegate: LowQualityFoldDelegate, data: LowQualityFoldItem, view: View) {
            delegate.logger.info("low quality fold clicked, expanded=${data.expanded}")
            delegate.onToggle()
        }
    }

    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val foldLayout: LinearLayout = itemView.findViewById(R.id.ll_low_quality_fold)
        val labelView: TextView = itemView.findViewById(R.id.tv_low_quality_fold_label)
        val arrowView: ImageView = itemView.findViewById(R.id.iv_low_quality_fold_arrow)
        val leftLine: View = itemView.findViewById(R.id.v_low_quality_fold_line_left)
        val rightLine: View = itemView.findViewById(R.id.v_low_quality_fold_line_right)
    }
}
