/*
 * Bridge plugin that handles the "LayoutManger.resize" call: it reads a height and a chunk id from
 * the params and passes them to the attached StreamWebView. onAttachView sets the view reference
 * and onFinalized drops it. A resize that arrives before attach or after finalize therefore
 * reaches no view but is still answered with success. Any other function name gets no response.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LayoutMangerPlugin : BridgePlugin, ViewAware<StreamWebView> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LayoutMangerPlugin")
    private var streamWebView: StreamWebView? = null
    override fun onAttachView(view: StreamWebView) {
        streamWebView = view
    }

    override fun onFinalized() {
        streamWebView = null
    }

    override fun onInitialized() {
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        if (funName == "LayoutManger.resize") {
            // getIntValue yields 0 when height is absent, so a missing height posts 0.
            val height = params.getIntValue("height")
            val chunkId = params.getString("chunkId")
            if (chunkId == null) {
                logger.error("LayoutManger.resize: chunkId is null")
                // Returns without calling back, so the caller gets no response when chunkId is
                // missing.
                return
            }
            streamWebView?.postIframeHeight(height, chunkId)
            callback.sendBridgeResponse(BridgeResponse.Success())
        }
    }
}
