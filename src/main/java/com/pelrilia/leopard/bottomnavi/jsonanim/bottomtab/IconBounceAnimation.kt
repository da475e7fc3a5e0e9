/*
 * Defines the icon bounce animation on the LpAnimDefinition base, naming its JSON spec and passing
 * the caller's play context through; it does not override resolveSpec.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

class IconBounceAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<IconBounceAnimData>(repository, engine) {
    /**
     * Name of the JSON spec behind this definition, read by the LpAnimDefinition base class.
     */
    override val jsonName = "lp_bottom_tab_bar_icon_bounce_v1"
    override fun createPlayContext(data: IconBounceAnimData): LpAnimPlayContext = data.playContext
}
