package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.CoroutineScope

/**
 * Animates the shake value back to zero over 800 ms.
 */
fun ShakeAnimationEffect(
    shakeAnimation: x.f0.a_2<Float, *>
): suspend CoroutineScope.() -> Unit = {
    shakeAnimation.f(
        0f,
        x.f0.k.j(800, 0, null, 6, null)
    )
}
