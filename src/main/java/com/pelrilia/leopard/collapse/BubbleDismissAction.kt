/*
 * Packages a flag holder and an action as a Function0; invoking it calls
 * KnowledgeBubbleComponent.dismissBubble with both and hands back its result.
 */
package com.pelrilia.leopard.collapse

import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

class BubbleDismissAction(
    private val expandedFlag: Ref.BooleanRef, private val action: Function0<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return KnowledgeBubbleComponent.dismissBubble(expandedFlag, action)
    }
}
