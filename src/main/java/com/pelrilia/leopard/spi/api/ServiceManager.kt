/*
 * Defines the contract a service container meets: lookup by API class, which returns null when
 * nothing is registered, and registration of either a ready instance or an implementation class.
 */
package com.pelrilia.leopard.spi.api

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface ServiceManager {
    fun <T : ServiceProvider> findService(apiClazz: KClass<T>): T?

    fun registerService(apiClazz: KClass<out ServiceProvider>, serviceProvider: ServiceProvider)
    fun registerService(apiClazz: KClass<out ServiceProvider>, implClazz: KClass<out ServiceProvider>)
}
