package com.pelrilia.leopard.flashApp.search.entity

import com.alipay.mobile.framework.MpaasClassInfo

/** One search term card (hot words, suggestions): title and subtitle parsed from its templateData. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
data class SearchTermEntity(
    val contentId: String = "",
    val templateId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val templateData: String = ""
)
