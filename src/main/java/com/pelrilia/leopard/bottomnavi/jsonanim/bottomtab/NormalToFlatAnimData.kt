/*
 * Holds what the normal-to-flat animation needs for each play: the context, the patcher's runtime,
 * and the alpha start values that decide whether opacity tracks get remapped.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class NormalToFlatAnimData(
    val playContext: LpAnimPlayContext,
    val transitionRuntime: FlatNormalTransitionRuntime,
    /** 胶囊背景 alpha 起点 */
    val capsuleBgAlphaFrom: Float,
    /** 选中 pill alpha 起点 */
    val pillAlphaFrom: Float,
)
