/*
 * Turns an incoming call payload string into a callee session, and winds a session down when its
 * call is recalled. dealNewCall reads a CallLCKModel from the string and records its client
 * message id and caller start time. It then builds room info and a RoomConfig and asks
 * CKRTCSessionManager to create a session with the CALLEE role. recalledCall matches the given id
 * against the single session that findSession returns, then either leaves the session or rejects
 * or cancels it. Both methods log first and return at once on a null or empty argument.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.lck

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CallRole
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getCurrentUserId
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import x.c7.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@ObjCExport
object LCKManager : Any() {
    val TAG = "LCKManager"

    fun dealNewCall(params: String?) {
        val tempParams = params
        val logTag = TAG
        val isNullParam = (tempParams == null || tempParams.length == 0)
        // The log records only whether the payload is missing, and null and empty strings both
        // stop before any parsing.
        val logContent: String = "deal new LCK call:$isNullParam"
        logI(logTag, logContent)
        if (tempParams == null || tempParams.length == 0) {
            return
        }
        val json = Json {
            h(true)
        }
        json.a()
        val tempStr: String = tempParams
        // Nothing is written to CKRTCSessionManager or MonitorManager until this model exists.
        val callLckModel: CallLCKModel = json.f(CallLCKModel.serializer(), tempStr)
        // A null clientMsgId is stored as an empty string rather than skipped.
        CKRTCSessionManager.setClientMsgId(callLckModel.clientMsgId ?: "")
        MonitorManager.setCallerStartCallingTime(callLckModel.callTime)
        // The local user is the one answering, so the caller becomes the other user and the action
        // is AnswerCall.
        val roomInfoModel = RoomInfoModel(
            roomId = callLckModel.roomId,
            token = callLckModel.rtoken,
            myUserId = getCurrentUserId(),
            otherUserId = callLckModel.callerId,
            actionType = ActionType.AnswerCall
        )
        // Any callType for which fromCode gives null falls back to a video call.
        val mode = CallMode.fromCode(callLckModel.callType) ?: CallMode.Video
        val roomConfig = RoomConfig(
            callMode = mode,
            userId = getCurrentUserId(),
            biz = callLckModel.biz,
            subBiz = callLckModel.subbiz,
            signature = callLckModel.signature,
            roomInfoModel = roomInfoModel,
            riskWindowDesc = callLckModel.riskWindowDesc,
            riskTips = callLckModel.riskTips,
            targetSessionId = callLckModel.sessionId,
            source = "LCK"
        )
        logI(logTag, "create session")
        // The role is always CALLEE here, and "LCK" is passed as the source both here and inside
        // the config.
        CKRTCSessionManager.createSession(config = roomConfig, role = CallRole.CALLEE, wasCallTrigger = false, source = "LCK")
    }

    fun recalledCall(sessionId: String?) {
        val tempSessionId = sessionId
        val logTag = TAG
        val isNullTempSessionId: Boolean = (tempSessionId == null || tempSessionId.length == 0)
        val logContent: String = "recalled call:$isNullTempSessionId" + ", " + tempSessionId
        logI(logTag, logContent)
        if (tempSessionId == null || tempSessionId.length == 0) {
            return
        }
        // Only the session that findSession returns is compared, so an id that differs from it
        // counts as not found.
        val session = CKRTCSessionManager.findSession()
        if (session == null || tempSessionId != session.sessionId) {
            logI(logTag, "recalled call not found")
            return
        }
        // A connected call is left as if the other side hung up, so reject and cancel are reached
        // only before connection.
        if (session.sessionStatus == SessionStatus.CONNECTED) {
            session.leave(SessionEndReason.OTHER_HANGUP)
            return
        }

        // Before connection, the session's own role picks the exit: a CALLER session is rejected
        // and a CALLEE session is cancelled.
        when (session.callRole) {
            CallRole.CALLER -> session.reject()
            CallRole.CALLEE -> session.cancel()
        }
    }
}
