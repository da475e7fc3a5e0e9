/*
 * Builds one JSON object that maps each fast-path api name to the value its plugin returns for the
 * given data store. Each registered plugin class gets a fresh instance on every call. A failure
 * while creating a plugin, or in a single api call, is logged and skipped so the remaining results
 * are still collected.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeFastPathExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * JS 侧快路径结果收集器。
 *
 * 遍历所有注册插件，对实现了 [BridgeFastPathExtension] 的插件调用 [BridgeFastPathExtension.onJsSideInvoke]，
 * 按 api 名称收集返回结果。
 *
 * 注册到 [PluginRegister] 的所有插件都会被检查，只处理实现了 [BridgeFastPathExtension] 的插件，
 * 其他插件被跳过。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BridgeFastPathCollector {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("BridgeFastPathCollector")

    /**
     * 收集所有插件的 JS 侧快路径结果。
     *
     * @param dataStore 数据存储，传递给每个插件的 onJsSideInvoke
     * @return JSONObject，key 为 api 名称，value 为插件返回的 JSONObject；无返回时跳过该 key
     */
    fun collect(dataStore: DataStore?): JSONObject {
        val result = JSONObject()
        for (pluginClass in PluginRegister.allPluginClasses()) {
            try {
                // newInstance needs an accessible no-arg constructor. A class that is not a
                // BridgePlugin throws here, and the outer catch handles it.
                val plugin = pluginClass.java.newInstance() as BridgePlugin
                if (plugin is BridgeFastPathExtension) {
                    val apis = plugin.BridgeFastPathApis()
                    for (api in apis) {
                        try {
                            val jsCode = plugin.onJsSideInvoke(api, dataStore)
                            if (jsCode != null) {
                                // If two plugins declare the same api name, the one later in
                                // allPluginClasses order overwrites the earlier value.
                                result[api] = jsCode
                                logger.info("onJsSideInvoke collected: $api")
                            }
                        } catch (e: Throwable) {
                            logger.error("onJsSideInvoke error for $api: ${e.message}", e)
                        }
                    }
                }
            } catch (e: Throwable) {
                // This catch covers construction, the cast and BridgeFastPathApis() failures, and
                // that plugin then contributes nothing.
                logger.error("onJsSideInvoke plugin init error: ${pluginClass.simpleName}, ${e.message}", e)
            }
        }
        // The result is empty but non-null when no plugin implements the extension or none returns
        // a value.
        return result
    }
}
