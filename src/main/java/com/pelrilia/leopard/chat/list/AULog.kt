package com.pelrilia.leopard.chat.list

import android.util.Log

/** The list's lifecycle log (tag "AULog"). */
object AULog {
    @JvmStatic
    fun i(msg: String) {
        Log.i("AULog", msg)
    }
}
