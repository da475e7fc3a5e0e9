/*
 * Runs each chat result through a fixed, ordered list of section processors, each of which edits
 * the items of a MiddleSection in place. The list is built once at construction. process,
 * abortMessage and sendMessage each pass the same call to every processor in list order, so a
 * later processor sees the edits of earlier ones. For example, ExtSectionChain runs after
 * EscapeSectionChain, so it sees text whose "<br/>" has already become newlines. Footer state
 * lives inside FooterSectionChain and is read back through footerItem.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.EscapeSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.ExtSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.FlashAppSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.FooterSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.LengthSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.QuoteSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.SectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.TitleSectionChain
import com.pelrilia.leopard.chat.conversation.service.modelmanager.chain.UtSectionChain
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class SectionChainManager {
    /**
     * The order of insertion in init is the order of processing, so reordering it changes what
     * each processor sees.
     */
    private val sectionChain: MutableList<SectionChain>

    init {
        sectionChain = mutableListOf()
        sectionChain.add(EscapeSectionChain())
        sectionChain.add(LengthSectionChain())
        sectionChain.add(QuoteSectionChain())
        sectionChain.add(FooterSectionChain())
        sectionChain.add(ExtSectionChain())
        sectionChain.add(TitleSectionChain())
        sectionChain.add(UtSectionChain())
        sectionChain.add(FlashAppSectionChain())
    }

    fun abortMessage() {
        sectionChain.forEach {
            it.abortMessage()
        }
    }

    /**
     * Exposed to Java under the name footerItem, it recomputes on every read and does not cache.
     */
    val footerItem: FooterListItem? @JvmName("footerItem") get() = getFooterItem()
    fun getFooterItem(): FooterListItem? {
        // Gives null when no FooterSectionChain is registered or it has no current footer item;
        // init registers exactly one, so the first match is that one.
        return sectionChain.filterIsInstance<FooterSectionChain>().firstOrNull()?.currentFooterItem
    }

    fun process(data: ChatResult, section: MiddleSection) {
        sectionChain.forEach {
            // No LuiList is passed, so a processor that needs one must find it itself, as
            // FlashAppSectionChain does through the main chat Messenger.
            it.process(data, section, null)
        }
    }

    fun sendMessage() {
        sectionChain.forEach {
            it.sendMessage()
        }
    }
}
