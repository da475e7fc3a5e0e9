/*
 * Handles one-shot VM events; only ReTapped triggers an action, which is the re-tap animation for
 * its tabId. Other event types are ignored.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleVMEvent

/**
 * 消费 VM 一次性事件：页签被重复点击时播放对应动画。
 */
internal suspend fun KnowledgeBubbleComponent.onVmEvent(event: KnowledgeBubbleVMEvent) {
    if (event is KnowledgeBubbleVMEvent.ReTapped) {
        playReTapAnimation(event.tabId)
    }
}
