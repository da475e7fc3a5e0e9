/*
 * Does the final cleanup for the second step of the close chain, the stretch. Both cancel and end
 * clear the animating flag and stretchAnimator, clear bView's stretch, hide bView with alpha 0 and
 * GONE, reset the controller and call onComplete. Only the normal end also clears
 * currentAnimatorSet and splitAnimatorSet.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView

/**
 * 关闭动画：第二步 startCloseStretchAfterCrossfade 结束后的监听
 *
 * 拉伸动画完成后的清理。
 *
 * @see [onAnimationCancel] 取消时重置状态并清理 bView，并回调 onComplete
 * @see [onAnimationEnd] 正常结束时重置状态、隐藏 bView，并回调 onComplete（关闭链整体结束）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CloseStretchEndListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
    private val onComplete: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    /**
     * This flag is set on cancel and cleared by the onAnimationEnd that follows, so a cancel runs
     * the cleanup and onComplete once, and the listener can handle a later run.
     */
    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        controller.logger.info("startClose: onAnimationCancel")
        canceled = true
        controller.isAnimating = false
        controller.stretchAnimator = null
        bView.clearCloseStretch()
        bView.alpha = 0f
        bView.visibility = View.GONE
        controller.reset()
        onComplete?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android follows a cancel with onAnimationEnd; returning here avoids a second reset and a
        // second onComplete.
        if (canceled) {
            canceled = false
            return
        }
        controller.isAnimating = false
        controller.currentAnimatorSet = null
        controller.splitAnimatorSet = null
        controller.stretchAnimator = null
        bView.clearCloseStretch()
        bView.alpha = 0f
        bView.visibility = View.GONE
        controller.reset()
        onComplete?.invoke()
    }
}
