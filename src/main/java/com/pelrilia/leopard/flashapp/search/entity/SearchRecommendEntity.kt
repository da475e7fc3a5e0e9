/*
 * Holds one recommended search entry with an id, its words, and light and dark icons.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务",
    Level = "product", ExportJarName = "api")
/**
 * Every field defaults to an empty string when it is omitted.
 */
data class SearchRecommendEntity(
    val itemId: String = "",
    val words: String = "",
    val lightIcon: String = "",
    val darkIcon: String = ""
)
