/*
 * Clips a view's outline to a rounded rectangle with a 16 dp corner radius, covering the view's
 * measured size.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class EditorPickOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = dp2px(16)
        // Uses the measured size, so before the first measure pass both sides are 0 and the
        // outline is empty.
        outline.setRoundRect(0, 0, view.measuredWidth, view.measuredHeight, radius.toFloat())
    }
}
