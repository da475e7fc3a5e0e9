package com.pelrilia.leopard.livecall.container

import android.content.res.Configuration
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerDispatcher
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.audio.PreCallAudioHolder
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionDispatcher
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationAction
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension,
    EventSubscriber, ChatLiveCallContainerControl, OnBackPressedExtension, LiveCallInteractionCallback,
    LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    companion object {
        /**
         * When a redirect is set and it reports isSupported, each method returns the patched
         * result and skips its own body.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    var currentSceneItem: LiveCallSceneItem? = null

    private var isAiPlaying: Boolean = false

    private var isEffectiveBackgroundPeriod: Boolean = false

    /**
     * 是否是通过历史消息进入的通话页
     */
    var isFromHistory: Boolean = false

    var isInBackground: Boolean = false

    /**
     * 是否正在弹系统权限框
     */
    var isRequestingPermission: Boolean = false

    var keepLiveCallInBackground: Boolean = false

    private var mIsOnStopBefore: Boolean = false

    /**
     * 设为 true 时，下次 onResume 跳过强重连。
     */
    private var skipReconnectOnResume: Boolean = false

    private var skipReconnectForRoleDialog: Boolean = false

    private var skipReconnectForSilenceDialog: Boolean = false

    var cachedSceneData: List<LiveCallSceneData> = emptyList()

    var logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LiveCall_ContainerComponent")

    /**
     * Must be assigned before any audio, RTC, mic or back-press callback arrives; each of them
     * calls it without a check.
     */
    lateinit var bottomBarLogic: LiveCallBottomBarLogic

    private var liveCallSession: LiveCallSession? = null

    var liveCallVideoController: LiveCallVideoController? = null
    private var tabCallShellRestore: (() -> Unit)? = null
    private var rtcEventJob: Job? = null
    private var realtimeActivityGuideController: LiveCallRealtimeActivityGuideController? = null

    /**
     * Must be assigned before the first onResume; clear() on an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reportedBackgroundUsageTypes: MutableSet<String>

    /**
     * 加载当前场景的预置欢迎语音。
     */
    fun loadWelcomeAudioForCurrentScene() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "174", Void.TYPE).isSupported) {
            return
        }
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) {
            return
        }
        val audioUrl = currentSceneItem?.welcomeAudio
        // A null or empty URL, or the welcome-audio switch being off, skips loading entirely.
        if (audioUrl.isNullOrEmpty() || !LiveCallConfigUtils.getWelcomeAudioEnable()) {
            return
        }
        // Clears any previously held clip before loading, so a clip from an earlier scene is not
        // reused. If the context is null, the clip stays cleared and nothing loads.
        PreCallAudioHolder.setAudioData(null)
        val context = requireContext() ?: return
        PreCallAudioLoader.loadIfNeeded(context, audioUrl, LiveCallContainerDispatcher(this, 1))
        logger.info("loadWelcomeAudioForCurrentScene: url=$audioUrl")
    }

    /**
     * Returns the component's own scope, so work launched here is tied to the component lifecycle.
     */
    internal fun logicCoroutineScope(): CoroutineScope {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "176", CoroutineScope::class.java)
            if (result.isSupported) {
                return result.result as CoroutineScope
            }
        }
        return componentScope
    }

    override fun onAudioPlayEnd() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "180", Void.TYPE).isSupported) {
            return
        }
        // Cleared on play end, so isAiPlaying reflects only audio currently playing.
        isAiPlaying = false
        bottomBarLogic.onAudioPlayEnd()
    }

    override fun onAudioPlayProgress() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "181", Void.TYPE).isSupported) {
            return
        }
        bottomBarLogic.onAudioPlayProgress()
    }

    override fun onAudioPlayStart() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "182", Void.TYPE).isSupported) {
            return
        }
        // The play flag is set before the background usage is reported and the bottom bar is
        // updated.
        isAiPlaying = true
        reportBackgroundUsageIfNeeded("background_ai_play")
        bottomBarLogic.onAudioPlayStart()
    }

    override fun onBackPressed(): Boolean {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "183", java.lang.Boolean.TYPE)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        logger.info("onBackPressed, sessionOpen=${LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen()}")
        // Back is consumed only while a session is open. closeLiveCall gets false when the page
        // was opened from history, and true otherwise.
        return if (LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen()) {
            bottomBarLogic.closeLiveCall(!isFromHistory)
            true
        } else {
            false
        }
    }

    override fun onCloseMic() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "184", Void.TYPE).isSupported) {
            return
        }
        logger.info("onCloseMic")
        closeMic()
        bottomBarLogic.setMicMute()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val redirect = instantRunRedirect
        if (redirect != null
            && PatchProxy.proxy(configuration, this, redirect, "185", Configuration::class.java, Void.TYPE).isSupported) {
            return
        }
        // Insets and the floating video layout are recomputed because a configuration change can
        // change window size and orientation.
        applyLiveCallBottomStackInset()
        applySceneMemberBarTopInset()
        applyRealtimeActivityGuideTopInset()
        liveCallVideoController?.relayoutFloatingIfNeeded()
    }

    override fun onDestroy() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "186", Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // The RTC job is cancelled and the video controller released before the session is
        // terminated. References are nulled so later callbacks become no-ops through the ?. calls.
        rtcEventJob?.cancel()
        rtcEventJob = null
        liveCallVideoController?.release()
        liveCallVideoController = null
        clearTab3ClickTimestamp()
        // Clears the dispatcher only if this component is the registered handler, leaving another
        // instance's registration in place.
        LiveCallRealtimeActivityActionDispatcher.clearIfSame(this)
        resetRealtimeActivityDisplayState()
        // Wrapped so that a failure in stopping the service or getting the context does not abort
        // the teardown steps that follow.
        runCatching { LiveCallRealtimeActivityForegroundService.stop(requireContext()) }
        realtimeActivityGuideController?.invalidate()
        // The session is terminated with the OTHER reason, since destruction is not a user hangup.
        liveCallSession?.terminateSession(LiveCallHangupReason.OTHER.value)
        currentSceneItem = null
        cachedSceneData = emptyList()
        releaseSceneRoleSwitchView()
        dismissSelectionDialogs()
        dismissSilenceOverlayDialog()
        tabCallShellRestore = null
    }

    override fun onHangUp() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "187", Void.TYPE).isSupported) {
            return
        }
        logger.info("onHangUp")
        // Set before disconnecting, so the next resume after a stop does not reconnect the session
        // hung up here.
        skipReconnectOnResume = true
        liveCallSession?.disconnect("932_role_deleted")
    }

    override fun onInterruptSpeaking() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "188", Void.TYPE).isSupported) {
            return
        }
        logger.info("onInterruptSpeaking")
        liveCallSession?.interruptSpeaking()
    }

    override fun onOutputQuestion() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "189", Void.TYPE).isSupported) {
            return
        }
        bottomBarLogic.onOutputQuestion()
    }

    override fun onPlayUnsafeAudio(audioUrl: String) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(audioUrl, this, redirect, "190", String::class.java, Void.TYPE).isSupported) {
            return
        }
        if (!LiveCallConfigUtils.getUnsafeAudioPlayEnable()) {
            logger.info("onPlayUnsafeAudio: disabled")
            return
        }
        val context = requireContext() ?: return
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
        val task = DispatchRunnable2(context, audioUrl, this, 15)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        executor.execute(task)
    }

    override fun onPostEvent(event: ComponentEvent) {
        val redirect = instantRunRedirect
        if (redirect != null
            && PatchProxy.proxy(event, this, redirect, "193", ComponentEvent::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onPostEvent, event=$event")
        if (!LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen()) {
            logger.info("onPostEvent, live call session is not open, return")
        }
    }

    override fun onRTCConnected() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "194", Void.TYPE).isSupported) {
            return
        }
        liveCallVideoController?.onRTConnected()
        bottomBarLogic.onRTCConnected()
    }

    override fun onRTCConnecting() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "195", Void.TYPE).isSupported) {
            return
        }
        bottomBarLogic.onRTCConnecting()
    }

    override fun onRTCDisconnected() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "196", Void.TYPE).isSupported) {
            return
        }
        liveCallVideoController?.onRTDisconnected()
        bottomBarLogic.onRTCDisconnected()
    }

    override fun onRTCReconnecting() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "197", Void.TYPE).isSupported) {
            return
        }
        bottomBarLogic.onRTCReconnecting()
    }

    override fun onRealtimeActivityAction(action: LiveCallRealtimeActivityNotificationAction) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(action, this, redirect, "198", LiveCallRealtimeActivityNotificationAction::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onRealtimeActivityAction action=$action, sessionId=$sessionId")
        when (action) {
            LiveCallRealtimeActivityNotificationAction.Hangup -> {
                reportRealtimeActivityInteraction("live_activity_hangup_click")
                // Prevents the next resume after a stop from reconnecting a call hung up from the
                // notification.
                skipReconnectOnResume = true
                // The foreground service is stopped before the container is hidden and the tab
                // shell is restored.
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
                hideLiveCallContainer(false, LiveCallHangupReason.HANGUP)
                invokeTabCallShellRestore()
            }
            // Opening the app needs no extra handling in this component.
            LiveCallRealtimeActivityNotificationAction.OpenApp -> Unit
            LiveCallRealtimeActivityNotificationAction.MuteMic -> {
                reportRealtimeActivityInteraction("live_activity_toggle_mic_click")
                // Same steps as onCloseMic: mute the mic, then update the bottom bar.
                closeMic()
                bottomBarLogic.setMicMute()
            }
            LiveCallRealtimeActivityNotificationAction.UnmuteMic -> {
                reportRealtimeActivityInteraction("live_activity_toggle_mic_click")
                openMic(LiveCallContainerDispatcher(this, 4))
            }
        }
    }

    override fun onRealtimeActivityVoiceReady() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "200", Void.TYPE).isSupported) {
            return
        }
        logger.info("onRealtimeActivityVoiceReady")
        // Only the VOICE_START_FAILED override is cleared; any other display override stays.
        clearRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.VOICE_START_FAILED)
    }

    override fun onRealtimeActivityVoiceStartFailed() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "201", Void.TYPE).isSupported) {
            return
        }
        logger.info("onRealtimeActivityVoiceStartFailed")
        setRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.VOICE_START_FAILED)
    }

    override fun onResume() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "202", Void.TYPE).isSupported) {
            return
        }
        super.onResume()

        // These background flags are reset before any foreground callbacks run, so those callbacks
        // see the foreground state.
        isInBackground = false
        keepLiveCallInBackground = false
        isEffectiveBackgroundPeriod = false
        // Cleared on each resume, so the set covers only the current background period.
        reportedBackgroundUsageTypes.clear()

        liveCallVideoController?.onEnterForeground()
        bottomBarLogic.onEnterForeground()
        bottomBarLogic.onResumeIfOpen()
        realtimeActivityGuideController?.handleAppWillEnterForeground()
        logger.info("onResume, mIsOnStopBefore=$mIsOnStopBefore, isRequestingPermission=$isRequestingPermission")

        // Reconnect checks run only on the first resume after an onStop. A resume without a prior
        // stop, such as after a dialog, leaves the session alone.
        if (mIsOnStopBefore) {
            mIsOnStopBefore = false
            val hasAudioPermission = PermissionUtils.checkRecordAudioPermission()
            val curState = liveCallSession?.getStateMachine()?.curState()
            logger.info("onResume, hasAudioPermission=$hasAudioPermission, curState=$curState, isRequestingPermission=$isRequestingPermission")

            // Reconnect only with record-audio permission and when no skip flag is set. Only
            // skipReconnectOnResume is cleared below; the role and silence dialog flags stay set
            // until cleared elsewhere.
            if (hasAudioPermission && !skipReconnectOnResume && !skipReconnectForRoleDialog && !skipReconnectForSilenceDialog) {
                if (curState == LiveCallSessionState.Disconnected) {
                    liveCallSession?.reconnect("enterForeground", "onResume_Disconnected")
                } else if (curState == LiveCallSessionState.Init) {
                    // In Init, reconnect only when returning from the system permission dialog.
                    // Any other resume in Init leaves the session untouched.
                    if (isRequestingPermission) {
                        liveCallSession?.reconnect("enterForeground", "onResume_Init")
                    }
                } else if (curState == LiveCallSessionState.OnTheCall) {
                    // OnTheCall after a stop is treated as stale. The session is disconnected with
                    // the background reason first, so that the reconnect starts from a fresh
                    // connection.
                    logger.warn("onResume in OnTheCall state, unexpected; force reconnect")
                    liveCallSession?.disconnect(LiveCallHangupReason.ENTERBACKGROUND.value)
                    liveCallSession?.reconnect("enterForeground", "onResume_FastSwitch")
                }
            }

            // The flag is consumed once: one resume after a stop is skipped, and later resumes
            // reconnect normally.
            if (skipReconnectOnResume) {
                logger.info("onResume: skipReconnectOnResume=true, skip reconnect")
                skipReconnectOnResume = false
            }
            // Cleared on every resume that follows a stop, whether or not a reconnect happened, so
            // a later Init resume does not reconnect.
            isRequestingPermission = false
            refreshLiveCallUIState()
        }
    }
}
