/*
 * Defines the flat-to-expand tab bar animation on top of LpAnimDefinition. It names the JSON spec
 * to load, rewrites that spec through a BackMiniCapsuleTransitionSpecPatcher on each play, and
 * uses the play context carried by FlatToExpandAnimData unchanged. The patcher is built once per
 * instance and reused for every resolveSpec call.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.filter.BackMiniCapsuleRuntimeProvider
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

/**
 * 平铺入口 → 展开入口的动画定义。
 *
 * runtime 由 [FlatToExpandAnimData.transitionRuntime] 携带，交给 [BackMiniCapsuleTransitionSpecPatcher] 重写 spec。
 */
@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product")
class FlatToExpandAnimation(
        repository: LpAnimSpecRepository,
        engine: LpAnimEngine,
) : LpAnimDefinition<FlatToExpandAnimData>(repository, engine) {

    override val jsonName: String = "lp_bottom_tab_bar_flat_to_expand_v1"

    /**
     * The patcher's runtime source is a BackMiniCapsuleRuntimeProvider instance cast to a function
     * from FlatToExpandAnimData to BackMiniCapsuleTransitionRuntime.
     */
    private val specPatcher =
            @Suppress("UNCHECKED_CAST")
            BackMiniCapsuleTransitionSpecPatcher<FlatToExpandAnimData>(BackMiniCapsuleRuntimeProvider() as (FlatToExpandAnimData) -> BackMiniCapsuleTransitionRuntime)

    override fun resolveSpec(spec: LpAnimSpec, data: FlatToExpandAnimData): LpAnimSpec =
            specPatcher.patch(spec, data)

    override fun createPlayContext(data: FlatToExpandAnimData): LpAnimPlayContext = data.playContext

    companion object {
        /**
         * Returns the runtime snapshot held by the data, typed as Any. The patcher field above
         * does not go through this method.
         */
        @JvmStatic
        fun resolveRuntime(data: FlatToExpandAnimData): Any = data.transitionRuntime
    }
}
