/*
 * Defines the expand-to-normal bottom tab bar animation. It names its spec and resolves that spec
 * with the back mini capsule patcher alone. Unlike the flat variant, it remaps no item or
 * container property. The play context is passed through from the data. The companion exposes
 * resolveRuntime as a static entry that returns the data's transition runtime typed as Any.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.filter.NoArgQueryTask
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ExpandToNormalAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<ExpandToNormalAnimData>(repository, engine) {

    private val animName = "lp_bottom_tab_bar_expand_to_normal_v1"
    /**
     * The runtimeProvider here comes from a NoArgQueryTask instance cast to the function type, not
     * from runtimeOf.
     */
    private val patcher = BackMiniCapsuleTransitionSpecPatcher<ExpandToNormalAnimData>(
        runtimeProvider = NoArgQueryTask() as (ExpandToNormalAnimData) -> BackMiniCapsuleTransitionRuntime
    )

    override val jsonName: String
        get() = animName

    override fun resolveSpec(spec: LpAnimSpec, data: ExpandToNormalAnimData): LpAnimSpec {
        // The patched spec is returned as is, with no further remapping.
        return patcher.patch(spec, data)
    }

    override fun createPlayContext(data: ExpandToNormalAnimData): LpAnimPlayContext {
        return data.playContext
    }

    companion object {
        private fun runtimeOf(data: ExpandToNormalAnimData): BackMiniCapsuleTransitionRuntime {
            return runtimeFrom(data)
        }

        @JvmStatic
        fun resolveRuntime(data: ExpandToNormalAnimData): Any = runtimeOf(data)

        private fun runtimeFrom(data: ExpandToNormalAnimData): BackMiniCapsuleTransitionRuntime {
            return data.transitionRuntime
        }
    }
}
