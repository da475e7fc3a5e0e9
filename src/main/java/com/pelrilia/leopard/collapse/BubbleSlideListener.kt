/*
 * Feeds every ValueAnimator frame to KnowledgeBubbleComponent.onBubbleSlideUpdate with the
 * captured flag holder, component, and anchor and bubble views.
 */
package com.pelrilia.leopard.collapse

import android.animation.ValueAnimator
import android.view.View
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

class BubbleSlideListener(
    private val expandedFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val anchorView: View,
    private val bubbleView: View
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Only the expanded flag travels with this update; no second flag is captured.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        KnowledgeBubbleComponent.onBubbleSlideUpdate(expandedFlag, component, anchorView, bubbleView, valueAnimator)
    }
}
