/*
 * Defines the expand show animation under its own fixed spec key. There is no resolveSpec override
 * here, so its data supplies nothing beyond the play context.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

class ExpandShowAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine,
) : LpAnimDefinition<ExpandShowAnimData>(
    repository = repository,
    engine = engine,
) {
    private val animKey: String = "lp_bottom_tab_bar_expand_show_v1"

    override val jsonName: String
        get() = animKey

    /**
     * Returns the caller's context unchanged.
     */
    override fun createPlayContext(data: ExpandShowAnimData): LpAnimPlayContext = data.playContext
}
