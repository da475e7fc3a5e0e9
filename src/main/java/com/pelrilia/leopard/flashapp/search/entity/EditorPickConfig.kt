/*
 * Holds a title and an enable flag for one search section.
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
 * An instance built with no arguments stays disabled.
 */
data class EditorPickConfig(
    val title: String = "编辑精选",
    val enable: Boolean = false
)
