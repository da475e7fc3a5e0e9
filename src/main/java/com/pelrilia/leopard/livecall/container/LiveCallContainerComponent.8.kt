package com.pelrilia.leopard.livecall.container

import android.view.View
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionDispatcher
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallSp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber,
    ChatLiveCallContainerControl, OnBackPressedExtension, LiveCallInteractionCallback,
    LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    private var componentContainer: ComponentContainer? = null
    private var liveCallViewModel: LiveCallViewModel? = null
    private var tabCallShellRestore: (() -> Unit)? = null

    internal fun invokeTabCallShellRestore() {
        tabCallShellRestore?.invoke()
    }

    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null
    private var topicGuideTagComponent: TopicGuideTagComponent? = null

    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null
    private var liveCallTipsComponent: LiveCallTipsComponent? = null

    var currentSceneItem: LiveCallSceneItem? = null
    private var isAiPlaying: Boolean = false
    private var isEffectiveBackgroundPeriod: Boolean = false
    // 记录本次会话里哪些 usageType 已在“宿主至后台”期间被上报过
    private val reportedBackgroundUsageTypes = mutableSetOf<String>()
    private var realtimeActivitySuppressedForClosing: Boolean = false
    var isFromHistory: Boolean = false
    private var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null
    private var forceDarkChromeForVideo: Boolean = false
    private var liveCallSession: LiveCallSession? = null


    private var realtimeActivityNotificationPermissionDeniedSessionId: String? = null
    private var isRequestingRealtimeActivityNotificationPermission: Boolean = false

    fun initSession(session: ILiveCallSession) {
        logger.info("initSession")
        // A session that is not a LiveCallSession is ignored, and the state of any earlier session
        // stays in place, including its view model and flags.
        val liveCallSession = session as? LiveCallSession ?: run {
            logger.warn("initSession: session is not a LiveCallSession, type=${session::class.java.name}")
            return
        }
        this.liveCallSession = liveCallSession
        // Per-session flags are cleared before the dispatcher registration and the new view model,
        // so a new call never inherits background reports, closing suppression or the
        // permission-denied marker from the previous one.
        isEffectiveBackgroundPeriod = false
        isAiPlaying = false
        reportedBackgroundUsageTypes.clear()
        realtimeActivitySuppressedForClosing = false
        realtimeActivityNotificationPermissionDeniedSessionId = null
        isRequestingRealtimeActivityNotificationPermission = false
        LiveCallRealtimeActivityActionDispatcher.register(this)
        // On a repeated initSession the previous view model is reset before it is replaced.
        if (liveCallViewModel != null) {
            liveCallViewModel?.reset()
        }
        this.liveCallViewModel = LiveCallViewModel(
            liveCallSession.liveCallSessionRepo.opt,
            liveCallSession.liveCallRtcEventFlow,
            this,
            this,
            currentSceneItem,
        ).also { it.subscribe() }
        bindRtcEvents(liveCallSession)

        // The view model is reset before End is emitted, so observers of End see a view model that
        // has already been reset.
        liveCallViewModel?.selectSubscribe(
            componentScope,
            { it.shouldCloseSession },
            { shouldClose ->
                if (shouldClose) {
                    liveCallViewModel?.reset()
                    this.liveCallSession?.viewEvent?.setValue(LiveCallViewEvent.End)
                }
            }
        )
        // An empty error code means no error. Any non-empty code resets the view model and emits
        // Error with both the code and the reason.
        liveCallViewModel?.selectSubscribe(
            componentScope,
            { it.lastErrorCode },
            { it.lastErrorReason },
            { errorCode, errorReason ->
                if (errorCode.isNotEmpty()) {
                    liveCallViewModel?.reset()
                    this.liveCallSession?.viewEvent?.setValue(
                        LiveCallViewEvent.Error(
                            errorCode = errorCode,
                            errorReason = errorReason,
                        )
                    )
                }
            }
        )
        liveCallViewModel?.selectSubscribe(
            componentScope,
            { it.aigcIds.lastIdUserWords },
            { it.aigcIds.lastIdAvatarWords },
            { it.textSubtitle },
            { _, _, textSubtitle -> textSubtitle },
        )
    }

    /**
     * This is true only when V2 is enabled and the current scene has more than one role. A null
     * scene or a single role gives a one-to-one call.
     */
    fun isGroupScene(): Boolean {
        if (currentSceneItem != null && LiveCallConfigUtils.isLiveCallV2Enable()) {
            if (currentSceneItem!!.roleList.size > 1) {
                return true
            }
        }
        return false
    }

    /**
     * Any of the disconnected, content-missed or limit-traffic tip flags counts as disconnected.
     * With no view model or no tips state, the result is false.
     */
    fun isRTCDisconnected(): Boolean {
        val tipsState = liveCallViewModel?.state?.liveCallTipsState
        return tipsState != null &&
                (tipsState.stateDisconnected || tipsState.stateContentMissed || tipsState.stateLimitTraffic)
    }

    fun isRealtimeActivityGuideSupported(): Boolean {
        return LiveCallConfigUtils.isRealtimeActivityEnabled() && hasRealtimeActivityNotificationPermission()
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_chat_live_call_container
    }

    /**
     * In video mode the dark token is used whatever the current theme, so icons stay readable over
     * the camera feed.
     */
    fun liveCallTitleIconColor(): Int =
        if (forceDarkChromeForVideo) ColorToken.COLOR_ICON_PRIMARY.getDarkColor()
        else ColorToken.COLOR_ICON_PRIMARY.getColor()

    fun liveCallTitleTextColor(): Int =
        if (forceDarkChromeForVideo) ColorToken.COLOR_TEXT_PRIMARY.getDarkColor()
        else ColorToken.COLOR_TEXT_PRIMARY.getColor()

    fun loadAnimationComponent() {
        val viewModel = liveCallViewModel ?: return
        liveCallChatBgAnimationComponent?.also { component ->
            componentContainer?.disassemble { component }
        }
        liveCallChatBgAnimationComponent = LiveCallChatBgAnimationComponent(
            componentContext, viewModel, isFromHistory, liveCallSession?.sessionId ?: "",
        ).also {
            it.setForceDarkMode(forceDarkChromeForVideo)
        }
    }

    /**
     * Scene data is read from cache first because isGroupScene and the member bar both depend on
     * currentSceneItem.
     */
    fun loadComponent() {
        initSceneDataFromCache()
        loadSubtitleComponent()
        loadAnimationComponent()
        loadTipsComponent()
        if (isGroupScene()) {
            loadSceneMemberBarComponent()
        } else {
            // In a one-to-one scene the member bar is taken out and its slot hidden.
            sceneMemberBarComponent?.also { component ->
                componentContainer?.disassemble { component }
            }
            getView()?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)?.apply {
                visibility = View.GONE
            }
        }
        loadTopicGuideTagComponent()
        // 所有子组件加载完成后再 assemble
        assemble()
    }

    /**
     * The old bar is removed before the view model check, so without a view model the bar is
     * removed and not replaced.
     */
    fun loadSceneMemberBarComponent() {
        sceneMemberBarComponent?.also { component ->
            componentContainer?.disassemble { component }
        }
        val viewModel = liveCallViewModel ?: return
        sceneMemberBarComponent = LiveCallSceneMemberBarComponent(
            viewModel,
            currentSceneItem?.roleList.orEmpty(),
        )
        val subtitleOn = liveCallViewModel?.state?.subtitleOn ?: false
        val videoMode = liveCallViewModel?.state?.videoModeEnabled ?: false
        // The member bar slot is hidden whenever subtitles or video mode are on, and shown only
        // when both are off.
        getView()?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)?.apply {
            visibility = if (subtitleOn || videoMode) View.GONE else View.VISIBLE
        }
    }

    override fun loadSubtitleComponent() {
        val viewModel = liveCallViewModel
        // Without a view model the existing subtitle component is kept. It is still rebound to the
        // current session below.
        if (viewModel != null) {
            //挂上字幕组件
            liveCallSubtitleChatComponent?.also { component ->
                componentContainer?.disassemble { component }
            }
            liveCallSubtitleChatComponent = LiveCallSubtitleChatComponent(componentContext, viewModel)
        }
        liveCallSubtitleChatComponent?.let { component ->
            liveCallSession?.let { component.bindSession(it) }
        }
        val spSubtitle = LiveCallSp.isSubtitleModeByUser(requireContext())
        // 历史消息中的通话始终打开字幕
        val subtitleOn = if (isFromHistory) true else spSubtitle
        liveCallViewModel?.setState { copy(subtitleOn = subtitleOn, spSubtitleModeByUser = spSubtitle) }
        logger.info("loadSubtitleComponent initialSubtitleOn=$subtitleOn, spSubtitleModeByUser=$spSubtitle, isFromHistory=$isFromHistory")
        val titleComponent = findTitleController()
        titleComponent?.initLiveCallSubtitleIcon(subtitleOn)
        titleComponent?.setLiveCallSubtitleClickListener()
    }


    override fun loadTipsComponent() {
        val viewModel = liveCallViewModel ?: return
        liveCallTipsComponent?.also { component ->
            componentContainer?.disassemble { component }
        }
        liveCallTipsComponent = LiveCallTipsComponent(componentContext, viewModel, isFromHistory).also { component ->
            liveCallSession?.let { component.bindSession(it) }
            component.setListener(object : LiveCallTipsComp.Listener {
                override fun onShow() {
                    // 无实际业务调整，仅监听
                }

                override fun onClick(configType: String) {
                    // Only the limit-traffic tip tears itself down on click. It is disassembled,
                    // disposed and cleared, so a later loadTipsComponent builds a fresh one. Other
                    // config types are ignored.
                    if (configType == LiveCallMessageBean.ConfigType.TYPE_LIVE_CALL_LIMIT_TRAFFIC) {
                        liveCallTipsComponent?.also { tips ->
                            componentContainer?.disassemble { tips }
                            tips.dispose()
                        }
                        liveCallTipsComponent = null
                    }
                }

                override fun onDismiss() {
                    // 无实际业务调整，仅监听
                }

                // The action button follows the same teardown rule as a click.
                override fun onAction(configType: String) {
                    if (configType == LiveCallMessageBean.ConfigType.TYPE_LIVE_CALL_LIMIT_TRAFFIC) {
                        liveCallTipsComponent?.also { tips ->
                            componentContainer?.disassemble { tips }
                            tips.dispose()
                        }
                        liveCallTipsComponent = null
                    }
                }
            })
            component.setVideoFullscreenMode(forceDarkChromeForVideo)
        }
    }


    /**
     * Video mode counts as enabled from the permission request onward, not only once the camera
     * has started.
     */
    fun isVideoModeEnabled(state: LiveCallVideoController.VideoState): Boolean {
        return state == LiveCallVideoController.VideoState.REQUESTING_PERMISSION ||
                state == LiveCallVideoController.VideoState.STARTING ||
                state == LiveCallVideoController.VideoState.STARTED
    }


    fun loadTopicGuideTagComponent() {
        // The old tag is removed before the early returns, so a missing view model or session
        // leaves no tag at all.
        topicGuideTagComponent?.also { component ->
            componentContainer?.disassemble { component }
        }
        val viewModel = liveCallViewModel ?: return
        val session = liveCallSession ?: return
        // Calls opened from history never show the topic guide, and its slot is hidden.
        if (isFromHistory) {
            topicGuideTagComponent = null
            getView()?.findViewById<FrameLayout>(R.id.livecall_topic_guide_tag_slot)?.apply {
                visibility = View.GONE
            }
            return
        }

        // Every callback from the tag triggers a full reassemble, whatever its arguments.
        topicGuideTagComponent = TopicGuideTagComponent(
            { _, _, _ -> assemble() },
            session::sendUserMessage,
            viewModel,
            session.liveCallRtcEventFlow,
            session::onLiveStateChanged,
            session::notifyTinyReportMessage,
        )
        getView()?.findViewById<FrameLayout>(R.id.livecall_topic_guide_tag_slot)?.apply {
            visibility = View.VISIBLE
        }
    }

}
