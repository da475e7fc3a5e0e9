/*
 * Input for ExpandToNormalAnimation. playContext is returned unchanged as its play context, and
 * transitionRuntime is what its companion's runtime lookup returns.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class ExpandToNormalAnimData(
    val playContext: LpAnimPlayContext,
    val transitionRuntime: BackMiniCapsuleTransitionRuntime
)
