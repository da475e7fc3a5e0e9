/*
 * Supplies the Android actual logout receiver, a new AndroidLogoutReceiver per call.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

actual fun obtainPlatformLogoutReceiver(): PlatformLogoutReceiver = AndroidLogoutReceiver()
