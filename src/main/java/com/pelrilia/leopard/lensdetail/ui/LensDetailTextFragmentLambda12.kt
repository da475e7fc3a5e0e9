/*
 * Animation update listener holding two text views and two image views. On each update call it
 * passes all four, plus the ValueAnimator, to LensDetailTextFragment.fadeToSourceTabLambda. The
 * changeQuickRedirect hook is consulted in the constructor and on each update, and a supported
 * update skips the fragment call for that update only.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda12(firstTextView: TextView, secondTextView: TextView, firstImageView: ImageView, secondImageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    var firstTextView: TextView? = null
    @JvmField
    var secondTextView: TextView? = null
    @JvmField
    var firstImageView: ImageView? = null
    @JvmField
    var secondImageView: ImageView? = null

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // All four views go to the patch in constructor order, which is also the order in
            // which the fields are later forwarded.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(firstTextView, secondTextView, firstImageView, secondImageView))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            this.firstTextView = firstTextView
            this.secondTextView = secondTextView
            this.firstImageView = firstImageView
            this.secondImageView = secondImageView
        }
    }

    public override fun onAnimationUpdate(animation: ValueAnimator?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator::class.java, Void.TYPE).isSupported) {
            return
        }

        // The nullable animator is forwarded as is. If a patch handled construction, all four view
        // fields are still null at this point.
        LensDetailTextFragment.fadeToSourceTabLambda(this.firstTextView, this.secondTextView, this.firstImageView, this.secondImageView, animation)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
