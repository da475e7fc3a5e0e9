/*
 * Chains two uploads for a user image item: this callback receives the result of the graffiti
 * layer upload and, whether that upload succeeds or fails, then starts the upload of the content's
 * source image with the layout's own image callback. On success the returned public URL becomes
 * the item's region image URL. In both outcomes the item's local graffiti layer path is cleared.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class GraffitiTuyaLayerUploadCallback(
    private val layout: UploadUserImageViewLayout,
    private val data: UserImageItem,
    private val content: ImageContent,
) : ImageUtils.ImageUploadCallback {

    override fun onUploadSuccess(response: APImageUploadRsp) {
        val redirect = changeQuickRedirect
        // When changeQuickRedirect is set and PatchProxy reports the call supported, the handler
        // returns without running its own body.
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "2", APImageUploadRsp::class.java, Void.TYPE).isSupported) {
            return
        }
        layout.logger.info("graffiti tuya layer CDN ok publicUrl=${response.publicUrl}")
        data.regionImageUrl = response.publicUrl
        data.graffitiLayerLocalPath = null
        layout.uploadImage(layout.context, content.imageSourcePath, layout.imageUploadCallback)
    }

    override fun onUploadFailure(error: Exception?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(error, this, redirect, "1", Exception::class.java, Void.TYPE).isSupported) {
            return
        }
        if (error != null) {
            layout.logger.error("graffiti tuya layer upload fail", error)
        } else {
            layout.logger.info("graffiti tuya layer upload fail, error=null")
        }
        // On failure regionImageUrl is left unchanged, and the source image upload still goes
        // ahead.
        data.graffitiLayerLocalPath = null
        layout.uploadImage(layout.context, content.imageSourcePath, layout.imageUploadCallback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
