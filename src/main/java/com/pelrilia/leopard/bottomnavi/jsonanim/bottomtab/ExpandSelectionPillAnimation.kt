/*
 * Defines the selection pill expand animation under a fixed spec key. It gives the base definition
 * a spec patched for each run and hands back the caller's own play context.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

class ExpandSelectionPillAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine,
) : LpAnimDefinition<ExpandSelectionPillAnimData>(
    repository = repository,
    engine = engine,
) {
    private val animKey: String = "lp_bottom_tab_bar_expand_selection_pill_v1"

    override val jsonName: String
        get() = animKey

    private val specPatcher = ExpandSelectionPillSpecPatcher()

    /**
     * Each run's spec goes through the one shared patcher together with that run's translateX
     * endpoints.
     */
    override fun resolveSpec(spec: LpAnimSpec, data: ExpandSelectionPillAnimData): LpAnimSpec = specPatcher.patchSpec(spec, data)

    /**
     * The context is taken from the data as it is; nothing is built here.
     */
    override fun createPlayContext(data: ExpandSelectionPillAnimData): LpAnimPlayContext = data.playContext
}
