/*
 * Suspend lambda that drives the given Animatable toward 1.0. It suspends until that animation
 * ends or is cancelled, and it does not use its scope argument.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class DelayedAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // 在 1000 毫秒内动画到 1.0
    animatable.animateTo(1.0f, tween(1000))
  }
}
