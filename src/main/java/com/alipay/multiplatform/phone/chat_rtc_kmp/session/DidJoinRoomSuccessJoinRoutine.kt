/*
 * Sends the join-room RPC for a session. It first settles the join source: a VoIP-answer source is
 * kept, and otherwise call or answer is chosen by action type. It writes that source into an
 * extInfo value built with g0 and l, then sends its string form along with
 * DidJoinRoomSuccessJoinCallback.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import x.c7.g0
import x.c7.l
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class DidJoinRoomSuccessJoinRoutine(private val session: CKRTCSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The other party's ID, which is sent as senderAvatar: receiverId for an outgoing
        // MakeCall, callerId otherwise.
        val receiverId = if (session.roomInfo.actionType == ActionType.MakeCall) session.roomInfo.receiverId else session.roomInfo.callerId
        // a source set by a VoIP answer is kept as it is
        if (session.mJoinRoomSource != "voipAnswer") {
            // The chosen source is stored back on the session, so later reads of mJoinRoomSource
            // see it.
            session.mJoinRoomSource = if (session.roomInfo.actionType == ActionType.MakeCall) "call" else "answer"
        }
        val extInfoBuilder = g0()
        l.b(extInfoBuilder, "source", session.mJoinRoomSource)
        val extInfo = extInfoBuilder.a()
        // sessionId is asserted non-null here as well, so a missing ID throws before the request
        // is sent.
        DataService.joinRoom(
            sessionId = session.roomConfig.sessionId!!,
            roomId = session.roomConfig.roomInfo.roomId,
            channelType = session.roomConfig.callMode,
            participateType = session.roomInfo.participateType,
            senderAvatar = receiverId,
            extInfo = extInfo.toString(),
            callback = DidJoinRoomSuccessJoinCallback(session)
        )
    }
}
