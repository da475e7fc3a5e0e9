/*
 * Adds throttled click listeners to views, so an action runs only when the interval in
 * milliseconds has passed. lastClickTime is shared by all views, so a click on one view also
 * blocks clicks on other views.
 */
package com.pelrilia.leopard.lensdetail.util

import android.os.SystemClock
import android.view.View

val defaltInterval : Int = 500
var lastClickTime: Long = 0L

fun View.singleClick(action: (view: View) -> Unit) {
    singleClick(defaltInterval, action)
}

fun View.singleClick(interval: Int, action: (view: View) -> Unit) {
    setOnClickListener {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastClickTime < interval) return@setOnClickListener
        lastClickTime = currentTime
        action(it)
    }
}
