/*
 * Divider chat item whose id and unique tag are both one fixed constant, so every instance is
 * identified alike.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppHistoryDividerItem : BaseChatItem() {
    companion object {
        const val HISTORY_ITEM_ID = "flash_history_item_id"
    }

    /**
     * This constant differs from HistoryDividerItem's, so the two divider kinds never share an id.
     */
    override fun getId(): String {
        return HISTORY_ITEM_ID
    }

    override fun getUniqueTag(): String {
        return HISTORY_ITEM_ID
    }
}
