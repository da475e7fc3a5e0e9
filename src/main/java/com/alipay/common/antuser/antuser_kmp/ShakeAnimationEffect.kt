package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the shake value back to zero over 800 ms.
 */
fun ShakeAnimationEffect(
    shakeAnimation: Animatable<Float, *>
): suspend CoroutineScope.() -> Unit = {
    shakeAnimation.animateTo(
        0f,
        tween(800)
    )
}
