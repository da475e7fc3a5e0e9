package com.pelrilia.leopard.livecall.container

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alipay.android.phone.lens.obfuscated.ContainerClickListener
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerDispatcher
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerFunction
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerRunnable
import com.alipay.android.phone.lens.obfuscated.LiveCallDispatchFunction
import com.alipay.android.phone.lens.obfuscated.LiveCallDispatcher
import com.alipay.android.phone.lens.obfuscated.LiveCallFunction
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideLiveCallSpStorage
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideStateRepository
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.session.afterInit
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallSp
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import x.n6.i

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens", BundleName="multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl, OnBackPressedExtension, LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    private var chatLiveContainer: RelativeLayout? = null
    private var componentContainer: ComponentContainer? = null
    private var isAiPlaying: Boolean = false
    var currentSceneItem: LiveCallSceneItem? = null
    var isInBackground: Boolean = false
    var keepLiveCallInBackground: Boolean = false
    var isFromHistory: Boolean = false
    private var isEffectiveBackgroundPeriod: Boolean = false
    private var liveCallBottomControlBar: FrameLayout? = null
    private var liveCallRootView: FrameLayout? = null
    var liveCallSession: LiveCallSession? = null
    private var liveCallTipContainer: FrameLayout? = null
    var liveCallVideoController: LiveCallVideoController? = null
    var liveCallViewModel: LiveCallViewModel? = null
    private var mIsOnStopBefore: Boolean = false
    private var openVideoFromSubtitleMode: Boolean = false
    private var realtimeActivityGuideController: LiveCallRealtimeActivityGuideController? = null
    private var realtimeActivityGuideSlot: FrameLayout? = null
    private var sceneRoleSwitchView: ImageView? = null
    private var videoBottomGradientView: View? = null
    private var videoCameraSwitchView: ImageView? = null
    private var videoTopGradientView: View? = null
    lateinit var bottomBarLogic: LiveCallBottomBarLogic
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    private var videoFrameLogPrefix: String? = null

    override fun onStop() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "203", Void.TYPE).isSupported) {
            return
        }
        super.onStop()
        isInBackground = true
        bottomBarLogic.onEnterBackground()
        realtimeActivityGuideController?.handleAppDidEnterBackground()
        // The call counts as effectively in the background only when keep-alive is allowed and the
        // session is on the call. Any other state, or a null session, yields false.
        val effectiveBackground = run {
            keepLiveCallInBackground = shouldKeepLiveCallOnBackground()
            if (keepLiveCallInBackground) {
                val state = liveCallSession?.stateMachine?.curState()
                state == LiveCallSessionState.OnTheCall
            } else false
        }
        // This is stored so background usage is reported only for an effective background period,
        // not for every onStop.
        isEffectiveBackgroundPeriod = effectiveBackground
        // Without keep-alive, the call does not survive backgrounding. Video is closed and the
        // session disconnected with the ENTERBACKGROUND reason, and the method returns before any
        // background reporting, video pausing or foreground-service start.
        if (!keepLiveCallInBackground) {
            // Records that an onStop has torn down the call.
            mIsOnStopBefore = true
            logger.info("$videoFrameLogPrefix onStopNoKeepAlive closeVideoAndDisconnect")
            val reason = LiveCallHangupReason.ENTERBACKGROUND
            closeVideoForInterrupt(reason.value)
            liveCallSession?.disconnect(reason.value)
            return
        }
        if (isEffectiveBackgroundPeriod) {
            // The AI-playing report is sent only in addition to the enter report, never on its
            // own.
            reportBackgroundUsageIfNeeded("background_enter")
            if (isAiPlaying) {
                reportBackgroundUsageIfNeeded("background_ai_play")
            }
        }
        // With no video controller this logs videoPaused=false.
        val videoPaused = liveCallVideoController?.onEnterBackground() ?: false
        logger.info("$videoFrameLogPrefix onStopKeepAlive videoPaused=$videoPaused")
        // When the session or its state is missing, OnTheCall is passed as the fallback state.
        startRealtimeActivityForegroundServiceIfNeeded(liveCallSession?.stateMachine?.curState() ?: LiveCallSessionState.OnTheCall)
    }

    fun onVideoFloatingPreviewClick(videoController: LiveCallVideoController) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(videoController, this, redirect, "204", LiveCallVideoController::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onVideoFloatingPreviewClick")
        // Leaves the floating window before the chrome is re-entered.
        videoController.setWindowMode(false)
        openVideoFromSubtitleMode = false
        val subtitleOn = (liveCallViewModel?.state as? LiveCallComponentState)?.subtitleOn ?: false
        // With subtitles on, the user's subtitle preference is stored as off and the view state
        // updated first. Chrome is then entered with both flags false instead of the default call.
        if (subtitleOn) {
            LiveCallSp.setSubtitleModeByUser(false, requireContext())
            liveCallViewModel?.setState(LiveCallDispatcher(2))
            enterVideoChromeMode(false, false)
            return
        }
        enterVideoChromeMode()
    }

    fun onVideoModeStateChanged(state: LiveCallVideoController.VideoState) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "206", LiveCallVideoController.VideoState::class.java, Void.TYPE).isSupported) {
            return
        }
        // With the camera disabled, every video state change is ignored, including the camera
        // switch visibility update at the end.
        if (!LiveCallConfigUtils.isCameraEnabled()) {
            return
        }
        when (WhenMappings.`$EnumSwitchMapping$1`[state.ordinal]) {
            1 -> {
                // Video opened from subtitle mode skips the chrome here. The flag is cleared by a
                // later state or a preview click.
                if (!openVideoFromSubtitleMode) {
                    enterVideoChromeMode()
                }
            }
            2 -> {
                applyVideoChromeForCurrentWindowMode()
            }
            3 -> {
                applyVideoChromeForCurrentWindowMode()
                // The chrome is applied before the flag is cleared.
                openVideoFromSubtitleMode = false
            }
            // Each of these states clears the subtitle-origin flag and leaves video chrome.
            4, 5, 6 -> {
                openVideoFromSubtitleMode = false
                exitVideoChromeMode()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Runs after every handled state, so the camera switch visibility always follows the
        // latest state.
        setVideoCameraSwitchVisible(isVideoModeEnabled(state))
    }

    override fun onViewCreated(view: View) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "207", View::class.java, Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view)
        liveCallRootView = view.findViewById(R.id.layout_chat_live_root)
        chatLiveContainer = view.findViewById(R.id.chat_live_container)
        videoTopGradientView = view.findViewById(R.id.livecall_video_top_gradient)
        videoBottomGradientView = view.findViewById(R.id.livecall_video_bottom_gradient)
        (requireContext() as? Activity)?.let { activity ->
            chatLiveContainer?.let { container ->
                LiveCallVideoController(activity, container, LiveCallContainerFunction(this, 1), LiveCallContainerFunction(this, 2)).let { controller ->
                    controller.setOnFloatingClickListener(LiveCallFunction(this, controller, 1))
                    controller.setListener(`LiveCallContainerComponent$onViewCreated$1$1$3$2`(this))
                    liveCallVideoController = controller
                }
            }
        }
        // Both the container and the root are forced visible (0 is View.VISIBLE).
        chatLiveContainer?.setBackgroundColor(LiveCallConst.MAIN_COLOR)
        chatLiveContainer?.setVisibility(0)
        liveCallRootView?.setVisibility(0)
        // Child components of the live-call scene are hosted on this view with this component as
        // parent.
        componentContainer = ComponentContainer(ComponentScene.SCENE_LIVE_CALL.scene, view, this, getComponentManager())
        liveCallTipContainer = view.findViewById(R.id.livacall_indicator)
        // The guide controller is only replaced when the slot exists in this layout
        realtimeActivityGuideSlot = view.findViewById<FrameLayout>(R.id.livecall_realtime_activity_guide_slot)?.also { guideSlotView ->
            realtimeActivityGuideController = LiveCallRealtimeActivityGuideController(guideSlotView, LiveCallRealtimeActivityGuideStateRepository(LiveCallRealtimeActivityGuideLiveCallSpStorage(requireContext())), LiveCallContainerFunction(this, 3))
        }
        liveCallBottomControlBar = view.findViewById(R.id.livecall_bottom_control_bar)
        // bottomBarLogic is lateinit and must be set before this point whenever the layout has a
        // bottom bar slot. Otherwise reading it throws.
        liveCallBottomControlBar?.let { bottomSlot ->
            bottomBarLogic.attachBottomSlot(bottomSlot)
        }
        // Posted so the runnable runs after the current view setup has finished, not inline.
        val postRunnable = LiveCallContainerRunnable(this, 0)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(postRunnable)
        view.post(postRunnable)
    }

    override fun onVolumeSilence(chatQueryId: String) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(chatQueryId, this, redirect, "213", String::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("showSilenceDialog: chatQueryId=$chatQueryId")
        ToastUtils.showCenterCustomToastNormal(getResourceString(R.string.live_call_silence_text), 0)
    }

    override fun openLiveCall(session: ILiveCallSession, isStartVideo: Boolean) {
        val redirect = 支
        if (redirect != null) {
            // The two arguments, one of them a primitive Boolean, are passed to the patch proxy as
            // an array together with their types.
            val args = arrayOf<Any?>(session, isStartVideo, ILiveCallSession::class.java, Boolean::class.javaPrimitiveType, Void.TYPE)
            if (PatchProxy.proxy(args, this, redirect, "214").isSupported) {
                return
            }
        }
        bottomBarLogic.openLiveCall(session, isStartVideo)
    }

    override fun openMic(callback: ((Boolean) -> Unit)?) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "215", Function1::class.java, Void.TYPE).isSupported) {
            return
        }
        val isAfterInit = liveCallSession?.stateMachine?.curState()?.afterInit() ?: false
        logger.info("openMic, isFromHistory=$isFromHistory, isAfterInit=$isAfterInit")
        // When opened from history before the session has initialised, audio permission is
        // requested first and the callback is handed on to that flow. Otherwise the mic opens at
        // once and the callback gets true.
        if (isFromHistory && !isAfterInit) {
            requestAudioPermissionThenConnectInHistory(LiveCallDispatchFunction(0, callback))
        } else {
            liveCallSession?.openMic()
            dispatchUIEvent(LiveCallUIEvent.MicOn)
            callback?.invoke(true)
        }
    }

    override fun openSpeaker(isMute: Boolean) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(isMute, this, redirect, "217", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) {
            return
        }
        logger.info("openSpeaker")
        liveCallSession?.openSpeaker(isMute)
        dispatchUIEvent(LiveCallUIEvent.SpeakerOn)
    }

    fun openVideo() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "218", Void.TYPE).isSupported) {
            return
        }
        logger.info("openVideo")
        val subtitleOn = (liveCallViewModel?.state as? LiveCallComponentState)?.subtitleOn ?: false
        // The subtitle state is remembered so that the next ON state change does not enter video
        // chrome.
        openVideoFromSubtitleMode = subtitleOn
        liveCallVideoController?.openVideo(subtitleOn)
    }

    fun playUnsafeAudioData(audioData: PreCallAudioData) {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(audioData, this, redirect, "220", PreCallAudioData::class.java, Void.TYPE).isSupported) {
            return
        }
        liveCallSession?.playAudioData(audioData)
    }

    fun prepareEntryTargets(entryType: Int): LiveCallBottomNavTransitionCoordinator.CapsuleTargets {
        val redirect = 支
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(entryType, this, redirect, "221", Int::class.javaPrimitiveType, LiveCallBottomNavTransitionCoordinator.CapsuleTargets::class.java)
            if (patchProxyResult.isSupported) {
                // A patched implementation supplies the capsule targets directly.
                return patchProxyResult.result as LiveCallBottomNavTransitionCoordinator.CapsuleTargets
            }
        }
        return bottomBarLogic.prepareEntryWithoutAnimation(entryType)
    }

    fun reassertVideoOverlayOrder() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "224", Void.TYPE).isSupported) {
            return
        }
        val controller = liveCallVideoController
        if (controller != null) {
            // In floating mode only the preview is raised. Otherwise the camera switch is raised
            // only while it is visible (0 is View.VISIBLE).
            if (controller.isFloatingWindow) {
                controller.bringFloatingPreviewToFront()
            } else {
                videoCameraSwitchView?.let { switchView ->
                    if (switchView.getVisibility() == 0) {
                        switchView.bringToFront()
                    }
                }
            }
        }
    }

    fun refreshLiveCallUIState() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "225", Void.TYPE).isSupported) {
            return
        }
        logger.info("refreshLiveCallUIState")
        liveCallViewModel?.let { viewModel ->
            viewModel.withState(LiveCallContainerDispatcher(this, 2))
            // The trailing 3 and null are the default-argument mask for the launch call, so only
            // the scope and the block are given.
            i.d(componentScope, null, null, `LiveCallContainerComponent$refreshLiveCallUIState$1$2`(viewModel, null), 3, null)
        }
    }

    fun refreshTitleBarSceneEntry() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "227", Void.TYPE).isSupported) {
            return
        }
        findTitleController()?.titleBarView?.let { titleBar ->
            val sceneItem = currentSceneItem
            // The scene entry needs both a current scene item and V2 enabled. Failing either, it
            // is cleared and the role switch view released. With no title bar, nothing changes.
            if (sceneItem != null && LiveCallConfigUtils.isLiveCallV2Enable()) {
                titleBar.showLiveCallSceneEntry(sceneItem, isFromHistory, ContainerClickListener(this, 0))
                // The chrome is applied only after the entry is shown.
                applyTitleBarSceneEntryChrome()
                return
            }
            titleBar.clearLiveCallSceneEntry()
            releaseSceneRoleSwitchView()
        }
    }

    fun releaseSceneRoleSwitchView() {
        val redirect = 支
        if (redirect != null && PatchProxy.proxy(this, redirect, "229", Void.TYPE).isSupported) {
            return
        }
        findTitleController()?.titleBarView?.let { titleBar ->
            titleBar.findViewById<LinearLayout>(com.pelrilia.leopard.biz.R.id.ll_center_container)?.setTranslationX(0.toFloat())
        }
        sceneRoleSwitchView?.let { switchView ->
            switchView.setVisibility(8)
            switchView.setOnClickListener(null)
            (switchView.getParent() as? ViewGroup)?.removeView(switchView)
        }
        sceneRoleSwitchView = null
    }

    companion object {
        // Hot-patch redirect checked at the start of each method
        @JvmField
        var 支: ChangeQuickRedirect? = null
    }
}
