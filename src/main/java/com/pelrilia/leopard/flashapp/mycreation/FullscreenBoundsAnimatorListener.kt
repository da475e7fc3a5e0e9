/*
 * Relays the end of the fullscreen bounds animation to the preview coordinator. A normal finish
 * runs the supplied onEnd lambda. A cancel clears the coordinator's transitioning flag itself and
 * then calls its end handler.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 预览全屏尺寸动画的监听器。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class FullscreenBoundsAnimatorListener(
    private val onEnd: () -> Unit,
    private val coordinator: FlashAppMyCreationPreviewCoordinator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancel does not run onEnd, so the flag is reset here directly.
        coordinator.isFullscreenTransitioning = false
        coordinator.onFullscreenAnimationEnd()
    }
}
