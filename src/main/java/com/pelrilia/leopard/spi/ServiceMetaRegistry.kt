/*
 * Takes a registration as a lambda run against a ServiceMeta receiver, in which the caller sets
 * api, implement and scope.
 */
package com.pelrilia.leopard.spi

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface ServiceMetaRegistry {
    fun register(action: ServiceMeta.() -> Unit)
}
