/*
 * Pops up a short Android toast on the caller's activity showing the request's "content"
 * parameter, then reports success through the callback. It keeps no state, so its lifecycle hooks
 * do nothing.
 */
package com.pelrilia.leopard.middleware.web.bridge

import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.web.bridge.api.BridgeCallback
import com.pelrilia.leopard.middleware.web.bridge.api.BridgeContext
import com.pelrilia.leopard.middleware.web.bridge.api.BridgePlugin
import com.pelrilia.leopard.middleware.web.bridge.api.BridgeRequest
import com.pelrilia.leopard.middleware.web.bridge.api.BridgeResponse

/**
 * Shows the "content" parameter as a short toast.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ToastPlugin : BridgePlugin {

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun onInvoked(context: BridgeContext, request: BridgeRequest, callback: BridgeCallback) {
        // A missing "content" key gives an empty toast instead of passing null to makeText.
        val content = request.params.getString("content") ?: ""
        Toast.makeText(context.activity, content, Toast.LENGTH_SHORT).show()
        // Success is reported right after show() is called, without waiting for the toast to
        // appear.
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

}
