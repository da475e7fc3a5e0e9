/*
 * Holds the play context that an icon bounce animation runs in.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class IconBounceAnimData(
    val playContext: LpAnimPlayContext
)
