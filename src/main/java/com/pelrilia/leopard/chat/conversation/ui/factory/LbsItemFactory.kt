/*
 * Builds the list item for a location (LBS) reply, either from a history record or from a live
 * chat result. Both paths copy the result code and message and fall back to a fixed prompt when
 * the content is empty. Both give the item the id "lbs_<queryId>". The history path takes its ids
 * from the record item, and the live path takes them from the result.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",Product = "默认业务", Level = "product")
class LbsItemFactory:UiItemFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LbsItemFactory")

    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val lbsItem = LbsItem()
        lbsItem.code = data.resultCode
        lbsItem.msg = data.resultMsg
        lbsItem.history = true
        lbsItem.content = item.content
        // When content is empty, it is replaced with a fixed prompt asking the user to grant
        // location permission. The item therefore never renders blank, and the error log still
        // records that the content was missing.
        if (lbsItem.content.isEmpty()) {
            logger.error("createHistoryUiItem content is empty")
            lbsItem.content = "请授予位置权限，以获取准确内容"
        }
        lbsItem.itemId = "lbs_${item.queryId}"
        lbsItem.queryId = item.queryId
        lbsItem.sectionId = item.queryId
        lbsItem.sessionId = item.sessionId
        // The record's sceneCode can be null, so orEmpty turns it into "". The live path assigns
        // data.sceneCode directly.
        lbsItem.sceneCode = item.sceneCode.orEmpty()
        return lbsItem
    }

    override fun createUiItem(
        data: ChatResult,
        item: ChatItem
    ): AbstractItem {
        val lbsItem = LbsItem()
        lbsItem.code = data.resultCode
        lbsItem.msg = data.resultMsg
        lbsItem.history = false
        lbsItem.content = item.content
        if (lbsItem.content.isEmpty()) {
            logger.error("createUiItem content is empty")
            lbsItem.content = "请授予位置权限，以获取准确内容"
        }
        lbsItem.itemId = "lbs_${data.queryId}"
        lbsItem.queryId = data.queryId
        lbsItem.sectionId = data.queryId
        lbsItem.sessionId = data.sessionId
        lbsItem.sceneCode = data.sceneCode
        return lbsItem

    }
}
