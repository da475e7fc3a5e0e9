/*
 * This listener drives the collapse step of the merge. On start it makes sure a snapshot exists.
 * On end it shrinks the pill and places circle 1 and the eye to the pill's right, separated by the
 * stop gap. It replaces the controller's snapshot with these stop positions, pushes them into the
 * bezier view, and clears the view's prepared shapes last.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * 折叠间距动画：开始时确保合并快照存在；结束时按停止间隙重算快照并设置 bezierView 合并属性。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MergeStep2CollapseEndListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (controller.mergePrepareSnapshot == null) {
            /** 快照为空时从当前视图重建 */
            controller.updateMergePrepareShapesFromViews(bView)
        }
    }

    /**
     * 结束：胶囊收缩后依次排列圆 1 与眼睛（间隔停止间隙），写回新快照并设置贝塞尔合并参数。
     */
    override fun onAnimationEnd(animation: Animator) {
        // If the start-time rebuild produced no snapshot, the end step changes nothing.
        val snap = controller.mergePrepareSnapshot ?: return
        // Both gaps come from the same threshold, clamped to 0 so that a negative value cannot
        // pull the shapes together.
        val leftGap = controller.mergeGapStopThresholdPx.coerceAtLeast(0f)
        val rightGap = controller.mergeGapStopThresholdPx.coerceAtLeast(0f)
        val pillW = snap.pillRect.width()
        val pillLeftStopCx = snap.pillRect.left
        val pillRightStopCx = snap.pillRect.right
        /** 胶囊宽度收缩为 70%，左右对称内缩 */
        val centerX = (pillW - pillW * 0.7f) / 2f
        val newPillLeft = pillLeftStopCx + centerX
        val newPillRight = pillRightStopCx - centerX
        val callDiameter = snap.callR * 2f
        val eyeDiameter = snap.eyeR * 2f
        // Shapes are laid out rightward from the shrunk pill's edge as gap, call diameter, gap,
        // eye diameter, and each stop centre is the midpoint of its span. For example, right edge
        // 100, gap 8, callR 10 and eyeR 12 give a call centre of 118 and an eye centre of 148.
        val maxLeftCx = newPillRight + leftGap
        val maxCallCx = maxLeftCx + callDiameter
        val minRightCx = maxCallCx + rightGap
        val minEyeCx = minRightCx + eyeDiameter
        val stopEyeCx = (minRightCx + minEyeCx) / 2f
        // The vertical centre and the new pill rect both use the bezier view's full height.
        val cy = bView.height / 2f
        val finalPillRect = RectF(newPillLeft, 0f, newPillRight, bView.height.toFloat())
        val finalPillHalfH = finalPillRect.height() / 2f
        val newPillLeftCx = finalPillRect.left + finalPillHalfH
        val br = bView.circleRadius
        // The right reference uses the same formula as phase AB: eye centre plus eyeR minus twice
        // the view's circle radius.
        val newEyeCx = snap.eyeR + stopEyeCx - br - br
        val stopCallCx = (maxLeftCx + maxCallCx) / 2f
        controller.mergePrepareSnapshot = RealtimeTranslateAniController.MergePrepareShapesSnapshot(
            pillRect = finalPillRect,
            callCx = stopCallCx,
            callCy = cy,
            callR = snap.callR,
            eyeCx = stopEyeCx,
            eyeCy = cy,
            eyeR = snap.eyeR,
            groupCenterX = (newPillLeft + minEyeCx) / 2f,
            groupCenterY = cy,
            bezierLeftOnScreen = snap.bezierLeftOnScreen,
            gapA0 = leftGap,
            gapB0 = rightGap,
        )
        val leftCx = newPillLeftCx
        val rightCx = newEyeCx
        // middleW is the span between the two reference centres, clamped to 0 if they cross.
        val middleW = (rightCx - leftCx).coerceAtLeast(0f)
        /** 按新快照设置 bezierView 位置 */
        bView.setMergeLeftRightCenterX(leftCx, rightCx)
        bView.setMergeCenterX(DisplayUtils.getScreenWidth(controller.rootView.context) / 2f - snap.bezierLeftOnScreen)
        bView.setMergeCircle1CenterX(stopCallCx)
        bView.setMergeDepressionPosition(stopEyeCx - br)
        bView.setMergeAnimParams(br * 0.5f, middleW)

        // Prepared shapes are cleared only after every merge parameter has been set from the new
        // snapshot.
        bView.clearMergePrepareShapes()
    }
}
