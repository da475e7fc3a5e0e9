/*
 * Represents a titled status entry in the chat list, identified by itemId and grouped by
 * sectionId. Each field is exposed both as a @JvmField and through explicit getters and setters.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ChatStatusListItem(
    @JvmField var title: String,
) : BaseChatItem() {
    @JvmField var itemId: String = ""
    @JvmField var sectionId: String = ""


    /**
     * Returns the same itemId as getItemId, so setting that field changes this entry's list
     * identity.
     */
    override fun getId(): String {
        return itemId
    }

    fun getItemId(): String {
        return itemId
    }

    fun setItemId(itemId: String) {
        this.itemId = itemId
    }

    fun getSectionId(): String {
        return sectionId
    }

    fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
