/*
 * Carries only the play context for one expand show run.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class ExpandShowAnimData(
    val playContext: LpAnimPlayContext,
)
