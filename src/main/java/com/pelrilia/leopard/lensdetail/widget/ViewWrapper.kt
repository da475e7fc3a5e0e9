/*
 * Wraps a view so its layout-params height can be read and written through getHeight and
 * setHeight, with writes requesting a new layout so the change shows.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class ViewWrapper(private var view: View) {

    fun getHeight(): Int {
        return view.layoutParams.height
    }

    fun setHeight(height: Int) {
        view.layoutParams.height = height
        view.requestLayout()
    }

}
