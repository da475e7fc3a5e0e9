package com.alipay.common.antuser.antuser_kmp

/**
 * Builds the shake keyframes: swings to -shakeRange and +shakeRange within the duration,
 * then rests at zero until duration + delay.
 */
fun ShakeKeyframes(
    duration: Int,
    delay: Int,
    repeatCount: Int,
    shakeRange: Float
): (x.f0.x0.b_2<Float>) -> Unit = { keyframes: x.f0.x0.b_2<Float> ->
    val start = 0f
    var end = start
    keyframes.e(duration + delay)
    keyframes.d(repeatCount)

    keyframes.g(start, 0)
    keyframes.g(-shakeRange * 1, (duration * 0.30).toInt())
    keyframes.g(shakeRange * 1, (duration * 0.60).toInt())
    keyframes.g(end, (duration * 1.0).toInt())
    keyframes.g(end, duration + delay)
}
