/*
 * Holds one search suggestion: the suggested word with the request and content ids tied to it.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务",
    Level = "product", ExportJarName = "api")
/**
 * Omitted fields default to empty strings.
 */
data class SearchSuggestEntity(
    val word: String = "",
    val requestId: String = "",
    val contentId: String = ""
)
