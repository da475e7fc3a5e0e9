/*
 * Declares the one-off ReTapped event that the knowledge bubble ViewModel emits when an already
 * selected tab is tapped again.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.pelrilia.leopard.mvi.vm.VMEvent

internal sealed class KnowledgeBubbleVMEvent : VMEvent {
    /** 已选中的 Tab 被再次点击 */
    data class ReTapped(val tabId: String) : KnowledgeBubbleVMEvent()
}
