/*
 * Renders a list item as a vertical stack of title and content rows, one per Prop in the item's
 * list. onBindViewHolder logs the item as JSON, empties the root LinearLayout and calls
 * generateView for each Prop with its index and a 12dp spacing. generateView inflates a row,
 * appends it to the root and fills its two text views, so rows keep list order.
 */
package com.pelrilia.leopard.lensdetail.component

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
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoConciseItem
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class ParamInfoConciseViewDelegate : ItemViewDelegate<ParamInfoConciseItem, ParamInfoConciseViewDelegate.ViewHolder> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ParamInfoConciseViewDelegate")

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val llConciseRoot: LinearLayout = view.findViewById(R.id.ll_item_param_info_concise)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ParamInfoConciseItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder:"+ JSON.toJSONString(data))
        // Clearing first keeps a reused holder from showing rows left over from the item it was
        // bound to before.
        viewHolder.llConciseRoot.removeAllViews()
        val topMargin = 12.dp2px()
        data.list.forEachIndexed { index, prop ->
            generateView(viewHolder, prop, index, false, topMargin)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_item_param_info_concise, viewGroup, false)
        return ViewHolder(v)
    }

    fun generateView(viewHolder: ViewHolder, item: Prop?, index: Int, isSkeleton: Boolean, topMargin: Int) {
        val itemView = LayoutInflater.from(viewHolder.itemView.context)
            .inflate(R.layout.biz_item_param_info_concise_item, null, false)
        logger.info("onBindViewHolder, index: $index, isSkeleton:$isSkeleton item: ${item?.title}, ${item?.content}")
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Only rows after the first get the margin: with three props, rows 1 and 2 get 12dp and
        // row 0 gets none.
        if (index !=0) {
            layoutParams.topMargin = topMargin
        }
        viewHolder.llConciseRoot.addView(itemView, layoutParams)

        val titleTextView = itemView.findViewById<TextView>(R.id.tv_param_info_concise_item_title)
        val contentTextView = itemView.findViewById<TextView>(R.id.tv_param_info_concise_item_content)
        // A null item leaves both texts null, which TextView shows as empty, so the row still
        // takes space.
        titleTextView.text = item?.title
        contentTextView.text = item?.content
    }
}
