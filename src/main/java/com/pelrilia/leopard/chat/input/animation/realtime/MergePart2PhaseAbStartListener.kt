/*
 * When phase AB of Part2 starts, this places the bezier view's merge geometry from the snapshot
 * held by the controller. That geometry covers the left and right reference centres, the
 * screen-centre target, circle 1 and the depression. The listener only reads the snapshot, so an
 * earlier listener must already have built one.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * Part2 阶段 AB 开始：按 [RealtimeTranslateAniController.mergePrepareSnapshot] 设置贝塞尔视图的
 * 左右圆心、中心、圆 1 位置、凹陷位置与初始合并参数；快照为空时不处理。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MergePart2PhaseAbStartListener(
    private val controller: RealtimeTranslateAniController,
    private val bView: TripleSphereBezierView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val snap = controller.mergePrepareSnapshot ?: return
        val r = bView.circleRadius
        val baseMidW = controller.computeBaseMiddleWidth(bView)
        val halfH = snap.pillRect.height() / 2f
        // This is the centre of the pill's rounded left end, its left edge plus half its height;
        // for example, left 10 and height 40 give 30.
        val pillLeftCx = snap.pillRect.left + halfH
        /** 位置偏移量，当前为 0 */
        val mergeZero = 0f
        /**
         * 阶段 A 开始：设置左右分离的初始 cx。
         *
         * 左圆 cx = pillLeftCx + 偏移，右圆 cx = 眼睛 cx + eyeR - r - r + 偏移。
         */
        val leftReferenceCx = pillLeftCx + mergeZero
        // For example, eyeCx 200, eyeR 20 and r 15 give 200 + 20 - 15 - 15 = 190.
        val rightReferenceCx = snap.eyeCx + snap.eyeR - r - r + mergeZero
        bView.setMergeLeftRightCenterX(leftReferenceCx, rightReferenceCx)
        // This is the screen centre in the bezier view's coordinates; a screen width of 1080 and a
        // recorded left offset of 40 give 540 - 40 = 500.
        val showCenterX = DisplayUtils.getScreenWidth(controller.rootView.context) / 2f - snap.bezierLeftOnScreen
        val circle1CenterX = snap.callCx + mergeZero
        bView.setMergeCenterX(showCenterX)
        bView.setMergeCircle1CenterX(circle1CenterX)
        /**
         * 凹陷位置 = 眼睛 cx - r；合并参数取 r 的一半与基础中间宽度。
         */
        val initialDepressionX = snap.eyeCx - r + mergeZero
        bView.setMergeDepressionPosition(initialDepressionX)
        bView.setMergeAnimParams(r * 0.5f, baseMidW)
    }
}
