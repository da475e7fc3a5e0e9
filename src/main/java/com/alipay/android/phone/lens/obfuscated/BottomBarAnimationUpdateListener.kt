/*
 * Turns each ValueAnimator frame into one call to
 * LiveCallBottomBarLogic.onBottomBarAnimationUpdate, passing every value captured at construction
 * plus the animator itself. animationRunning is a Kotlin Ref.BooleanRef, a mutable holder, so a
 * change the callee makes to it is seen by every holder of the same object.
 */
package com.alipay.android.phone.lens.obfuscated

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic
import kotlin.jvm.internal.Ref

/**
 * 底部栏动画监听器
 */
class BottomBarAnimationUpdateListener(
    private val bottomBarLogic: LiveCallBottomBarLogic,
    private val targetView: View,
    private val startOffset: Int,
    private val endOffset: Int,
    private val startAlpha: Float,
    private val interpolator: DecelerateInterpolator,
    private val animationRunning: Ref.BooleanRef,
    private val firstView: View,
    private val secondView: View,
    private val startY: Float,
    private val endY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        LiveCallBottomBarLogic.onBottomBarAnimationUpdate(
            bottomBarLogic, targetView, startOffset, endOffset, startAlpha,
            interpolator, animationRunning, firstView, secondView, startY, endY, animation
        )
    }
}
