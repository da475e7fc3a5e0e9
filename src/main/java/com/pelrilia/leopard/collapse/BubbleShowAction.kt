/*
 * Bundles the two flag holders, the component, the bottom navigation view, the BottomNaviService
 * and a follow-up action, and on invoke passes all six, in constructor order, to
 * KnowledgeBubbleComponent.showBubble, returning its result.
 */
package com.pelrilia.leopard.collapse

import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import kotlin.jvm.internal.Ref

/**
 * Kotlin classes are final by default, so this modifier changes nothing.
 */
final class BubbleShowAction(
    private val expandedFlag: Ref.BooleanRef,
    private val visibleFlag: Ref.BooleanRef,
    private val component: KnowledgeBubbleComponent,
    private val bottomNavView: LeopardBottomNavView,
    private val bottomNaviService: BottomNaviService,
    private val action: Function0<*>
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return KnowledgeBubbleComponent.showBubble(
            expandedFlag,
            visibleFlag,
            component,
            bottomNavView,
            bottomNaviService,
            action
        )
    }
}
