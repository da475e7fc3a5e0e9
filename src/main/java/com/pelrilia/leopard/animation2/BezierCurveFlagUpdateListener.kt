/*
 * Forwards each frame of a ValueAnimator to BezierCurveView.handleFourToOneAlphaUpdate, passing
 * along the view and a shared finished flag.
 */
package com.pelrilia.leopard.animation2

import android.animation.ValueAnimator
import com.pelrilia.leopard.chat.input.animation.BezierCurveView
import kotlin.jvm.internal.Ref

/**
 * 将动画更新交给 BezierCurveView 处理
 */
class BezierCurveFlagUpdateListener(@JvmField var view:BezierCurveView, @JvmField var finished: Ref.BooleanRef) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The flag is a Ref.BooleanRef, so every holder of the same ref sees any change the
        // handler makes.
        BezierCurveView.handleFourToOneAlphaUpdate(view,finished,animation)
    }
}
