/*
 * Implements ValueAnimator.AnimatorUpdateListener for a single View. It forwards each update's
 * ValueAnimator, together with that View, to ShareImageViewPagerComponent.onAnimationUpdate.
 * Unlike the other classes here, it holds no component, only the View.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.animation.ValueAnimator
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: ValueAnimator.AnimatorUpdateListener bound to a View.
class ShareImageViewPagerComponentLambda7(view: View)
    : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var view: View

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(view)) else null
        // A patched constructor replaces the field assignment.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.view = view
        }
    }

    override fun onAnimationUpdate(it: ValueAnimator): Unit {
        val redirect = changeQuickRedirect
        // The patch receives the animator typed as ValueAnimator with a Void return. A supported
        // result means the update is not forwarded.
        if (redirect != null
            && PatchProxy.proxy(it, this, redirect, "1", ValueAnimator::class.java, Void.TYPE).isSupported) {
            return
        }
        return ShareImageViewPagerComponent.onAnimationUpdate(view, it)
    }
}
