/*
 * Declares a component service with a single getter whose Drawable result is non-null, so every
 * implementation must return a drawable.
 */
package com.pelrilia.leopard.chat.ui.component

import android.graphics.drawable.Drawable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface ImagePreviewMessenger: ComponentService {
    fun getImageDrawable(): Drawable
}
