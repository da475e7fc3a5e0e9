/*
 * Callback for a finished image load that stores the Drawable on the preview component, then
 * resizes the preview image view to fit the container.
 */
package com.pelrilia.leopard.creative.component

import android.graphics.drawable.Drawable

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "biz,token", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
internal class MultiImageDrawableLoaded(
    private val componentContext: MultiImagePreviewComponent
) : (Drawable) -> Unit {
    override fun invoke(it: Drawable) {
        componentContext.drawable = it
        // Height is passed first, then width, both read from flImgContainer at the moment the load
        // completes.
        componentContext.adjustImageViewSize(componentContext.flImgContainer.height, componentContext.flImgContainer.width)
    }

}
