package com.pelrilia.leopard.infra.compat.theme

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The app's light or dark appearance; description is the name written to the logs.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
enum class UiMode(val description: String) {
    LIGHT("light"),
    DARK("dark")
}
