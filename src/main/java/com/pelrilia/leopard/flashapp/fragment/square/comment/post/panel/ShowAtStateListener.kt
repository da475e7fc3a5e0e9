/*
 * Moves the panel to its target state when the show animation ends; since Animator.cancel also
 * calls onAnimationEnd, a cancelled show still applies the state.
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
internal class ShowAtStateListener(
    private val panel: FeedPostDetailPanelComponent,
    private val state: FeedPostDetailPanelState
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        panel.applyState(state)
    }
}
