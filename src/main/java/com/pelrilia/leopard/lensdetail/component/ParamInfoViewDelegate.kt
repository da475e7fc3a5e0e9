/*
 * Renders a ParamInfoItem as a stack of title/content rows inside one list cell.
 * onCreateViewHolder inflates the cell. onBindViewHolder empties the cell's LinearLayout, measures
 * every title at 15dp text size, then calls generateView once per Prop to inflate and append a
 * row. The widest measured title is stored in the longestTitleWidth field and applied to each
 * row's title view, so titles line up in one column. Because that field lives on the delegate
 * rather than the holder, its value carries over from one bind to the next.
 */
package com.pelrilia.leopard.lensdetail.component

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoItem
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ParamInfoViewDelegate :
    ItemViewDelegate<ParamInfoItem, ParamInfoViewDelegate.ViewHolder> {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        /**
         * Container that each bind empties and refills with one row per Prop.
         */
        val llRoot: LinearLayout = view.findViewById(R.id.ll_item_param_info)
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ParamInfoViewDelegate")
    private var widthPixels = screenWidth() - ComponentConstants.LIST_MARGIN_HORIZONTAL * 2
    /**
     * Starts at WRAP_CONTENT, a negative constant, so the first measured title always replaces it;
     * after that it only grows, since each bind compares against the value left by earlier binds.
     */
    private var longestTitleWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        val itemView =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.biz_item_param_info, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ParamInfoItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // Rows are appended rather than reused, so without this clear a rebound holder would still
        // show the previous item's rows.
        viewHolder.llRoot.removeAllViews()
        val paint = Paint()
        // This Paint only measures titles; in the loop below, adding 0.5 before toInt rounds to
        // the nearest pixel, so a width of 83.6 becomes 84.
        paint.textSize = 15.dp2px().toFloat()
        // Widest title decides the shared width of the title column
        data.list.forEach { prop ->
            longestTitleWidth = (paint.measureText(prop.title) + 0.5f).toInt().coerceAtLeast(longestTitleWidth)
        }
        // Passing the list size lets generateView find the last row; an empty list adds no rows
        // and leaves the container empty.
        data.list.forEachIndexed { index, prop ->
            generateView(viewHolder, prop, index, false, data.list.size)
        }
    }

    private fun generateView(
        holder: ViewHolder,
        data: Prop?,
        index: Int,
        isSkeleton: Boolean,
        length: Int,
    ) {
        // Inflated without a parent and attached explicitly by addView at the end of this method.
        val child = LayoutInflater.from(holder.itemView.context)
            .inflate(R.layout.biz_item_param_info_item_1, null, false)
        val tvTitle: TextView =
            child.findViewById(R.id.tv_item_param_info_item_1_title)
        val tvContent: TextView =
            child.findViewById(R.id.tv_item_param_info_item_1_content)
        // A null Prop gives both text views null text, so they show nothing.
        tvTitle.text = data?.title
        tvContent.text = data?.content
        val line =
            child.findViewById<View>(R.id.v_item_param_info_item_1_line)
        // No divider under the last row
        if (index == length - 1) {
            line.visibility = View.GONE
        }
        // The measuring pass in onBindViewHolder finishes before any row is built, so every row in
        // one bind gets the same title width.
        tvTitle.layoutParams.width = longestTitleWidth
        holder.llRoot.addView(child)
    }
}
