package com.pelrilia.leopard.webkit.core.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The engine behind a web view; value is what the engine-choice event reports as type.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class WebkitVariant(val value: String) {
    SYSTEM("system"),
    ANDROIDX("androidx"),
    MYWEB("myweb")
}
