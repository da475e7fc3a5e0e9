/*
 * Animation update listener holding two text views and two image views. Each update passes the
 * four views and the ValueAnimator to LensDetailTextFragment.fadeToTranslationTabLambda. The
 * changeQuickRedirect hook is asked first in the constructor and in onAnimationUpdate, and a
 * supported update returns without calling the fragment.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda13(firstTextView: TextView, secondTextView: TextView, firstImageView: ImageView, secondImageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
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
            // The patch receives the views in the same order as the constructor parameters and the
            // forwarded arguments.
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

        // The nullable animator is passed through unchanged. After a patched construction, the
        // four view fields here are null.
        LensDetailTextFragment.fadeToTranslationTabLambda(this.firstTextView, this.secondTextView, this.firstImageView, this.secondImageView, animation)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
