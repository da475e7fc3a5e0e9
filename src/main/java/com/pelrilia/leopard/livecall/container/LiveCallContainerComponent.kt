/*
 * Hosts the live call page inside a chat screen. It shows and hides the call root behind a
 * circular mask, binds one live call session at a time to a freshly built view model, and fits
 * child components (subtitles, background animation, tips, scene member bar, topic tag) into slots
 * of its layout. showLiveCallContainer drives the opening: it calls initSession, configures the
 * session's roles, type and item id, may start RTC, and then calls loadComponent, whose load
 * methods swap out old children before assemble. hideLiveCallContainer and
 * restartSessionForSceneSwitch undo this: they copy the child references, null the fields, cancel
 * the RTC event job, and destroy or disassemble the copies inside componentScope. onStop and
 * onResume decide between keeping the call alive with a realtime activity foreground service and
 * disconnecting it, then reconnecting later; several skip flags set by dialogs and hang-up paths
 * gate that reconnect.
 */
package com.pelrilia.leopard.livecall.container

import android.graphics.ColorFilter
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerFunction
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.IdentityHashMap
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentRemover
import com.pelrilia.leopard.component.core.ComponentManger
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import android.content.Context
import android.widget.RelativeLayout
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.session.isOnTheCall
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.view.ViewGroup
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import org.json.JSONArray
import org.json.JSONObject
import com.alipay.android.phone.lens.obfuscated.ContainerClickListener
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerDispatcher
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerInvoker2
import com.alipay.android.phone.lens.obfuscated.LiveCallDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.LiveCallTabClickTimestampHolder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.livecall.utils.LiveCallSp
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Activity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionDispatcher
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationPermission
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.utils.LiveCallEndedDurationPromptV2
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DeviceInfoUtils
import com.pelrilia.leopard.token.ColorToken
import android.content.res.Configuration
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.audio.PreCallAudioHolder
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationAction
import com.pelrilia.leopard.utils.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerRunnable
import com.alipay.android.phone.lens.obfuscated.LiveCallDispatchFunction
import com.alipay.android.phone.lens.obfuscated.LiveCallFunction
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideLiveCallSpStorage
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideStateRepository
import com.pelrilia.leopard.livecall.session.afterInit
import com.pelrilia.leopard.utils.ToastUtils
import android.Manifest
import com.alipay.android.phone.lens.obfuscated.LiveCallSessionInvoker
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayState
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityDisplayStateMapper
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationPermissionRequester
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityBackgroundPolicy
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityConfig
import android.widget.Toast
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityNotificationIcon

/**
 * 通话页面Container组件
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
/**
 * One instance does several jobs. It is the ChatLiveCallContainerControl service named in
 * defineServices. It is the interaction and panel callback handed twice to each new
 * LiveCallViewModel. initSession registers it with LiveCallRealtimeActivityActionDispatcher as the
 * receiver of notification actions, and hideLiveCallContainer and onDestroy unregister it.
 */
class LiveCallContainerComponent : UIComponent(),
    OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl,
 OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler, LifeCycleOwner {

    /** Child components follow the host's lifecycle. */
    override val lifeCycle: LifeCycle
        get() = componentContext.lifecycleOwner.lifeCycle

    /**
     * Scene of the current call. showLiveCallContainer and onSceneSelected set it, and onDestroy
     * clears it. While it is null there are no role options, the scene is never a group scene, no
     * welcome audio is loaded, and the title bar scene entry is cleared.
     */
    var currentSceneItem: LiveCallSceneItem? = null
    /**
     * Set by showLiveCallContainer after initSession. When true, subtitles are forced on, scene
     * switching is refused, the topic tag slot is hidden, RTC is not auto-connected, and openMic
     * runs the audio permission flow first while the session has not passed init.
     */
    var isFromHistory = false
    /**
     * onStop sets this to true and onResume clears it.
     */
    var isInBackground = false
    /**
     * requestAudioPermissionThenConnectInternal sets this just before asking for the permission.
     * onResume reconnects a session still in Init only while it is set, then clears it in all
     * cases.
     */
    internal var isRequestingPermission = false
    /**
     * Result of shouldKeepLiveCallOnBackground, recomputed at each onStop and reset to false in
     * onResume.
     */
    var keepLiveCallInBackground = false
    /**
     * Replaced only by initSession, and only with a LiveCallSession. restartSessionForSceneSwitch
     * nulls it after terminating the old session, so it stays null until the new session arrives.
     */
    var liveCallSession: LiveCallSession? = null
    /**
     * Created in onViewCreated only when the context is an Activity and the chat container exists,
     * and released in onDestroy. Every use is null-safe, so without it the video calls do nothing.
     */
    var liveCallVideoController: LiveCallVideoController? = null
    /**
     * Rebuilt by every initSession, which first resets the previous instance. The load methods
     * return early or skip creation while it is null.
     */
    internal var liveCallViewModel: LiveCallViewModel? = null
    /**
     * Roles confirmed in the role dialog while the session is on the call are kept here instead of
     * going to the member bar at once. Off the call, the bar is updated directly and this is left
     * alone.
     */
    var pendingSelectedRoles: List<LiveCallRoleItem>? = null
    /**
     * While non-null, the text of the override takes precedence over the state mapped from session
     * and tips in resolveRealtimeActivityDisplayState. Every change goes through the set or clear
     * methods so that the foreground service is refreshed.
     */
    internal var realtimeActivityDisplayOverride: RealtimeActivityDisplayOverride? = null
    /**
     * Created by loadSceneMemberBarComponent only for group scenes. It stays assigned after a
     * switch to a single-role scene, which is why assembleComponents checks isGroupScene again.
     */
    var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null
    /**
     * Click time of the tab entry. It is passed to the audio permission flow only when
     * currentSource is "tab3", and clearTab3ClickTimestamp resets it to 0 together with the shared
     * holder.
     */
    var tab3ClickTimestamp: Long = 0L
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    private val videoFrameLogPrefix = "LiveCallVideoFrame"
    /**
     * Receives most lifecycle, RTC, audio and hang-up callbacks. It is built with this component,
     * so it can call back into the container.
     */
    val bottomBarLogic = LiveCallBottomBarLogic(this)

    /**
     * Background usage types already reported in the current background period. Set.add returns
     * false for a repeat, so each type is reported at most once. initSession and onResume clear
     * the set, which starts a new period.
     */
    private val reportedBackgroundUsageTypes = mutableSetOf<String>()

    /**
     * The lazy delegate builds the manager on first read. The first read is in onViewCreated,
     * where the manager is passed to the new ComponentContainer, so the view already exists at
     * that point.
     */
    @Suppress("UNCHECKED_CAST")
    private val componentManager by lazy(LiveCallContainerFunction(this, 0) as () -> ComponentManger)
    /**
     * initSceneDataFromCache replaces this only with a non-empty cache, so an empty or missing
     * cache keeps the previous list. showSceneSelectDialog refuses to open while the list is
     * empty, and onDestroy resets it.
     */
    var cachedSceneData: List<LiveCallSceneData> = emptyList()

    // Original colors of title bar views, kept so they can be restored
    private val titleBarImageColorFilterSnapshots = IdentityHashMap<ImageView, ColorFilter>()
    /**
     * IdentityHashMap keys on the view instance rather than on equals. Only the first color seen
     * per view is stored, so repeated dark passes never overwrite the original that
     * restoreTitleBarChromeSnapshot puts back.
     */
    private val titleBarTextColorSnapshots = IdentityHashMap<TextView, Int>()
    /**
     * Entry source, default "tab3" and changed through setSource. It is sent as the RTC source
     * when a scene switch reconnects and as the source of the real-time permission flow, where
     * "tab3" also selects the tab click timestamp.
     */
    var currentSource: String = "tab3"
    /**
     * When true, the bottom stack's margin adds the main host bottom tab bar height and its bottom
     * margin to the navigation bar inset. When false, only the navigation bar inset is used, or
     * 22dp when that inset is 0.
     */
    private var applyMainHostBottomNavOverlayInset: Boolean = true

    
    // 顶层容器
    private var liveCallRootView: FrameLayout? = null

    /** 话题引导 TAG */
    private var topicGuideTagComponent: TopicGuideTagComponent? = null

    /** 实时互动活动引导控制器 */
    private var realtimeActivityGuideController: LiveCallRealtimeActivityGuideController? = null

    /**
     * 语音对话框模块
     */
    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null
    /**
     * Replaced by loadTipsComponent. hideLiveCallContainer and restartSessionForSceneSwitch null
     * it after taking a copy for teardown.
     */
    private var liveCallTipsComponent: LiveCallTipsComponent? = null

    /**
     * 全局背景模块
     */
    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null

    /** 场景标签入口按钮点击回调，点击后弹出角色选择面板 */
    private fun onSceneEntryClick(view: View) {
        // This entry opens the role dialog, whereas onTitleBarSceneEntryClick opens the scene
        // dialog. It is reached through the static applyTitleBarSceneEntryChrome2.
        view.performUIFeedback(UIFeedback.TICK);
        logger.info("role switch entry click from titleBar scene pill");
        showRoleSelectDialog()
    };


        /**
         * Adds each child whose field is non-null, so a load method that returned early leaves its
         * slot empty. onComponentCreator forwards the creator here. The member bar is added only
         * while isGroupScene holds, because a bar left over from an earlier group scene stays in
         * its field.
         */
        private fun assembleComponents(componentCreator: ComponentCreator) {
        liveCallSubtitleChatComponent?.let { componentCreator.addComponent { addSubtitleChatSlot(it) } };
        liveCallChatBgAnimationComponent?.let { componentCreator.addComponent { addChatBgAnimationSlot(it) } };
        liveCallTipsComponent?.let { componentCreator.addComponent { addTipsSlot(it) } };
        // 多人场景下才添加成员操作栏组件
        if (isGroupScene()) {
            sceneMemberBarComponent?.let { componentCreator.addComponent { addSceneMemberBarSlot(it) } };
        };
        // 添加话题引导 TAG 组件
        topicGuideTagComponent?.let { componentCreator.addComponent { addTopicGuideTagSlot(it) } };
    }

    /**
     * 语音对话框UI
     */
    private fun ComponentBuilder.addSubtitleChatSlot(liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent) {
            
        // The builder is handed the existing instance instead of creating one, so the component
        // the container configured (session bound, state set) is the one that gets mounted.
        setInstance { liveCallSubtitleChatComponent }
        setParentId(R.id.livecall_subtitle_chat_slot)
        
    }

    /**
     * 全局背景动效
     */
    private fun ComponentBuilder.addChatBgAnimationSlot(liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent) {
            
        // The background animation gets the same slot id as in the static onComponentBuild, so
        // both ways of building place it in one view.
        setInstance { liveCallChatBgAnimationComponent }
        setParentId(R.id.livecall_bg_animation_chat)
        
    }

    /**
     * 提示信息
     */
    private fun ComponentBuilder.addTipsSlot(liveCallTipsComponent: LiveCallTipsComponent) {
            
        setInstance { liveCallTipsComponent }
        // The slot id keeps its resource spelling. Tips are parented to the indicator view that
        // onViewCreated also stores as liveCallTipContainer.
        setParentId(R.id.livacall_indicator)

    }

    /**
     * 添加群聊场景成员操作栏组件（多人场景）。
     */
    private fun ComponentBuilder.addSceneMemberBarSlot(sceneMemberBarComponent: LiveCallSceneMemberBarComponent) {
        setInstance { sceneMemberBarComponent }
        // applySceneMemberBarTopInset positions this slot, and applyRealtimeActivityGuideTopInset
        // reads its margin and height to place the guide below it.
        setParentId(R.id.livecall_scene_member_bar_slot)
    }

    /**
     * 添加话题引导 TAG 组件。
     */
    private fun ComponentBuilder.addTopicGuideTagSlot(topicGuideTagComponent: TopicGuideTagComponent) {
        setInstance { topicGuideTagComponent }
        // loadTopicGuideTagComponent hides or shows this slot view, depending on whether the call
        // comes from history.
        setParentId(R.id.livecall_topic_guide_tag_slot)
    }

    /**
     * 按快照移除子组件
     */
    private fun disassembleSnapshotComponents(
        componentRemover: ComponentRemover,
        subtitleChatComponent: LiveCallSubtitleChatComponent?,
        tipsComponent: LiveCallTipsComponent?,
        chatBgAnimationComponent: LiveCallChatBgAnimationComponent?,
        memberBarComponent: LiveCallSceneMemberBarComponent?,
        guideTagComponent: TopicGuideTagComponent?
    ) {
        // Removes the references passed in, not the current fields. A teardown that runs after new
        // children were created therefore removes only the old ones. Null arguments go straight to
        // removeComponent.
        componentRemover.removeComponent(subtitleChatComponent)
        componentRemover.removeComponent(tipsComponent)
        componentRemover.removeComponent(chatBgAnimationComponent)
        componentRemover.removeComponent(memberBarComponent)
        componentRemover.removeComponent(guideTagComponent)
    }

    /**
     * 视频模式下相机切换按钮
     */
    private fun onVideoCameraSwitchClick(v: View) {
        // Gives tick feedback first, then asks the video controller to switch cameras. When there
        // is no controller the switch does nothing.
        v.performUIFeedback(UIFeedback.TICK)
        logger.info("video camera switch click")
        switchVideoCamera()
    }

    /**
     * 进入视频模式时的组件状态
     */
    private fun LiveCallComponentState.toVideoChromeState(): LiveCallComponentState =
        copy(
            mute = false,
            cancelButton = false
        )

    /**
     * 退出视频模式时的组件状态
     */
    private fun LiveCallComponentState.toExitVideoChromeState(audioOn: Boolean?, videoOn: Boolean?): LiveCallComponentState =
        copy(
            mute = audioOn == true,
            speaker = videoOn == true,
            cancelButton = false
        )

    /**
     * 实时互动引导连接成功后刷新引导视图
     */
    private fun onRealtimeActivityGuideConnected() {
        // Recomputes the guide's top margin before the guide reacts, so the guide appears at its
        // final place. Unlike handleRealtimeActivityGuideConnectSuccess, this neither checks
        // support nor posts, and it passes an empty id when there is no session.
        applyRealtimeActivityGuideTopInset()
        realtimeActivityGuideController?.handleConnectSuccess(liveCallSession?.sessionId ?: "")
    }

    private var liveCallCircularMaskView: LensCircularMaskView? = null
    /**
     * Holds the call content. It also hosts the video controller's views and the camera switch
     * button, and cancelRtcConnectedEffect resets its scale to 1.
     */
    private var chatLiveContainer: RelativeLayout? = null

    /**
     * Static helpers that take the component as an explicit argument, plus the two patch redirect
     * fields that the instance methods check before running their bodies.
     */
    companion object {
        @JvmStatic
        fun hideLiveCallContainerAfterMask(container: LiveCallContainerComponent, isEnter: Boolean) {
            container.logger.info("LiveCall mask animation ended: open=$isEnter")
            container.liveCallRootView?.visibility = View.GONE
            container.chatLiveContainer?.visibility = View.GONE
            container.liveCallCircularMaskView?.visibility = View.GONE
        }

        /**
         * These wrappers call ComponentRemover.removeComponent, one per child type. The static
         * removal entries further down (onComponentRemove, removeMemberBar and the others) use
         * them.
         */
        @JvmStatic
        fun removeAnimationComponent(component: LiveCallChatBgAnimationComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun removeMemberBarFromComponent(component: LiveCallSceneMemberBarComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun removeSceneMemberBar(component: LiveCallSceneMemberBarComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun removeSubtitleComponent(component: LiveCallSubtitleChatComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun setSubtitleState(
            subtitleVisible: Boolean,
            subtitleActive: Boolean,
            currentState: LiveCallComponentState
        ): LiveCallComponentState {
            // copy keeps every other field of the state. Only the two subtitle flags are replaced,
            // and loadSubtitleState forwards here.
            return currentState.copy(
                subtitleVisible = subtitleVisible,
                subtitleActive = subtitleActive
            )
        }

        @JvmStatic
        fun removeTipsComponent(component: LiveCallTipsComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun removeTopicGuideTagComponent(component: TopicGuideTagComponent, componentTree: ComponentRemover) {
            componentTree.removeComponent(component)
        }

        @JvmStatic
        fun currentGroupIdOrEmpty(component: LiveCallContainerComponent): String {
            // Yields an empty string when there is no scene or its group id is null. The topic tag
            // reads it as the current scene id.
            return component.currentSceneItem?.groupId.orEmpty()
        }

        @JvmStatic
        fun onTopicGuideTagClicked(
            session: LiveCallSession,
            component: LiveCallContainerComponent,
            item: SuggestedQueryItem
        ) {
            // The report runs inside try, so a throwing report is only logged and the topic is
            // still sent.
            try {
                val groupId = component.currentSceneItem?.groupId.orEmpty()
                session.reportTopicTagClick(groupId, item)
            } catch (t: Throwable) {
                component.logger.error("topic tag click perf report threw", t)
            }

            val sent = session.askWithTopic(item)
            component.logger.info("topic tag clicked: id=${item.queryId}, sent=$sent")
            // Only a successful send dispatches TopicQueryStarted. When askWithTopic returns false
            // the UI gets no event, and the click is only logged.
            if (sent) {
                component.dispatchUIEvent(LiveCallUIEvent.TopicQueryStarted)
            }
        }

        @JvmStatic
        fun isTopicHiddenForScene(session: LiveCallSession, sceneId: String): Boolean {
            // Asks the session the topic tag was built with. After a scene switch,
            // loadTopicGuideTagComponent builds a new tag bound to the new session.
            return session.isTopicHiddenInScene(sceneId)
        }

        @JvmStatic
        fun markTopicHiddenForScene(session: LiveCallSession, sceneId: String) {
            session.markTopicHiddenInScene(sceneId)
        }

        @JvmStatic
        fun tryInsertWelcomeAudio(component: LiveCallContainerComponent, audioData: PreCallAudioData?) {
            // The loaded data itself is not handed over. A non-null result only asks the current
            // session to insert its pre-call audio if ready. A null result (load failed) and a
            // missing session both do nothing.
            if (audioData != null) {
                component.liveCallSession?.tryInsertPreCallAudioIfReady()
            }
        }

        // Loads the audio synchronously, then plays it on the UI thread.
        @JvmStatic
        fun playUnsafeAudioFromUrl(
            context: Context,
            audioUrl: String,
            component: LiveCallContainerComponent
        ) {
            // The load is synchronous and blocks the calling thread. onPlayUnsafeAudio therefore
            // hands the work to the IO executor instead of calling it on the main thread.
            val audioData = PreCallAudioLoader.loadAudioSync(context, audioUrl)
            if (audioData == null) {
                component.logger.error("onPlayUnsafeAudio: load failed, url=$audioUrl")
                return
            }
            (context as? android.app.Activity)?.runOnUiThread(Runnable {
                playUnsafeAudioOnUiThread(component, audioData)
            })
        }

        @JvmStatic
        fun playUnsafeAudioOnUiThread(component: LiveCallContainerComponent, audioData: PreCallAudioData) {
            component.playUnsafeAudioData(audioData)
        }

        @JvmStatic
        fun unmuteMicOnAction(component: LiveCallContainerComponent, isMicOn: Boolean) {
            // Only true updates the bottom bar to unmuted. False leaves the bar as it is, since
            // the failure path already reported it.
            if (isMicOn) {
                component.bottomBarLogic.setMicUnmute()
            }
        }

        @JvmStatic
        fun resetStateForVideoPreview(state: LiveCallComponentState): LiveCallComponentState {
            // The state for the video preview hides the member bar and subtitles and marks
            // subtitles inactive. Every other field is kept.
            return state.copy(
                membersVisible = false,
                subtitleVisible = false,
                subtitleActive = false
            )
        }

        @JvmStatic
        fun applyInsetsOnViewCreated(component: LiveCallContainerComponent) {
            // The bottom stack inset comes before the guide inset. The guide inset needs laid-out
            // views, which is why this runs from a post after view creation.
            component.applyLiveCallBottomStackInset()
            component.applyRealtimeActivityGuideTopInset()
        }

        @JvmStatic
        fun currentLiveCallSession(component: LiveCallContainerComponent): LiveCallSession? = component.liveCallSession

        @JvmStatic
        fun isSessionOnTheCall(component: LiveCallContainerComponent): Boolean {
            // Reads the second element of the session state pair. A missing session, flow value or
            // state all count as not on the call.
            return component.liveCallSession?.sessionState?.value?.second?.isOnTheCall() == true
        }

        @JvmStatic
        fun onVideoPreviewClicked(component: LiveCallContainerComponent, controller: LiveCallVideoController) {
            component.onVideoFloatingPreviewClick(controller)
        }

        @JvmStatic
        fun isRealtimeGuideSupported(component: LiveCallContainerComponent): Boolean {
            return component.isRealtimeActivityGuideSupported()
        }

        @JvmStatic
        fun invokeMicCallback(callback: ((Boolean) -> Unit)?, open: Boolean) {
            // A null callback makes this a no-op.
            callback?.invoke(open)
        }

        // The container's lambda bodies as the lens dispatcher classes (ContainerClickListener,
        // LiveCallContainerDispatcher, LiveCallFunction, ...) call them: statics that return Unit as a value.
        @JvmStatic fun onComponentCreator(c: LiveCallContainerComponent, creator: ComponentCreator): Any = c.assembleComponents(creator)
        /**
         * These adapters keep the method bodies' return type as Any, so the Unit they return fits
         * callers that expect a generic function value.
         */
        @JvmStatic fun onPreCallAudioData(c: LiveCallContainerComponent, data: PreCallAudioData?): Any = tryInsertWelcomeAudio(c, data)
        @JvmStatic fun onComponentState(c: LiveCallContainerComponent, state: LiveCallComponentState): Any = logUiState(c, state)
        @JvmStatic fun onToggleChanged(c: LiveCallContainerComponent, micOn: Boolean): Any = unmuteMicOnAction(c, micOn)
        @JvmStatic fun onComponentList(c: LiveCallContainerComponent, roles: List<LiveCallRoleItem>): Any = c.onRoleSelectConfirmed(roles)
        /**
         * Reads the session id when the result arrives, while handleBooleanResult uses an id the
         * caller captured. With no session, null is stored as the denied session id.
         */
        @JvmStatic fun onFlagChanged(c: LiveCallContainerComponent, granted: Boolean): Any =
            c.onRealtimeActivityNotificationPermissionResult(c.liveCallSession?.sessionId, granted)
        @JvmStatic fun handleBooleanResult(c: LiveCallContainerComponent, sessionId: String?, granted: Boolean): Any =
            c.onRealtimeActivityNotificationPermissionResult(sessionId, granted)
        @JvmStatic fun loadTopicGuideTagSuggestion(session: LiveCallSession, c: LiveCallContainerComponent, item: SuggestedQueryItem): Any =
            onTopicGuideTagClicked(session, c, item)
        @JvmStatic fun hasTopicGuideTag(session: LiveCallSession, sceneId: String): Boolean = isTopicHiddenForScene(session, sceneId)
        @JvmStatic fun applyTopicGuideTag(session: LiveCallSession, sceneId: String): Any = markTopicHiddenForScene(session, sceneId)
        /**
         * Same copy as the private extension toVideoChromeState, exposed as a static.
         */
        @JvmStatic fun enterVideoChromeState(state: LiveCallComponentState): LiveCallComponentState = state.copy(mute = false, cancelButton = false)
        @JvmStatic fun exitVideoChromeState(audioOn: Boolean?, videoOn: Boolean?, state: LiveCallComponentState): LiveCallComponentState =
            state.copy(mute = audioOn == true, speaker = videoOn == true, cancelButton = false)
        @JvmStatic fun onVideoFloatingPreviewClick2(state: LiveCallComponentState): LiveCallComponentState = resetStateForVideoPreview(state)
        /**
         * Marks the subtitle mode as chosen by the user and keeps every other field unchanged.
         */
        @JvmStatic fun restartSessionState(state: LiveCallComponentState): LiveCallComponentState = state.copy(subtitleModeByUser = true)
        @JvmStatic fun loadSubtitleState(visible: Boolean, active: Boolean, state: LiveCallComponentState): LiveCallComponentState =
            setSubtitleState(visible, active, state)
        @JvmStatic fun restartSessionForSceneSwitch2(c: LiveCallContainerComponent, isSubtitle: Boolean, session: ILiveCallSession?): Any =
            c.onSceneSwitchSessionCreated(isSubtitle, session)
        @JvmStatic fun showSceneSelectDialog2(c: LiveCallContainerComponent, item: LiveCallSceneItem, index: Int): Any = c.onSceneSelected(item, index)
        /**
         * The dialog arrives as Any and is cast. Any other type throws ClassCastException before
         * the dismiss handling runs.
         */
        @JvmStatic fun handleSceneSelectDialog(c: LiveCallContainerComponent, dialog: Any): Any = c.onSceneSelectDialogDismissed(dialog as LiveCallSceneSelectDialog)
        @JvmStatic fun bindRoleSelectDialog(c: LiveCallContainerComponent, dialog: LiveCallRoleSelectDialog): Any = c.onRoleSelectDialogDismissed(dialog)
        @JvmStatic fun bindVideoController(c: LiveCallContainerComponent, controller: LiveCallVideoController): Any = onVideoPreviewClicked(c, controller)
        /**
         * Both static entries share one Ref.BooleanRef, which carries the reconnect decision from
         * the dialog's create-role step to its close step.
         */
        @JvmStatic fun showRoleSelectDialogWithFlag(ref: Ref.BooleanRef, c: LiveCallContainerComponent): Any = c.onRoleDialogCreateRole(ref)
        @JvmStatic fun showRoleSelectDialogOnce(ref: Ref.BooleanRef, c: LiveCallContainerComponent): Any = c.onRoleDialogClosed(ref)
        @JvmStatic fun deliverBooleanResult(callback: ((Boolean) -> Unit)?, result: Boolean): Any = invokeMicCallback(callback, result)
        @JvmStatic fun onPlayUnsafeAudio2(c: LiveCallContainerComponent, audioData: PreCallAudioData): Any = playUnsafeAudioOnUiThread(c, audioData)
        @JvmStatic fun handleViewCreated(c: LiveCallContainerComponent) = applyInsetsOnViewCreated(c)
        @JvmStatic fun handleRealtimeActivityGuideConnectSuccess2(c: LiveCallContainerComponent) = c.onRealtimeActivityGuideConnected()
        @JvmStatic fun showLiveCallContainer2(c: LiveCallContainerComponent) = c.onLiveCallContainerShown()
        @JvmStatic fun refreshTitleBarSceneEntry2(c: LiveCallContainerComponent, v: View) = c.onTitleBarSceneEntryClick(v)
        @JvmStatic fun ensureCameraSwitchView(c: LiveCallContainerComponent, v: View) = c.onVideoCameraSwitchClick(v)
        @JvmStatic fun confirmSilenceOverlay(c: LiveCallContainerComponent, v: View) = c.onSilenceOverlayClick(v)
        @JvmStatic fun showSilenceOverlay(c: LiveCallContainerComponent, v: View) = c.onSilenceHangUpClick(v)
        @JvmStatic fun applyTitleBarSceneEntryChrome2(c: LiveCallContainerComponent, v: View) = c.onSceneEntryClick(v)
        @JvmStatic fun containerCallback4(c: LiveCallContainerComponent): Any = c.onSilenceHangupRequested()
        @JvmStatic fun containerCallback5(c: LiveCallContainerComponent): Any = c.onSilenceOverlayDismissed()
        @JvmStatic fun containerCallback6(c: LiveCallContainerComponent): Any = c.invokeTabCallShellRestore()
        /**
         * Removes the five children in list order: subtitle, tips, background, member bar, topic
         * tag. A null entry is passed to removeComponent like any other.
         */
        @JvmStatic fun disassembleBySnapshot2(
            subtitle: LiveCallSubtitleChatComponent?, tips: LiveCallTipsComponent?, chatBg: LiveCallChatBgAnimationComponent?,
            memberBar: LiveCallSceneMemberBarComponent?, topicTag: TopicGuideTagComponent?, remover: ComponentRemover
        ): Any = listOf(subtitle, tips, chatBg, memberBar, topicTag).forEach { remover.removeComponent(it) }
        /** 将图标摆放在场景标签右侧并垂直居中，标签左移半个图标宽度加间距 */
        @JvmStatic
        fun applyTitleBarSceneEntryImage(icon: ImageView, scenePill: LinearLayout) {
            // Icons not in a FrameLayout are left untouched. Unmeasured icons fall back to 32dp.
            // Example at density 3: icon 96px and gap 30px give translationX -63px.
            val params = icon.layoutParams as? FrameLayout.LayoutParams ?: return
            val gap = 10.dp2px()
            val iconWidth = if (icon.width > 0) icon.width else 32.dp2px()
            val iconHeight = if (icon.height > 0) icon.height else 32.dp2px()
            // translationX is set before scenePill.x is read, and x includes the translation, so
            // the icon follows the shifted pill. Example: pill left 263, width 300, gap 30 gives x
            // 200 and leftMargin 530.
            scenePill.translationX = -((iconWidth + gap) / 2f)
            params.leftMargin = (scenePill.x + scenePill.width + gap).toInt()
            // Centers the icon on the pill. Example: pill y 20, pill height 120, icon 96 gives
            // topMargin 20 + 12 = 32.
            params.topMargin = (scenePill.y + (scenePill.height - iconHeight) / 2f).toInt()
            icon.layoutParams = params
        }
        // Child components as builder instances and their slots (what assembleComponents adds).
        private fun ComponentBuilder.slot(component: com.pelrilia.leopard.component.framwork.Component<*>, parentId: Int): Any {
            setInstance { component }
            setParentId(parentId)
            // Returns Unit explicitly, so the static builder entries can declare Any as their
            // type.
            return Unit
        }
        /**
         * Each builder entry uses the same slot id as the matching private add method, so both
         * ways of building mount a child in one place.
         */
        @JvmStatic fun onComponentBuild(c: LiveCallChatBgAnimationComponent, b: ComponentBuilder): Any = b.slot(c, R.id.livecall_bg_animation_chat)
        @JvmStatic fun onComponentRemove(c: LiveCallChatBgAnimationComponent, r: ComponentRemover): Any = removeAnimationComponent(c, r)
        @JvmStatic fun buildMemberBar(c: LiveCallSceneMemberBarComponent, b: ComponentBuilder): Any = b.slot(c, R.id.livecall_scene_member_bar_slot)
        @JvmStatic fun removeMemberBar(c: LiveCallSceneMemberBarComponent, r: ComponentRemover): Any = removeMemberBarFromComponent(c, r)
        @JvmStatic fun detachMemberBar(c: LiveCallSceneMemberBarComponent, r: ComponentRemover): Any = removeSceneMemberBar(c, r)
        @JvmStatic fun assembleTipsComponent(c: LiveCallTipsComponent, b: ComponentBuilder): Any = b.slot(c, R.id.livacall_indicator)
        @JvmStatic fun loadTipsWithRemover(c: LiveCallTipsComponent, r: ComponentRemover): Any = removeTipsComponent(c, r)
        @JvmStatic fun assembleSubtitleChatComponent(c: LiveCallSubtitleChatComponent, b: ComponentBuilder): Any = b.slot(c, R.id.livecall_subtitle_chat_slot)
        @JvmStatic fun loadSubtitleComponent2(c: LiveCallSubtitleChatComponent, r: ComponentRemover): Any = removeSubtitleComponent(c, r)
        @JvmStatic fun assembleTopicGuideTag(c: TopicGuideTagComponent, b: ComponentBuilder): Any = b.slot(c, R.id.livecall_topic_guide_tag_slot)
        @JvmStatic fun loadTopicGuideTagComponent2(c: TopicGuideTagComponent, r: ComponentRemover): Any = removeTopicGuideTagComponent(c, r)
        /**
         * These identity statics return the component unchanged, as a value for lambdas that only
         * supply the instance.
         */
        @JvmStatic fun assembleChatBgAnimation(c: LiveCallChatBgAnimationComponent): Any = c
        @JvmStatic fun assembleSubtitleChat(c: LiveCallSubtitleChatComponent): Any = c
        @JvmStatic fun requireTipsComponent(c: LiveCallTipsComponent): Any = c
        @JvmStatic fun assembleTopicGuideTagComponent(c: TopicGuideTagComponent): Any = c
        @JvmStatic fun resolveSceneMemberBarComponent(c: LiveCallSceneMemberBarComponent): Any = c

        /** The component manager of the call's child components (built on first use). */
        @JvmStatic
        fun containerCallback0(component: LiveCallContainerComponent): ComponentManger =
            ComponentManger.of(component.componentContext.context, component, requireNotNull(component.getView()))

        /** Whether RTC is connected, for the video controller. */
        @JvmStatic
        fun containerCallback1(component: LiveCallContainerComponent): Boolean =
            component.liveCallViewModel?.state?.rtcSuccess == true

        /** The current session, for the video controller. */
        @JvmStatic
        fun containerCallback2(component: LiveCallContainerComponent): LiveCallSession? = component.liveCallSession

        /**
         * Support is re-evaluated on every call, so a newly granted or revoked notification
         * permission is seen at once.
         */
        @JvmStatic
        fun containerCallback3(component: LiveCallContainerComponent): Boolean = component.isRealtimeActivityGuideSupported()

        @JvmStatic
        fun logUiState(component: LiveCallContainerComponent, state: LiveCallComponentState) {
            // Logs only the tips state and the RTC flag of the state passed in.
            component.logger.info(
                "refreshLiveCallUIState, currentTipsState=${state.liveCallTipsState}, rtcSuccess=${state.rtcSuccess}"
            )
        }

        /**
         * loadWelcomeAudioForCurrentScene and the overrides down to onResume check this field,
         * while onStop and the methods after it check changeQuickRedirect.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        // Hot-patch redirect checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Dismiss listeners clear these fields only when the same instance (===) is still stored, so a
     * newer dialog shown meanwhile is not forgotten. dismissSelectionDialogs closes and clears
     * both.
     */
    private var roleSelectDialog: LiveCallRoleSelectDialog? = null
    private var sceneSelectDialog: LiveCallSceneSelectDialog? = null
    /**
     * Only one silence overlay is kept. showSilenceOverlayDialog returns while it is showing, and
     * its dismiss callback clears this field.
     */
    private var silenceOverlayDialog: LiveCallSilenceDialog? = null

    /**
     * While set, onResume does not reconnect. It is set when the silence dialog shows and cleared
     * when it is dismissed or a call is shown.
     */
    private var skipReconnectForSilenceDialog = false
    /**
     * While set, onResume does not reconnect. The role dialog's create-role and confirm callbacks
     * set it, and its close handling or a new showLiveCallContainer clears it.
     */
    private var skipReconnectForRoleDialog = false
    /**
     * Prevents a second notification permission request while one is still pending. Every result
     * path clears it.
     */
    private var isRequestingRealtimeActivityNotificationPermission = false
    /**
     * Session id whose notification permission was denied or could not be requested. Requests for
     * that same id are skipped, and a grant or initSession clears it.
     */
    private var realtimeActivityNotificationPermissionDeniedSessionId: String? = null

    /**
     * Opens the scene dialog, which showSceneSelectDialog refuses for history calls. It is reached
     * through the static refreshTitleBarSceneEntry2.
     */
    private fun onTitleBarSceneEntryClick(view: View) {
        logger.info("scene entry click from titleBar center isFromHistory=$isFromHistory")
        showSceneSelectDialog()
    }

    private fun onRealtimeActivityNotificationPermissionResult(
        sessionId: String?,
        granted: Boolean
    ) {
        // A grant clears the per-session denial, refreshes the foreground service and posts the
        // guide's connect handling. A denial records the session id, so this session is not asked
        // again, and stops the service.
        logger.info("requestRealtimeActivityNotificationPermissionIfNeeded result=$granted")
        isRequestingRealtimeActivityNotificationPermission = false
        if (granted) {
            realtimeActivityNotificationPermissionDeniedSessionId = null
            updateRealtimeActivityForegroundServiceForCurrentSession()
            handleRealtimeActivityGuideConnectSuccess()
        } else {
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            // Any exception from getting the context or stopping the service is swallowed, so the
            // result handling still completes.
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
        }
    }

    /**
     * Applies the same setup as showLiveCallContainer for a new call: roles, NEWCALL type, item id
     * and multi-role flag are set before RTC connects, so the session starts in the new scene.
     * loadComponent comes last because the load methods need the view model that initSession just
     * built.
     */
    private fun onSceneSwitchSessionCreated(wasOnTheCall: Boolean, session: ILiveCallSession?) {
        // A failed creation leaves the container without a session, since
        // restartSessionForSceneSwitch already nulled the old one.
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
        // Null candidates mean every role id of the new scene goes into the role options.
        applyRoleOptions(session, null)
        session.setSessionType("NEWCALL")
        session.setItemId(currentSceneItem?.itemId ?: "")
        syncMultipleRoleState(session)
        val liveSession = session as? LiveCallSession
        // A LiveCallSession reconnects with currentSource and the "switchScene" tag. Any other
        // implementation uses the two-flag overload.
        if (liveSession != null) {
            liveSession.connectRTC(currentSource, "switchScene", false, true)
        } else {
            session.connectRTC(false, true)
        }
        loadComponent()
    }

    /**
     * Order matters: the member bar slot gets its top margin before the guide inset, which reads
     * that margin and the bar height to place the guide below the bar.
     */
    private fun onLiveCallContainerShown() {
        applyLiveCallBottomStackInset()
        applySceneMemberBarTopInset()
        applyRealtimeActivityGuideTopInset()
    }

    /**
     * The confirmed ids replace the scene's full role list in the role options. During a call the
     * member bar update is held in pendingSelectedRoles; otherwise the bar gets the roles at once.
     * changeChatRole runs in both cases. Without a session nothing happens.
     */
    private fun onRoleSelectConfirmed(roles: List<LiveCallRoleItem>) {
        logger.info("roles confirmed: ${roles.map { it.roleName }}")
        liveCallSession?.let {
            applyRoleOptions(it, roles.map { role -> role.roleId })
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
        // Records whether the call was live, so the close step knows whether to reconnect. The
        // skip flag keeps onResume from reconnecting while the user creates a role. The background
        // animation is marked as disconnected by the dialog, the service is stopped, video is
        // closed and the session disconnects with the CREATE_ROLE reason.
        ref.element = liveCallSession?.sessionState?.value?.second?.isOnTheCall() == true
        logger.info("role dialog: disconnect for create role, shouldReconnect=${ref.element}")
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
        // Reading the ref and resetting it to false makes the reconnect happen at most once, even
        // if the close step runs again.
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
        // Clears the field only when it still holds this dialog, so a newer role dialog stays
        // tracked.
        if (roleSelectDialog === dialog) {
            roleSelectDialog = null
        }
    }

    private fun onSceneSelected(item: LiveCallSceneItem, index: Int) {
        // The scene is updated before the restart, because restartSessionForSceneSwitch and the
        // new session's setup read currentSceneItem for welcome audio, roles, item id and group
        // layout. The index is only passed through.
        logger.info("scene selected: ${item.groupDesc}, itemId=${item.itemId}")
        currentSceneItem = item
        refreshTitleBarSceneEntry()
        restartSessionForSceneSwitch()
    }

    private fun onSceneSelectDialogDismissed(dialog: LiveCallSceneSelectDialog) {
        // Identity check, as with the role dialog, so a later scene dialog stays tracked.
        if (sceneSelectDialog === dialog) {
            sceneSelectDialog = null
        }
    }

    private fun onSilenceOverlayClick(view: View) {
        // The overlay is dismissed first, which lets its dismiss callback clear the silence skip
        // flag. The session is then reconnected with the silence tag.
        dismissSilenceOverlayDialog()
        liveCallSession?.reconnect("silence", "silenceOverlay clicked")
    }

    private fun onSilenceHangUpClick(view: View) {
        // A hang-up from the overlay goes through the same bottom bar path as a user hang-up.
        bottomBarLogic.hangUpFromUserClick()
    }

    private fun onSilenceHangupRequested() {
        // Wired as the overlay's show callback, so the call is cut as soon as the overlay appears.
        // The skip flag keeps onResume from reconnecting until the overlay is dismissed.
        skipReconnectForSilenceDialog = true
        closeVideoForInterrupt(LiveCallHangupReason.SILENCE.value)
        liveCallSession?.disconnect(LiveCallHangupReason.SILENCE.value)
    }

    private fun onSilenceOverlayDismissed() {
        // Runs from the overlay's dismiss callback. Clearing the field lets
        // showSilenceOverlayDialog build a new overlay next time.
        skipReconnectForSilenceDialog = false
        silenceOverlayDialog = null
    }

    /**
     * Role switch button added to the title bar in V2. The recursive chrome passes skip it, and
     * releaseSceneRoleSwitchView removes it and resets the title offset.
     */
    private var sceneRoleSwitchView: ImageView? = null

    /**
     * Camera switch button, created lazily by ensureVideoCameraSwitchView and then reused. It is
     * colored with the title icon color.
     */
    private var videoCameraSwitchView: ImageView? = null

    /**
     * True while full-screen video chrome is active. It selects dark variants of the title text
     * and icon colors and of the role switch icon, and makes applyTitleBarSceneEntryChrome recolor
     * the whole title bar.
     */
    private var forceDarkChromeForVideo: Boolean = false

    /**
     * Exists only when the layout has the guide slot. Without it there is no guide controller and
     * applyRealtimeActivityGuideTopInset returns early.
     */
    private var realtimeActivityGuideSlot: FrameLayout? = null

    fun applyForceDarkChromeForVideo(forceDark: Boolean) {
        // Gradients follow the request on every call. When the flag does not change, only a
        // repeated exit sends dark mode false to the background animation again; nothing else is
        // reapplied.
        setVideoGradientVisible(forceDark)
        if (forceDarkChromeForVideo == forceDark) {
            if (!forceDark) {
                liveCallChatBgAnimationComponent?.setForceDarkMode(false)
            }
            return
        }
        // The flag is stored before the title chrome is reapplied, because the color helpers and
        // applyTitleBarSceneEntryChrome read it.
        forceDarkChromeForVideo = forceDark
        applyTransparentTitleBar()
        applyTitleBarSceneEntryChrome()
        bottomBarLogic.setForceDarkMode(forceDark)
        liveCallChatBgAnimationComponent?.setForceDarkMode(forceDark)
        liveCallTipsComponent?.setVideoFullscreenMode(forceDark)
        applyVideoCameraSwitchChrome()
    }

    /**
     * 底部栈避让导航栏；挂在主宿主页时改为避让底部 Tab 栏。
     */
    fun applyLiveCallBottomStackInset() {
        // Returns early before the view exists or when the bottom stack is missing or not in a
        // RelativeLayout.
        val root = view ?: return
        val bottomStack = root.findViewById<LinearLayout>(R.id.live_call_bottom_stack)
            ?: return
        val ctx = requireContext()
        val navInsetPx = TransparentNaviBarHelper.getNavigationBarHeight(ctx)
        // Example: main host on, tab bar 150px, its margin 30px, navigation bar 126px gives
        // bottomMargin 306. Main host off with navigation inset 0 gives 22dp, 66px at density 3.
        // Main host off with an inset of 126 gives 126.
        val mainHostOverlayPx = if (applyMainHostBottomNavOverlayInset) {
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.lp_main_host_bottom_nav_bar_height) +
                ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.lp_main_host_bottom_nav_margin_bottom)
        } else if (navInsetPx == 0) {
            dp2px(22)
        } else {
            0
        }
        val lp = bottomStack.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.bottomMargin = mainHostOverlayPx + navInsetPx
        bottomStack.layoutParams = lp
        logger.info(
            "applyLiveCallBottomStackInset overlayPx=$mainHostOverlayPx navBarH=$navInsetPx applyMainNav=$applyMainHostBottomNavOverlayInset"
        )
    }

    /**
     * 取 TitleController 的 titleBarHeight，否则取「44dp + 真实状态栏高度」；
     * 成员条可见时，引导位于成员条下方。
     */
    fun applyRealtimeActivityGuideTopInset() {
        // Without the guide slot there is nothing to place.
        val guideHost = realtimeActivityGuideSlot ?: return
        val titleBarH = findTitleController()?.getTitleBarHeight() ?: 0
        // Example at density 3 with no title controller height: 44dp is 132px, plus a 75px status
        // bar, gives 207.
        var topPx = if (titleBarH > 0) {
            titleBarH
        } else {
            val ctx = requireContext()
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.dp_44) +
                DisplayUtils.getStatusBarHeight(ctx)
        }
        val root = view
        val memberSlot: FrameLayout? = root?.findViewById(R.id.livecall_scene_member_bar_slot)
        // The member bar counts only when visible and measured. Example: bar top 207 and height
        // 120 move the base to 327, and the extra 8dp makes the final topMargin 351.
        if (memberSlot != null && memberSlot.visibility == View.VISIBLE && memberSlot.height > 0) {
            val top = (memberSlot.layoutParams as? RelativeLayout.LayoutParams)?.topMargin ?: topPx
            topPx = top + memberSlot.height
        }
        val lp = guideHost.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.topMargin = topPx + dp2px(8)
        guideHost.layoutParams = lp
        // The guide is brought to the front first, and reassertVideoOverlayOrder then raises the
        // floating preview or a visible camera switch above it.
        guideHost.bringToFront()
        reassertVideoOverlayOrder()
        logger.info(
            "applyRealtimeActivityGuideTopInset topMargin=${lp.topMargin}, titleBarHeight=$titleBarH, " +
                "sceneVisible=${memberSlot?.visibility == View.VISIBLE}, sceneHeight=${memberSlot?.height}"
        )
    }

    fun applyRoleOptions(
        session: ILiveCallSession,
        candidateRoleIds: List<String>?
    ) {
        // Without a scene no options are sent, and the session keeps whatever it had.
        val sceneItem = currentSceneItem ?: return
        try {
            // An exception while building the JSON is caught and logged before setRoleOptions
            // runs, so the session's previous options stay. Null candidates fall back to every
            // role id of the scene.
            val roleOptionJson = JSONObject().apply {
                put("groupId", sceneItem.groupId)
                put("groupName", sceneItem.groupName)
                put("groupDesc", sceneItem.groupDesc)
                put("groupIcon", sceneItem.groupIcon)
                put(
                    "roleIdList",
                    JSONArray(
                        candidateRoleIds ?: sceneItem.roleList.map { it.roleId }
                    )
                )
            }.toString()
            session.setRoleOptions(roleOptionJson)
        } catch (e: Exception) {
            logger.error("applyRoleOptions error", e)
        }
    }

    /**
     * V2 时成员条容器顶边对齐内容区起点。
     */
    fun applySceneMemberBarTopInset() {
        // Runs only in V2. The member bar's top is aligned with the content start, using the same
        // fallback of 44dp plus status bar as the guide inset.
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) return
        val root = view ?: return
        val memberSlot = root.findViewById<FrameLayout?>(R.id.livecall_scene_member_bar_slot) ?: return
        val titleBarHeight = findTitleController()?.getTitleBarHeight() ?: 0
        val topPx = if (titleBarHeight > 0) {
            titleBarHeight
        } else {
            val ctx = requireContext()
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.dp_44) +
                DisplayUtils.getStatusBarHeight(ctx)
        }
        val lp = memberSlot.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.topMargin = topPx
        memberSlot.layoutParams = lp
        logger.info("applySceneMemberBarTopInset topMargin=$topPx titleBarHeight=$titleBarHeight")
    }

    fun applyTitleBarChromeRecursive(view: View, textColor: Int) {
        // The role switch button keeps its own drawable and background, so it is skipped.
        if (view === sceneRoleSwitchView) return
        when (view) {
            is TextView -> {
                // Only the first color per view is stored, so a second pass does not record the
                // dark color as the original.
                if (!titleBarTextColorSnapshots.containsKey(view)) {
                    titleBarTextColorSnapshots[view] = view.currentTextColor
                }
                view.setTextColor(textColor)
            }
            is ImageView -> {
                // The stored filter may be null. Restoring null removes the filter, and
                // IdentityHashMap accepts null values.
                if (!titleBarImageColorFilterSnapshots.containsKey(view)) {
                    titleBarImageColorFilterSnapshots[view] = view.colorFilter
                }
                view.setColorFilter(textColor)
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyTitleBarChromeRecursive(view.getChildAt(i), textColor)
                }
            }
        }
    }

    /**
     * Returns without a title bar view or a center container.
     */
    fun applyTitleBarSceneEntryChrome() {
        val titleBarView = findTitleController()?.getTitleBarView() ?: return
        val titleRoot = titleBarView.findViewById<LinearLayout?>(com.pelrilia.leopard.biz.R.id.ll_center_container) ?: return
        val textColor = liveCallTitleTextColor()
        val iconColor = liveCallTitleIconColor()
        // Light foreground means dark surroundings: video chrome is on, or the theme is not light.
        // It picks the darker background variants.
        val isLightForeground = forceDarkChromeForVideo || !LiveCallConst.INSTANCE.isLightMode()
        // Video mode recolors the whole title bar through the snapshotting pass. Otherwise the
        // snapshots are restored first, and only the center content is recolored, without a
        // snapshot.
        if (forceDarkChromeForVideo) {
            val fullTitleRoot = titleBarView.findViewById<View?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view)
            if (fullTitleRoot != null) {
                applyTitleBarChromeRecursive(fullTitleRoot, textColor)
            }
        } else {
            restoreTitleBarChromeSnapshot()
            applyTitleBarSceneEntryContentChrome(titleRoot, textColor, iconColor)
        }
        // Without V2 the role switch button is removed. With V2 it is created once, then updated
        // on each call.
        val useV2SceneEntry = LiveCallConfigUtils.isLiveCallV2Enable()
        if (!useV2SceneEntry) {
            releaseSceneRoleSwitchView()
        } else {
        val switchHost = titleBarView.findViewById<FrameLayout?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view) ?: titleBarView
        // Built once with a 32dp box and 7dp padding, added to the title root or the title bar
        // itself, then reused by later calls.
        val switchView = sceneRoleSwitchView ?: ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = FrameLayout.LayoutParams(dp2px(32), dp2px(32))
            val padding = dp2px(7)
            setPadding(padding, padding, padding, padding)
            isClickable = true
        }.also {
            switchHost.addView(it)
            sceneRoleSwitchView = it
        }
        switchView.setImageResource(sceneRoleSwitchIconRes())
        switchView.clearColorFilter()
        switchView.setBackgroundResource(roleSwitchBackgroundRes(isLightForeground))
        switchView.visibility = View.VISIBLE
        // The click listener is replaced on every pass. The debounce wrapper limits repeated taps
        // that open the role dialog.
        switchView.setOnClickListenerWithDebounce {
            showRoleSelectDialog()
        }
        switchView.bringToFront()
        // Posted so both views have measured sizes. Example: switch right edge 900, title right
        // edge 880, 4dp is 12px, so the title shifts by 880 - 900 - 12 = -32. With no overlap the
        // shift is 0.
        titleRoot.post {
            val switchRight = switchView.x + switchView.width
            val titleRight = titleRoot.x + titleRoot.width
            val shiftX = if (switchRight > titleRight) {
                titleRight - switchRight - dp2px(4)
            } else {
                0f
            }
            titleRoot.translationX = shiftX
        }
        }
        // The pill background is set after the switch handling. Without V2 any previous background
        // is removed.
        if (useV2SceneEntry) {
            titleRoot.setBackgroundResource(sceneEntryBackgroundRes(isLightForeground))
        } else {
            titleRoot.background = null
        }
    }

    fun applyTitleBarSceneEntryContentChrome(
        view: View,
        textColor: Int,
        iconColor: Int
    ) {
        // Unlike the recursive chrome pass, this one keeps no snapshot, so
        // restoreTitleBarChromeSnapshot cannot undo these colors.
        if (view === sceneRoleSwitchView) return
        when (view) {
            is TextView -> view.setTextColor(textColor)
            is ImageView -> view.setColorFilter(iconColor)
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyTitleBarSceneEntryContentChrome(
                        view.getChildAt(i),
                        textColor,
                        iconColor
                    )
                }
            }
        }
    }

    fun applyTransparentTitleBar() {
        val titleBarView = findTitleController()?.getTitleBarView() ?: return
        titleBarView.setBackgroundColor(null)
        // The inner title root is forced transparent as well, so the call background shows through
        // the whole title area.
        titleBarView.findViewById<View?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun applyVideoCameraSwitchChrome() {
        // A missing camera switch makes this a no-op. Each call picks the color that matches
        // forceDarkChromeForVideo.
        videoCameraSwitchView?.setColorFilter(liveCallTitleIconColor())
    }

    private var componentContainer: ComponentContainer? = null
    /**
     * At most one RTC event collector runs. bindRtcEvents cancels the previous job before
     * launching a new one, and teardowns cancel it and set it to null.
     */
    private var rtcEventJob: Job? = null
    /**
     * Subtitle state saved when video mode is entered and restored by exitVideoChromeMode. Null
     * means nothing is saved.
     */
    private var videoModePreviousSubtitleModeByUser: Boolean? = null
    private var videoModePreviousSubtitleOn: Boolean? = null
    /**
     * Set by openVideo when subtitles were on. While true, video state changes do not switch to
     * full-screen dark chrome.
     */
    private var openVideoFromSubtitleMode: Boolean = false

    fun applyVideoChromeForCurrentWindowMode() {
        // A floating preview keeps the normal chrome. A video opened from subtitle mode keeps its
        // current chrome. Only full-screen video enters dark chrome.
        if (liveCallVideoController?.isFloatingWindow == true) {
            applyForceDarkChromeForVideo(false)
            return
        }
        if (openVideoFromSubtitleMode) {
            return
        }
        enterVideoChromeMode()
    }

    fun assemble() {
        // Runs after all load methods, so assembleComponents sees the final set of child fields.
        @Suppress("UNCHECKED_CAST")
        componentContainer?.assemble(
            LiveCallContainerDispatcher(this, 5) as ComponentCreator.() -> Unit
        )
        componentContainer?.components
    }

    fun bindRtcEvents(session: LiveCallSession?) {
        // A null session still cancels the old job; the new job then does nothing.
        rtcEventJob?.cancel()
        rtcEventJob = componentScope.launch { session?.let { RtcEventsBinding(it, this@LiveCallContainerComponent).invoke() } }
    }

    fun cancelRtcConnectedEffect() {
        // Cancels any running animation on the container and restores its scale to 1.
        chatLiveContainer?.animate()?.cancel()
        chatLiveContainer?.scaleX = 1.0f
        chatLiveContainer?.scaleY = 1.0f
    }

    fun clearRealtimeActivityDisplayOverride(override: RealtimeActivityDisplayOverride?) {
        // Identity check: only the override currently set is cleared. Example: voice ready clears
        // VOICE_START_FAILED but leaves PAUSED in place.
        if (realtimeActivityDisplayOverride === override) {
            realtimeActivityDisplayOverride = null
            updateRealtimeActivityForegroundServiceForCurrentSession()
        }
    }

    fun clearTab3ClickTimestamp() {
        // Clears the shared holder too, so a later entry does not reuse a stale tab click time.
        tab3ClickTimestamp = 0
        LiveCallTabClickTimestampHolder.clearTab3Click()
    }

    fun clickSubtitleOnOff() {
        // Remember the user's explicit choice: the opposite of the current subtitle state
        val subtitleModeByUser = liveCallSubtitleChatComponent?.isSubtitleOn() != true
        // The choice is saved before SubtitleOnOffFromClick is dispatched, and
        // loadSubtitleComponent reads it back for the next call.
        LiveCallSp.setSubtitleModeByUser(subtitleModeByUser, requireContext())
        dispatchUIEvent(
            LiveCallUIEvent.SubtitleOnOffFromClick
        )
    }

    fun closeLiveCall(showHangupToast: Boolean) {
        // The tab click time is cleared first, so a closed call does not pass it to a later
        // permission flow.
        clearTab3ClickTimestamp()
        bottomBarLogic.closeLiveCall(showHangupToast)
    }

    fun closeLiveCallForHostTabSwitch() {
        bottomBarLogic.closeLiveCallForHostTabSwitch()
    }

    /**
     * The UI event is dispatched even when there is no session.
     */
    override fun closeMic() {
        logger.info("closeMic")
        liveCallSession?.closeMic()
        dispatchUIEvent(
            LiveCallUIEvent.MicOff
        )
    }

    override fun closeSpeaker(updateServer: Boolean) {
        logger.info("closeSpeaker")
        liveCallSession?.closeSpeaker(updateServer)
        dispatchUIEvent(
            LiveCallUIEvent.SpeakerOff
        )
    }

    fun closeVideo(notifyServer: Boolean) {
        logger.info("closeVideo notifyServer=$notifyServer")
        // notifyServer is passed through. closeVideoForInterrupt always passes false instead.
        liveCallVideoController?.closeVideo(notifyServer)
    }

    fun closeVideoForInterrupt(bizType: String?) {
        // Reports the interrupt reason before closing video without notifying the server.
        bottomBarLogic.reportVideoCloseOnInterrupt(bizType)
        liveCallVideoController?.closeVideo(false)
    }

    fun computeSwitchButtonMarginEnd(subtitleButton: View?, container: View): Int {
        // Example: container at x 0 and width 1080, subtitle button at x 960 and width 72 give
        // 1080 - 1032 = 48, which aligns the switch's right edge with the button. A missing or
        // unmeasured button, or a negative result, gives 12dp.
        val fallbackDp = dp2px(12)
        if (subtitleButton == null) {
            return fallbackDp
        }
        val subtitleWidth = subtitleButton.width
        if (subtitleWidth <= 0 || container.width <= 0) {
            return fallbackDp
        }
        val subtitleLoc = IntArray(2)
        subtitleButton.getLocationOnScreen(subtitleLoc)
        val containerLoc = IntArray(2)
        container.getLocationOnScreen(containerLoc)
        val subtitleRight = subtitleLoc[0] + subtitleWidth
        val containerRight = containerLoc[0] + container.width
        return (containerRight - subtitleRight).takeIf { it >= 0 } ?: fallbackDp
    }

    fun currentLiveCallBottomStackBottomMargin(): Int {
        // 0 when the view, the stack or RelativeLayout params are missing. The silence overlay
        // uses this value to line up with the bottom stack.
        val lp = view?.findViewById<LinearLayout>(R.id.live_call_bottom_stack)
            ?.layoutParams as? RelativeLayout.LayoutParams
        return lp?.bottomMargin ?: 0
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        // Exposes this component as the container control service to others in the same component
        // context.
        return arrayOf(ChatLiveCallContainerControl::class)
    }

    fun disassembleBySnapshot(
        subtitleComp: LiveCallSubtitleChatComponent?,
        bgAnimComp: LiveCallChatBgAnimationComponent?,
        tipsComp: LiveCallTipsComponent?,
        sceneMemberBarComp: LiveCallSceneMemberBarComponent?,
        topicGuideTagComp: TopicGuideTagComponent?,
        destroyFrom: String?
    ) {
        // The destroy reason is set on the background animation before it is disassembled.
        bgAnimComp?.destroyFrom = destroyFrom
        componentContainer?.disassemble(
            LiveCallContainerInvoker2(
                subtitleComp, tipsComp, bgAnimComp,
                sceneMemberBarComp, topicGuideTagComp
            ) as ComponentRemover.() -> Unit
        )
    }

    fun dismissSelectionDialogs() {
        // Each dialog is dismissed and its field cleared right away, not only through its dismiss
        // listener.
        sceneSelectDialog?.dismiss()
        sceneSelectDialog = null
        roleSelectDialog?.dismiss()
        roleSelectDialog = null
    }

    fun dismissSilenceOverlayDialog() {
        val dialog = silenceOverlayDialog
        // Only a showing overlay is dismissed. The field is cleared by the dismiss callback, not
        // here.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun dispatchUIEvent(uiEvent: LiveCallUIEvent) {
        // Returns at once. The event is handled in a coroutine, so state changes it causes are not
        // yet visible to the caller.
        componentScope.launch { DispatchUIEventAction(this@LiveCallContainerComponent, uiEvent).invoke() }
    }

    fun ensureVideoCameraSwitchView(): ImageView {
        // A camera switch created earlier is returned as is. Creation happens only once.
        val existed = videoCameraSwitchView
        if (existed != null) {
            return existed
        }
        val titleController = findTitleController()
        val titleBarView = titleController?.getTitleBarView()
        val titleBarHeight = findTitleController()?.getTitleBarHeight() ?: 0
        val container = chatLiveContainer
            ?: throw IllegalStateException(
                "LiveCall chat container is null"
            )
        // Throws IllegalStateException above when the chat container is missing, so it must run
        // after onViewCreated.
        val switchView = ImageView(requireContext())
        switchView.setImageResource(R.drawable.livecall_icon_switch_camera)
        switchView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        switchView.background = null
        // Created hidden. setVideoCameraSwitchVisible shows it.
        switchView.visibility = View.GONE
        switchView.setOnClickListenerWithDebounce(ContainerClickListener(this, 1))
        val subtitleButton = titleBarView?.findViewById<ImageView>(
            com.pelrilia.leopard.biz.R.id.iv_subtitle_on_off
        )
        // Sized like the subtitle button. A missing or non-positive layout width or height falls
        // back to 24dp.
        val btnW = subtitleButton?.layoutParams?.width
        val btnSize = if (btnW != null && btnW > 0) btnW else dp2px(24)
        val height = subtitleButton?.layoutParams?.height
        val btnH = if (height != null && height > 0) height else dp2px(24)
        // Example: title bar height 0 and subtitle button bottom 132 give topMargin 132 plus 8dp
        // (24px at density 3), which is 156. Without the button the base is 44dp.
        val topBase = if (titleBarHeight > 0) titleBarHeight else (subtitleButton?.bottom ?: dp2px(44))
        val lp = RelativeLayout.LayoutParams(btnSize, btnH).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            topMargin = topBase + dp2px(8)
            marginEnd = computeSwitchButtonMarginEnd(subtitleButton, container)
        }
        // Added to the chat container aligned top-end, and colored at once for the current chrome
        // mode.
        container.addView(switchView, lp)
        videoCameraSwitchView = switchView
        applyVideoCameraSwitchChrome()
        return switchView
    }

    fun enterVideoChromeMode(
        savedSubtitleOn: Boolean? = null,
        savedSubtitleModeByUser: Boolean? = null
    ) {
        val state = liveCallViewModel?.state
        // A value is saved when it is passed in or nothing is saved yet. Repeated entries during
        // one video session therefore keep the state from before video, unless a caller passes new
        // values.
        if (savedSubtitleOn != null || videoModePreviousSubtitleOn == null) {
            videoModePreviousSubtitleOn = savedSubtitleOn ?: (state?.subtitleOn == true)
        }
        if (savedSubtitleModeByUser != null || videoModePreviousSubtitleModeByUser == null) {
            videoModePreviousSubtitleModeByUser =
                savedSubtitleModeByUser ?: (state?.subtitleModeByUser == true)
        }
        liveCallViewModel?.setState(LiveCallDispatcher(1) as LiveCallComponentState.() -> LiveCallComponentState)
        applyForceDarkChromeForVideo(true)
    }

    /**
     * Raised on each successful start or update request of the foreground service, and passed with
     * it. getRealtimeActivityActionToken reports the latest value.
     */
    private var activeRealtimeActivityActionToken = 0L
    /**
     * Set by hideLiveCallContainer and cleared by initSession. While set, every start request
     * stops the service instead.
     */
    private var realtimeActivitySuppressedForClosing = false

    /**
     * Cleared in onDestroy. A realtime activity hang-up invokes it after the container is hidden.
     */
    var tabCallShellRestore: (() -> Unit)? = null

    fun getCurrentRoundQueryId(): String? {
        // Null when there is no session.
        return liveCallSession?.getCurrentRoundQueryId()
    }

    override fun getLiveCallViewModel(): Any? {
        return liveCallViewModel
    }

    override fun getRealtimeActivityActionToken(): Long {
        return activeRealtimeActivityActionToken
    }

    override fun getSessionId(): String {
        return liveCallSession?.sessionId ?: ""
    }

    override fun getSubtitleChatComponent(): Any? {
        return liveCallSubtitleChatComponent
    }

    override fun getTipsComponent(): Any? {
        return liveCallTipsComponent
    }

    fun exitVideoChromeMode() {
        // Both saved values are read, then cleared before use, so the next entry into video saves
        // fresh values.
        val savedSubtitle = videoModePreviousSubtitleOn
        val savedByUser = videoModePreviousSubtitleModeByUser
        videoModePreviousSubtitleOn = null
        videoModePreviousSubtitleModeByUser = null
        // If only one value was saved, the other keeps its current state value.
        if (savedSubtitle != null || savedByUser != null) {
            liveCallViewModel?.setState {
                copy(
                    subtitleOn = savedSubtitle ?: subtitleOn,
                    subtitleModeByUser = savedByUser ?: subtitleModeByUser
                )
            }
        }
        // 状态复位：清除视频态暗色栏标记
        applyForceDarkChromeForVideo(false)
    }


    fun findTitleController(): TitleController? {
        // 优先从当前场景查找
        var controller: TitleController? = componentContext.findService(TitleController::class)
        if (controller != null) {
            return controller
        }

        // 当前场景查找不到，尝试从 SCENE_MAIN_CHAT 场景查找
        controller = ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)

        // The warning is logged on every failed lookup. Callers treat null as no title bar and
        // return early or use fallbacks.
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
        if (!LiveCallConfigUtils.isRealtimeActivityEnabled()) return
        // With permission, the service starts as on the call and the guide handling is posted.
        // Without it, a permission request is made instead, and its result path does the same on a
        // grant.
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
        // Posted to the view's queue, so the guide reacts after pending layout. Nothing is posted
        // when the view is gone.
        view?.post(Runnable {
            realtimeActivityGuideController?.handleConnectSuccess(liveCallSession?.sessionId ?: "")
        })
    }

    fun hasRealtimeActivityNotificationPermission(): Boolean {
        // Any exception while checking, such as a missing context, counts as no permission.
        return runCatching {
            LiveCallRealtimeActivityNotificationPermission.isEnabled(requireContext())
        }.getOrDefault(false)
    }

    override fun hideLiveCallContainer(withAnimation: Boolean, reason: LiveCallHangupReason) {
        logger.info("hideLiveCallContainer withAnimation=$withAnimation, hangupReason=$reason")

        // 先关闭视频，确保在异步操作之前执行
        if (reason == LiveCallHangupReason.HANGUP) {
            // Only a plain hang-up closes video here. Other reasons are expected to have closed it
            // already, or to keep it until the session ends.
            closeVideoForInterrupt(reason.value)
        }

        // The dispatcher registration is removed only if it still points at this component. The
        // suppression flag then makes later start requests stop the service until the next
        // initSession.
        LiveCallRealtimeActivityActionDispatcher.clearIfSame(this)
        realtimeActivitySuppressedForClosing = true
        resetRealtimeActivityDisplayState()
        runCatching {
            LiveCallRealtimeActivityForegroundService.stop(requireContext())
        }
        // The guide is told the page will disappear before the dialogs and the title state are
        // torn down.
        realtimeActivityGuideController?.handlePageWillDisappear()

        // 隐藏对话框窗口
        dismissSelectionDialogs()
        dismissSilenceOverlayDialog()
        cancelRtcConnectedEffect()
        // The bottom bar leaves its secondary page state before video chrome and the title are
        // reset.
        bottomBarLogic.onLiveCallSecondaryPageHidden()
        // 隐藏翻转镜头按钮
        setVideoCameraSwitchVisible(false)
        // Restores the subtitle state saved for video into the view model, and returns the chrome
        // to normal.
        exitVideoChromeMode()
        // 重置标题栏的实时通话状态
        val titleController = findTitleController()
        // Without a title controller the title bar keeps its live call icon, subtitle status and
        // scene entry.
        if (titleController != null) {
            titleController.getTitleBarView()?.setLiveCallSecondaryIcon(false)
            titleController.clearLiveCallSubtitleStatus()
            titleController.getTitleBarView()?.clearLiveCallSceneEntry()
        }

        // 释放场景角色切换视图
        releaseSceneRoleSwitchView()

        // 在收集组件引用前获取通话时长并展示（需要 AI 参与过/回答过才展示）
        if (withAnimation) {
            // The duration and ids are read before the session is released below. The summary
            // appears only for animated hides after an AI answer.
            val dca: Long = liveCallSession?.computeDisconnectedCallDurationMs() ?: 0L
            val sessionId: String = liveCallSession?.sessionId ?: ""
            val tid: String = liveCallSession?.tid ?: ""

            // Falls back to the component's context when there is no top activity. hostView may
            // stay null when that context is not an Activity.
            var hostView: Activity? = ActivityHelper.getTopActivity()
            if (hostView == null) {
                val activityObject = componentContext.context
                if (activityObject is Activity) {
                    hostView = activityObject
                }
            }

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
        // Clicks are disabled before any animation, so the closing page cannot receive input.
        liveCallRootView?.isFocusable = false

        // 执行隐藏动画（带尺寸则做圆形裁剪动画，否则直接隐藏）
        if (contentHeight != 0) {
            // 动画隐藏
            if (!DeviceInfoUtils.isLowerDevice() && withAnimation) {
                // The animated path leaves the root visible until the mask animation ends. The
                // other paths hide it at once.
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
                // Low-end devices and hides without animation set the mask to its closed end state
                // and hide everything at once.
                liveCallRootView?.visibility = View.GONE
                chatLiveContainer?.visibility = View.GONE
                liveCallCircularMaskView?.visibility = View.GONE
            }
        } else {
            // 高度为0时直接隐藏
            liveCallRootView?.visibility = View.GONE
            chatLiveContainer?.visibility = View.GONE
            liveCallCircularMaskView?.visibility = View.GONE
        }


        // 动画开始后，立即收集所有需要销毁的组件引用
        val oldSession = liveCallSession
        // References are copied while the animation runs, so the destroy coroutine works on the
        // old children even if a new call refills the fields.
        val oldSubtitleComponent = liveCallSubtitleChatComponent
        val oldBgAnimationComponent = liveCallChatBgAnimationComponent
        val oldTipsComponent = liveCallTipsComponent
        val oldSceneMemberBarComponent = sceneMemberBarComponent
        val oldTopicGuideTagComponent = topicGuideTagComponent

        // 清空组件引用
        liveCallSubtitleChatComponent = null
        // The fields are nulled before teardown, so no path reaches the old children through them.
        liveCallChatBgAnimationComponent = null
        liveCallTipsComponent = null
        sceneMemberBarComponent = null
        topicGuideTagComponent = null

        // 取消 RTC 事件收集 Job
        rtcEventJob?.cancel()
        // Stops collecting RTC events from the old session before it is released.
        rtcEventJob = null

        // 在协程中执行销毁操作
        componentScope.launch {
            // Children are destroyed before the old session is released. Note that liveCallSession
            // itself is not nulled here.
            logger.info("hideLiveCallContainer destroy, withAnimation=$withAnimation, hangupReason=$reason")
            oldSubtitleComponent?.onDestroy()
            oldBgAnimationComponent?.onDestroy()
            oldTipsComponent?.onDestroy()
            oldSceneMemberBarComponent?.onDestroy()
            oldTopicGuideTagComponent?.onDestroy()
            oldSession?.release()
        }
    }

    fun hideTopicGuideTagForVideoClick() {
        // Only the current tag is affected. A null tag, such as in history calls, makes this a
        // no-op.
        topicGuideTagComponent?.hideForVideoButtonClick()
    }

    fun initSceneDataFromCache() {
        val cachedData = LiveCallSceneRepository.getCachedSceneDataOrLoadFile()
        // A null or empty cache leaves the previous scene list in place and only logs a warning.
        if (cachedData != null && cachedData.isNotEmpty()) {
            cachedSceneData = cachedData
            logger.info("initSceneDataFromCache success, size=${cachedData.size}, current=${currentSceneItem?.groupDesc}")
        } else {
            logger.warn("initSceneDataFromCache: no cached data")
        }
    }

    internal fun invokeTabCallShellRestore() {
        // Does nothing when no restore callback is set.
        tabCallShellRestore?.invoke()
    }
    /**
     * Set and cleared by audio play start and end. onStop reads it to also report AI play when
     * entering background.
     */
    private var isAiPlaying: Boolean = false
    /**
     * True only when onStop kept the call alive while the session was on the call. Background
     * usage reports are sent only during that period.
     */
    private var isEffectiveBackgroundPeriod: Boolean = false

    fun initSession(session: ILiveCallSession) {
        logger.info("initSession")
        // Any other session type is rejected before any state changes, keeping the old session and
        // view model.
        val liveCallSession = session as? LiveCallSession ?: run {
            logger.warn("initSession: session is not a LiveCallSession, type=${session::class.java.name}")
            return
        }
        this.liveCallSession = liveCallSession
        isEffectiveBackgroundPeriod = false
        isAiPlaying = false
        // Per-session flags are reset, so a denial or closing state from the previous call does
        // not block the new one.
        reportedBackgroundUsageTypes.clear()
        realtimeActivitySuppressedForClosing = false
        realtimeActivityNotificationPermissionDeniedSessionId = null
        isRequestingRealtimeActivityNotificationPermission = false
        // Registered before the view model exists, so notification actions reach this component
        // from the start.
        LiveCallRealtimeActivityActionDispatcher.register(this)
        // The old view model is reset before it is replaced.
        if (liveCallViewModel != null) {
            liveCallViewModel?.reset()
        }
        // This component is passed twice, once for each callback role the view model needs.
        this.liveCallViewModel = LiveCallViewModel(
            liveCallSession.repo.opt,
            liveCallSession.getLiveCallRtcEventFlow(),
            this,
            this,
            currentSceneItem,
        ).also { it.subscribe() }
        // RTC events are bound only after the view model exists, since the binding handles them
        // through the container.
        bindRtcEvents(liveCallSession)

        // Connection and tips drive the realtime activity service; subtitles and video hide the
        // scene member bar (the subscriber pieces InitSession9 / SceneMemberBarVisibilityHandler).
        liveCallViewModel?.selectSubscribe(
            componentScope,
            LiveCallComponentState::rtcSuccess,
            LiveCallComponentState::liveCallTipsState,
            LiveCallComponentState::micOn,
        ) { connected, tipsState, micOn -> InitSession9(this).invoke(connected, tipsState, micOn) }
        // Two state subscriptions run in componentScope: connection, tips and mic drive the
        // realtime activity, while subtitles and video mode drive the member bar.
        @Suppress("UNCHECKED_CAST")
        liveCallViewModel?.selectSubscribe(
            componentScope,
            LiveCallComponentState::subtitleOn,
            LiveCallComponentState::videoModeEnabled,
            SceneMemberBarVisibilityHandler(this) as suspend (Boolean, Boolean) -> Unit,
        )
    }

    fun isGroupScene(): Boolean {
        // Example: a V2 scene with two roles is a group scene. One role, no scene, or V2 off is
        // not.
        if (currentSceneItem != null && LiveCallConfigUtils.isLiveCallV2Enable()) {
            if (currentSceneItem!!.roleList.size > 1) {
                return true
            }
        }
        return false
    }

    fun isRTCDisconnected(): Boolean {
        val tipsState = liveCallViewModel?.state?.liveCallTipsState
        // Any of disconnected, content missed or traffic limited counts. No view model or no tips
        // state counts as connected.
        return tipsState != null &&
                (tipsState.stateDisconnected || tipsState.stateContentMissed || tipsState.stateLimitTraffic)
    }

    fun isRealtimeActivityGuideSupported(): Boolean {
        // Checks the config flag before the permission.
        return LiveCallConfigUtils.isRealtimeActivityEnabled() && hasRealtimeActivityNotificationPermission()
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_chat_live_call_container
    }

    /**
     * Each color helper picks the dark variant while forceDarkChromeForVideo is set, and the
     * theme's normal variant otherwise.
     */
    fun liveCallTitleIconColor(): Int =
        if (forceDarkChromeForVideo) ColorToken.COLOR_ICON_PRIMARY.getDarkColor()
        else ColorToken.COLOR_ICON_PRIMARY.getColor()

    fun liveCallTitleTextColor(): Int =
        if (forceDarkChromeForVideo) ColorToken.COLOR_TEXT_PRIMARY.getDarkColor()
        else ColorToken.COLOR_TEXT_PRIMARY.getColor()

    fun loadAnimationComponent() {
        // Without a view model the old background animation is kept as it is.
        val viewModel = liveCallViewModel ?: return
        // The old component is removed from the container before a new one replaces it, so the
        // slot never holds two.
        liveCallChatBgAnimationComponent?.also { component ->
            componentContainer?.disassemble { removeComponent(component) }
        }
        liveCallChatBgAnimationComponent = LiveCallChatBgAnimationComponent(
            componentContext, viewModel, isFromHistory, liveCallSession?.sessionId ?: "",
        ).also {
            // Starts dark when video chrome is on, so a component rebuilt during video matches the
            // chrome.
            it.setForceDarkMode(forceDarkChromeForVideo)
        }
    }

    fun loadComponent() {
        // Scene data is loaded first. The load methods each replace their child, and assemble runs
        // last.
        initSceneDataFromCache()
        loadSubtitleComponent()
        loadAnimationComponent()
        loadTipsComponent()
        if (isGroupScene()) {
            loadSceneMemberBarComponent()
        } else {
            // In a single-role scene the bar is removed and its slot hidden, but the field keeps
            // the old bar. assembleComponents re-checks the scene before adding it.
            sceneMemberBarComponent?.also { component ->
                componentContainer?.disassemble { removeComponent(component) }
            }
            getView()?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)?.apply {
                visibility = View.GONE
            }
        }
        loadTopicGuideTagComponent()
        // 所有子组件加载完成后再 assemble
        assemble()
    }

    fun loadSceneMemberBarComponent() {
        // The old bar is removed before the view model check, so a missing view model leaves no
        // bar mounted, though the field still holds it.
        sceneMemberBarComponent?.also { component ->
            componentContainer?.disassemble { removeComponent(component) }
        }
        val viewModel = liveCallViewModel ?: return
        sceneMemberBarComponent = LiveCallSceneMemberBarComponent(
            viewModel,
            currentSceneItem?.roleList.orEmpty(),
        )
        val subtitleOn = liveCallViewModel?.state?.subtitleOn ?: false
        val videoMode = liveCallViewModel?.state?.videoModeEnabled ?: false
        getView()?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)?.apply {
            // Example: subtitles on or video mode on hides the slot. Both off shows it. A missing
            // view model counts as both off.
            visibility = if (subtitleOn || videoMode) View.GONE else View.VISIBLE
        }
    }

    override fun loadSubtitleComponent() {
        // With no view model the old subtitle component is kept, and only session binding and
        // title setup below still run.
        val viewModel = liveCallViewModel
        if (viewModel != null) {
            //挂上字幕组件
            liveCallSubtitleChatComponent?.also { component ->
                componentContainer?.disassemble { removeComponent(component) }
            }
            liveCallSubtitleChatComponent = LiveCallSubtitleChatComponent(componentContext, viewModel)
        }
        liveCallSubtitleChatComponent?.let { component ->
            liveCallSession?.let { component.bindSession(it) }
        }
        // History calls force subtitles on, but keep the saved choice as subtitleModeByUser.
        // Example: saved false in history gives subtitleOn true and subtitleModeByUser false.
        val spSubtitle = LiveCallSp.isSubtitleModeByUser(requireContext())
        // 历史消息中的通话始终打开字幕
        val subtitleOn = if (isFromHistory) true else spSubtitle
        liveCallViewModel?.setState { copy(subtitleOn = subtitleOn, subtitleModeByUser = spSubtitle) }
        logger.info("loadSubtitleComponent initialSubtitleOn=$subtitleOn, spSubtitleModeByUser=$spSubtitle, isFromHistory=$isFromHistory")
        // The title icon matches the initial subtitle state, and the click listener is set again
        // on every load.
        val titleComponent = findTitleController()
        titleComponent?.initLiveCallSubtitleIcon(subtitleOn)
        titleComponent?.setLiveCallSubtitleClickListener()
    }


    override fun loadTipsComponent() {
        // Without a view model the old tips stay.
        val viewModel = liveCallViewModel ?: return
        liveCallTipsComponent?.also { component ->
            componentContainer?.disassemble { removeComponent(component) }
        }
        liveCallTipsComponent = LiveCallTipsComponent(componentContext, viewModel, isFromHistory).also { component ->
            liveCallSession?.let { component.bindSession(it) }
            // A tap on the interrupt tip is forwarded to the view model as ClickInterrupt.
            component.setListener(LoadTipsComponentListener(this))
            // Starts in full-screen mode when dark video chrome is active, matching the other
            // rebuilt children.
            component.setVideoFullscreenMode(forceDarkChromeForVideo)
        }
    }


    fun isVideoModeEnabled(state: LiveCallVideoController.VideoState): Boolean {
        // Requesting permission, starting and started count as video mode. Every other state hides
        // the camera switch.
        return state == LiveCallVideoController.VideoState.REQUESTING_PERMISSION ||
                state == LiveCallVideoController.VideoState.STARTING ||
                state == LiveCallVideoController.VideoState.STARTED
    }


    fun loadTopicGuideTagComponent() {
        // The old tag is removed before the view model and session checks, so a missing one leaves
        // no tag mounted.
        topicGuideTagComponent?.also { component ->
            componentContainer?.disassemble { removeComponent(component) }
        }
        val viewModel = liveCallViewModel ?: return
        val session = liveCallSession ?: return
        // History calls get no tag: the field is cleared and the slot hidden.
        if (isFromHistory) {
            topicGuideTagComponent = null
            getView()?.findViewById<FrameLayout>(R.id.livecall_topic_guide_tag_slot)?.apply {
                visibility = View.GONE
            }
            return
        }

        // The tag reads the current scene id, sends a tapped topic through the session and keeps
        // the per-session hidden state of each scene (the companion helpers).
        topicGuideTagComponent = TopicGuideTagComponent(
            { currentGroupIdOrEmpty(this) },
            { item -> onTopicGuideTagClicked(session, this, item) },
            viewModel,
            session.getLiveCallRtcEventFlow(),
            { sceneId -> isTopicHiddenForScene(session, sceneId) },
            { sceneId -> markTopicHiddenForScene(session, sceneId) },
        )
        // The slot is shown again, because an earlier history call may have hidden it.
        getView()?.findViewById<FrameLayout>(R.id.livecall_topic_guide_tag_slot)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Set only when onStop disconnects instead of keeping the call alive. onResume runs its
     * reconnect checks only after such a stop, then clears it.
     */
    private var mIsOnStopBefore: Boolean = false

    /**
     * 设为 true 时，下次 onResume 跳过强重连。
     */
    private var skipReconnectOnResume: Boolean = false

    /**
     * 加载当前场景的预置欢迎语音。
     */
    fun loadWelcomeAudioForCurrentScene() {
        val redirect = instantRunRedirect
        // When a redirect is installed and PatchProxy reports the call as supported, the body is
        // skipped. The overrides below use the same guard.
        if (redirect != null && PatchProxy.proxy(this, redirect, "174", Void.TYPE).isSupported) {
            return
        }
        // Welcome audio exists only in V2, only for scenes with a non-empty URL, and only when
        // enabled by config.
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) {
            return
        }
        val audioUrl = currentSceneItem?.welcomeAudio
        if (audioUrl.isNullOrEmpty() || !LiveCallConfigUtils.getWelcomeAudioEnable()) {
            return
        }
        // The holder is cleared before loading, so audio from the previous scene cannot be
        // inserted for this one.
        PreCallAudioHolder.INSTANCE.setAudioData(null)
        val context = requireContext() ?: return
        // The result callback decides whether the session is asked to insert the audio.
        PreCallAudioLoader.loadIfNeeded(context, audioUrl, LiveCallContainerDispatcher(this, 1))
        logger.info("loadWelcomeAudioForCurrentScene: url=$audioUrl")
    }

    internal fun logicCoroutineScope(): CoroutineScope {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "176", CoroutineScope::class.java)
            if (result.isSupported) {
                return result.result as CoroutineScope
            }
        }
        // Without a patch result the component's own scope is returned.
        return componentScope
    }

    override fun onAudioPlayEnd() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "180", Void.TYPE).isSupported) {
            return
        }
        // Clears the AI playing flag that onStop uses for background reports.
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
        isAiPlaying = true
        // Reported only during an effective background period, and at most once per period.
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
        // Back is consumed only while a session is open. History calls close without the hang-up
        // toast.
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
        // Same pair as the mute notification action: session mic off with its UI event, then the
        // bottom bar shown muted.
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
        // Insets are recomputed in the same order as when the page is shown, member bar before
        // guide, followed by a relayout of the floating video.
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
        // After the base destroy, the RTC job, video controller and tab timestamp are cleared
        // before the realtime activity is torn down.
        rtcEventJob?.cancel()
        rtcEventJob = null
        liveCallVideoController?.release()
        liveCallVideoController = null
        clearTab3ClickTimestamp()
        LiveCallRealtimeActivityActionDispatcher.clearIfSame(this)
        resetRealtimeActivityDisplayState()
        runCatching { LiveCallRealtimeActivityForegroundService.stop(requireContext()) }
        realtimeActivityGuideController?.invalidate()
        // The session is terminated with the OTHER reason. Scene data, the role switch view,
        // dialogs and the restore callback are then cleared.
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
        // The session is cut with its own reason. The skip flag stops the next onResume from
        // reconnecting it.
        skipReconnectOnResume = true
        liveCallSession?.disconnect("932_role_deleted")
    }

    override fun onInterruptSpeaking() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "188", Void.TYPE).isSupported) {
            return
        }
        logger.info("onInterruptSpeaking")
        // Passed straight to the session. Nothing happens without one.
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
        // Disabled by config, the request is only logged.
        if (!LiveCallConfigUtils.getUnsafeAudioPlayEnable()) {
            logger.info("onPlayUnsafeAudio: disabled")
            return
        }
        val context = requireContext() ?: return
        // The blocking load is handed to the IO executor, so the caller's thread is not held up.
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
        // The video controller learns of RTC changes before the bottom bar.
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
            // Hang-up order: report, mark resume skip, stop the service, hide without animation,
            // then restore the tab shell. OPEN does nothing here.
            LiveCallRealtimeActivityNotificationAction.HANGUP -> {
                reportRealtimeActivityInteraction("live_activity_hangup_click")
                skipReconnectOnResume = true
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
                hideLiveCallContainer(false, LiveCallHangupReason.HANGUP)
                invokeTabCallShellRestore()
            }
            LiveCallRealtimeActivityNotificationAction.OPEN -> Unit
            // Muting from the notification matches onCloseMic, plus an interaction report.
            LiveCallRealtimeActivityNotificationAction.MUTE -> {
                reportRealtimeActivityInteraction("live_activity_toggle_mic_click")
                closeMic()
                bottomBarLogic.setMicMute()
            }
            // Unmuting goes through openMic, whose callback reports the result.
            LiveCallRealtimeActivityNotificationAction.UNMUTE -> {
                reportRealtimeActivityInteraction("live_activity_toggle_mic_click")
                openMic(LiveCallContainerDispatcher(this, 4) as (Boolean) -> Unit)
            }
        }
    }

    override fun onRealtimeActivityVoiceReady() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "200", Void.TYPE).isSupported) {
            return
        }
        logger.info("onRealtimeActivityVoiceReady")
        // Only the voice failure override is cleared. A PAUSED override stays.
        clearRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.VOICE_START_FAILED)
    }

    override fun onRealtimeActivityVoiceStartFailed() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "201", Void.TYPE).isSupported) {
            return
        }
        logger.info("onRealtimeActivityVoiceStartFailed")
        // Setting the override refreshes the foreground service at once.
        setRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.VOICE_START_FAILED)
    }

    override fun onResume() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "202", Void.TYPE).isSupported) {
            return
        }
        super.onResume()

        // Entering the foreground ends the background period and forgets which background usages
        // were reported.
        isInBackground = false
        keepLiveCallInBackground = false
        isEffectiveBackgroundPeriod = false
        reportedBackgroundUsageTypes.clear()

        // The video controller, bottom bar and guide learn about the foreground before any
        // reconnect decision.
        liveCallVideoController?.onEnterForeground()
        bottomBarLogic.onEnterForeground()
        bottomBarLogic.onResumeIfOpen()
        realtimeActivityGuideController?.handleAppWillEnterForeground()
        logger.info("onResume, mIsOnStopBefore=$mIsOnStopBefore, isRequestingPermission=$isRequestingPermission")

        // Reconnect checks run only after an onStop that disconnected the call.
        if (mIsOnStopBefore) {
            mIsOnStopBefore = false
            val hasAudioPermission = PermissionUtils.checkRecordAudioPermission()
            val curState = liveCallSession?.stateMachine?.curState()
            logger.info("onResume, hasAudioPermission=$hasAudioPermission, curState=$curState, isRequestingPermission=$isRequestingPermission")

            // Cases: Disconnected reconnects; Init reconnects only if an audio permission request
            // was in progress; OnTheCall is disconnected and reconnected. Any skip flag or a
            // missing audio permission prevents all of these.
            if (hasAudioPermission && !skipReconnectOnResume && !skipReconnectForRoleDialog && !skipReconnectForSilenceDialog) {
                if (curState == LiveCallSessionState.Disconnected) {
                    liveCallSession?.reconnect("enterForeground", "onResume_Disconnected")
                } else if (curState == LiveCallSessionState.Init) {
                    if (isRequestingPermission) {
                        liveCallSession?.reconnect("enterForeground", "onResume_Init")
                    }
                } else if (curState == LiveCallSessionState.OnTheCall) {
                    // Being on the call after a disconnecting stop is unexpected, so the session
                    // is disconnected with the background reason and then reconnected.
                    logger.warn("onResume in OnTheCall state, unexpected; force reconnect")
                    liveCallSession?.disconnect(LiveCallHangupReason.ENTERBACKGROUND.value)
                    liveCallSession?.reconnect("enterForeground", "onResume_FastSwitch")
                }
            }

            // The resume skip is used once. The dialog skip flags stay until their dialogs clear
            // them.
            if (skipReconnectOnResume) {
                logger.info("onResume: skipReconnectOnResume=true, skip reconnect")
                skipReconnectOnResume = false
            }
            // Cleared after the checks, even when a reconnect was skipped, then the UI state is
            // refreshed.
            isRequestingPermission = false
            refreshLiveCallUIState()
        }
    }

    private var liveCallBottomControlBar: FrameLayout? = null
    private var liveCallTipContainer: FrameLayout? = null
    private var videoBottomGradientView: View? = null
    private var videoTopGradientView: View? = null

    override fun onStop() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "203", Void.TYPE).isSupported) {
            return
        }
        super.onStop()
        // The bottom bar and guide learn about the background before the keep-alive decision.
        isInBackground = true
        bottomBarLogic.onEnterBackground()
        realtimeActivityGuideController?.handleAppDidEnterBackground()
        // The background period counts only when the call is kept alive and the session is on the
        // call.
        val effectiveBackground = run {
            keepLiveCallInBackground = shouldKeepLiveCallOnBackground()
            if (keepLiveCallInBackground) {
                val state = liveCallSession?.stateMachine?.curState()
                state == LiveCallSessionState.OnTheCall
            } else false
        }
        isEffectiveBackgroundPeriod = effectiveBackground
        // Without keep-alive, video is closed and the session disconnected with the background
        // reason. Returning early skips the reports and the service.
        if (!keepLiveCallInBackground) {
            mIsOnStopBefore = true
            logger.info("$videoFrameLogPrefix onStopNoKeepAlive closeVideoAndDisconnect")
            val reason = LiveCallHangupReason.ENTERBACKGROUND
            closeVideoForInterrupt(reason.value)
            liveCallSession?.disconnect(reason.value)
            return
        }
        if (isEffectiveBackgroundPeriod) {
            reportBackgroundUsageIfNeeded("background_enter")
            if (isAiPlaying) {
                reportBackgroundUsageIfNeeded("background_ai_play")
            }
        }
        // A kept-alive call pauses video, where the controller reports it, and starts or updates
        // the foreground service. With no session the state defaults to on the call.
        val videoPaused = liveCallVideoController?.onEnterBackground() ?: false
        logger.info("$videoFrameLogPrefix onStopKeepAlive videoPaused=$videoPaused")
        startRealtimeActivityForegroundServiceIfNeeded(liveCallSession?.stateMachine?.curState() ?: LiveCallSessionState.OnTheCall)
    }

    fun onVideoFloatingPreviewClick(videoController: LiveCallVideoController) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(videoController, this, redirect, "204", LiveCallVideoController::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onVideoFloatingPreviewClick")
        // The preview returns to full screen first.
        videoController.setWindowMode(false)
        openVideoFromSubtitleMode = false
        val subtitleOn = (liveCallViewModel?.state as? LiveCallComponentState)?.subtitleOn ?: false
        if (subtitleOn) {
            // With subtitles on, the saved subtitle choice becomes off and the state changes.
            // enterVideoChromeMode(false, false) then records subtitles off as the state to
            // restore when video ends.
            LiveCallSp.setSubtitleModeByUser(false, requireContext())
            liveCallViewModel?.setState(LiveCallDispatcher(2) as LiveCallComponentState.() -> LiveCallComponentState)
            enterVideoChromeMode(false, false)
            return
        }
        enterVideoChromeMode()
    }

    fun onVideoModeStateChanged(state: LiveCallVideoController.VideoState) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "206", LiveCallVideoController.VideoState::class.java, Void.TYPE).isSupported) {
            return
        }
        // With the camera disabled, nothing changes, not even the camera switch visibility.
        if (!LiveCallConfigUtils.isCameraEnabled()) {
            return
        }
        // Mapped value 1 enters dark chrome unless video was opened from subtitle mode. Values 2
        // and 3 follow the window mode, and 3 also clears the subtitle-mode flag.
        when (LiveCallVideoController.mapVideoState(state.ordinal)) {
            1 -> {
                if (!openVideoFromSubtitleMode) {
                    enterVideoChromeMode()
                }
            }
            2 -> {
                applyVideoChromeForCurrentWindowMode()
            }
            3 -> {
                applyVideoChromeForCurrentWindowMode()
                openVideoFromSubtitleMode = false
            }
            // Values 4 to 6 clear the subtitle-mode flag and leave video chrome, restoring the
            // saved subtitle state.
            4, 5, 6 -> {
                openVideoFromSubtitleMode = false
                exitVideoChromeMode()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The camera switch follows isVideoModeEnabled for the raw state, after the chrome change.
        setVideoCameraSwitchVisible(isVideoModeEnabled(state))
    }

    override fun onViewCreated(view: View) {
        val redirect = changeQuickRedirect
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
                    // The video state listener is attached before the controller is stored.
                    controller.setListener(VideoStateListener(this))
                    liveCallVideoController = controller
                }
            }
        }
        // Both the container and the root are forced visible.
        chatLiveContainer?.setBackgroundColor(LiveCallConst.INSTANCE.getMAIN_COLOR())
        // The container background uses the main call color.
        chatLiveContainer?.setVisibility(View.VISIBLE)
        liveCallRootView?.setVisibility(View.VISIBLE)
        // The first read of componentManager, which builds it now that the view exists.
        componentContainer = ComponentContainer(ComponentScene.SCENE_LIVE_CALL.scene, view, this, componentManager)
        // Tips are mounted in this same indicator view through their slot id.
        liveCallTipContainer = view.findViewById(R.id.livacall_indicator)
        // The guide controller is only replaced when the slot exists in this layout
        realtimeActivityGuideSlot = view.findViewById<FrameLayout>(R.id.livecall_realtime_activity_guide_slot)?.also { guideSlotView ->
            realtimeActivityGuideController = LiveCallRealtimeActivityGuideController(guideSlotView, LiveCallRealtimeActivityGuideStateRepository(LiveCallRealtimeActivityGuideLiveCallSpStorage(requireContext())), LiveCallContainerFunction(this, 3) as () -> Boolean)
        }
        liveCallBottomControlBar = view.findViewById(R.id.livecall_bottom_control_bar)
        liveCallBottomControlBar?.let { bottomSlot ->
            bottomBarLogic.attachBottomSlot(bottomSlot)
        }
        // Posted so the work runs after the first layout pass, when views have sizes.
        val postRunnable = LiveCallContainerRunnable(this, 0)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(postRunnable)
        view.post(postRunnable)
    }

    override fun onVolumeSilence(chatQueryId: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(chatQueryId, this, redirect, "213", String::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("showSilenceDialog: chatQueryId=$chatQueryId")
        // Only a toast is shown. chatQueryId is only logged.
        ToastUtils.showCenterCustomToastNormal(getResourceString(R.string.live_call_silence_text), 0)
    }

    override fun openLiveCall(session: ILiveCallSession, isStartVideo: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The patch call gets the arguments together with their types and the return type.
            val args = arrayOf<Any?>(session, isStartVideo, ILiveCallSession::class.java, Boolean::class.javaPrimitiveType, Void.TYPE)
            if (PatchProxy.proxy(args, this, redirect, "214").isSupported) {
                return
            }
        }
        // All opening work is handed to the bottom bar, which later leads to
        // showLiveCallContainer.
        bottomBarLogic.openLiveCall(session, isStartVideo)
    }

    override fun openMic(callback: ((Boolean) -> Unit)?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "215", Function1::class.java, Void.TYPE).isSupported) {
            return
        }
        // A missing session or state counts as not past init.
        val isAfterInit = liveCallSession?.stateMachine?.curState()?.afterInit() ?: false
        logger.info("openMic, isFromHistory=$isFromHistory, isAfterInit=$isAfterInit")
        // A history call not yet past init gets the permission flow first, and the wrapped
        // callback gets its result. Otherwise the mic opens at once and the callback receives
        // true.
        if (isFromHistory && !isAfterInit) {
            requestAudioPermissionThenConnectInHistory(LiveCallDispatchFunction(0, callback) as (Boolean) -> Unit)
        } else {
            liveCallSession?.openMic()
            dispatchUIEvent(LiveCallUIEvent.MicOn)
            callback?.invoke(true)
        }
    }

    override fun openSpeaker(isMute: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(isMute, this, redirect, "217", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) {
            return
        }
        logger.info("openSpeaker")
        // The mute flag is passed to the session, and the SpeakerOn event is dispatched even
        // without a session.
        liveCallSession?.openSpeaker(isMute)
        dispatchUIEvent(LiveCallUIEvent.SpeakerOn)
    }

    fun openVideo() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "218", Void.TYPE).isSupported) {
            return
        }
        logger.info("openVideo")
        val subtitleOn = (liveCallViewModel?.state as? LiveCallComponentState)?.subtitleOn ?: false
        // Records whether video starts from subtitle mode, which keeps video state changes from
        // switching to dark chrome.
        openVideoFromSubtitleMode = subtitleOn
        liveCallVideoController?.openVideo(subtitleOn)
    }

    fun playUnsafeAudioData(audioData: PreCallAudioData) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(audioData, this, redirect, "220", PreCallAudioData::class.java, Void.TYPE).isSupported) {
            return
        }
        // No session means the audio is dropped.
        liveCallSession?.playAudioData(audioData)
    }

    fun prepareEntryTargets(entryType: Int): LiveCallBottomNavTransitionCoordinator.CapsuleTargets {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(entryType, this, redirect, "221", Int::class.javaPrimitiveType, LiveCallBottomNavTransitionCoordinator.CapsuleTargets::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LiveCallBottomNavTransitionCoordinator.CapsuleTargets
            }
        }
        // Targets come from the bottom bar without running an entry animation.
        return bottomBarLogic.prepareEntryWithoutAnimation(entryType)
    }

    fun reassertVideoOverlayOrder() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "224", Void.TYPE).isSupported) {
            return
        }
        // A floating controller raises only its preview. Otherwise a camera switch is raised only
        // while visible. Without a controller nothing changes.
        val controller = liveCallVideoController
        if (controller != null) {
            // In floating mode only the preview is raised. Otherwise the camera switch is raised
            // only while it is visible.
            if (controller.isFloatingWindow) {
                controller.bringFloatingPreviewToFront()
            } else {
                videoCameraSwitchView?.let { switchView ->
                    if (switchView.getVisibility() == View.VISIBLE) {
                        switchView.bringToFront()
                    }
                }
            }
        }
    }

    fun refreshLiveCallUIState() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "225", Void.TYPE).isSupported) {
            return
        }
        logger.info("refreshLiveCallUIState")
        // The state is read once through withState, and tips are refreshed in a coroutine, so no
        // view model means no refresh.
        liveCallViewModel?.let { viewModel ->
            viewModel.withState(LiveCallContainerDispatcher(this, 2) as LiveCallComponentState.() -> Unit)
            // The tips state is refreshed in the component scope.
            componentScope.launch { RefreshTipsStateAction(viewModel).invoke(this) }
        }
    }

    fun refreshTitleBarSceneEntry() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "227", Void.TYPE).isSupported) {
            return
        }
        findTitleController()?.getTitleBarView()?.let { titleBar ->
            val sceneItem = currentSceneItem
            // V2 with a scene shows the entry and applies chrome. Otherwise the entry is cleared
            // and the role switch removed. Without a title bar nothing changes.
            if (sceneItem != null && LiveCallConfigUtils.isLiveCallV2Enable()) {
                titleBar.showLiveCallSceneEntry(sceneItem, isFromHistory, ContainerClickListener(this, 0))
                applyTitleBarSceneEntryChrome()
                return
            }
            titleBar.clearLiveCallSceneEntry()
            releaseSceneRoleSwitchView()
        }
    }

    fun releaseSceneRoleSwitchView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "229", Void.TYPE).isSupported) {
            return
        }
        // The center title offset from applyTitleBarSceneEntryChrome is reset to 0.
        findTitleController()?.getTitleBarView()?.let { titleBar ->
            titleBar.findViewById<LinearLayout>(com.pelrilia.leopard.biz.R.id.ll_center_container)?.setTranslationX(0.toFloat())
        }
        // The switch is hidden, its listener removed and it is detached before the field is
        // cleared, so a later pass creates a new one.
        sceneRoleSwitchView?.let { switchView ->
            switchView.setVisibility(View.GONE)
            switchView.setOnClickListener(null)
            (switchView.getParent() as? ViewGroup)?.removeView(switchView)
        }
        sceneRoleSwitchView = null
    }

    /**
     * Last shown display state. resolveRealtimeActivityDisplayState returns it while a network
     * problem is held, and resetRealtimeActivityDisplayState clears it.
     */
    private var lastRealtimeActivityVisibleDisplayState: LiveCallRealtimeActivityDisplayState? = null

    fun setApplyMainHostBottomNavOverlayInset(value: Boolean) {
        // The bottom stack uses the new value at the next applyLiveCallBottomStackInset.
        applyMainHostBottomNavOverlayInset = value
    }

    fun reportBackgroundUsageIfNeeded(type: String) {
        if (!isEffectiveBackgroundPeriod) return
        // Example: "background_enter" reported once. A second request in the same period is
        // dropped because add returns false.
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
        // Interaction reports use their own event name with the same base parameters.
        reportRealtimeActivityPerf("4190", type)
    }

    /**
     * 复用 LiveCall 性能日志格式上报实时状态类型。
     *
     * @param perfName 性能事件名称
     * @param type 实时状态类型
     */
    fun reportRealtimeActivityPerf(perfName: String, type: String) {
        // Without a session or base parameters nothing is reported.
        val session = liveCallSession ?: return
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
        // History calls connect video automatically after the permission and carry no timestamp.
        requestAudioPermissionThenConnectInternal(fromHistory = true, autoConnectVideo = true, source = "history", subSource = "connectFromHistory", timestamp = 0L, onResult = onResult)
    }

    /**
     * 非历史会话且未获得麦克风权限时申请录音权限。
     *
     * @param onResult 权限流程结束回调。
     */
    override fun requestAudioPermissionThenConnectInRealTime(onResult: (Boolean) -> Unit) {
        // Tab3 entries carry the tab click time; every other source sends 0.
        if (!isFromHistory && !PermissionUtils.checkRecordAudioPermission()) {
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
        // With no top activity the result is false right away, and isRequestingPermission stays
        // unchanged.
        val activity = ActivityHelper.getTopActivity()
        logger.info("requestAudioPermissionThenConnectInternal, fromHistory=$fromHistory, source=$source, subSource=$subSource, activity=$activity")
        if (activity == null) {
            logger.warn("requestAudioPermissionThenConnectInternal, activity is null")
            onResult?.invoke(false)
            return
        }
        // Set before the system dialog appears, so the onResume it triggers can reconnect a
        // session still in Init.
        isRequestingPermission = true

        // The first task runs on a grant, the second on a rejection. The request code is passed
        // through.
        LeopardPermissionHelper.checkSinglePermission(
            activity,
            AudioPermissionGrantedRunnable(this, autoConnectVideo, source, subSource, timestamp, onResult),
            RequestAudioPermissionRejectedTask(this, fromHistory, onResult),
            Manifest.permission.RECORD_AUDIO, 105
        )
    }

    /**
     * 按需申请实时状态通知权限，同一会话内被拒后不再重复申请。
     */
    fun requestRealtimeActivityNotificationPermissionIfNeeded() {
        // Skipped for a blank session id, a session already denied, or a request in progress.
        val sessionId = liveCallSession?.sessionId.orEmpty()
        if (sessionId.isBlank() || realtimeActivityNotificationPermissionDeniedSessionId == sessionId || isRequestingRealtimeActivityNotificationPermission) {
            logger.info(
                "requestRealtimeActivityNotificationPermissionIfNeeded skip, sessionId=$sessionId, " +
                    "deniedSessionId=$realtimeActivityNotificationPermissionDeniedSessionId, requesting=$isRequestingRealtimeActivityNotificationPermission"
            )
            return
        }
        // When a runtime request is not available, the session is marked denied, so later calls
        // skip at once.
        if (!LiveCallRealtimeActivityNotificationPermission.shouldRequestRuntimePermission()) {
            logger.info("requestRealtimeActivityNotificationPermissionIfNeeded skip, notification permission unavailable")
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            return
        }
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.warn("requestRealtimeActivityNotificationPermissionIfNeeded skip, activity is null")
            return
        }

        isRequestingRealtimeActivityNotificationPermission = true
        // The callback clears the in-progress flag, and a denial marks the session.
        val permissionRequested = LiveCallRealtimeActivityNotificationPermissionRequester.request(
            activity
        ) { granted ->
            isRequestingRealtimeActivityNotificationPermission = false
            if (!granted) {
                // 本会话内避免重复申请。
                realtimeActivityNotificationPermissionDeniedSessionId = sessionId
            }
        }
        // Failing to launch the request counts as a denial for this session.
        if (!permissionRequested) {
            logger.warn("requestRealtimeActivityNotificationPermissionIfNeeded start permission activity failed")
            isRequestingRealtimeActivityNotificationPermission = false
            realtimeActivityNotificationPermissionDeniedSessionId = sessionId
        }
    }

    fun resetRealtimeActivityDisplayState() {
        // Clears both the override and the remembered visible state.
        realtimeActivityDisplayOverride = null
        lastRealtimeActivityVisibleDisplayState = null
    }

    fun resolveRealtimeActivityDisplayState(
        sessionState: LiveCallSessionState,
        componentState: LiveCallComponentState?,
        forVideo: Boolean
    ): LiveCallRealtimeActivityDisplayState {
        // An override that maps to a state wins first. A network hold comes next. The mapped state
        // is last.
        realtimeActivityDisplayOverride?.let { override ->
            override.toDisplayState(forVideo)?.let { return it }
        }
        // While held, the last visible state is returned, so the notification keeps its last good
        // text during a bad network.
        val shouldHoldNetworkDisplay = shouldHoldRealtimeActivityNetworkDisplay(componentState)
        if (shouldHoldNetworkDisplay) {
            return lastRealtimeActivityVisibleDisplayState
                ?: LiveCallRealtimeActivityDisplayStateMapper.map(sessionState, null, forVideo)
        }
        val mappedState = LiveCallRealtimeActivityDisplayStateMapper.map(
            sessionState,
            componentState?.liveCallTipsState,
            forVideo
        )
        // Only shown states are remembered for later holds.
        if (mappedState.shouldShow && !shouldHoldNetworkDisplay) {
            lastRealtimeActivityVisibleDisplayState = mappedState
        }
        return mappedState
    }

    /**
     * 场景切换需要立即按新场景重建会话。
     */
    fun restartSessionForSceneSwitch() {
        // Without a context nothing is restarted.
        val activity = componentContext.context ?: return
        // The subtitle choice is read before the view model is reset and passed into the new
        // session's setup.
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
        // The old children are copied and their fields nulled, then RTC events stop and the view
        // model resets before the old session is terminated.
        rtcEventJob?.cancel()
        rtcEventJob = null
        liveCallViewModel?.reset()
        closeVideoForInterrupt(LiveCallHangupReason.SWITCH_SCENE.value)
        // The session field is nulled after termination, and stays null until the new session
        // arrives.
        liveCallSession?.terminateSession(LiveCallHangupReason.SWITCH_SCENE.value)
        liveCallSession = null
        // Disassembly waits one yield, then removes only the copied old children.
        componentScope.launch {
            // Yields once so the teardown runs after the current frame's work.
            kotlinx.coroutines.yield()
            disassembleBySnapshot(subtitle, chatBg, tips, memberBar, topicTag, LiveCallHangupReason.SWITCH_SCENE.value)
        }

        // 旧会话已结束，提前加载新场景欢迎音频。
        val welcomeAudio = currentSceneItem?.welcomeAudio
        // The new scene's welcome audio starts loading before the new session exists, with the
        // holder cleared first.
        if (LiveCallConfigUtils.isLiveCallV2Enable() && !welcomeAudio.isNullOrEmpty() && LiveCallConfigUtils.getWelcomeAudioEnable()) {
            PreCallAudioHolder.INSTANCE.audioData = null
            PreCallAudioLoader.loadIfNeeded(activity, welcomeAudio)
        }
        // The new session comes back in the callback given to start.
        LiveCallInstance.getLiveCallApi().start(
            activity,
            null,
            null,
            LiveCallSessionType.REALTIME,
            LiveCallSessionInvoker(this, isSubtitle) as (ILiveCallSession?) -> Unit
        )
    }

    fun restoreTitleBarChromeSnapshot() {
        // Each stored filter and text color is restored, and the maps are emptied, so the next
        // dark pass snapshots again.
        for (entry in titleBarImageColorFilterSnapshots.entries) {
            entry.key.colorFilter = entry.value
        }
        titleBarImageColorFilterSnapshots.clear()
        for (entry in titleBarTextColorSnapshots.entries) {
            entry.key.setTextColor(entry.value!!)
        }
        titleBarTextColorSnapshots.clear()
    }

    /**
     * Background of the role switch button: dark variant when the flag is true, light variant
     * otherwise.
     */
    fun roleSwitchBackgroundRes(isDarkMode: Boolean): Int = if (isDarkMode) R.drawable.livecall_role_switch_bg else R.drawable.livecall_role_switch_bg_light

    fun sceneEntryBackgroundRes(isDarkMode: Boolean): Int = if (isDarkMode) com.pelrilia.leopard.biz.R.drawable.livecall_scene_pill_bg else com.pelrilia.leopard.biz.R.drawable.livecall_scene_pill_bg_light

    /**
     * Follows video chrome, not the theme.
     */
    fun sceneRoleSwitchIconRes(): Int = if (forceDarkChromeForVideo) R.drawable.livecall_role_switch_icon_dark else R.drawable.livecall_role_switch_icon

    fun setRealtimeActivityDisplayOverride(override: RealtimeActivityDisplayOverride?) {
        // Any change refreshes the foreground service.
        realtimeActivityDisplayOverride = override
        updateRealtimeActivityForegroundServiceForCurrentSession()
    }

    fun setSource(source: String) {
        // Read by the next scene switch and permission flow.
        currentSource = source
    }

    /**
     * Computed by showLiveCallContainer: true only with audio permission outside history.
     */
    private var needAutoConnectRtc: Boolean = false

    fun setUserVisible(userVisible: Boolean) {
        // The background animation and the member bar learn the user visibility first.
        liveCallChatBgAnimationComponent?.setUserVisible(userVisible)
        sceneMemberBarComponent?.setUserVisible(userVisible)
        if (userVisible) {
            if (forceDarkChromeForVideo) {
                applyTransparentTitleBar()
                applyTitleBarSceneEntryChrome()
            }
        } else {
            // Hidden pages get their title colors back, so other pages that share the title bar
            // are not left dark.
            restoreTitleBarChromeSnapshot()
        }
    }

    fun setVideoCameraSwitchVisible(visible: Boolean) {
        // Hiding a switch that was never created returns without creating one.
        if (!visible && videoCameraSwitchView == null) return
        // Showing creates the switch on demand, which throws without a chat container.
        val view = videoCameraSwitchView ?: ensureVideoCameraSwitchView()
        applyVideoCameraSwitchChrome()
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            reassertVideoOverlayOrder()
        }
    }

    fun setVideoGradientVisible(visible: Boolean) {
        // Both gradients follow one flag.
        val vis = if (visible) View.VISIBLE else View.GONE
        videoTopGradientView?.visibility = vis
        videoBottomGradientView?.visibility = vis
    }

    /**
     * 实时活动网络展示策略：
     * - 网络差，或全局无网且通话已断开时返回 true。
     */
    fun shouldHoldRealtimeActivityNetworkDisplay(state: LiveCallComponentState?): Boolean {
        if (state == null) return false
        val tips = state.liveCallTipsState ?: return false
        // Example: bad network holds. No network plus disconnected holds. No network alone does
        // not.
        return tips.stateBadNetwork || (state.isNoneNetwork && tips.stateDisconnected)
    }

    /**
     * 根据实时活动开关、麦克风与通知权限以及当前会话状态，判断切后台时是否保活通话。
     */
    fun shouldKeepLiveCallOnBackground(): Boolean {
        // The config snapshot is only logged. The keep decision comes from the background policy.
        val session = liveCallSession
        val workflowFlagEnabled = LiveCallConfigUtils.isRealtimeActivityEnabled()
        val hasMicPermission = PermissionUtils.checkRecordAudioPermission()
        val hasNotificationPermission = hasRealtimeActivityNotificationPermission()
        val realtimeSession = session?.sessionType == LiveCallSessionType.REALTIME
        // Version and foreground service support are passed as always true.
        val snapshot = LiveCallRealtimeActivityConfig.evaluate(
            configEnabled = workflowFlagEnabled,
            versionSupported = true,
            recordAudioGranted = hasMicPermission,
            notificationGranted = hasNotificationPermission,
            foregroundServiceSupported = true,
            realtimeSession = realtimeSession,
            sessionId = session?.sessionId.orEmpty(),
            token = System.currentTimeMillis(),
        )
        val state = session?.stateMachine?.curState()
        // Keeping is allowed only when the feature is enabled and both the mic and notification
        // permissions are held. The session type, id and state then decide.
        val shouldKeep = LiveCallRealtimeActivityBackgroundPolicy.shouldKeepInBackground(
            enabled = workflowFlagEnabled && hasMicPermission && hasNotificationPermission,
            rtcBindingEnabled = true,
            realtimeSession = realtimeSession,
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
        // The scene is stored first, because initSession builds the view model with it.
        this.currentSceneItem = currentSceneItem
        val isAudioPermissionGranted = PermissionUtils.checkRecordAudioPermission()
        logger.info(
            "showLiveCallContainer, session=$session, withAnimation=$withAnimation, " +
                "hasAudioPermission=$isAudioPermissionGranted, " +
                "fromMainChatPanelOpen=$fromMainChatPanelOpen, coordinatorDriven=$coordinatorDriven, " +
                "sceneItem=${currentSceneItem?.groupName}",
        )
        // Config values are refreshed before the bottom bar and session setup read them.
        LiveCallConfigUtils.refreshCameraEnabled()
        LiveCallConfigUtils.refreshPoorNetworkInfo()
        LiveCallConfigUtils.refreshSilenceDialogDuration()
        LiveCallConfigUtils.refreshFusionDumpEnable()
        // The bottom bar prepares for showing before the session is bound.
        bottomBarLogic.onWillShowForContainer(
            session,
            withAnimation,
            fromMainChatPanelOpen,
            coordinatorDriven,
            isFromHistory,
        )
        // isFromHistory is assigned only after this call, so initSession still sees the previous
        // value.
        initSession(session)
        // 通话已初始化，存在正在交互的通话，设置 container 可接受交互
        liveCallRootView?.isClickable = true
        liveCallRootView?.isFocusable = true

        this.isFromHistory = isFromHistory

        // All resume skip flags are reset for the new call.
        skipReconnectOnResume = false
        skipReconnectForRoleDialog = false
        skipReconnectForSilenceDialog = false

        // Auto-connect needs audio permission and a call that is not from history.
        needAutoConnectRtc = isAudioPermissionGranted && !isFromHistory
        liveCallRootView?.let { root ->
            val map = HashMap<String, String>(2).apply {
                put("entry_point", if (isFromHistory) "history" else "new")
                if (isFromHistory) {
                    put("session_id", session.sessionId)
                }
            }
            // The page is unbound and bound again, so the new entry point and session id replace
            // the previous ones.
            LPSpmUtil.unBindPage(root, "a5053.b168538", map)
            LPSpmUtil.bindPage(root, "a5053.b168538", map)
        }
        // Same session setup as a scene switch. The session type marks history or a new call.
        applyRoleOptions(session, null)
        session.setSessionType(if (isFromHistory) "HISTORY" else "NEWCALL")
        session.setItemId(this.currentSceneItem?.itemId ?: "")
        syncMultipleRoleState(session)
        // Welcome audio loads only for new calls.
        if (!isFromHistory) {
            loadWelcomeAudioForCurrentScene()
        }
        // A new call with permission connects RTC. A history call only fetches subtitle data.
        // Otherwise nothing starts until a permission flow connects.
        if (needAutoConnectRtc) {
            logger.info("auto connect RTC")
            componentScope.launch {
                if (isFromHistory) (session as? LiveCallSession)?.repo?.opt?.requestHistoryLiveCallSubtitle()
                else session.connectRTC()
            }
        } else if (isFromHistory) {
            logger.info("fetch history subtitle data")
            componentScope.launch { (session as? LiveCallSession)?.repo?.opt?.requestHistoryLiveCallSubtitle() }
        }
        // The root, container and mask are made visible before measuring.
        liveCallRootView?.visibility = View.VISIBLE
        chatLiveContainer?.visibility = View.VISIBLE
        liveCallCircularMaskView?.visibility = View.VISIBLE

        // 容器尚未完成布局时，使用真实屏幕高度
        var containerHeight = liveCallRootView?.height ?: 0
        // A root not yet laid out falls back to the real screen height.
        if (containerHeight <= 0) {
            containerHeight = DisplayUtils.getRealScreenHeight(componentContext.context)
        }

        // Children, navigation chrome and title setup happen only with a non-zero height.
        if (containerHeight != 0) {
            liveCallCircularMaskView?.setMaskView(componentContext)
            liveCallCircularMaskView?.setAnimationEndState(true, containerHeight)
            loadComponent()
            bottomBarLogic.applyOpenNavChrome()
            bottomBarLogic.onLiveCallSecondaryPageShown()
            findTitleController()?.getTitleBarView()?.setLiveCallSecondaryIcon(true)
            applyTransparentTitleBar()
            refreshTitleBarSceneEntry()
            // The content view is relaid out after the current frame, unless the Activity is
            // finishing.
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
        // Toast only. No state changes.
        logger.info("showNoCameraPermissionTips")
        ToastUtils.showCenterCustomToastNormal(
            getResourceString(R.string.live_call_no_camera_permission), 0
        )
    }

    override fun showNoMicPermissionTips() {
        logger.info("showNoMicPermissionTips")
        // Handled as a UI event in componentScope.
        dispatchUIEvent(LiveCallUIEvent.showNoMicPermissionTips)
    }

    /**
     * 显示角色切换弹窗
     */
    fun showRoleSelectDialog() {
        // With no top activity, nothing is shown.
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.warn("showRoleSelectDialog: activity is null")
            return
        }
        
        // 获取当前角色列表
        val currentRoles = currentSceneItem?.roleList ?: emptyList()
        // Duplicate role ids count once in the selection.
        val roleIds = currentRoles.map { it.roleId }.toSet()
        
        // 两个弹窗回调共享的确认标记
        var roleSwitchConfirmed = false
        // The selection limit is the role count, at least 1. Example: no roles gives a limit of 1.
        val dialog = LiveCallRoleSelectDialog(
            roleIds,
            roleIds.size.coerceAtLeast(1),
            liveCallSession?.sessionId ?: "",
            if (isFromHistory) "history" else "new",
            { roles ->
                onRoleSelectConfirmed(roles)
            },
            {
                // Confirming sets the shared flag and the skip flag.
                roleSwitchConfirmed = true
                skipReconnectForRoleDialog = true
            },
            {
                // Closing without confirming clears the skip flag. After a confirmation the flag
                // stays until the close handling resets it.
                if (!roleSwitchConfirmed) {
                    skipReconnectForRoleDialog = false
                }
            },
        )
        // Identity check, so only this dialog clears the field.
        dialog.onDismissListener = {
            if (roleSelectDialog === dialog) {
                roleSelectDialog = null
            }
        }
        // Stored before showing, so a hide during display can dismiss it.
        roleSelectDialog = dialog
        
        dialog.show(activity)
    }

    fun showSceneSelectDialog() {
        // History calls cannot switch scenes: a toast is shown and nothing else happens.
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
        // An empty scene list is refused with a warning.
        val sceneList = cachedSceneData
        if (sceneList.isEmpty()) {
            logger.warn("showSceneSelectDialog: no scene data")
            return
        }
        // The selection goes to onSceneSelected, and the dismiss listener clears only this dialog.
        sceneSelectDialog =
            LiveCallSceneSelectDialog(sceneList, currentSceneItem?.itemId ?: "") { sceneItem, index ->
                onSceneSelected(sceneItem, index)
            }.apply {
                onDismissListener = {
                    onSceneSelectDialogDismissed(this)
                }
            }
        sceneSelectDialog?.show(activity)
    }

    override fun showSilenceDialog() {
        // The paused override is set before the overlay appears, so the notification shows paused.
        setRealtimeActivityDisplayOverride(RealtimeActivityDisplayOverride.PAUSED)
        showSilenceOverlayDialog()
    }

    fun showSilenceOverlayDialog() {
        // Needs an Activity context, and returns while an overlay is showing.
        val activity = requireContext() as? Activity ?: return
        if (silenceOverlayDialog?.isShowing == true) {
            return
        }
        // Built with the bottom stack margin, so the overlay lines up with the controls.
        silenceOverlayDialog = LiveCallSilenceDialog(
            activity,
            currentLiveCallBottomStackBottomMargin(),
        ).apply {
            // The dialog cannot be cancelled or closed by tapping outside. It is left only through
            // its own overlay and hang-up actions.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnOverlayClickListener { onSilenceOverlayClick(it) }
            setOnHangupClickListener { onSilenceHangUpClick(it) }
            // The show callback disconnects the call, and the dismiss callback clears the skip
            // flag and the field.
            setOnShowCallback { onSilenceHangupRequested() }
            setOnDismissCallback { onSilenceOverlayDismissed() }
            show()
        }
    }

    fun showVideoRequiresMicTips() {
        // Short toast. No state changes.
        Toast.makeText(
            requireContext(),
            "\u89c6\u9891\u901a\u8bdd\u529f\u80fd\u9700\u8981\u5148\u6253\u5f00\u9ea6\u514b\u98ce\u624d\u53ef\u542f\u7528",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun startRealtimeActivityForegroundServiceIfNeeded(sessionState: LiveCallSessionState?, forceShow: Boolean = false) {
        val session = liveCallSession
        // While closing, every request stops the service.
        if (realtimeActivitySuppressedForClosing) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded skip, closing")
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        // Only connecting and on-the-call states keep a service. Any other state stops it.
        if (sessionState != LiveCallSessionState.Connecting && sessionState != LiveCallSessionState.OnTheCall) {
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        val snapshot = LiveCallRealtimeActivityConfig.evaluate(
            configEnabled = LiveCallConfigUtils.isRealtimeActivityEnabled(),
            versionSupported = true,
            recordAudioGranted = PermissionUtils.checkRecordAudioPermission(),
            notificationGranted = hasRealtimeActivityNotificationPermission(),
            foregroundServiceSupported = true,
            realtimeSession = session?.sessionType == LiveCallSessionType.REALTIME,
            sessionId = session?.sessionId.orEmpty(),
            token = System.currentTimeMillis(),
        )
        // A disabled config snapshot leaves the service as it is and logs why.
        if (!snapshot.enabled) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded skip, blockedReason=${snapshot.blockedReason}")
            return
        }
        val state = liveCallViewModel?.state
        // A missing view model counts as mic on.
        val micOn = state?.micOn ?: true
        // forceShow prefers an override. Otherwise the display state is mapped without tips and
        // never held.
        val displayState = if (forceShow) {
            realtimeActivityDisplayOverride?.toDisplayState(micOn)
                ?: LiveCallRealtimeActivityDisplayStateMapper.map(
                    sessionState,
                    null,
                    !micOn,
                )
        } else {
            resolveRealtimeActivityDisplayState(sessionState, state, micOn)
        }
        // A display state that is not shown stops the service.
        if (!displayState.shouldShow) {
            logger.info("startRealtimeActivityForegroundServiceIfNeeded hidden by display state, tipsState=${state?.liveCallTipsState}")
            runCatching {
                LiveCallRealtimeActivityForegroundService.stop(requireContext())
            }
            return
        }
        // The token is raised before each request, so the newest request carries the highest
        // value.
        activeRealtimeActivityActionToken += 1
        // Start or update failures are logged, not thrown.
        runCatching {
            LiveCallRealtimeActivityForegroundService.startOrUpdate(
                context = requireContext(),
                sessionId = session?.sessionId.orEmpty(),
                micOn = micOn,
                callDurationMs = session?.computeDisconnectedCallDurationMs() ?: 0L,
                sessionState = sessionState,
                contentText = displayState.contentText,
                statusIcon = displayState.icon,
                actionToken = activeRealtimeActivityActionToken,
            )
        }.onFailure { runtimeError ->
            logger.warn("startRealtimeActivityForegroundServiceIfNeeded failed", runtimeError)
        }
    }

    fun switchVideoCamera() {
        // No controller means no switch.
        liveCallVideoController?.switchCamera()
    }

    fun syncMultipleRoleState(session: ILiveCallSession) {
        // Example: two roles set multiple-role true. One role or no scene sets false. Other
        // session types are skipped.
        val roleSize = currentSceneItem?.roleList?.size ?: 0
        (session as? LiveCallSession)?.setMultipleRole(roleSize > 1)
    }

    override fun onSubtitleOnOff(subtitleOn: Boolean) {
        // Changing subtitles in video mode becomes the state restored when video ends.
        logger.info("onSubtitleOnOff, subtitleOn=$subtitleOn")
        // A switch made in video mode becomes the state restored when video ends.
        syncVideoModeSubtitleRestoreState()
    }

    fun syncVideoModeSubtitleRestoreState() {
        val viewModel = liveCallViewModel ?: return
        val currentState = viewModel.state
        // Outside video mode the saved state is left unchanged.
        if (currentState?.videoModeEnabled != true) {
            return
        }
        videoModePreviousSubtitleOn = currentState.subtitleOn
        videoModePreviousSubtitleModeByUser = currentState.subtitleModeByUser
    }

    fun RealtimeActivityDisplayOverride.toDisplayState(micOn: Boolean): LiveCallRealtimeActivityDisplayState {
        // Each override has its own fixed text.
        val contentText = when (this) {
            RealtimeActivityDisplayOverride.PAUSED -> "\u5df2\u6682\u505c"
            RealtimeActivityDisplayOverride.VOICE_START_FAILED -> "\u8bed\u97f3\u5f00\u542f\u5931\u8d25"
        }
        // Always shown, with the mic icon chosen by micOn.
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
        // An explicit mode saves the current subtitle state first. A null mode just toggles.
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
        val sessionState = liveCallSession?.sessionState?.value?.second
        val currentState = liveCallViewModel?.state
        // Refreshes only while connecting, on the call, overridden or held on the network.
        // Otherwise it returns without stopping the service.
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
        // Example: disconnected with a PAUSED override starts the service as on the call.
        // Connecting stays connecting.
        startRealtimeActivityForegroundServiceIfNeeded(
            sessionState = if (holdAsOnTheCall) LiveCallSessionState.OnTheCall else sessionState,
        )
    }
}
