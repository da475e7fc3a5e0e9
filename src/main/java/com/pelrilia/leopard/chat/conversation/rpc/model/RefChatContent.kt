/*
 * A bean for quoted chat content. Text fields start empty, hidden false, attachmentList empty and
 * params null, so a new instance carries no quote details.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 被引用的对话内容（queryHint.refChatContent），以 JSON 发给服务端或从历史记录解析。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RefChatContent {
    var itemId: String = ""
    var queryId: String = ""
    var sessionId: String = ""
    var sceneCode: String = ""
    /** "query" for a user message, "answer" for an answer. */
    var source: String = ""
    var content: String = ""
    var hidden: Boolean = false
    /**
     * A mutable list that can be added to in place or replaced whole.
     */
    var attachmentList: ArrayList<RefAttachment> = ArrayList()
    var params: RefParams? = null
}
