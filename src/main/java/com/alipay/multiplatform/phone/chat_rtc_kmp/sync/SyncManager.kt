/*
 * SyncManager takes call-signalling messages pushed over the Sync downstream channel and turns
 * them into call-session actions. registerSync fills the shared inputParam and registers a
 * listener that passes each payload to dealCallSync. dealCallSync parses a batch, drops invalid
 * entries and applies close messages to the current session. It collects the pending creates by
 * sessionId and then either rejects them on the server through callingCloseOther when a room is
 * alive, or hands one to dealNewCall. dealNewCall queries the calling info and creates a callee
 * session. unRegisterSync reuses the same inputParam that registerSync filled.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.sync

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.getServerTime
import com.alipay.multiplatform.common.tecla_interface.callee.Sync
import com.alipay.multiplatform.common.tecla_interface.callee.SyncBusinessInfo
import com.alipay.multiplatform.common.tecla_interface.callee.SyncDownstreamEvents
import com.alipay.multiplatform.common.tecla_interface.callee.SyncDownstreamOnSuccessRet
import com.alipay.multiplatform.common.tecla_interface.callee.SyncDownstreamParams
import com.alipay.multiplatform.common.tecla_interface.callee.SyncMessageInfo
import com.alipay.multiplatform.common.tecla_interface.callee.SyncMessageReceivedParams
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.SYNC_APP_NAME
import com.alipay.multiplatform.phone.chat_rtc_kmp.SYNC_BIZ
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.SyncMsgDataModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.Participant.Participant
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CallRole
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcMediaAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logE
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.jvm.JvmStatic

/**
 * Singleton that holds one Sync ability, built from a context of APP_ID and SYNC_BIZ and shared by
 * registration, unregistration and message acknowledgement.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@ObjCExport
object SyncManager {
    val TAG = "SyncManager"

    val context = TeclaContext(APP_ID, SYNC_BIZ)
    /**
     * Created once when the object initialises, so every call in this object goes through the same
     * ability instance.
     */
    val ability = Sync.createAbility(context)
    /**
     * The same parameter object is passed to both register and unregister, and registerSync fills
     * its business info in place.
     */
    val inputParam = SyncDownstreamParams()

    /**
     * 通话Sync数据处理
     */
    fun dealCallSync(msgData: String?, msgInfo: SyncMessageInfo?) {
        // Logs whether the payload is empty, then logs the raw payload.
        logI(TAG, "dealCallSync ${msgData.isNullOrEmpty()}   $msgData")
        // The receipt time is stored before any parsing, so it is updated even when the payload
        // later fails to parse.
        CKRTCSessionManager.receiveSyncTime = getServerTime()
        MonitorManager.receiveSync()
        // With ignoreUnknownKeys, extra fields in the payload do not cause decoding to throw; a
        // new Json instance is built on each call.
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Any exception in this block, including a null msgData hitting the !!, lands in the
        // catch; that path only logs and does not acknowledge the message.
        try {
            // The session is read once, so every close in the batch is compared against this
            // snapshot rather than against later changes.
            val session = CKRTCSessionManager.findSession()
            val sessionId = session?.sessionId
            val msgListParse =
                json.decodeFromString(ListSerializer(SyncMsgDataModel.serializer()), msgData!!)
            // Keyed by sessionId: a later create replaces an earlier one for the same session and
            // a close removes it. For example, [create A, close A] leaves the map empty, while
            // [create A, create B] leaves both.
            val waitingVoiceCalls: MutableMap<String, CallSyncModel> = mutableMapOf()
            msgListParse.forEach {
                val msgModel =
                    json.decodeFromString(CallSyncModel.serializer(), it.pl)
                //上报进入同步消息
                if (msgModel.msgOptType == "create" && !msgModel.clientMsgId.isNullOrEmpty()) {
                    // This counter fires before the validity filters below, so creates that are
                    // later dropped are still counted.
                    MonitorManager.count(
                        "1288",
                        clientMsgId = msgModel.clientMsgId
                    )
                }

                // First of a chain of filters; each rejected entry reports an error (except the
                // current-session duplicate case), acknowledges the message and moves to the next
                // element.
                if (msgModel.participateType != 0) {
                    logI(TAG, "非单聊丢弃")
                    MonitorManager.reportError(CKRTCError.CKRTCErrorSyncInvalidParams)
                    reportMessageReceived(msgInfo)
                    return@forEach
                }
                if (msgModel.callType != 1) {
                    logI(TAG, "非视频丢弃")
                    MonitorManager.reportError(CKRTCError.CKRTCErrorSyncInvalidParams)
                    reportMessageReceived(msgInfo)
                    return@forEach
                }
                // Compared against server time; for example, expireTime 1000 with a server time of
                // 1001 drops the entry.
                if (msgModel.expireTime < getServerTime()) {
                    logI(TAG, "通话过期")
                    MonitorManager.reportError(CKRTCError.CKRTCErrorSyncSessionExpired)
                    reportMessageReceived(msgInfo)
                    return@forEach
                }
                // A create for the session already held on this device with callingStatus 0 is
                // acknowledged and ignored, so it never reaches the pending map as a new incoming
                // call.
                if (msgModel.msgOptType == "create"
                    && msgModel.sessionId == sessionId
                    && msgModel.callingStatus == 0
                ) {
                    logI(TAG, "端上正在进行的session收到了呼叫sync")
                    reportMessageReceived(msgInfo)
                    return@forEach
                }
                // After this check, only create and close entries continue.
                if (msgModel.msgOptType != "create"
                    && msgModel.msgOptType != "close") {
                    logI(TAG, "sync消息类型无法识别")
                    MonitorManager.reportError(CKRTCError.CKRTCErrorSyncUnRecognizableMessage)
                    reportMessageReceived(msgInfo)
                    return@forEach
                }

                //收到“挂电话”的sync消息时结束当前通话
                if (msgModel.msgOptType == "close") {
                    // sessionId is used as a String map key below, so a match here means the
                    // snapshot session exists.
                    if (msgModel.sessionId == sessionId) {
                        // A connected call is left as a remote hang-up; an unconnected call is
                        // cancelled by a callee or rejected by a caller.
                        when (session!!.sessionStatus) {
                            SessionStatus.CONNECTED -> {
                                session
                                    .leave(SessionEndReason.OTHER_HANGUP)
                            }

                            else -> {
                                when (session.callRole) {
                                    CallRole.CALLEE -> {
                                        session
                                            .cancel()
                                    }
                                    CallRole.CALLER -> {
                                        session
                                            .reject()
                                    }
                                }
                            }
                        }
                    } else {
                        // A close for a session other than the current one is only reported; it
                        // still removes that session from the pending map below.
                        MonitorManager.reportError(CKRTCError.CKRTCErrorSyncRecalledNotFound)
                    }
                }

                if (msgModel.msgOptType == "close") {
                    waitingVoiceCalls.remove(msgModel.sessionId)
                } else {
                    waitingVoiceCalls[msgModel.sessionId] = msgModel
                }
            }

            // This runs once per batch, after the loop, with every pending create left in it.
            if (waitingVoiceCalls.isNotEmpty()) {
                // The local room check is tried first; otherwise the media helper decides through
                // a callback, which may run after the acknowledgement at the end of the batch.
                if (CKRTCSessionManager.isRoomAlive()) {
                    callingCloseOther(waitingVoiceCalls)
                } else {
                    // 判断房间是否存活：存活则关闭其他呼叫，否则处理新呼入
                    ChatRtcMediaAbilityHelper.isVoiceRoomAlive { isAlive ->
                        if (isAlive) {
                            callingCloseOther(waitingVoiceCalls)
                        } else {
                            dealNewCall(waitingVoiceCalls)
                        }
                    }
                }
            }
            // Acknowledges the whole batch after handing off the pending calls; entries skipped
            // above have already sent their own acknowledgements.
            reportMessageReceived(msgInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            logE(TAG, "sync deal exception")
        }
    }

    /**
     * 处理多呼
     */
    fun callingCloseOther(waitingVoiceCalls: Map<String, CallSyncModel>) {
        logI(TAG, "is calling close other")
        // Launches on a background scope and returns at once; each closeCall has its own try, so
        // one failure does not stop the remaining entries.
        AntScope.Default().launch {
            for (entry in waitingVoiceCalls.entries) {
                val callMode: CallMode = CallMode.fromCode(entry.value.callType)
                try {
                    // Every pending call is closed as CALLEE_REJECTED, with blank strings, 0L,
                    // false and null for the remaining arguments.
                    DataService.closeCall(
                        SessionEndReason.CALLEE_REJECTED,
                        entry.value.sessionId,
                        entry.value.roomId,
                        callMode,
                        entry.value.participateType,
                        entry.value.callerId,
                        "",
                        entry.value.groupParticipateIds,
                        "",
                        0L,
                        false,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    logE(TAG, "sync callingCloseOther exception")
                }
            }
        }
    }

    /**
     * 处理有新通话呼入
     */
    fun dealNewCall(waitingVoiceCalls: Map<String, CallSyncModel>) {
        logI(TAG, "new call")
        // mutableMapOf keeps insertion order, and re-putting a key does not move it, so this picks
        // the session whose first create came latest. For example, creates for A then B choose B,
        // and the other sessions are ignored.
        waitingVoiceCalls.values.toList().lastOrNull()?.let { callSyncModel ->
            CKRTCSessionManager.clientMsgId = callSyncModel.clientMsgId ?: ""
            //记录呼叫方开始呼叫的时间
            MonitorManager.callerStartCallingTime = callSyncModel.callTime

            AntScope.Default().launch {
                DataService.queryCallingInfo(
                    sessionId = callSyncModel.sessionId,
                    roomId = callSyncModel.roomId,
                    contactMode = CallMode.fromCode(callSyncModel.callType),
                    participateType = callSyncModel.participateType,
                    callerId = callSyncModel.callerId,
                    groupId = callSyncModel.groupId,
                    notifyMessage = "",
                    queryCallingInfoCallback = object : DataService.QueryCallingInfoCallback {
                        // On success, the platform-specific duplicate checks run first; if none
                        // returns early, a callee session is created from the returned room
                        // config.
                        override fun isSuccess(roomConfig: RoomConfig, caller: Participant) {
                            logI(TAG, "new call")
                            // On platforms other than Ohos and iOS, creation is skipped when the
                            // same session is still live, or when this room was marked closed by
                            // VOIP or by a failed query. The mark is cleared on use, so it blocks
                            // creation only once.
                            if (!ChatRtcLogicUtils.isOhos() && !ChatRtcLogicUtils.isIOS()) {
                                if (roomConfig.sessionId == CKRTCSessionManager.findSession()?.sessionId
                                    && CKRTCSessionManager.findSession()?.sessionStatus != SessionStatus.ENDED) {
                                    logI(TAG, "已经创建过")
                                    return
                                }
                                // 该房间已通过VOIP关闭，不再创建会话
                                if (callSyncModel.roomId == CKRTCSessionManager.lastCloseRoomId) {
                                    logI(TAG, "已经通过VOIP关闭")
                                    CKRTCSessionManager.lastCloseRoomId = ""
                                    return
                                }
                            }
                            // iOS applies only the duplicate-session check, not the closed-room
                            // mark.
                            if (ChatRtcLogicUtils.isIOS()) {
                                if (roomConfig.sessionId == CKRTCSessionManager.findSession()?.sessionId
                                    && CKRTCSessionManager.findSession()?.sessionStatus != SessionStatus.ENDED) {
                                    logI(TAG, "已经创建过")
                                    return
                                }
                            }

                            // 被叫是直接走正常流程
                            CKRTCSessionManager.createSession(
                                roomConfig, CallRole.CALLEE,
                                false
                            )
                        }

                        override fun isError(resultCode: Int?, resultMsg: String?) {
                            logI(TAG, "queryCallingInfo is error: $resultMsg  currentSession=${CKRTCSessionManager.findSession()}")
                            // Marks the room as closed, so a later successful query for the same
                            // room on non-Ohos, non-iOS platforms skips session creation.
                            CKRTCSessionManager.lastCloseRoomId = callSyncModel.roomId
                            if (!resultMsg.isNullOrEmpty()) {
                                logE(TAG, resultMsg)
                            }
                            // Only on non-Ohos, non-iOS platforms with an existing session and the
                            // disconnect config enabled does the failure end the call UI and
                            // delete the session.
                            if (!ChatRtcLogicUtils.isOhos() && !ChatRtcLogicUtils.isIOS() && CKRTCSessionManager.findSession() != null && CKRTCSessionManager.videoCallDisconnectedConfig()) {
                                logI(TAG, "设置已清除id: ${callSyncModel.roomId}")
                                CKRTCSessionManager.publishEndAndClosePage(resultMsg)
                                CKRTCSessionManager.deleteSession()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Acknowledges receipt by wrapping the given message info, which may be null, in fresh params;
     * an error result leads to error() being called on it.
     */
    fun reportMessageReceived(msgInfo: SyncMessageInfo?) {
        val params = SyncMessageReceivedParams().apply {
            this.messageInfo = msgInfo
        }
        ability.reportMessageReceived(params).run {
            if (isError) {
                error()
            }
        }
    }

    @JvmStatic
    fun registerSync() {
        logI(TAG, "UCHAT-VC registerSync")
        inputParam.apply {
            info = SyncBusinessInfo().apply {
                bizName = SYNC_BIZ
                appName = SYNC_APP_NAME
            }
        }
        ability.registerDownstreamListener(inputParam, object : SyncDownstreamEvents {
            override fun onSuccess(result: SyncDownstreamOnSuccessRet) {
                logI(TAG, "UCHAT-VC receive success")
                // Strips one trailing NUL character before parsing; a missing message yields null
                // data, which dealCallSync's exception handling absorbs.
                dealCallSync(result.message?.messageData?.removeSuffix("\u0000"), result.message?.info)
            }

            // Delivery failures are only logged; nothing retries or re-registers here.
            override fun onError(error: TeclaErrorResult) {
                logI(TAG, "UCHAT-VC receive fail ${error.errorMessage}   ${error.message}  ${error.errorCode}")
            }
        })
    }

    @JvmStatic
    fun unRegisterSync() {
        // Uses the same inputParam instance that registerSync filled, so the listener is removed
        // with the same business info it was registered with.
        ability.unRegisterDownstreamListener(inputParam).run {
            if (isError) {
                error()
            }
        }
    }

}
