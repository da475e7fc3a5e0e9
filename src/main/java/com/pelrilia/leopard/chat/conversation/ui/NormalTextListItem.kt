/*
 * Text chat item with a result code, message and Content queries, whose getId returns itemId;
 * canShowFooter decides from the code whether the footer bar appears.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class NormalTextListItem : BaseChatItem() {
    var code: Int = 0
    override fun getId(): String
        = itemId
    var itemId: String = ""
    var msg: String = ""
    var query: List<Content> = arrayListOf()

    // 结果码为927时不展示底部栏
    fun canShowFooter(): Boolean {
        // Code 927 gives false; the default 0 or any other code gives true.
        return code != 927
    }
}
