/*
 * Holds a display title, a page key and a URL. Only page is mutable and exposed as a plain JVM
 * field.
 */
package com.evdetra.account.data

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
    ExportJarName = "api",
    Level = "product",
    Product = "登录"
)
data class TitleUrl(val title: String, @JvmField var page: String, val url: String)
