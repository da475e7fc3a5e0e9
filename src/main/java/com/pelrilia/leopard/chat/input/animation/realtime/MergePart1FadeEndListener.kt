/*
 * When the first merge fade ends, this hides the controller's input and call containers and sets
 * their alpha to 0. It then makes the bezier view fully opaque so that the view alone carries the
 * next stage. Each container is nullable and is skipped when absent.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView

/**
 * Part1 透明度动画结束：隐藏容器并将其 alpha 置 0、将 TripleSphereBezierView 设为 alpha=1 准备 Part2。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MergePart1FadeEndListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE, unlike GONE, keeps each container's layout space, so hiding them leaves the
        // surrounding layout unchanged.
        controller.inputViewArea?.visibility = View.INVISIBLE
        controller.flInputFrame?.visibility = View.INVISIBLE
        controller.liveCallContainer?.visibility = View.INVISIBLE
        controller.flAllVideoView?.visibility = View.INVISIBLE
        // Alpha is also zeroed, so a later return to VISIBLE stays transparent until alpha is
        // restored to 1, as the start listener does.
        controller.inputViewArea?.alpha = 0f
        controller.flInputFrame?.alpha = 0f
        controller.liveCallContainer?.alpha = 0f
        controller.flAllVideoView?.alpha = 0f
        /** 显示贝塞尔视图，alpha=1 */
        bView.alpha = 1f
    }
}
