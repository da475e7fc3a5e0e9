/*
 * Builds the video-call screen: a lifecycle effect readies the call when the owner reaches
 * ON_CREATE, and VideoChatView draws the UI from the same view model.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.composeview.VideoChatView
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ComposeCompanionHelper {
    companion object {
        private val TAG = "VideoCall_ComposeCompanionHelper"

        @Composable
        fun getVideoCallPage(aVM: ChatRTCViewModel) {
            // On ON_CREATE, start the call only when there is no pending risk warning
            LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
                val room = aVM.roomInfo
                // Without room info nothing happens, not even the user-info refresh.
                if (room != null) {
                    aVM.updateUserInfo()
                    logI(TAG, "riskWindowDesc: ${aVM.composeModel?.riskWindowDesc}")
                    // A null composeModel or description makes this null == 0, which is false, so
                    // only an existing empty description starts the call.
                    if (aVM.composeModel?.riskWindowDesc?.value?.length == 0) {
                        aVM.startCalling(room)
                    }
                }
            }
            VideoChatView(aVM)
        }
    }
}
