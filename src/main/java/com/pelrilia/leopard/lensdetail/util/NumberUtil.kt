package com.pelrilia.leopard.lensdetail.util

import android.content.res.Resources

/**
 * Dp to px.
 *
 * @return the int
 */
fun Int.dp(): Int = this.dp2px()

/** Dp to px, in the call form the views use: dp(24). */
@JvmName("dpOf")
fun dp(value: Int): Int = value.dp2px()

/**
 * Dp to px.
 *
 */
fun Float.dp2px(): Float {
    val density: Float = Resources.getSystem().displayMetrics.density
    return this * density
}

/**
 * Dp to px.
 *
 * @return the int
 */
fun Int.dp2px(): Int {
    val density: Float = Resources.getSystem().displayMetrics.density
    // Adding 0.5 rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5, so 23 px.
    return (this * density + 0.5f).toInt()
}
