/*
 * Activity-level delegate whose create, start, resume, pause, stop and destroy callbacks only
 * write a debug log line naming the callback and this instance, recording lifecycle order without
 * changing behavior.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroActivityDelegate
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
class VideoCallAppMainActivityDelegate:MicroActivityDelegate() {
    /**
     * Assigned in the init block below during construction; this text prefixes every log line from
     * this class.
     */
    private var TAG:String
    override fun onCreate() {
        Logger.d(TAG, "onCreate $this")
    }

    override fun onDestroy() {
        Logger.d(TAG, "onDestroy $this")
    }

    override fun onPause() {
        Logger.d(TAG, "onPause $this")
    }

    override fun onResume() {
        Logger.d(TAG, "onResume $this")
    }

    override fun onStart() {
        Logger.d(TAG, "onStart $this")
    }

    override fun onStop() {
        Logger.d(TAG, "onStop $this")
    }
    init {
        TAG = "KMP_VideoCallAppMainActivityDelegate:"
    }
}
