/*
 * Creates the status list item for one chat item, passing the item's content to the
 * ChatStatusListItem constructor. It then sets the query, session, section and scene ids from
 * either a history record or a live result. Its id includes the item's own itemId, so one query
 * can carry several status items.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.ui.ChatStatusListItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",Product = "默认业务", Level = "product")
class StatusItemFactory:UiItemFactory {
    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val chatStatusItem = ChatStatusListItem(item.content)
        // For queryId "q1" and itemId "7" the id is "q1_7_status". sectionId is the queryId, so
        // the status groups with the query's other items.
        chatStatusItem.itemId = "${item.queryId}_${item.itemId}_status"
        chatStatusItem.queryId = item.queryId
        chatStatusItem.sessionId = item.sessionId
        chatStatusItem.sectionId = item.queryId
        chatStatusItem.sceneCode = item.sceneCode.orEmpty()
        return chatStatusItem
    }

    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val chatStatusItem = ChatStatusListItem(item.content)
        // The queryId comes from the result, but the itemId still comes from the chat item.
        // sceneCode is taken without orEmpty here, unlike in the history path.
        chatStatusItem.itemId = "${data.queryId}_${item.itemId}_status"
        chatStatusItem.queryId = data.queryId
        chatStatusItem.sessionId = data.sessionId
        chatStatusItem.sectionId = data.queryId
        chatStatusItem.sceneCode = data.sceneCode

        return chatStatusItem
    }

}
