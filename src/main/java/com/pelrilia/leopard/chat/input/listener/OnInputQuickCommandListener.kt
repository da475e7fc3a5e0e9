/*
 * Callback for quick command clicks in the chat input, passing an event name and its parameters as
 * a JSONObject.
 */
package com.pelrilia.leopard.chat.input.listener

import com.alipay.mobile.framework.MpaasClassInfo

import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface OnInputQuickCommandListener {
    fun onCommandClick(eventName: String, params: JSONObject)
}
