/*
 * Wraps a reset as a suspend function object: each call animates the held Animatable back to 0
 * over 1000 ms at constant speed and returns once the animation has ended.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ResetAnimationLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            0f,
            tween(durationMillis = 1000, easing = LinearEasing),
        )
    }
}
