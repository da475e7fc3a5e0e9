package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 动画原始说明载荷，承载来源与缓存标识。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LpAnimRawSpec(
    val rawJson: String,
    val sourceTag: String,
    val cacheToken: String,
)
