/*
 * Relays every frame of a ValueAnimator to KnowledgeBubbleComponent.onBubbleAnimationUpdate,
 * together with the flags, component and views fixed at construction.
 */
package com.pelrilia.leopard.collapse

import android.animation.ValueAnimator
import android.view.View
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

/**
 * The two BooleanRef holders are mutable, so writes the callee makes to them survive between
 * frames and reach every other holder of the same object.
 */
class BubbleAnimationListener(
    private val expandedFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val anchorView: View,
    private val bubbleView: View,
    private val dismissedFlag: Ref.BooleanRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        KnowledgeBubbleComponent.onBubbleAnimationUpdate(
            expandedFlag,
            component,
            anchorView,
            bubbleView,
            dismissedFlag,
            valueAnimator
        )
    }
}
