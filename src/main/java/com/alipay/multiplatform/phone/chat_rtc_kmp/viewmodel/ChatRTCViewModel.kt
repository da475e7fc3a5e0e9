/*
 * Acts as the screen-side listener for an RTC call session. It registers itself with
 * CKRTCSessionManager as a ConnectStatusListener and turns session callbacks (status changes,
 * audio route changes, risk notices, low network, timer ticks) into writes on the observable
 * values held by composeModel, userModel and the two icon rows icons1 and icons2. User taps come
 * back through handlePhoneAbility, which dispatches by item type to session operations such as
 * answer, reject, leave, mute, camera and audio-route switching, and then records a click event.
 * The audio-output item in icons1 switches between a speaker toggle and an equipment picker,
 * depending on which devices the session reports, and the picker entries live in the shared equips
 * list. Almost every write is null-safe, so callers must set roomInfo (through startCalling),
 * composeModel and userModel before callbacks can have a visible effect.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel

import com.alipay.multiplatform.kmp.framework.monitor.TracerBridge
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.service.threadpool.currentThreadName
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuItem
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcEquipItem
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.UserModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.AudioPlayMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CallRole
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.ConnectStatusListener
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcMediaAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcUepAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getConnectTip
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getRealNameIcon
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logD
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.toTimeString
import app.expr.m3
import x.l1.w
import kotlinx.coroutines.Dispatchers as f1
import x.n6.i

/**
 * Holds per-screen call state. As a ConnectStatusListener subclass it receives the overridden
 * callbacks below once registerConnectEvent has added it to CKRTCSessionManager, and stops
 * receiving them after unRegisterConnectEvent.
 */
class ChatRTCViewModel : ConnectStatusListener() {
    /**
     * Room parameters for the current call. They stay null until startCalling assigns them, and
     * any branch that reads actionType or callMode skips its work while they are null.
     */
    var roomInfo: RoomInfoModel? = null
    /**
     * Risk config recorded by hasRisk. When it carries a non-empty riskWindowDesc, startCalling
     * creates the session through createSessionAndCall with it instead of taking the handleCalling
     * path.
     */
    private var roomRiskConfig: RoomConfig? = null
    var composeModel: ChatComposeModel? = null
    var userModel: UserModel? = null

    /**
     * First row of action items. Its speaker/equipment entry is rewritten in place by
     * changeSpeakerToEquip and updateEquipItem, and updateAnswerConnectedIcons1 removes the blur
     * and switch-camera entries from it.
     */
    var icons1: w<ChatRtcItemModel> = m3.f()
    /**
     * Second row of action items. updateAnswerConnectedIcons2 drops the accept item and adds
     * blur-background and switch-camera items, and handleCamera hides or shows those two entries.
     */
    var icons2: w<ChatRtcItemModel> = m3.f()

    private var curDeviceMode: AudioPlayMode = AudioPlayMode.Speaker
    /**
     * Set by hasRisk. From then on updateRiskData leaves the risk tip and window text alone, so
     * the session's roomConfig cannot overwrite the values pushed by hasRisk.
     */
    private var hasRisk = false
    private var TAG = "ChatRTCViewModel"
    /**
     * Window size flag flipped by changeToLittleView. It starts as true, so the first call
     * requests the small window (false) and the next one the big window again.
     */
    private var isBigWindow = true
    /**
     * Menu entries for the output-device picker. changeSpeakerToEquip assigns this same list
     * object to the equipment item's equips, so clearing and refilling it here (in updateEquipItem
     * or the iOS branch of didAudioPlayModeChangedTo) changes what that item holds.
     */
    private var equips = mutableListOf<AUV2FloatMenuItem>()
    /**
     * Registers for session callbacks first. Then, only when a session already exists and is
     * CONNECTED, it aligns the audio-output item with the session's current route: on iOS with
     * external equipment it converts the speaker item into an equipment item, and otherwise it
     * rebuilds the device list from the current mode.
     */
    init {
        registerConnectEvent()
        val session = CKRTCSessionManager.findSession()
        if (session?.sessionStatus == SessionStatus.CONNECTED) {
            roomInfo?.takeIf { it.needCall }?.let {
                updateConnectTip(SessionStatus.CONNECTED)
            }
            val session = CKRTCSessionManager.findSession()
            if (ChatRtcLogicUtils.isIOS()&&null!=session&&session.deviceState?.hasIOSEquip==true) {
                logI(TAG, "init chat rtc vm 0 ")
                changeSpeakerToEquip(session.deviceState.curMode)
            } else {
                logI(TAG, "init chat rtc vm 1 ")
                session?.let {
                    it.deviceState?.let {
                        it.curMode?.let {
                            // On iOS getPeripheralsDevices returns at once, so this path only
                            // changes the icons on other platforms.
                            getPeripheralsDevices(it)
                        }
                    }
                }
            }
        }

        // Hooks a chatRtcListener bound to this view model into TracerBridge under the "chat_rtc"
        // key.
        TracerBridge.registerListener("chat_rtc", chatRtcListener(this))
    }

    /**
     * Checks the participate type and both ids in roomInfo before asking the session manager to
     * create an outgoing call. When any of them is missing, it clears the pending-create flag and
     * reports CKRTCErrorCreateInvalidParams instead of creating anything.
     */
    fun _startCalling() {
        val callMode = roomInfo?.callMode!!
        val participateType = roomInfo?.participateType?.code
        val callerId = roomInfo?.callerId
        val receiverId = roomInfo?.receiverId
        if (participateType == null || callerId == null || receiverId == null || roomInfo == null) {
            CKRTCSessionManager.setHasPendingCreateSession(false)
            MonitorManager.reportError(CKRTCError.CKRTCErrorCreateInvalidParams)
            return
        }
        // The action name, call mode and ids are passed as separate arguments alongside the whole
        // roomInfo object.
        CKRTCSessionManager.createCall(
            roomInfo?.actionType?.actionName!!, callMode,
            participateType,
            callerId,
            receiverId, roomInfo!!
        )
    }

    /**
     * Turns the first kSpeaker item in icons1 into a kEquip item backed by the equips list; if the
     * conversion already happened, it refreshes the existing kEquip item for curMode instead. Each
     * path writes the item back at its own index. It returns the item only when a conversion
     * happened, and null when it only refreshed or found no matching item;
     * didAudioPlayModeChangedTo relies on this before marking an iOS peripheral.
     */
    fun changeSpeakerToEquip(curMode: AudioPlayMode) :ChatRtcItemModel?{
        logI(
            TAG,
            "changeSpeakerToEquip 0"
        )
        val speaker = icons1.firstOrNull {
            it.type.value == ChatRtcItemModel.kSpeaker
        }

        speaker?.let {
            logI(
                TAG,
                "changeSpeakerToEquip 1"
            )
            it.equips = equips
            it.type.value = ChatRtcItemModel.kEquip
            ChatRtcLogicUtils.updateItem(curMode, it, equips)
            val speakerIndex = icons1.indexOf(it)
            icons1[speakerIndex] = it
        } ?: kotlin.run {
            val item = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kEquip }
            item?.let {
                ChatRtcLogicUtils.updateItem(curMode, it, equips)
                val speakerIndex = icons1.indexOf(it)
                icons1[speakerIndex] = it
            }
        }
        return speaker
    }

    /**
     * Flips isBigWindow and asks the media helper for that window size. On iOS it also removes
     * this view model from the session listeners, so later status callbacks no longer reach it on
     * that platform.
     */
    fun changeToLittleView() {
        logI(TAG, "start changeToLittleView， ${isBigWindow}")
        isBigWindow = !isBigWindow
        ChatRtcMediaAbilityHelper.changeWindow(isBigWindow)
        if (ChatRtcLogicUtils.isIOS()) {
            unRegisterConnectEvent()
        }
        logI(TAG, "end changeToLittleView， ${isBigWindow}")
    }

    /**
     * Closes the exposure of every item in both icon rows. It uses one shared icon key list and
     * the current user, room and compose models as the event context.
     */
    fun commitIconsEndEvent() {
        val expKeys = ChatRtcUepAbilityHelper.getIconsUepKeys()
        icons1.forEach {
            ChatRtcUepAbilityHelper.commitExposureEndEvent(
                it.uepExposureId,
                expKeys, userModel, roomInfo, composeModel
            )
        }
        icons2.forEach {
            ChatRtcUepAbilityHelper.commitExposureEndEvent(
                it.uepExposureId,
                expKeys, userModel, roomInfo, composeModel
            )
        }
    }

    /**
     * Ends the icon exposures before ending the social page event.
     */
    fun commitDisappearEvent() {
        commitIconsEndEvent()
        ChatRtcUepAbilityHelper.commitSocialPageEndEvent()
    }

    /**
     * Formats the elapsed call seconds with toTimeString into composeModel.time, and does nothing
     * without a composeModel.
     */
    override fun connectTimeUpdate(seconds: Long) {
        composeModel?.time?.apply {
            value = seconds.toTimeString()
        }
    }

    override fun connected() {
        logD(TAG, "view connected thread: ${currentThreadName()}")
    }

    /**
     * After the session is created, fills the risk text from the session config (unless hasRisk
     * already did) and rebuilds the output-device items. It falls back to Speaker when there is no
     * session or no current mode.
     */
    override fun createSuccess() {
        logI(TAG, "createSuccess")
        updateRiskData()

        val session = CKRTCSessionManager.findSession()
        val curMode = session?.deviceState?.curMode ?: AudioPlayMode.Speaker
        getPeripheralsDevices(curMode)

    }

    /**
     * Records the new route first. On iOS with external equipment, it replaces equips with a
     * single selected entry titled deviceName (empty when null), converts the speaker item and
     * returns early. Every other case defers to getPeripheralsDevices, which itself does nothing
     * on iOS.
     */
    override fun didAudioPlayModeChangedTo(audioPlayMode: AudioPlayMode, deviceName: String?) {
        curDeviceMode = audioPlayMode
        logI(
            TAG,
            "AudioPlayModeChanged: $audioPlayMode, $deviceName"
        )
        if (ChatRtcLogicUtils.isIOS()) {
            val session = CKRTCSessionManager.findSession()
            if (null != session && session.deviceState?.hasIOSEquip==true) {
                equips.clear()
                val item = ChatRtcEquipItem().apply {
                    title = deviceName?:""
                    itemMode = audioPlayMode
                    select = true
                }
                val equipsItem = AUV2FloatMenuItem("1", "1", "1", extraObject = item)
                equips.add(equipsItem)
                // hasIOSPeripheral is set only when changeSpeakerToEquip actually converted a
                // kSpeaker item. When the item was already kEquip, the call returns null and the
                // flag keeps its previous value.
                changeSpeakerToEquip(audioPlayMode)?.hasIOSPeripheral?.value = true
                return
            }
        }
        logI(
            TAG,
            "AudioPlayModeChanged: start change"
        )
        getPeripheralsDevices(audioPlayMode)
    }

    /**
     * Reads the session's audio device set and hands it to updateEquipItem. A null set (including
     * no session at all) is passed as empty, which reverts an equipment item to the speaker
     * toggle; a non-empty set rebuilds the picker.
     */
    fun getPeripheralsDevices(curMode: AudioPlayMode) {
        if (ChatRtcLogicUtils.isIOS()) {
            return
        }
        logI(
            TAG,
            "AudioPlayModeChanged: getPeripheralsDevices"
        )
        val devices = CKRTCSessionManager.findSession()?.audioDevices
        logI(TAG, "AudioPlayModeChanged 0: $devices")
        if (devices != null) {
            if (devices.isNotEmpty()) {
                updateEquipItem(devices, curMode)
                return
            }
        } else {
            updateEquipItem(emptySet(), curMode)
        }
        logI(TAG, "AudioPlayModeChanged 1: $devices")
    }

    fun handleAcceptChat(item: ChatRtcItemModel) {
        // The session is looked up twice, once for the log line and once for the call() that
        // answers it.
        logI(TAG, "handleAcceptChat ${CKRTCSessionManager.findSession()}")
        val session = CKRTCSessionManager.findSession()
        session?.call()
    }

    /**
     * Chooses the call path from roomInfo. A called party with needCall and AnswerCall answers the
     * existing session, while needCall with MakeCall starts a new outgoing call through
     * _startCalling. The two conditions require different action types, so at most one runs, and
     * with needCall false or roomInfo null neither does.
     */
    fun handleCalling() {
        val needCallSessionRight = roomInfo?.needCall == true &&
                roomInfo?.actionType == ActionType.AnswerCall && roomInfo?.isCalled == true
        if (needCallSessionRight) {
            CKRTCSessionManager.findSession()?.call()
        }
        val needCallContactRight =
            (roomInfo?.needCall == true &&
                    roomInfo?.actionType == ActionType.MakeCall)
        if (needCallContactRight) {
            _startCalling()
        }
    }

    /**
     * Applies the item's camera state to the session first. The row-2 buttons are adjusted only
     * when the screen shows CONNECTED or the user is the caller (MakeCall). Closing the camera
     * hides both blur-background and switch-camera. Opening it shows switch-camera, and shows
     * blur-background only when CKRTCSessionManager.isVideoCallBlurBackground() is true.
     */
    fun handleCamera(item: ChatRtcItemModel) {
        logI(TAG, "start handleCamera")
        CKRTCSessionManager.findSession()?.let {
            it.cameraSwitcher(item.isOpen.value)
        }
        logI(TAG, "handleCamera : ${item.isOpen.value}")

        // Example: an answering user whose screen still reads CONNECTING returns at the check
        // below, so the session camera changes but the icons are untouched.
        val sessionStatus = composeModel?.connectState?.value
        if (sessionStatus != SessionStatus.CONNECTED &&
            roomInfo?.actionType != ActionType.MakeCall
        ) {
            return
        }

        if (!item.isOpen.value) {
            logI(TAG, "handleCamera : close 1")
            val vagueBg = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kVagueBg }
            vagueBg?.let {
                it.isHide.value = true
            }
            val switchCamera = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kSwitchCamera }
            switchCamera?.let {
                it.isHide.value = true
            }
            logI(TAG, "handleCamera : close 2")
        } else {
            val vagueBg = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kVagueBg }
            vagueBg?.let {
                if (CKRTCSessionManager.isVideoCallBlurBackground()) {
                    it.isHide.value = false
                }
            }
            val switchCamera = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kSwitchCamera }
            switchCamera?.let { it.isHide.value = false }
        }

    }

    /**
     * The item's isOpen means the microphone is on, so the session is muted with its negation:
     * isOpen false mutes.
     */
    fun handleMicrophone(item: ChatRtcItemModel) {
        CKRTCSessionManager.findSession()?.let {
            it.setAudioMuted(!item.isOpen.value)
        }
    }

    /**
     * Maps each route to the fixed event id used for picker clicks and picker entries. Headphone
     * and Bluetooth share one id, and Init maps to an empty string.
     */
    fun getEquipPopSpm(aMode: AudioPlayMode): String {
        return when (aMode) {
            AudioPlayMode.Speaker -> "a21.b124225.c413272.d566091"
            AudioPlayMode.Init -> ""
            AudioPlayMode.Receiver -> "a21.b124225.c413272.d566093"
            AudioPlayMode.Headphone -> "a21.b124225.c413272.d566092"
            AudioPlayMode.Bluetooth -> "a21.b124225.c413272.d566092"
        }
    }

    /**
     * Asks the session to switch route, then records a click under the route's event id from
     * getEquipPopSpm.
     */
    fun handleOutPutDevice(audioPlayMode: AudioPlayMode) {
        logI(TAG, "handleOutPutDevice , $audioPlayMode")
        CKRTCSessionManager.findSession()?.let {
            it.switchAudioPlayMode(audioPlayMode)
        }

        val expKeys = ChatRtcUepAbilityHelper.getIconsUepKeys()
        ChatRtcUepAbilityHelper.commitClickEvent(
            getEquipPopSpm(
                audioPlayMode
            ), expKeys, userModel, roomInfo, composeModel
        )
    }

    /**
     * Dispatches a tapped item by its type to the matching handler, then records a click under the
     * item's uepExposureId. kEquip does nothing here, and a type that matches no branch still gets
     * the click event.
     */
    fun handlePhoneAbility(item: ChatRtcItemModel) {
        logI(
            TAG,
            "start handlePhoneAbility， ${item.type.value}, ${item.title.value}, ${item.closeTitle.value}, ${item.isOpen.value}"
        )
        val expKeys = ChatRtcUepAbilityHelper.getIconsUepKeys()
        when (item.type.value) {
            ChatRtcItemModel.kEquip -> {

            }
            ChatRtcItemModel.kCloseChat -> {
                handleRejectChat(item)
            }

            ChatRtcItemModel.kAcceptChat -> {
                handleAcceptChat(item)
            }

            ChatRtcItemModel.kSwitchCamera -> {
                handleSwitchCamera(item)
            }

            ChatRtcItemModel.kVagueBg -> {
                handleVagueBg(item)
            }
            ChatRtcItemModel.kCamera -> {
                handleCamera(item)
            }

            ChatRtcItemModel.kMicrophone -> {
                handleMicrophone(item)
            }

            // isOpen true selects Speaker and false selects Receiver. handleOutPutDevice records
            // its own click as well, so a speaker tap produces two click events.
            ChatRtcItemModel.kSpeaker -> {
                handleOutPutDevice(
                    if (item.isOpen.value) {
                        AudioPlayMode.Speaker
                    } else {
                        AudioPlayMode.Receiver
                    }
                )
            }
        }

        ChatRtcUepAbilityHelper.commitClickEvent(
            item.uepExposureId, expKeys, userModel, roomInfo, composeModel
        )
    }

    /**
     * Reports a rejection error that depends on status (WAITING or CONNECTING), then ends the call
     * according to role. A caller leaves a CONNECTED call and cancels in any other status. A
     * callee leaves while CONNECTING or CONNECTED and rejects otherwise. The page-close publish
     * runs even when no session exists.
     */
    fun handleRejectChat(item: ChatRtcItemModel) {
        logI(TAG, "handleRejectChat 000")
        val session = CKRTCSessionManager.findSession()
        session?.apply {
            if (session.sessionStatus == SessionStatus.WAITING) {
                MonitorManager.reportError(CKRTCError.CKUserRejectCall)
            } else if (session.sessionStatus == SessionStatus.CONNECTING) {
                MonitorManager.reportError(CKRTCError.CKUserRejectCallByCalling)
            }
            when (session.callRole) {
                CallRole.CALLER -> {
                    logI(TAG, "handleRejectChat 111， ${session.sessionStatus}")
                    if (this@apply.sessionStatus == SessionStatus.CONNECTED) {
                        logI(TAG, "handleRejectChat 333， ${session.sessionStatus}")
                        leave(SessionEndReason.MYSELF_HANGUP)
                    } else {
                        logI(TAG, "handleRejectChat 444， ${session.sessionStatus}")
                        cancel()
                    }
                }
                CallRole.CALLEE -> {
                    logI(TAG, "handleRejectChat 222， ${session.sessionStatus}")
                    if (session.sessionStatus == SessionStatus.CONNECTING ||
                        session.sessionStatus == SessionStatus.CONNECTED
                    ) {
                        logI(TAG, "handleRejectChat 555， ${session.sessionStatus}")
                        leave(SessionEndReason.MYSELF_HANGUP)

                    } else {
                        logI(TAG, "handleRejectChat 666， ${session.sessionStatus}")
                        reject()
                    }
                }
            }
        }
        publishEndAndClosePage()
    }

    /**
     * For an outgoing call, passes a block that cancels the session and notifies the manager that
     * the video call is over, then publishes end-and-close. For other action types it goes through
     * handleRejectChat with a blank item, which applies the role-specific ending and also
     * publishes close.
     */
    fun handleRiskCancel() {
        logI(TAG, "handleRiskCancel 0")
        if (roomInfo?.actionType == ActionType.MakeCall) {
            logI(
                TAG,
                "handleRiskCancel 1"
            )
            i.d(AntScope.Default(), f1.b(), null, {
                CKRTCSessionManager.findSession().apply {
                    this?.cancel()
                    this?.also {
                        CKRTCSessionManager.notifyVideoCallOver(it, it.callId)
                    }
                }
            }, 2, null)
            publishEndAndClosePage()
            logI(TAG, "handleRiskCancel 1")
        } else {
            handleRejectChat(ChatRtcItemModel())
        }
    }

    fun handleSwitchCamera(item: ChatRtcItemModel) {
        CKRTCSessionManager.findSession()?.let {
            it.switchCamera(item.isOpen.value)
        }
    }

    /**
     * Requests the blur state held in isOpen. When the callback reports false, the item's isOpen
     * is flipped back so the toggle shows the state that was not applied; a null result leaves it
     * as it is.
     */
    fun handleVagueBg(item: ChatRtcItemModel) {
        CKRTCSessionManager.findSession()?.let {
            it.blurBackground(item.isOpen.value) { success ->
                logI(
                    TAG,
                    "blurBackground success: $success"
                )
                if (success != null) {
                    if (!success) {
                        item.isOpen.value = !item.isOpen.value
                    }
                }
            }
        }
    }

    override fun joinRoom(success: Boolean) {
    }

    override fun leaveRoom() {
    }

    override fun otherLeaveRoom() {
    }

    /**
     * Shows a network warning that tells the user's own poor signal (isMe) apart from the other
     * side's, then records an error exposure. The bandwidth value is only logged.
     */
    override fun lowNetwork(currentBandwidth: Double, isMe: Boolean) {
        logI(
            TAG,
            "lowNetwork: ${isMe}, ${currentBandwidth}"
        )
        if (isMe) {
            composeModel?.errorText?.value = "当前网络信号差"
        } else {
            composeModel?.errorText?.value = "对方网络信号差"
        }

        ChatRtcUepAbilityHelper.commitErrorExposureEvent(userModel, roomInfo, composeModel)
    }

    /**
     * The parameter named roomInfo is a RoomConfig and shadows the roomInfo property inside this
     * method. It stores the config, sets hasRisk so later updateRiskData calls are skipped, and
     * copies riskTps and riskWindowDesc into composeModel as strings.
     */
    override fun hasRisk(roomInfo: RoomConfig) {
        logI(
            TAG,
            "hasRisk , ${roomInfo.riskTps} , ${roomInfo.riskWindowDesc}"
        )
        hasRisk = true
        roomRiskConfig = roomInfo
        composeModel?.riskTip?.apply {
            value = roomInfo.riskTps.toString()
        }
        composeModel?.riskWindowDesc?.apply {
            value = roomInfo.riskWindowDesc.toString()
        }
        logI(
            TAG,
            "hasRisk 2 , ${composeModel?.riskTip?.value} , ${composeModel?.riskWindowDesc?.value}"
        )
    }

    override fun onSessionCreated() {
        logI(TAG, "onSessionCreated")
        updateRiskData()
    }

    /**
     * Stops receiving callbacks once the session is destroyed.
     */
    override fun onSessionDestroyed() {
        unRegisterConnectEvent()
    }

    /**
     * A NETWORK_EXCEPTION ending opens the error dialog (with endMsg when present) and returns
     * before endReason or the connect tip is updated. Any other change stores the end reason and
     * refreshes the tip and state through updateConnectTip.
     */
    override fun onSessionStatusChange(
        status: SessionStatus,
        endReason: SessionEndReason,
        endMsg: String?,
    ) {
        logI(
            TAG,
            "onSessionStatusChange: $status, $endReason , $endMsg"
        )
        if (endReason == SessionEndReason.NETWORK_EXCEPTION) {
            composeModel?.showDialog?.value = true
            if (endMsg != null) {
                composeModel?.dialogErrMsg = endMsg
            }
            return
        }
        composeModel?.endReason?.apply {
            value = endReason
        }
        updateConnectTip(status, endMsg)
    }

    fun publishEndAndClosePage() {
        logI(TAG, "publishEndAndClosePage")
        CKRTCSessionManager.publishEndAndClosePage()
    }

    fun registerConnectEvent() {
        CKRTCSessionManager.addConnectListener(this)
    }

    /**
     * Stores the room, then either creates the session directly from a risk config with a
     * non-empty riskWindowDesc or falls through to handleCalling. The risk path is taken only if
     * hasRisk ran before this call.
     */
    fun startCalling(roomInfoModel: RoomInfoModel) {
        logI(
            TAG,
            "startCalling: callMode: ${roomInfoModel.callMode}, callerId:${roomInfoModel.callerId}, receiverId:${roomInfoModel.receiverId}, isCalled:${roomInfoModel.isCalled}, needCall: ${roomInfoModel.needCall}"
        )
        this.roomInfo = roomInfoModel
        if (roomRiskConfig?.riskWindowDesc != null && roomRiskConfig?.riskWindowDesc!!.isNotEmpty()) {
            CKRTCSessionManager.createSessionAndCall(roomRiskConfig!!)
            return
        }
        handleCalling()
    }

    fun unRegisterConnectEvent() {
        logI(TAG, "unRegisterConnectEvent")
        CKRTCSessionManager.removeConnectListener(this)
    }

    /**
     * Rebuilds row 1 for an answered video call. It drops the blur and switch-camera items, ending
     * their exposures. If no speaker item exists yet and the row is not empty, it inserts a new
     * speaker toggle at index 1, whose open state follows whether the session's current route is
     * Speaker. The isNotEmpty check ensures index 1 is a valid insertion point.
     */
    fun updateAnswerConnectedIcons1() {
        val openSpeaker = ChatRtcItemModel()
        openSpeaker.openIcon = ChatRtcDrawables.getLazyResource20()
        openSpeaker.closeIcon = ChatRtcDrawables.getLazyResource18()
        openSpeaker.title.value = "扬声器已开"
        openSpeaker.closeTitle.value = "扬声器已关"
        openSpeaker.type.value = ChatRtcItemModel.kSpeaker
        openSpeaker.uepExposureId = ChatRtcItemModel.kSpeakerUepExposure
        logI(
            TAG,
            "updateAnswerConnectedIcons1 000 ${openSpeaker.isOpen.value}"
        )
        // Without a session, the new item keeps isOpen's initial value.
        CKRTCSessionManager.findSession()?.let {
            openSpeaker.isOpen.value = it.deviceState.curMode == AudioPlayMode.Speaker
            logI(
                TAG,
                "updateAnswerConnectedIcons1 111 ${openSpeaker.isOpen.value}"
            )
        }
        logI(
            TAG,
            "updateAnswerConnectedIcons1 222 ${openSpeaker.isOpen.value}"
        )

        val expKeys = ChatRtcUepAbilityHelper.getIconsUepKeys()
        val vagueBg = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kVagueBg }
        vagueBg?.let {
            icons1.remove(it)
            ChatRtcUepAbilityHelper.commitExposureEndEvent(
                it.uepExposureId,
                expKeys, userModel, roomInfo, composeModel
            )
        }
        logI(
            TAG,
            "updateAnswerConnectedIcons1 333 ${icons1.size}"
        )
        val switchCamera = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kSwitchCamera }
        switchCamera?.let {
            icons1.remove(it)
            ChatRtcUepAbilityHelper.commitExposureEndEvent(
                it.uepExposureId,
                expKeys, userModel, roomInfo, composeModel
            )
        }
        logI(
            TAG,
            "updateAnswerConnectedIcons1 444 ${icons1.size}"
        )
        var speaker = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kSpeaker }
        if (speaker == null && icons1.isNotEmpty()) {
            icons1.add(1, openSpeaker)
            ChatRtcUepAbilityHelper.commitExposureStartEvent(
                openSpeaker.uepExposureId,
                expKeys, userModel, roomInfo, composeModel
            )
        }
        icons1.forEach {
            logI(
                TAG,
                "updateAnswerConnectedIcons1 555 ${it.type.value}, ${it.title}"
            )
        }
    }

    /**
     * Rebuilds row 2 for an answered video call. It removes the accept item, puts a
     * blur-background item at the front and a switch-camera item at the end unless items of those
     * types already exist, and for AnswerCall gives the close item the self-close exposure id and
     * starts its exposure. New items take their open states from the session's device state when a
     * session exists.
     */
    fun updateAnswerConnectedIcons2() {
        val vbModel = ChatRtcItemModel()
        vbModel.openIcon = ChatRtcDrawables.getLazyResource22()
        vbModel.closeIcon = ChatRtcDrawables.getLazyResource22()
        vbModel.type.value = ChatRtcItemModel.kVagueBg
        // The blur item starts hidden whenever isVideoCallBlurBackground() returns false.
        vbModel.isHide.value = !CKRTCSessionManager.isVideoCallBlurBackground()
        vbModel.uepExposureId = ChatRtcItemModel.kVagueBgUepExposure
        vbModel.isOpen.value = false

        val scModel = ChatRtcItemModel()
        scModel.openIcon = ChatRtcDrawables.getSwitchCameraIcon()
        scModel.closeIcon = ChatRtcDrawables.getSwitchCameraIcon()
        scModel.type.value = ChatRtcItemModel.kSwitchCamera
        scModel.uepExposureId = ChatRtcItemModel.kSwitchCameraUepExposure

        val session = CKRTCSessionManager.findSession()
        val keys = ChatRtcUepAbilityHelper.getIconsUepKeys()
        session?.let {
            vbModel.isOpen.value = it.deviceState.isVagueBg
            scModel.isOpen.value = it.deviceState.isBackCamera
        }

        icons2.firstOrNull { it.type.value == ChatRtcItemModel.kAcceptChat }?.let {
            icons2.remove(it)
            ChatRtcUepAbilityHelper.commitExposureEndEvent(
                it.uepExposureId,
                keys, userModel, roomInfo, composeModel
            )
        }

        // The blur item is added only when row 2 has no kVagueBg item, so repeated calls do not
        // duplicate it; the switch-camera check below works the same way.
        val speaker = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kVagueBg }
        if (speaker == null) {
            icons2.add(0, vbModel)
            ChatRtcUepAbilityHelper.commitExposureStartEvent(
                vbModel.uepExposureId,
                keys, userModel, roomInfo, composeModel
            )
        }

        val switchCamera = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kSwitchCamera }
        if (switchCamera == null) {
            icons2.add(scModel)
            ChatRtcUepAbilityHelper.commitExposureStartEvent(
                scModel.uepExposureId,
                keys, userModel, roomInfo, composeModel
            )
        }
        val selfClose = icons2.firstOrNull { it.type.value == ChatRtcItemModel.kCloseChat }
        if (roomInfo?.actionType == ActionType.AnswerCall) {
            selfClose?.uepExposureId = ChatRtcItemModel.kSelfCloseUepExposure
            selfClose?.uepExposureId?.let {
                ChatRtcUepAbilityHelper.commitExposureStartEvent(
                    it,
                    keys, userModel, roomInfo, composeModel
                )
            }
        }
    }

    /**
     * Writes the status-derived tip and stores the status; on ENDED it also records a status
     * exposure and blanks a non-empty risk window text. A non-empty endMsg replaces the tip.
     * Otherwise the status tip is written again, and on CONNECTED an answered video call gets both
     * icon rows rebuilt, one fixed-id exposure ends and another starts. Example:
     * onSessionStatusChange(CONNECTED, ..., null) reaches the CONNECTED branch, because null and
     * the default "" both count as no message.
     */
    fun updateConnectTip(
        sessionStatus: SessionStatus,
        endMsg: String? = "",
    ) {
        roomInfo?.actionType?.let {
            composeModel?.connectTip?.apply {
                value = sessionStatus.getConnectTip(it)
            }
        }

        if (sessionStatus == SessionStatus.ENDED) {
            ChatRtcUepAbilityHelper.commitStatusExposureEvent(userModel, roomInfo, composeModel)
            if (composeModel?.riskWindowDesc?.value != null &&
                composeModel?.riskWindowDesc?.value!!.isNotEmpty()
            ) {
                composeModel?.riskWindowDesc?.value = ""
            }
        }


        composeModel?.connectState?.apply {
            value = sessionStatus
        }
        if (endMsg != null && endMsg.isNotEmpty()) {
            composeModel?.connectTip?.apply {
                value = endMsg
            }
        } else {
            composeModel?.connectTip?.apply {
                val actionType = roomInfo?.actionType
                actionType?.let { value = sessionStatus.getConnectTip(it) }
            }
            if (sessionStatus == SessionStatus.CONNECTED) {
                if (roomInfo?.callMode == CallMode.Video && roomInfo?.actionType == ActionType.AnswerCall) {
                    updateAnswerConnectedIcons1()
                    updateAnswerConnectedIcons2()
                    ChatRtcUepAbilityHelper.commitExposureEndEvent(
                        "a21.b124225.c413273", mutableListOf(),
                        userModel, roomInfo, composeModel
                    )
                }
                ChatRtcUepAbilityHelper.commitExposureStartEvent(
                    "a21.b124225.c413991", mutableListOf(),
                    userModel, roomInfo, composeModel
                )
            }
        }
    }

    /**
     * Builds a picker entry only for the built-in routes Speaker and Receiver, with fixed local
     * titles, selected when the route equals curMode. Headphone, Bluetooth and Init return null,
     * so the caller builds the entry from the device's reported name instead.
     */
    fun getNativeDeviceItem(
        aType: AudioPlayMode,
        curMode: AudioPlayMode,
        desc: String,
    ): AUV2FloatMenuItem? {
        val title = when (aType) {
            AudioPlayMode.Speaker -> {
                "扬声器"
            }

            AudioPlayMode.Receiver -> {
                "听筒"
            }

            else -> {
                return null
            }
        }
        val item = ChatRtcEquipItem()
        item.itemMode = aType
        item.title = title
        item.select = aType == curMode
        item.uepExposureId = getEquipPopSpm(aType)
        return AUV2FloatMenuItem(desc, desc, desc, extraObject = item)
    }

    /**
     * Rebuilds equips from the device set. With no Headphone or Bluetooth device, it turns a
     * kEquip item back into a kSpeaker item, or else sets the existing speaker toggle's isOpen
     * from curMode. Otherwise each device becomes a picker entry, with ids counting from "1" in
     * set order, and the speaker item is converted into an equipment item.
     */
    fun updateEquipItem(devices: Set<Pair<AudioPlayMode, String>>, curMode: AudioPlayMode) {
        equips.clear()
        logI(
            TAG,
            "updateEquipItem 000:  devices:${devices}, curMode:${curMode}"
        )
        val firstOrNull = devices.firstOrNull {
            it.first == AudioPlayMode.Headphone ||
                    it.first == AudioPlayMode.Bluetooth
        }

        if (devices.isEmpty() || firstOrNull == null) {
            val item = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kEquip }
            if (null != item) {
                item.type.value = ChatRtcItemModel.kSpeaker
                // equips was cleared at the top of this method, so updateItem receives an empty
                // list here.
                ChatRtcLogicUtils.updateItem(curMode, item, equips)
            } else {
                val speaker = icons1.firstOrNull { it.type.value == ChatRtcItemModel.kSpeaker }
                speaker?.let {
                    logI(
                        TAG,
                        "updateEquipItem 111:  devices:${devices}, curMode:${curMode}"
                    )
                    it.isOpen.value = curMode == AudioPlayMode.Speaker
                }
            }
        } else {
            val map = mutableMapOf<AudioPlayMode, Boolean>()
            // Example: devices {(Speaker, "a"), (Bluetooth, "b")} with curMode Bluetooth give
            // entry "1" from getNativeDeviceItem for Speaker, not selected, and entry "2" built
            // from title "b" for Bluetooth, selected.
            devices.forEachIndexed { index, pair ->
                val aType = pair.first
                val title = pair.second
                val currentModePeri = aType == curMode
                map.put(aType, true)
                val desc = (index + 1).toString()
                val nativeItem = getNativeDeviceItem(aType, curMode, desc)
                val item = nativeItem ?: let {
                    ChatRtcEquipItem().apply {
                        this.title = title
                        this.itemMode = aType
                        this.select = currentModePeri
                        this.uepExposureId = getEquipPopSpm(aType)
                    }.let {
                        AUV2FloatMenuItem(desc, desc, desc, extraObject = it)
                    }
                }
                equips.add(item)
            }
            changeSpeakerToEquip(curMode)
        }
    }

    /**
     * Copies non-empty riskTps and riskWindowDesc from the session's roomConfig into composeModel.
     * The whole step is skipped once hasRisk has supplied a config, and empty or missing fields
     * leave the current text in place.
     */
    fun updateRiskData() {
        if (!hasRisk) {
            val session = CKRTCSessionManager.findSession()
            val roomConfig = session?.roomConfig
            if (roomConfig?.riskTps?.isNotEmpty() == true) {
                composeModel?.riskTip?.apply {
                    value = roomConfig.riskTps.toString()
                }
            }
            if (roomConfig?.riskWindowDesc?.isNotEmpty() == true) {
                composeModel?.riskWindowDesc?.apply {
                    value = roomConfig.riskWindowDesc.toString()
                }
            }
            logI(
                TAG,
                "createSuccess , ${composeModel?.riskTip} , ${composeModel?.riskWindowDesc}"
            )
        }
    }


    /**
     * When all six user fields are already non-empty, it only recomputes the icon. Otherwise it
     * looks up the other party (the receiver for MakeCall, the caller for any other action type).
     * In the callback it fills the user fields, derives realName, recomputes the icon and records
     * exposures for both icon rows. Nothing is queried when that id is null.
     */
    fun updateUserInfo() {
        logI(TAG, "updateUserInfo 0000000")
        logI(TAG, "updateUserInfo 111111")
        if (userModel?.photo?.value.orEmpty().isNotEmpty() &&
            userModel?.realName?.value.orEmpty().isNotEmpty() &&
            userModel?.displayName?.value.orEmpty().isNotEmpty() &&
            userModel?.realNameStatus.orEmpty().isNotEmpty() &&
            userModel?.gender.orEmpty().isNotEmpty() &&
            userModel?.realNameVisible.orEmpty().isNotEmpty()
        ) {
            logI(
                TAG,
                "updateUserInfo 333333 realNameStatus:${userModel?.realNameStatus}, gender: ${userModel?.gender}"
            )
            updateUserIcon()
            logI(
                TAG,
                "icon:${userModel?.icon}"
            )
        } else {
            logI(TAG, "updateUserInfo 222222")
            val userId = if (roomInfo?.actionType == ActionType.MakeCall) {
                roomInfo?.receiverId
            } else {
                roomInfo?.callerId
            }
            userId?.let {
                ChatRtcMediaAbilityHelper.queryContactInfoForUserIdSuspend(
                    userId
                ) { obj ->
                    logI(
                        TAG,
                        "updateUserInfo doOnSessionCreated queryContactInfoForUserIdSuspend obj = ${obj.toJsonString()}"
                    )
                    userModel?.photo?.apply {
                        value = obj.avatarURL.orEmpty()
                    }
                    userModel?.realName?.apply {
                        value = obj.realName.orEmpty()
                    }
                    userModel?.displayName?.apply {
                        value = obj.remarkName.orEmpty()
                    }
                    userModel?.realNameStatus = obj.authStatus
                    userModel?.gender = obj.gender
                    userModel?.realNameVisible = obj.realNameVisible
                    // realName is written a second time with getRealName's result, after all the
                    // other fields are filled, because that function receives the whole userModel.
                    userModel?.realName?.apply {
                        value = ChatRtcLogicUtils.getRealName(userModel)
                    }
                    logI(
                        TAG,
                        "realNameStatus:${userModel?.realNameStatus}, gender: ${userModel?.gender}"
                    )
                    updateUserIcon()
                    logI(
                        TAG,
                        "icon:${userModel?.icon}"
                    )
                    ChatRtcUepAbilityHelper.commitIconsExposureEvent(
                        icons1,
                        userModel,
                        roomInfo, composeModel
                    )
                    ChatRtcUepAbilityHelper.commitIconsExposureEvent(
                        icons2,
                        userModel,
                        roomInfo, composeModel
                    )
                }
            }

        }
    }

    /**
     * Sets the icon only when both realNameStatus and gender are present. getRealNameIcon receives
     * true exactly when realNameStatus equals "Y".
     */
    fun updateUserIcon() {
        if (userModel?.realNameStatus != null && userModel?.gender != null) {
            userModel?.apply {
                icon = getRealNameIcon(userModel?.realNameStatus == "Y", userModel?.gender)
            }
        }
    }


    /**
     * Builds the top event parameter map from four fixed keys, which getExpMap resolves against
     * the current user, room and compose models.
     */
    fun getTopEventParams(): Map<String, String> {
        logI(TAG, "getTopEventParams")
        return mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Type")
        }.let {
            ChatRtcUepAbilityHelper.getExpMap(
                it,
                userModel,
                roomInfo,
                composeModel
            )
        }
    }
}
