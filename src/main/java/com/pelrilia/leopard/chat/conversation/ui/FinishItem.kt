/*
 * Represents a finish entry in a chat list; every instance reports the fixed id FINISH_ITEM_ID.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.AbstractItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class FinishItem : AbstractItem() {

    companion object {
        const val FINISH_ITEM_ID = "finish_item"
    }

    /**
     * Stays null until set, so readers must handle a missing map.
     */
    var params: Map<String, String>? = null

    override fun getId(): String
        = FINISH_ITEM_ID
}
