/*
 * Defines the normal tab switch animation on the LpAnimDefinition base. The spec named by jsonName
 * is passed, with the request data, to resolveSpec, which hands it to a NormalSwitchSpecPatcher.
 * The play context comes unchanged from the data.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

class NormalSwitchAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<NormalSwitchAnimData>(repository, engine) {
    override val jsonName = "lp_bottom_tab_bar_normal_switch_v1"
    /**
     * The patcher has no fields, so one instance is reused for every resolve.
     */
    private val specPatcher = NormalSwitchSpecPatcher()

    override fun resolveSpec(spec: LpAnimSpec, data: NormalSwitchAnimData): LpAnimSpec {
        return specPatcher.patchSpec(spec, data)
    }

    override fun createPlayContext(data: NormalSwitchAnimData): LpAnimPlayContext = data.playContext
}
