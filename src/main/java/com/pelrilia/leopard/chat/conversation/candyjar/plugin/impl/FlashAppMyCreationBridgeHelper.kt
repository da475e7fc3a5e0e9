/*
 * Answers four FlashApp bridge calls by name: canHandle checks a name against the fixed set, and
 * onInvoked looks up the My Creation bridge service, then branches on the name. Each branch acts
 * on the service and sends exactly one response: an error when the service is missing or the
 * version is blank, otherwise a success. The companion's static helpers fill the response JSON in
 * place and return Unit as Any.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationBridgeService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.callbacks11.BridgeHelperConsumer
import com.pelrilia.leopard.callbacks11.FlashAppCreationInvoker
import com.pelrilia.leopard.callbacks11.JsonBridgeInvoker
import com.pelrilia.leopard.callbacks11.MyCreationDataInvoker
import com.pelrilia.leopard.callbacks11.MyCreationInvoker

/**
 * The My Creation bridge calls of FlashAppPlugin (version switch and inspect info), answered through the
 * My Creation page's FlashAppMyCreationBridgeService.
 */
class FlashAppMyCreationBridgeHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationBridgeHelper")

    /**
     * The match is exact and case-sensitive against FUNCTIONS, so "flashapp.changeVersion" is not
     * handled.
     */
    fun canHandle(funName: String): Boolean = funName in FUNCTIONS

    fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // The service is looked up by the My Creation scene on every call rather than kept, so
        // each call uses whatever the lookup returns at that moment; null is answered with error
        // code 1.
        val service = ServiceLoader.findService(
            FlashAppMyCreationBridgeService::class,
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        )
        logger.info("onInvoked $funName service=${service != null}")
        if (service == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "my creation page not found"))
            return
        }
        when (funName) {
            "FlashApp.changeVersion" -> {
                val version = params.getString("version")
                // A missing, empty or whitespace-only version is rejected with error code 2 before
                // anything is switched.
                if (version.isNullOrBlank()) {
                    callback.sendBridgeResponse(BridgeResponse.Error(2, "version is blank"))
                    return
                }
                val current = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.getArtifactInfo()
                // The target starts from a copy of the current item's artifact info, or from a
                // fresh ArtifactInfo when there is no item or no info. artifactId is replaced only
                // when params carries one, and artifactVersion always takes the new version: with
                // current {artifactId "a1", version "2"} and params {version "3"}, the target is
                // {"a1", "3"}.
                val target = (current?.copy() ?: ArtifactInfo()).apply {
                    params.getString("artifactId")?.let { artifactId = it }
                    artifactVersion = version
                }
                val switched = service.switchVersion(target)
                // success mirrors the service's answer, and the version key is added only on a
                // switch: switched true gives {success: true, version: "3"}, and false gives
                // {success: false}.
                callback.sendBridgeResponse(BridgeResponse.Success {
                    respondChangeVersion(switched, this)
                    if (switched) putVersion(version, this)
                })
            }
            "FlashApp.addVersionSwitchListener" -> {
                // Turns the service's listener flag on; the remove branch below turns the same
                // flag off. Both responses are built by invoker objects passed through fnRecv.
                service.isVersionSwitchListenerEnabled = true
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(MyCreationInvoker(true))))
            }
            "FlashApp.removeVersionSwitchListener" -> {
                service.isVersionSwitchListenerEnabled = false
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(MyCreationDataInvoker())))
            }
            "FlashApp.sendInspectInfo" -> {
                // Any missing field is passed as an empty string, so the service receives no null
                // values here.
                service.onInspectInfoReceived(
                    params.getString("elements") ?: "",
                    params.getString("quoteContent") ?: "",
                    params.getString("quoteData") ?: ""
                )
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppCreationInvoker())))
            }
        }
    }

    companion object {
        /**
         * Unchecked cast of an invoker object to a function with a receiver; the object must
         * itself be callable as such a function, or using the result fails at run time.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        private val FUNCTIONS = setOf(
            "FlashApp.changeVersion",
            "FlashApp.addVersionSwitchListener",
            "FlashApp.removeVersionSwitchListener",
            "FlashApp.sendInspectInfo"
        )

        /**
         * Marks the response successful and records whether the listener is enabled, for example
         * {success: true, enabled: false}.
         */
        @JvmStatic
        fun handleCreationJson(enabled: Boolean, json: JSONObject): Any {
            json["success"] = true
            json["enabled"] = enabled
            return Unit
        }

        @JvmStatic
        fun putVersion(version: String?, json: JSONObject): Any {
            json["version"] = version
            return Unit
        }

        @JvmStatic
        fun respondRemoveVersionSwitchListener(json: JSONObject): Any {
            json["success"] = true
            return Unit
        }

        @JvmStatic
        fun respondSendInspectInfo(json: JSONObject): Any {
            json["success"] = true
            return Unit
        }

        /**
         * Unlike the other helpers, success here is the switch result, not a constant true.
         */
        @JvmStatic
        fun respondChangeVersion(switched: Boolean, json: JSONObject): Any {
            json["success"] = switched
            return Unit
        }

        @JvmStatic
        fun handleJsonEntry(json: JSONObject, key: String?, value: Any?): Any {
            json[key] = value
            return Unit
        }

        /** Copies every entry of params into json. */
        @JvmStatic
        fun copyJsonEntries(params: JSONObject, json: JSONObject): Any {
            // Each entry of params is written into json under its own key, so a key already
            // present in json is overwritten.
            params.forEach(BridgeHelperConsumer(JsonBridgeInvoker(json)))
            return Unit
        }

        @JvmStatic
        fun forwardToFunction(function: (Any?, Any?) -> Any?, data: Any?, callback: Any?) {
            // Calls the function with data and callback and drops whatever it returns.
            function(data, callback)
        }
    }
}
