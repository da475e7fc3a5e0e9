/*
 * Holds the play context and transition runtime for a normal-to-expand animation.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class NormalToExpandAnimData(
    val playContext: LpAnimPlayContext,
    val transitionRuntime: BackMiniCapsuleTransitionRuntime
)
