/*
 * Small numeric and paint helpers for text drawing: scaling a packed color's alpha, setting a
 * TextPaint's alpha from a fraction, guarding a zero blur radius, and clamping and rounding
 * floats. Each function first checks the shared quickRedirect. When it is set and PatchProxy
 * reports the call as supported, that result is returned and the local code is skipped. With
 * quickRedirect null, each function just computes its result, and only setAlpha changes state (the
 * paint).
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.text.internal

import android.text.TextPaint
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Color as j0

/**
 * Shared by every function below; each one passes its own string id to PatchProxy, so one handler
 * can serve all of them.
 */
@JvmField
var quickRedirect: ChangeQuickRedirect? = null
/*
 * Multiplies the alpha of this color by [alpha]; NaN or values of 1 and above leave the color unchanged.
 */
@JvmName("modulate_DxMtmZc")
internal fun Long.modulate(alpha: Float): Long {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				arrayOf<Any?>(this, alpha, Long::class.java, Float::class.java, Long::class.java),
				null,
				redirect,
				"5")
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Long
		}
	}
    // The Long is read as a packed Compose Color, so alpha 0.5 on a color whose alpha is 0.8 gives
    // the same color with alpha 0.4, packed back into a Long.
    return if (alpha.isNaN() || alpha >=
            1f) this else j0(toULong()).let { it.copy(alpha = it.alpha * alpha) }.value.toLong()
}

internal fun TextPaint.setAlpha(alpha: Float) {
	val redirect = quickRedirect
	if (redirect != null) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(this, alpha, TextPaint::class.java, Float::class.java, Void.TYPE),
				null,
				redirect,
				"6").isSupported) {
			return
		}
	}
    // NaN leaves the paint's current alpha untouched.
    if (alpha.isNaN()) return
    val alphaClamped = if (alpha < 0f) 0f else alpha
    // This resolves to Paint.setAlpha(Int), not to this extension; the fraction is clamped to 0..1
    // and scaled, so 0.5 gives 127.5, which rounds to 128.
    setAlpha(java.lang.Math.round((if (alphaClamped > 1f) 1f else alphaClamped) * 255))
}

/**
 * Replaces a blur radius of 0 with Float.MIN_VALUE.
 */
internal fun correctBlurRadius(blurRadius: Float): Float {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				blurRadius,
				null,
				redirect,
				"0",
				Float::class.java,
				Float::class.java)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Float
		}
	}
    // Only an exact zero is replaced, by the smallest positive float; every other radius, negative
    // ones included, passes through.
    return if (blurRadius == 0f) Float.MIN_VALUE else blurRadius
}

internal infix fun Float.fastCoerceAtLeast(minimumValue: Float): Float {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				arrayOf<Any?>(this, minimumValue, Float::class.java, Float::class.java, Float::class.java),
				null,
				redirect,
				"1")
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Float
		}
	}
    if (this < minimumValue) return minimumValue
    return this
}

internal infix fun Float.fastCoerceAtMost(maximumValue: Float): Float {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				arrayOf<Any?>(this, maximumValue, Float::class.java, Float::class.java, Float::class.java),
				null,
				redirect,
				"2")
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Float
		}
	}
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Float.fastCoerceIn(minimumValue: Float, maximumValue: Float): Float {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				arrayOf<Any?>(this, minimumValue, maximumValue, Float::class.java, Float::class.java, Float::class.java, Float::class.java),
				null,
				redirect,
				"3")
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Float
		}
	}
    // Nothing checks that minimumValue is at most maximumValue; if it is greater, the result is
    // maximumValue. With 0..3, -1 gives 0 and 5 gives 3.
    var value = this
    if (value < minimumValue) value = minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

internal fun Float.fastRoundToInt(): Int {
	val redirect = quickRedirect
	if (redirect != null) {
		val redirectTarget = PatchProxy.proxy(
				this,
				null,
				redirect,
				"4",
				Float::class.java,
				Int::class.java)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Int
		}
	}
    // Rounds half up, so 2.5 gives 3 and -2.5 gives -2; NaN gives 0, and out-of-range values
    // saturate at the Int bounds.
    return java.lang.Math.round(this)
}
