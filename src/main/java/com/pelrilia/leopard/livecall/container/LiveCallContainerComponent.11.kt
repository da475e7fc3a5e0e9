package com.pelrilia.leopard.livecall.container

import android.Manifest
import android.graphics.ColorFilter
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.lens.obfuscated.LiveCallSessionInvoker
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.audio.PreCallAudioHolder
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayState
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayStateMapper
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationPermission
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationPermissionRequester
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils
import java.util.IdentityHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 语音通话容器组件
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), ChatLiveCallContainerControl, OnConfigurationChangedExtension, EventSubscriber, OnBackPressedExtension, LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    var logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    private var rtcEventJob: Job? = null

    private var currentSceneItem: LiveCallSceneItem? = null

    private var liveCallSession: LiveCallSession? = null

    private var liveCallViewModel: LiveCallViewModel? = null

    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null

    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null

    private var liveCallTipsComponent: LiveCallTipsComponent? = null

    private var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null

    private var topicGuideTagComponent: TopicGuideTagComponent? = null

    private var forceDarkChromeForVideo = false

    private var isEffectiveBackgroundPeriod = false

    /**
     * 标记后台时段内已上报过的类型，同一类型只上报一次。
     */
    private lateinit var reportedBackgroundUsageTypes: MutableSet<String>

    private var isFromHistory = false

    private var currentSource: String? = null

    private var tab3ClickTimestamp = 0L

    /**
     * 标记当前是否正在申请音频权限
     */
    private var isRequestingPermission = false

    private var isRequestingRealtimeActivityNotificationPermission = false

    private var realtimeActivityNotificationPermissionDeniedSessionId: String? = null

    private var realtimeActivityDisplayOverride: RealtimeActivityDisplayOverride? = null

    private var lastRealtimeActivityVisibleDisplayState: LiveCallRealtimeActivityDisplayState? = null

    /**
     * Keyed by reference identity, so each view instance keeps its own original value.
     */
    private val titleBarImageColorFilterSnapshots = IdentityHashMap<ImageView, ColorFilter>()

    private val titleBarTextColorSnapshots = IdentityHashMap<TextView, Int>()

    private var applyMainHostBottomNavOverlayInset = false

    fun setApplyMainHostBottomNavOverlayInset(value: Boolean) {
        applyMainHostBottomNavOverlayInset = value
    }

    fun reportBackgroundUsageIfNeeded(type: String) {
        if (!isEffectiveBackgroundPeriod) return
        // The set's add() returns true only the first time a type appears, so each type is
        // reported at most once while the set is kept. The set is lateinit and is read only during
        // a background period, so it must be assigned before isEffectiveBackgroundPeriod becomes
        // true.
        if (reportedBackgroundUsageTypes.add(type)) {
            reportRealtimeActivityPerf("4189", type)
        }
    }

    /**
     * 上报实时状态交互相关性能日志，只记录类型和通话基础参数。
     *
     * @param type 实时状态类型
     */
    fun reportRealtimeActivityInteraction(type: String) {
        reportRealtimeActivityPerf("4190", type)
    }

    /**
     * 复用 LiveCall 性能日志格式上报实时状态类型。
     *
     * @param perfName 性能事件名称
     * @param type 实时状态类型
     */
    fun reportRealtimeActivityPerf(perfName: String, type: String) {
        val session = liveCallSession ?: return
        // No report is sent when there is no session or it gives no base params.
        val params = session.buildBaseParams() ?: return
        params["type"] = type
        LiveCallPerfMonitor.costPerfMonitor(perfName, params)
    }

    /**
     * 历史会话内先做录音权限校验，权限通过后再连接。
     *
     * @param onResult 权限检查完成后的回调，true：已通过权限检查并继续后续动作；false：未通过或申请失败。
     */
    fun requestAudioPermissionThenConnectInHistory(onResult: (Boolean) -> Unit) {
        // From history, video always connects once permission is granted, and no click timestamp
        // is sent.
        requestAudioPermissionThenConnectInternal(fromHistory = true, autoConnectVideo = true, source = "history", subSource = "connectFromHistory", timestamp = 0L, onResult = onResult)
    }

    /**
     * 非历史会话且未获得麦克风权限时申请录音权限。
     *
     * @param onResult 权限流程结束回调。
     */
    override fun requestAudioPermissionThenConnectInRealTime(onResult: (Boolean) -> Unit) {
        // Nothing happens when the call comes from history or the microphone permission is already
        // granted, and onResult is not invoked in that case.
        if (!isFromHistory && !PermissionUtils.checkRecordAudioPermission()) {
            // The click timestamp is passed only for the "tab3" source. Every other source sends
            // 0.
            requestAudioPermissionThenConnectInternal(fromHistory = false, autoConnectVideo = false, source = currentSource, subSource = "openCallPage", timestamp = if (currentSource == "tab3") tab3ClickTimestamp else 0L, onResult = onResult)
        }
    }

    /**
     * 统一录音权限申请流程，供 openCallPage/history 场景复用。
     *
     * @param fromHistory 是否从历史会话触发。
     * @param autoConnectVideo 权限通过后是否自动连接视频。
     * @param source 埋点来源。
     * @param subSource 埋点二级来源。
     * @param timestamp Tab3 场景携带的点击时间戳。
     * @param onResult 权限流程结束回调，true：权限已通过；false：权限未通过或无法申请。
     */
    fun requestAudioPermissionThenConnectInternal(fromHistory: Boolean, autoConnectVideo: Boolean, source: String?, subSource: String?, timestamp: Long, onResult: ((Boolean) -> Unit)?) {
        val activity = ActivityHelper.getTopActivity()
        logger.info("requestAudioPermissionThenConnectInternal, fromHistory=$fromHistory, source=$source, subSource=$subSource, activity=$activity")
        if (activity == null) {
            logger.warn("requestAudioPermissionThenConnectInternal, activity is null")
            onResult?.invoke(false)
            return
        }
        isRequestingPermission = true

        LeopardPermissionHelper.checkSinglePermission(activity, object : Runnable {
            override fun run() {
                isRequestingPermission = false
                onAudioPermissionGranted(autoConnectVideo, source, subSource, timestamp)
                onResult?.invoke(true)
            }
        }, object : Runnable {
            override fun run() {
                onAudioPermissionDenied(fromHistory)
                onResult?.invoke(false)
            }
        }, Manifest.permission.RECORD_AUDIO, 105)
    }

    /**
     * 按需申请实时状态通知权限，同一会话内被拒后不再重复申请。
     */
    fun requestRealtimeActivityNotificationPermissionIfNeeded() {
        val sessionId = liveCallSession?.sessionId.orEmpty()
        // Skips the request in three cases: there is no usable session id, this session already
        // recorded a denial, or a request is still pending.
        if (sessionId.isBlank() || realtimeActivityNotificationPermissionDeniedSessionId == sessionId || isRequestingRealtimeActivityNotificationPermission) {
            logger.info(
                "requestRealtimeActivityNotificationPermissionIfNeeded skip, sessionId=$sessionId, " +
                    "deniedSessionId=$realtimeActivityNotificationPermissionDeniedSessionId, requesting=$isRequestingRealtimeActivityNotificationPermission"
            )
            return
        }
        if (!LiveCallRealtimeActivityNotificationPermission.shouldRequestRuntimePermission()) {
            logger.info("requestRealtimeActivityNotificationPermissionIfNeeded skip, notification permission unavailable")
            // When the runtime permission cannot be requested, this counts as a denial for the
            // session, so later calls in the same session return at the check above.
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            return
        }
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.warn("requestRealtimeActivityNotificationPermissionIfNeeded skip, activity is null")
            // No flags change here, so a later call can try again once an activity is on top.
            return
        }

        isRequestingRealtimeActivityNotificationPermission = true
        val permissionRequested = LiveCallRealtimeActivityNotificationPermissionRequester.request(
            activity
        ) { granted ->
            isRequestingRealtimeActivityNotificationPermission = false
            if (!granted) {
                // 本会话内避免重复申请。
                realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            }
        }
        // The permission screen failed to open. The pending flag is cleared and the session is
        // marked as denied, so it is not asked again.
        if (!permissionRequested) {
            logger.warn("requestRealtimeActivityNotificationPermissionIfNeeded start permission activity failed")
            isRequestingRealtimeActivityNotificationPermission = false
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
        }
    }

    fun resetRealtimeActivityDisplayState() {
        realtimeActivityDisplayOverride = null
        lastRealtimeActivityVisibleDisplayState = null
    }

    fun resolveRealtimeActivityDisplayState(
        sessionState: LiveCallSessionState,
        componentState: LiveCallComponentState?,
        forVideo: Boolean
    ): LiveCallRealtimeActivityDisplayState {
        // An override wins only when it gives a state for this forVideo value. A null result falls
        // through to normal mapping.
        realtimeActivityDisplayOverride?.let { override ->
            override.toDisplayState(forVideo)?.let { return it }
        }
        val shouldHoldNetworkDisplay = shouldHoldRealtimeActivityNetworkDisplay(componentState)
        if (shouldHoldNetworkDisplay) {
            // While the network display is held, the last shown state is kept. If nothing has been
            // shown yet, mapping runs without the tips state.
            return lastRealtimeActivityVisibleDisplayState
                ?: LiveCallRealtimeActivityDisplayStateMapper.map(sessionState, null, forVideo)
        }
        val mappedState = LiveCallRealtimeActivityDisplayStateMapper.map(
            sessionState,
            componentState?.liveCallTipsState,
            forVideo
        )
        // Only states that are shown are cached, so a hidden state never replaces the held
        // display.
        if (mappedState.shouldShow && !shouldHoldNetworkDisplay) {
            lastRealtimeActivityVisibleDisplayState = mappedState
        }
        return mappedState
    }

    /**
     * 场景切换需要立即按新场景重建会话。
     */
    fun restartSessionForSceneSwitch() {
        // Without a context, nothing is torn down and the old session stays active.
        val activity = componentContext.context ?: return
        // This is read before the view model is reset below, so the new session starts with the
        // user's subtitle choice.
        val isSubtitle = liveCallViewModel?.state?.subtitleModeByUser == true
        val subtitle = liveCallSubtitleChatComponent
        val chatBg = liveCallChatBgAnimationComponent
        val tips = liveCallTipsComponent
        val memberBar = sceneMemberBarComponent
        val topicTag = topicGuideTagComponent
        // 先保存并置空旧场景组件，再结束旧会话。
        liveCallSubtitleChatComponent = null
        liveCallChatBgAnimationComponent = null
        liveCallTipsComponent = null
        sceneMemberBarComponent = null
        topicGuideTagComponent = null
        // The old event collector stops before the old session is terminated.
        rtcEventJob?.cancel()
        rtcEventJob = null
        liveCallViewModel?.reset()
        closeVideoForInterrupt(LiveCallHangupReason.SWITCH_SCENE.value)
        liveCallSession?.terminateSession(LiveCallHangupReason.SWITCH_SCENE.value)
        liveCallSession = null
        // Detaching runs later in componentScope on the saved references, because the fields are
        // already null.
        componentScope.launch {
            detachCompletedScene(subtitle, chatBg, tips, memberBar, topicTag)
        }

        // 旧会话已结束，提前加载新场景欢迎音频。
        val welcomeAudio = currentSceneItem?.welcomeAudio
        // The welcome audio is preloaded only when V2 and welcome audio are both enabled and the
        // new scene has a non-empty audio value.
        if (LiveCallConfigUtils.isLiveCallV2Enable && !welcomeAudio.isNullOrEmpty() && LiveCallConfigUtils.welcomeAudioEnable) {
            // The held audio is cleared first, so audio from the old scene is not played for the
            // new one.
            PreCallAudioHolder.audioData = null
            PreCallAudioLoader.loadIfNeeded(activity, welcomeAudio)
        }
        LiveCallInstance.liveCallApi.start(
            activity,
            null,
            null,
            LiveCallSessionType.REALTIME,
            LiveCallSessionInvoker(this, isSubtitle)
        )
    }

    fun restoreTitleBarChromeSnapshot() {
        // Each view gets back its saved filter. The maps are then cleared, so a second call does
        // nothing.
        for (entry in titleBarImageColorFilterSnapshots.entries) {
            entry.key.colorFilter = entry.value
        }
        titleBarImageColorFilterSnapshots.clear()
        for (entry in titleBarTextColorSnapshots.entries) {
            entry.key.setTextColor(entry.value!!)
        }
        titleBarTextColorSnapshots.clear()
    }

    fun roleSwitchBackgroundRes(isDarkMode: Boolean): Int = if (isDarkMode) R.drawable.livecall_role_switch_bg else R.drawable.livecall_role_switch_bg_light

    fun sceneEntryBackgroundRes(isDarkMode: Boolean): Int = if (isDarkMode) com.pelrilia.leopard.biz.R.drawable.livecall_scene_pill_bg else com.pelrilia.leopard.biz.R.drawable.livecall_scene_pill_bg_light

    fun sceneRoleSwitchIconRes(): Int = if (forceDarkChromeForVideo) R.drawable.livecall_role_switch_icon_dark else R.drawable.livecall_role_switch_icon

    fun setRealtimeActivityDisplayOverride(override: RealtimeActivityDisplayOverride?) {
        realtimeActivityDisplayOverride = override
        // Changing the override refreshes the foreground service at once, so the display does not
        // wait for the next state change.
        updateRealtimeActivityForegroundServiceForCurrentSession()
    }

    fun setSource(source: String) {
        currentSource = source
    }

}
