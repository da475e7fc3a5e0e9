/*
 * Divider chat item that reports one fixed constant as both id and unique tag, so all instances
 * look identical to the list.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class HistoryDividerItem : BaseChatItem() {
    companion object {
        const val HISTORY_ITEM_ID = "history_item_id"
    }

    override fun getId(): String {
        return HISTORY_ITEM_ID
    }

    override fun getUniqueTag(): String {
        return HISTORY_ITEM_ID
    }
}
