/*
 * Resolves service interfaces to implementations for the whole application. registerService
 * records an api-to-implementation class pair in a GlobalServiceRegistry, and findService later
 * returns a pooled instance or builds one by reflection. A new instance gets
 * onInitialized(application) when it implements LifeCycle. It is pooled only when it implements
 * Singleton, so other providers are rebuilt on every lookup. createDefaultImpl gives callers a
 * proxy object for any interface.
 */
package com.pelrilia.leopard.spi

import android.app.Application
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.LifeCycle
import com.pelrilia.leopard.spi.api.ServiceManager
import com.pelrilia.leopard.spi.api.ServiceProvider
import com.pelrilia.leopard.spi.api.Singleton
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/**
 * 全局服务管理
 */

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
class GlobalServiceManager(
    val application: Application
) : ServiceManager {

    /**
     * This registry is read only when the pool holds no instance for the requested api.
     */
    private val globalServiceRegistry = GlobalServiceRegistry()

    /**
     * 服务池
     */
    private val serviceProviderPool = LinkedHashMap<KClass<out ServiceProvider>, ServiceProvider>()

    @Suppress("UNCHECKED_CAST")
    fun <T> createDefaultImpl(clazz: Class<T>): T {
        // The proxy implements only clazz and is defined in clazz's own class loader. Every method
        // call on it is routed to GlobalServiceManagerHandler.INSTANCE.
        return Proxy.newProxyInstance(
            clazz.classLoader, arrayOf(clazz), GlobalServiceManagerHandler.INSTANCE
        ) as T
    }


    /**
     * A lookup checks the pool first, then the registry. For example, an api registered to a
     * Singleton implementation is constructed on the first call, and the same object is returned
     * on every later call.
     */
    @Suppress("UNCHECKED_CAST", "NULLABLE_TYPE_PARAMETER_AGAINST_NOT_NULL_TYPE_PARAMETER")
    override fun <T : ServiceProvider> findService(apiClazz: KClass<T>): T? {

        /**
         * 如果在缓存中找到了，直接返回
         */
        if (serviceProviderPool[apiClazz] != null) {
            return serviceProviderPool[apiClazz] as T
        }

        /**
         * 没找到的话尝试从注册表中创建实例
         */
        val kc = globalServiceRegistry.get(apiClazz)

        if (kc != null) {

            val provider = try {
                // This needs a public no-argument constructor. Any throwable makes the lookup
                // return null, and nothing is pooled, so the next call tries again.
                kc.java.newInstance() as T
            } catch (tx: Throwable) {
                return null
            }

            /***
             * 如果实现了LifeCycle就调用onInitialized
             */
            if (provider is LifeCycle) {
                (provider as LifeCycle).onInitialized(application)
            }

            /**
             * 如果是单例就需要存入缓存中
             */
            if (provider is Singleton) {
                // The pool is keyed by the api class, so a later registerService for this api no
                // longer affects what findService returns.
                serviceProviderPool[apiClazz] = provider
            }

            return provider

        }

        // An api that was never registered resolves to null.
        return null
    }


    override fun registerService(
        apiClazz: KClass<out ServiceProvider>,
        implClazz: KClass<out ServiceProvider>
    ) {
        // Registering the same api again replaces its implementation class in the registry.
        globalServiceRegistry.put(apiClazz, implClazz)
    }

    override fun registerService(
        apiClazz: KClass<out ServiceProvider>,
        serviceProvider: ServiceProvider
    ) {

    }


    companion object {
        /**
         * Body of GlobalServiceManagerHandler, the default implementation's handler: every call
         * does nothing.
         */
        @JvmStatic
        fun `_lambda$8q_OoZjpo_XtY_hV9Wtig6Hak8I`(proxy: Any?, method: Method, args: Array<Any?>?): Any = Unit
    }
}
