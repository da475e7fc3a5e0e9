/*
 * Page for the video call app that hands its constructor arguments to MicroPage and passes both
 * async and sync messages from the page delegate straight to the base handlers, with no handling
 * of its own.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroPage
import com.alipay.multiplatform.kmp.framework.MicroPageDelegate
import com.alipay.multiplatform.kmp.framework.MicroPageHelper

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
class VideoCallMicroPage(
    appId: String,
    createParams: Map<String, Any>?,
    delegate: MicroPageDelegate,
    activity: Activity
) : MicroPage(appId, createParams, delegate, activity) {
    override fun onReceivedMsgFromPageDelegateAsync(
        msg: Map<String, Any?>?,
        cb: MicroPageHelper.Callback
    ) {
        // msg, which may be null, and cb go to the base class unchanged, so any reply through cb
        // comes from there.
        super.onReceivedMsgFromPageDelegateAsync(msg, cb)
    }

    override fun onReceivedMsgFromPageDelegateSync(
        msg: Map<String, Any?>?,
        cb: MicroPageHelper.Callback
    ) {
        super.onReceivedMsgFromPageDelegateSync(msg, cb)
    }
}
