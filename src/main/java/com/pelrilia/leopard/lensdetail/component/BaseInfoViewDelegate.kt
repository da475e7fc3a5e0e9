/*
 * Renders a list item showing a variable number of title/content rows stacked inside one linear
 * container. onCreateViewHolder inflates the item layout once, and the holder caches the
 * container. Each bind clears that container and inflates a fresh row view for every entry in the
 * item's list, so rows never pile up across rebinds. The divider under the final row is hidden so
 * the stack ends without a trailing line.
 */
package com.pelrilia.leopard.lensdetail.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.lensdetail.listitem.BaseInfoItem

/**
 * 基本属性
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class BaseInfoViewDelegate : ItemViewDelegate<BaseInfoItem, BaseInfoViewDelegate.ViewHolder> {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        /**
         * The container is looked up once per holder and reused on every bind that the recycled
         * holder receives.
         */
        var llBaseInfo: LinearLayout = view.findViewById(R.id.ll_base_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.biz_item_base_info,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: BaseInfoItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // Holders are recycled, so this must run before the loop; otherwise a rebind would append
        // the new item's rows after the previous item's rows.
        viewHolder.llBaseInfo.removeAllViews()
        val props = data.list
        val size = props.size
        for (i in props.indices) {
            // The row is inflated with no parent, so its root XML layout attributes are dropped,
            // and addView applies the container's default layout params.
            val view = LayoutInflater.from(viewHolder.itemView.context).inflate(
                R.layout.biz_item_base_info_item,
                null,
                false
            )
            val tvTitle = view.findViewById<TextView>(R.id.tv_item_base_info_title)
            val tvContent = view.findViewById<TextView>(R.id.tv_item_base_info_content)
            tvTitle.text = props[i].title
            tvContent.text = props[i].content
            val vBottomLine = view.findViewById<View>(R.id.v_item_base_info_line)
            // With three properties only index 2 hides its divider. Each row is freshly inflated,
            // so earlier rows never need their divider reset to visible. An empty list skips the
            // loop and leaves the container empty.
            if (i == size - 1) {
                vBottomLine.visibility = View.GONE
            }
            viewHolder.llBaseInfo.addView(view)
        }
    }
}
