/*
 * Single-method interface for sending a named event with a JSONObject payload. It matches the
 * postMessage signature that DefaultBridgeContext forwards to its dispatcher.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface PostMessenger {
    /**
     * 供给插件通过 postMessage 发送事件
     */
    fun postMessage(event: String, data: JSONObject)
}
