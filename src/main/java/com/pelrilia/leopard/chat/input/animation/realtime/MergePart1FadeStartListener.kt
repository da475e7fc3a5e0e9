/*
 * At the start of the first fade, this rebuilds the merge snapshot from the current views and
 * resets the bezier view's merge parameters. It then makes the four containers fully opaque so
 * that the fade begins from alpha 1.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView

/**
 * 动画开始：清空合并快照并从当前视图重建形状，重置贝塞尔合并参数，输入容器 Alpha 恢复为 1。
 * 供 [RealtimeTranslateAniController.createMergeAnimatorPart1Fade] 使用。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MergePart1FadeStartListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
    private val initialMiddleWidth: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // The snapshot is cleared before it is rebuilt from the views that are about to fade.
        controller.mergePrepareSnapshot = null
        controller.updateMergePrepareShapesFromViews(bView)
        // The pair 0 and initialMiddleWidth sets the starting merge shape; phase AB later replaces
        // the 0 with half the circle radius.
        bView.setMergeAnimParams(0f, initialMiddleWidth)
        /** 输入容器 Alpha 恢复为 1 */
        controller.inputViewArea?.alpha = 1f
        controller.flInputFrame?.alpha = 1f
        controller.liveCallContainer?.alpha = 1f
        controller.flAllVideoView?.alpha = 1f
    }
}
