/*
 * Image download callback bound to one ImageView and the tag that was captured when the request
 * was made. On failure it logs through the delegate's logger. It restores the placeholder only if
 * the view still carries that tag.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadImageCallback(
    private val delegate: FavoritedPostAppCardItemViewDelegate,
    private val imageView: ImageView,
    private val tag: String,
    private val placeholder: Drawable?
) : APImageDownLoadCallback {
    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        delegate.logger.error("loadImage, onError, resp=$resp", e)
        // A recycled view may now be showing a different image, and writing the placeholder would
        // overwrite it.
        if(imageView.tag != tag) {
            return
        }
        // A null placeholder clears the image.
        imageView.setImageDrawable(placeholder)
    }

    /**
     * This class does nothing on progress or on success.
     */
    override fun onProcess(path: String?, percentage: Int) {
    }

    override fun onSucc(resp: APImageDownloadRsp?) {
    }
}
