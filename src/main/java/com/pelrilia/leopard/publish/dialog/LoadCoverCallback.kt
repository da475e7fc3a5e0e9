/*
 * Reacts to a cover image download by logging through the owning dialog's logger and redrawing the
 * cover view; on failure it shows the flash app placeholder image instead. Both lateinit fields
 * must be assigned before any callback arrives.
 */
package com.pelrilia.leopard.publish.dialog

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoadCoverCallback: APImageDownLoadCallback {
    lateinit var ownerDialog: FlashSettingsDialog
    lateinit var coverImage: TopCropCornerImageView

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(uri: String?, progress: Int) {

    }

    override fun onSucc(rsp: APImageDownloadRsp?) {
        ownerDialog.logger?.info("loadCover: loadImage success")
        coverImage.postInvalidate()
    }

    override fun onError(rsp: APImageDownloadRsp?, exception: Exception?) {
        ownerDialog.logger?.error("loadCover: loadImage error: ${exception?.message}")
        // post and postInvalidate queue the work on the view's UI thread, so these calls work from
        // whichever thread delivers the callback.
        coverImage.post { coverImage.setImageResource(FlashAppInfoHelper.getFlashAppCoverImageHolderResId()) }
        coverImage.postInvalidate()
    }
}
