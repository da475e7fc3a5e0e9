/*
 * Answers bridge calls that ask whether an experiment is switched on. onInvoked routes only
 * "ABTest.query" to query, which reads the "name" parameter, looks up that experiment's value in
 * the platform config service and replies through the callback with a success or error response.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.callbacks11.ABTestInvoker
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin

class ABTestPlugin : GlobalPlugin {

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        if ("ABTest.query" == funName) {
            query(params, callback)
        } else {
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "unsupported function: $funName"))
        }
    }

    fun query(params: JSONObject, callback: BridgeCallback) {
        val name = params.getString("name")
        // TextUtils.isEmpty covers both a missing key (null) and an empty value, replying with
        // error code 1 rather than the -1 used for unknown functions.
        if (TextUtils.isEmpty(name)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "name is empty"))
            return
        }
        val success = queryExperiment(name!!)
        // The ABTestInvoker built from the flag is cast to the JSONObject builder type that
        // Success takes.
        callback.sendBridgeResponse(BridgeResponse.Success(ABTestInvoker(success) as JSONObject.() -> Unit))
    }

    fun queryExperiment(name: String) : Boolean {
        val configService =
            LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(
                    ConfigService::class.java.name
                ) as ConfigService
        // A null value or any text other than "true" in any letter case yields false; for example
        // "TRUE" gives true and "yes" gives false.
        return configService.getConfigForAB(name, "false")?.toBoolean() ?: false
    }

    companion object {
        @JvmStatic
        fun putSuccess(success: Boolean, result: JSONObject): Any {
            result.put("success", success)
            return Unit
        }
    }
}
