/*
 * Lets an object expose a Tracer for timing its work; the property may be null.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 *
 * @className TraceAbility
 */
@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
interface TraceAbility {
    val tracer: Tracer?
}
