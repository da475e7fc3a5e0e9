/*
 * Wraps a click listener so that clicks arriving within debounceTime milliseconds of the last
 * accepted click are dropped.
 */
package com.evdetra.account.login.extension

import android.os.SystemClock
import android.view.View

fun View.setOnClickListenerWithDebounce(debounceTime: Long = 500,
                                        action: (v: View) -> Unit) {
    var lastClickTime: Long = 0
    this.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if ((currentTime - lastClickTime) < debounceTime) {
            return@setOnClickListener
        }

        // Only accepted clicks restart the window. With 500 ms, clicks at 1000, 1300 and 1600 run
        // at 1000 and 1600.
        lastClickTime = currentTime
        action(it)
    }
}
