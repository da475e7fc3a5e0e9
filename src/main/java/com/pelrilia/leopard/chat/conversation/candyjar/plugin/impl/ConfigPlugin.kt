/*
 * Answers configuration lookups from the bridge by dispatching on the function name, reading "key"
 * and "defaultValue" from the params, asking the global ConfigService for the value and sending it
 * back as {"value": ...} through the callback. A blank key is answered with error code 1 instead.
 * Function names other than the two handled here get no response.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

class ConfigPlugin : GlobalPlugin {
    override fun onInitialized() {
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        if (funName == "Config.getBoolean") {
            val key = params.getString("key")
            // TextUtils.isEmpty is true for null as well as "", so once this check passes, the
            // key!! below cannot throw.
            if (TextUtils.isEmpty(key)) {
                callback.sendBridgeResponse(BridgeResponse.Error(1, "key is empty"))
                return
            }

            // 深度回答开关仅在主对话场景下可用
            if (TextUtils.equals(key, "enable_deep_insight")) {
                // Outside the main chat scene this flag is answered false directly, without
                // consulting ConfigService or the caller's default.
                if (bridgeContext.scene() != ComponentScene.SCENE_MAIN_CHAT.scene) {
                    val ret = JSONObject()
                    ret["value"] = false
                    callback.sendBridgeResponse(BridgeResponse(ret))
                    return
                }
            }

            val service = ServiceLoader.findGlobalService(ConfigService::class)
            val defaultValue = params.getString("defaultValue")
            // A missing or empty defaultValue becomes "false". parseBoolean accepts only "true" in
            // any letter case, so "TRUE" gives true and "yes" or "1" gives false.
            val value = service.getConfigBoolean(
                key!!, java.lang.Boolean.parseBoolean(
                    if (TextUtils.isEmpty(defaultValue)) "false" else defaultValue
                )
            )
            val ret = JSONObject()
            ret["value"] = value
            callback.sendBridgeResponse(BridgeResponse(ret))
        } else if (funName == "Config.getString") {
            val key = params.getString("key")
            if (TextUtils.isEmpty(key)) {
                callback.sendBridgeResponse(BridgeResponse.Error(1, "key is empty"))
                return
            }

            val service = ServiceLoader.findGlobalService(ConfigService::class)
            val defaultValue = params.getString("defaultValue")
            // A null defaultValue is passed on as "", so the service gets a non-null fallback; an
            // explicit "" is passed through unchanged.
            val value = service.getConfigString(key!!, defaultValue ?: "")
            val ret = JSONObject()
            ret["value"] = value
            callback.sendBridgeResponse(BridgeResponse(ret))
        }
    }

    override fun onFinalized() {
    }

}
