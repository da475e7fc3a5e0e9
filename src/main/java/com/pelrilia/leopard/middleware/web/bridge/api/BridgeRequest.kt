/*
 * Holds one parsed page call. Fields start empty, and handleMessage overwrites them with clientId,
 * func and param from the message.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class BridgeRequest() {
    var clientId: String = ""
    var function: String = ""
    var params: JSONObject = JSONObject()
}
