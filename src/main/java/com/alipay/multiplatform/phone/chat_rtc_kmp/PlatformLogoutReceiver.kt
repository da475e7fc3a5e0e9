package com.alipay.multiplatform.phone.chat_rtc_kmp

/** Listens for the user's logout while a call session lives (CKRTCSession registers one on create). */
interface PlatformLogoutReceiver {
    fun register()

    fun unregister()
}
