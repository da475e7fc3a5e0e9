/*
 * Declares a component service for cancelling an image selection, deleting the current image from
 * the input thumbnails, reading the selected drawable and the current layout, and clearing
 * graffiti drafts.
 */
package com.pelrilia.leopard.chat.ui.component

import android.graphics.drawable.Drawable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface MultiImagePreviewMessenger: ComponentService {
    fun onCancelSelectionImage()
    fun onInputThumbDeleteCurrentImage()
    /**
     * The result is nullable, as with getCurrentPreviewImageLayout, so callers must handle null.
     * The selectedImageDrawable extension below returns this value unchanged.
     */
    fun getSelectedImageDrawable(): Drawable?
    fun getCurrentPreviewImageLayout(): PreviewImageLayout?
    fun clearAllGraffitiDrafts()
}

// Property forms of the getters (callers read them as properties).
val MultiImagePreviewMessenger.selectedImageDrawable: Drawable? get() = getSelectedImageDrawable()
