/*
 * Hands both views to the panel's hide-end handling only when the hide animation finishes
 * normally.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
internal class StartHideAnimationListener(
    private val panel: FeedPostDetailPanelComponent,
    private val view: View,
    private val secondView: View
) : AnimatorListenerAdapter() {
    /**
     * Needed because Animator.cancel also calls onAnimationEnd; the flag is never cleared, so
     * after a cancel this listener ignores every later end.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) {
            return
        }
        panel.onHideAnimationEnd(view, secondView)
    }
}
