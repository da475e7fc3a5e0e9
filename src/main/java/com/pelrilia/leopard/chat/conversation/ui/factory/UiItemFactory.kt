/*
 * Contract for building one chat UI item, with one method per source: a stored history record with
 * its query result, and a live chat result with one of its items.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.lui.core.AbstractItem

/**
 * 定义UI Item创建的统一接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface UiItemFactory {
    fun createHistoryUiItem(data: ChatRecordQueryResultPB, item: ChatContentVOPB): AbstractItem
    fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem
}
