/*
 * Holds one expand-to-flat run's inputs: the play context, the transition runtime, the flat
 * container's Y offset and the starting translateX of two sub items.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class ExpandToFlatAnimData(
    val playContext: LpAnimPlayContext,
    val transitionRuntime: BackMiniCapsuleTransitionRuntime,
    val flatContainerTranslateYOffsetPx: Float,
    val subItem0TranslateXFrom: Float,
    val subItem1TranslateXFrom: Float,
)
