package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 单段动画配置，描述属性、时间范围、起止值与 easing。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LpAnimSegmentSpec(
    val property: String,
    val from: Float,
    val to: Float,
    val startSec: Float,
    val endSec: Float,
    val easing: LpAnimEasing,
    val skipDimensionScale: Boolean = false,
)
