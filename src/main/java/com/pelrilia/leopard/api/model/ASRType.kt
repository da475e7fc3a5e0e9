/*
 * A plain enum with three constants and no payload; the annotation places it in the leopard
 * bundle's exported api jar.
 */
package com.pelrilia.leopard.api.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Which input a speech recognition serves.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ASRType {
    MAINCHAT,
    FLASH,
    IMAGINATION
}
