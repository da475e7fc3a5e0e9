/*
 * Turns the HTML line break "<br/>" into a newline in section text. It walks the section's items
 * in order and rewrites text-type ChatListItems. When it reaches the first ThinkTextListItem, it
 * rewrites that item's content and its cot data, then returns. abortMessage and sendMessage do
 * nothing.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class EscapeSectionChain : SectionChain {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EscapeSectionChain")

    override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
        val items = section.items
        // Because of the return below, no item after the first ThinkTextListItem is visited,
        // including any text ChatListItems that follow it.
        for (item in items) {
            if (item is ThinkTextListItem) {
                if (item.content.isNotEmpty()) {
                    // The pattern matches only the exact lowercase "<br/>", so "a<br/>b" becomes
                    // "a\nb" while "<br>" or "<BR/>" are left as they are.
                    item.content = item.content.replace("<br/>".toRegex(), "\n")
                    logger.debug("EscapeSectionChain process section: ${item.content}")
                }

                // The null-aware test passes only when cot is present and its data is non-empty,
                // which the !! accesses below depend on.
                if (item.hasCot() && item.cot?.data?.isNotEmpty() == true) {
                    item.cot!!.data = item.cot!!.data.replace("<br/>".toRegex(), "\n")
                    logger.debug("EscapeSectionChain process section: ${item.cot!!.data}")
                }

                // ThinkText只有第一个
                return
            } else if (item is ChatListItem) {
                // Only ChatListItems whose type is "text" are rewritten; other types keep their
                // content unchanged.
                if (item.type == "text") {
                    if (item.content.isNotEmpty()) {
                        item.content = item.content.replace("<br/>".toRegex(), "\n")
                        logger.debug("EscapeSectionChain process section: ${item.content}")
                    }
                }
            }
        }
    }

    override fun abortMessage() {
    }

    override fun sendMessage() {
    }
}
