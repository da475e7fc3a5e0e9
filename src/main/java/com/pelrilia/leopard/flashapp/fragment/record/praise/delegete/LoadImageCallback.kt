/*
 * Handles the download callbacks for one image request on an ImageView. Progress and success are
 * only logged. An error is logged, and then the placeholder drawable is shown, but only if the
 * view still carries the tag captured for this request. The tag check keeps a view that has since
 * been re-tagged from getting this request's placeholder.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.delegete

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * tag is the value the ImageView held when this request was made; placeholder may be null.
 */
class LoadImageCallback(private val delegate: PraiseAppCardItemViewDelegate,
                        private val imageView: ImageView,
                        private val tag: String?,
                        private val placeholder: Drawable?) : APImageDownLoadCallback {

    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        delegate.logger.error("loadImage, onError, resp=$resp", e)

        // Compared with equals, so a null tag matches only a view whose tag is also null.
        if (imageView.tag != tag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }

        imageView.setImageDrawable(placeholder)
    }

    override fun onProcess(path: String?, percentage: Int) {
        delegate.logger.debug("loadImage, onProcess, path=$path, percentage=$percentage")
    }

    /**
     * Only logs; the ImageView is not changed here.
     */
    override fun onSucc(resp: APImageDownloadRsp?) {
        delegate.logger.debug("loadImage, onSucc, resp=$resp")
    }
}
