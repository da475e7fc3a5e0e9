/*
 * Holds the expanded and dismissed flag holders with the component and both views, and on invoke
 * calls KnowledgeBubbleComponent.toggleBubble with the same five values, returning its result.
 */
package com.pelrilia.leopard.collapse

import android.view.View
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * The constructor parameters match BubbleAnimationListener's in type and order, so both can be
 * built from the same captured state.
 */
class BubbleToggleTask(
    private val expandedFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val anchorView: View,
    private val bubbleView: View,
    private val dismissedFlag: Ref.BooleanRef
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return KnowledgeBubbleComponent.toggleBubble(
            expandedFlag,
            component,
            anchorView,
            bubbleView,
            dismissedFlag
        )
    }
}
