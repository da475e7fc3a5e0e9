/*
 * Chat list item that carries a result code, message text, content string, section id and a list
 * of Content queries; getId returns itemId, which stays empty until assigned.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LbsItem : BaseChatItem() {
    var code: Int = 0
    var content: String = ""
    var itemId: String = ""
    override fun getId(): String
        = itemId
    var msg: String = ""
    var query: List<Content> = arrayListOf()
    var sectionId: String = ""

}
