package com.pelrilia.leopard.livecall.container

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.core.ComponentManger
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionDispatcher
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationPermission
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallEndedDurationPromptV2
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DeviceInfoUtils
import com.pelrilia.leopard.utils.DisplayUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber,
    ChatLiveCallContainerControl, OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge,
    LiveCallRealtimeActivityActionHandler {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    private var chatLiveContainer: RelativeLayout? = null
    private var liveCallRootView: FrameLayout? = null
    private var liveCallCircularMaskView: LensCircularMaskView? = null
    private var liveCallViewModel: LiveCallViewModel? = null
    private var liveCallSession: LiveCallSession? = null
    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null
    private var liveCallTipsComponent: LiveCallTipsComponent? = null
    private var topicGuideTagComponent: TopicGuideTagComponent? = null
    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null
    private var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null
    private var cachedSceneData: List<LiveCallSceneData>? = null
    private var currentSceneItem: LiveCallSceneItem? = null
    private var videoModePreviousSubtitleOn: Boolean? = null
    private var videoModePreviousSubtitleModeByUser: Boolean? = null
    private var realtimeActivityGuideController: LiveCallRealtimeActivityGuideController? = null
    /**
     * The token starts at 0.
     */
    private var activeRealtimeActivityActionToken = 0L
    private var realtimeActivitySuppressedForClosing = false

    private var rtcEventJob: Job? = null

    private lateinit var bottomBarLogic: LiveCallBottomBarLogic

    var tabCallShellRestore: (() -> Unit)? = null

    /**
     * The manager is created on first access and then reused for the life of this component.
     */
    val componentManager: ComponentManger by lazy {
        ComponentManger(componentContext)
    }

    var applyMainHostBottomNavOverlayInset = false

    fun getCurrentRoundQueryId(): String? {
        return liveCallSession?.getCurrentRoundQueryId()
    }

    override fun getLiveCallViewModel(): Any? {
        return liveCallViewModel
    }

    override fun getRealtimeActivityActionToken(): Long {
        return activeRealtimeActivityActionToken
    }

    override fun getSessionId(): String {
        // Returns an empty string when there is no session.
        return liveCallSession?.getSessionId() ?: ""
    }

    override fun getSubtitleChatComponent(): Any? {
        return liveCallSubtitleChatComponent
    }

    override fun getTipsComponent(): Any? {
        return liveCallTipsComponent
    }

    fun exitVideoChromeMode() {
        // The saved values are taken and cleared first, so a second call finds both null and
        // leaves the state alone.
        val savedSubtitle = videoModePreviousSubtitleOn
        val savedByUser = videoModePreviousSubtitleModeByUser
        videoModePreviousSubtitleOn = null
        videoModePreviousSubtitleModeByUser = null
        // If only one value was saved, the other is written as null into the state.
        if (savedSubtitle != null || savedByUser != null) {
            liveCallViewModel?.setState {
                copy(
                    subtitleEnabled = savedSubtitle,
                    subtitleModeByUser = savedByUser
                )
            }
        }
        // 状态复位：清除视频态暗色栏标记
        applyForceDarkChromeForVideo(false)
    }


    fun findTitleController(): TitleController? {
        // 优先从当前场景查找
        var controller = componentContext.findService(TitleController::class)
        // The current scene is tried first, then SCENE_MAIN_CHAT. A warning is logged only if both
        // lookups fail.
        if (controller != null) {
            return controller
        }

        // 当前场景查找不到，尝试从 SCENE_MAIN_CHAT 场景查找
        controller = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)

        if (controller == null) {
            logger.warn("findTitleController failed in both current scene and SCENE_MAIN_CHAT")
        }

        return controller
    }

    /**
     * 处理首连成功回调。
     *
     * 若已有通知权限 → 立即启动前台服务，并处理实时活动引导；
     * 若无权限 → 触发通知权限申请。
     *
     * [LiveCallConfigUtils.isRealtimeActivityEnabled] 为 false 时为 no-op。
     */
    fun handleRealtimeActivityConnectSuccess() {
        // When the feature is disabled, nothing happens, including no permission request.
        if (!LiveCallConfigUtils.isRealtimeActivityEnabled()) return
        // With permission, the service starts with state OnTheCall. Without it, only a permission
        // request is made.
        if (hasRealtimeActivityNotificationPermission()) {
            startRealtimeActivityForegroundServiceIfNeeded(LiveCallSessionState.OnTheCall)
            handleRealtimeActivityGuideConnectSuccess()
            return
        }
        requestRealtimeActivityNotificationPermissionIfNeeded()
    }

    fun handleRealtimeActivityGuideConnectSuccess() {
        if (!isRealtimeActivityGuideSupported()) {
            return
        }
        // The controller is read when the runnable runs, not when it is posted. If view is null,
        // nothing is posted.
        view?.post(Runnable {
            realtimeActivityGuideController?.handleConnectSuccess()
        })
    }

    fun hasRealtimeActivityNotificationPermission(): Boolean {
        // Any exception, such as no context being available, counts as "no permission".
        return runCatching {
            LiveCallRealtimeActivityNotificationPermission.isEnabled(requireContext())
        }.getOrDefault(false)
    }

    override fun hideLiveCallContainer(withAnimation: Boolean, reason: LiveCallHangupReason) {
        logger.info("hideLiveCallContainer withAnimation=$withAnimation, hangupReason=$reason")

        // 先关闭视频，确保在异步操作之前执行
        if (reason == LiveCallHangupReason.HANGUP) {
            // Only a HANGUP reason closes the video, and it does so before any of the asynchronous
            // work below.
            closeVideoForInterrupt(reason.value)
        }

        LiveCallRealtimeActivityActionDispatcher.clearIfSame(this)
        // The flag is set before the display state is reset and the service is stopped.
        realtimeActivitySuppressedForClosing = true
        resetRealtimeActivityDisplayState()
        // Any failure here, including requireContext() throwing when no context is available, is
        // swallowed so the rest of the hide sequence still runs.
        runCatching {
            LiveCallRealtimeActivityForegroundService.stop(requireContext())
        }
        realtimeActivityGuideController?.handlePageWillDisappear()

        // 隐藏对话框窗口
        dismissSelectionDialogs()
        dismissSilenceOverlayDialog()
        cancelRtcConnectedEffect()
        // bottomBarLogic is lateinit, so this throws if it was never assigned before hiding.
        bottomBarLogic.onLiveCallSecondaryPageHidden()
        // 隐藏翻转镜头按钮
        setVideoCameraSwitchVisible(false)
        exitVideoChromeMode()
        // 重置标题栏的实时通话状态
        val titleController = findTitleController()
        if (titleController != null) {
            titleController.getTitleBarView()?.setLiveCallSecondaryIcon(false)
            titleController.clearLiveCallSubtitleStatus()
            titleController.getTitleBarView()?.clearLiveCallSceneEntry()
        }

        // 释放场景角色切换视图
        releaseSceneRoleSwitchView()

        // 在收集组件引用前获取通话时长并展示（需要 AI 参与过/回答过才展示）
        if (withAnimation) {
            // These values are read before the destroy coroutine below runs
            // oldSession.onDestroy(). With no session, the duration falls back to 0 and the id and
            // tid fall back to empty strings.
            val dca: Long = liveCallSession?.computeDisconnectedCallDurationMs() ?: 0L
            val sessionId: String = liveCallSession?.getSessionId() ?: ""
            val tid: String = liveCallSession?.getTid() ?: ""

            // The top activity is preferred, with the component context used only if it is an
            // Activity. hostView may still be null when it is passed on.
            var hostView: Activity? = ActivityHelper.getTopActivity()
            if (hostView == null) {
                val activityObject = componentContext.context
                if (activityObject is Activity) {
                    hostView = activityObject
                }
            }

            // The hangup summary is shown only when the view model reports an AI answer, and never
            // when there is no view model.
            liveCallViewModel?.let { cont ->
                if (cont.hasAiAnswered()) {
                    LiveCallEndedDurationPromptV2.showHangupSummary(hostView, dca, sessionId, tid)
                }
            }

        }

        // 计算当前正在被隐藏动画影响的根视图尺寸（用于下面的圆形裁剪隐藏动画）
        val contentHeight = liveCallRootView?.height ?: DisplayUtils.getRealScreenHeight(componentContext.context)

        // 立即禁用点击和焦点事件
        liveCallRootView?.isClickable = false
        // Clicks and focus are disabled at once, so the view ignores input while the hide
        // animation plays.
        liveCallRootView?.isFocusable = false

        // 执行隐藏动画（带尺寸则做圆形裁剪动画，否则直接隐藏）
        if (contentHeight != 0) {
            // 动画隐藏
            if (!DeviceInfoUtils.isLowerDevice() && withAnimation) {
                // The mask must be visible before the animation starts. Everything is set to GONE
                // only in the end callback.
                liveCallCircularMaskView?.visible()

                liveCallCircularMaskView?.startAnimation(
                    false,
                    contentHeight
                ) {
                    // 动画结束后设置为隐藏状态
                    liveCallRootView?.visibility = View.GONE
                    chatLiveContainer?.visibility = View.GONE
                    liveCallCircularMaskView?.visibility = View.GONE
                }
            } else {
                // 低性能设备或非动画隐藏
                liveCallCircularMaskView?.setAnimationEndState(false, contentHeight)
                liveCallRootView?.visibility = View.GONE
                chatLiveContainer?.visibility = View.GONE
                liveCallCircularMaskView?.visibility = View.GONE
            }
        } else {
            // 高度为0时直接隐藏
            liveCallRootView?.visibility = View.GONE
            // Reached when the root view exists but its height is 0. The screen height is used
            // only when the root view is null.
            chatLiveContainer?.visibility = View.GONE
            liveCallCircularMaskView?.visibility = View.GONE
        }


        // 动画开始后，立即收集所有需要销毁的组件引用
        val oldSession = liveCallSession
        // These references are captured before the fields are nulled, so the coroutine destroys
        // these exact instances even if the fields are reassigned before it runs.
        val oldSubtitleComponent = liveCallSubtitleChatComponent
        val oldBgAnimationComponent = liveCallChatBgAnimationComponent
        val oldTipsComponent = liveCallTipsComponent
        val oldSceneMemberBarComponent = sceneMemberBarComponent
        val oldTopicGuideTagComponent = topicGuideTagComponent

        // 清空组件引用
        liveCallSubtitleChatComponent = null
        liveCallChatBgAnimationComponent = null
        liveCallTipsComponent = null
        sceneMemberBarComponent = null
        topicGuideTagComponent = null

        // 取消 RTC 事件收集 Job
        rtcEventJob?.cancel()
        // The RTC event collection is cancelled synchronously, before the destroy coroutine is
        // launched.
        rtcEventJob = null

        // 在协程中执行销毁操作
        componentScope.launch {
            logger.info("hideLiveCallContainer destroy, withAnimation=$withAnimation, hangupReason=$reason")
            // Child components are destroyed first and the session last.
            oldSubtitleComponent?.onDestroy()
            oldBgAnimationComponent?.onDestroy()
            oldTipsComponent?.onDestroy()
            oldSceneMemberBarComponent?.onDestroy()
            oldTopicGuideTagComponent?.onDestroy()
            oldSession?.onDestroy()
        }
    }

    fun hideTopicGuideTagForVideoClick() {
        topicGuideTagComponent?.hideForVideoButtonClick()
    }

    fun initSceneDataFromCache() {
        val cachedData = LiveCallSceneRepository.getCachedSceneData()
        // An empty list is treated the same as null. In that case cachedSceneData keeps its
        // previous value.
        if (cachedData != null && cachedData.isNotEmpty()) {
            cachedSceneData = cachedData
            logger.info("initSceneDataFromCache success, size=${cachedData.size}, current=${currentSceneItem?.groupDesc}")
        } else {
            logger.warn("initSceneDataFromCache: no cached data")
        }
    }

}
