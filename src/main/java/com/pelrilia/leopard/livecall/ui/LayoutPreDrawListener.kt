/*
 * Slides a LinearLayout up into view from one full height below its place. This happens on the
 * first pre-draw, when its measured height is known.
 */
package com.pelrilia.leopard.livecall.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class LayoutPreDrawListener(private val layout: LinearLayout) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so the slide runs only once even though later
        // pre-draw passes occur.
        layout.viewTreeObserver.removeOnPreDrawListener(this)
        layout.translationY = layout.height.toFloat()
        layout.visibility = View.VISIBLE
        layout.animate().translationY(0f).setDuration(300L).start()
        return true
    }
}
