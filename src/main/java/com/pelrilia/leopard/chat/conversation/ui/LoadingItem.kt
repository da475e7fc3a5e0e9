/*
 * Placeholder chat item whose getId always returns LOADING_ITEM_ID, so every instance reports the
 * same id; the companion also holds fixed section ids for loading and error sections.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LoadingItem : BaseChatItem() {
    override fun getId(): String
        = LOADING_ITEM_ID

    companion object {
        const val LOADING_SECTION_ID = "loading_section_id"
        const val ERROR_SECTION_ID = "error_section_id"
        const val LOADING_ITEM_ID = "loading_item_id"
    }
}
