/*
 * App-level delegate for the video call micro app that gives the framework its entry activity
 * class name and always refuses restart; each lifecycle callback only logs its name and this
 * instance under TAG.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroApplicationDelegate
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
class VideoCallAppDelegate: MicroApplicationDelegate() {
    /**
     * Has no initializer here; the init block at the end assigns it during construction, before
     * any callback can log with it.
     */
    private var TAG:String
    /**
     * The class name is plain text, so renaming that activity class must be mirrored here, since
     * the compiler cannot check it.
     */
    override fun getEntryClassName(): String {
        return "com.alipay.multiplatform.phone.chat_rtc_kmp.VideoCallAppMainActivity"
    }

    override fun onCreate() {
        Logger.d(TAG, "onCreate $this")
    }

    override fun onDestroy(params: Map<String, Any?>) {
        Logger.d(TAG, "onDestroy $this")
    }

    override fun onRestart() {
        Logger.d(TAG, "onRestart $this")
    }

    override fun onStart() {
        Logger.d(TAG, "onStart $this")
    }

    override fun onStop() {
        Logger.d(TAG, "onStop $this")
    }

    override fun canRestart(params: Map<String, Any?>): Boolean {
        Logger.d(TAG, "canRestart: false: $this")
        return false
    }
    init {
        TAG = "KMP_VideoCallAppDelegate:"
    }
}
