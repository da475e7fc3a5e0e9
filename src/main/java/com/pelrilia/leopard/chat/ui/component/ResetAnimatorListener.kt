/*
 * Keeps the outer component's isAnimatorShow flag in step with an animation. The flag is set when
 * the animation starts or is cancelled, and cleared when it ends.
 */
package com.pelrilia.leopard.chat.ui.component

import android.animation.Animator

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ResetAnimatorListener : Animator.AnimatorListener {

    private val outer: PreviewBottomComponent

    constructor(outer: PreviewBottomComponent) {
        this.outer = outer
    }

    override fun onAnimationCancel(animation: Animator) {
        outer.isAnimatorShow = true
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * This is the only callback that clears the flag. On the platform Animator, a cancel is also
     * followed by onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        outer.isAnimatorShow = false
    }

    override fun onAnimationStart(animation: Animator) {
        outer.isAnimatorShow = true
    }
}
