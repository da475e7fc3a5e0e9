/*
 * Shows a downloaded cover bitmap in a row's coverImageView once the image loader hands it over,
 * unless the row has since been rebound to another tag. A missing or recycled bitmap gets the
 * default card drawable. Otherwise the holder's getCoverImage draws the bitmap with the stored
 * radius. The constructor and display first offer their call to PatchProxy through the static
 * quickRedirect and return early when it is handled.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CoverImageDisplayer(
    holder: FlashAppSearchFragment.SearchResultAdapter.VH, tag: String,
    radius: Float
) : APDefaultDisplayer() {
    private val holder: FlashAppSearchFragment.SearchResultAdapter.VH
    private val tag: String
    private val radius: Float

    init {
        val redirect = quickRedirect
        // A returned ConstructorCode supplies holder, tag and radius from its fields 0, 1 and 2 in
        // place of the arguments.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", holder, tag, radius) else null
        if (code != null) {
            this.holder = code.getFieldValue(0) as FlashAppSearchFragment.SearchResultAdapter.VH
            this.tag = code.getFieldValue(1) as String
            this.radius = code.getFieldValue(2) as Float
            code.afterSuper(this)
        } else {
            this.holder = holder
            this.tag = tag
            this.radius = radius
        }
    }

    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    bitmap,
                    sourcePath,
                    View::class.java,
                    Bitmap::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            return
        }

        // 如果被回收了，则不执行任何的回调
        if (holder.coverImageView.tag != this.tag) {
            return
        }
        // A recycled bitmap cannot be drawn, so it is treated the same as null.
        if (bitmap == null || bitmap.isRecycled) {
            val defaultDrawable: Drawable? = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.icon_flash_app_default_card
            )
            holder.coverImageView.setImageDrawable(defaultDrawable)
        } else {
            holder.getCoverImage(bitmap, radius, holder.coverImageView)
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
