/*
 * Watches streamed section items for thinking text followed by chat text, and at that switch
 * appends a cot-end item built from the query id, current query and step title. Two flags persist
 * across process calls on one instance. A think item at the end of one chunk and chat text at the
 * start of the next therefore still trigger the item. Finished results and empty sections return
 * early and leave the flags as they were.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
@Deprecated("原先处理正文出现时，cot肯定结束了，目前正文结束时，还会有cot，逻辑已无效")
class HasNextSectionChain : SectionChain {

    private var isLastThinkItem: Boolean = false
    private var isFirstContent: Boolean = false

    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("HasNextSectionChain")
    }

    override fun abortMessage() = Unit

    override fun sendMessage() = Unit

    /**
     * Example: items [Think, Chat] set isLastThinkItem, then isFirstContent, so one end item is
     * added. Items [Chat, Think] end with isLastThinkItem true and add nothing in this call.
     */
    override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
        if (data.finished) {
            return
        }
        if (section.items.isEmpty()) {
            return
        }
        for (item in section.items) {
            if (item is ThinkTextListItem) {
                isLastThinkItem = true
                isFirstContent = false
            }

            if (item is ChatTextListItem) {
                if (isLastThinkItem) {
                    logger.info("cot has Next false: ${item.content}")
                    isFirstContent = true
                    isLastThinkItem = false
                }
            }
        }

        // At most one end item is appended per call, even if the loop saw several switches, and
        // clearing the flag keeps the next call from adding it again.
        if (isFirstContent) {
            isFirstContent = false
            logger.info("cot has Next false")
            // 如果是第一个正文信息，则这前面的cot肯定结束了，所以这里需要结束cot
            section.items.add(
                SectionHelper.createCotEndItem(
                    data.queryId,
                    section.currentQuery,
                    section.stepTitle
                )
            )
        }
    }
}
