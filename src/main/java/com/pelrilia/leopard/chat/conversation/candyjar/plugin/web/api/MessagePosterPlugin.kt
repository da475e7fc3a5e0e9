/*
 * Declares a web plugin that pushes a named event with a JSON payload into the page;
 * DefaultCandyJarPlugin implements it by evaluating a CandyJar._invokeJS call.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.core.Function
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPlugin

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface MessagePosterPlugin : WebPlugin {
    /**
     * The registered name matches the JavaScript function that DefaultCandyJarPlugin.postMessage
     * wraps its message in.
     */
    @Function(name = "CandyJar._invokeJS")
    fun postMessage(event: String, data: JSONObject)
}
