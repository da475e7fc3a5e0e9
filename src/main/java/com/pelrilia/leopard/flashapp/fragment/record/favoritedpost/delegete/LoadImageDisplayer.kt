/*
 * Puts a downloaded bitmap into a card's ImageView with rounded corners. It checks first that the
 * holder still has an item view and then that the view's tag still equals the request tag. If
 * either check fails, it logs an error and shows nothing. A null or recycled bitmap falls back to
 * the placeholder; any other bitmap goes to holder.showBitmap with the given corner radius.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete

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
class LoadImageDisplayer(
    private val holder: FavoritedPostAppCardItemViewDelegate.ViewHolder,
    private val delegate: FavoritedPostAppCardItemViewDelegate,
    private val imageView: ImageView,
    private val tag: String,
    private val placeholder: Drawable?,
    private val cornerRadius: Float
) : APDefaultDisplayer() {
    /**
     * The view and sourcePath arguments are ignored; the ImageView captured at construction is
     * used instead.
     */
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        if(holder.itemView == null) {
            delegate.logger.error("loadImage, display, itemView is null")
            return
        }
        // The view may have been rebound to another image meanwhile
        if(imageView.tag != tag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }
        // A recycled bitmap cannot be drawn, so it is treated the same as a missing one.
        if(bitmap == null || bitmap.isRecycled) {
            imageView.setImageDrawable(placeholder)
        } else {
            holder.showBitmap(bitmap, cornerRadius, imageView)
        }
    }
}
