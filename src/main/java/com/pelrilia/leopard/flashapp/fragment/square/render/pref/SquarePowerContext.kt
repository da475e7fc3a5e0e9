/*
 * Carries the feed tab, category and optimization flag that SquarePowerReporter copies into every
 * power report.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SquarePowerContext(
    val feedTab: String,
    val category: String,
    val optimizeEnabled: Boolean
)
