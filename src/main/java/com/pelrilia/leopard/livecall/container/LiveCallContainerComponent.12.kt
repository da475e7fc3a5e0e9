package com.pelrilia.leopard.livecall.container

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityBackgroundPolicy
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityConfig
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.ToastUtils
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent

    : UIComponent(), OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl, OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    private var chatLiveContainer: RelativeLayout? = null
    private var liveCallRootView: FrameLayout? = null
    var currentSceneItem: LiveCallSceneItem? = null
    var isFromHistory: Boolean = false
    private var needAutoConnectRtc: Boolean = false
    private var skipReconnectOnResume: Boolean = false
    private var skipReconnectForRoleDialog: Boolean = false
    private var skipReconnectForSilenceDialog: Boolean = false
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    lateinit var bottomBarLogic: LiveCallBottomBarLogic
    private var roleSelectDialog: LiveCallRoleSelectDialog? = null
    private var liveCallCircularMaskView: LensCircularMaskView? = null
    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null
    var liveCallSession: LiveCallSession? = null
    var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null

    // When the view is shown again, the dark chrome is reapplied only while it is forced for
    // video. Hiding always restores the title-bar snapshot.
    fun setUserVisible(userVisible: Boolean) {
        liveCallChatBgAnimationComponent?.setUserVisible(userVisible)
        sceneMemberBarComponent?.setUserVisible(userVisible)
        if (userVisible) {
            if (forceDarkChromeForVideo) {
                applyTransparentTitleBar()
                applyTitleBarSceneEntryChrome()
            }
        } else {
            restoreTitleBarChromeSnapshot()
        }
    }

    var tabCallShellRestore: (() -> Unit)? = null
    var tab3ClickTimestamp: Long = 0L

    private var videoTopGradientView: View? = null
    private var videoBottomGradientView: View? = null

    private var videoCameraSwitchView: ImageView? = null
    private var forceDarkChromeForVideo: Boolean = false

    fun setVideoCameraSwitchVisible(visible: Boolean) {
        // Hiding a switch view that was never created returns early, so a view is only built when
        // there is something to show.
        if (!visible && videoCameraSwitchView == null) return
        val view = videoCameraSwitchView ?: ensureVideoCameraSwitchView()
        applyVideoCameraSwitchChrome()
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Only a shown switch needs the overlay order reasserted; a hidden one cannot cover
            // other overlays.
            reassertVideoOverlayOrder()
        }
    }

    fun setVideoGradientVisible(visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        videoTopGradientView?.visibility = vis
        videoBottomGradientView?.visibility = vis
    }

    /**
     * 实时活动网络展示策略：
     * - 网络差，或全局无网且通话已断开时返回 true。
     */
    fun shouldHoldRealtimeActivityNetworkDisplay(state: LiveCallComponentState?): Boolean {
        // A missing state or missing tips state counts as "do not hold". Bad network alone is
        // enough, but having no network only holds the display once the call is also disconnected.
        if (state == null) return false
        val tips = state.liveCallTipsState ?: return false
        return tips.stateBadNetwork || (state.isNoneNetwork && tips.stateDisconnected)
    }

    /**
     * 根据实时活动开关、麦克风与通知权限以及当前会话状态，判断切后台时是否保活通话。
     */
    fun shouldKeepLiveCallOnBackground(): Boolean {
        // The session is read once so that the snapshot, the policy and the log all see the same
        // session.
        val session = liveCallSession
        val workflowFlagEnabled = LiveCallConfigUtils.isRealtimeActivityEnabled()
        val hasMicPermission = PermissionUtils.checkRecordAudioPermission()
        val hasNotificationPermission = hasRealtimeActivityNotificationPermission()
        // This snapshot is only logged; the value returned comes from the background policy below.
        // The service-present and floating-window flags are passed as true, and a missing session
        // gives an empty session id.
        val snapshot = LiveCallRealtimeActivityConfig.evaluate(
            workflowFlagEnabled = workflowFlagEnabled,
            floatingWindowFeatureSet = true,
            hasMicPermission = hasMicPermission,
            hasNotificationPermission = hasNotificationPermission,
            realtimeActivityServicePresent = true,
            floatingWindowServicePresent = true,
            sessionId = session?.sessionId.orEmpty(),
            nowMs = System.currentTimeMillis(),
        )
        // This is null when there is no session or no state machine.
        val state = session?.stateMachine?.curState()
        val shouldKeep = LiveCallRealtimeActivityBackgroundPolicy.shouldKeepInBackground(
            workflowFlagEnabled = workflowFlagEnabled,
            hasMicPermission = hasMicPermission,
            hasNotificationPermission = hasNotificationPermission,
            sessionId = session?.sessionId.orEmpty(),
            state = state,
        )
        logger.info(
            "shouldKeepLiveCallOnBackground " +
                "enabled=${snapshot.enabled}, blockedReason=${snapshot.blockedReason}, " +
                "curState=$state, hasNotificationPermission=$hasNotificationPermission, " +
                "shouldKeep=$shouldKeep",
        )
        return shouldKeep
    }

    override fun showLiveCallContainer(
        session: ILiveCallSession,
        withAnimation: Boolean,
        fromMainChatPanelOpen: Boolean,
        coordinatorDriven: Boolean,
        currentSceneItem: LiveCallSceneItem?,
        isFromHistory: Boolean,
    ) {
        this.currentSceneItem = currentSceneItem
        val isAudioPermissionGranted = PermissionUtils.checkRecordAudioPermission()
        logger.info(
            "showLiveCallContainer, session=$session, withAnimation=$withAnimation, " +
                "hasAudioPermission=$isAudioPermissionGranted, " +
                "fromMainChatPanelOpen=$fromMainChatPanelOpen, coordinatorDriven=$coordinatorDriven, " +
                "sceneItem=${currentSceneItem?.groupName}",
        )
        LiveCallConfigUtils.refreshCameraEnabled()
        LiveCallConfigUtils.refreshPoorNetworkInfo()
        LiveCallConfigUtils.refreshSilenceDialogDuration()
        LiveCallConfigUtils.refreshFusionDumpEnable()
        bottomBarLogic.onWillShowForContainer(
            session,
            withAnimation,
            fromMainChatPanelOpen,
            coordinatorDriven,
            isFromHistory,
        )
        initSession(session)
        // 通话已初始化，存在正在交互的通话，设置 container 可接受交互
        liveCallRootView?.isClickable = true
        liveCallRootView?.isFocusable = true

        this.isFromHistory = isFromHistory

        // These flags are reset on every show, so skip state left by dialogs of an earlier show
        // cannot suppress reconnects for this one.
        skipReconnectOnResume = false
        skipReconnectForRoleDialog = false
        skipReconnectForSilenceDialog = false

        // Auto-connect needs the record-audio permission and a new call. History calls never
        // auto-connect; they only load old messages below.
        needAutoConnectRtc = isAudioPermissionGranted && !isFromHistory
        liveCallRootView?.let { root ->
            val map = HashMap<String, String>(2).apply {
                put("entry_point", if (isFromHistory) "history" else "new")
                if (isFromHistory) {
                    put("session_id", session.sessionId)
                }
            }
            // The page is unbound before it is bound, so each show rebinds it with the current
            // entry point and session id.
            LPSpmUtil.unBindPage(root, "a5053.b168538", map)
            LPSpmUtil.bindPage(root, "a5053.b168538", map)
        }
        applyRoleOptions(session)
        session.setSessionType(if (isFromHistory) "HISTORY" else "NEWCALL")
        // Without a scene item, an empty item id is set.
        session.setItemId(this.currentSceneItem?.itemId ?: "")
        syncMultipleRoleState(session)
        // The welcome audio is only loaded for new calls.
        if (!isFromHistory) {
            loadWelcomeAudioForCurrentScene()
        }
        if (needAutoConnectRtc) {
            logger.info("auto connect RTC")
            componentScope.launch {
                if (isFromHistory) session.loadOldSessionMsg()
                else session.reconnectCall()
            }
        } else if (isFromHistory) {
            logger.info("fetch history subtitle data")
            componentScope.launch { session.loadOldSessionMsg() }
        }
        liveCallRootView?.visibility = View.VISIBLE
        chatLiveContainer?.visibility = View.VISIBLE
        liveCallCircularMaskView?.visibility = View.VISIBLE

        // 容器尚未完成布局时，使用真实屏幕高度
        var containerHeight = liveCallRootView?.height ?: 0
        // Before the first layout pass the height is 0.
        if (containerHeight <= 0) {
            containerHeight = DisplayUtils.getRealScreenHeight(componentContext.context)
        }

        // If the screen height is also 0, the mask, the component load and the title-bar chrome
        // are all skipped, although the views above were already made visible.
        if (containerHeight != 0) {
            liveCallCircularMaskView?.setMaskView(componentContext)
            liveCallCircularMaskView?.setAnimationEndState(true, containerHeight)
            loadComponent()
            bottomBarLogic.applyOpenNavChrome()
            bottomBarLogic.onLiveCallSecondaryPageShown()
            findTitleController()?.titleBarView?.setLiveCallSecondaryIcon(true)
            applyTransparentTitleBar()
            refreshTitleBarSceneEntry()
            // This is posted so that the layout request runs after the current pass. It is skipped
            // when the context is not an Activity or is finishing.
            this.view?.post(Runnable {
                if (this.componentContext.context is Activity && !(this.componentContext.context as Activity).isFinishing) {
                    val contentView: View? = (this.componentContext.context as Activity).findViewById(android.R.id.content)
                    contentView?.requestLayout()
                }
            })
        }
    }

    /**
     * 显示无摄像头权限提示
     */
    fun showNoCameraPermissionTips() {
        logger.info("showNoCameraPermissionTips")
        ToastUtils.showCenterCustomToastNormal(
            getResourceString(R.string.live_call_no_camera_permission), 0
        )
    }

    override fun showNoMicPermissionTips() {
        logger.info("showNoMicPermissionTips")
        dispatchUIEvent(LiveCallUIEvent.showNoMicPermissionTips)
    }

    /**
     * 显示角色切换弹窗
     */
    fun showRoleSelectDialog() {
        val activity = ActivityHelper.getTopActivity()
        // Without a top activity no dialog is created, and the skip flags stay unchanged.
        if (activity == null) {
            logger.warn("showRoleSelectDialog: activity is null")
            return
        }
        
        // 获取当前角色列表
        val currentRoles = sceneMemberBarComponent?.getCurrentRoles() ?: emptyList()
        // The set removes duplicate role ids.
        val roleIds = currentRoles.map { it.roleId }.toSet()
        
        // 两个弹窗回调共享的确认标记
        var roleSwitchConfirmed = false
        val dialog = LiveCallRoleSelectDialog(
            roleIds,
            roleIds.size.coerceAtLeast(1),
            liveCallSession?.sessionId ?: "",
            if (isFromHistory) "history" else "new",
            { selectedRoleIds ->
                onRolesSelected(selectedRoleIds)
            },
            {
                roleSwitchConfirmed = true
                skipReconnectForRoleDialog = true
            },
            {
                if (!roleSwitchConfirmed) {
                    skipReconnectForRoleDialog = false
                }
            },
        )
        dialog.setOnDismissListener {
            // The identity check keeps the dismissal of an older dialog from clearing the
            // reference to a newer one.
            if (roleSelectDialog === dialog) {
                roleSelectDialog = null
            }
        }
        roleSelectDialog = dialog
        
        dialog.show(activity)
    }
}
