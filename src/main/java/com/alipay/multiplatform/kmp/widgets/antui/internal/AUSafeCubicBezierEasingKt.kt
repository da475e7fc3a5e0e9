/*
 * Top-level helpers for the safe easing: a factory, the cached config switch, and the linear
 * fallback, which only clamps to [0,1].
 */
@file:JvmName("AUSafeCubicBezierEasingKt")

package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.animation.core.Easing

internal fun auSafeCubicBezierEasing(x1: Float, y1: Float, x2: Float, y2: Float): Easing {
    return AUSafeCubicBezierEasing(x1, y1, x2, y2)
}

/**
 * Read on first access, then reused.
 */
@JvmField internal val safeEasingSwitchLazy: Lazy<Int> = lazy {
    auResource.config(key = "ui_easing_check_switch", desc = "easing 异常值兜底开关")
}

internal fun fallbackToLinear(fraction: Float): Float {
    return fraction.coerceIn(0f, 1f)
}

internal fun getSafeEasingSwitch(): Int {
    return safeEasingSwitchLazy.value
}
