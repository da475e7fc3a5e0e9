/*
 * Draws a loaded bitmap into a list item's image view when the image loader calls display, with
 * the item's view holder rounding the corners. The tag and item view checks stop a stale load from
 * drawing into a row that now shows something else.
 */
package com.pelrilia.leopard.flashApp.search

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
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class ImageDisplayer(
    private val holder: PostCollectionItemViewDelegate.ViewHolder,
    private val delegate: PostCollectionItemViewDelegate,
    private val imageView: ImageView,
    private val tag: String,
    private val drawable: Drawable?,
    private val radius: Float,
) : APDefaultDisplayer() {
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        val rootView = holder.itemView
        if (rootView == null) {
            delegate.logger.error("loadImage, display, itemView is null")
            return
        }
        // A mismatch with the tag captured at construction means the view now belongs to a
        // different load, so nothing is drawn.
        if (imageView.tag != tag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }

        // A missing or recycled bitmap cannot be drawn, so the placeholder drawable is shown
        // instead; a null placeholder clears the view.
        if (bitmap == null || bitmap.isRecycled) {
            imageView.setImageDrawable(drawable)
            return
        }

        holder.displayRoundedBitmap(bitmap, radius, imageView)
    }
}
