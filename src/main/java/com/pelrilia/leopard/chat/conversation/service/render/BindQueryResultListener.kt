/*
 * Reconciles the rendered chat section with a section recovered from the server, then renders it
 * again. onQueryResult drops results that belong to another session. It stops early when the local
 * section is aborted. Otherwise it removes local ChatListItem entries that the server section
 * lacks, clears stored stream text for the section and hands the section to the renderer's
 * processLuiList. The renderer's chatService and luiListContainer must already be set, since both
 * are force-unwrapped.
 */
package com.pelrilia.leopard.chat.conversation.service.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.recover.QueryRecoveryListener
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items

/**
 * 查询恢复回调：移除服务端section中不存在的本地条目后重新处理列表
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * The renderer supplies the session id, list container, logger and the processLuiList step used
 * below.
 */
class BindQueryResultListener(private val renderer: GRPCChatViewRender) : QueryRecoveryListener {

    override fun onQueryResult(middleSection: MiddleSection) {
        // A result whose session differs from the renderer's current session is ignored, and the
        // !! throws if chatService is still null.
        if (middleSection.sessionId != renderer.chatService!!.sessionId) {
            val sectionId = middleSection.sectionId
            renderer.logger.info("onQueryResult, sectionId: $sectionId, not match current sessionId: ${renderer.chatService!!.sessionId}")
            return
        }
        renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, recovery query")
        val luiListContainer = renderer.luiListContainer!!
        val luiSection = luiListContainer.getSectionById(middleSection.sectionId)
        if (luiSection != null) {
            // An aborted local section is left untouched, and returning here also skips the DB
            // clear and processLuiList below.
            if (SectionHelper.isAbortSection(luiSection)) {
                renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, find lui section is abort, remove")
                return
            }
            renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, find lui section, resetSection")
            // Removals are gathered first and applied after the loop, so items are not taken out
            // of the section while its items are being walked.
            val needRemoveList = mutableListOf<LuiItem>()
            val luiItems = luiSection.items
            for (luiItem in luiItems) {
                if (!SectionHelper.isItemInSection(luiItem, middleSection)) {
                    // Only ChatListItem entries are removed, and missing items of any other type
                    // stay in the section.
                    if (luiItem is ChatListItem) {
                        needRemoveList.add(luiItem)
                        renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, item not in server section id=: ${luiItem.id}")
                    }
                }
            }
            if (needRemoveList.isNotEmpty()) {
                for (luiItem in needRemoveList) {
                    renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, remove item id=: ${luiItem.id}")
                    luiSection.removeItem(luiItem)
                }
            } else {
                renderer.logger.info("onQueryResult, sectionId: ${middleSection.sectionId}, no item need removCe")
            }
        }
        // This is reached both after pruning and when no local section with this id exists, so the
        // server section is always processed in those two cases.
        QueryDBHelper.clearStreamTextMessage(middleSection.sectionId)
        renderer.processLuiList(middleSection)
    }
}
