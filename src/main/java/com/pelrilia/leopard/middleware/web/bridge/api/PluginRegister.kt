/*
 * Maps API names to plugin classes. The constructor registers "toast" to ToastPlugin. find looks a
 * name up and returns null when it is absent. register adds or replaces an entry, so a later
 * registration under the same name wins.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.web.bridge.ToastPlugin

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class PluginRegister {

    private val metadata = HashMap<String, KClass<out BridgePlugin>>()

    init {
        register("toast", ToastPlugin::class)
    }

    fun find(apiName: String): KClass<out BridgePlugin>? {
        return metadata[apiName]
    }

    fun register(apiName: String, impl: KClass<out BridgePlugin>) {
        metadata[apiName] = impl
    }
}
