/*
 * Wraps a flag holder and a no-argument action as a Function0 whose invocation defers to
 * KnowledgeBubbleComponent.checkBubble and returns whatever it returns.
 */
package com.pelrilia.leopard.collapse

import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

class BubbleCheckAction(
    private val expandedFlag: Ref.BooleanRef,
    private val action: Function0<*>
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return KnowledgeBubbleComponent.checkBubble(expandedFlag, action)
    }
}
