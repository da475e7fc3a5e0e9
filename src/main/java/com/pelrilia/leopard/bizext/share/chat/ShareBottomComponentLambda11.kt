/*
 * Feeds every frame of a ValueAnimator, along with the Drawable captured at construction, to
 * ShareBottomComponent.onDrawableAnimate.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda11(drawable: Drawable?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val redirect = patchRedirect
        if (redirect != null) {
            // A supported patch consumes the frame; since the listener returns nothing, the patch
            // result is ignored and onDrawableAnimate is skipped for that update.
            val proxyResult = PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator::class.java, Void.TYPE)
            if (proxyResult.isSupported) {
                return
            }
        }
        ShareBottomComponent.onDrawableAnimate(drawable, animator)
    }

    /**
     * Holds the constructor argument; stays null if a patch handled construction.
     */
    @JvmField
    var drawable: Drawable? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(drawable)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.drawable = drawable
        }
    }
}
