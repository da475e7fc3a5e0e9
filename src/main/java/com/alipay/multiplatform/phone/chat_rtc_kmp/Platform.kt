package com.alipay.multiplatform.phone.chat_rtc_kmp

import android.os.Build

/** The platform the call module runs on (Greeting shows its name). */
interface Platform {
    val name: String
}

private object AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}

fun getPlatform(): Platform = AndroidPlatform
