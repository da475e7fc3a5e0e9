/*
 * Sends the close-call RPC for a session, with its room config, participation code, connected
 * duration and the given end reason. It hands the result to CloseCallRpcCallback, which deletes
 * the session either way.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class CloseCallRpcRoutine(
    private val session: CKRTCSession,
    private val endReason: SessionEndReason,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only an outgoing call (MakeCall) asks the server to delete the friend. The same flag
        // picks the other party as opUserId: receiverId when this side placed the call, callerId
        // otherwise.
        val deleteFriend = session.roomInfo.actionType == ActionType.MakeCall
        val roomInfo = session.roomInfo
        DataService.closeCall(
            endReason = endReason,
            sessionId = session.roomConfig.sessionId,
            roomId = session.roomConfig.roomInfo.roomId,
            channelType = session.roomConfig.callMode,
            participateType = session.roomInfo.participateType.code,
            opUserId = if (deleteFriend) roomInfo.receiverId else roomInfo.callerId,
            durationInSeconds = session.connectDurationSeconds,
            deleteFriend = deleteFriend,
            callback = CloseCallRpcCallback()
        )
    }
}
