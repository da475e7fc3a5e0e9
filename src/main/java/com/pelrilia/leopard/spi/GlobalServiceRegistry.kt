/*
 * Maps service api classes to their implementation classes and reports a GLOBAL scope.
 * GlobalServiceManager writes to it through put and reads from it through get.
 */
package com.pelrilia.leopard.spi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

/**
 * 服务注册表
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
class GlobalServiceRegistry : ServiceRegistry {

    override fun <T : ServiceProvider> get(apiClazz: KClass<T>): KClass<out ServiceProvider>? {
        return serviceMetaMap[apiClazz]
    }

    fun <T : ServiceProvider> put(
        apiClazz: KClass<T>,
        implement: KClass<out ServiceProvider>
    ) {

        // A second put for the same api overwrites the earlier implementation. The LinkedHashMap
        // keeps the order in which keys were first inserted.
        serviceMetaMap[apiClazz] = implement

    }

    /**
     * The map is created on first access from get or put, by calling register, which starts it
     * empty.
     */
    val serviceMetaMap by lazy {
        register()
    }


    override fun scope(): Scope = Scope.GLOBAL

    /**
     * 创建空的服务映射表
     */
    protected fun register(): MutableMap<KClass<out ServiceProvider>, KClass<out ServiceProvider>> =
        LinkedHashMap()

}
