/*
 * Keeps at most one call session for the whole process and manages creating, reusing and tearing
 * it down. An outgoing call runs createCall, then DataService.createRoom. On success, listeners
 * get hasRisk, or the flow moves on to createSessionAndCall. That method either reuses the cached
 * session or calls createSession. createSession's coroutine checks the platform bundle, builds a
 * CKRTCSession and runs createSessionAppend, which notifies listeners and starts waiting or
 * calling. The session, current user, listener set, lastCloseRoomId and cancel flag are shared
 * state across these paths, and deleteSession resets them.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.ConfigService
import com.alipay.multiplatform.common.tecla_interface.callee.ConfigServiceGetConfigParams
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.ensurePlatformBundle
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.UserModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.sync.SyncManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcMediaAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logD
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logE
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as f1
import kotlin.jvm.JvmStatic

@ObjCExport
@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
/**
 * A singleton, so every field below is shared by all callers and by the coroutines that
 * createSession and createCall launch.
 */
object CKRTCSessionManager {

    private const val TAG = "CKRTCSessionManager"

    /**
     * Backing field for isVideoPageShowing; deleteSession and publishEndAndClosePage also write it
     * directly, bypassing the logging setter.
     */
    private var mIsVideoPageShowing = false

    /**
     * The single current session: createSession destroys the previous one before replacing it, and
     * deleteSession destroys and nulls it.
     */
    private var mSession: CKRTCSession? = null

    /**
     * True from a createSession call until its coroutine returns; any createSession made in that
     * window is dropped with only an error log.
     */
    private var sessionCreating = false

    /**
     * Set by publishEndAndClosePage and cleared at the start of createCall; the createRoom success
     * callback reads it to close a room that finished creating after the call was ended.
     */
    private var mHasCancel = false

    /**
     * The shown code only ever clears this flag (on createRoom error, on cancel, and in
     * createSessionAppend); the setter logs the old and new value.
     */
    var hasPendingCreateSession: Boolean = false
        set(value) {
            logI(TAG, "<setHasPendingCreateSession> field = $field  value = $value")
            field = value
        }

    private var mCurrentUser: UserModel? = null

    fun getCurrentUser(): UserModel? {
        return mCurrentUser
    }

    fun setCurrentUser(aUser: UserModel) {
        mCurrentUser = aUser
    }

    /**
     * Compared by checkRoomNotAvailable against the current session's roomId; each path that acts
     * on a match resets it to empty afterwards.
     */
    var lastCloseRoomId: String = ""

    var receiveSyncTime: Long = -1

    var clientMsgId: String = ""

    /**
     * A set, so registering the same listener twice keeps one entry and it is notified once.
     */
    private val connectStatusListeners = mutableSetOf<ConnectStatusListener>()

    /**
     * Returns a fresh list copy, so a listener may add or remove listeners, or trigger
     * deleteSession's clear, while the loops below are iterating.
     */
    val safeIterableListeners: Iterable<ConnectStatusListener>
        get() {
            return connectStatusListeners.toList()
        }

    val isVideoCallBlurBackground: Boolean
        get() {
            logI(TAG, "isVideoCallBlurBackground : ${mSession?.isVideoCallBlurBackground} ")
            // Reads false when no session exists.
            return mSession?.isVideoCallBlurBackground == true
        }

    var isVideoPageShowing: Boolean
        get() = mIsVideoPageShowing
        set(show) {
            logI(TAG, "设置页面展示 show=$show")
            mIsVideoPageShowing = show
        }

    @JvmStatic
    fun addConnectListener(connectStatusListener: ConnectStatusListener) {
        logI(TAG, "addConnectListener")

        // The closed-room check applies only on platforms other than Ohos and iOS; on those the
        // listener is always added.
        if (!ChatRtcLogicUtils.isOhos() && !ChatRtcLogicUtils.isIOS()) {
            if (checkRoomNotAvailable()) {
                logI(TAG, "房间已关闭，不允许添加listener")
                // The rejected listener is told at once that the session ended, then all session
                // state is torn down and it is never registered.
                connectStatusListener.onSessionStatusChange(
                    SessionStatus.ENDED,
                    SessionEndReason.NETWORK_EXCEPTION,
                    "通话异常，请稍后重试"
                )
                deleteSession()
                lastCloseRoomId = ""
                return
            }
        }
        connectStatusListeners.add(connectStatusListener)
    }

    @JvmStatic
    fun createSession(
        roomConfig: RoomConfig,
        callRole: CallRole,
        directCall: Boolean = false,
        source: String = ""
    ) {
        // Guard against overlapping creation. The flag is set here before the coroutine is
        // launched, and every exit path of that coroutine clears it again.
        if (sessionCreating) {
            logE(TAG, "session is creating")
            return
        }
        sessionCreating = true

        AntScope.Default().launch {
            logI(TAG, "createSession directCall=$directCall")

            // The platform bundle must be present before a session is built. On failure the
            // current session is deleted, the error is reported and the creation guard is
            // released.
            val result = ensurePlatformBundle()
            if (result.not()) {
                logE(TAG, "createSession 失败， MRTC模块下载失败")
                deleteSession()
                MonitorManager.reportError(CKRTCError.CTRTCErrorDynamicBundleDownloadError)
                sessionCreating = false
                return@launch
            }

            val roomModel = roomConfig.roomInfo
            if (!ChatRtcLogicUtils.isOhos() && !ChatRtcLogicUtils.isIOS()) {
                // A closed room stops creation before a new session exists, so this check still
                // compares against the previous session's roomId. Unlike addConnectListener,
                // nothing is deleted here.
                if (checkRoomNotAvailable()) {
                    logI(SyncManager.TAG, "已经通过VOIP关闭")
                    lastCloseRoomId = ""
                    sessionCreating = false
                    return@launch
                }
            }

            // Destroys any previous session before replacing the reference. Callers reach here
            // either fresh or after createSessionAndCall found no session with a matching
            // sessionId.
            mSession?.destroy()
            mSession = CKRTCSession(roomConfig, callRole, roomModel, source)
            if (ChatRtcLogicUtils.isOhos()) {
                // On Ohos the session is appended only once creation reports success
                mSession?.create { success ->
                    if (success) {
                        createSessionAppend(roomConfig, callRole, directCall)
                    }
                }
            } else {
                // Outside Ohos, the create result is ignored and listeners are notified
                // immediately within this coroutine.
                mSession?.create { }
                createSessionAppend(roomConfig, callRole, directCall)
            }

            mSession?.joinRoomSource = source
            sessionCreating = false
        }
    }

    @JvmStatic
    fun deleteSession() {
        logI(TAG, "deleteSession")
        // The page flag is cleared here, and again at the end directly on the field.
        isVideoPageShowing = false
        // Called with defaults: vibration and sound both false, and empty ringtone ids.
        playBeepSoundAndVibration()
        mCurrentUser = null

        // The order matters. The session is destroyed, then each listener gets onSessionDestroyed
        // from a snapshot, and then the set is emptied. Later sessions therefore need fresh
        // addConnectListener calls.
        mSession?.destroy()
        mSession = null
        for (listener in safeIterableListeners) {
            listener.onSessionDestroyed()
        }
        connectStatusListeners.clear()
        receiveSyncTime = -1
        clientMsgId = ""

        MonitorManager.clear()
        mIsVideoPageShowing = false
    }

    @JvmStatic
    fun findSession(sessionId: String? = ""): CKRTCSession? {
        // A null or empty id returns the current session, whatever it is. Otherwise only an exact
        // match is returned. For example, findSession("abc") with current session id "xyz" returns
        // null, and it also returns null when there is no session.
        if (sessionId.isNullOrEmpty()) {
            return mSession
        }

        return if (mSession?.sessionId.equals(sessionId)) mSession else null
    }

    @JvmStatic
    fun isRoomAlive(): Boolean {
        // Only WAITING, CONNECTING and CONNECTED count as alive; no session or any other status
        // gives false.
        val status = mSession?.sessionStatus
        return (status == SessionStatus.WAITING || status == SessionStatus.CONNECTING || status == SessionStatus.CONNECTED)
    }

    @JvmStatic
    fun onUserLogout() {
        mSession?.onUserLogout()
    }

    @JvmStatic
    fun publishEndAndClosePage(resultMsg: String? = "") {
        logI(TAG, "handleRejectChat ------- ")
        // Set before the page is closed, so a createRoom call still in flight will close its room
        // instead of starting a session.
        mHasCancel = true
        ChatRtcMediaAbilityHelper.publishEndAndClosePage(resultMsg)
        logI(TAG, "handleRejectChat ++++++ ")
        mIsVideoPageShowing = false
    }

    @JvmStatic
    fun removeConnectListener(connectStatusListener: ConnectStatusListener) {
        logI(TAG, "removeConnectListener")
        connectStatusListeners.remove(connectStatusListener)
    }

    /**
     * True only when lastCloseRoomId is non-empty, equals the current session's roomId, and the
     * switch allows it. For example, with both ids "r1" and switch value "N" the result is false;
     * if the switch read fails, the result is true.
     */
    fun checkRoomNotAvailable(): Boolean {
        logI(
            TAG,
            "checkRoomNotAvailable mLastCloseRoomId=$lastCloseRoomId    currentRoomId=${mSession?.roomId}"
        )
        if (lastCloseRoomId.isNotEmpty() && lastCloseRoomId == mSession?.roomId) {
            if (videoCallDisconnectedConfig()) {
                return true
            }
        }

        return false
    }

    /**
     * 发起呼叫：仅在 MakeCall 时创建房间
     *
     * @param actionType         触发动作
     * @param callType           通话模式
     * @param participateType    主叫或被叫
     * @param callerId           主叫用户id
     * @param receiverId         被叫用户id
     * @param chatRTCRoomModel   房间信息
     */
    fun createCall(
        actionType: String,
        callType: CallMode,
        participateType: Int,
        callerId: String,
        receiverId: String,
        chatRTCRoomModel: RoomInfoModel
    ) {
        logI(TAG, "createCall: $actionType")
        // Cleared first, so a cancel left over from an earlier call does not abort this one.
        mHasCancel = false

        // Any action other than MakeCall only logs.
        if (ActionType.MakeCall.actionName == actionType) {

            MonitorManager.count("1285")

            AntScope.Default().launch(f1.b()) {
                DataService.createRoom(
                    callType,
                    participateType,
                    callerId,
                    receiverId,
                    null,
                    "",
                    object : DataService.CreateRoomCallback {
                        override fun isError(resultCode: Int?, resultMsg: String?) {
                            logI(
                                TAG, "createRoom fail，" +
                                        "code：$resultCode, msg: $resultMsg"
                            )
                            // On failure, any existing session is published as ENDED, and each
                            // listener is told ENDED with the server message. A default text is
                            // used when the message is null or empty.
                            hasPendingCreateSession = false
                            if (findSession() != null) {
                                findSession()?.publishSessionStatus(
                                    SessionStatus.ENDED,
                                    SessionEndReason.NETWORK_EXCEPTION
                                )
                            }

                            var message = resultMsg
                            if (resultMsg.isNullOrEmpty()) {
                                message = "网络异常，通话结束"
                            }

                            for (listener in safeIterableListeners) {
                                listener.onSessionStatusChange(
                                    SessionStatus.ENDED,
                                    SessionEndReason.NETWORK_EXCEPTION,
                                    message
                                )
                            }

                            ChatRtcMediaAbilityHelper.playBeepSoundAndVibration(false, false)
                        }

                        override fun isSuccess(roomConfig: RoomConfig) {
                            logI(TAG, "createRoom success ， $roomConfig")
                            MonitorManager.apply {
                                count("1286")
                                createRoomSuccess()
                            }

                            // Copies the request's call fields onto the server-returned room info.
                            // createSessionAppend later branches on this actionType, which here
                            // starts the caller waiting job.
                            val roomInfoModel = roomConfig.roomInfo
                            roomInfoModel.actionType = chatRTCRoomModel.actionType
                            roomInfoModel.callerId = chatRTCRoomModel.callerId
                            roomInfoModel.callMode = chatRTCRoomModel.callMode
                            roomInfoModel.receiverId = chatRTCRoomModel.receiverId
                            roomInfoModel.participateType = chatRTCRoomModel.participateType
                            // If the call was ended while the room was being created, the new room
                            // is closed on the server with CALLER_CANCELLED and no session is
                            // started.
                            if (mHasCancel) {
                                logI(TAG, "createRoom cancel")
                                hasPendingCreateSession = false
                                AntScope.Default().launch(f1.b()) {
                                    DataService.closeCall(
                                        SessionEndReason.CALLER_CANCELLED,
                                        roomConfig.sessionId,
                                        roomConfig.roomInfo.roomId,
                                        roomConfig.callMode,
                                        participateType,
                                        receiverId,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        true,
                                        null
                                    )
                                }
                                return
                            }
                            logI(TAG, "createRoom success 11111")
                            // When a risk description is present, listeners receive hasRisk and no
                            // session is created on this path.
                            if (roomConfig.riskWindowDesc != null && roomConfig.riskWindowDesc!!.isNotEmpty()) {
                                for (listener in safeIterableListeners) {
                                    listener.hasRisk(roomConfig)
                                }
                            } else {
                                logI(TAG, "createRoom success 33333")
                                createSessionAndCall(roomConfig)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 复用 sessionId 相同的缓存会话直接呼叫，否则以主叫身份创建新会话
     */
    fun createSessionAndCall(roomConfig: RoomConfig) {

        logI(TAG, "createSessionAndCall room sessionId:${roomConfig.sessionId}")

        val curSession = findSession()
        if (curSession != null) {
            logI(TAG, "createSessionAndCall cache sessionId${curSession.sessionId}")
        }

        // Reuse happens only when the session ids are equal, in which case the cached session
        // calls directly. Otherwise a new session is created as CALLER with directCall true, so
        // createSessionAppend ends by calling.
        if (curSession != null && roomConfig.sessionId == curSession.sessionId) {
            curSession.call()
            return
        }

        createSession(roomConfig, CallRole.CALLER, true)
    }

    private fun createSessionAppend(
        roomConfig: RoomConfig,
        callRole: CallRole,
        directCall: Boolean = false
    ) {
        logI(TAG, "createSessionAppend 0, ${safeIterableListeners.count()}")

        // Repeats the closed-room check now that mSession holds the new session, so its roomId is
        // what gets compared. A match closes the page and deletes the session.
        if (!ChatRtcLogicUtils.isOhos() && !ChatRtcLogicUtils.isIOS() && checkRoomNotAvailable()) {
            logI(TAG, "房间已关闭")
            publishEndAndClosePage()
            deleteSession()
            lastCloseRoomId = ""
            return
        }

        for (listener in safeIterableListeners) {
            logI(TAG, "createSessionAppend xxxx")
            listener.onSessionCreated()
        }

        logI(TAG, "createSessionAppend 1")
        // Cleared only after every listener has received onSessionCreated.
        hasPendingCreateSession = false
        logI(TAG, "createSessionAppend 2 actionType=${roomConfig.roomInfo.actionType}")
        // MakeCall starts the caller waiting job and AnswerCall prepares the callee; any other
        // action type skips both branches.
        when (roomConfig.roomInfo.actionType) {
            ActionType.MakeCall -> {
                mSession?.startCallerWaitingJob()
            }
            ActionType.AnswerCall -> {
                // A "voip" source skips receiveNewCall; the callee branch still runs its remaining
                // steps.
                if ("voip" != roomConfig.source) {
                    mSession?.receiveNewCall(roomConfig)
                }
                if (ChatRtcLogicUtils.isIOS()) {
                    mSession?.startCameraPreviewUsingBackCamera()
                }
                // A direct call skips the callee waiting job because call() follows below.
                if (!directCall) {
                    mSession?.startCalleeWaitingJob()
                }
                mSession?.publishSessionStatus(SessionStatus.WAITING, SessionEndReason.UNKNOWN)
            }
        }
        // directCall triggers call() whatever the action type was.
        if (directCall) {
            mSession?.call()
        }
    }

    /**
     * Returns false only when the config read succeeds and the value is exactly "N". Any other
     * value, an unsuccessful result or an exception yields true.
     */
    fun videoCallDisconnectedConfig(): Boolean {
        try {
            val configServiceGetConfigParams = ConfigServiceGetConfigParams()
            configServiceGetConfigParams.key = "sChat_videoCallDisconnectedPublishEnd"
            configServiceGetConfigParams.spmId = "a21.b375"
            val configResult = mConfigService.getConfigForAB(configServiceGetConfigParams)
            if (configResult.isSuccess) {
                val configValue = configResult.value()
                logI(TAG, "开关获取 videoCallDisconnectedConfig=$configValue")
                return "N" != configValue
            }
        } catch (e: Exception) {
            logE(TAG, e.toString())
        }
        return true
    }

    /**
     * Initializers run in declaration order, so mContext must stay above mConfigService, which is
     * built from it.
     */
    private val mContext: TeclaContext = TeclaContext(APP_ID, BIZ_TAG)
    private val mConfigService: ConfigService = ConfigService.createAbility(mContext)

    /**
     * The nullable flags pass through unchanged, while null ringtone ids become empty strings
     * before reaching the helper.
     */
    fun playBeepSoundAndVibration(
        isPlayVibration: Boolean? = false,
        isPlaySound: Boolean? = false,
        ringtoneId: String? = "",
        ringtoneFid: String? = ""
    ) {
        logD(
            TAG, "isPlayVibration $isPlayVibration" +
                    "   isPlaySound $isPlaySound   ringtoneId=$ringtoneId    ringtoneFid=$ringtoneFid"
        )
        ChatRtcMediaAbilityHelper.playBeepSoundAndVibration(
            isPlayVibration,
            isPlaySound,
            ringtoneId ?: "",
            ringtoneFid ?: ""
        )
    }
}
