/*
 * Bridge plugin that receives "Messenger.postMessage" calls and acts only on the FLASH_APP_TIP
 * type. For that type it passes the tip text to the FlashAppItem and the MessageObserver kept in
 * the bridge context's data store. Every invocation is answered with success after the dispatch,
 * whatever the function name or type.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.MessageObserver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MessengerPlugin : BridgePlugin {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MessengerPlugin")

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        when (funName) {
            "Messenger.postMessage" -> {
                val type = params.getString("type")
                // The type is logged even when it is null or is one of the types ignored below.
                logger.info("Messenger.postMessage type: $type")
                when(type) {
                    "FLASH_APP_TIP" -> {
                        handleFlashAppTip(bridgeContext, params)
                    }
                }
            }
        }
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun handleFlashAppTip(bridgeContext: BridgeContext, params: JSONObject) {
        // A missing text falls back to the built-in default tip string.
        val text = params.getString("text") ?: "此应用推荐全屏"
        val dataStore = bridgeContext.getDataStore()
        val appItem = dataStore.getData(FlashAppItem::class.java)
        // Without a FlashAppItem in the store, the observer is not notified either.
        if (null == appItem) {
            logger.info("flashAppItem is null")
            return
        }
        appItem.appId = text

        val messageObserver: MessageObserver? = bridgeContext.getDataStore().getData(MessageObserver::class.java)
        // A missing observer or a null listener skips the notification without any log.
        messageObserver?.listener?.invoke(text)
    }
}
