/*
 * Answers the bridge's capability check, Env.canIUse, along two paths. On the regular path,
 * canIUse looks the requested "api" name up in PluginRegister and replies with one of three
 * callbacks11 objects, chosen by whether a name was given and whether a plugin is registered under
 * it. On the fast path, onJsSideInvoke marks every name from PluginRegister.allApiNames() as
 * available and hands that table to BridgeFastPathResults.requestMatch, keyed on the "api"
 * parameter.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.EnvironmentActionFunction
import com.pelrilia.leopard.callbacks11.EnvironmentInvoker
import com.pelrilia.leopard.callbacks11.EnvironmentQueryFunction

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.PluginRegister
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeFastPathExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeFastPathResults
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

class EnvironmentPlugin : GlobalPlugin, BridgeFastPathExtension {
    /**
     * Records whether each requested api name was found.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EnvironmentPlugin")


    override fun onInitialized() {
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // Only Env.canIUse is handled; any other name gets no response.
        if (funName == "Env.canIUse") {
            canIUse(params, callback)
        }
    }

    fun canIUse(params: JSONObject, callback: BridgeCallback) {


        // With no "api" key, nothing is looked up and the EnvironmentQueryFunction answer is sent.
        if (!params.containsKey("api")) {
            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(EnvironmentQueryFunction())))
            return
        }

        // 检查对应的插件是否已注册
        val api = params.getString("api")
        // A present "api" key with a null value makes getString return null, and the !! then
        // throws NullPointerException before any response is sent.
        val plugin = PluginRegister.findBridgePlugin(api!!)
        if (null == plugin) {
            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(EnvironmentActionFunction())))
            logger.info("canIUse: $api not found")
            return
        }

        callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(EnvironmentInvoker())))
        logger.info("canIUse: $api found")
    }

    override fun onFinalized() {
    }

    /**
     * The one name listed here is the same one onInvoked handles.
     */
    override fun BridgeFastPathApis(): Array<String> = arrayOf(
        "Env.canIUse"
    )

    override fun onJsSideInvoke(
        apiName: String,
        dataStore: DataStore?
    ): JSONObject {
        val apiInfo = JSONObject()

        // Each registered name maps to {"available": true}, and unregistered names have no entry.
        PluginRegister.allApiNames().forEach {
            apiInfo[it] = JSONObject().apply {
                put("available", true)
            }
        }

        return BridgeFastPathResults.requestMatch("api", apiInfo)
    }

    companion object {
        // ---- The answers the callbacks11 pieces fill in (Java), under the names they call ----

        @JvmStatic
        fun markUnavailable(json: JSONObject): Any {
            json.put("available", false)
            return Unit
        }

        @JvmStatic
        fun markUnavailableAlt(json: JSONObject): Any = markUnavailable(json)

        @JvmStatic
        fun markAvailable(json: JSONObject): Any {
            json.put("available", true)
            return Unit
        }

        /**
         * A is inferred from the call site and erased at runtime, so this unchecked cast does not
         * verify that f is a function.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
    }
}
