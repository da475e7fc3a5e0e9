/*
 * Keeps two maps keyed by an API class: one from API to implementation class, filled by
 * registerService(api, impl), and one from API to a ready instance, filled by registerService(api,
 * instance) or by findService for Singleton providers. findService checks the instance pool first.
 * If that misses, it looks up the implementation class through get, creates it with its
 * no-argument constructor, calls onInitialized for LifeCycle providers and pools the instance only
 * if it is a Singleton. Each method first hands the call to PatchProxy when the shared
 * redirectTarget is set, and returns that result when isSupported is true. scope always reports
 * PAGE.
 */
package com.pelrilia.leopard.spi

import android.app.Application
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.LifeCycle
import com.pelrilia.leopard.spi.api.ServiceManager
import com.pelrilia.leopard.spi.api.ServiceProvider
import com.pelrilia.leopard.spi.api.Singleton
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
class ScopeServiceManager(
    private val application: Application
) : ServiceManager, ServiceRegistry {

    /**
     * Maps an API class to its implementation class; an entry here yields nothing until
     * findService creates an instance from it.
     */
    private val serviceMetaMap = mutableMapOf<KClass<out ServiceProvider>, KClass<out ServiceProvider>>()
    /**
     * Maps an API class to a live instance. findService answers from here before consulting
     * serviceMetaMap, so a registered instance hides a registered class for the same API.
     */
    private val serviceProviderPool = mutableMapOf<KClass<out ServiceProvider>, ServiceProvider>()

    init {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(application))?.afterSuper(this)
        }
    }

    override fun <T : ServiceProvider> findService(apiClazz: KClass<T>): T? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(apiClazz, this, redirect, "1", KClass::class.java, ServiceProvider::class.java).run {
                if(isSupported) return result as T?
            }
        }
        if(serviceProviderPool[apiClazz] != null) {
            return serviceProviderPool[apiClazz] as T
        } else {
            val clazz = get(apiClazz)
            if(clazz != null) {
                // If creation or the cast fails, findService returns null and caches nothing, so
                // the next call tries again. The instance is initialized before the Singleton
                // check, so a provider that is not a Singleton is built and initialized anew on
                // every call and never pooled.
                return kotlin.runCatching { clazz.java.newInstance() as T }.getOrElse { return null }.apply {
                    if(this is LifeCycle) {
                        onInitialized(application)
                    }
                    if(this !is Singleton) return this
                    serviceProviderPool[apiClazz] = this as ServiceProvider
                }
            }
        }
        return null
    }

    override fun <T : ServiceProvider> get(apiClazz: KClass<T>): KClass<out ServiceProvider>? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(apiClazz, this, redirect, "2", KClass::class.java, KClass::class.java).run {
                if(isSupported) return result as KClass<out ServiceProvider>?
            }
        }
        return serviceMetaMap[apiClazz]
    }

    override fun registerService(apiClazz: KClass<out ServiceProvider>, serviceProvider: ServiceProvider) {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(apiClazz, serviceProvider, KClass::class.java, ServiceProvider::class.java, Void.TYPE), this, redirect, "3").run {
                if(isSupported) return
            }
        }
        serviceProviderPool[apiClazz] = serviceProvider
    }


    override fun registerService(apiClazz: KClass<out ServiceProvider>, implClazz: KClass<out ServiceProvider>) {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(apiClazz, implClazz, KClass::class.java, KClass::class.java, Void.TYPE), this, redirect, "4").run {
                if(isSupported) return
            }
        }
        serviceMetaMap[apiClazz] = implClazz
    }

    override fun scope(): Scope {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "5", Scope::class.java).run {
                if(isSupported) return result as Scope
            }
        }
        return Scope.PAGE
    }
    companion object {
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
