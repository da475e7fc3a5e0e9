/*
 * Mutable holder for one chat response: message items, string-keyed maps, status flags and
 * identifiers, each empty, false or -1 until assigned.
 */
package com.pelrilia.leopard.chat.conversation.model

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
class ChatResult {
    var chatList: ArrayList<ChatItem> = ArrayList()
    var customData: HashMap<String, Any> = HashMap()
    var extInfo: MapString = MapString()
    var feedbackData: MapString = MapString()
    var finished = false
    var ftt = ""
    var queryId = ""
    /**
     * Starts at -1 until a result code is assigned.
     */
    var resultCode = -1
    var resultMsg = ""
    var role = ""
    var sceneCode = ""
    var sessionId = ""
    var success = false
    var traceId = ""
    var delta = false
}
