/*
 * Extends GridLayoutManager so that scrolling on both axes can be switched on or off at runtime
 * through one flag.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.content.Context
import android.support.v7.widget.GridLayoutManager

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ControlGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(
    context, spanCount
) {
    /**
     * Both canScroll overrides read this flag, so while it is false the RecyclerView ignores drags
     * and flings on either axis.
     */
    var isScrollEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled
    }

}
