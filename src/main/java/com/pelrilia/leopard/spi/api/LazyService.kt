package com.pelrilia.leopard.spi.api

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * @description 懒加载一个服务提供者的代理
 *
 * @PackageName com.pelrilia.leopard.spi.api
 */
class LazyService<T : ServiceProvider>(
    private val scopeName: String? = null,
    private val clazz: KClass<T>
) : ReadOnlyProperty<Any?, T> {
    private var thisRef: Any? = null
    private var serviceCache: T? = null

    /**
     * With no scopeName the service is looked up in the global manager.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        this.thisRef = thisRef
        serviceCache?.let { return it }
        // Not cached yet: look the service up again on every access until one is found
        val provider = if (scopeName != null) ServiceLoader.findService(clazz, scopeName) else ServiceLoader.globalServiceManager.findService(clazz)
        serviceCache = provider
        return provider as T
    }
}
