/*
 * Handles the result of uploading a graffiti layer image for one original image. A failed upload
 * is only logged through the component's logger. A successful upload logs the public URL and posts
 * an ImageUploadGraffitiRunnable carrying the panel, the original image URL and the response.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callback2.ImageUploadGraffitiRunnable
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class UploadGraffitiLayerCallback(private val component: InputPanelComponent, private val panel: ImageUploadPanelView, private val originImageUrl: String) :
    ImageUtils.ImageUploadCallback {
    /**
     * A failure leaves the panel untouched, and nothing is retried or posted.
     */
    override fun onUploadFailure(error: Exception?) {
        component.logger.error("uploadGraffitiLayerIfNeeded fail", error)
    }

    /**
     * Only the log line runs directly here; the panel work is deferred through UiHandler.post.
     */
    override fun onUploadSuccess(response: APImageUploadRsp) {
        component.logger.info("uploadGraffitiLayerIfNeeded success regionImageUrl=${response.getPublicUrl()}")
        // Record the uploaded layer URL on the panel from the UI thread
        UiHandler.post(ImageUploadGraffitiRunnable(panel, originImageUrl, response))
    }
}
