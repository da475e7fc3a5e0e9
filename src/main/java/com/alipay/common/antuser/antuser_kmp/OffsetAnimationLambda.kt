/*
 * Animates the controller to -80 with an 800 ms tween and no start delay, suspending until the
 * animation ends or is cancelled.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class `OffsetAnimationLambda`(
    private val controller: Animatable<Float, AnimationVector1D>,
) {
    public suspend fun invoke() {
        controller.animateTo(-80.toFloat(), tween(800, 0, x.f0.m0.e()))
    }
}
