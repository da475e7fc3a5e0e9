/*
 * Runs one of twenty-eight numbered tasks, or a fallback task for any other index, when posted to
 * a thread. This lets one Runnable type carry work for history, live-call, scanning, multimodal
 * video, settings, topic, download, voice and world-model screens. Whoever builds it picks the
 * task with the integer index and packs the task's two inputs into the untyped target and payload
 * slots. run casts them back, so a wrong index and argument pair fails with a ClassCastException
 * only when the task runs. Many branches forward straight to a static helper. The larger ones
 * track video frames, end an RTC room over RPC, feed the scan engine, and push world-model control
 * state.
 */
package com.alipay.android.phone.lens.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel
import com.alipay.android.phone.lens.emerald.aigc.AgreementCallbackImpl
import com.alipay.android.phone.lens.emerald.history.HistoryItem
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeSchemeViewModel
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity
import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VoiceChatMod
import com.alipay.android.phone.lens.emerald.worldmodel.LeopardStreamObserver
import com.alipay.android.phone.lens.emerald.worldmodel.WorldEvent
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelDirection
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelEventButton
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelPerspective
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel
import com.alipay.android.phone.lens.utils.AlipayUtils
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleSaveResultPB
import com.alipay.mediactrl.biz.rpc.RtcRoomService
import com.alipay.mediactrl.biz.rpc.model.EntryStringString
import com.alipay.mediactrl.biz.rpc.model.MapStringString
import com.alipay.mediactrl.biz.rpc.model.req.EndRtcRoomReqPB
import com.alipay.mobile.common.logging.LogCatLog
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.service.common.RpcService
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.alipay.mobile.mascanengine.MaScanResult
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.UserAuthRequestPB
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingParams
import com.alipay.wallet.gaze.video.model.OcrSubjectInfo
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideBar
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAdapter
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog
import com.pelrilia.leopard.livecall.ui.CreateRoleCallback
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportManager
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData
import com.pelrilia.leopard.ui.LiveCallFragment

import org.json.JSONObject

/**
 * Runnable that runs one of several posted tasks, selected by [caseIndex], on [target] and [payload].
 */
class RunnableDispatcher(
    val target: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : Runnable {

    /**
     * Dispatches on caseIndex alone. target and payload are only read, never replaced, so running
     * the same instance twice repeats its task with the same inputs.
     */
    override fun run() {
        when (caseIndex) {
            0 -> {
                // The item's images are deleted first and its database row second, both through
                // the same view model.
                val vm = target as HistoryViewModel
                val item = payload as HistoryItem
                vm.deleteImages(item)
                vm.dbHelper.delete(item)
            }
            1 -> {
                LiveCallChatBgAnimationComponent.bindPlayer(
                    target as LiveCallChatBgAnimationComponent,
                    payload as MarsNativePlayer
                )
            }
            2 -> {
                LiveCallContainerComponent.onPlayUnsafeAudio2(
                    target as LiveCallContainerComponent,
                    payload as PreCallAudioData
                )
            }
            // Here target is the image view and payload the layout, not the component-first order
            // of the neighbouring branches.
            3 -> {
                LiveCallContainerComponent.applyTitleBarSceneEntryImage(
                    target as ImageView,
                    payload as LinearLayout
                )
            }
            4 -> {
                CreateRoleCallback.handleSuccess(
                    target as LiveCallCreateRoleDialog,
                    payload as ChatRoleSaveResultPB
                )
            }
            // target is the fragment and payload is the Context handed to its auto-start helper.
            5 -> {
                LiveCallFragment.autoStartOnShowWithContext(
                    target as LiveCallFragment,
                    payload as Context
                )
            }
            6 -> {
                LiveCallGeneratingVoiceDialog.dispatchReceiveMessage(
                    target as LiveCallGeneratingVoiceDialog,
                    payload as JSONObject
                )
            }
            // Cases 7, 8 and 11 each pass a no-argument Kotlin function from payload through to
            // the helper untouched.
            7 -> {
                LiveCallHistoryComponent.notifyAdapterSafely(
                    target as LiveCallHistoryComponent,
                    payload as Function0<*>
                )
            }
            8 -> {
                LiveCallRealtimeActivityGuideBar.detachThenInvoke(
                    target as LiveCallRealtimeActivityGuideBar,
                    payload as Function0<*>
                )
            }
            // The arguments are reversed compared with the other live-call branches: target holds
            // the list and payload the component.
            9 -> {
                LiveCallSceneMemberBarComponent.destroyPlayersAsync(
                    target as List<*>,
                    payload as LiveCallSceneMemberBarComponent
                )
            }
            // payload is a Kotlin IntRef, a mutable int holder. Passing the holder rather than its
            // int lets code that shares the holder change the value up until the helper reads it.
            10 -> {
                LiveCallSubtitleAdapter.notifyPositionChanged(
                    target as LiveCallSubtitleAdapter,
                    payload as kotlin.jvm.internal.Ref.IntRef
                )
            }
            11 -> {
                LiveCallVideoController.invokeCallback(
                    target as LiveCallVideoController,
                    payload as Function0<*>
                )
            }
            12 -> {
                // Every registered callback receives the same Bitmap instance, in the order of
                // mgr.callbacks.
                val mgr = target as MovieEffectManager
                for (cb in mgr.callbacks) {
                    cb.onMovieEffectFinished((payload as Bitmap))
                }
            }
            // Handles one multimodal video frame. Depending on the frame state it runs OCR
            // tracking or subject tracking, may rewrite the OCR result for a periodic resend, and
            // posts the results to the main thread. It also reports local matches while not
            // connected, and always ends by handing the frame and both results to the transport
            // manager.
            13 -> {
                val mgr = target as MultiModalSubjectTrackingManager
                val bizData = payload as MultiModalVideoBizData
                val callback = mgr.mCallback
                // Nothing at all happens for the frame when the manager has no callback. A
                // callback that is present is cast to the video view model.
                if (callback != null) {
                    val vm = callback as EmeraldEyesVideoViewModel
                    // Both pairs start as (false, null). A pair's first value becomes true only
                    // when its tracker actually ran. The later steps test only the second value,
                    // so a skipped or failed track leaves nothing to post or match.
                    var trackInfoPairLocal: android.util.Pair<Boolean, com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo?> =
                        android.util.Pair.create(false, null as com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo?)
                    var ocrTrackInfoPairLocal: android.util.Pair<Boolean, com.alipay.wallet.gaze.video.model.GazeVideoOcrTrackInfo?> =
                        android.util.Pair.create(false, null as com.alipay.wallet.gaze.video.model.GazeVideoOcrTrackInfo?)

                    val frameState = bizData.getFrameState()
                    // Three states count as cloud video. Any other state skips all tracking and
                    // leaves both timestamps at zero, which is what sendVideoFrame then receives.
                    val hasCloudVideo = frameState == "video" ||
                            frameState == "translate" ||
                            frameState == "videoEffect"
                    var startTypeTime = 0L
                    var endTypeTime = 0L
                    if (hasCloudVideo) {
                        // startTypeTime comes from server time and is also the base of costTime in
                        // the 4110 count further down.
                        startTypeTime = AlipayUtils.getServerTimeMillis()
                        if (frameState == "translate") {
                            val trackingManager = vm.trackingManager
                            val groundingInfo = vm.groundingInfo
                            val motionStatus = vm.motionState
                            val duration = System.currentTimeMillis() - trackingManager.lastTrackTime
                            // Throttle: tracking runs only if at least 1000 / frameRate ms have
                            // passed since the last track. With frameRate 10, a gap of 80 ms gives
                            // 800 < 1000 and the frame is dropped; a gap of 120 ms gives 1200 and
                            // it is tracked. A frameRate of zero drops every frame.
                            if (trackingManager.frameRate * duration < 1000L) {
                                LogCatLog.w(
                                    "MultiModalSubjectTrackingManager",
                                    "getOcrSubjectList duration is too short, Abandon it. duration: " + duration +
                                            ",trackFrameFPS: " + trackingManager.frameRate
                                )
                                ocrTrackInfoPairLocal = Pair(false, null)
                            } else if (trackingManager.ocrFlowingManager == null) {
                                LogCatLog.w("MultiModalSubjectTrackingManager", "getOcrSubjectList, ocrFlowingManager is null")
                                ocrTrackInfoPairLocal = Pair(false, null)
                            } else {
                                val params = GazeVideoFlowingParams()
                                params.setGroundingInfo(groundingInfo)
                                params.setMotionStatus(motionStatus)
                                val length = bizData.getYuvData().size
                                // The frame's strides value is passed for both stride arguments,
                                // and the length is the size of the whole YUV array.
                                params.setYuvData(bizData.getFrameId(), bizData.getYuvData(), bizData.getStrides(), bizData.getHeight(),
                                    bizData.getStrides(), length, bizData.getRotateDegree(), 5, bizData.isMirror())
                                val startTime = System.currentTimeMillis()
                                val ocrTrackingResult = trackingManager.ocrFlowingManager.getOcrTrackingResult(params, null)
                                // lastTrackTime is stamped after the call returns, so the throttle
                                // gap is measured from the end of the previous track, not its
                                // start.
                                trackingManager.lastTrackTime = System.currentTimeMillis()
                                LogCatLog.w(
                                    "MultiModalSubjectTrackingManager",
                                    "getOcrSubjectList duration: " + (trackingManager.lastTrackTime - startTime)
                                )
                                ocrTrackInfoPairLocal = Pair(true, ocrTrackingResult)
                            }
                            // The steps below change the OCR result object inside the pair, never
                            // the pair itself. Later steps, including sendVideoFrame, therefore
                            // see any rewritten up list.
                            val ocrTrackPairNonNull = ocrTrackInfoPairLocal.second
                            // Resend bookkeeping runs only when fusion RT is on, an OCR result is
                            // present and the interval is positive. Every other combination just
                            // logs why it skipped.
                            if (vm.useFusionRT && ocrTrackPairNonNull != null && vm.translateSeiResendIntervalMs > 0) {
                                // Remember the ids of subjects sent up so they can be resent with later frames
                                val selector = vm.videoEntitySelector
                                // translateIds lives on the selector and grows across frames; no
                                // branch here removes ids. A match-list subject therefore
                                // qualifies for resend once its id has appeared in any earlier up
                                // list.
                                val upList = ocrTrackPairNonNull.subjectUpList
                                if (upList != null && !upList.isEmpty()) {
                                    for (info in upList) {
                                        if (info != null) {
                                            selector.translateIds.add(info.mId.toString())
                                        }
                                    }
                                }
                                val currentUpList = ocrTrackPairNonNull.subjectUpList
                                val hasUp = currentUpList != null && !currentUpList.isEmpty()
                                val currentMatchList = ocrTrackPairNonNull.subjectMatchList
                                val hasMatch = currentMatchList != null && !currentMatchList.isEmpty()
                                // With both lists empty there is nothing to resend, and the resend
                                // clock is left unchanged.
                                if (!hasUp && !hasMatch) {
                                    LogCatLog.d(
                                        "EmeraldEyesVideoViewModel",
                                        "tryUpdateTranslateSeiResendIfNeeded, skip, no subjectUpList or subjectMatchList"
                                    )
                                } else {
                                    val now = AlipayUtils.getServerTimeMillis()
                                    // A stored time of zero or less means no resend has happened
                                    // yet, so the first eligible frame always resends. After that
                                    // the interval must have passed. With interval 500 and last
                                    // 10000, now 10400 skips and now 10500 resends.
                                    if (vm.lastTranslateSeiResendMs <= 0L ||
                                        now - vm.lastTranslateSeiResendMs >= vm.translateSeiResendIntervalMs
                                    ) {
                                        val originalUpSize = if (hasUp) ocrTrackPairNonNull.subjectUpList.size else 0
                                        val resendSelector = vm.videoEntitySelector
                                        val resendUpList = ocrTrackPairNonNull.subjectUpList
                                        val resendMatchList = ocrTrackPairNonNull.subjectMatchList
                                        val resendList = ArrayList<OcrSubjectInfo>()
                                        val hasResendUp = resendUpList != null && !resendUpList.isEmpty()
                                        val hasResendMatch = resendMatchList != null && !resendMatchList.isEmpty()
                                        if (hasResendUp || hasResendMatch) {
                                            // resendIds collects every current up id plus those
                                            // match ids already in translateIds. Example: up list
                                            // [A], match list [B, C] and translateIds holding A
                                            // and B give resendIds {A, B}; C is left out.
                                            val resendIds = HashSet<String>()
                                            if (hasResendMatch) {
                                                for (info in resendMatchList) {
                                                    if (info != null) {
                                                        val id = info.mId.toString()
                                                        if (resendSelector.translateIds.contains(id)) {
                                                            resendIds.add(id)
                                                        }
                                                    }
                                                }
                                            }
                                            if (hasResendUp) {
                                                for (info in resendUpList) {
                                                    if (info != null) {
                                                        resendIds.add(info.mId.toString())
                                                    }
                                                }
                                            }
                                            if (!resendIds.isEmpty()) {
                                                // The resend list takes up-list entries first, then
                                                // match entries, each as a copy and each id at most
                                                // once through addedIds. The example above yields
                                                // [copy of A, copy of B].
                                                val addedIds = HashSet<String>()
                                                if (hasResendUp) {
                                                    for (info in resendUpList) {
                                                        if (info != null) {
                                                            val id = info.mId.toString()
                                                            if (resendIds.contains(id) && addedIds.add(id)) {
                                                                resendList.add(VideoEntitySelector.copyOcrSubjectInfo(info))
                                                            }
                                                        }
                                                    }
                                                }
                                                if (hasResendMatch) {
                                                    for (info in resendMatchList) {
                                                        if (info != null) {
                                                            val id = info.mId.toString()
                                                            if (resendIds.contains(id) && addedIds.add(id)) {
                                                                resendList.add(VideoEntitySelector.copyOcrSubjectInfo(info))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        val resendLog: String
                                        if (resendList.isEmpty()) {
                                            resendLog = "tryUpdateTranslateSeiResendIfNeeded, skip, resendSubjectUpList is empty"
                                        } else {
                                            // Only a non-empty resend list changes the result. The
                                            // frame is marked valid, its up list is replaced by
                                            // the copies, and the resend clock restarts at now.
                                            // subjectMatchList is kept as it was.
                                            ocrTrackPairNonNull.frameValid = true
                                            ocrTrackPairNonNull.subjectUpList = resendList
                                            vm.lastTranslateSeiResendMs = now
                                            resendLog = "tryUpdateTranslateSeiResendIfNeeded, originalSubjectUpSize=" + originalUpSize +
                                                    ", subjectMatchSize=" +
                                                    (if (hasMatch) ocrTrackPairNonNull.subjectMatchList.size else 0) +
                                                    ", resendSubjectUpSize=" + resendList.size
                                        }
                                        LogCatLog.d("EmeraldEyesVideoViewModel", resendLog)
                                    } else {
                                        LogCatLog.d(
                                            "EmeraldEyesVideoViewModel",
                                            "tryUpdateTranslateSeiResendIfNeeded, skip, now=" + now +
                                                    ", mLastTranslateSeiResendTimestamp=" + vm.lastTranslateSeiResendMs +
                                                    ", mTranslateSeiResendIntervalMs=" + vm.translateSeiResendIntervalMs
                                        )
                                    }
                                }
                            } else {
                                LogCatLog.d(
                                    "EmeraldEyesVideoViewModel",
                                    "tryUpdateTranslateSeiResendIfNeeded, skip, useFusionRT=" + vm.useFusionRT +
                                            ", ocrTrackInfoNull=" + (ocrTrackPairNonNull == null) +
                                            ", mTranslateSeiResendIntervalMs=" + vm.translateSeiResendIntervalMs
                                )
                            }
                            LogCatLog.i("EmeraldEyesVideoViewModel", "onTrackingSubjectPeriod, ocrTrackInfoPair=" + ocrTrackInfoPairLocal)
                            val localOcrInfo = ocrTrackInfoPairLocal.second
                            if (localOcrInfo != null) {
                                // Only a positive OCR id overwrites vm.ocrId, so a result without
                                // one keeps the previous id.
                                val ocrTrackId = localOcrInfo.ocrId
                                if (ocrTrackId > 0) vm.ocrId = ocrTrackId
                                val frameId = bizData.getFrameId()
                                val costTime = AlipayUtils.getServerTimeMillis() - startTypeTime
                                LogCatLog.d("EmeraldEyesVideoViewModel", "tryRecord4110, frameId=" + frameId + ", costTime=" + costTime)
                                // The 4110 count is sent only while canRecord4110 is true, and the
                                // flag is cleared first. Later frames skip the count until other
                                // code sets the flag again.
                                if (!vm.canRecord4110) {
                                    LogCatLog.w("EmeraldEyesVideoViewModel", "tryRecord4110, mCanRecord4110 is false")
                                } else {
                                    vm.canRecord4110 = false
                                    val map = HashMap<String, String>()
                                    val liveId = vm.liveId
                                    // live_id falls back to an empty string when the id is null or
                                    // empty. costTime is server-time ms from startTypeTime to now.
                                    map["live_id"] = if (liveId.isNullOrEmpty()) "" else liveId
                                    map["duplex"] = vm.dualAiConversationalEnabled.toString()
                                    map["frameId"] = frameId.toString()
                                    map["costTime"] = costTime.toString()
                                    PerfMonitorManager.commonCount("4110", 1, map)
                                }
                            }
                        } else if (frameState != "videoEffect") {
                            val trackingManager = vm.trackingManager
                            val groundingInfo = vm.groundingInfo
                            val motionStatus = vm.motionState
                            val duration = System.currentTimeMillis() - trackingManager.lastTrackTime
                            if (trackingManager.frameRate * duration < 1000L) {
                                LogCatLog.w(
                                    "MultiModalSubjectTrackingManager",
                                    "getTrackingSubjectList duration is too short, Abandon it. duration: " + duration +
                                            ",trackFrameFPS: " + trackingManager.frameRate
                                )
                                trackInfoPairLocal = Pair(false, null)
                            } else if (trackingManager.flowingManager == null) {
                                LogCatLog.w("MultiModalSubjectTrackingManager", "getTrackingSubjectList, videoFlowingManager is null")
                                trackInfoPairLocal = Pair(false, null)
                            } else {
                                val params = GazeVideoFlowingParams()
                                params.setGroundingInfo(groundingInfo)
                                params.setMotionStatus(motionStatus)
                                val length = bizData.getYuvData().size
                                params.setYuvData(bizData.getFrameId(), bizData.getYuvData(), bizData.getStrides(), bizData.getHeight(),
                                    bizData.getStrides(), length, bizData.getRotateDegree(), 5, bizData.isMirror())
                                val startTime = System.currentTimeMillis()
                                val trackingSubjectList = trackingManager.flowingManager.getTrackingSubjectList(params)
                                trackingManager.lastTrackTime = System.currentTimeMillis()
                                LogCatLog.w(
                                    "MultiModalSubjectTrackingManager",
                                    "getTrackingSubjectList duration: " + (trackingManager.lastTrackTime - startTime)
                                )
                                trackInfoPairLocal = Pair(true, trackingSubjectList)
                            }
                            LogCatLog.i("EmeraldEyesVideoViewModel", "onTrackingSubjectPeriod, trackInfoPair=" + trackInfoPairLocal)
                        }
                        // groundingInfo is used by one cloud-video frame only: it is cleared after
                        // any of the three states, whether or not tracking ran.
                        vm.groundingInfo = null
                        endTypeTime = AlipayUtils.getServerTimeMillis()
                    }
                    val trackPairNonNull = trackInfoPairLocal.second
                    val ocrPairNonNull = ocrTrackInfoPairLocal.second
                    // At most one result can be non-null, because each frame state fills only one
                    // pair. The two posts use indices 15 and 16 of BitmapPostRunnable, a separate
                    // class from this one.
                    if (trackPairNonNull != null) {
                        vm.mainHandler.post(BitmapPostRunnable(vm, trackPairNonNull, 15))
                    } else if (ocrPairNonNull != null) {
                        vm.mainHandler.post(BitmapPostRunnable(vm, ocrPairNonNull, 16))
                    }
                    // The local match callbacks run whenever the connection state is anything
                    // other than connected, null included.
                    if (vm.connectionState != "connected") {
                        if (trackPairNonNull != null) {
                            vm.onFrameMatchSubject(vm.useFusionRT, trackPairNonNull.frameId, bizData.getWidth(), bizData.getHeight(),
                                bizData.getRotateDegree(), trackPairNonNull.subjectUpList, trackPairNonNull.subjectMatchList,
                                trackPairNonNull.subjectFocusList, null)
                        } else if (ocrPairNonNull != null) {
                            vm.onFrameMatchOcrSubject(vm.useFusionRT, ocrPairNonNull.frameId, bizData.getWidth(), bizData.getHeight(),
                                bizData.getRotateDegree(), ocrPairNonNull.subjectUpList,
                                ocrPairNonNull.subjectMatchList, ocrPairNonNull.subjectFocusList, null)
                        }
                    }
                    val transportManager = vm.transportManager
                    // sendVideoFrame receives both pairs and both times even when nothing was
                    // tracked. It is skipped only when the view model has no transport manager.
                    transportManager?.sendVideoFrame(bizData, trackInfoPairLocal, ocrTrackInfoPairLocal, hasCloudVideo, startTypeTime, endTypeTime)
                }
            }
            14 -> {
                // Ends the RTC room over RPC. A missing app context or RpcService returns without
                // calling the callback, and so does a null RPC proxy.
                val mgr = target as MultiModalTransportManager
                val microApp = AlipayApplication.getInstance().getMicroApplicationContext() ?: return
                val rpcSvc = microApp.findServiceByInterface(RpcService::class.java.name) as RpcService? ?: return
                val tid = payload as String?
                LogCatLog.d("MultiModalTransportManager", "endRtcMM called, tid: $tid, initRtcResp is null")
                val rpc = rpcSvc.getRpcProxy(RtcRoomService::class.java)
                if (rpc != null) {
                    // The invoke context gets a 5000 ms timeout before the request is built.
                    rpcSvc.getRpcInvokeContext(rpc).setTimeout(5000L)
                    val endRtcRoomReq = EndRtcRoomReqPB()
                    endRtcRoomReq.appName = "LEOPARD"
                    endRtcRoomReq.bizType = "MEDIA_MULTIMODAL_TYT"
                    val jsonMap = MapStringString()
                    // extInfo always ends with a time entry in wall-clock ms. A tid entry comes
                    // before it only when tid is neither null nor empty.
                    jsonMap.entries = ArrayList<EntryStringString>()
                    if (!tid.isNullOrEmpty()) {
                        val entry = EntryStringString()
                        entry.key = "tid"
                        entry.value = tid
                        jsonMap.entries.add(entry)
                    }
                    val timeEntry = EntryStringString()
                    timeEntry.key = "time"
                    timeEntry.value = System.currentTimeMillis().toString()
                    jsonMap.entries.add(timeEntry)
                    endRtcRoomReq.extInfo = jsonMap
                    try {
                        val resultPB = rpc.endRtc(endRtcRoomReq)
                        // On a reply, the callback gets the server's success flag, code and
                        // message; a null reply calls nothing. The first argument is false on
                        // every path here.
                        val cb = mgr.callback
                        if (cb != null && resultPB != null) {
                            cb.onEndRtcCallback(false, resultPB.success, resultPB.code, resultPB.msg)
                        }
                    } catch (e: com.alipay.mobile.common.rpc.RpcException) {
                        LogCatLog.e("MultiModalTransportManager", "endRtc rpc timeout, " + e.message)
                        mgr.callback?.onEndRtcCallback(false, false, "-1", "网络超时")
                    } catch (t: Throwable) {
                        LogCatLog.e("MultiModalTransportManager", "endRtc rpc error, " + t.message)
                        mgr.callback?.onEndRtcCallback(false, false, "-2", "网络异常")
                    }
                }
            }
            // Tells the callback its item has loaded; which thread runs this is left to whoever
            // posted it.
            15 -> {
                (target as NewMarkItemCallback).onItemLoaded(
                    payload as NewMarkItem
                )
            }
            16 -> {
                // Runs a posted task unless the engine was released by then. The check happens at
                // run time, so tasks queued before release are dropped. Any Throwable from the
                // task is logged here and does not propagate to the running thread.
                val task = payload as Runnable
                val engine = target as ScanCodeEngine
                try {
                    if (engine.released.get()) {
                        LogCatLog.w(engine.getLogTag(), "postToMain, but released")
                        return
                    }
                    task.run()
                } catch (t: Throwable) {
                    LogCatLog.e(engine.getLogTag(), "postToMain", t)
                }
            }
            17 -> {
                // Scans one Bitmap on the calling thread, then posts the outcome through the
                // engine's main-thread poster.
                val engine = target as ScanCodeEngine
                if (engine.scanEngine == null) {
                    LogCatLog.w(engine.getLogTag(), "scan, mMaScanEngine is null")
                    return
                }
                val bitmap = payload as Bitmap
                val width = bitmap.width
                val height = bitmap.height
                // The bitmap becomes a YUV 4:2:0 buffer. The engine's own scan rect and preview
                // size objects are reset in place to the full bitmap, so the whole image is
                // searched and the next scan overwrites them again.
                val maBuffer = BitmapUtils.toYuv420(bitmap, width, height)
                val imageRect = engine.scanRect
                imageRect.set(0, 0, width, height)
                val previewSize = engine.previewSize
                previewSize.set(width, height)
                val scanResult = engine.scanEngine.doProcess(maBuffer, imageRect, previewSize, width, 17)
                // A null result, or a null array inside it, becomes an empty array, so the posted
                // task always receives a non-null array.
                val results = if (scanResult != null && scanResult.maScanResults != null) scanResult.maScanResults else emptyArray<MaScanResult>()
                LogCatLog.d(engine.getLogTag(), "scan, results.length=" + results.size)
                // When stop-on-results is set, scanning is turned off after this pass whether or
                // not anything was found, so an empty result stops it too.
                if (engine.stopScanOnResults.get()) {
                    LogCatLog.d(engine.getLogTag(), "scan, stopScanOnResults")
                    LogCatLog.i(engine.getLogTag(), "stopScan")
                    engine.scanRunning.set(false)
                }
                // DispatchRunnable2 with index 19 is a separate dispatcher class. It receives the
                // engine, the source bitmap and the results.
                engine.postToMainThread(DispatchRunnable2(engine, bitmap, results, 19))
            }
            18 -> {
                // Same guard as case 16, keyed on the view model's destroyed flag instead of the
                // engine's released flag.
                val task = payload as Runnable
                val vm = target as ScanCodeSchemeViewModel
                try {
                    if (vm.destroyed.get()) {
                        LogCatLog.w("ScanCodeSchemeViewModel", "postToMain, but released")
                        return
                    }
                    task.run()
                } catch (t: Throwable) {
                    LogCatLog.e("ScanCodeSchemeViewModel", "postToMain", t)
                }
            }
            19 -> {
                // target is a FavoriteQueryCallback. Its activity, not the callback itself, goes
                // to the helper together with the Boolean result.
                SettingsActivity.onFavoriteQueryResult((target as FavoriteQueryCallback).settingsActivity, payload as Boolean)
            }
            20 -> {
                // target holds a String here, the reverse of the usual component-first order.
                TopicGuideTagComponent.fetchTopicsForScene(target as String, payload as TopicGuideTagComponent)
            }
            21 -> {
                TopicGuideTagComponent.dispatchApplyTopics(target as TopicGuideTagComponent, payload as List<*>)
            }
            22 -> {
                // The user-auth RPC for the AIGC type is called synchronously, so this branch
                // blocks its thread until the call returns or throws.
                val dm = (target as AgreementCallbackImpl).downloadManager
                val rpcProxy = com.alipay.android.phone.lens.rpc.ServiceFactory.getRpcProxy(EmeraldEyesRpcService::class.java) as EmeraldEyesRpcService
                val userAuthRequestPB = UserAuthRequestPB()
                userAuthRequestPB.authType = "AIGC"
                // Any exception counts as not authorised, and so does a null result or success
                // false.
                var authorized = false
                try {
                    val authResultPB = rpcProxy.userAuth(userAuthRequestPB)
                    authorized = authResultPB != null && authResultPB.success
                } catch (e: com.alipay.mobile.common.rpc.RpcException) {
                    LogCatLog.e("VideoFileDownloadManager", "userAuth error: " + e.message)
                } catch (t: Throwable) {
                    LogCatLog.e("VideoFileDownloadManager", "userAuth error2: " + t.message)
                }
                // Authorised users go straight to requestPermissionAndSave with the payload
                // string. Every other outcome shows the downloading dialog instead.
                if (authorized) {
                    dm.requestPermissionAndSave(payload as String)
                    return
                }
                dm.showDownloadingDialog()
            }
            23 -> {
                val mod = target as VoiceChatMod
                // The glow mask is always switched off. Centring is 1.0 while asking or when the
                // input mode string is keyboard, otherwise 0.0. A null payload counts as not
                // keyboard.
                mod.setShaderFloat("_Glowmask", 0.0f)
                val isInputByKeyboard = (payload as String?) == "keyboard"
                val isDynamicWidthCenter = if (mod.isAsking || isInputByKeyboard) 1.0f else 0.0f
                mod.setShaderFloat("_IsDynamicWidthCenter", isDynamicWidthCenter)
                mod.setShaderFloat("_DynamicWidthSpeed", mod.source.dynamicWidthSpeed)
            }
            24 -> {
                val textView = target as TextView
                val parent = textView.getParent()
                val container = payload as LinearLayout
                // The view is removed only if this container is still its parent. A view already
                // moved elsewhere or detached is left alone.
                if (parent === container) {
                    container.removeView(textView)
                }
            }
            25 -> {
                val fragment = target as WorldModelFragment
                // Replaces whatever the render container holds with the preview view, added at
                // index 0 and centred.
                val container = fragment.mRenderContainer
                if (container != null) {
                    container.removeAllViews()
                    var containerWidth2 = container.getWidth()
                    var containerHeight2 = container.getHeight()
                    val previewInfoLocal = payload as com.alipay.android.phone.fusionrt.bean.PreviewInfo
                    val previewWidth = previewInfoLocal.width
                    val previewHeight = previewInfoLocal.height
                    // Fits the preview inside the container while keeping its aspect ratio. For a
                    // 1080x1920 container and a 1280x720 preview, scale = min(0.84375, 2.667) =
                    // 0.84375, giving 1080x607 after truncation. If any size is zero or less, the
                    // container's own size is used unchanged.
                    if (previewWidth > 0 && previewHeight > 0 && containerWidth2 > 0 && containerHeight2 > 0) {
                        val scale = Math.min(containerWidth2.toFloat() / previewWidth, containerHeight2.toFloat() / previewHeight)
                        containerWidth2 = (previewWidth * scale).toInt()
                        containerHeight2 = (previewHeight * scale).toInt()
                    }
                    LogCatLog.d("WorldModelFragment", "onDownlinkPreviewInfo, previewWidth=$previewWidth, previewHeight=$previewHeight, containerWidth=${container.getWidth()}, containerHeight=${container.getHeight()}, width=$containerWidth2, height=$containerHeight2")
                    val params = FrameLayout.LayoutParams(containerWidth2, containerHeight2)
                    params.gravity = android.view.Gravity.CENTER
                    container.addView(previewInfoLocal.preview, 0, params)
                } else {
                    LogCatLog.w("WorldModelFragment", "onDownlinkPreviewInfo, mRenderContainer is null")
                }
            }
            26 -> {
                val vm = target as WorldModelViewModel
                val targetPerspective = payload as WorldModelPerspective
                LogCatLog.d("WorldModelViewModel", "sendPerspectiveMessage, run, perspective=" + targetPerspective)
                val newIds = HashSet<String>()
                // The perspective's ordinal, not its name, picks the ids. Odd ordinals 1 to 7 give
                // one id each. Even ordinals 2 to 8 give the ids of the ordinals on either side,
                // with 8 wrapping round to 1. Ordinal 0 and anything above 8 give none. Reordering
                // the enum changes this mapping.
                when (targetPerspective.ordinal) {
                    1 -> newIds.add("i")
                    2 -> { newIds.add("i"); newIds.add("l") }
                    3 -> newIds.add("l")
                    4 -> { newIds.add("k"); newIds.add("l") }
                    5 -> newIds.add("k")
                    6 -> { newIds.add("k"); newIds.add("j") }
                    7 -> newIds.add("j")
                    8 -> { newIds.add("i"); newIds.add("j") }
                    else -> { }
                }
                // Only differences are sent: ids leaving the set get false and ids joining it get
                // true, then the pending set is replaced. Going from {i} to ordinal 2's {i, l}
                // sends only l true. Going to ordinal 0 sends i false and leaves the set empty.
                val localPendingIds = vm.mPendingTimeoutEventIds
                for (pendingId in localPendingIds) {
                    if (!newIds.contains(pendingId)) vm.sendControlMessage(pendingId, false)
                }
                for (newId in newIds) {
                    if (!localPendingIds.contains(newId)) vm.sendControlMessage(newId, true)
                }
                localPendingIds.clear()
                localPendingIds.addAll(newIds)
            }
            27 -> {
                val vm = target as WorldModelViewModel
                val targetDirection = payload as WorldModelDirection
                LogCatLog.d("WorldModelViewModel", "sendDirectionMessage, run, direction=" + targetDirection)
                val newIds = HashSet<String>()
                // Same scheme as case 26 over w, d, s and a, with its own state set. Direction ids
                // and perspective ids are therefore tracked separately.
                when (targetDirection.ordinal) {
                    1 -> newIds.add("w")
                    2 -> { newIds.add("w"); newIds.add("d") }
                    3 -> newIds.add("d")
                    4 -> { newIds.add("s"); newIds.add("d") }
                    5 -> newIds.add("s")
                    6 -> { newIds.add("s"); newIds.add("a") }
                    7 -> newIds.add("a")
                    8 -> { newIds.add("w"); newIds.add("a") }
                    else -> { }
                }
                val localEventIds = vm.mScheduledTimeoutEventIds
                for (eventId in localEventIds) {
                    if (!newIds.contains(eventId)) vm.sendControlMessage(eventId, false)
                }
                for (newId in newIds) {
                    if (!localEventIds.contains(newId)) vm.sendControlMessage(newId, true)
                }
                // Clearing and refilling keeps the same set object on the view model, and must
                // come after both diff loops, which read the old contents.
                localEventIds.clear()
                localEventIds.addAll(newIds)
            }
            else -> {
                // Every index outside 0 to 27, negatives included, lands here and applies world
                // events to the fragment. Nothing happens while the view model is still
                // connecting.
                val vm = (target as LeopardStreamObserver).viewModel
                if (!vm.mIsConnecting) {
                    val fragment = vm.mCallback as WorldModelFragment
                    val events = payload as List<WorldEvent>?
                    LogCatLog.i("WorldModelFragment", "onWorldEvents, events=$events")
                    // The raw list is stored first. Each of the three slots is then filled by a
                    // fixed id lookup, and any slot may come back null.
                    fragment.mEvents = events
                    val newEvent1 = WorldModelFragment.findEventById(events, "event1")
                    val newEvent2 = WorldModelFragment.findEventById(events, "event2")
                    val newEvent3 = WorldModelFragment.findEventById(events, "event3")
                    val oldEvent1 = fragment.mEvent1
                    // A button is rebound only when its icon changes. A missing event compares as
                    // a null icon, so an event appearing or vanishing causes a rebind unless both
                    // icons are null.
                    if (oldEvent1?.icon != newEvent1?.icon) {
                        WorldModelFragment.bindEventIcon(newEvent1, fragment.mEventView1)
                    }
                    val oldEvent2 = fragment.mEvent2
                    if (oldEvent2?.icon != newEvent2?.icon) {
                        WorldModelFragment.bindEventIcon(newEvent2, fragment.mEventView2)
                    }
                    val oldEvent3 = fragment.mEvent3
                    if (oldEvent3?.icon != newEvent3?.icon) {
                        WorldModelFragment.bindEventIcon(newEvent3, fragment.mEventView3)
                    }
                    // The new events are stored only after the comparisons, which need the
                    // previous ones.
                    fragment.mEvent1 = newEvent1
                    fragment.mEvent2 = newEvent2
                    fragment.mEvent3 = newEvent3
                    // Button layout is adjusted only in landscape. Portrait keeps the current
                    // positions and goes straight to refreshEventButtons.
                    if (!fragment.mIsPortrait) {
                        val localButtons = arrayOf(fragment.mEventView1, fragment.mEventView2, fragment.mEventView3)
                        val localEvents = booleanArrayOf(newEvent1 != null, newEvent2 != null, newEvent3 != null)
                        val visibleButtons = java.util.ArrayList<WorldModelEventButton>(3)
                        for (idx in 0 until 3) {
                            val button = localButtons[idx]
                            if (button != null && localEvents[idx]) visibleButtons.add(button)
                        }
                        // With exactly two visible buttons, they are stacked at 110f and 36f in
                        // slot order. With zero, one or three, every non-null button, visible or
                        // not, gets the size and margins of its own slot.
                        if (visibleButtons.size == 2) {
                            fragment.applyStackedEventButton(visibleButtons[0], 110f)
                            fragment.applyStackedEventButton(visibleButtons[1], 36f)
                        } else {
                            for (i2 in 0 until 3) {
                                val button = localButtons[i2]
                                if (button != null) {
                                    val layouts = fragment.mEventButtonOffsets
                                    // A missing offsets array, a shorter array or a null entry
                                    // leaves that button's size and margins as they were. Margins
                                    // are applied only when the button's layout params are
                                    // RelativeLayout ones.
                                    if (layouts != null && i2 >= 0 && i2 < layouts.size) {
                                        val layoutConfig = layouts[i2]
                                        if (layoutConfig != null) {
                                            button.setSize(layoutConfig.size)
                                            val layoutParams = button.getLayoutParams()
                                            if (layoutParams is RelativeLayout.LayoutParams) {
                                                val lp = layoutParams as RelativeLayout.LayoutParams
                                                lp.rightMargin = layoutConfig.offsetX
                                                lp.bottomMargin = layoutConfig.offsetY
                                                button.setLayoutParams(lp)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Called on every pass that is not connecting, in either orientation.
                    fragment.refreshEventButtons()
                }
            }
        }
    }
}
