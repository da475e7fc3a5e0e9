/*
 * Forwards each ValueAnimator update, with two Views captured at construction, to
 * ShareBottomComponent.onAnimatorUpdate; patchRedirect lets a patch take over either step.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.animation.ValueAnimator
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda17(firstView: View?, secondView: View?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator::class.java, Void.TYPE)
            if (proxyResult.isSupported) {
                return
            }
        }
        // The views are passed in the order given to the constructor; swapping the constructor
        // arguments swaps their roles in onAnimatorUpdate.
        ShareBottomComponent.onAnimatorUpdate(firstView, secondView, animator)
    }

    @JvmField
    var firstView: View? = null

    @JvmField
    var secondView: View? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A patch handling construction skips both assignments below, so firstView and secondView keep
     * their null defaults unless the patch sets them.
     */
    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(firstView, secondView)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.firstView = firstView
            this.secondView = secondView
        }
    }
}
