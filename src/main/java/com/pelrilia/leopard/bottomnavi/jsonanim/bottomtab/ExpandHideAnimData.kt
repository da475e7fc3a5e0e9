/*
 * Holds only the play context that the expand-hide animation returns unchanged from
 * createPlayContext.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Equality covers just that context.
 */
data class ExpandHideAnimData(val playContext: LpAnimPlayContext)
