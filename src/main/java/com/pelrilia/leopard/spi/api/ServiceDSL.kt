/*
 * Reified helpers hand T::class to ServiceLoader, or to a LazyService delegate that looks the
 * service up only when the property is read.
 */
package com.pelrilia.leopard.spi.api

inline fun <reified T : ServiceProvider> findGlobalService(): T {
    return ServiceLoader.findGlobalService(T::class) as T
}

inline fun <reified T : ServiceProvider> findLazyService(scopeName: String? = null): LazyService<T> {
    // A null scopeName makes LazyService search the global manager.
    return LazyService(scopeName, T::class)
}

inline fun <reified T : ServiceProvider> findService(scopeName: String): T {
    return ServiceLoader.findService(T::class, scopeName) as T
}
