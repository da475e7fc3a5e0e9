/*
 * Flow collector that logs each subWindowReady value and asks the VideoCallView to create its
 * sub-window in the given Activity when the value is true.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewSubWindowReadyCollector(
    private val videoCallView: VideoCallView,
    private val activity: Activity,
) : g<Boolean> {
    override suspend fun emit(value: Boolean) {
        logI(videoCallView.TAG, "subWindowReady onEach value =$value")
        // false is only logged and removes nothing, while each repeated true calls createSubWindow
        // again.
        if (value) {
            videoCallView.createSubWindow(activity)
        }
    }
}
