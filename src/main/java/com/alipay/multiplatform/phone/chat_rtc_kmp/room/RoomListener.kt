/*
 * Declares the callbacks a room sends to its observer: joining and leaving, participants entering
 * or leaving, low send bandwidth, audio play mode changes, errors, connection status and network
 * changes, and a close that an interruption will cause. An implementer must supply every method.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.Participant.Participant

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
interface RoomListener {
    fun didJoinRoomSuccess()

    fun didLeaveRoom()

    /**
     * Entry is reported as a list of participants, but departure is reported one participant per
     * call.
     */
    fun didParticipantsEntered(participants: List<Participant>)

    fun didParticipantsLeft(participant: Participant)

    fun didAvailableSendBandwidthBecomeLow(isLow: Boolean, currentBandwidth: Double, feed: Feed?)

    /**
     * Callers may leave out deviceName, and it is then passed as null.
     */
    fun didAudioPlayModeChangedTo(audioPlayMode: AudioPlayMode, deviceName: String? = null)

    fun didEncounterError(error: RoomException, feed: Feed?)

    fun didConnectionStatusChangedTo(status: ConnectionStatus, feed: Feed)

    fun didNetworkChangedTo(netStatus: NetworkReachabilityStatus)

    fun callWillBeClosedAsInterruptionHappened()
}
