/*
 * Connects an Animator's end and cancel callbacks to the owning ShareImageActivityImpl's doFinish,
 * while the start and repeat callbacks do nothing.
 */
package com.pelrilia.leopard.bizext.share.image

import android.animation.Animator
import com.alipay.mobile.framework.MpaasClassInfo

// Finishes the activity once the exit animation ends or is cancelled.
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class FinishAnimatorListener(private val outer: ShareImageActivityImpl) : Animator.AnimatorListener {
    
    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        outer.doFinish()
    }
    /**
     * Android's Animator.cancel also delivers onAnimationEnd after this, so a cancelled animation
     * calls doFinish twice; doFinish must tolerate repeat calls.
     */
    override fun onAnimationCancel(animation: Animator) {
        outer.doFinish()
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
