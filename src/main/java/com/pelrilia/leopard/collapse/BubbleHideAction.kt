/*
 * Captures a flag holder, the component and the anchor and bubble views, and exposes
 * KnowledgeBubbleComponent.hideBubble over them as a no-argument Function0 that returns its result
 * unchanged.
 */
package com.pelrilia.leopard.collapse

import android.view.View
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class BubbleHideAction(
    private val expandedFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val anchorView: View,
    private val bubbleView: View
) : Function0<Any?> {
    override fun invoke(): Any? {
        return KnowledgeBubbleComponent.hideBubble(expandedFlag, component, anchorView, bubbleView)
    }
}
