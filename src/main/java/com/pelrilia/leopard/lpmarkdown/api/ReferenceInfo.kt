/*
 * Immutable value holder for one reference, with its index, title and URL. As a data class it is
 * compared by value.
 */
package com.pelrilia.leopard.lpmarkdown.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
data class ReferenceInfo(
        val index: Int,
        val title: String,
        val url: String
)
