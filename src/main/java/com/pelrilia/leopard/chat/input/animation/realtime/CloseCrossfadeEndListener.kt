/*
 * Runs when the first step of the close chain, the crossfade, stops. On a normal end it hides both
 * host containers, makes bView fully opaque, and passes all the stored start and target geometry,
 * unchanged, to controller.startCloseStretchAfterCrossfade, which starts the stretch step. On
 * cancel it ends the whole chain here: it clears the animator reference, the animating flag and
 * bView's stretch, resets the controller and calls onComplete. Android calls onAnimationEnd after
 * onAnimationCancel, so the cancelled flag keeps a cancelled crossfade from going on to the
 * stretch.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView

/**
 * 关闭动画：第一步 crossfade 结束后的监听
 *
 * 继承 AnimatorListenerAdapter 并重写 [onAnimationEnd]：移除 closeCrossfadeAnimator、隐藏内容容器、
 * 显示 bView、调用 startCloseStretchAfterCrossfade(...)，不在内部直接调用 startClose。
 *
 * @see [onAnimationCancel] 取消时清除 closeCrossfadeAnimator 并清理 bView 拉伸状态、reset()，并回调 onComplete
 * @see [onAnimationEnd] 正常结束时移除 closeCrossfadeAnimator、显示 bView，并调用 startCloseStretchAfterCrossfade(...) 进入第二步
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CloseCrossfadeEndListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
    private val pillRect: RectF,
    private val targetPillRect: RectF,
    private val circleCx: Float,
    private val targetCircleCx: Float,
    private val circleCy: Float,
    private val targetCircleCy: Float,
    private val circleR: Float,
    private val targetCircleR: Float,
    private val enableSplitClose: Boolean,
    private val targetCallCx: Float,
    private val targetCallCy: Float,
    private val targetCallR: Float,
    private val onComplete: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    /**
     * This flag is never cleared, so after one cancel every later onAnimationEnd on this instance
     * returns at once.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        controller.logger.info("startClose: closeCrossfade onAnimationCancel")
        cancelled = true
        controller.closeCrossfadeAnimator = null
        controller.isAnimating = false
        bView.clearCloseStretch()
        controller.reset()
        // On a normal end onComplete is handed to the stretch step instead, so this is the only
        // place a cancelled crossfade reports completion.
        onComplete?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        controller.closeCrossfadeAnimator = null
        // Alpha 0 and INVISIBLE keep the containers laid out but unseen, so only bView shows
        // during the stretch.
        controller.host.rlContainer?.alpha = 0f
        controller.host.photoContainer?.alpha = 0f
        controller.host.rlContainer?.visibility = View.INVISIBLE
        controller.host.photoContainer?.visibility = View.INVISIBLE
        // bView goes to full alpha before the stretch starts, so the stretch is seen from its
        // first frame.
        bView.alpha = 1f
        controller.startCloseStretchAfterCrossfade(
            pillRect, targetPillRect,
            circleCx, targetCircleCx, circleCy, targetCircleCy, circleR, targetCircleR,
            enableSplitClose,
            bView,
            targetCallCx, targetCallCy, targetCallR,
            onComplete
        )
    }
}
