/*
 * Builds the animation that expands the bottom tab bar from its normal state, on top of
 * LpAnimDefinition, and passes the repository and engine straight through to it. Its spec is the
 * base spec run through a BackMiniCapsuleTransitionSpecPatcher. That patcher gets its runtime from
 * a BackMiniCapsuleSpecSource cast to a function of the animation data. The play context is taken
 * unchanged from the data.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.filter.BackMiniCapsuleSpecSource
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NormalToExpandAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine,
) : LpAnimDefinition<NormalToExpandAnimData>(
    repository = repository,
    engine = engine,
) {

    /**
     * jsonName reads this value, so renaming it changes the name the definition reports.
     */
    val name: String = "lp_bottom_tab_bar_normal_to_expand_v1"

    override val jsonName: String
        get() {
            return name
        }

    @Suppress("UNCHECKED_CAST")
    private val specPatcher = BackMiniCapsuleTransitionSpecPatcher(BackMiniCapsuleSpecSource() as (NormalToExpandAnimData) -> BackMiniCapsuleTransitionRuntime)

    /**
     * Returns the patcher's output with no further edits, unlike the flat variant, which also
     * remaps opacity tracks.
     */
    override fun resolveSpec(
        baseSpec: LpAnimSpec,
        data: NormalToExpandAnimData,
    ): LpAnimSpec {
        return specPatcher.patch(baseSpec, data)
    }

    override fun createPlayContext(data: NormalToExpandAnimData): LpAnimPlayContext {
        return data.playContext
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach it as a static method; it returns the data's
         * transitionRuntime typed as Any.
         */
        @JvmStatic
        fun resolveRuntime(data: NormalToExpandAnimData): Any = data.transitionRuntime
    }
}
