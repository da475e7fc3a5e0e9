/*
 * Stamps every ChatListItem in the section with the section's current query, so each item carries
 * the query it belongs to. It keeps no state, and abortMessage and sendMessage do nothing.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.lui.api.LuiList

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ExtSectionChain : SectionChain {
    override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
        val items = section.items
        for (item in items) {
            if (item is ChatListItem) {
                // Overwrites any earlier query on each call, so reprocessing a section keeps its
                // items in line with currentQuery.
                item.query = section.currentQuery
            }
        }
    }

    override fun abortMessage() {
    }

    override fun sendMessage() {
    }
}
