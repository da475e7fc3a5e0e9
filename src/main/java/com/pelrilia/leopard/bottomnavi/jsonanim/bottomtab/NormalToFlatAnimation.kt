/*
 * Builds the normal-to-flat tab bar animation. resolveSpec first lets a
 * FlatNormalTransitionSpecPatcher patch the base spec, with the runtime read from the data through
 * resolveRuntime. It then rewrites the opacity tracks of the capsule background and the selection
 * pill whenever their start alpha in the data is not 1. The play context comes straight from the
 * data.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NormalToFlatAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine,
) : LpAnimDefinition<NormalToFlatAnimData>(
    repository = repository,
    engine = engine,
) {

    val name: String = "lp_bottom_tab_bar_normal_to_flat_v1"

    override val jsonName: String
        get() {
            return name
        }

    /**
     * The lambda goes through resolveRuntime, so the patcher and callers of the companion entry
     * read the runtime in the same way.
     */
    private val specPatcher = FlatNormalTransitionSpecPatcher { data: NormalToFlatAnimData -> resolveRuntime(data) }

    override fun resolveSpec(
        baseSpec: LpAnimSpec,
        data: NormalToFlatAnimData,
    ): LpAnimSpec {
        val patched = specPatcher.patch(baseSpec, data)
        // alpha 起点不为 1 时，将对应角色的 opacity 改为从该起点过渡到 0
        val withCapsuleAlpha = if (data.capsuleBgAlphaFrom != 1f) {
            patched.remapTargetProperty("capsuleBackground", "opacity", data.capsuleBgAlphaFrom, 0f)
        } else patched
        // This step works on the capsule-adjusted spec, so both remaps can stack; when both values
        // are 1f, the patched spec is returned as is.
        return if (data.pillAlphaFrom != 1f) {
            withCapsuleAlpha.remapTargetProperty("selectionPill", "opacity", data.pillAlphaFrom, 0f)
        } else withCapsuleAlpha
    }

    override fun createPlayContext(data: NormalToFlatAnimData): LpAnimPlayContext {
        return data.playContext
    }

    companion object {
        /** Entry of filter/FlatNormalSpecSource: the spec patcher's runtime of the data. */
        @JvmStatic
        fun resolveRuntime(data: NormalToFlatAnimData): FlatNormalTransitionRuntime = data.transitionRuntime
    }
}
