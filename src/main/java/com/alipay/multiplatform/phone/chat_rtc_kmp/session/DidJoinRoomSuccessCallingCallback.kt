/*
 * Handles the result of the calling RPC sent after joining a room. On error it ends the active
 * session with a network-exception reason, reports ENDED to this session's connection listeners
 * with a message, and calls playBeepSoundAndVibration with both flags false. On success it only
 * records monitor counts and logs.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcMediaAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class DidJoinRoomSuccessCallingCallback(private val session: CKRTCSession) : DataService.RpcCallback {
    override fun isError(resultCode: Int?, resultMsg: String?) {
        logI(session.TAG, "calling isError")
        // Status is published on the session the manager finds now, not on the captured one.
        // Nothing is published when no session is found.
        if (CKRTCSessionManager.findSession() != null) {
            CKRTCSessionManager.findSession()?.publishSessionStatus(
                SessionStatus.ENDED,
                SessionEndReason.NETWORK_EXCEPTION
            )
        }
        // A null or empty server message falls back to a fixed default text before it is passed to
        // the listeners.
        var errMessage = resultMsg
        if (errMessage == null || errMessage.isEmpty()) {
            errMessage = "网络异常，通话结束"
        }
        // The listeners of the captured session get ENDED even when the manager found no session
        // above.
        session.connectStatusListeners.forEach {
            it.onSessionStatusChange(
                SessionStatus.ENDED,
                reason = SessionEndReason.NETWORK_EXCEPTION,
                msg = errMessage
            )
        }
        ChatRtcMediaAbilityHelper.playBeepSoundAndVibration(false, false)
    }

    override fun isSuccess() {
        MonitorManager.count("1287")
        MonitorManager.callingSuccess()
        logI(session.TAG, "calling isSuccess")
    }
}
