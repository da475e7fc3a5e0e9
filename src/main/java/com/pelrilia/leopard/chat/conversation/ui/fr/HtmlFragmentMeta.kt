/*
 * Mutable data holder whose fields all start with non-null defaults: type "html", empty strings,
 * an empty JSONObject, hasNext false and success true.
 */
package com.pelrilia.leopard.chat.conversation.ui.fr

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlFragmentMeta {
    /**
     * 默认 html
     */
    var type: String = "html"
    var content: String = ""
    var error: String = ""
    var extInfo: JSONObject = JSONObject()
    var hasNext: Boolean = false
    var queryId: String = ""
    /**
     * sceneCode defaults to the value of SceneCode.LEOPARD rather than to an empty string.
     */
    var sceneCode: String = SceneCode.LEOPARD.value
    var sessionId: String = ""
    var success = true
}
