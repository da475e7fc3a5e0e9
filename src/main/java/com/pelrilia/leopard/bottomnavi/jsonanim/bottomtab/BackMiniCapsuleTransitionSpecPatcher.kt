/*
 * Turns caller data into a BackMiniCapsuleTransitionRuntime and writes its eight values into an
 * animation spec, one target property at a time. The spec passes through four chained
 * remapTargetProperty calls, each receiving the previous call's result, so every later remap works
 * on a spec the earlier ones already changed.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * The provider maps the play data to the runtime that patch remaps from.
 */
class BackMiniCapsuleTransitionSpecPatcher<T>(
    private val runtimeProvider: (T) -> BackMiniCapsuleTransitionRuntime
) : LpAnimSpecPatcher<T> {

    fun patch(spec: LpAnimSpec, data: T): LpAnimSpec {
        // The provider runs once per patch call, so all four remaps read their values from the
        // same runtime object.
        val runtime = runtimeProvider(data)
        return spec
            .remapTargetProperty("backButton", "width", runtime.backButtonWidthFrom, runtime.backButtonWidthTo)
            .remapTargetProperty("backButton", "translateX", runtime.backButtonTranslateXFrom, runtime.backButtonTranslateXTo)
            .remapTargetProperty("miniCapsule", "width", runtime.miniCapsuleWidthFrom, runtime.miniCapsuleWidthTo)
            .remapTargetProperty("miniCapsule", "translateX", runtime.miniCapsuleTranslateXFrom, runtime.miniCapsuleTranslateXTo)
    }
}
