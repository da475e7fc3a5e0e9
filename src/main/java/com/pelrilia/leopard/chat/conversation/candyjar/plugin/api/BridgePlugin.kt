/*
 * Declares a Plugin that handles a named bridge function: it receives the call's context and JSON
 * parameters and answers through BridgeCallback rather than through a return value.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.Plugin
import java.io.IOException

/**
 * Description: bridge plugin
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BridgePlugin : Plugin {
    @Throws(IOException::class)
    fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback)
}
