/*
 * Input for the selection pill animation: the play context, the pixel center X of the start and
 * end positions, and a flag on whether opacity is included.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SelectionPillAnimData(
    val playContext: LpAnimPlayContext,
    val sourceCenterXPx: Float,
    val targetCenterXPx: Float,
    val includeOpacity: Boolean,
)
