/*
 * Wraps a Compose cubic Bézier easing. When the config switch reads 1, fractions are clamped to
 * [0,1], values within 1e-5 of an end snap to 0 or 1, and exceptions fall back to a linear clamp.
 * Any other switch value delegates straight to the plain curve.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    Level = "product",
    ExportJarName = "unknown",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class AUSafeCubicBezierEasing(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
) : Easing {
    private val easing = CubicBezierEasing(x1, y1, x2, y2)

    override fun transform(fraction: Float): Float {
        // The switch comes from a lazy value, so it is read once and then cached, and later config
        // changes do not affect it.
        val safeEasingSwitch = getSafeEasingSwitch()
        if (safeEasingSwitch != 1) {
            return easing.transform(fraction)
        }

        // 1. clamp 输入到 [0,1]
        val safeFraction = fraction.coerceIn(0f, 1f)
        // 对端点做快捷返回
        if (safeFraction <= 1e-5f) {
            return 0f
        }
        if (safeFraction >= 1f - 1e-5f) {
            return 1f
        }

        return try {
            // 2. 正常走 CubicBezierEasing
            easing.transform(safeFraction)
        } catch (e: Exception) {
            // 异常时兜底 clamp 一下
            fallbackToLinear(safeFraction)
        }
    }
}
