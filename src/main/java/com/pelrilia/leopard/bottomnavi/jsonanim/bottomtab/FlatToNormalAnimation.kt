/*
 * Builds the flat-to-normal tab bar animation from its JSON spec. On each play it takes the
 * runtime from FlatToNormalAnimData, rewrites the four items' translateX, strips scaleX and
 * scaleY, rewrites the capsule background opacity only when needed, and finally rescales timing by
 * the data's factor.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository
import com.pelrilia.leopard.bottomnavi.jsonanim.removeEmptyElements
import com.pelrilia.leopard.bottomnavi.jsonanim.removeProperties
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty
import com.pelrilia.leopard.bottomnavi.jsonanim.scale

/**
 * flat → normal 的动画定义。
 *
 * item 的 translateX 由 [FlatNormalTransitionSpecPatcher] 按 runtime 重映射，
 * 胶囊背景 opacity 与整体时间缩放由 [FlatToNormalAnimData] 决定。
 */
@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product")
class FlatToNormalAnimation(
        repository: LpAnimSpecRepository,
        engine: LpAnimEngine,
) : LpAnimDefinition<FlatToNormalAnimData>(repository, engine) {

    override val jsonName: String = "lp_bottom_tab_bar_flat_to_normal_v1"

    /**
     * The lambda reads the runtime through the companion resolveRuntime, so the patcher always
     * uses data.transitionRuntime.
     */
    private val specPatcher =
            FlatNormalTransitionSpecPatcher<FlatToNormalAnimData> { resolveRuntime(it) }

    override fun createPlayContext(data: FlatToNormalAnimData): LpAnimPlayContext = data.playContext

    override fun resolveSpec(spec: LpAnimSpec, data: FlatToNormalAnimData): LpAnimSpec {
        // removeEmptyElements runs after the scale properties are gone, so it works on the spec
        // without them.
        val patchedSpec = specPatcher.patch(spec, data)
                .removeProperties("scaleX", "scaleY")
                .removeEmptyElements()
        // 终点 alpha 不为 1 时才重映射胶囊背景的 opacity
        val opacitySpec = if (data.capsuleBgAlphaTo != 1.0f) {
            // The check is an exact float comparison. With capsuleBgAlphaTo = 1.0f the spec keeps
            // its own opacity values even if capsuleBgAlphaFrom is 0.5f, while 0.99f triggers the
            // remap.
            patchedSpec.remapTargetProperty(
                    target = "capsuleBackground",
                    property = "opacity",
                    newStart = data.capsuleBgAlphaFrom,
                    newEnd = data.capsuleBgAlphaTo,
            )
        } else {
            patchedSpec
        }
        // Scaling runs last, so timeScale applies to the fully rewritten spec, including any
        // opacity remap.
        return opacitySpec.scale(data.timeScale)
    }

    companion object {
        /** Entry of filter/FlatNormalRuntimeProvider: the spec patcher's runtime of the data. */
        @JvmStatic
        fun resolveRuntime(data: FlatToNormalAnimData): FlatNormalTransitionRuntime = data.transitionRuntime
    }
}
