/*
 * Receives the download events of one image request for a favorite app card and logs each of them
 * through the card delegate's logger. On error it restores the placeholder only if the view still
 * carries the tag captured at request time.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete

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
class LoadImageCallback constructor(
    private val delegate: FavoriteAppCardItemViewDelegate,
    private val imageView: ImageView,
    private val expectedTag: String,
    private val placeholder: Drawable
) : APImageDownLoadCallback {
    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        delegate.logger.error("loadImage, onError, resp=$resp", e)
        // A different tag means the view was rebound to another item, so the view is left
        // untouched.
        if (imageView.tag != expectedTag) {
            delegate.logger.error("loadImage, onError, imageView.tag invalid")
            return
        }
        // 加载失败，兜底使用占位图片
        imageView.setImageDrawable(placeholder)

    }

    override fun onProcess(path: String?, percentage: Int) {
        delegate.logger.debug("loadImage, onProcess, path=$path, percentage=$percentage")
    }

    /**
     * Success only logs, and the image view is not changed here.
     */
    override fun onSucc(resp: APImageDownloadRsp?) {
        delegate.logger.debug("loadImage, onSucc, resp=$resp")

    }
}
