/*
 * Reacts to the expand/collapse animation of the ExpandableTextView passed in at construction. On
 * start it passes that view's mTv and mAnimAlphaStart to ExpandableTextView.applyAlphaAnimation.
 * On end it clears the view's animation, resets mAnimating and reports the new state to mListener.
 * Each callback first calls PatchProxy with its own id, and returns at once if the result is
 * supported.
 */
package com.pelrilia.leopard.lensdetail.view

import android.view.animation.Animation
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",Level = "product",Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",ExportJarName = "unknown")
public class ExpandableTextViewAnimationListener : Animation.AnimationListener {
    /**
     * The owning view; every callback reads or writes its fields, so this listener holds a strong
     * reference to it for as long as the animation keeps the listener.
     */
    private val `this`: com.pelrilia.leopard.lensdetail.view.ExpandableTextView

    public constructor(`this`: com.pelrilia.leopard.lensdetail.view.ExpandableTextView) : super() {
        this.`this` = `this`
    }

    override fun onAnimationStart(animation: Animation) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(animation, this, changeQuickRedirect, "3", Animation::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        com.pelrilia.leopard.lensdetail.view.ExpandableTextView.applyAlphaAnimation(`this`.mTv, `this`.mAnimAlphaStart)
    }

    override fun onAnimationEnd(animation: Animation) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(animation, this, changeQuickRedirect, "1", Animation::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // The animation is cleared and mAnimating is reset before the callback, so a listener that
        // inspects the view already sees the animation as finished.
        `this`.clearAnimation()
        `this`.mAnimating = false
        if ((`this`.mListener != null)) {
            // The flag passed is the inverse of mCollapsed: true when mCollapsed is false, false
            // when it is true.
            `this`.mListener?.onExpandStateChanged(`this`.mTv, !(`this`.mCollapsed))
        }
    }

    /**
     * Repeats need no work; only the PatchProxy hook runs here.
     */
    override fun onAnimationRepeat(animation: Animation) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(animation, this, changeQuickRedirect, "2", Animation::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
