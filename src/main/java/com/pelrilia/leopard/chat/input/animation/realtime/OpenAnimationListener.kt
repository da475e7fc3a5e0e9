/*
 * Finishes the open animation started by controller.startOpen. On end it first cancels the
 * property animations on rlContainer, photoContainer and bView. If layout is done, it measures
 * llContainer and videoClose relative to bView and presets bView's close-stretch geometry at
 * progress 1. Then both host containers fade in over 80 ms while bView fades out over 80 ms. The
 * rlContainer fade carries the completion callback and bView's fade carries the hide callback. On
 * cancel it only clears state and makes the host not clickable. No flag guards onAnimationEnd, so
 * the end work also runs after a cancel.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView
import com.pelrilia.leopard.s1.RunStartOpenCallback
import com.pelrilia.leopard.s1.RunViewCallback

/**
 * 打开动画的 Animator 监听。
 *
 * 处理 [RealtimeTranslateAniController.startOpen] 中动画的开始、取消、结束以及 View 状态的收尾。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenAnimationListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
    private val onComplete: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        controller.logger.info("startOpen: onAnimationStart")
    }

    override fun onAnimationCancel(animation: Animator) {
        controller.logger.info("startOpen: onAnimationCancel")
        controller.isAnimating = false
        controller.currentAnimatorSet = null
        controller.host.isClickable = false
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.logger.info("startOpen: onAnimationEnd")
        controller.isAnimating = false
        controller.currentAnimatorSet = null

        // 清理所有 ViewPropertyAnimator
        controller.host.rlContainer?.animate()?.cancel()
        controller.host.photoContainer?.animate()?.cancel()
        // Old property animations are cancelled first so their fades do not run against the new 80
        // ms fades below.
        bView.animate()?.cancel()

        // 设置关闭拉伸的几何参数；尺寸为 0 说明布局未完成
        val llContainer = controller.host.llContainer
        val videoClose = controller.host.videoClose
        // If any view is null or has a zero size, no stretch params are set and only an error is
        // logged; the fades below still run.
        if (llContainer != null && videoClose != null &&
            bView.width > 0 && bView.height > 0 &&
            llContainer.width > 0 && llContainer.height > 0 &&
            videoClose.width > 0 && videoClose.height > 0
        ) {
            // 转换坐标到相对于 bView 的局部坐标系
            val bViewLoc = IntArray(2)
            val llLoc = IntArray(2)
            val closeLoc = IntArray(2)
            bView.getLocationOnScreen(bViewLoc)
            llContainer.getLocationOnScreen(llLoc)
            videoClose.getLocationOnScreen(closeLoc)

            // Screen positions are made local to bView. Example: bView at (0,100) and a 200x60
            // llContainer at (40,300) give the rect (40,200,240,260).
            val llRectLocal = RectF(
                (llLoc[0] - bViewLoc[0]).toFloat(),
                (llLoc[1] - bViewLoc[1]).toFloat(),
                (llLoc[0] - bViewLoc[0] + llContainer.width).toFloat(),
                (llLoc[1] - bViewLoc[1] + llContainer.height).toFloat()
            )
            // The centre of the close button is its local position plus half its size. Example: a
            // 48x48 videoClose at (300,310) with bView at (0,100) gives cx 324 and cy 234.
            val closeCxLocal = (closeLoc[0] - bViewLoc[0] + videoClose.width / 2f)
            val closeCyLocal = (closeLoc[1] - bViewLoc[1] + videoClose.height / 2f)
            // Half the smaller side keeps the circle inside a button that is not square, so 48x40
            // gives r 20.
            val closeRLocal = minOf(videoClose.width, videoClose.height) / 2f

            // circle1 is passed as null, so only the pill and the close-button circle are given
            // for a later close.
            bView.setCloseStretchParams(
                progress = 1f,
                pillRect = llRectLocal,
                circle1Cx = null,
                circle1R = null,
                circle1Cy = null,
                circle2Cx = closeCxLocal,
                circle2Cy = closeCyLocal,
                circle2R = closeRLocal
            )
        } else {
            controller.logger.error("startOpen:onAnimationEnd: geometry not ready, bView=${bView.width}x${bView.height}, llContainer=${llContainer?.width}x${llContainer?.height}, videoClose=${videoClose?.width}x${videoClose?.height}")
        }

        // 显示容器并开始淡入
        controller.host.rlContainer?.let { it.visibility = View.VISIBLE }
        controller.host.rlContainer?.let { it.alpha = 0f }
        controller.host.photoContainer?.let { it.visibility = View.VISIBLE }
        controller.host.photoContainer?.let { it.alpha = 0f }
        // onComplete is bound only to this fade's end action, so if rlContainer is null it is
        // never scheduled.
        controller.host.rlContainer?.animate()
            ?.alpha(1f)
            ?.setDuration(80L)
            ?.withEndAction(RunStartOpenCallback(controller, onComplete))
            ?.start()
        controller.host.photoContainer?.animate()
            ?.alpha(1f)
            ?.setDuration(80L)
            ?.start()
        // bView 淡出后隐藏
        bView.visibility = View.VISIBLE
        bView.alpha = 1f
        bView.animate()
            .alpha(0f)
            .setDuration(80L)
            .withEndAction(RunViewCallback(bView))
            .start()
    }

    companion object {

        @JvmStatic
        fun showContainers(controller: RealtimeTranslateAniController, onComplete: (() -> Unit)?) {
            // 容器完全显示
            controller.host.rlContainer?.let { it.alpha = 1f }
            controller.host.rlContainer?.let { it.visibility = View.VISIBLE }
            controller.host.photoContainer?.let { it.alpha = 1f }
            controller.host.photoContainer?.let { it.visibility = View.VISIBLE }
            onComplete?.invoke()
        }

        @JvmStatic
        fun hideView(view: TripleSphereBezierView) {
            // 淡出结束后隐藏 bView
            view.alpha = 0f
            view.visibility = View.GONE
        }
    }
}
