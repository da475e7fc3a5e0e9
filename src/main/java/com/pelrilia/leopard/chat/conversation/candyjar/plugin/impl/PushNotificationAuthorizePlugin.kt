/*
 * Handles one bridge call, "FlashApp.requestPushNotificationAuthorize", and answers any other name
 * with an error. It reads businessName, title and subtitle from params and asks
 * PushAuthGuideManager to show a float bar over the top activity. It then answers Success with a
 * function built from the returned presented flag. If anything in that path throws, it still
 * answers Success, built from PushNotificationQueryFunction instead.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.PushNotificationAuthorizeFunction
import com.pelrilia.leopard.callbacks11.PushNotificationQueryFunction

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
)
class PushNotificationAuthorizePlugin : BridgePlugin {
    private lateinit var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("PushNotificationAuthorizePlugin")
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        if (funName != "FlashApp.requestPushNotificationAuthorize") {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "unknown function"))
            return
        }
        // Catching Throwable covers failed param reads and failures while showing the bar, so the
        // callback still receives one response.
        try {
            val businessName = params.getString("businessName")
            val title = params.getString("title")
            val subtitle = params.getString("subtitle")
            val presented = PushAuthGuideManager.tryShowFlashAppFloatBar(
                ActivityHelper.getTopActivity(),
                title,
                subtitle,
                businessName
            )
            logger.info("requestPushNotificationAuthorize presented=$presented, businessName=$businessName")
            callback.sendBridgeResponse(
                BridgeResponse.Success(fnRecv(PushNotificationAuthorizeFunction(presented)))
            )
        } catch (e: Throwable) {
            logger.error("requestPushNotificationAuthorize error", e)
            callback.sendBridgeResponse(
                BridgeResponse.Success(fnRecv(PushNotificationQueryFunction()))
            )
        }
    }

    override fun onInitialized() {
        logger.info("initialized")
    }

    override fun onFinalized() {
        logger.info("finalized")
    }

    companion object {
        @JvmStatic
        fun onAuthorizeResult(presented: Boolean, json: JSONObject): Any {
            json["success"] = true
            json["presented"] = presented
            return Unit
        }

        @JvmStatic
        fun onQueryResult(json: JSONObject): Any {
            json["success"] = false
            return Unit
        }

        /**
         * Casts f to a function with receiver A, where A is inferred from the call site; the
         * erased receiver type is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
    }
}
