/*
 * Captures two Views and an ImageView and, when invoked with a loaded value, casts it to Bitmap?
 * and passes it with the three views to ShareBottomComponent.onBitmapLoaded, returning its result.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda2(firstView: View?, secondView: View?, imageView: ImageView?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object::class.java, Object::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        // A null argument reaches onBitmapLoaded as null; the cast only throws for a non-null
        // value that is not a Bitmap.
        return ShareBottomComponent.onBitmapLoaded(firstView, secondView, imageView, p1 as Bitmap?)
    }

    @JvmField
    var firstView: View? = null

    @JvmField
    var secondView: View? = null

    @JvmField
    var imageView: ImageView? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        // All three constructor arguments go to the patch in one array, in declaration order.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(firstView, secondView, imageView)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.firstView = firstView
            this.secondView = secondView
            this.imageView = imageView
        }
    }
}
