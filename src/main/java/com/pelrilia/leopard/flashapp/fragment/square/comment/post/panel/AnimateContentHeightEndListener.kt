/*
 * Listens to the panel's content-height animation: when it ends, the panel moves to the target
 * state, and on both end and cancel the panel's heightAnimator reference is cleared.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
internal class AnimateContentHeightEndListener(
    private val panel: FeedPostDetailPanelComponent,
    private val state: FeedPostDetailPanelState
) : AnimatorListenerAdapter() {

    /**
     * Cancel does not apply the state here; Animator.cancel also calls onAnimationEnd afterwards,
     * which applies it.
     */
    override fun onAnimationCancel(animation: Animator) {
        panel.heightAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        panel.applyState(state)
        panel.heightAnimator = null
    }
}
