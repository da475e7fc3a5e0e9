/*
 * Holds one mutable chat entry. Booleans start false, itemId starts at zero, strings start empty,
 * and extInfo starts as a new MapString, so no field is null.
 */
package com.pelrilia.leopard.chat.conversation.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName= "api", Level = "product", Product = "默认业务")
class ChatItem {
    var finished: Boolean= false
    var hasSendMsg: Boolean= false

    var itemId: Long = 0L
    var type: String = ""
    var content: String = ""
    var cot: String = ""
    var ref: String = ""
    var extInfo: MapString = MapString()
    var cotStep: String = ""
    var tool: String = ""
}
