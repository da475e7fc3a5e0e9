/*
 * Holds one registration record: an API class, its implementation class and a Scope that starts as
 * GLOBAL. api and implement behave like lateinit properties: reading either before it is set
 * throws UninitializedPropertyAccessException naming the property. Every getter, setter and the
 * init block first offer the call to PatchProxy when redirectTarget is set, and use its result or
 * skip the write when isSupported is true.
 */
package com.pelrilia.leopard.spi

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
class ServiceMeta {
    /**
     * Null means not yet set; the api getter turns that into an exception instead of returning
     * null.
     */
    private var apiValue: KClass<out ServiceProvider>? = null
    private var implementValue: KClass<out ServiceProvider>? = null

    var api: KClass<out ServiceProvider>
        get() {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(this, redirect, "1", KClass::class.java).run {
                    if(isSupported) return result as KClass<out ServiceProvider>
                }
            }
            return apiValue ?: throw UninitializedPropertyAccessException("lateinit property api has not been initialized")
        }
        set(value) {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(value, this, redirect, "4", KClass::class.java, Void.TYPE).run {
                    // A supported redirect returns here, so the backing value keeps whatever it
                    // held before.
                    if(isSupported) return
                }
            }
            apiValue = value
        }

    var implement: KClass<out ServiceProvider>
        get() {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(this, redirect, "2", KClass::class.java).run {
                    if(isSupported) return result as KClass<out ServiceProvider>
                }
            }
            return implementValue ?: throw UninitializedPropertyAccessException("lateinit property implement has not been initialized")
        }
        set(value) {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(value, this, redirect, "5", KClass::class.java, Void.TYPE).run {
                    if(isSupported) return
                }
            }
            implementValue = value
        }

    /**
     * Defaults to GLOBAL, so a record that never sets scope counts as global; unlike api and
     * implement it can be read without being set first.
     */
    var scope: Scope = Scope.GLOBAL
        get() {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(this, redirect, "3", Scope::class.java).run {
                    if(isSupported) return result as Scope
                }
            }
            return field
        }
        set(value) {
            val redirect = redirectTarget
            if (redirect != null) {
                PatchProxy.proxy(value, this, redirect, "6", Scope::class.java, Void.TYPE).run {
                    if(isSupported) return
                }
            }
            field = value
        }

    init {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0")?.afterSuper(this)
        }
    }

    companion object {
        /**
         * Shared by every ServiceMeta instance; while it is null, each accessor only reads or
         * writes its backing value.
         */
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
