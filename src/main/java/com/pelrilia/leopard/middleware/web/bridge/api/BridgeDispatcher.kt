/*
 * Takes raw messages from the web page, accepts only those prefixed with this instance's token,
 * parses the JSON call and routes it to a plugin looked up by function name. Plugins are created
 * on first use from the registry's class and cached per function name. Each plugin reply becomes a
 * "callback" message carrying the original clientId and function, sent back by evaluating
 * AlipayJSBridge._invokeJS in the page. release() finalizes the cached plugins.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import android.app.Activity
import android.os.SystemClock

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.web.core.WebAPI

/**
 * Parses bridge messages coming from the web page and dispatches them to plugins.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class BridgeDispatcher(
    private val activity: Activity,
    val webAPI: WebAPI
) {
    private val logger: Logger = LoggerImpl().tag("BridgeDispatcher")
    /**
     * The token is the uptime in milliseconds when the dispatcher is built. With token 123456, a
     * message must start "{123456}h5container.message:".
     */
    private val token: String = SystemClock.uptimeMillis().toString()
    val pluginRegister: PluginRegister by lazy { PluginRegister() }
    /**
     * Maps a function name to its single live plugin; getBridgeAPI fills it and release() walks
     * it.
     */
    private val activePlugins = mutableMapOf<String, BridgePlugin>()
    fun getToken(): String {
        return token
    }

    fun dispatch(request: BridgeRequest, function: BridgePlugin) {
        // The callback captures request, so the reply goes back to the same clientId and function.
        function.onInvoked(DefaultBridgeContext(activity), request, object : BridgeCallback {
            override fun sendBridgeResponse(response: BridgeResponse) {
                logger.info("sendBridgeResponse: ${response.value()}")
                val cbJSON = JSONObject()
                cbJSON.put(KEY_MSG_TYPE, "callback")
                cbJSON.put(KEY_FUNCTION, request.function)
                cbJSON.put(KEY_CLIENT_ID, request.clientId)
                cbJSON.put(KEY_KEEP_CALLBACK, false)
                // The response goes in as a JSON string, so param is encoded twice: here, and
                // again with the whole object.
                cbJSON.put(KEY_PARAMS, response.value().toJSONString())
                // The whole message becomes one quoted JS string literal passed as the single
                // argument to _invokeJS.
                val jsStatement = "javascript:AlipayJSBridge._invokeJS(${toJsStringLiteral(JSON.toJSONString(cbJSON))})"
                webAPI.evaluateJavascript(jsStatement) {
                    logger.info("evaluateJavascript: $it")
                }
            }
        })
    }

    /**
     * Returns the cached plugin for the function, or creates, caches and initializes it.
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun getBridgeAPI(function: String): BridgePlugin? {
        // Returning the cached instance means onInitialized runs once per function name for each
        // dispatcher.
        if (activePlugins.containsKey(function)) {
            return activePlugins[function]
        }
        val bridgeKClass = pluginRegister.find(function)
        if (bridgeKClass == null) {
            logger.error("can not find bridgeAPI: $function")
            return null
        }
        // newInstance needs a public no-argument constructor; if it fails, the declared exceptions
        // propagate to handleMessage's caller.
        val instance = bridgeKClass.java.newInstance() as BridgePlugin
        activePlugins[function] = instance
        instance.onInitialized()
        return instance
    }

    /**
     * Handles messages of the form "{token}h5container.message:{json}".
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun handleMessage(message: String): Boolean {
        if (!message.startsWith("{$token}")) {
            return false
        }
        // Only the exact "{token}h5container.message:" prefix is stripped; other text after the
        // token is left in and handed to the parser.
        val dataStr = message
            .removePrefix("{$token}h5container.message:")
            .trim()
        val jsonObj = JSON.parseObject(dataStr)
        val msgType = jsonObj.getString("msgType")
        if (msgType != "call") {
            logger.error("only support call, unknown msgType: $dataStr")
            return false
        }
        logger.info("handleMessage: $dataStr")
        val request = BridgeRequest()
        request.clientId = jsonObj.getString("clientId")
        request.function = jsonObj.getString("func")
        // A missing "param" object becomes an empty one, so plugins never get null params.
        request.params = jsonObj.getJSONObject("param") ?: JSONObject()
        val bridgeAPI = getBridgeAPI(request.function)
        if (bridgeAPI != null) {
            dispatch(request, bridgeAPI)
            // True means a plugin was found and invoked, not that the call succeeded.
            return true;
        }
        return false;
    }

    /**
     * U+2028 and U+2029 are allowed unescaped in JSON but end lines inside JavaScript string
     * literals, so any left by the serializer are escaped.
     */
    private fun toJsStringLiteral(value: String): String {
        return JSON.toJSONString(value)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    fun release() {
        // Only plugins created so far are finalized; function names never requested have no
        // instance.
        activePlugins.values.forEach {
            it.onFinalized()
        }
    }

    companion object {
        /**
         * These keys match the names handleMessage reads from incoming calls.
         */
        const val KEY_CLIENT_ID = "clientId"
        const val KEY_FUNCTION = "func"
        const val KEY_KEEP_CALLBACK = "keepCallback"
        const val KEY_MSG_TYPE = "msgType"
        const val KEY_PARAMS = "param"
    }
}
