/*
 * Carries one run's play context and the selection pill's translateX endpoints in pixels.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class ExpandSelectionPillAnimData(
    val playContext: LpAnimPlayContext,
    val fromTranslateXPx: Float,
    val toTranslateXPx: Float,
)
