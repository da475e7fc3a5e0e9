/*
 * Wraps a single play context, which BounceScaleAnimation returns unchanged from
 * createPlayContext.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

/**
 * Input data for the bounce-scale animation.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Equality and copy involve only that context.
 */
data class BounceScaleAnimData(val playContext: LpAnimPlayContext)
