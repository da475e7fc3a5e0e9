/*
 * Converts dp to px with the system display density rather than any context's.
 */
package com.pelrilia.leopard.chat.extension

import android.content.res.Resources

fun Float.dp2px(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this * density
}
/**
 * Rounds half up: at density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
 */
fun Int.dp2px(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density + 0.5f).toInt()
}

@JvmName("dpToPx")
fun dp2px(dp: Float): Float = dp.dp2px()

@JvmName("dpToPx")
fun dp2px(dp: Int): Int = dp.dp2px()
