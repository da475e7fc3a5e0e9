/*
 * Drives one RTC call session: it owns a RoomEngine built in create(), receives that engine's
 * RoomListener callbacks and turns user actions and engine events into SessionStatus changes.
 * Every status change goes through publishSessionStatus, which records the status and end reason,
 * tells the media helper and the listeners shared through CKRTCSessionManager, and then sets beep
 * or vibration, timers and teardown for that status. Engine-facing methods call through a nullable
 * mRoom, so before create() they do nothing. Countdown and duration jobs run on the session's own
 * coroutine scope, and destroy() cancels that scope.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.getServerTime
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCRoom
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCRoomReceiveNewCallParams
import com.alipay.multiplatform.component.KMPTeclabilityBridgeService
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.service.threadpool.AntDispatcher
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.Participant.Participant
import com.alipay.multiplatform.phone.chat_rtc_kmp.PlatformLogoutReceiver
import com.alipay.multiplatform.phone.chat_rtc_kmp.obtainPlatformLogoutReceiver
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.AudioPlayMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.ConnectionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.DeviceState
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.Feed
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.NetworkReachabilityStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomEngine
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomErrorCode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomException
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomListener
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcMediaAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logD
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logE
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.kmp_componentservice.component.open.KmpComponentService
import kotlin.Pair
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@ObjCExport
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
public class CKRTCSession public constructor(
    public val roomConfig: RoomConfig,
    public val callRole: CallRole,
    public val roomInfo: RoomInfoModel,
    public val source: String
) : ISession,  RoomListener {
  private val TAG: String = "CKRTCSession"

  /**
   * Read once at construction from roomConfig. roomId comes from roomConfig.roomInfo, while
   * destroy() and error reports use the separate roomInfo constructor argument.
   */
  public val sessionId: String? = roomConfig.sessionId

  public val roomId: String? = roomConfig.roomInfo.roomId

  /**
   * Changed only inside the class, through publishSessionStatus. The countdown jobs, leave() and
   * onUserLogout() branch on its current value.
   */
  public var sessionStatus: SessionStatus = SessionStatus.WAITING
    private set

  /**
   * Overwritten on every publish, so any non-ENDED status resets it to UNKNOWN unless a reason is
   * passed.
   */
  public var mEndReason: SessionEndReason = SessionEndReason.UNKNOWN
    private set

  public var deviceState: DeviceState = DeviceState()

  /**
   * Holds one countdown reference at a time. clearWaitConnectionJob cancels whichever job was
   * stored last.
   */
  private var connectCountdownJob: Job? = null

  private var connectTimeUpdateJob: Job? = null

  /**
   * Seconds counted while CONNECTED by the duration loop. The value is reported when the session
   * reaches ENDED.
   */
  private var connectDurationSeconds: Long = 0L

  /**
   * A negative value means no start was recorded, and the duration loop exits when it sees one.
   */
  private var connectStartTime: Long = -1L

  /**
   * Both countdowns turn this into a repeat count: 60 iterations of a one-second delay, so about
   * 60 seconds before the timeout check.
   */
  private val waitConnectionDuration: Duration = 60.toDuration(DurationUnit.SECONDS)

  /**
   * The SupervisorJob keeps one failing child from cancelling sibling jobs. After destroy()
   * cancels this scope, new launches on it do not run.
   */
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + AntDispatcher.DefaultScheduler)

  private var logoutReceiver: PlatformLogoutReceiver? = null

  public var mRoom: RoomEngine? = null
    private set

  public var mHasGetBlurBackgroundConfig: Boolean = false

  public var mVideoCallBlurBackground: Boolean = false

  private val mContext: TeclaContext = TeclaContext(APP_ID, BIZ_TAG)

  private val mAbility: ChatRTCRoom = ChatRTCRoom.createAbility(mContext)

  public var mJoinRoomSource: String = "call"

  /**
   * Re-read from the manager on every access, so a loop always sees the manager's current
   * listeners.
   */
  private val connectStatusListeners: Iterable<ConnectStatusListener>
    get() = CKRTCSessionManager.safeIterableListeners

  override fun blurBackground(blur: Boolean, complete: (Boolean) -> Unit) {
    logI(TAG, "blurBackground")
    mRoom?.blurBackground(blur, complete)
  }

  /**
   * Joins first, then picks the status. A callee goes straight to CONNECTING and drops any pending
   * countdown, while a caller stays WAITING for the other side.
   */
  override fun call() {
    logD(TAG, "call")
    mRoom?.joinRoom(roomConfig.roomInfo)
    if (callRole == CallRole.CALLEE) {
      MonitorManager.count("1290")
      MonitorManager.calleeCall()
      publishSessionStatus(SessionStatus.CONNECTING)
      clearWaitConnectionJob()
    }
     else {
      publishSessionStatus(SessionStatus.WAITING)
    }
  }

  override fun callWillBeClosedAsInterruptionHappened() {
    logD(TAG, "callWillBeClosedAsInterruptionHappened")
  }

  override fun cameraSwitcher(open: Boolean) {
    logI(TAG, "cameraSwitcher")
    this.deviceState.isCameraOpen = open
    if (open) {
      mRoom?.startCameraPreviewUsingBackCamera(deviceState.isBackCamera)
    }
     else {
      mRoom?.stopCameraPreview()
    }
  }

  /**
   * Leaves the room before publishing ENDED. closeSession decides between closeCallRpc and
   * deleting the session in publishSessionStatus.
   */
  override fun cancel(closeSession: Boolean) {
    logD(TAG, "cancel")
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, SessionEndReason.CALLER_CANCELLED, closeSession)
  }

  public fun clearWaitConnectionJob() {
    logD(TAG, "clearWaitConnectionJob")
    connectCountdownJob?.cancel()
    connectCountdownJob = null
  }

  public fun closeCallRpc(endReason: SessionEndReason) {
    AntScope.Default().launch {
    }
  }

  override suspend fun create(initSuccessCallback: ((Boolean) -> Unit)) {
    // The engine is built only once. A repeated create() still notifies listeners and replaces
    // the logout receiver.
    if (mRoom == null) {
      mRoom = RoomEngine(roomConfig, this, roomInfo, mAbility, initSuccessCallback)
    }

    connectStatusListeners.forEach { listener ->
        listener.createSuccess()
      }
    // Unregisters the previous receiver first, so repeated create() calls leave one receiver
    // registered.
    logoutReceiver?.unregister()
    logoutReceiver = obtainPlatformLogoutReceiver().apply {
      register()
    }
  }

  /**
   * Records this room as the last one closed and stops every job on the scope. It neither leaves
   * the room nor changes sessionStatus, so callers end the session first.
   */
  public fun destroy() {
    logD(TAG, "destroy")
    CKRTCSessionManager.lastCloseRoomId = this.roomInfo.roomId
    stopConnectTimeUpdate()
    scope.cancel()
    logoutReceiver?.unregister()
    logoutReceiver = null
  }

  override fun didAudioPlayModeChangedTo(audioPlayMode: AudioPlayMode, deviceName: String?) {
    logD(TAG, "audio playMode changed: ${audioPlayMode}, ${deviceName}")
    deviceState.curMode = audioPlayMode
    // The flag is only ever set here, never cleared. It stays true once an iOS Bluetooth or
    // headphone route has been seen.
    if (ChatRtcLogicUtils.isIOS() && (audioPlayMode == AudioPlayMode.Bluetooth || audioPlayMode == AudioPlayMode.Headphone)) {
      deviceState.hasIOSEquip = true
    }
    logD(TAG, "audio playMode changed: Listeners: ${connectStatusListeners.count()}")
    connectStatusListeners.forEach { listener ->
        listener.didAudioPlayModeChangedTo(audioPlayMode, deviceName)
      }
  }

  override fun didAvailableSendBandwidthBecomeLow(isLow: Boolean, currentBandwidth: Double, feed: Feed?) {
    if (isLow) {
      // The second argument is true only when the weak feed belongs to the local user. A null feed
      // gives null, which never equals the returned id, so it reports false.
      connectStatusListeners.forEach { listener ->
          listener.lowNetwork(currentBandwidth, feed?.uid == getUserIdFromTecla())
        }
    }
  }

  override fun didConnectionStatusChangedTo(status: ConnectionStatus, feed: Feed) {
    logD(TAG, "connection status changed: $status")
    // Only the Failed status ends the session. Every other connection status is just logged.
    if (status == ConnectionStatus.ConnectionStatusFailed) {
      this.mRoom?.leaveRoom()
      publishSessionStatus(SessionStatus.ENDED, SessionEndReason.ROOM_EXCEPTION)
    }
  }

  override fun didEncounterError(error: RoomException, feed: Feed?) {
    logI(TAG, "<didEncounterError> errorCode = " + error.errorCode + " errorMsg = " + error.errorMsg)
    var endReason: SessionEndReason
    // This error is ignored entirely: no monitor report, no leave, and the status is unchanged.
    if (error.errorCode == RoomErrorCode.ReadPhoneStateError.code) {
      logI(TAG, "<didEncounterError> ReadPhoneStateError return")
      return
    }
     else if (error.errorCode == RoomErrorCode.MakeRtcCallUnderCellularCallNotAllowed.code) {
      endReason = SessionEndReason.INTERRUPT_BY_OTHER_APP
      MonitorManager.reportError(CKRTCError.CKRTCErrorInterruptedByApp)
    }
     else if (error.errorCode == RoomErrorCode.SignalNetworkUnavailable.code) {
      endReason = SessionEndReason.NETWORK_EXCEPTION
      MonitorManager.reportError(CKRTCError.CKRTCErrorNetworkError)
    }
     else if (error.errorCode == RoomErrorCode.Timeout.code) {
      endReason = SessionEndReason.NETWORK_EXCEPTION
      MonitorManager.reportError(CKRTCError.CKRTCErrorNetworkError)
    }
     else if (error.errorCode == RoomErrorCode.StartAudioDeviceFailed.code) {
      endReason = SessionEndReason.MIC_PERMISSION_DENY
      MonitorManager.reportError(CKRTCError.CKRTCErrorWithoutMicrophonePermission)
    }
     else {
      endReason = SessionEndReason.ROOM_EXCEPTION
      MonitorManager.reportError(
        CKRTCError.CKRTCErrorRoomException,
        errorCode = error.errorCode?.toString() ?: "",
        roomId = this.roomInfo.roomId,
      )
    }

    logI(TAG, "<didEncounterError> endReason = " + endReason)
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, endReason)
  }

  override fun didJoinRoomSuccess() {
    logI(TAG, "didJoinRoomSuccess")
    connectStatusListeners.forEach { listener ->
        listener.joinRoom(true)
      }
    // when is a statement here, so action types other than these two record nothing.
    when (this.roomInfo.actionType) {
      ActionType.MakeCall -> MonitorManager.callerJoinRoomSuccess()
      ActionType.AnswerCall -> MonitorManager.calleeJoinRoomSuccess()
    }
    AntScope.Default().launch {
    }
    if (this.roomConfig.roomInfo.actionType == ActionType.MakeCall) {
      AntScope.Default().launch {
      }
    }

  }

  override fun didLeaveRoom() {
    logI(TAG, "didLeaveRoom")
    connectStatusListeners.forEach { listener ->
        listener.leaveRoom()
      }
  }

  override fun didNetworkChangedTo(netStatus: NetworkReachabilityStatus) {
    logD(TAG, "network changed: $netStatus")
    connectStatusListeners.forEach { listener ->
        listener.didNetworkChangedTo(netStatus)
      }
  }

  /**
   * Any entry event counts as connected, whatever the list holds. The monitor key depends on
   * whether this side made the call.
   */
  override fun didParticipantsEntered(participants: List<Participant>) {
    logI(TAG, "didParticipantsEntered ${connectStatusListeners.count()}")
    if (this.roomConfig.roomInfo.actionType == ActionType.MakeCall) {
      MonitorManager.participantEnterRoom()
    }
     else {
      MonitorManager.count("1291")
    }

    connectStatusListeners.forEach { listener ->
        logI(TAG, "connected")
        listener.connected()
      }
    // Status is published before the timer starts because the duration loop stops at its first
    // tick unless the status is CONNECTED.
    publishSessionStatus(SessionStatus.CONNECTED)
    clearWaitConnectionJob()
    startConnectTimeUpdate()
  }

  /**
   * Any single participant leaving ends this call as OTHER_HANGUP.
   */
  override fun didParticipantsLeft(participant: Participant) {
    connectStatusListeners.forEach { listener ->
        listener.otherLeaveRoom()
      }
    leave(SessionEndReason.OTHER_HANGUP)
  }

  /**
   * Builds the set from the ability's report. Entries with a null or unrecognised mode code are
   * dropped, and a null device name becomes "". For example, a recognised mode with no name yields
   * (mode, ""), and identical pairs collapse in the set.
   */
  override fun getAudioDevices(): Set<Pair<AudioPlayMode, String>> {
    logI(TAG, "getAudioDevices")
    val playModesResult = mAbility.getAudioDevices()
    val result = mutableSetOf<Pair<AudioPlayMode, String>>()
    playModesResult.value().audioPlays?.forEach { model ->
        val deviceName = model.deviceName ?: ""
        val modeCode = model.audioPlayMode?.toInt()
        if (modeCode != null) {
          AudioPlayMode.fromCode(modeCode)
            ?.run {
              result.add(this to deviceName)
            }
        }

      }

    return result
  }

  /**
   * Returns the other party: the receiver for a caller, the caller for a callee.
   */
  public fun getTargetUserId(): String {
    return if (this.callRole == CallRole.CALLER) {
      this.roomInfo.receiverId
    }
     else {
      this.roomInfo.callerId
    }
  }

  /**
   * Returns an empty string when the bridge service cannot be obtained. The availability check is
   * logged at error level on every call.
   */
  public fun getUserIdFromTecla(): String {
    val teclaBilityService = KmpComponentService.get(KMPTeclabilityBridgeService::class)
    logE(
      TAG,
      "getUserId is null? = ${teclaBilityService == null}",
    )
    return teclaBilityService?.getUserId() ?: ""
  }

  /**
   * Gives tip text only once the session has ENDED, and "" otherwise or for unlisted reasons.
   */
  public fun getEndReasonTips(): String {
    if (this.sessionStatus != SessionStatus.ENDED) return ""
    return if (this.mEndReason == SessionEndReason.OTHER_HANGUP) {
      "对方已挂断，通话结束"
    }
     else if (this.mEndReason == SessionEndReason.NOT_RECEIVED) {
      "对方无应答"
    }
     else if (this.mEndReason == SessionEndReason.CALLEE_REJECTED) {
      // The same CALLEE_REJECTED reason yields different text depending on whether this side made
      // the call.
      if (this.roomInfo.actionType == ActionType.MakeCall) {
        "对方拒绝了你的通话请求"
      }
       else {
        "麦克风或相机权限未开启，无法进行视频"
      }

    }
     else if (this.mEndReason == SessionEndReason.ROOM_EXCEPTION || this.mEndReason == SessionEndReason.NETWORK_EXCEPTION) {
      "网络异常，通话结束"
    }
     else if (this.mEndReason == SessionEndReason.NOT_ANSWERED) {
      "未响应来电"
    }
     else {
      ""
    }

  }

  override fun ignore() {
    logD(TAG, "ignore")
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, SessionEndReason.NOT_ANSWERED)
  }

  public fun isVideoCallBlurBackground(): Boolean {
    logI(TAG, "isVideoCallBlurBackground 000")
    // The config is read once per session. Only an exact "Y" enables blur, and a missing key
    // counts as "N", so later config changes are not seen.
    if (!mHasGetBlurBackgroundConfig) {
      logI(TAG, "isVideoCallBlurBackground 111")
      mHasGetBlurBackgroundConfig = true
      mVideoCallBlurBackground = "Y" == ConfigService.getConfig("sChat_VideoCallBlurBackground", "N")
      logI(
        TAG,
        "isVideoCallBlurBackground 222 , ${mVideoCallBlurBackground}, ${ConfigService.getConfig("sChat_VideoCallBlurBackground", "N")}",
      )
    }

    logI(TAG, "isVideoCallBlurBackground 333, ${mVideoCallBlurBackground}")
    return mVideoCallBlurBackground
  }

  /**
   * Before CONNECTED, a caller cancels and a callee rejects. A connected call hangs up as
   * MYSELF_HANGUP, and an ended one is left untouched, so repeated calls add nothing.
   */
  public fun leave() {
    when (sessionStatus) {
      SessionStatus.UNKNOWN -> {
        if (this.callRole == CallRole.CALLER) {
          cancel()
        }
         else {
          reject()
        }

      }

      SessionStatus.WAITING -> {
        if (this.callRole == CallRole.CALLER) {
          cancel()
        }
         else {
          reject()
        }

      }

      SessionStatus.CONNECTING -> {
        if (this.callRole == CallRole.CALLER) {
          cancel()
        }
         else {
          reject()
        }

      }

      SessionStatus.CONNECTED -> leave(SessionEndReason.MYSELF_HANGUP)
      SessionStatus.ENDED -> return

    }
  }

  public fun noResponse() {
    logD(TAG, "noResponse")
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, SessionEndReason.NOT_RECEIVED)
  }

  /**
   * Every branch passes false, so logout deletes the session through the manager instead of
   * running closeCallRpc. An unconnected call is rejected or cancelled based on actionType, not
   * callRole.
   */
  public fun onUserLogout() {
    logD(TAG, "onUserLogout start")
    if (this.sessionStatus == SessionStatus.CONNECTING || this.sessionStatus == SessionStatus.CONNECTED) {
      leave(SessionEndReason.MYSELF_HANGUP, false)
    }
     else if (this.roomInfo.actionType == ActionType.AnswerCall) {
      this.reject(false)
    }
     else {
      this.cancel(false)
    }

  }

  /**
   * Sets the fields before notifying, so getEndReasonTips() called inside the listener loop
   * already sees the new status and reason.
   */
  public fun publishSessionStatus(
    status: SessionStatus,
    endReason: SessionEndReason = SessionEndReason.UNKNOWN,
    shouldCloseCallRpc: Boolean = true
  ) {
    sessionStatus = status
    mEndReason = endReason
    logI(TAG, "publishSessionStatus $status  listener size:${connectStatusListeners.count()}")
    ChatRtcMediaAbilityHelper.publishSessionStatusChange(status, endReason)
    connectStatusListeners.forEach { listener ->
        logI(TAG, "onSessionStatusChange start")
        listener.onSessionStatusChange(sessionStatus, mEndReason, getEndReasonTips())
      }
    when (status) {
      SessionStatus.UNKNOWN -> {
      }
      SessionStatus.WAITING -> {
        // The first flag is true only when answering, and the second only when making a call
        // during CONNECTING. Both pass the configured ringtone.
        CKRTCSessionManager.playBeepSoundAndVibration(this.roomConfig.roomInfo.actionType == ActionType.AnswerCall, true, this.roomConfig.ringtoneId, this.roomConfig.ringtoneFid)
      }
      SessionStatus.CONNECTING -> {
        CKRTCSessionManager.playBeepSoundAndVibration(false, this.roomConfig.roomInfo.actionType == ActionType.MakeCall, this.roomConfig.ringtoneId, this.roomConfig.ringtoneFid)
      }
      SessionStatus.CONNECTED -> {
        CKRTCSessionManager.playBeepSoundAndVibration(false, false)
        clearWaitConnectionJob()
      }

      // Releases the logout receiver, silences beeps and stops both timers before choosing the
      // teardown. For example, reject(false) ends with CALLEE_REJECTED and deletes the session
      // without closeCallRpc.
      SessionStatus.ENDED -> {
        logoutReceiver?.unregister()
        logoutReceiver = null
        CKRTCSessionManager.playBeepSoundAndVibration(false, false)
        clearWaitConnectionJob()
        stopConnectTimeUpdate()
        logD(TAG, "END CloseCallRpc = $shouldCloseCallRpc")
        if (shouldCloseCallRpc) {
          closeCallRpc(endReason)
        }
         else {
          CKRTCSessionManager.deleteSession()
        }

        // Reports the counted connected seconds, which stay 0 if the call never connected.
        MonitorManager.avg("1526", this.connectDurationSeconds)
      }

    }
  }

  /**
   * The parameter shadows the roomConfig property, so the id, caller and source all come from the
   * argument. An "LCK" source uses a separate ability entry point, and failures are only logged.
   */
  public fun receiveNewCall(roomConfig: RoomConfig) {
    MonitorManager.count("1289")
    val newCallParam = ChatRTCRoomReceiveNewCallParams()
    newCallParam.sessionId = roomConfig.sessionId
    newCallParam.callerId = roomConfig.roomInfo.callerId
    val callback = { resultSet: TeclaResult<*> ->
        val errorInfo = resultSet.error()
        if (errorInfo != null) {
          logE(TAG, "receive new call fail: $errorInfo")
        }
      }
    if (roomConfig.source == "LCK") {
      mAbility.receiveNewCallFromLCK(newCallParam, callback)
    }
     else {
      mAbility.receiveNewCall(newCallParam, callback)
    }

  }

  override fun reject(closeSession: Boolean) {
    logD(TAG, "reject")
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, SessionEndReason.CALLEE_REJECTED, closeSession)
  }

  override fun setAudioMuted(isMuted: Boolean) {
    logI(TAG, "setAudioMuted")
    mRoom?.muteMicrophone(isMuted)
    // The mute flag is recorded even when there is no engine yet.
    deviceState.isMicrophoneMute = isMuted
  }

  public fun setJoinRoomSource(source: String) {
    mJoinRoomSource = source
  }

  /**
   * After about 60 seconds, it ends the session if it is still CONNECTING or WAITING. The reason
   * comes from callRole: NOT_ANSWERED for a callee, NOT_RECEIVED otherwise.
   */
  public fun startCalleeWaitingJob() {
    connectCountdownJob = scope.launch {
        repeat(waitConnectionDuration.inWholeSeconds.toInt()) {
            delay(1000L)
            logI(TAG, "nextDuration, calleeWaitingDuration = $waitConnectionDuration, $it")
          }
        if (this@CKRTCSession.sessionStatus == SessionStatus.CONNECTING || this@CKRTCSession.sessionStatus == SessionStatus.WAITING) {
          val endReason: SessionEndReason
          if (this@CKRTCSession.callRole == CallRole.CALLEE) {
            endReason = SessionEndReason.NOT_ANSWERED
          }
           else {
            endReason = SessionEndReason.NOT_RECEIVED
          }

          this@CKRTCSession.leave(endReason, true)
        }

      }
  }

  /**
   * Unlike the callee countdown, this one only fires if the status is still WAITING, so a call
   * already CONNECTING survives it.
   */
  public fun startCallerWaitingJob() {
    connectCountdownJob = scope.launch {
        repeat(waitConnectionDuration.inWholeSeconds.toInt()) {
            delay(1000L)
            logI(TAG, "nextDuration, callerWaitingDuration = $waitConnectionDuration, $it")
          }
        if (this@CKRTCSession.sessionStatus == SessionStatus.WAITING) {
          this@CKRTCSession.leave(SessionEndReason.NOT_RECEIVED, true)
        }

      }
  }

  public fun startCameraPreviewUsingBackCamera() {
    // Always opens the front camera, whatever deviceState.isBackCamera holds.
    mRoom?.startCameraPreviewUsingBackCamera(false)
  }

  public fun startConnectTimeUpdate() {
    // A second call is ignored while a job reference exists, even if its loop has already exited,
    // until stopConnectTimeUpdate clears it.
    if (connectTimeUpdateJob != null) return
     else {
      connectDurationSeconds = 0
      connectStartTime = getServerTime()
      connectTimeUpdateJob = scope.launch {
          // Adds one second per tick while CONNECTED and exits on any other status. For example, a
          // call that stays connected for 3.5 seconds counts 3.
          while (isActive) {
            delay(1000L)
            val startTime = this@CKRTCSession.connectStartTime
            if (startTime < 0) break
             else {
              if (this@CKRTCSession.sessionStatus == SessionStatus.CONNECTED) {
                ++this@CKRTCSession.connectDurationSeconds
                logI(TAG, "connectDurationSeconds = $connectDurationSeconds")
              }
               else {
                break
              }

            }

          }

        }
    }

  }

  /**
   * Cancels the loop and clears the reference, so the next startConnectTimeUpdate resets the
   * counters. A null job is skipped.
   */
  public fun stopConnectTimeUpdate() {
    connectTimeUpdateJob?.cancel()
    connectTimeUpdateJob = null
  }

  override fun switchAudioPlayMode(audioPlayMode: AudioPlayMode) {
    logI(TAG, "switchAudioPlayModeTo")
    // An engine error here is only logged, and deviceState is not changed by this call.
    mRoom?.switchAudioPlayModeTo(audioPlayMode) { error: RoomException? ->
        logI(TAG, "switchAudioPlayModeTo ${error?.errorCode}  ${error?.message}  ${error?.errorMsg}")
      }
  }

  override fun switchCamera(isBack: Boolean) {
    logI(TAG, "switchCamera ， $isBack")
    mRoom?.switchCamera()
    // Stores the caller-supplied side after asking the engine to switch. The engine itself is told
    // only to switch, not which side to use.
    deviceState.isBackCamera = isBack
  }

  /**
   * The common exit for hang-ups and timeouts: leave the room, then publish ENDED with the given
   * reason and teardown choice.
   */
  override fun leave(reason: SessionEndReason, closeSession: Boolean) {
    logD(TAG, "leave")
    mRoom?.leaveRoom()
    publishSessionStatus(SessionStatus.ENDED, reason, closeSession)
  }

}
