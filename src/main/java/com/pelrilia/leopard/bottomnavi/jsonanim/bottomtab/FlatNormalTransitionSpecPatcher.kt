/*
 * Rewrites the translateX start and end values of the chatItem, flashAppItem, callItem and
 * exploreItem targets in an animation spec, using a FlatNormalTransitionRuntime derived from the
 * caller's data. The only state is the provider function given at construction. Each patch call
 * invokes it once and then chains four remapTargetProperty calls, each working on the spec
 * returned by the one before.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty

/**
 * 按 [FlatNormalTransitionRuntime] 重映射 chatItem / flashAppItem / callItem / exploreItem 四个 item 的 translateX 值。
 */
@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product")
class FlatNormalTransitionSpecPatcher<T>(private val runtimeProvider: (T) -> FlatNormalTransitionRuntime) :
        LpAnimSpecPatcher<T> {

    fun patch(spec: LpAnimSpec, data: T): LpAnimSpec {
        // Called once per patch, so all four remaps read their start and end values from the same
        // runtime object.
        val runtime = runtimeProvider(data)
        // Each remap receives the spec returned by the previous one, and the value returned here
        // is the output of the final exploreItem remap.
        return spec
                .remapTargetProperty(
                        target = "chatItem",
                        property = "translateX",
                        newStart = runtime.chatItemTranslateXFrom,
                        newEnd = runtime.chatItemTranslateXTo,
                )
                .remapTargetProperty(
                        target = "flashAppItem",
                        property = "translateX",
                        newStart = runtime.flashAppItemTranslateXFrom,
                        newEnd = runtime.flashAppItemTranslateXTo,
                )
                .remapTargetProperty(
                        target = "callItem",
                        property = "translateX",
                        newStart = runtime.callItemTranslateXFrom,
                        newEnd = runtime.callItemTranslateXTo,
                )
                .remapTargetProperty(
                        target = "exploreItem",
                        property = "translateX",
                        newStart = runtime.exploreItemTranslateXFrom,
                        newEnd = runtime.exploreItemTranslateXTo,
                )
    }
}
