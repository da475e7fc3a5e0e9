/*
 * Chat item carrying a result code, message text, Content queries and a user-abort flag; getId
 * returns itemId, which stays empty until assigned.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
open class NormalListItem : BaseChatItem() {
    var code: Int = 0
    override fun getId(): String
        = itemId
    var itemId: String = ""
    var msg: String = ""
    var query: List<Content> = arrayListOf()
    var isUserAbort = false
}
