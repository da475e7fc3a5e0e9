/*
 * Receives image download events for one image view. On failure it puts the fallback drawable in
 * that view, unless the view's tag shows it now serves another image. Success and progress events
 * are ignored.
 */
package com.pelrilia.leopard.flashApp.search

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class ImageLoadCallback(
    private val delegate: PostCollectionItemViewDelegate,
    private val view: ImageView,
    private val tag: String,
    private val drawable: Drawable?,
) : APImageDownLoadCallback {

    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        // The error is logged before the tag check, so failures of stale loads are still recorded.
        delegate.logger.error("loadImage, onError", e)
        if (view.tag != tag) {
            delegate.logger.error("loadImage, onError, imageView.tag invalid")
            return
        }
        view.setImageDrawable(drawable)
    }

    override fun onSucc(resp: APImageDownloadRsp?) {

    }

    override fun onProcess(path: String?, percentage: Int) {
    }

}
