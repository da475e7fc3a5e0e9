/*
 * Defines a fixed chat list entry whose id and unique tag are one constant string.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AICreateDividerItem : BaseChatItem() {

    companion object {
        const val AI_CREATE_ITEM_ID = "ai_create_item_id"
    }

    override fun getId(): String {
        return AI_CREATE_ITEM_ID
    }

    /**
     * Overrides the base tag, so retryTime never adds a suffix here.
     */
    override fun getUniqueTag(): String {
        return AI_CREATE_ITEM_ID
    }
}
