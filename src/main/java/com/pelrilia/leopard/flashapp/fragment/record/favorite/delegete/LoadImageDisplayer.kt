/*
 * Draws a downloaded bitmap into a favorite app card's image view. It stops when the holder has no
 * item view or the view's tag no longer matches the expected tag. A null or recycled bitmap gets
 * the placeholder. Otherwise the bitmap and corner radius go to the holder's showBitmap.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadImageDisplayer constructor(
    private val delegate: FavoriteAppCardItemViewDelegate,
    private val holder: FavoriteAppCardItemViewDelegate.ViewHolder,
    private val imageView: ImageView,
    private val expectedTag: String,
    private val placeholder: Drawable,
    private val cornerRadius: Float
) : APDefaultDisplayer() {
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        delegate.logger.debug("loadImage, display, sourcePath=${sourcePath}, bitmap=${bitmap}, view=$view")
        val cardView = holder.itemView
        if (cardView == null) {
            delegate.logger.error("loadImage, display, itemView is null")
            return
        }
        // The view may have been recycled for another image while loading
        if (imageView.tag != expectedTag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }
        // A recycled bitmap can no longer be drawn, so it is handled the same way as a missing
        // one.
        if (bitmap == null || bitmap.isRecycled) {
            imageView.setImageDrawable(placeholder)
            return
        }
        holder.showBitmap(bitmap, cornerRadius, imageView)

    }
}
