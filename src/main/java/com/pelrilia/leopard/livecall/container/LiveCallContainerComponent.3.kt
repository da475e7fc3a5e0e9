package com.pelrilia.leopard.livecall.container

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.ComponentRemover
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.isOnTheCall
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(),
    OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl, OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    // ==================== View 引用 ====================
    
    private var liveCallRootView: android.widget.FrameLayout? = null
    private var liveCallCircularMaskView: LensCircularMaskView? = null
    private var chatLiveContainer: RelativeLayout? = null

    // ==================== LiveCall Session ====================

    internal var liveCallSession: LiveCallSession? = null

    // ==================== 其他逻辑 ====================
    
    internal var currentSceneItem: LiveCallSceneItem? = null
    internal lateinit var bottomBarLogic: LiveCallBottomBarLogic

    companion object {
        @JvmStatic
        fun hideLiveCallContainerAfterMask(container: LiveCallContainerComponent, isEnter: Boolean) {
            container.logger.info("LiveCall mask animation ended: open=$isEnter")
            // All three views are hidden whether the mask animation opened or closed.
            container.liveCallRootView?.visibility = View.GONE
            container.chatLiveContainer?.visibility = View.GONE
            container.liveCallCircularMaskView?.visibility = View.GONE
        }

        @JvmStatic
        fun removeAnimationComponent(component: LiveCallChatBgAnimationComponent, componentTree: ComponentRemover) {
            // Removal is delegated entirely to the given component tree. The other remove helpers
            // below do the same.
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
            // Returns a new state and leaves currentState unchanged; fields other than the two
            // subtitle flags carry over.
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
            // Empty string, never null, when there is no scene item or group id.
            return component.currentSceneItem?.groupId.orEmpty()
        }

        @JvmStatic
        fun onTopicGuideTagClicked(
            session: LiveCallSession,
            component: LiveCallContainerComponent,
            item: SuggestedQueryItem
        ) {
            // The report runs first and is wrapped so that a throwing report is only logged and
            // can never keep the question from being sent.
            try {
                // Falls back to an empty group id when no scene item is set or it has no group id.
                val groupId = component.currentSceneItem?.groupId.orEmpty()
                session.reportTopicTagClick(groupId, item)
            } catch (t: Throwable) {
                component.logger.error("topic tag click perf report threw", t)
            }

            val sent = session.askWithTopic(item)
            component.logger.info("topic tag clicked: id=${item.queryId}, sent=$sent")
            // TopicQueryStarted goes out only when the session accepted the query; a rejected tag
            // click is just logged.
            if (sent) {
                component.dispatchUIEvent(LiveCallUIEvent.TopicQueryStarted)
            }
        }

        @JvmStatic
        fun isTopicHiddenForScene(session: LiveCallSession, sceneId: String): Boolean {
            return session.isTopicHiddenInScene(sceneId)
        }

        @JvmStatic
        fun markTopicHiddenForScene(session: LiveCallSession, sceneId: String) {
            session.markTopicHiddenInScene(sceneId)
        }

        @JvmStatic
        fun tryInsertWelcomeAudio(component: LiveCallContainerComponent, audioData: PreCallAudioData?) {
            // The audio data only gates the call and is not passed on; the session itself decides
            // whether its pre-call audio is ready to insert.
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
            // This blocks the calling thread until the load finishes, so callers should not invoke
            // it on the UI thread.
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
            // This path only unmutes; a false flag leaves the mic as it is. Throws if
            // bottomBarLogic has not been initialized yet.
            if (isMicOn) {
                component.bottomBarLogic.setMicUnmute()
            }
        }

        @JvmStatic
        fun resetStateForVideoPreview(state: LiveCallComponentState): LiveCallComponentState {
            // The preview hides members and subtitles, and every other field of the state carries
            // over.
            return state.copy(
                membersVisible = false,
                subtitleVisible = false,
                subtitleActive = false
            )
        }

        @JvmStatic
        fun applyInsetsOnViewCreated(component: LiveCallContainerComponent) {
            component.applyLiveCallBottomStackInset()
            component.applyRealtimeActivityGuideTopInset()
        }

        @JvmStatic
        fun currentLiveCallSession(component: LiveCallContainerComponent): LiveCallSession? = component.liveCallSession

        @JvmStatic
        fun isSessionOnTheCall(component: LiveCallContainerComponent): Boolean {
            // False when there is no session, no state value yet, or the pair's second part is not
            // on the call.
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

        @JvmStatic
        fun logUiState(component: LiveCallContainerComponent, state: LiveCallComponentState) {
            component.logger.info(
                "refreshLiveCallUIState, currentTipsState=${state.liveCallTipsState}, rtcSuccess=${state.rtcSuccess}"
            )
        }
    }
}
