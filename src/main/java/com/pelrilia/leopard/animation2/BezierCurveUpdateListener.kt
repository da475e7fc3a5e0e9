/*
 * Forwards each animation frame to BezierCurveView.handleAlphaUpdate, together with the view, a
 * stored animator and a shared finished flag.
 */
package com.pelrilia.leopard.animation2

import android.animation.ValueAnimator
import com.pelrilia.leopard.chat.input.animation.BezierCurveView
import kotlin.jvm.internal.Ref

/**
 * 将动画更新交给 BezierCurveView 处理
 */
class BezierCurveUpdateListener(@JvmField var view:BezierCurveView, @JvmField var animator: ValueAnimator, @JvmField var finished: Ref.BooleanRef) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Both the stored animator and this frame's nullable animation argument reach the handler.
        BezierCurveView.handleAlphaUpdate(view,animator,finished,animation)
    }
}
