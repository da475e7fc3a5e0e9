/*
 * Download callback for an image load that only logs progress and success. On error it puts the
 * placeholder back into the image view, but only if the view's tag still equals the tag captured
 * for this load. All logging goes through the delegate's logger.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 加载图片回调
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LoadImageCallback(val delegate: PublishAppCardItemViewDelegate,
                        val imageView: ImageView,
                        val tag: String,
                        val placeholder: Drawable) : APImageDownLoadCallback {

    override fun onProcess(path: String?, percentage: Int) {
        delegate.logger.debug("loadImage, onProcess, path=$path, percentage=$percentage")
    }

    override fun onSucc(resp: APImageDownloadRsp?) {
        delegate.logger.debug("loadImage, onSucc, resp=$resp")
    }

    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        delegate.logger.error("loadImage, onError, resp=$resp", e)
        // A different tag means the view has been bound to something else since this load began,
        // so the placeholder would overwrite what it now shows.
        if (imageView.tag != tag) {
            delegate.logger.error("loadImage, onError, imageView.tag invalid")
            return
        }
        imageView.setImageDrawable(placeholder)
    }
}
