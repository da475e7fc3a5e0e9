/*
 * Holds one process-wide MxcWealthInterface implementation and forwards wealth calls to it. Until
 * one is registered, executeWealthAction returns null and isFeatureSupported returns false.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public object MxcWealthFactory {
    /**
     * Volatile, so a registration made on one thread is visible to reads on other threads.
     */
    @Volatile private var instance: MxcWealthInterface? = null

    public fun registerImplementation(impl: MxcWealthInterface) {
        // The first registration is kept, and any later impl is ignored without error.
        if (instance != null) {
            return
        }
        instance = impl
    }

    public fun getImplementation(): MxcWealthInterface? = instance

    public val isRegistered: Boolean
        get() = instance != null

    /**
     * Execute a wealth action.
     */
    public fun executeWealthAction(param: String): String? = instance?.executeWealthAction(param)

    /**
     * Check if a specific wealth feature is supported.
     */
    public fun isFeatureSupported(featureName: String): Boolean = instance?.isFeatureSupported(featureName) ?: false
}
