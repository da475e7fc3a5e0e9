/*
 * Handles the merged chat-record query result. A non-empty list is wrapped in a
 * ChatRecordQueryResultPB that is marked successful, and the component's page size decides whether
 * more records remain.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.db.MergeQueryResult

/**
 * 合并查询的聊天记录
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class ChatRecordMergeResult(
    private val component: ChatHistoryComponent
) : MergeQueryResult {
    override fun onResult(result: ArrayList<ChatContentVOPB>) {
        component.logger.info("mergeChatQuery onResult: ${result.size}")
        if (result.isEmpty()) return
        ChatRecordQueryResultPB().apply {
            this.chatList = result
            // A full page means more may remain. With QUERY_CHAT_COUNT at 20, a list of 20 records
            // gives hasMore true and a list of 15 gives false.
            this.hasMore = result.size == component.QUERY_CHAT_COUNT
            this.success = true
            this.resultCode = 200
            this.resultMsg = "成功"
        }
    }
}
