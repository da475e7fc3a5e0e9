/*
 * Models a user's text message in the chat list. It adds text, an item id, a history hint, an
 * inspect-area tag and a typing-preview flag to BaseUserItem. getId returns the item id, and copy
 * builds a new instance field by field, including the inherited quote, query, session, trace and
 * render fields.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 用户文本消息信息
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
class UserTextItem : BaseUserItem() {
    /**
     * 文本内容
     */
    var text: String = ""

    /**
     * 消息条目ID
     */
    var itemId: String = ""

    /**
     * 历史提问的提示信息
     */
    var historyQueryHint: String = ""

    /**
     * 审视区域的标签
     */
    var inspectAreaTag: String = ""

    /**
     * 是否是打字预览的
     */
    var isTypingPreview: Boolean = false

    /**
     * 数据的唯一ID
     */
    override fun getId(): String
        = itemId

    /**
     * Fields are copied one by one. A field later added to this class or to BaseUserItem keeps its
     * default value in the copy unless it is also assigned here.
     */
    public override fun copy(): BaseUserItem {
        val newItem = UserTextItem()
        newItem.text = text
        newItem.itemId = itemId
        newItem.historyQueryHint = historyQueryHint
        newItem.isTypingPreview = isTypingPreview
        newItem.inspectAreaTag = inspectAreaTag
        newItem.contentQuote = contentQuote
        newItem.hasNewQuery = hasNewQuery
        newItem.history = history
        newItem.retryTime = retryTime
        newItem.createTime = createTime
        newItem.queryId = queryId
        newItem.sessionId = sessionId
        newItem.traceId = traceId
        newItem.firstRender = firstRender
        newItem.grpcItemId = grpcItemId
        newItem.sceneCode = sceneCode
        newItem.fromSource = fromSource
        return newItem
    }
}
