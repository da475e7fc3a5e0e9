/*
 * Debounces view clicks: singleClick installs a ClickListenerWrapper that calls handleSingleClick.
 * lastClickTime is one top-level value shared by all views, so an accepted click on any view
 * blocks every view for the interval.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.ClickListenerWrapper
import android.os.SystemClock
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

val defaltInterval: Int = 500

var lastClickTime: Long = 0

fun View.singleClick(action: ((View) -> Unit)) {
    singleClick(defaltInterval, action)
}

// Ignores clicks that come within the interval of the last accepted click
fun View.singleClick(interval: Int, action: ((View) -> Unit)) {
    this.setOnClickListener(ClickListenerWrapper(interval, action))
}

/** The click body of singleClick (ClickListenerWrapper). */
fun handleSingleClick(interval: Int, action: ((View) -> Unit), it: View) {
        val currentTime = SystemClock.uptimeMillis()
        // With an interval of 500 and an accepted click at 1000, a click at 1400 is dropped and
        // one at 1500 runs; dropped clicks do not move lastClickTime.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            action.invoke(it)
        }
}
