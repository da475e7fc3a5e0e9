/*
 * Declares a component service for finishing, downloading and quoting images, saving and
 * completing graffiti, and navigating by type. Only onInputThumbDeleteImage has a body, an empty
 * default that implementers may skip; every other method must be implemented.
 */
package com.pelrilia.leopard.chat.ui

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface PreviewMessenger : ComponentService {
    fun doFinish()
    fun finishImmediately()
    /**
     * fileId defaults to null, so callers may pass only the context, the watermark flag and
     * creativeId.
     */
    fun downloadImage(context: Context, needWatermark: Boolean, creativeId: String, fileId: String? = null)
    fun quoteImage(refChatContent: String, fileId: String)
    fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout)
    fun saveCurrentGraffitiToGallery(context: Context)
    fun onGraffitiDone()
    fun navigateToCreative(type: String)
    fun onInputThumbDeleteImage() {}
}
