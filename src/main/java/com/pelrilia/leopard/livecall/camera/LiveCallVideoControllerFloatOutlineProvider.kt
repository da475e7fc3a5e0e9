/*
 * Clips the floating video view to a rounded rectangle covering its full width and height. The
 * corner radius is read from the controller's floatCornerRadiusPx each time the outline is
 * queried.
 */
package com.pelrilia.leopard.livecall.camera

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallVideoControllerFloatOutlineProvider(
    private val videoController: LiveCallVideoController
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), videoController.floatCornerRadiusPx.toFloat())
    }
}
