package com.pelrilia.leopard.livecall.container

import android.app.Activity
import android.widget.Toast
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityConfig
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayState
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayStateMapper
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationIcon
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber,
    ChatLiveCallContainerControl, OnBackPressedExtension, LiveCallInteractionCallback,
    LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    private var cachedSceneData: List<LiveCallSceneData> = emptyList()

    private var isFromHistory: Boolean = false

    private var currentSceneItem: LiveCallSceneItem? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    private var liveCallSession: LiveCallSession? = null
    private var liveCallVideoController: LiveCallVideoController? = null
    private var liveCallViewModel: LiveCallViewModel? = null

    private var realtimeActivityDisplayOverride: RealtimeActivityDisplayOverride? = null
    private var realtimeActivitySuppressedForClosing: Boolean = false
    private var activeRealtimeActivityActionToken: Long = 0L
    private var videoModePreviousSubtitleOn: Boolean? = null
    private var videoModePreviousSubtitleModeByUser: Boolean? = null
    private var sceneSelectDialog: LiveCallSceneSelectDialog? = null
    private var silenceOverlayDialog: LiveCallSilenceDialog? = null

    fun showSceneSelectDialog() {
        // Calls opened from history keep their scene, so switching is refused with a toast.
        if (isFromHistory) {
            logger.warn("showSceneSelectDialog: isFromHistory=true, not allow to switch scene")
            toast("\u5386\u53f2\u901a\u8bdd\u8bb0\u5f55\u65e0\u6cd5\u5207\u6362\u804a\u5929\u573a\u666f")
            return
        }
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.warn("showSceneSelectDialog: activity is null")
            return
        }
        val sceneList = cachedSceneData
        if (sceneList.isEmpty()) {
            logger.warn("showSceneSelectDialog: no scene data")
            return
        }
        // With no current scene an empty id is passed, so no item counts as selected.
        sceneSelectDialog =
            LiveCallSceneSelectDialog(sceneList, currentSceneItem?.itemId ?: "") { sceneItem ->
                currentSceneItem = sceneItem
            }.apply {
                // Clearing the reference on dismiss drops the closed dialog.
                setOnDismissListener {
                    sceneSelectDialog = null
                }
            }
        sceneSelectDialog?.show(activity)
    }

    override fun showSilenceDialog() {
        // The override is set before the dialog appears, so any refresh that follows shows the
        // paused text.
        setRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.PAUSED)
        showSilenceOverlayDialog()
    }

    fun showSilenceOverlayDialog() {
        // Without an Activity context no dialog can be attached, so nothing is shown.
        val activity = requireContext() as? Activity ?: return
        // Guards against stacking a second silence dialog over one that is already showing.
        if (silenceOverlayDialog?.isShowing == true) {
            return
        }
        silenceOverlayDialog = LiveCallSilenceDialog(
            activity = activity,
            bottomMarginDp = currentLiveCallBottomStackBottomMargin(),
        ).apply {
            // The dialog cannot be cancelled or closed by tapping outside. It is left only through
            // its own overlay and hang-up actions, which are sent as intents.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnOverlayClickListener { sendIntent(LiveCallIntent.OnMicClick) }
            setOnHangupClickListener { sendIntent(LiveCallIntent.OnHangupClick) }
            setOnShowCallback { sendIntent(LiveCallIntent.OnSilenceDialogShow) }
            setOnDismissCallback { sendIntent(LiveCallIntent.OnSilenceDialogDismiss) }
            show()
        }
    }

    fun showVideoRequiresMicTips() {
        Toast.makeText(
            requireContext(),
            "\u89c6\u9891\u901a\u8bdd\u529f\u80fd\u9700\u8981\u5148\u6253\u5f00\u9ea6\u514b\u98ce\u624d\u53ef\u542f\u7528",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Stops the realtime-activity service unless the call is Connecting or OnTheCall, the config
     * allows it and the resolved display state is visible. Every stop and start sits in
     * runCatching, so a failing service call never reaches the caller.
     */
    fun startRealtimeActivityForegroundServiceIfNeeded(sessionState: LiveCallSessionState?, forceShow: Boolean = false) {
        val session = liveCallSession
        // Closing wins over every other input, so no later update can bring the activity back
        // after teardown starts.
        if (realtimeActivitySuppressedForClosing) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded skip, closing")
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        if (sessionState != LiveCallSessionState.Connecting && sessionState != LiveCallSessionState.OnTheCall) {
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        val snapshot = LiveCallRealtimeActivityConfig.evaluate(
            enabled = LiveCallConfigUtils.isRealtimeActivityEnabled(),
            supportStreamEnabled = true,
            recordPermissionGranted = PermissionUtils.checkRecordAudioPermission(),
            notificationPermissionGranted = hasRealtimeActivityNotificationPermission(),
            sdkPresent = true,
            clientSupportExists = true,
            sessionId = session?.sessionId.orEmpty(),
            callStartedAtMs = System.currentTimeMillis(),
        )
        // A blocked config only skips the start. Unlike the checks above, it does not stop a
        // running service.
        if (!snapshot.enabled) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded skip, blockedReason=${snapshot.blockedReason}")
            return
        }
        val state = liveCallViewModel?.state
        // With no view-model state the mic counts as on, so the microphone icon is shown.
        val micOn = state?.micOn ?: true
        // With forceShow, an active override takes priority. Otherwise the mapper derives the
        // state from the session state and mic alone.
        val displayState = if (forceShow) {
            realtimeActivityDisplayOverride?.toDisplayState(micOn)
                ?: LiveCallRealtimeActivityDisplayStateMapper.map(
                    sessionState = sessionState,
                    overrideSessionState = null,
                    micOn = micOn,
                )
        } else {
            resolveRealtimeActivityDisplayState(sessionState, state, micOn)
        }
        if (!displayState.shouldShow) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded hidden by display state, tipsState=${state?.liveCallTipsState}")
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        // Each start gets a new token, 1 on the first start and 2 on the next, so the service call
        // always carries the latest value.
        activeRealtimeActivityActionToken += 1
        runCatching {
            LiveCallRealtimeActivityForegroundService.startOrUpdate(
                context = requireContext(),
                sessionId = session?.sessionId.orEmpty(),
                micOn = micOn,
                durationMs = session?.computeDisconnectedCallDurationMs() ?: 0L,
                sessionState = sessionState,
                contentText = displayState.contentText,
                icon = displayState.icon,
                actionToken = activeRealtimeActivityActionToken,
            )
        }.onFailure { runtimeError ->
            logger.warn("startRealtimeActivityForegroundServiceIfNeeded failed", runtimeError)
        }
    }

    fun switchVideoCamera() {
        liveCallVideoController?.switchCamera()
    }

    fun syncMultipleRoleState(session: ILiveCallSession) {
        // With no scene the role count is 0, so multiple-role mode is off. Sessions that are not
        // LiveCallSession are left unchanged.
        val roleSize = currentSceneItem?.roleList?.size ?: 0
        (session as? LiveCallSession)?.setMultipleRole(roleSize > 1)
    }

    fun syncVideoModeSubtitleRestoreState() {
        val viewModel = liveCallViewModel ?: return
        val currentState = viewModel.state
        // The subtitle state is recorded only while video mode is on. Otherwise the earlier values
        // stay as they are.
        if (currentState?.videoModeEnabled != true) {
            return
        }
        videoModePreviousSubtitleOn = currentState.subtitleOn
        videoModePreviousSubtitleModeByUser = currentState.subtitleModeByUser
    }

    /**
     * An override always yields a visible state. The text follows the override, and the icon
     * follows the mic state.
     */
    fun RealtimeActivityDisplayOverride.toDisplayState(micOn: Boolean): LiveCallRealtimeActivityDisplayState {
        val contentText = when (this) {
            RealtimeActivityDisplayOverride.PAUSED -> "\u5df2\u6682\u505c"
            RealtimeActivityDisplayOverride.VOICE_START_FAILED -> "\u8bed\u97f3\u5f00\u542f\u5931\u8d25"
        }
        return LiveCallRealtimeActivityDisplayState(
            shouldShow = true,
            contentText = contentText,
            icon = if (micOn) {
                LiveCallRealtimeActivityNotificationIcon.MICROPHONE
            } else {
                LiveCallRealtimeActivityNotificationIcon.MICROPHONE_OFF
            },
        )
    }

    fun toggleVideoWindowMode(isFloatingWindowMode: Boolean?) {
        logger.info("toggleVideoWindowMode, floating=$isFloatingWindowMode")
        val controller = liveCallVideoController ?: return
        // An explicit window mode records the subtitle state before switching. A plain toggle
        // (null) does not.
        if (isFloatingWindowMode != null) {
            syncVideoModeSubtitleRestoreState()
        }
        if (isFloatingWindowMode == null) {
            controller.toggleWindowMode()
        } else {
            controller.setWindowMode(isFloatingWindowMode)
        }
    }

    fun updateRealtimeActivityForegroundServiceForCurrentSession() {
        // The session state is read from the second value of the pair held by the state flow.
        val sessionState = liveCallSession?.sessionState?.value?.second
        val currentState = liveCallViewModel?.state
        // Returns without stopping anything when neither the call state, an override nor a network
        // hold asks for display.
        val forceShow = sessionState == LiveCallSessionState.Connecting ||
            sessionState == LiveCallSessionState.OnTheCall ||
            realtimeActivityDisplayOverride != null ||
            shouldHoldRealtimeActivityNetworkDisplay(currentState)
        if (!forceShow) {
            return
        }
        // An active override or network hold keeps the activity shown as an ongoing call
        val holdAsOnTheCall = sessionState != LiveCallSessionState.Connecting &&
            sessionState != LiveCallSessionState.OnTheCall
        // This call leaves forceShow at its default of false, so the display state still comes
        // from resolveRealtimeActivityDisplayState.
        startRealtimeActivityForegroundServiceIfNeeded(
            sessionState = if (holdAsOnTheCall) LiveCallSessionState.OnTheCall else sessionState,
        )
    }
}
