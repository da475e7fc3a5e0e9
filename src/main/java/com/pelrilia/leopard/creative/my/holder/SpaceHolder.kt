/*
 * Sizes a blank row in a RecyclerView list: the Space view is looked up once at construction, and
 * each bind writes the SpaceItem's height onto it.
 */
package com.pelrilia.leopard.creative.my.holder

import android.support.v4.widget.Space
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.item.SpaceItem

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class SpaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var space: Space

    init {
        space = itemView.findViewById(R.id.space)
    }

    fun bindItem(item: SpaceItem) {
        // Changing the params in place only takes effect after the requestLayout below. If
        // layoutParams is null, the height is skipped and only the relayout runs.
        space.layoutParams?.height = item.space
        space.requestLayout()
    }
}
