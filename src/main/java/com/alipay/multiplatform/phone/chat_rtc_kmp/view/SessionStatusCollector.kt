/*
 * Turns each session status from the flow into a view action: before connection the camera feeds
 * the main video output, on CONNECTED the call page may be reopened and the sub window readied
 * later, and on ENDED the sub window is destroyed.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.personalbase.config.SocialConfigManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomMediaSourceProvider
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logE
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class SessionStatusCollector(
    private val videoCallView: VideoCallView
) : FlowCollector<SessionStatus> {
    override suspend fun emit(value: SessionStatus) {
        logI(videoCallView.TAG, "<sessionStatusFlow> status = $value")
        when (value) {
            SessionStatus.UNKNOWN,
            SessionStatus.WAITING,
            SessionStatus.CONNECTING -> {
                // All three pre-connection statuses route the camera to the main video output, so
                // a repeated status just applies the same setting again.
                videoCallView.mediaSourceProvider.changeVideoSourceOutput(RoomMediaSourceProvider.VideoSourceOutputType.MainForCamera)
            }

            SessionStatus.CONNECTED -> {
                try {
                    // AB switch with default true; when it is off no page jump is launched, but
                    // the sub window delay below still runs.
                    if (SocialConfigManager.getInstance()
                            .getBooleanForAB(
                                "sChat_videoCallVoipOpenPage",
                                true,
                                "a21.b375"
                            )
                    ) {
                        // launch returns at once, so the collector does not wait for the activity
                        // check.
                        videoCallView.scope.launch(block = ConnectedActivityTask(videoCallView))
                    }
                } catch (e: Exception) {
                    logE(videoCallView.TAG, "CONNECTED startActivity exception")
                }
                videoCallView.delaySubWindow()
            }

            SessionStatus.ENDED -> {
                videoCallView.subWindow.destroy()
            }
        }
    }
}
