/*
 * Ends a live call. It first waits for the closing animation when there is one, then works out the
 * termination reason and reports a hangup cost metric. It then tears down the subtitle, animation,
 * tips, member bar, topic tag, bottom bar and title status, and clears the view model and cached
 * scene data. Finally it terminates the session and marks the call as not started. The old
 * components come in as arguments, so teardown acts on the instances the caller supplies, not on
 * whatever the component holds now.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.livecall.InputPanelLiveCallRegistry
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import kotlinx.coroutines.delay

/**
 * 结束通话：动画延迟后清理，包含 terminateSession / disassembleBySnapshot 等。
 */
class HideLiveCallContainerAction(
    private val withAnimation: Boolean,
    private val hangupReason: LiveCallHangupReason?,
    private val currentSession: LiveCallSession?,
    /** 与 disassembleBySnapshot 参数一致 */
    private val oldSubtitle: LiveCallSubtitleChatComponent?,
    private val oldAnimation: LiveCallChatBgAnimationComponent?,
    private val oldTips: LiveCallTipsComponent?,
    private val oldSceneMemberBar: LiveCallSceneMemberBarComponent?,
    private val oldTopicGuideTag: TopicGuideTagComponent?,
    private val component: LiveCallContainerComponent
) {
    suspend operator fun invoke() {
        if (withAnimation) {
            delay(400)  // 等待动画完成
        }
        // Without an explicit reason, an animated hide counts as a user hangup and an instant one
        // as other. For example, withAnimation=false with hangupReason=null gives OTHER.value.
        val defaultHangupFrom = if (withAnimation) LiveCallHangupReason.HANGUP else LiveCallHangupReason.OTHER
        val terminateFrom = hangupReason?.value ?: defaultHangupFrom.value
        // Only a hangup reports the cost metric, with the session's base params plus its queryId.
        // With no session, nothing is reported.
        if (terminateFrom == LiveCallHangupReason.HANGUP.value) {
            currentSession?.let { session ->
                val params = session.buildBaseParams().apply { put("queryId", session.queryId) }
                LiveCallPerfMonitor.costPerfMonitor("4100", params)
            }
        }

        component.logger.info("hideLiveCallContainer doCleanup, withAnimation=$withAnimation, terminateFrom=$terminateFrom")
        InputPanelLiveCallRegistry.clearActiveCloseLiveCallIfSame(component)
        component.disassembleBySnapshot(
            oldSubtitle, oldAnimation, oldTips, oldSceneMemberBar, oldTopicGuideTag, terminateFrom
        )
        component.bottomBarLogic.tearDownBar()
        val titleController: TitleController? = component.findTitleController()
        titleController?.clearLiveCallSubtitleStatus()
        component.liveCallViewModel?.reset()
        component.currentSceneItem = null
        component.cachedSceneData = emptyList()
        // The session is terminated only after all UI teardown, with the same reason that was
        // passed to disassembleBySnapshot.
        currentSession?.terminateSession(terminateFrom)
        LiveCallInstance.getLiveCallApi().updateHasStarted(false)
    }
}
