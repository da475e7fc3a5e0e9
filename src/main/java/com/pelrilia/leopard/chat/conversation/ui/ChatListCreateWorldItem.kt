package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeWorldDataContent
import com.pelrilia.leopard.utils.JsonUtil

/**
 * A create-world answer. creativeWorldDataContent is read from the current content on each access.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ChatListCreateWorldItem : ChatListCreativeBaseItem() {
    /** Copied from the stream's chat item: its message has been sent. */
    var isHasSendMsg: Boolean = false

    val creativeWorldDataContent: CreativeWorldDataContent?
        get() = JsonUtil.getObject(content, CreativeWorldDataContent::class.java)
}
