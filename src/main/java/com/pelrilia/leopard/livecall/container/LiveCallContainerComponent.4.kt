package com.pelrilia.leopard.livecall.container

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.isOnTheCall
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent: UIComponent(), OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl,
    OnBackPressedExtension, LiveCallInteractionCallback, LiveCallPanelBridge,
    LiveCallRealtimeActivityActionHandler {

    var liveCallViewModel: LiveCallViewModel? = null

    var liveCallSession: LiveCallSession? = null
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null
    var pendingSelectedRoles: List<LiveCallRoleItem>? = null

    private var roleSelectDialog: LiveCallRoleSelectDialog? = null
    private var sceneSelectDialog: LiveCallSceneSelectDialog? = null
    private var silenceOverlayDialog: LiveCallSilenceDialog? = null
    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null

    var currentSceneItem: LiveCallSceneItem? = null

    private var skipReconnectForSilenceDialog = false
    private var skipReconnectForRoleDialog = false
    private var isRequestingRealtimeActivityNotificationPermission = false
    private var realtimeActivityNotificationPermissionDeniedSessionId: String? = null

    var isFromHistory = false
    var currentSource: String? = null

    lateinit var bottomBarLogic: LiveCallBottomBarLogic

    private fun onTitleBarSceneEntryClick(view: View) {
        logger.info("scene entry click from titleBar center isFromHistory=$isFromHistory")
        showSceneSelectDialog()
    }

    private fun onRealtimeActivityNotificationPermissionResult(
        sessionId: String?,
        granted: Boolean
    ) {
        logger.info("requestRealtimeActivityNotificationPermissionIfNeeded result=$granted")
        // Cleared before branching, so a later request is possible whether or not permission was
        // granted.
        isRequestingRealtimeActivityNotificationPermission = false
        if (granted) {
            realtimeActivityNotificationPermissionDeniedSessionId = null
            updateRealtimeActivityForegroundServiceForCurrentSession()
            handleRealtimeActivityGuideConnectSuccess()
        } else {
            // Remembers which session the denial belongs to; a grant clears it.
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            // requireContext throws when not attached; runCatching swallows that and any failure
            // to stop the service.
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
        }
    }

    private fun onSceneSwitchSessionCreated(wasOnTheCall: Boolean, session: ILiveCallSession?) {
        // On a failed create, nothing is initialised or connected and no component is loaded.
        if (session == null) {
            logger.error("restartSessionForSceneSwitch: create session failed")
            return
        }
        initSession(session)
        if (wasOnTheCall) {
            // keeps the first two flags and switches on the third one
            liveCallViewModel?.setState {
                copy(component1(), component2(), true)
            }
        }
        applyRoleOptions(session)
        session.sessionType = "NEWCALL"
        // Falls back to an empty itemId when no scene is selected.
        session.itemId = currentSceneItem?.itemId ?: ""
        syncMultipleRoleState(session)
        // A LiveCallSession gets the source and reason for the connect; any other ILiveCallSession
        // gets the plain overload.
        val liveSession = session as? LiveCallSession
        if (liveSession != null) {
            liveSession.connectRTC(currentSource, "switchScene", false, true)
        } else {
            session.connectRTC(false, true)
        }
        loadComponent()
    }

    private fun onLiveCallContainerShown() {
        applyLiveCallBottomStackInset()
        applySceneMemberBarTopInset()
        applyRealtimeActivityGuideTopInset()
    }

    private fun onRoleSelectConfirmed(roles: List<LiveCallRoleItem>) {
        logger.info("roles confirmed: ${roles.map { it.roleName }}")
        liveCallSession?.let {
            applyRoleOptions(it, roles.map { role -> role.roleId })
            // While on the call, the roles are held in pendingSelectedRoles; otherwise the member
            // bar is updated right away.
            if (it.sessionState.value.second.isOnTheCall()) {
                pendingSelectedRoles = roles
            } else {
                sceneMemberBarComponent?.updateRoles(roles)
            }
            it.changeChatRole()
        }
    }

    // The ref carries, until the dialog closes, whether the call has to be resumed.
    private fun onRoleDialogCreateRole(ref: Ref.BooleanRef) {
        // Records before the disconnect below whether a call was live; onRoleDialogClosed reads
        // this to decide on reconnecting, so it has to be captured first.
        ref.element = liveCallSession?.sessionState?.value?.second?.isOnTheCall() == true
        logger.info("role dialog: disconnect for create role, shouldReconnect=${ref.element}")
        // Raised before the disconnect and cleared only when the role dialog closes, so it already
        // holds during the disconnect.
        skipReconnectForRoleDialog = true
        liveCallChatBgAnimationComponent?.disconnectedByRoleDialog = true
        resetRealtimeActivityDisplayState()
        runCatching {
            LiveCallRealtimeActivityForegroundService.stop(requireContext())
        }
        closeVideoForInterrupt(LiveCallHangupReason.CREATE_ROLE.value)
        liveCallSession?.disconnect(LiveCallHangupReason.CREATE_ROLE.value)
    }

    private fun onRoleDialogClosed(ref: Ref.BooleanRef) {
        // Read then reset, so a second close callback on the same ref never triggers a second
        // reconnect.
        val shouldReconnect = ref.element
        ref.element = false

        logger.info("role dialog closed, shouldReconnect=$shouldReconnect")
        skipReconnectForRoleDialog = false
        liveCallChatBgAnimationComponent?.disconnectedByRoleDialog = false
        if (shouldReconnect) {
            liveCallSession?.reconnect("createRole", "roleSelectDismiss")
        }
    }

    private fun onRoleSelectDialogDismissed(dialog: LiveCallRoleSelectDialog) {
        // Cleared only when the dismissed dialog is the current one, so a late dismiss from an
        // older dialog cannot drop a newer one.
        if (roleSelectDialog === dialog) {
            roleSelectDialog = null
        }
    }

    private fun onSceneSelected(item: LiveCallSceneItem, index: Int) {
        logger.info("scene selected: ${item.groupDesc}, itemId=${item.itemId}")
        // Set before the restart, since the new session's itemId is read from currentSceneItem.
        currentSceneItem = item
        refreshTitleBarSceneEntry()
        restartSessionForSceneSwitch()
    }

    private fun onSceneSelectDialogDismissed(dialog: LiveCallSceneSelectDialog) {
        if (sceneSelectDialog === dialog) {
            sceneSelectDialog = null
        }
    }

    private fun onSilenceOverlayClick(view: View) {
        // The overlay is dismissed before reconnecting.
        dismissSilenceOverlayDialog()
        liveCallSession?.reconnect("silence", "silenceOverlay clicked")
    }

    private fun onSilenceHangUpClick(view: View) {
        bottomBarLogic.hangUpFromUserClick()
    }

    private fun onSilenceHangupRequested() {
        // Raised before the disconnect and cleared in onSilenceOverlayDismissed.
        skipReconnectForSilenceDialog = true
        closeVideoForInterrupt(LiveCallHangupReason.SILENCE.value)
        liveCallSession?.disconnect(LiveCallHangupReason.SILENCE.value)
    }

    private fun onSilenceOverlayDismissed() {
        skipReconnectForSilenceDialog = false
        silenceOverlayDialog = null
    }
}
