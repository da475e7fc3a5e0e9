/*
 * Sends the calling RPC for a session that has joined its room. It takes the IDs and channel type
 * from the room config and room info, adds the manager's client message ID, and lets
 * DidJoinRoomSuccessCallingCallback handle the result.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class DidJoinRoomSuccessCallingRoutine(private val session: CKRTCSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // sessionId is asserted non-null, so a missing ID throws NullPointerException before any
        // request is made.
        DataService.calling(
            sessionId = session.roomConfig.sessionId!!,
            roomId = session.roomConfig.roomInfo.roomId,
            channelType = session.roomConfig.callMode,
            participateType = session.roomInfo.participateType,
            receiverId = session.roomInfo.receiverId,
            clientMsgId = CKRTCSessionManager.getClientMsgId(),
            callback = DidJoinRoomSuccessCallingCallback(session)
        )
    }
}
