/*
 * Holds a navigation destination: a path, insertion-ordered parameters and a fallback path. Both
 * route and getSchemeId return path, never the fallback.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
data class FlashAppMyCreationNavigationTarget(
    val path: String,
    val params: LinkedHashMap<String, String>,
    val fallbackPath: String,
) {
    /** The route name callers compare ("flashAppMyCreation" or the fallback). */
    val route: String get() = path

    fun getSchemeId(): String = path
}
