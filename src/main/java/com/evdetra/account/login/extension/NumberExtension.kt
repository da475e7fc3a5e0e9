/*
 * Converts dp values to pixels using the system display density.
 */
package com.evdetra.account.login.extension

import android.content.res.Resources

fun Float.dp2px(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this * density
}

fun Int.dp2px(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds the result, so 2 dp at density 2.75 gives 5.5, which
    // becomes 6.
    return (0.5f + density * this).toInt()
}
