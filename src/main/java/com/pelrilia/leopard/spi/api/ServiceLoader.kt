/*
 * Hands out service implementations by API class, either from one global manager or from per-scope
 * managers kept by name. Each lookup first triggers initialize, which runs once and reflectively
 * builds a fixed list of bundle registers. Each register describes services through a
 * ServiceMetaRegistry, and only global-scoped entries reach the global manager. Scoped managers
 * are instead created on demand by registerService and are checked before the global manager when
 * a scope name is given.
 */
package com.pelrilia.leopard.spi.api

import android.app.Application
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.GlobalServiceManager
import com.pelrilia.leopard.spi.Scope
import com.pelrilia.leopard.spi.ScopeServiceManager
import com.pelrilia.leopard.spi.ServiceMeta
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
object ServiceLoader {
    private const val TAG = "LP_ServiceLoader"

    /**
     * Set once by initialize so the bundle registers are loaded a single time per process.
     */
    private var isInitialized = false

    /**
     * Built on first access, so the launcher agent's base context must already exist when the
     * first global lookup or registration happens.
     */
    val globalServiceManager: GlobalServiceManager by lazy {
        GlobalServiceManager(LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application)
    }
    /**
     * One manager per scope name, added by registerService and dropped by unregisterService.
     */
    private val scopeServiceManagers = mutableMapOf<String, ServiceManager>()

    /**
     * Throws NullPointerException when neither the named scope nor the global manager has the API,
     * instead of returning null.
     */
    fun <T : ServiceProvider> findGlobalService(apiClazz: KClass<T>, scopeName: String? = null): T {
        if (!isInitialized) {
            initialize()
        }
        return if (scopeName != null) {
            scopeServiceManagers[scopeName]?.findService(apiClazz)
                ?: globalServiceManager.findService(apiClazz)!!
        } else {
            globalServiceManager.findService(apiClazz)!!
        }
    }

    /**
     * The global lookup by type argument, as in findGlobalService<Logger>().
     */
    inline fun <reified T : ServiceProvider> findGlobalService(): T = findGlobalService(T::class)

    /** The manager of the named scope, or null while nothing registered services under it. */
    fun findService(scopeName: String): ServiceManager? {
        if (!isInitialized) {
            initialize()
        }
        return scopeServiceManagers[scopeName]
    }

    /**
     * Same scope-then-global lookup as findGlobalService, but returns null when neither manager
     * knows the API.
     */
    fun <T : ServiceProvider> findService(apiClazz: KClass<T>, scopeName: String): T? {
        if (!isInitialized) {
            initialize()
        }
        return scopeServiceManagers[scopeName]?.findService(apiClazz) ?: globalServiceManager.findService(apiClazz)
    }

    fun initialize() {
        if (isInitialized) return
        // The flag is raised before the registers run, so a lookup made from inside a register
        // returns without calling initializeRegisters again.
        isInitialized = true
        LoggerFactory.getTraceLogger().debug(TAG, "initialize")
        initializeRegisters()
    }

    fun initializeRegisters() {
        val bundleRegisterNames = listOf(
            "com.pelrilia.leopard.infra.api.BundleServiceRegister",
            "com.pelrilia.leopard.account.api.BundleServiceRegister",
            "com.pelrilia.leopard.api.BundleServiceRegister",
            "com.pelrilia.leopard.extapi.api.BundleServiceRegister",
        )
        // Registers are loaded reflectively; a missing or failing one is logged and skipped.
        bundleRegisterNames.forEach {
            try {
                // Needs a public no-argument constructor; a class that is not a ServiceRegister
                // becomes null and is skipped without a log line.
                val register = Class.forName(it).newInstance() as? ServiceRegister
                register?.let { r ->
                    initializeServiceRegister(r)
                    LoggerFactory.getTraceLogger().debug(TAG, "initializeServiceRegister: $it")
                }
            } catch (e: Exception) {
                LoggerFactory.getTraceLogger().error(TAG, "initializeRegisters error: $e", e)
            }
        }
    }

    fun initializeServiceRegister(register: ServiceRegister) {
        val registry = object : ServiceMetaRegistry {
            override fun register(action: ServiceMeta.() -> Unit) {
                val meta = ServiceMeta()
                action(meta)
                // Entries with any other scope are dropped here, because scoped managers are
                // filled only through registerService.
                if (meta.scope == Scope.GLOBAL) {
                    registerGlobalService(meta.api, meta.implement)
                }
            }
        }
        register.initialize(registry)
    }

    fun registerGlobalService(apiClazz: KClass<out ServiceProvider>, implClazz: KClass<out ServiceProvider>) {
        globalServiceManager.registerService(apiClazz, implClazz)
    }

    fun registerService(scopeName: String, apiClazz: KClass<out ServiceProvider>, serviceProvider: ServiceProvider) {
        // The first registration for a scope name creates its manager; later ones reuse it, for
        // both overloads.
        if (scopeServiceManagers[scopeName] == null) {
            scopeServiceManagers[scopeName] =
                ScopeServiceManager(LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application)
        }
        scopeServiceManagers[scopeName]?.registerService(apiClazz, serviceProvider)
    }

    fun registerService(scopeName: String, apiClazz: KClass<out ServiceProvider>, implClazz: KClass<out ServiceProvider>) {
        if (scopeServiceManagers[scopeName] == null) {
            scopeServiceManagers[scopeName] =
                ScopeServiceManager(LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application)
        }
        scopeServiceManagers[scopeName]?.registerService(apiClazz, implClazz)
    }

    fun unregisterService(ref: Any) {
        // Removes the whole manager whose scope name equals ref; any other value leaves the map
        // unchanged.
        scopeServiceManagers.remove(ref)
    }
}
