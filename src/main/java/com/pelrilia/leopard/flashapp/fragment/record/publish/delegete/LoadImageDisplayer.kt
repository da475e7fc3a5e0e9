/*
 * Displayer that takes the downloaded bitmap and hands it to the view holder, which draws it into
 * the captured image view with the given corner radius. A missing or recycled bitmap shows the
 * placeholder instead. It drops the result if the holder has no item view or the image view's tag
 * no longer matches this load's tag.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 图片载入显示器
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LoadImageDisplayer(
    val delegate: PublishAppCardItemViewDelegate,
    val holder: PublishAppCardItemViewDelegate.ViewHolder,
    val imageView: ImageView,
    val tag: String,
    val placeholder: Drawable,
    val cornerRadius: Float) :
    APDefaultDisplayer() {
    /**
     * The view argument is only logged; all drawing targets the captured imageView.
     */
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        delegate.logger.debug("loadImage, display, sourcePath=$sourcePath, bitmap=$bitmap, view=$view")
        if (holder.itemView == null) {
            delegate.logger.error("loadImage, display, itemView is null")
            return
        }
        if (imageView.tag != tag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }
        // A recycled bitmap cannot be drawn, so it is treated the same as a null one.
        if (bitmap == null || bitmap.isRecycled) {
            imageView.setImageDrawable(placeholder)
        } else {
            holder.displayBitmap(bitmap, cornerRadius, imageView)
        }
    }
}
