/*
 * Defines the expand-to-flat bottom tab bar animation by naming its spec and reshaping the loaded
 * spec with values from the call's data. resolveSpec runs four steps in a fixed order, each taking
 * the spec returned by the step before. First comes the shared back mini capsule patch. Then it
 * moves subItem0 and subItem1 from their supplied translateX starts to 0. Last, only when the
 * data's offset is non-zero, it shifts flatContainer's translateY. The play context is passed
 * through from the data unchanged.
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
class ExpandToFlatAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<ExpandToFlatAnimData>(repository, engine) {

    /**
     * Spec name handed out through jsonName.
     */
    private val animName = "lp_bottom_tab_bar_expand_to_flat_v1"
    /**
     * The patcher reads each call's runtime through runtimeOf, which returns
     * data.transitionRuntime.
     */
    private val patcher = BackMiniCapsuleTransitionSpecPatcher<ExpandToFlatAnimData>(
        runtimeProvider = ::runtimeOf
    )

    override val jsonName: String
        get() = animName

    override fun resolveSpec(spec: LpAnimSpec, data: ExpandToFlatAnimData): LpAnimSpec {
        // The patch runs first, so both remaps below act on the patched spec rather than the raw
        // one.
        val patchedSpec = patcher.patch(spec, data)
        val patchedSubItem0 = remapTargetProperty(
            lpAnimSpec = patchedSpec,
            targetId = "subItem0",
            property = "translateX",
            previousRuntimeValue = data.subItem0TranslateXFrom,
            nextRuntimeValue = 0f
        )
        val patchedSubItem1 = remapTargetProperty(
            lpAnimSpec = patchedSubItem0,
            targetId = "subItem1",
            property = "translateX",
            previousRuntimeValue = data.subItem1TranslateXFrom,
            nextRuntimeValue = 0f
        )

        // A zero offset returns early and leaves flatContainer's translateY as the patched spec
        // has it. Worked example: with density 3 and offset 10, the remap below gets previous 3 ×
        // 13.6 + 10 = 50.8 and next 10.
        if (data.flatContainerTranslateYOffsetPx == 0f) {
            return patchedSubItem1
        }
        val verticalOffsetPx = data.flatContainerTranslateYOffsetPx
        // dp values scaled by the play context's density, then shifted by the offset
        return remapTargetProperty(
            lpAnimSpec = patchedSubItem1,
            targetId = "flatContainer",
            property = "translateY",
            previousRuntimeValue = data.playContext.screenInfo.density * 13.6f + verticalOffsetPx,
            nextRuntimeValue = data.playContext.screenInfo.density * 0f + verticalOffsetPx
        )
    }

    override fun createPlayContext(data: ExpandToFlatAnimData): LpAnimPlayContext {
        return data.playContext
    }

    companion object {
        /**
         * Passed to the patcher as a function reference. It only forwards to runtimeFrom.
         */
        private fun runtimeOf(data: ExpandToFlatAnimData): BackMiniCapsuleTransitionRuntime {
            return runtimeFrom(data)
        }

        private fun runtimeFrom(data: ExpandToFlatAnimData): BackMiniCapsuleTransitionRuntime {
            return data.transitionRuntime
        }
    }
}
