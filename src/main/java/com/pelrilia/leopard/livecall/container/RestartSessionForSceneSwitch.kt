/*
 * Tears down the subtitle, animation, tips, member bar and topic tag components that the caller
 * captured before a scene switch. It hands them to the container's disassembleBySnapshot with the
 * SWITCH_SCENE hangup reason.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent

import kotlinx.coroutines.yield

object RestartSessionForSceneSwitch {
    suspend fun restartSessionForSceneSwitch(
        component: LiveCallContainerComponent,
        oldSubtitle: LiveCallSubtitleChatComponent,
        oldAnimation: LiveCallChatBgAnimationComponent,
        oldTips: LiveCallTipsComponent,
        oldSceneMemberBar: LiveCallSceneMemberBarComponent,
        oldTopicGuideTag: TopicGuideTagComponent
    ) {
        // Suspends once before the old components are torn down
        yield()
        // The components arrive exactly as the caller captured them, so teardown after yield acts
        // on those instances. The hangup reason is passed as its value.
        component.disassembleBySnapshot(
            oldSubtitle, oldAnimation, oldTips, oldSceneMemberBar, oldTopicGuideTag, LiveCallHangupReason.SWITCH_SCENE.value,
        )
    }
}
