/*
 * Creates the plain-text list item for a query from either a history record or a live result. It
 * logs the queryId, builds the id "normal_<queryId>" and copies the result code, message and
 * sceneCode. For queryId "q1" the item is "normal_q1".
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",Product = "默认业务", Level = "product")
class NormalFactory:UiItemFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("NormalFactory")
    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        logger.info("createHistoryUiItem queryId=${item.queryId}")
        val listItem = NormalTextListItem()
        // Only itemId, code, msg and sceneCode are set. queryId, sessionId, sectionId and history
        // keep NormalTextListItem's defaults, unlike in the other factories shown.
        listItem.itemId = "normal_${item.queryId}"
        listItem.code = data.resultCode
        listItem.msg = data.resultMsg
        listItem.sceneCode = item.sceneCode.orEmpty()
        return listItem
    }

    override fun createUiItem(
        data: ChatResult,
        item: ChatItem
    ): AbstractItem {
        logger.info("createUiItem queryId=${data.queryId}")
        val listItem = NormalTextListItem()
        listItem.itemId = "normal_${data.queryId}"
        listItem.code = data.resultCode
        listItem.msg = data.resultMsg
        listItem.sceneCode = data.sceneCode.orEmpty()
        return listItem
    }
}
