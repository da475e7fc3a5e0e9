/*
 * Relays each ValueAnimator frame to KnowledgeBubbleComponent.onBubbleFadeUpdate, supplying the
 * bottom navigation view, two flag holders and a follow-up action captured at construction, with
 * the animator appended last.
 */
package com.pelrilia.leopard.collapse

import android.animation.ValueAnimator
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

/**
 * This listener never invokes action itself; it only passes it on to the component on each frame.
 */
class BubbleFadeListener(
    private val expandedFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val bottomNavView: LeopardBottomNavView,
    private val visibleFlag: Ref.BooleanRef,
    private val action: Function0<*>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        KnowledgeBubbleComponent.onBubbleFadeUpdate(
            expandedFlag,
            component,
            bottomNavView,
            visibleFlag,
            action,
            valueAnimator
        )
    }
}
