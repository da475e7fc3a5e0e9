/*
 * Builds the two rows of control items for a video call screen, each a ChatRtcItemModel carrying
 * open and closed icons, a type key and an exposure id. Row 1 holds the device toggles and copies
 * the current session's device state when a session exists. Row 2 holds the hang-up, accept, blur
 * and camera-flip buttons. Both rows pick their layout by whether an incoming call is still
 * WAITING or CONNECTING, and by CKRTCSessionManager's blur-background switch. Each call builds new
 * items, so nothing is kept between calls.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.AudioPlayMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import app.expr.m3
import x.l1.w

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
public class VideoCallUIConfig constructor() : BaseUIConfig() {

  /**
   * Builds all five toggles first, even those left out of the returned row, then adds a subset in
   * display order.
   */
  override fun getRow1Icons(sessionStatus: SessionStatus, actionType: ActionType): w {
    val icons = m3.f()
    // With no session, the items keep their default open state, except the switch item, which is
    // set to closed just below.
    val callSession = CKRTCSessionManager.findSession()
    val micItem = ChatRtcItemModel()
    micItem.openIcon = ChatRtcDrawables.microphone_off
    micItem.closeIcon = ChatRtcDrawables.microphone_on
    micItem.title.value = "麦克风已开"
    micItem.closeTitle.value = "麦克风已关"
    micItem.type.value = ChatRtcItemModel.kMicrophone
    micItem.uepExposureId = ChatRtcItemModel.kMicrophoneUepExposure
    val cameraItem = ChatRtcItemModel()
    cameraItem.openIcon = ChatRtcDrawables.camera_off_new
    cameraItem.closeIcon = ChatRtcDrawables.camera_on_new
    cameraItem.title.value = "摄像头已开"
    cameraItem.closeTitle.value = "摄像头已关"
    cameraItem.type.value = ChatRtcItemModel.kCamera
    cameraItem.uepExposureId = ChatRtcItemModel.kCameraUepExposure
    val vagueBgItem = ChatRtcItemModel()
    vagueBgItem.openIcon = ChatRtcDrawables.vagueBg
    vagueBgItem.closeIcon = ChatRtcDrawables.vagueBg
    vagueBgItem.title.value = "模糊背景"
    vagueBgItem.closeTitle.value = "模糊背景"
    vagueBgItem.type.value = ChatRtcItemModel.kVagueBg
    vagueBgItem.uepExposureId = ChatRtcItemModel.kVagueBgUepExposure
    val switchModel = ChatRtcItemModel()
    switchModel.openIcon = ChatRtcDrawables.switchCamera
    switchModel.closeIcon = ChatRtcDrawables.switchCamera
    switchModel.title.value = "翻转"
    switchModel.closeTitle.value = "翻转"
    switchModel.type.value = ChatRtcItemModel.kSwitchCamera
    // Set closed here so the item has a defined state when no session exists; a live session
    // overrides it.
    switchModel.isOpen.value = false
    switchModel.uepExposureId = ChatRtcItemModel.kSwitchCameraUepExposure
    val speakerModel = ChatRtcItemModel()
    speakerModel.openIcon = ChatRtcDrawables.speaker_on
    speakerModel.closeIcon = ChatRtcDrawables.speaker_off
    speakerModel.title.value = "扬声器已开"
    speakerModel.closeTitle.value = "扬声器已关"
    speakerModel.type.value = ChatRtcItemModel.kSpeaker
    speakerModel.uepExposureId = ChatRtcItemModel.kSpeakerUepExposure
    if (callSession != null) {
      // Open is the inverse of mute: a muted microphone gives isOpen false.
      micItem.isOpen.value = !callSession.deviceState.isMicrophoneMute
      cameraItem.isOpen.value = callSession.deviceState.isCameraOpen
      vagueBgItem.isOpen.value = callSession.deviceState.isVagueBg
      switchModel.isOpen.value = callSession.deviceState.isBackCamera
      // The speaker item counts as open only in Speaker mode; any other play mode shows it closed.
      speakerModel.isOpen.value = callSession.deviceState.curMode == AudioPlayMode.Speaker
    }

    // Example: answering a call in WAITING with blur enabled gives microphone, camera, blur,
    // switch. Once connected, or for an outgoing call, both branches give microphone, speaker,
    // camera, so the blur flag only changes the answering layout.
    if (!CKRTCSessionManager.isVideoCallBlurBackground()) {
      if (actionType == ActionType.AnswerCall && (sessionStatus == SessionStatus.WAITING || sessionStatus == SessionStatus.CONNECTING)) {
        icons.add(micItem)
        icons.add(cameraItem)
        icons.add(switchModel)
      } else {
        icons.add(micItem)
        icons.add(speakerModel)
        icons.add(cameraItem)
      }
    } else {
      if (actionType == ActionType.AnswerCall && (sessionStatus == SessionStatus.WAITING || sessionStatus == SessionStatus.CONNECTING)) {
        icons.add(micItem)
        icons.add(cameraItem)
        icons.add(vagueBgItem)
        icons.add(switchModel)
      } else {
        icons.add(micItem)
        icons.add(speakerModel)
        icons.add(cameraItem)
      }
    }
    return icons
}

  /**
   * Row 2 items carry no titles, only icons, types and exposure ids.
   */
  public override fun getRow2Icons(sessionStatus: SessionStatus, actionType: ActionType): w {
    val icons = m3.f()
    val vagueBgItem = ChatRtcItemModel()
    vagueBgItem.openIcon = ChatRtcDrawables.vagueBg
    vagueBgItem.closeIcon = ChatRtcDrawables.vagueBg
    vagueBgItem.type.value = ChatRtcItemModel.kVagueBg
    // The blur item is still built and added in the in-call layout when blur is off, but it is
    // marked hidden rather than left out.
    vagueBgItem.isHide.value = !CKRTCSessionManager.isVideoCallBlurBackground()
    vagueBgItem.uepExposureId = ChatRtcItemModel.kVagueBgUepExposure
    val closeModel = ChatRtcItemModel()
    closeModel.openIcon = ChatRtcDrawables.hang_up
    closeModel.closeIcon = ChatRtcDrawables.hang_up
    closeModel.type.value = ChatRtcItemModel.kCloseChat
    val switchModel = ChatRtcItemModel()
    switchModel.openIcon = ChatRtcDrawables.switchCamera
    switchModel.closeIcon = ChatRtcDrawables.switchCamera
    switchModel.type.value = ChatRtcItemModel.kSwitchCamera
    switchModel.isOpen.value = false
    switchModel.uepExposureId = ChatRtcItemModel.kSwitchCameraUepExposure
    val okModel = ChatRtcItemModel()
    okModel.openIcon = ChatRtcDrawables.accept_call
    okModel.closeIcon = ChatRtcDrawables.accept_call
    okModel.type.value = ChatRtcItemModel.kAcceptChat
    okModel.uepExposureId = ChatRtcItemModel.kAcceptUepExposure
    // Answering a call that has not yet connected shows only reject and accept. Any other case
    // shows blur, hang-up and switch.
    if (actionType == ActionType.AnswerCall && (sessionStatus == SessionStatus.WAITING || sessionStatus == SessionStatus.CONNECTING)) {
      // The same hang-up button gets a reject exposure id or a self-close exposure id, depending
      // on the branch.
      closeModel.uepExposureId = ChatRtcItemModel.kRejectUepExposure
      icons.add(closeModel)
      icons.add(okModel)
    } else {
      closeModel.uepExposureId = ChatRtcItemModel.kSelfCloseUepExposure
      icons.add(vagueBgItem)
      icons.add(closeModel)
      icons.add(switchModel)
    }
    return icons
}
}
