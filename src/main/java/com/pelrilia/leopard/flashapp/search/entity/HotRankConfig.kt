/*
 * Holds a title and an enable flag for a search section, in the same shape as EditorPickConfig.
 */
package com.pelrilia.leopard.flashApp.search.entity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Disabled unless enable is set explicitly.
 */
data class HotRankConfig(
    val title: String = "大家在玩",
    val enable: Boolean = false
)
