/*
 * Declares one entry point, initialize, which receives a ServiceMetaRegistry so that an
 * implementation can add its registrations to it.
 */
package com.pelrilia.leopard.spi

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface ServiceRegister {
    fun initialize(serviceMetaRegistry: ServiceMetaRegistry)
}
