/*
 * Renders the lens detail chat list on top of GRPCChatViewRender by overriding how loading
 * entries, server result codes and user aborts are shown. Both loading and user input build a
 * loading message that carries the query's category, intent, content and icon, and pass it to
 * processOnNext. interrupt reads a section's result code. Code 200 goes to processMultipleSync,
 * 915 resets the section and later restores its item text, 916 shows a toast and removes the
 * section, and 917 notifies the input service and messenger. processLastMessage aborts the newest
 * section through the data repository and flags its last chat item as user-aborted. It
 * dereferences the inherited luiListContainer and chatService with !!, so both must be set before
 * it runs.
 */
package com.pelrilia.leopard.lensdetail.render

import com.pelrilia.leopard.chat.conversation.service.dataRepository
import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.extension.app
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailGRPCChatViewRender : GRPCChatViewRender() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailGRPCChatViewRender")
    /**
     * Sets isUserAbort on the last ChatListItem, then passes every item in the section to
     * updateItem, not just the flagged one. The cast expects the section to hold at least one
     * ChatListItem.
     */
    fun abortItem(lastSection: LuiSection) {
        lastSection.let {
            val lastItem = it.getItems().findLast { item -> item is ChatListItem }
            (lastItem as ChatListItem).apply {
                isUserAbort = true
                logger.info("abortItem, last item: ${this.getId()}")
                it.getItems().forEach {
                    lastSection.updateItem(it)
                    logger.info("abortItem, update item: ${it.getId()}")
                }
            }
        }
    }

    /**
     * Both this and addUserInput end in loading(); the scene string differs only in the log line.
     */
    override fun addLoading(message: Message) {
        loading("addLoading", message)
    }

    override fun addUserInput(message: Message) {
        loading("addUserInput", message)
    }

    /**
     * Returns true only for 916, after the rendered section has been removed. Codes 200, 915, 917
     * and any other code return false.
     */
    override fun interrupt(section: MiddleSection, luiList: LuiList, chatService: ConversationService): Boolean {
        // 根据不同状态码，进行不同处理
        val code = section.resultCode
        if (code == 200) {
            // 服务器正常响应
            processMultipleSync(section, luiList, chatService)
            return false
        }
        logger.info("interrupt sectionId: ${section.sectionId} code : ${code}")
        when(code) {
            915 -> {
                logger.info("interruptRender, code: 915")
                resetSection(section, luiList)
                // Runs after resetSection. It looks up the rendered section again by id and, for
                // each ChatListItem in the middle section, copies the old content onto the
                // rendered item with the same id. It also sets needReset and clears isUserAbort.
                // Ids with no rendered match are skipped.
                LensDetailExecutor.postIdle {
                    val renderSection = luiList.getSectionById(section.sectionId)
                    section.items.forEach { oldItem ->
                        if (oldItem is ChatListItem) {
                            val renderItem = renderSection?.getItemById(oldItem.getId())
                            renderItem?.also { it ->
                                (it as ChatListItem).content = oldItem.content
                                it.needReset = true
                                it.isUserAbort = false
                                logger.info("interruptRender after renderSection update item: ${it.getId()}, content: ${oldItem.content}")
                                renderSection?.updateItem(it)
                            }
                        }
                    }
                }
                return false
            }
            916 -> {
                logger.info("interruptRender, code: 916")
                ToastUtils.showCustomToast(
                    app(), app().getString(R.string.chat_please_new_session),
                    0, 1
                )
                // Also tries to remove the history divider and AI section. If the section is not
                // rendered, it only logs and still returns true.
                val renderSection = luiList.getSectionById(section.sectionId)
                if (renderSection != null) {
                    logger.info("interruptRender, code: 916 remove section")
                    luiList.removeSection(renderSection)
                    tryRemoveHistoryDivider(luiList)
                    tryRemoveAISection(luiList)
                    logger.info("interruptRender, code: 916 remove db message queryId: ${section.sectionId}")
                } else {
                    logger.info("interruptRender, code: 916 remove section is null")
                }
                return true
            }
            917 -> {
                // Nothing is notified unless the section is currently rendered. Each Messenger
                // lookup is null-safe, so a scene without a Messenger does nothing.
                luiList.getSectionById(section.sectionId)?.let {
                    ComponentService.get(ILeopardInputService::class.java)?.leopardLensDetailCallback?.notifyLeopardEvent(1044752, null)
                    logger.info("interruptRender, code: 917 updateStatusCC renderSection not null")
                    val messenger = ServiceLoader.findService(Messenger::class, getScene())
                    messenger?.updateInputFromSync(false, true)
                    ServiceLoader.findService(Messenger::class, getScene())?.updateStatusCC(true)
                }
                logger.info("interruptRender, code: 917")
                return false
            }
        }
        return false
    }

    /**
     * A missing extInfo key is stored as an empty string, so the four customData keys are always
     * present. For example, a query with no queryIcon gets queryIcon = "".
     */
    private fun loading(scene: String, queryMessage: Message) {
        logger.info("loading scene=$scene sessionId=${queryMessage.sessionId} queryId=${queryMessage.queryId} queryContent=${queryMessage.extInfo["queryContent"]}")
        MessageFactory.createLoading(queryMessage.sessionId, queryMessage.queryId).let {
            it.customData["category"] = queryMessage.extInfo["category"] ?: ""
            it.customData["intentId"] = queryMessage.extInfo["intentId"] ?: ""
            it.customData["queryContent"] = queryMessage.extInfo["queryContent"] ?: ""
            it.customData["queryIcon"] = queryMessage.extInfo["queryIcon"] ?: ""
            processOnNext(it)
        }
    }

    /**
     * The steps run in order. It returns early on an empty list, removes the loading view, returns
     * if the last section id is not rendered, aborts that id in the repository when it is
     * non-empty, and then inspects the last item of the last section.
     */
    override fun processLastMessage(isAbort: Boolean, isUserAbort: Boolean) {
        if (luiListContainer!!.getSection().isEmpty()) {
            logger.error("processLastMessage, section list is empty return")
            return
        }
        val sectionId = chatService!!.lastSectionId()
        tryRemoveLoadingView()
        if (luiListContainer!!.getSectionById(sectionId) == null) {
            logger.error("abortLastMessage, sectionId: $sectionId, not found")
            return
        }
        if (!TextUtils.isEmpty(sectionId)) {
            chatService!!.dataRepository.abort(sectionId, isUserAbort)
        }
        val section = luiListContainer!!.getSection().last()
        section.getItems().last().let {
            // An HtmlItem is aborted only while hasNext is true. A ThinkTextListItem is always
            // aborted, and any other item type is left as is.
            if (it is HtmlItem) {
                logger.info("tryAbortItem HtmlItem lastItem=${it.hasNext} ${it.textPrintStatus} = ${StreamTextStatus.COMPLETED}")
                if (it.hasNext) {
                    logger.error("tryAbortItem HtmlItem abortItem =${section.getId()}")
                    abortItem(section)
                }
            } else if (it is ThinkTextListItem) {
                logger.error("tryAbortItem ThinkTextListItem abortItem =${section.getId()}")
                abortItem(section)
            }
        }
    }

    /**
     * Always answers false to the base class's divider query.
     */
    override fun showAIDivider(): Boolean{
        return false
    }
}
