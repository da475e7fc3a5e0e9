/*
 * Handles server-pushed sync messages for the chat list of one scene. Depending on the message, it
 * deletes a session, hands the message to a flash-app, API-invoke or creative decoder, patches a
 * deep-insight fragment, or rebuilds and merges an answer section. processSyncMessage only logs
 * and posts to the main looper, and dispatchSyncMessage then filters by command and scene code and
 * routes to the instance helpers, so the dispatch paths run on the main thread. The render list
 * and conversation service are looked up from the scene's Messenger on each call rather than
 * stored. For a rebuilt answer, a temporary MiddleSection carries the new item, resetSection trims
 * the live section to one ChatListItem plus a footer, and mergeSectionItems copies the content in
 * one second later.
 */
package com.pelrilia.leopard.chat.conversation.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.sync.ApiInvokeSyncDecode
import com.pelrilia.leopard.chat.conversation.sync.CreativeSyncDecode
import com.pelrilia.leopard.chat.conversation.sync.FlashAppSyncDecode
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.service.IDataComponent
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.Node
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.chat.util.ChatHelper
import com.pelrilia.leopard.chat.util.LeopardBizUtil
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import org.json.JSONObject
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.list.sessionId

/**
 * chatScene is returned by getScene and is the key for every scene-scoped service lookup here
 * (Messenger, IDataComponent), except the history controller and background control, which always
 * use the main-chat scene.
 */
class MainChatSyncOptionImpl(val chatScene: String) : SyncOption {

    private val logger: Logger
    /**
     * Bound to the main looper; it carries both the posted dispatch and the delayed merge, so
     * these run in posting order on the UI thread.
     */
    private val handler: Handler
    override fun getScene(): String {
        return chatScene
    }

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("MainChatSyncOptionImpl")
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Result: CHAT-LLM-LEOPARD is always accepted, CHAT-LLM-DEVICE-NEW only while the account is
     * in guest mode, and any other name is rejected.
     */
    override fun isSupportBizName(bizName: String): Boolean {
        logger.info("isSupportBizName bizName: $bizName")
        if (TextUtils.equals(bizName, "CHAT-LLM-DEVICE-NEW")) {
            if (AccountManagerService.isGuestMode()) {
                return true
            }
            logger.info("isSupportBizName=BIZ_GUEST but not guest mode")
            return false
        }

        return TextUtils.equals(bizName, "CHAT-LLM-LEOPARD") || TextUtils.equals(bizName, "CHAT-LLM-DEVICE-NEW")
    }

    override fun isSyncCommands(command: String): Boolean {
        // First gate in dispatch: a command not in CodeConstant.SYNC_COMMANDS is dropped before
        // DELETE or scene code is looked at.
        return CodeConstant.SYNC_COMMANDS.contains(command)
    }

    override fun isSyncSceneCode(sceneCode: String): Boolean {
        // Only LEOPARD, REMIX and API_INVOKE take the main dispatch path; any other code,
        // including an empty one, goes to the flash-app or deep-insight branch.
        return TextUtils.equals(sceneCode, "LEOPARD") || TextUtils.equals(sceneCode, "REMIX")
                || TextUtils.equals(sceneCode, "API_INVOKE")
    }

    /**
     * Returns false only for the app-wall scene; callers use it to skip saveInDB in merges,
     * stream-text clearing and the TERMINATE session status update.
     */
    override fun needDbOption(): Boolean {
        val scene = getScene()
        if (TextUtils.equals(scene, ComponentScene.SCENE_APP_WALL.scene)) {
            logger.debug("needDbOption false, scene: $scene")
            return false
        }
        return true
    }

    /**
     * Applies a TERMINATE or INTERRUPT to one fragment inside a parent answer's HtmlItem. The
     * parent ids come from extInfo.queryHint.refChatContent in the content JSON, while the
     * message's own queryId names the child fragment. Example: parent queryId P and child C:
     * section P is fetched, its HtmlItem whose sectionId is P is scanned, and the fragment with
     * queryId C gets the new status and content. Other commands pass every check but change
     * nothing.
     */
    fun processDeepInsightSyncMessage(syncMessage: JSONObject) {
        logger.info("processDeepInsightSyncMessage syncMessage")
        var parentSessionId = ""
        var parentQueryId = ""
        val command = syncMessage.optString("command", "")
        val sceneCode = syncMessage.optString("sceneCode", "")
        val content = syncMessage.optString("content", "")
        if (TextUtils.isEmpty(content)) {
            logger.info("processDeepInsightSyncMessage content is empty")
            return
        }

        // Malformed content is logged and then handled the same way as missing content: the
        // message is dropped.
        val itemContent = try {
            JSON.parseObject(content)
        } catch (e: Exception) {
            logger.info("processDeepInsightSyncMessage parse content error: ${e.message}")
            null
        }
        if (itemContent == null) {
            logger.info("processDeepInsightSyncMessage itemContent is null")
            return
        }
        val sessionId = syncMessage.optString("sessionId", "")
        val queryId = syncMessage.optString("queryId", "")

        // Parent ids stay empty unless extInfo holds a non-empty queryHint, and empty parent ids
        // end processing at the next check.
        if (itemContent.getJSONObject("extInfo") != null && !TextUtils.isEmpty(itemContent.getJSONObject("extInfo").getString("queryHint"))) {
            val queryHint = JSON.parseObject(
                itemContent.getJSONObject("extInfo").getString("queryHint"),
                QueryHint::class.java
            )
            parentSessionId = queryHint.refChatContent?.sessionId ?: ""
            parentQueryId = queryHint.refChatContent?.queryId ?: ""

            logger.error("refChatContent sessionId=$sessionId queryId=$queryId")
        }

        if (TextUtils.isEmpty(parentSessionId) || TextUtils.isEmpty(parentQueryId)) {
            logger.info("processDeepInsightSyncMessage parentSessionId or parentQueryId is empty")
            return
        }
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(queryId)) {
            logger.info("processDeepInsightSyncMessage sessionId or queryId is empty")
            return
        }
        var luiList: LuiList? = null
        val messenger = ServiceLoader.findService(Messenger::class, getScene())
        if (messenger != null) {
            luiList = messenger.luiList
        }
        if (luiList == null) {
            logger.info("processDeepInsightSyncMessage luiList is null")
            return
        }

        // The section is keyed by the parent queryId, not by the message's own queryId.
        val renderSection = luiList.getSectionById(parentQueryId)

        logger.info("processDeepInsightSyncMessage start process json queryId=$queryId ,sessionId=$sessionId")

        if (TextUtils.isEmpty(command)) {
            logger.info("processDeepInsightSyncMessage command is empty")
            return
        }

        if (renderSection == null) {
            logger.info("processDeepInsightSyncMessage renderSection is null id: $queryId")
            return
        }


        // The toast is posted whenever the command is one of these two, even if no fragment
        // matched.
        if (command == "TERMINATE" || command == "INTERRUPT") {
            logger.info("processDeepInsightSyncMessage command=" + command + " sessionId: " + sessionId)

            //需要根据queryId去匹配相关内容
            for (item in renderSection.items) {
                // The break below exits only the fragment loop, so later HtmlItems in the same
                // section are still scanned. A matched item is flagged, pushed through updateItem
                // to re-render, and its metadata refresh is handed to LPExecutor.executeIO.
                if (item is HtmlItem && item.sectionId == parentQueryId) {
                    val componentList = item.FRHtmlFragments
                    for (contentVOPB in componentList) {
                        if (queryId == contentVOPB.queryId) {
                            logger.error("processDeepInsightSyncMessage update fragment status=$command")
                            contentVOPB.status = command
                            contentVOPB.content = content
                            item.forceUpdateFR = true
                            renderSection.updateItem(item)
                            LPExecutor.executeIO(Runnable { updateItemMeta(item, queryId) })
                            break
                        }
                    }
                }
            }

            Handler(Looper.getMainLooper()).post { showDeepInsightToast(sceneCode) }
        }
    }

    /**
     * If the live section for this sync holds a ChatListItem with resultCode 955, it clears the
     * sync section's items. When the live section also lacks a footer, it appends one from the
     * current data manager. Only a ChatConversationService then has the section aborted in its
     * dataRepository and gets onMessageReceived; other services stop after the footer push. If a
     * footer is already present, only the clearing happens.
     */
    open fun processMultipleSync(section: MiddleSection, luiList: LuiList, chatService: ConversationService) {
        val multiSection = luiList.getSectionById(section.getSectionId())
        if (multiSection != null) {
            val items = multiSection.getItems()
            if (items.isNotEmpty()) {
                var finishCode919 = false
                var hasFooter = false
                for (item in items) {
                    if (item is ChatListItem && item.resultCode == 955) {
                        finishCode919 = true
                    }
                    if (item is FooterListItem) {
                        hasFooter = true
                    }
                }
                if (finishCode919) {
                    logger.info("interruptRender, code: 919 isSync remove all item not need render")
                    // 只保留footer
                    section.items.clear()
                    if (!hasFooter) {
                        val footer = chatService.getCurrentDataManager().getFooterItem()
                        if (footer != null) {
                            logger.info("interruptRender, code: 919 add footer")
                            multiSection.pushItem(footer)

                            if (chatService !is ChatConversationService) {
                                return
                            }
                            logger.info("interruptRender, code: 919 onMessageReceived")
                            chatService.dataRepository.abort(section.getSectionId(), true)

                            chatService.onMessageReceived()
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles DELETE and is gated by LP_HISTORY_DELETE_INVALID_SESSION (default true). When the
     * deleted session is the one shown in this scene, it interrupts the newest section and starts
     * a new chat before the history row is removed through the main-chat controller.
     */
    fun processDeleteSyncMessage(syncMessage: JSONObject) {
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_HISTORY_DELETE_INVALID_SESSION, true)
        val sessionId = syncMessage.optString("sessionId")
        logger.info("deleteSecItem: $sessionId enable: $enable")
        if (enable) {
            val scene = getScene()
            var currentSessionId = ServiceLoader.findService(Messenger::class, scene)?.sessionId
            logger.info("processDeepInsightSyncMessage syncMessage sessionId: $sessionId, currentSessionId: $currentSessionId")

            // optString returns a non-null string, so with no Messenger the null currentSessionId
            // never matches and the session counts as not current.
            val currentSession = sessionId == currentSessionId
            if (currentSession) {
                val luiList = ServiceLoader.findService(Messenger::class, getScene())
                    ?.luiList
                // The last section's id is passed as the query to interrupt, meaning the newest
                // answer in the list.
                val last = luiList?.getSection()?.lastOrNull()
                logger.info("processDeleteSyncMessage last: $last")
                if (last != null) {
                    ServiceLoader.findService(IDataComponent::class, getScene())
                        ?.tryInterruptGrpc(last.id)
                }
                ChatHelper.newChat(scene)
            }

            val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)

            // succeed is null when no controller is registered; comparing with true treats that
            // like a failed delete, so no toast follows.
            val succeed = chatHistoryController?.deleteBySessionId(sessionId)
            if (succeed == true) {
                val topActivity = ActivityHelper.getTopActivity()
                logger.info("processDeleteSyncMessage topActivity: $topActivity")
                if (LeopardBizUtil.isLeopardMain(topActivity)) {
                    val back = ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                    val isLensOpen = back?.isLensOpen
                    logger.info("processDeleteSyncMessage isLensOpen: $isLensOpen")
                    // The toast needs four things: a successful delete, the main page on top, lens
                    // not confirmed open (null counts as closed), and the deleted session being
                    // the current one.
                    if (isLensOpen != true && currentSession) {
                        toast("此对话已经被删除")
                    }
                }
            }
        }
    }

    /**
     * Null messages stop here; everything else is logged and handled later on the main looper, not
     * within the caller's stack.
     */
    override fun processSyncMessage(syncMessage: JSONObject?) {
        if (syncMessage == null) {
            logger.info("processSyncMessage syncMessage is null")
            return
        }

        logger.info("processSyncMessage message: $syncMessage")

        handler.post { dispatchSyncMessage(syncMessage, this) }
    }

    open fun createLuiItem(
        itemContent: com.alibaba.fastjson.JSONObject,
        queryId: String,
        sessionId: String,
        sceneCode: String
    ): LuiItem? {
        // Maps itemType to a factory: text goes to ChatTextItemFactory, while html and flashApp go
        // to HtmlItemFactory variants. A missing or unknown type returns null, which makes
        // dispatch stop. This reads the raw field, so the html default that dispatch applies to a
        // missing itemType does not reach here.
        val itemType = itemContent.getString("itemType")
        if (TextUtils.isEmpty(itemType)) {
            logger.info("createLuiItem itemType is empty")
            return null
        }
        return when (itemType) {
            "text" -> ChatTextItemFactory.createSyncItem(
                itemContent,
                queryId,
                sessionId,
                sceneCode
            )

            "html" -> HtmlItemFactory.createSyncItem(
                itemContent,
                queryId,
                sessionId,
                sceneCode
            )

            "flashApp" -> HtmlItemFactory.createSyncFlashItem(
                itemContent,
                queryId,
                sessionId,
                sceneCode
            )

            else -> {
                logger.info("createLuiItem itemType not support: $itemType")
                null
            }
        }
    }


    /**
     * 重置页面，只保留一个ChatTextItem
     *
     * @param section
     * @param luiList
     * @param sectionId
     */
    fun resetSection(section: MiddleSection, luiList: LuiList, sectionId: String = "") {
        // Uses the last ChatListItem of the sync section as the reference; in the target section
        // every other ChatListItem is removed and non-chat items stay. Example: sync holds A and
        // the target holds chat items A, B, C, so B and C are removed; if the target held only B
        // and C, both would go.
        logger.info("resetSection sectionId: ${section.getSectionId()}, targetSectionId: $sectionId")
        var chatTextItem: LuiItem? = null
        // The loop keeps overwriting, so the last ChatListItem wins; with none, the trimming step
        // is skipped and only the footer check runs.
        for (item in section.getItems()) {
            if (item is ChatListItem) {
                chatTextItem = item
            }
        }

        var enableSectionFind = true
        // Any failure while reading the config keeps the default true.
        try {
            val config = ServiceLoader.findGlobalService(ConfigService::class)
            enableSectionFind = config.getConfigBoolean(ConfigConst.LP_SYNC_RESET_SECTION_FIND, true)
        } catch (e: Exception) {
            // If config service is unavailable, use default value
            logger.error("Failed to read LP_SYNC_RESET_SECTION_FIND config", e)
        }

        // The target is found by id only when the flag is on and an id was given, and it falls
        // back to the last section when the id is not found. For example, an empty sectionId
        // always uses the last section.
        val findSection = if (enableSectionFind && sectionId.isNotEmpty()) {
            val targetSection = luiList.getSectionById(sectionId)
            if (targetSection != null) {
                logger.info("resetSection found section by id: ${targetSection.getId()}")
                targetSection
            } else {
                logger.info("resetSection getSectionById($sectionId) is null, fallback to last()")
                luiList.getSection().lastOrNull()
            }
        } else {
            luiList.getSection().lastOrNull()
        }
        if (findSection == null) {
            logger.info("resetSection section list is empty, skip")
            return
        }
        logger.info("resetSection findSection: ${findSection.getId()}")
        if (chatTextItem != null) {
            logger.info("resetSection, code: 915 ChatListItem not null")
            // Matches are collected first and removed in a second pass rather than inside the
            // iteration over getItems().
            val chatTextItemList: MutableList<Node> = ArrayList()
            for (item in findSection.getItems()) {
                if (item is ChatListItem) {
                    logger.info("resetSection, code: 915 ChatListItem id: ${item.getId()}")
                    chatTextItemList.add(item)
                }
            }
            if (chatTextItemList.isNotEmpty()) {
                for (item in chatTextItemList) {
                    item as LuiItem
                    if (item.getId() != chatTextItem.getId()) {
                        findSection.removeItem(item)
                        logger.info("resetSection, code: 915 remove item: ${item.getId()}")
                    }
                }
            } else {
                logger.info("resetSection, code: 915 ChatListItem is empty")
            }
        }

        // 检查section里是否存在FooterItem,没有addFooterItem
        var hasFooter = false
        // If no FooterListItem remains, a footer from the Messenger's current data manager is
        // appended at the end; with no Messenger, data manager or footer, nothing is added.
        for (item in findSection.getItems()) {
            if (item is FooterListItem) {
                hasFooter = true
            }
        }
        if (!hasFooter) {
            var chatService: ConversationService? = null
            val messenger = ServiceLoader.findService(Messenger::class, getScene())
            if (messenger != null) {
                chatService = messenger.conversationService
            }
            if (chatService != null) {
                var dataManager: DataManager? = null
                dataManager = chatService.getCurrentDataManager()
                if (dataManager != null) {
                    val footer = dataManager.getFooterItem()
                    if (footer != null) {
                        logger.info("resetSection, no footer add it")
                        findSection.pushItem(footer)
                    }
                }
            }
        }
    }

    /**
     * 尝试中断gRPC调用
     * 只有在LP_SYNC_ABORT_GRPC配置为true时，才会中断gRPC调用
     *
     * @param queryId 需要中断的queryId
     * @param command 同步命令
     */
    fun tryInterruptGrpc(queryId: String, command: String) {
        // Only interrupt for specific sync commands
        if (command != "INTERRUPT" && command != "TERMINATE") {
            // Any other command returns here, so COMPLETE syncs never cancel the running request.
            logger.info("Command ignored for gRPC interruption: '$command'")
            return
        }

        // Check if abort gRPC is enabled
        val enableAbortGrpc = try {
            // Any exception from the lookup or the read falls back to true, so interruption stays
            // enabled unless the config explicitly returns false.
            val config = ServiceLoader.findGlobalService(ConfigService::class)
            config.getConfigBoolean(ConfigConst.LP_SYNC_ABORT_GRPC, true)
        } catch (e: Exception) {
            // If config service is unavailable, use default value
            logger.error("Failed to read LP_SYNC_ABORT_GRPC config, using default (true)", e)
            true
        }

        if (!enableAbortGrpc) {
            logger.info("LP_SYNC_ABORT_GRPC is disabled, skipping gRPC interruption for query: $queryId")
            return
        }

        // The interruption itself is delegated to the scene's IDataComponent; a missing component
        // is only logged.
        val dataComponent = ServiceLoader.findService(IDataComponent::class, getScene())
        if (dataComponent != null) {
            dataComponent.tryInterruptGrpc(queryId)
        } else {
            logger.warn("IDataComponent not found for scene: ${getScene()}, cannot interrupt gRPC query: $queryId")
        }
    }

    /**
     * Only the trailing section is checked, and it is removed only when its id is exactly
     * ai_create_item_id; an empty list is a no-op.
     */
    open fun tryRemoveAISection(luiList: LuiList) {
        if (luiList.getSection().isEmpty()) {
            return
        }
        // 判断最后一个section的id是否是ai_create_item_id
        val last = luiList.getSection().last()
        if (last.id == "ai_create_item_id") {
            logger.info("tryRemoveAISection, remove last section")
            luiList.removeSection(last)
        }
    }

    /**
     * Same rule as tryRemoveAISection, but for a trailing section whose id is history_item_id.
     */
    open fun tryRemoveHistoryDivider(luiList: LuiList) {
        if (luiList.getSection().isEmpty()) {
            return
        }
        // 判断最后一个section的id是否是history_item_id
        val last = luiList.getSection().last()
        if (last.id == "history_item_id") {
            logger.info("tryRemoveHistoryDivider, remove last section")
            luiList.removeSection(last)
        }
    }

    companion object {
        // Bodies of the posted tasks above (also the chat/conversation/callbacks pieces' entry points).
        @JvmStatic fun updateItemMeta(item: LuiItem, queryId: String) {
            (item as HtmlItem).updateFastResearchMeta(queryId)
        }

        @JvmStatic fun showDeepInsightToast(sceneCode: String) {
            // FACT_VERIFY and DEEP_INSIGHT each get their own message, and any other scene code
            // keeps this generic failure text.
            var toastMsg = "段落处理失败，请尝试其他段落"
            if (sceneCode == "FACT_VERIFY") {
                toastMsg = "该段落无法查看来源"
            } else if (sceneCode == "DEEP_INSIGHT") {
                toastMsg = "该段落无法使用深度解读"
            }
            // The toast is shown with the application context, so it needs no Activity reference.
            ToastUtils.showCustomToast(app().applicationContext, toastMsg, 0, 0)
        }

        /**
         * Runs one second after resetSection. For each ChatListItem of the sync section, a live
         * item with the same id gets the new content, is flagged needReset and is updated in
         * place; otherwise the sync item is pushed as new. Non-chat sync items are ignored, and DB
         * saving follows needDbOption.
         */
        @JvmStatic fun mergeSectionItems(syncSection: MiddleSection, renderSection: LuiSection, option: MainChatSyncOptionImpl) = with(option) {
            syncSection.items.forEach {
                if (it is ChatListItem) {
                    val item = renderSection.getItemById(it.getId())
                    if (item == null) {
                        logger.info("processSyncMessage after renderSection push item: ${it.id}, itemType not same")
                        renderSection.pushItem(it)
                        if (needDbOption()) {
                            it.saveInDB()
                        }
                    } else {
                        item as ChatListItem
                        item.content = it.content
                        item.needReset = true
                        logger.info("processSyncMessage after renderSection update item: ${item.id}, content: ${it.content}")
                        renderSection.updateItem(item)
                        if (needDbOption()) {
                            item.saveInDB()
                        }
                    }
                }
            }
        }

        /**
         * The routing order matters: command filter, DELETE, non-main scene codes, API_INVOKE,
         * content parsing, creative types, flashApp, and finally the generic rebuild. Example:
         * COMPLETE with LEOPARD, a text item and existing section Q skips the gRPC interrupt,
         * resets Q, clears stream text, merges after 1000 ms and saves the item.
         */
        @JvmStatic fun dispatchSyncMessage(syncMessage: JSONObject, option: MainChatSyncOptionImpl) {
            with(option) {
                val command = syncMessage.optString("command")
                val sceneCode = syncMessage.optString("sceneCode")
                if (!TextUtils.isEmpty(sceneCode)) {
                    logger.info("processSyncMessage sceneCode is " + sceneCode)
                }
                if (!isSyncCommands(command)) {
                    logger.info("processSyncMessage command is not support cmd= $command")
                    return
                }
                // DELETE is handled before the scene-code checks, so it is processed whatever
                // sceneCode the message carries.
                if (TextUtils.equals(command, "DELETE")) {
                    logger.info("processSyncMessage command is DELETE")
                    processDeleteSyncMessage(syncMessage)
                    return
                }

                if (!isSyncSceneCode(sceneCode)) {
                    logger.info("processSyncMessage sceneCode is sceneCode= $sceneCode")
                    // The target code is the bench parameter sceneCode when present, else
                    // DRILL_DOWN. Example: an empty sceneCode fails isSyncSceneCode, does not
                    // equal DRILL_DOWN, and so goes to processDeepInsightSyncMessage.
                    val targetSceneCode = if (AppContext.getBenchParams().containsKey("sceneCode")) {
                        AppContext.getBenchParams()["sceneCode"].toString()
                    } else {
                        "DRILL_DOWN"
                    }
                    if (TextUtils.equals(targetSceneCode, sceneCode)) {
                        FlashAppSyncDecode.processFRFlashAppSyncMessage(
                            syncMessage,
                            getScene(),
                            sceneCode
                        )
                    } else {
                        processDeepInsightSyncMessage(syncMessage)
                    }
                    return
                }

                // API_INVOKE is decoded before content parsing, so an empty content does not stop
                // it.
                if (TextUtils.equals(sceneCode, "API_INVOKE")) {
                    logger.info("processSyncMessage sceneCode is API_INVOKE")
                    ApiInvokeSyncDecode.processSyncMessage(syncMessage, sceneCode)
                    return
                }
                val content = syncMessage.optString("content")
                if (TextUtils.isEmpty(content)) {
                    logger.info("processSyncMessage content is empty")
                    return
                }
                var itemContent: com.alibaba.fastjson.JSONObject? = null
                try {
                    itemContent = JSON.parseObject(content)
                } catch (e: Exception) {
                    logger.info("processSyncMessage parse content error: " + e.message)
                }


                if (itemContent == null) {
                    logger.info("processSyncMessage itemContent is null")
                    return
                }
                val sessionId = syncMessage.optString("sessionId")
                val queryId = syncMessage.optString("queryId")

                if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(queryId)) {
                    logger.info("processSyncMessage sessionId or queryId is empty")
                    return
                }
                // Recovery is told the query finished as soon as both ids are present, even when a
                // later check drops the message.
                QueryRecovery.onSyncDone(queryId, sessionId)

                var luiList: LuiList? = null
                val messenger = ServiceLoader.findService(Messenger::class, getScene())
                if (messenger != null) {
                    luiList = messenger.luiList
                }
                if (luiList == null) {
                    logger.info("processSyncMessage luiList is null")
                    return
                }

                // A missing itemType is treated as html only for the type checks that follow.
                var itemType: String? = itemContent.getString("itemType")
                if (itemType == null) {
                    itemType = "html"
                }

                // && binds tighter than ||, so image and multiImage go to the creative decoder
                // only on COMPLETE, while video, music and streamMusic go there with any command.
                if (TextUtils.equals(command, "COMPLETE")
                    && (TextUtils.equals(itemType, "image") || TextUtils.equals(itemType, "multiImage"))
                    || TextUtils.equals(itemType, "video")
                    || TextUtils.equals(itemType, "music")
                    || TextUtils.equals(itemType, "streamMusic")) {
                    logger.info("processSyncMessage command is SYNC_COMMAND_COMPLETE itemType is image or video")
                    CreativeSyncDecode.processSyncMessage(syncMessage, getScene())
                    return
                }

                // A flashApp item is fully handled by the flash-app decoder and never becomes a
                // LuiItem here.
                if (TextUtils.equals(itemType, "flashApp")) {
                    logger.info("processSyncMessage itemType is flashApp sceneCode: $sceneCode")
                    FlashAppSyncDecode.processFRFlashAppSyncMessage(
                        syncMessage,
                        getScene(),
                        sceneCode
                    )
                    // 直接返回，不处理后面的逻辑
                    return
                }

                val item = createLuiItem(itemContent, queryId, sessionId, sceneCode)
                // The live section is fetched before the null check on item but is only used after
                // it.
                val renderSection = luiList.getSectionById(queryId)
                if (item == null) {
                    logger.info("processSyncMessage create item is null id: $queryId")
                    return
                }

                if (TextUtils.equals(itemType, "flashApp")) {
                    logger.info("processSyncMessage itemType is flashApp sceneCode: $sceneCode")
                    FlashAppSyncDecode.processFRFlashAppSyncMessage(
                        syncMessage,
                        getScene(),
                        sceneCode
                    )
                    return
                }

                // The synced item arrives whole, so it is marked COMPLETED before it enters the
                // sync section.
                if (item is ChatListItem) {
                    val itemListualItem = item as ChatListItem
                    itemListualItem.textPrintStatus = StreamTextStatus.COMPLETED
                }

                // This wrapper section, with result code 200, holds only the new item;
                // resetSection uses it as the reference and mergeSectionItems copies from it.
                val syncSection = MiddleSection()
                syncSection.setSectionId(queryId)
                syncSection.setSessionId(sessionId)
                syncSection.setSceneCode(sceneCode)
                syncSection.setResultCode(200)
                syncSection.items.add(item)
                // With no live section, nothing is rendered, but the item is still saved by the
                // loop below.
                if (renderSection == null) {
                    logger.info("processSyncMessage renderSection is null id: $queryId")
                } else {
                    logger.info("processSyncMessage renderSection is not null id: $queryId, sessionId: $sessionId")
                    // A section already marked aborted or errored ends handling here, which also
                    // skips the saving and the TERMINATE status updates below.
                    if (SectionHelper.isAbortOrErrorSection(renderSection)) {
                        logger.info("SYNC_COMMAND_INTERRUPT or SYNC_COMMAND_TERMINATE processSyncMessage renderSection is abort or error id: $queryId")
                        return
                    }
                    // The order is interrupt the running request, trim the live section, clear
                    // cached stream text, then schedule the merge 1000 ms later on the same
                    // handler.
                    tryInterruptGrpc(queryId, command)
                    resetSection(syncSection, luiList, queryId)
                    if (needDbOption()) {
                        QueryDBHelper.clearStreamTextMessage(queryId)
                    } else {
                        logger.info("processSyncMessage clearStreamTextMessage not need db option")
                    }
                    handler.postDelayed({ mergeSectionItems(syncSection, renderSection, this) }, 1000)
                }
                // This save ignores needDbOption, so ChatListItems are written for every scene,
                // including app-wall.
                for (item in syncSection.items) {
                    if (item is ChatListItem) {
                        logger.info("processSyncMessage saveInDB id: " + item.getId())
                        item.saveInDB()
                    }
                }

                // 如果command等于SYNC_COMMAND_TERMINATE，刷新sectionId状态
                if (TextUtils.isEmpty(command)) {
                    logger.info("processSyncMessage command is empty")
                    return
                }
                // TERMINATE marks the session in the DB when needDbOption allows it. Only when a
                // live section existed does it also update the Messenger's input and status,
                // through two separate lookups.
                if (command == "TERMINATE") {
                    logger.info("processSyncMessage SYNC_COMMAND_TERMINATE sessionId: $sessionId")
                    if (needDbOption()) {
                        SessionDBHelper.updateStatusCC(sessionId)
                    } else {
                        logger.info("processSyncMessage SYNC_COMMAND_TERMINATE updateStatusCC not need db option")
                    }
                    // 刷新界面，更新状态
                    if (renderSection != null) {
                        logger.info("processSyncMessage SYNC_COMMAND_TERMINATE renderSection not null")
                        ServiceLoader.findService(Messenger::class, getScene())
                            ?.updateInputFromSync(false, true)
                        ServiceLoader.findService(Messenger::class, getScene())
                            ?.updateStatusCC(true)
                    }
                }
            }
        }
    }
}
