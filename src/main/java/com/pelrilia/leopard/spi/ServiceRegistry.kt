/*
 * Lookup side of a registry: get returns the implementation class registered for an API class, or
 * null, and scope reports which Scope it serves.
 */
package com.pelrilia.leopard.spi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface ServiceRegistry {
    fun <T : ServiceProvider> get(apiClazz: KClass<T>) : KClass<out ServiceProvider>?
    fun scope() : Scope
}
