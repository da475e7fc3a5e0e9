/*
 * Puts a downloaded bitmap into the captured ImageView for a PraiseAppCardItemViewDelegate row.
 * The view argument passed to display is only logged. The update is dropped if the holder's
 * itemView is null or the view's tag no longer equals the request's tag. A missing or recycled
 * bitmap falls back to the placeholder. Otherwise the holder's showBitmap draws it, using the
 * radius.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class LoadImageDisplayer(private val delegate: PraiseAppCardItemViewDelegate,
                         private val holder: PraiseAppCardItemViewDelegate.ViewHolder,
                         private val imageView: ImageView,
                         private val tag: String?,
                         private val placeholder: Drawable?,
                         private val radius: Float) : APDefaultDisplayer() {
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        delegate.logger.debug("loadImage, display, sourcePath=$sourcePath, bitmap=$bitmap, view=$view")

        val targetView = holder.itemView
        if (null == targetView) {
            delegate.logger.error("loadImage, display, itemView is null")
            return
        }

        // Any stale result is dropped, so the view keeps whatever the newer request set.
        if (imageView.tag != tag) {
            delegate.logger.error("loadImage, display, imageView.tag invalid")
            return
        }

        // A recycled bitmap can't be drawn, so it is handled like a missing one.
        if (null == bitmap || bitmap.isRecycled) {
            imageView.setImageDrawable(placeholder)
        } else {
            holder.showBitmap(bitmap, radius, imageView)
        }
    }
}
