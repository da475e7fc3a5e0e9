package com.pelrilia.leopard.spi

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where a service lives: GLOBAL in the app-wide manager, PAGE in a manager per scene name.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
enum class Scope {
    GLOBAL,
    PAGE
}
