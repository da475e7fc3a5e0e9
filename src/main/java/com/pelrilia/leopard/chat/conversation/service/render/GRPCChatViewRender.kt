/*
 * Renders a streamed chat conversation into a LuiList, one section per query keyed by its queryId,
 * holding user cards, loading placeholders, streamed answer and think cards, errors, aborts and
 * footers. bind must run first, because nearly every method dereferences luiListContainer and
 * chatService with !!. processLuiList pushes unknown sections, merges known items by id through
 * processIncrementalContent, and on a FinishItem closes the section through
 * processFinishedAndFooter. The error, abort, interrupt and completion paths reshape the last
 * section. A second main-looper Handler drives a 10-second stall check whose state the merge and
 * stop paths share, and needDB gates persistence.
 */
package com.pelrilia.leopard.chat.conversation.service.render

import com.pelrilia.leopard.chat2.ChatRenderClearTask
import com.pelrilia.leopard.chat2.ChatRenderInitTask
import com.pelrilia.leopard.chat2.ChatRenderMessageTask
import com.pelrilia.leopard.chat2.ChatRenderUpdateTask
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.FlashDataSwitch
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ErrorItem
import com.pelrilia.leopard.chat.conversation.ui.FinishItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.core.Tracer
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.conversation.service.currentDataManager
import com.pelrilia.leopard.chat.conversation.service.dataRepository
import com.pelrilia.leopard.chat.conversation.service.scene
import com.pelrilia.leopard.chat.list.conversationService

/**
 * Implements ChatViewRender for streamed sessions and is open, so subclasses can override the
 * hooks marked open, such as pushItem, tryAbortItem and the removal helpers.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class GRPCChatViewRender : ChatViewRender {

    /**
     * The conversation this renderer serves. It stays null until bind runs, and most methods then
     * dereference it with !!, so calling them earlier throws NullPointerException.
     */
    var chatService: ConversationService? = null
    /**
     * Open so a subclass can supply another tagged logger.
     */
    open val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("GRPCChatViewRender")
    /**
     * Main-looper handler that posts the update, completion and clear tasks, so they run on the UI
     * thread after the current call has returned.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The list of sections this renderer mutates. bind sets it, and every other method treats it
     * as non-null.
     */
    var luiListContainer: LuiList? = null
    /**
     * The latest merged content of a card, written by processIncrementalContent. Only its length
     * is read, by startLoadingMonitor.
     */
    private var lastContent = "" // 上次内容
    /**
     * Content length seen by the previous stall check. A value of -1 means no baseline has been
     * recorded since the last stop.
     */
    private var lastLength = -1 // 上次长度
    /**
     * A separate handler, so stopLoadingMonitor can remove the pending checkRunnable without
     * touching the tasks posted on handler.
     */
    private val monitorHandler = Handler(Looper.getMainLooper())

    /**
     * startLoadingMonitor schedules this runnable on each call and stopLoadingMonitor cancels it.
     * It is built over this renderer instance.
     */
    private val checkRunnable: Runnable = ChatRenderInitTask(this)

    /** 消息开始打印之后，开启监控Runnable */
    private var hasMonitorStart = false // 防止Monitor频繁开关
    /**
     * Callback fired after addUserInput has turned a typing-preview card into the real user
     * message card.
     */
    var onTypingPreviewConverted: (() -> Unit)? = null

    /**
     * Static entry points that take the renderer as an argument, so code outside the instance can
     * run its deferred work. Each one uses with(render) to reach the renderer's members.
     */
    companion object {
        /**
         * Placeholder id of the typing-preview section, kept until addUserInput renames the
         * section to the real queryId.
         */
        private const val TYPING_PREVIEW_SECTION_ID = "typing_preview"

        // ---- The renderer's posted blocks and its monitor runnable, run by the chat2 pieces ----

        @JvmStatic
        fun runStartLoadingMonitor(render: GRPCChatViewRender) = render.startLoadingMonitor()

        /**
         * Turns off stack-from-end on the Messenger of the current scene, falling back to the main
         * chat scene when chatService is unset. processLuiList turns it on when it inserts the
         * first AI divider.
         */
        @JvmStatic
        fun resetMessengerStack(render: GRPCChatViewRender) = with(render) {
            ServiceLoader.findService(
                Messenger::class,
                this.chatService?.scene ?: ComponentScene.SCENE_MAIN_CHAT.scene
            )?.stackFromEnd(false)
        }

        /** The list is read when the posted block runs, not when processOnComplete is called. */
        @JvmStatic
        fun runOnComplete(render: GRPCChatViewRender, queryId: String) = with(render) {
            // Finishing path for a query. It drops a leftover loading card, adding an abort card
            // when the card belongs to this query. It stops if any content card failed or was
            // aborted, and otherwise appends a finish section with an optional footer.
            logger.info("processOnComplete, queryId: $queryId")
            // Captured before any removal. processAddAbort builds its abort section under this id,
            // not under queryId.
            val lastSectionId = chatService!!.lastSectionId()
            // Only the last section is inspected, and an empty list ends the method after logging.
            val lastSection = if (luiListContainer!!.section.isNotEmpty()) {
                luiListContainer!!.section.last()
            } else null
            if (lastSection == null) {
                logger.info("processOnComplete, getLastSection empty")
                return
            }
            // 还在 loading 时，移除 loading 并补一个中断卡片
            if (SectionHelper.findLoadingItem(lastSection) != null) {
                // A loading card still present means no content arrived before completion. The id
                // check stops an abort card for a query that is no longer last: with queryId "q1"
                // and last section "q2", no abort card is added.
                logger.info("processOnComplete, 当前还在loading remove loadingView 补偿一个卡片")
                tryRemoveLoadingView()
                logger.info("processOnComplete, lastSection id: ${lastSection.id}, queryId: $queryId")
                if (TextUtils.equals(lastSection.id, queryId)) {
                    processAddAbort(lastSectionId)
                } else {
                    logger.info("processOnComplete, processAddAbort, queryId not match")
                }
            }
            // Items that are not ChatListItem are skipped. The first ChatListItem that is not
            // successful, or is user-aborted, removes the loading card and ends the method, so a
            // finish section is built only when every content card succeeded.
            for (item in lastSection.items) {
                if (item is ChatListItem) {
                    if (item.isResultSuccess && !item.isUserAbort) {
                        continue
                    }
                    logger.info("processOnComplete, 当前已经是异常或者中断")
                    tryRemoveLoadingView()
                    return
                }
            }
            // The finish section carries the last section's id, so processFinishedAndFooter merges
            // into that section.
            val finishSection = SectionHelper.createFinishSection(lastSection.id, null)
            val footerItem = chatService!!.currentDataManager.getFooterItem()
            // Without a footer from the data manager, the finish section is still processed, just
            // with no footer item.
            if (footerItem == null) {
                processFinishedAndFooter(finishSection)
                logger.info("processOnComplete, FooterSectionChain get footer is null")
                return
            }
            logger.info("processOnComplete, FooterSectionChain get footer not null")
            // The footer is attached only when every NormalTextListItem in the section allows it.
            if (canSectionShowFooter(lastSection)) {
                logger.info("processOnComplete, canSectionShowFooter, push footer item")
                finishSection.items.add(footerItem)
            } else {
                logger.info("processOnComplete, canSectionShowFooter false, not push footer item")
            }
            processFinishedAndFooter(finishSection)
        }

        @JvmStatic
        fun runTimeOut(render: GRPCChatViewRender) = with(render) {
            // A timeout reuses the error path with a fixed ErrorInfo code 5001. The same rules for
            // unfinished sections, duplicate error cards and the config check therefore apply.
            processOnError("消息接收超时了", ErrorInfo(5001, "内容飞走了，请重试"))
        }
    }

    /** 是否在普通快照中隐藏 cot */
    val isHideCotSnapshot: Boolean
        get() {
            // False when chatService is unset or when the service returns null.
            return chatService?.isHideCotWhenNormalSnapshot() ?: false
        }

    /**
     * Without a bound service this returns the main chat scene, so scene checks such as
     * showAIDivider and shouldDeferLoadingRemovalUntilRenderItem behave as they do in main chat.
     */
    override fun getScene(): String {
            if (chatService == null) {
                logger.error("getScene chatService is null")
                return ComponentScene.SCENE_MAIN_CHAT.scene
            }
            return chatService!!.scene
        }

    /**
     * Must run before any other rendering call. Each call passes a new BindQueryResultListener to
     * QueryRecovery.addListener.
     */
    override fun bind(luiList: LuiList, service: ConversationService) {
        luiListContainer = luiList
        chatService = service
        QueryRecovery.addListener(BindQueryResultListener(this))
    }

    /**
     * 添加User Input View
     */
    override fun addUserInput(message: Message) {
        // A message without contents adds nothing to the list.
        if (message.contents.isEmpty()) {
            return
        }

        logger.info("addUserInput, message: $message")
        // The text is read once and reused both for the preview conversion and for the text card
        // below.
        val textContent = message.textContent

        // 文本内容为空或包含图片内容时，跳过typing preview更新流程
        // 只处理有文本内容且无图片内容的情况
        if (textContent.isNotEmpty() && !message.hasImageContent()) {
            // The preview is looked up first by the placeholder section id. The cast yields null
            // when the first item is not a UserTextItem.
            var typingPreviewSection = luiListContainer!!.getSectionById(TYPING_PREVIEW_SECTION_ID)
            var typingPreviewItem = typingPreviewSection?.items?.firstOrNull() as? UserTextItem
            if (typingPreviewItem == null) {
                // 没有 typing preview section 时，取最后一个 section 的最后一个 typing preview 卡片
                val lastSection = luiListContainer!!.section.lastOrNull()
                // The fallback finds a preview card that already sits in a real section, but only
                // when it is the last item of the last section and is still flagged as a preview.
                val lastItem = lastSection?.items?.lastOrNull()
                if (lastItem is UserTextItem && lastItem.isTypingPreview) {
                    typingPreviewSection = lastSection
                    typingPreviewItem = lastItem
                }
            }

            // Converting in place reuses the card the user already sees instead of pushing a
            // second user card. The early return skips the divider and the card creation below.
            if (typingPreviewSection != null && typingPreviewItem != null) {
                logger.info("addUserInput, update typing preview to message")
                // 更新typing preview内容
                typingPreviewItem.apply {
                    text = textContent
                    // Clearing the flag stops later addUserInput calls from treating this card as
                    // a preview again.
                    isTypingPreview = false
                    queryId = message.queryId
                    // The item id is "user_" followed by the queryId, so query "q42" gives
                    // "user_q42".
                    itemId = "user_" + message.queryId
                    sessionId = message.sessionId
                    sceneCode = message.sceneCode
                    createTime = message.createTime
                    message.reference?.let { contentQuote = it }
                    // Only a String value is copied. Any other type under this key leaves the
                    // current tag unchanged.
                    val tag = message.extInfo["inspect_area_tag"] as? String
                    if (tag != null) {
                        inspectAreaTag = tag
                    }
                }
                // 将queryId作为sectionId
                if (typingPreviewSection.id == TYPING_PREVIEW_SECTION_ID) {
                    (typingPreviewSection as? DefaultSection)?.sectionId = message.queryId
                    // Renaming to the queryId lets getSectionById(message.queryId) in addLoading
                    // and processLuiList find this section. A section found by the fallback
                    // already has a real id and keeps it.
                    typingPreviewSection.id = message.queryId
                }
                // 更新界面
                typingPreviewSection.updateItem(typingPreviewItem)
                // Invoked only after updateItem, so listeners see the converted card.
                onTypingPreviewConverted?.invoke()
                return
            }
        }

        // 最后一个 section 为历史消息时，插入历史消息分割线
        if (luiListContainer!!.section.isNotEmpty() && shouldAddHistoryDivider(luiListContainer!!.section.last())) {
            // The divider step runs only when shouldAddHistoryDivider accepts the last section.
            logger.info("addUserInput, last section is history and complete")
            // An edited query gets no divider. Any other creation type pushes the divider section
            // first, so the divider sits between the history and the new query.
            if (message.realTextContent?.creationType?.type == CreationType.TYPE_QUERY_EDIT.type) {
                logger.info("addUserInput, last section is history and edit")
            } else {
                processPushSection(SectionHelper.createHistoryDivider())
            }
        }
        // 如果包含图片内容，创建并推送图片用户输入卡片
        if (message.hasImageContent()) {
            // When a message carries both an image and text, the image card is pushed before the
            // text card.
            logger.info("addUserInput, imageContent")
            val userImageItem = MessageFactory.createUserImageInput(message)
            processOnNext(userImageItem)
        }

        // 如果包含文本内容，创建并推送文本用户输入卡片
        if (textContent.isNotEmpty()) {
            logger.info("addUserInput, textContent: $textContent")
            // The text card is created here only when no typing preview was converted above, which
            // includes every message that also has images.
            val userTextItem = MessageFactory.createUserTextInput(message)
            processOnNext(userTextItem)
        }
    }

    /**
     * 添加Loading View
     */
    override fun addLoading(message: Message) {
        logger.info("addLoading, message: $message")
        // Duplicate guard: if this query's section already holds a loading card, the method
        // returns early. A missing section still gets a loading card.
        val section = luiListContainer!!.getSectionById(message.queryId)
        if (section == null) {
            logger.info("addLoading, sectionId: ${message.queryId}, not found")
        } else {
            // 已经有了Loading View，就不再添加
            if (SectionHelper.findLoadingItem(section) != null) {
                logger.info("addLoading, sectionId: ${message.queryId}, has loading item")
                logger.info("addLoading, sectionId: ${message.queryId}, has loading item return")
                return
            }
        }
        // The loading card is built from sessionId and queryId, so it is addressed to the section
        // of the same query.
        processOnNext(MessageFactory.createLoading(message.sessionId, message.queryId))
    }

    override fun processOnNext(chatResult: ChatResult?) {
        // The hash codes in the log tell renderer and list instances apart when several are alive.
        logger.info("processOnNext:" + this.hashCode() + "  list hashcode:" + luiListContainer.hashCode())

        // Null results are ignored entirely.
        if (chatResult != null) {
            val currentQueryId: String = chatService!!.currentQueryId()
            val currentQuery = chatService!!.currentQuery()
            val currentRetryCount = chatService!!.currentRetryCount()
            logger.debug("processOnNext, currentQueryId: $currentQueryId, currentQuery: $currentQuery, currentRetryCount: $currentRetryCount")
            if (TextUtils.equals(currentQueryId, chatResult.queryId)) {
                logger.info("processOnNext, queryId match")
                // Stores the result together with the query text and retry count of the active
                // query.
                chatService!!.currentDataManager.addSyncData(
                    chatResult,
                    currentQuery,
                    currentRetryCount
                )
            } else {
                chatService!!.currentDataManager.addSyncData(
                    chatResult,
                    currentQuery,
                    currentRetryCount
                )
                logger.info("processOnNext, queryId not match, currentQueryId: $currentQueryId, chatResult.queryId: ${chatResult.queryId}")
            }

            // 从extInfo里获取modelId
            val extInfo = if (chatResult.chatList.isNotEmpty()) {
                (chatResult.chatList[0] as ChatItem).extInfo.entries
            } else emptyList<MapStringEntity>()

            // Only the first chat item's extInfo is scanned. A non-empty modelId there is written
            // into the shared monitor parameters, and a later entry with the same key overwrites
            // an earlier one.
            for (extInfoEntity in extInfo) {
                if (extInfoEntity.key == "modelId" && !TextUtils.isEmpty(extInfoEntity.value)) {
                    logger.info("key=modelId, value=${extInfoEntity.value}")
                    // A shared singleton map of parameters. The stall report in
                    // startLoadingMonitor and assembleMetrics also use it.
                    PerfMonitorParamsHelper.getInstance().utMonitorParams
                        .put("modelId", extInfoEntity.value)
                }
            }
        }
    }

    override fun processOnError(message: String, t: ErrorInfo) {
        // Stopped first, so the stall check cannot report after an error has been shown.
        stopLoadingMonitor()
        logger.info("processOnError error message:$message  code:${t.code}")
        // There is nothing to mark when the list is empty.
        if (luiListContainer!!.section.isEmpty()) {
            logger.info("processOnError, getSection empty")
            return
        }

        // 移除之前的Loading Item
        tryRemoveLoadingView()

        // 获取最后一个section
        val section = this.luiListContainer!!.section.last()
        // Guards against handling an error twice, for example when a timeout calls processOnError
        // after an error card was already pushed.
        val isAbortOrErrorSection = SectionHelper.isAbortOrErrorSection(section)

        // 如果已经处理过异常或中断，则不需要再处理
        if (isAbortOrErrorSection) {
            logger.info("processOnError, 当前已展示了异常或中断 return")
            return
        }

        // Two outcomes. A section that is still streaming gets its last cards flagged with the
        // error code, while any other section gets a new error card appended.
        if (SectionHelper.isSectionNotFinish(section)) {
            // 停止最后一个卡片的打印
            val lastItem = section.items.last()
            // Setting hasNext false on the card and on its cot marks them finished, as elsewhere
            // in this class, and resultCode carries the error into the card.
            if (lastItem is ChatListItem) {
                lastItem.apply {
                    resultCode = t.code
                    hasNext = false
                    cot?.hasNext = false
                    // 更新相应的item
                    section.updateItem(lastItem)
                    logger.info("processOnError, 异常时，当前内容还在继续中，置为异常，id = ${section.items.last().id}")
                }
            }
            // 最后一个卡片不是思考卡片时，同时将最近的思考卡片置为异常
            val cur = section.items.lastOrNull()
            // thinkItem may be any earlier think card. It receives the same code and is marked
            // finished, and whether it was found also decides whether a card is synthesized below.
            if (cur != null && cur !is ThinkTextListItem) {
                val thinkItem = section.items.findLast { it is ThinkTextListItem } as? ThinkTextListItem
                if (thinkItem != null) {
                    thinkItem.apply {
                        resultCode = t.code
                        hasNext = false
                        cot?.hasNext = false
                        // 更新相应的item
                        section.updateItem(thinkItem)
                        logger.info("processOnError, 异常时，当前内容还在继续中，置为异常，id = ${thinkItem.id}， update think")
                    }
                }
                // 隐藏 cot 且没有思考卡片时，补一个异常的思考卡片
                if (isHideCotSnapshot && thinkItem == null && cur is ChatListItem) {
                    // Passes isUserAbort false together with the error's code and message.
                    // materializeCotForGateB still skips if cur is no longer in the section.
                    materializeCotForGateB(section, cur, false, t.code, t.msg)
                }
            }
        } else {
            logger.info("processOnError, push errorSection")

            // Stays false if the config lookup throws, in which case the error card is always
            // pushed. The config default is true.
            var checkError = false
            try {
                checkError = ServiceLoader.findGlobalService(ConfigService::class)
                    .getConfigBoolean(ConfigConst.LP_GRPC_ERROR_CHECK, true)
                logger.info("render, LP_GRPC_ERROR_CHECK: $checkError")
            } catch (e: Exception) {
                logger.info("render, LP_GRPC_ERROR_CHECK error: $e")
            }
            // The error section only carries the card. Its last item is pushed into the existing
            // section, so no new section is added.
            val finishSection = SectionHelper.createErrorSection(
                section.id,
                chatService!!.sessionId,
                chatService!!.currentQuery(),
                t,
                chatService!!.lastMessage(),
                isHideCotSnapshot
            )
            // 取出卡片
            val finishSectionItem = finishSection.items.last()
            // 是否是空内容
            val isSectionEmptyContent = SectionHelper.isSectionEmptyContent(section)
            // Example: with checkError true, text already shown and a NormalListItem error card,
            // nothing is pushed. With checkError false the same card would be pushed.
            logger.info("processOnError, isSectionEmptyContent: $isSectionEmptyContent, checkError: $checkError")
            // 开启检查且已有内容时，不再推送NormalListItem异常卡片
            if (!checkError || isSectionEmptyContent || finishSectionItem !is NormalListItem) {
                // 推送异常卡片
                if (isHideCotSnapshot && finishSectionItem is ThinkTextListItem) {
                    // Only a log. The push below is the same for think cards and other cards.
                    logger.info("[CotHide] materialize cot error section phase=thinking queryId=${section.id} code=${t.code}")
                }
                pushItem(section, finishSectionItem)
            } else {
                // The partial content stays on screen without an error card appended.
                logger.info("processOnError, push NormalListItem, but content not empty")
            }
        }
    }

    override fun processLuiList(middleSection: MiddleSection) {
        // The first user section in an empty list gets an AI divider section placed before it, and
        // both are added in one addAll. showAIDivider is false in the app-wall and creative
        // scenes.
        if (showAIDivider() && middleSection.isUserSection() && this.luiListContainer!!.section.isEmpty()) {
            val list = mutableListOf<MiddleSection>()
            list.add(SectionHelper.createAIDivider())
            list.add(middleSection)
            // Stack-from-end is switched on here, and resetMessengerStack switches it off.
            ServiceLoader.findService(
                Messenger::class,
                this.chatService?.scene ?: ComponentScene.SCENE_MAIN_CHAT.scene
            )?.stackFromEnd(true)
            luiListContainer!!.addAll(SectionHelper.convertSections(list), true)
            // Posting always queues the task, so the update runs after addAll has returned.
            handler.post(ChatRenderUpdateTask(this))
            return
        }

        // The lookup uses sectionId, which for query sections is the queryId.
        val section = this.luiListContainer!!.getSectionById(middleSection.sectionId)
        // Error sections never push their own section. Existing content cards take the error's
        // resultCode; if there are none, the error goes through processOnError.
        if (middleSection.isErrorSection()) {
            var remove = false
            if (section != null) {
                for (item in section.items) {
                    if (item is ChatListItem) {
                        logger.info("processLuiList error: ${item.itemId}, ${item.resultCode}")
                        // Every ChatListItem in the section takes the code, not only the last one.
                        item.resultCode = middleSection.resultCode
                        remove = true
                        section.updateItem(item)
                    }
                }
            }

            // 没找到已经返回的卡片数据，则补上异常卡片
            if (!remove) {
                logger.info("processLuiList error: not found item")
                // The cast expects an error MiddleSection to end with an ErrorItem. An ErrorItem
                // with a null message triggers nothing.
                val errorItem = middleSection.items.last() as ErrorItem
                errorItem.message?.let { message ->
                    processOnError(message, ErrorInfo(errorItem.code, message))
                }
            }
            return
        } else {
            // For an unknown section, suggested questions in the last section are removed first,
            // and then the whole MiddleSection becomes a new section.
            if (section == null) {
                logger.info("processLuiList pushSection :${middleSection.sectionId}")
                tryRemoveSpecialDisplayView()
                processPushSection(middleSection)
            } else {
                // 主聊场景下可延后移除 loading，直到渲染卡片到达
                var hasRemoveLoading =
                    !shouldDeferLoadingRemovalUntilRenderItem()
                // With deferral off, the loading card is removed now. With deferral on, it stays
                // until removeLoadingForRenderIfNeeded meets an item it treats as a render item.
                if (hasRemoveLoading) {
                    // 立即移除 loading view
                    tryRemoveLoadingView(middleSection.sectionId);
                }

                logger.info(
                    "processLuiList findSection size:${section.items?.size} hashcode: ${
                        luiListContainer.hashCode()
                    }"
                )
                val llmResultItems = middleSection.items.toMutableList()
                for (llmResultItem in llmResultItems) {
                    // A FinishItem ends the batch. Items after it are never processed, and
                    // processFinishedAndFooter receives the whole MiddleSection to close the
                    // section.
                    if (llmResultItem is FinishItem) {
                        removeLoadingForRenderIfNeeded(
                            middleSection.sectionId,
                            llmResultItem,
                            hasRemoveLoading
                        )
                        // Timing metrics are read from the FinishItem before the section is
                        // closed.
                        assembleMetrics(middleSection, section)
                        // 收到Finish，表示已经结束了，不需要再继续了
                        processFinishedAndFooter(middleSection)
                        return
                    }

                    // 根据id来匹配更新数据
                    val lastLuiItem = section.items.find { it.id == llmResultItem.id }

                    // An item with a known id is merged in place. An unknown item is skipped if it
                    // is a late think card of an aborted section, and an HtmlItem takes the
                    // loading card's slot. Otherwise the item is pushed at the end after a
                    // trailing error card is dropped.
                    if (lastLuiItem != null) {
                        hasRemoveLoading = removeLoadingForRenderIfNeeded(
                            middleSection.sectionId,
                            llmResultItem,
                            hasRemoveLoading
                        )
                        // 找到了，就进行数据更新
                        processIncrementalContent(lastLuiItem, llmResultItem)
                        section.updateItem(lastLuiItem)
                        logger.info("processLuiList updateItem :${lastLuiItem.id}")
                    } else {
                        // section 已中断时不再推入思考卡片
                        if (isPushCotAndAlreadyAbort(section, llmResultItem)) {
                            logger.info("processLuiList isPushCotAndAlreadyAbort return")
                            continue
                        }
                        // The replacement keeps the HtmlItem where the loading card was and counts
                        // as removing the loading card.
                        if (replaceLoadingWithHtmlIfNeeded(section, llmResultItem)) {
                            hasRemoveLoading = true
                            continue
                        }
                        hasRemoveLoading = removeLoadingForRenderIfNeeded(
                            middleSection.sectionId,
                            llmResultItem,
                            hasRemoveLoading
                        )
                        // A new content card supersedes an earlier NormalListItem error in the
                        // section.
                        tryRemoveError(section)
                        // 未找到卡片，则推入新卡片
                        pushItem(section, llmResultItem)
                        logger.info("processLuiList pushItem:${llmResultItem.id}")
                    }
                }
                // 开启内容更新监控
                if (!hasMonitorStart) {
                    // Starts the stall check only if neither this method nor
                    // processIncrementalContent has started it since the last stop.
                    startLoadingMonitor()
                    hasMonitorStart = true
                }

            }
        }
    }

    /**
     * Synthesizes a think card for sections with hidden cot. It does nothing when the section
     * already holds a ThinkTextListItem or does not contain contentItem, and an empty section
     * returns at the contains check.
     */
    fun materializeCotForGateB(section: LuiSection, contentItem: ChatListItem, isUserAbort: Boolean, resultCode: Int, msg: String) {
        if (section.items.isEmpty() || section.items.any { it is ThinkTextListItem }) {
            if (section.items.any { it is ThinkTextListItem }) {
                logger.info("[CotHide] materializeCotForGateB skip, cot already exists queryId=${contentItem.queryId}")
                return
            }
        }
        if (!section.items.contains(contentItem)) {
            logger.info("[CotHide] materializeCotForGateB skip, content item not found queryId=${contentItem.queryId}")
            return
        }
        // The new card is built from the content card plus the code, message and abort flag, then
        // appended at the end of the section.
        val cotError = SectionHelper.makeCotItemForGateB(contentItem, resultCode, msg, isUserAbort)
        section.pushItem(cotError)
        logger.info("[CotHide] push cot error item queryId=${contentItem.queryId} isUserAbort=$isUserAbort resultCode=$resultCode")
    }

    /**
     * True when SectionHelper classes the section as aborted or as complete. Both checks always
     * run.
     */
    override fun isSectionFinishOrAbort(section: LuiSection): Boolean {
        val abortedSection = SectionHelper.isAbortSection(section)
        val completeSection = SectionHelper.isSectionComplete(section)
        return abortedSection || completeSection
    }

    /**
     * Only a ThinkTextListItem can be rejected, and only when the section is already aborted. All
     * other items pass.
     */
    open fun isPushCotAndAlreadyAbort(section: LuiSection, item: LuiItem): Boolean {
        if (item !is ThinkTextListItem) return false
        if (SectionHelper.isAbortSection(section)) {
            logger.info("isPushCotAndAlreadyAbort true")
            return true
        }
        return false
    }

    /**
     * Read on every call, so a config change applies to the next batch. Outside main chat,
     * deferral is always off.
     */
    fun shouldDeferLoadingRemovalUntilRenderItem(): Boolean {
        return getScene() == ComponentScene.SCENE_MAIN_CHAT.scene &&
                ServiceLoader.findGlobalService(ConfigService::class)
                    .getConfigBoolean(ConfigConst.LP_HTML_RENDER_GAP_OPT_ENABLE, true)
    }

    /**
     * Returns the updated removed flag. If loading is not yet removed, a LoadingItem returns false
     * and an HtmlItem returns true without removing it. Any other item removes the loading card
     * for queryId and returns true.
     */
    fun removeLoadingForRenderIfNeeded(queryId: String, item: LuiItem, alreadyRemoved: Boolean): Boolean {
        if (alreadyRemoved) {
            return true
        }
        if (item is LoadingItem) {
            return false
        }
        if (item is HtmlItem) {
            return true
        }
        tryRemoveLoadingView(queryId)
        return true
    }

    /**
     * Applies only with deferral on, for an HtmlItem, and when the section still has a loading
     * card. The HtmlItem then takes over that card's position.
     */
    fun replaceLoadingWithHtmlIfNeeded(section: LuiSection, item: LuiItem): Boolean {
        if (!shouldDeferLoadingRemovalUntilRenderItem() || item !is HtmlItem) return false
        val loadingItem = SectionHelper.findLoadingItem(section) ?: return false
        section.replaceItem(loadingItem, item)
        return true
    }

    /**
     * The single push point, open so subclasses can change how items enter a section.
     */
    open fun pushItem(section: LuiSection, item: LuiItem) {
        section.pushItem(item)
    }

    /**
     * Closes the last section of the list, not one looked up by id. It finishes open content
     * cards, appends the cached text, saves to the database, and adds the finish section's
     * trailing footer when none exists.
     */
    fun processFinishedAndFooter(finishSection: MiddleSection) {
        logger.info("processFinishedAndFooter")
        val lastSection = if (luiListContainer!!.section.isNotEmpty()) {
            luiListContainer!!.section.last()
        } else null
        if (lastSection != null) {
            // 已完成且处理过 footer，直接返回
            if (SectionHelper.isSectionCompleteAndHasFooter(lastSection)) {
                logger.info("processFinishedAndFooter already finished and has footer, return")
                return
            }

            // Null when there is no bizMonitor entry or it fails to parse. With several
            // FinishItems, the last one that parses wins.
            var bizMonitor: JSONObject? = null

            // 从 finishSection 提取 bizMonitor
            for (item in finishSection.items) {
                if (item is FinishItem && item.params?.get("bizMonitor") != null) {
                    try {
                        bizMonitor = JSON.parseObject(item.params?.get("bizMonitor"))
                    } catch (e: Exception) {
                        logger.error("bizMonitor parse error")
                    }
                }
            }

            // 合并缓存文本并结束打印
            var hasFooter = false
            var hasReportedServerCost = false
            for (item in lastSection.items) {
                // Text cards receive the cached answer text. Every other item gets the cached cot
                // text, though only ChatListItems use it below.
                val cacheText = if (item is ChatTextListItem) {
                    finishSection.cacheTextContent
                } else {
                    finishSection.cacheCotContent
                }
                if (item is ChatListItem) {
                    // Only cards still open are closed and given the cached tail, so a second call
                    // cannot append the cache twice.
                    if (item.hasNext) {
                        item.hasNext = false
                        item.content = item.content + cacheText
                        logger.info("processFinished updateItem itemId: ${item.itemId}  cacheText: $cacheText")
                        lastSection.updateItem(item)
                        item.retryTime
                        if (!hasReportedServerCost) {
                            val params = HashMap<String, String>()
                            // Reported once per call, for the first card closed. A null bizMonitor
                            // is sent as the string "null".
                            params["serverCost"] = bizMonitor.toString()
                            // The params attach to the send monitor keyed by the item's uniqueTag.
                            PerfMonitorManager.getInstance().getTextSendPerfMonitor(item.uniqueTag)
                                .putAllParams(params)
                            hasReportedServerCost = true
                        }
                    } else {
                        logger.info("processFinished hasnext already false")
                    }
                    // Think cards are redrawn even when they were already closed.
                    if (item is ThinkTextListItem) {
                        lastSection.updateItem(item)
                    }
                    // Every ChatListItem is saved when the database is in use, including cards
                    // that were already closed.
                    if (needDB()) {
                        item.saveInDB()
                    }
                }
                // Any footer already present stops a second one from being added.
                if (item is FooterListItem) {
                    hasFooter = true
                }
            }

            // 最后尝试补 footer
            if (hasFooter) {
                logger.info("processFinishedAndFooter already has footer, return")
                return
            }

            (finishSection.items.last() as? FooterListItem)?.let {
                // Only a footer that is the final item of the finish section is added, such as the
                // one runOnComplete appends.
                logger.info("processFinishedAndFooter add footer")
                pushItem(lastSection, it)
            }
        }
    }

    /**
     * Merges a streamed update into the existing card in place, and processLuiList then calls
     * updateItem. Delta items append content and cot data, while full items replace them.
     */
    override fun processIncrementalContent(oldItem: LuiItem, newItem: LuiItem) {
        logger.info("processIncrementalContent")

        // 仅合并 ChatListItem；旧卡片已结束而新卡片仍在继续且两者都非历史时不合并
        if (oldItem !is ChatListItem || newItem !is ChatListItem ||
            (!oldItem.hasNext && newItem.hasNext && !oldItem.history && !newItem.history)
        ) {
            // Rejects non-chat items. It also rejects an update that is still open when the old
            // card is already closed and neither card is history, so a closed card is not
            // reopened.
            logger.error("processIncrementalContent not chat list item")
            return
        }

        // Example: old content "Hel" plus the delta "lo" gives "Hello". Without isDelta, the new
        // content "Hello" replaces the old text.
        if (newItem.isDelta) {
            // 增量场景：追加内容
            oldItem.content = oldItem.content + newItem.content
            oldItem.title = newItem.title
            // A delta merge clears the history flag, so the card is no longer treated as history.
            oldItem.history = false

            // 增量拷贝COT
            if (oldItem.hasCot() && newItem.hasCot()) {
                val oldCot = oldItem.cot!!
                // Cot data is appended the same way as content. A cot present only on the new item
                // is adopted whole.
                oldCot.data = oldCot.data + newItem.cot!!.data
                oldItem.cot!!.hasNext = newItem.cot!!.hasNext
            } else if (!oldItem.hasCot() && newItem.hasCot()) {
                oldItem.cot = newItem.cot
            }

            // 增量更新Ref
            val isUpdateRef = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_ENABLE_FR_UPDATE_REF", true) || !oldItem.hasRef()

            // With LP_ENABLE_FR_UPDATE_REF on, which is its default, every new ref replaces the
            // old one. With it off, a ref is set only when the card has none.
            if (newItem.hasRef() && isUpdateRef) {
                logger.info("processIncrementalContent: ref not found, add new ref")
                oldItem.ref = newItem.ref
            }
        } else {
            // 非增量场景：直接覆盖为最新内容
            logger.info("processIncrementalContent: isDelta false")
            oldItem.content = newItem.content
            oldItem.title = newItem.title
            // Only the full-update path copies resultCode. Delta updates keep the old code.
            oldItem.resultCode = newItem.resultCode

            if (oldItem.hasCot() && newItem.hasCot()) {
                oldItem.cot!!.data = newItem.cot!!.data
                oldItem.cot!!.hasNext = newItem.cot!!.hasNext
            } else if (!oldItem.hasCot() && newItem.hasCot()) {
                oldItem.cot = newItem.cot
            }

            // 非增量场景：如果 oldItem 没有 Ref 但 newItem 有，则更新
            if (newItem.hasRef() && !oldItem.hasRef()) {
                logger.info("processIncrementalContent: ref not found, add new ref")
                oldItem.ref = newItem.ref
            }
        }

        // Whether the card keeps typing or closes always follows the latest item.
        oldItem.hasNext = newItem.hasNext
        // For flash-app HtmlItems, when FlashDataSwitch.enableSyncMixData() is true, extInfo is
        // merged key by key. In every other case it is replaced.
        if (oldItem is HtmlItem && oldItem.isFlashApp && FlashDataSwitch.enableSyncMixData()) {
            oldItem.extInfo = ExtInfoHelper.mergeMapStrings(oldItem.extInfo, newItem.extInfo)
        } else {
            oldItem.extInfo = newItem.extInfo
        }

        // An empty creativeId in an update keeps the current one.
        if (oldItem is ChatListCreativeBaseItem && newItem is ChatListCreativeBaseItem && newItem.creativeId.isNotEmpty()) {
            oldItem.creativeId = newItem.creativeId
        }

        if (oldItem is HtmlItem && newItem is HtmlItem) {
            oldItem.apply {
                // Copied unconditionally, so an update with needReset false clears a reset set
                // earlier.
                needReset = newItem.needReset
            }
            // 设置instanceId
            if (!TextUtils.isEmpty(newItem.instanceId)) {
                // The ids, version and name are copied only when non-empty, so partial updates
                // keep earlier values.
                oldItem.instanceId = newItem.instanceId
            }
            // 设置artifactId、artifactVersion
            if (!TextUtils.isEmpty(newItem.artifactVersion)) {
                oldItem.artifactVersion = newItem.artifactVersion
            }
            if (!TextUtils.isEmpty(newItem.artifactId)) {
                oldItem.artifactId = newItem.artifactId
            }
            if (!TextUtils.isEmpty(newItem.artifactName)) {
                oldItem.artifactName = newItem.artifactName
            }
            // 更新toolMap
            // 如果新值存在则更新，否则复用旧值
            if (newItem.toolMap != null) {
                // A null toolMap keeps the previous map. Any non-null map, even an empty one,
                // replaces it.
                logger.info("processIncrementalContent: update toolMap from newItem, keys=${newItem.toolMap?.keys}")
                oldItem.toolMap = newItem.toolMap
            } else {
                logger.info("processIncrementalContent: keep oldItem toolMap, keys=${oldItem.toolMap?.keys}")
            }
        }
        // Recorded for the stall check, which compares only its length.
        lastContent = oldItem.content // 记录最新内容，供加载监控比较长度
        // A merge also starts the stall check if it is not running.
        if (!hasMonitorStart) {
            startLoadingMonitor()
            hasMonitorStart = true
        }
    }


    /**
     * Stops the stall check at once. The completion work itself runs later on the main looper
     * through ChatRenderMessageTask.
     */
    override fun processOnComplete(queryId: String) {
        stopLoadingMonitor()
        handler.post(ChatRenderMessageTask(this, queryId))
    }

    /**
     * Stops a streaming query. It aborts the query in the data repository, then closes the last
     * section's cards, or adds an abort card when no content arrived.
     */
    override fun processLastMessage(isAbort: Boolean, isUserAbort: Boolean) {
        logger.info("processLastMessage, isAbort: $isAbort isUserAbort: $isUserAbort")
        // Only a user abort stops the stall check here.
        if (isUserAbort) {
            stopLoadingMonitor()
        }
        (chatService as? ChatConversationService)?.run {
            // A queued follow-up that is not sent immediately leaves the current query untouched.
            // The cast expects the queue entries to be Message.
            if (sendMessageQueue.isNotEmpty() && !(sendMessageQueue.last() as Message).sendImmediately) {
                logger.info("processLastMessage, sendMessageQueue last is not sendImmediately return")
                return
            }
        }
        // 列表为空时不处理
        if (luiListContainer!!.section.isEmpty()) {
            logger.info("processLastMessage, section list is empty return")
            return
        }
        // 查到最后一个sectionId，用于更新
        val lastSectionId: String = chatService!!.lastSectionId()
        // The loading card is removed before the section lookup, so it goes even when the guard
        // below returns.
        tryRemoveLoadingView()
        // 根据sectionId获取卡片，如果不存在，则不需要更新
        if (luiListContainer!!.getSectionById(lastSectionId) == null) {
            logger.error("abortLastMessage, sectionId: $lastSectionId, not found")
            return
        }
        // The abort is recorded in the repository before the card checks below, so it happens even
        // when one of them returns.
        if (!TextUtils.isEmpty(lastSectionId)) {
            chatService!!.dataRepository.abort(lastSectionId, isUserAbort)
        }

        // 取最后一个有效 section
        val lastSection = SectionHelper.getLastSection(luiListContainer!!)
        // This may differ from the section found by id, since SectionHelper.getLastSection filters
        // out the typing preview.
        if (lastSection == null) {
            logger.info("processLastMessage, no valid section after filtering typing preview")
            return
        }

        // 为历史且已完成时，不需要更新
        val isSectionHistory = SectionHelper.isSectionHistory(lastSection)
        val isSectionComplete = SectionHelper.isSectionComplete(lastSection)
        logger.info("processLastMessage, last section is history: $isSectionHistory is complete: $isSectionComplete")
        // A finished history section is left as it is.
        if (isSectionHistory && isSectionComplete) {
            logger.info("processLastMessage last is history, return")
            return
        }
        // Sections that end in a location card, a plain text card, suggested questions or a
        // flash-app edit card are left unchanged.
        if (lastSection.items.isNotEmpty()) {
            if (lastSection.items.last() is LbsItem) {
                logger.info("processLastMessage last is lbs, return")
                return
            }
        }

        if (lastSection.items.isNotEmpty()) {
            if (lastSection.items.last() is NormalTextListItem) {
                logger.info("processLastMessage last is NormalTextListItem, return")
                return
            }
        }

        if (lastSection.items.isNotEmpty()) {
            if (lastSection.items.last() is SuggestedQuestionItem) {
                logger.info("processLastMessage last is SuggestedQuestionItem, return")
                return
            }
        }

        // 最后是闪应用编辑卡片时不处理
        if (lastSection.items.isNotEmpty()) {
            val item = lastSection.items.last()
            if (item is HtmlItem && item.isFlashAppEdit) {
                logger.info("processLastMessage last is flash app edit, return")
                return
            }
        }

        // 先更新所有的思考卡片
        for (item in lastSection.items) {
            // In all remaining cases, think cards are redrawn first.
            if (item is ThinkTextListItem) {
                lastSection.updateItem(item)
                logger.info("processLastMessage, update think text item: ${item.id}")
            }
        }

        // 已有 footer
        if (SectionHelper.hasFooter(lastSection)) {
            // Three cases. With a footer, only the hasNewQuery flags change. A finished or aborted
            // section is redrawn without touching its footer. Otherwise the open cards are closed
            // and saved.
            logger.info("processLastMessage has footer")
            for (item in lastSection.items) {
                if (item is BaseChatItem) {
                    // Example: isAbort false sets hasNewQuery to true on every BaseChatItem.
                    item.hasNewQuery = !isAbort
                }
            }
        } else if (isSectionFinishOrAbort(lastSection)) {
            logger.info("processLastMessage, last section is finish or abort")
            for (item in lastSection.items) {
                // footer 不需要更新
                if (item is FooterListItem) {
                    continue
                }
                // The footer is skipped, so it keeps its state.
                lastSection.updateItem(item)
            }
        } else {
            // 未更新完成，需要更新
            logger.info("processLastMessage, sectionId: $lastSectionId, try update section: $lastSectionId  size: ${lastSection.items.size}")
            var chatListItemCount = 0
            for (item in lastSection.items) {
                if (item is BaseChatItem) {
                    item.hasNewQuery = !isAbort
                }
                // Every content card is marked finished and is saved when the database is in use.
                if (item is ChatListItem) {
                    chatListItemCount++
                    item.hasNext = false
                    if (needDB()) {
                        item.saveInDB()
                    }
                }
            }
            logger.info("processLastMessage, sectionId: $lastSectionId, chatListItemCount: $chatListItemCount")
            // 没有收到任何内容卡片时，补一个中断卡片
            if (chatListItemCount == 0) {
                // No content card, in a section that is neither finished nor aborted, means the
                // first data never arrived. An abort section then stands in for the answer, and
                // tryAbortItem is skipped.
                if (!isSectionFinishOrAbort(lastSection)) {
                    // 未收到第一条数据
                    logger.info("processLastMessage, sectionId: $lastSectionId, no chat list item")
                    processAddAbort(lastSectionId)
                    return
                }
            }
            // Otherwise the last content card and the last think card are flagged as user aborts.
            tryAbortItem(lastSection)
        }
    }

    /**
     * Open for subclasses. It marks the last ChatListItem and the last ThinkTextListItem as user
     * aborts, synthesizes an aborted think card when cot is hidden, then redraws the section's
     * items.
     */
    open fun tryAbortItem(lastSection: LuiSection) {
        // 更新最后一个chatItem，标记为用户中断
        var lastItem = lastSection.items.findLast { it is ChatListItem }
        (lastItem as? ChatListItem)?.isUserAbort = true
        logger.info("processLastMessage, last item: ${lastItem?.id}")
        // 同时标记最后的思考卡片
        var lastCotItem = lastSection.items.findLast { it is ThinkTextListItem }
        (lastCotItem as? ThinkTextListItem)?.isUserAbort = true
        // 隐藏 cot 时若没有思考卡片，补一个中断的思考卡片
        if (isHideCotSnapshot && lastCotItem == null && lastItem is ChatListItem) {
            // Code 200, an empty message and isUserAbort true mark the synthesized card as a user
            // abort.
            materializeCotForGateB(lastSection, lastItem, true, 200, "")
        }
        // 刷新所有卡片
        for (item in lastSection.items) {
            if (lastItem !is FooterListItem) {
                lastSection.updateItem(item)
            }
            logger.info("processLastMessage, update item: ${item.id}")
        }
    }

    /**
     * Returns true only for code 916, which removes the section. Every other code lets the caller
     * continue rendering.
     */
    override fun interrupt(section: MiddleSection, luiList: LuiList, chatService: ConversationService): Boolean {
        logger.info("interrupt sectionId: ${section.sectionId}")
        when (section.resultCode) {
            200 -> {
                // Code 200 checks whether results that were already synced should be cleared.
                processMultipleSync(section, luiList, chatService)
                return false
            }
            916 -> {
                logger.info("interruptRender, code: 916")
                // Shows the string resource chat_please_new_session as a toast.
                ToastUtils.showCustomToast(app(), app().getString(R.string.chat_please_new_session), 0, 1)

                val currentSection = luiList.getSectionById(section.sectionId)
                currentSection?.let {
                    // 移除 currentSection
                    // 判断如果当前Section是第一句query，那么就把query的session也一起删除了
                    if (SectionHelper.isOnlyOneLuiData(luiList)) {
                        // When SectionHelper.isOnlyOneLuiData holds, the session row is deleted as
                        // well, if the database is in use.
                        logger.info("interruptRender, code: 916 remove section , current is first query")
                        if (needDB()) {
                            SessionDBHelper.deleteChatSessionBySessionId(section.sessionId)
                        } else {
                            logger.info("interruptRender, code: 916 deleteChatSessionBySessionId not need db option")
                        }
                    }
                    logger.info("interruptRender, code: 916 remove section")
                    // The section is removed first, so a divider or AI section left behind is now
                    // last and the two helpers below can find it.
                    luiList.removeSection(currentSection)

                    // 尝试移除已插入的“历史消息”分割线
                    tryRemoveHistoryDivider(luiList)

                    // 尝试移除已插入的“AI创作”板块
                    tryRemoveAISection(luiList)

                    // 移除 DB 的 Message
                    logger.info("interruptRender, code: 916 remove db message queryId: ${section.sectionId}")
                    if (needDB()) {
                        QueryDBHelper.deleteChatQuery(section.sectionId)
                    } else {
                        logger.info("interruptRender, code: 916 deleteChatQuery not need db option")
                    }

                    // An empty list calls startAnimation(false) on the main chat background
                    // control. Otherwise the footer of the new last section has hasNewQuery
                    // cleared and is redrawn.
                    if (luiList.section.isEmpty()) {
                        (ServiceLoader.findService(
                            ChatBackgroundControl::class,
                            ComponentScene.SCENE_MAIN_CHAT.scene
                        ))?.startAnimation(false)
                    } else {
                        val lastSection = luiList.section.last()
                        // 更新 FooterListItem 的 hasNewQuery 属性
                        lastSection.items.forEach { item ->
                            if (item is FooterListItem) {
                                logger.info("interruptRender, code: 916 remove section , update last footer")
                                item.hasNewQuery = false
                                lastSection.updateItem(item)
                            }
                        }
                    }
                } ?: run {
                    logger.info("interruptRender, code: 916 remove section is null")
                }
                return true
            }
            917 -> {
                if (needDB()) {
                    // Code 917 only updates the session's stored status, and the list is
                    // unchanged.
                    SessionDBHelper.updateStatusCC(section.sessionId)
                } else {
                    logger.info("interruptRender, code: 917 updateStatusCC not need db option")
                }
                logger.info("interruptRender, code: 917")
                return false
            }
            927 -> {
                // Code 927 deletes the stored query when the database is in use, and also the
                // session if this was its only data. The list is left as it is.
                logger.info("interruptRender, creative limit")
                if (needDB()) {
                    if (SectionHelper.isOnlyOneLuiData(luiList)) {
                        logger.info("interruptRender, session first query hit creative limit")
                        SessionDBHelper.deleteChatSessionBySessionId(section.sessionId)
                    }
                    QueryDBHelper.deleteChatQuery(section.sectionId)
                } else {
                    logger.info("interruptRender, code: 916 deleteChatSessionBySessionId not need db option")
                }
                return false
            }
            915 -> {
                logger.info("interruptRender, code: 915")
                // Code 915 trims the last section to one content card, marks any HtmlItem in the
                // incoming section for reset, and then lets rendering continue.
                resetSection(section, luiList)
                if (needDB()) {
                    // The stored stream text for this query is cleared along with the list reset.
                    QueryDBHelper.clearStreamTextMessage(section.sectionId)
                } else {
                    logger.info("interruptRender, code: 915 clearStreamTextMessage not need db option")
                }
                section.items.find { it is HtmlItem }?.let { item ->
                    logger.info("interruptRender, code: 915 htmlItem need reset")
                    // 更新 HtmlItem 的 needReset 属性
                    (item as HtmlItem).needReset = true
                }
                return false
            }
            else -> {
                // do nothing
            }
        }
        return false
    }

    /**
     * Open hook for code 200. It inspects the list section with the same id, and when any content
     * card there has resultCode 955, the incoming items are cleared so nothing new is rendered.
     */
    open fun processMultipleSync(section: MiddleSection, luiList: LuiList, chatService: ConversationService) {
        luiList.getSectionById(section.sectionId)?.run {
            if (items.isNotEmpty()) {
                var isSync = false
                var containFooter = false
                items.forEach {
                    if (it is ChatListItem && it.resultCode == 955) {
                        isSync = true
                    }
                    if (it is FooterListItem) {
                        containFooter = true
                    }
                }
                if (isSync) {
                    // Clearing section.items empties the incoming MiddleSection, not the list
                    // section.
                    logger.info("interruptRender, code: 919 isSync remove all item not need render")
                    // 移除全部 item
                    section.items.clear()

                    // 如果不含，那么就加上，防止没有 footer
                    if (!containFooter) {
                        // A footer is pushed into the list section only when none is present and
                        // the data manager supplies one. For a ChatConversationService, the query
                        // is then aborted as a user abort and onMessageReceived is called.
                        chatService.currentDataManager.getFooterItem()?.let { footer ->
                            logger.info("interruptRender, code: 919 add footer")
                            pushItem(this, footer)
                            if (chatService is ChatConversationService) {
                                logger.info("interruptRender, code: 919 onMessageReceived")
                                chatService.dataRepository.abort(section.sectionId, true)
                                chatService.onMessageReceived()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an abort section for queryId from the service's session, current query and last
     * message, and renders it through processLuiList like server data.
     */
    fun processAddAbort(queryId: String) {
        logger.info("processAddAbort queryId: $queryId")
        // This value only feeds the log. createAbortSection reads isHideCotSnapshot again.
        val cotHide = isHideCotSnapshot
        if (cotHide) {
            logger.info("[CotHide] materialize cot on abort phase=thinking_or_no_response queryId=${queryId}")
        }
        val section = SectionHelper.createAbortSection(
            queryId,
            chatService!!.sessionId,
            chatService!!.currentQuery(),
            chatService!!.lastMessage(),
            isHideCotSnapshot
        )
        processLuiList(section)
    }

    /**
     * Timeout handling is deferred to ChatRenderClearTask on the main looper.
     */
    override fun processTimeOut() {
        logger.info("processOnTimeOut")
        handler.post(ChatRenderClearTask(this))
    }

    /**
     * Builds a new section from a MiddleSection. A FinishItem inside is not pushed but closes the
     * current last list section. That is still the previous section, because the push happens at
     * the end.
     */
    fun processPushSection(middleSection: MiddleSection) {
        val lastSection = DefaultSection()
        lastSection.setSectionId(middleSection.sectionId)
        for (item in middleSection.items) {
            if (item is FinishItem) {
                logger.info("process finish item")
                processFinishedAndFooter(middleSection)
            } else {
                logger.info("processPushSection sectionId  pushItem: ${item.id}")
                pushItem(lastSection, item)
            }
        }
        logger.info("processPushSection sectionId: ${lastSection.sectionId}")
        // The new section is appended at the end of the list.
        this.luiListContainer!!.pushSection(lastSection)
    }

    /**
     * 检测卡片是否是可以执行Footer
     */
    open fun canSectionShowFooter(section: LuiSection): Boolean {
        // Example: any NormalTextListItem whose canShowFooter is false makes this return false. A
        // section with no such card, or an empty one, returns true.
        val filterList = section.items
        for (item in filterList) {
            if (item is NormalTextListItem) { // 检查每个NormalTextListItem
                if (!item.canShowFooter()) { // 有一个不能展示footer，判定为false
                    return false
                }
            }
        }
        return true
    }

    /**
     * Copies timing and token figures from a FinishItem's bizMonitor JSON into the section's
     * tracer, but only when the section supports tracing. Other sections get nothing, not even the
     * monitor params.
     */
    fun assembleMetrics(middleSection: MiddleSection, luiSection: LuiSection) {
        if (luiSection is TraceAbility) {
            for (item in middleSection.items) {
                if (item is FinishItem && item.params?.get("bizMonitor") != null) {
                    var bizMonitor: JSONObject? = null
                    try {
                        bizMonitor = JSON.parseObject(item.params?.get("bizMonitor"))
                    } catch (e: Exception) {
                        logger.error("bizMonitor parse error")
                    }
                    // A parse failure or a null parse skips only that item.
                    if (bizMonitor == null) {
                        continue;
                    }

                    // Zero counts as missing. Example: an elapseTime of 2500 is shown as "2.5s"
                    // and stored as "2500.0" under elapse_time.
                    if (bizMonitor.getFloatValue("elapseTime") != 0f) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("总耗时", "${bizMonitor.getFloatValue("elapseTime") / 1000.0}s")
                        PerfMonitorParamsHelper.getInstance().utMonitorParams.put(
                            "elapse_time", bizMonitor.getFloatValue("elapseTime").toString())
                    }
                    if (bizMonitor.getFloatValue("llmFirstTokenTime") != 0f) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("首token耗时", "${bizMonitor.getFloatValue("llmFirstTokenTime") / 1000.0}s")
                    }
                    if (bizMonitor.getFloatValue("cotFirstTokenTime") != 0f) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("首消息耗时", "${bizMonitor.getFloatValue("cotFirstTokenTime") / 1000.0}s")
                    }
                    if (bizMonitor.getFloatValue("planningTime") != 0f) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("搜索阶段耗时", "${bizMonitor.getFloatValue("planningTime") / 1000.0}s")
                    }
                    // tokenSpeed is added as text ending in " token/s". llmCompletionTokens is
                    // checked as a string but stored as a float value.
                    if (bizMonitor.getString("tokenSpeed") != null) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("推理速度", bizMonitor.getString("tokenSpeed") + " token/s")
                    }
                    if (bizMonitor.getString("llmCompletionTokens") != null) {
                        val tracer: Tracer? = luiSection.tracer
                        tracer?.incrementMetric("主会话总Token", bizMonitor.getFloatValue("llmCompletionTokens"))
                        PerfMonitorParamsHelper.getInstance().utMonitorParams.put(
                            "llm_completion_tokens",
                            bizMonitor.getFloatValue("llmCompletionTokens").toString()
                        )
                    }
                }
            }
        }
    }

    // 返回true，就展示历史消息分隔线，否则不展示分隔线
    open fun shouldAddHistoryDivider(lastSection: LuiSection): Boolean {
        // Open, so subclasses can change when the divider appears. addUserInput calls this for the
        // last section.
        return SectionHelper.isSectionHistory(lastSection)
    }

    /**
     * The divider is shown in every scene except app-wall and AIGC creative.
     */
    open fun showAIDivider(): Boolean {
        if (getScene() == ComponentScene.SCENE_APP_WALL.scene) {
            logger.info("showAIDivider app-wall not show")
            return false
        }
        if (getScene() == ComponentScene.SCENE_AIGC_CREATIVE.scene) {
            logger.info("showAIDivider aigc-creative not show")
            return false
        }
        return true
    }

    // 移除最后一个 section 的“AI创作”板块
    open fun tryRemoveAISection(luiList: LuiList) {
        // Checks only the last section, matched by its fixed id. interrupt calls this after
        // removing a section.
        if (luiList.section.isNotEmpty()) {
            val lastSection = luiList.section.last()
            if (lastSection.id == "ai_create_item_id") {
                logger.info("tryRemoveAISection, remove last section")
                luiList.removeSection(lastSection)
            }
        }
    }

    // 移除最后一个 section 的“历史消息”分割线
    open fun tryRemoveHistoryDivider(luiList: LuiList) {
        // Same shape as tryRemoveAISection, using the history divider id.
        if (luiList.section.isNotEmpty()) {
            val lastSection = luiList.section.last()
            if (lastSection.id == "history_item_id") {
                logger.info("tryRemoveHistoryDivider, remove last section")
                luiList.removeSection(lastSection)
            }
        }
    }

    // 取消loading view
    open fun tryRemoveLoadingView() {
        logger.info("tryRemoveLoadingView")
        // Removes the loading card from the last section whatever query it belongs to, one card
        // per call.
        if (this.luiListContainer!!.section.isNotEmpty()) {
            val lastSection = this.luiListContainer!!.section.last()
            val loadingItem = SectionHelper.findLoadingItem(lastSection)
            loadingItem?.let {
                lastSection.removeItem(loadingItem)
                logger.info("tryRemoveLoadingView: Removed LoadingItem with id ${loadingItem.id}")
            }
        }
    }

    open fun tryRemoveSpecialDisplayView() {
        logger.info("tryRemoveSpecialDisplayView")
        if (this.luiListContainer!!.section.isNotEmpty()) {
            val lastSection = this.luiListContainer!!.section.last()
            // Only the first SuggestedQuestionItem in the last section is removed.
            val item = lastSection.items.find { it is SuggestedQuestionItem }
            item?.let {
                lastSection.removeItem(item)
                logger.info("tryRemoveSpecialDisplayView: Removed SuggestedQuestionItem with id ${it.id}")
            }
        }
    }

    // 取消loading view
    open fun tryRemoveLoadingView(queryId: String) {
        // Query-scoped variant: it does nothing unless the last section's id equals queryId, so a
        // late batch for an older query leaves the current loading card in place.
        logger.info("tryRemoveLoadingView== queryId: $queryId")
        if (this.luiListContainer!!.section.isNotEmpty()) {
            val lastSection = this.luiListContainer!!.section.last()
            if (!TextUtils.equals(queryId, lastSection.id)) {
                logger.info("tryRemoveLoadingView== queryId not match, return lastQueryId: ${lastSection.id}, now queryId: $queryId")
                return
            }
            val loadingItem = SectionHelper.findLoadingItem(lastSection)
            loadingItem?.let {
                lastSection.removeItem(loadingItem)
                logger.info("tryRemoveLoadingView: Removed LoadingItem with id ${loadingItem.id}")
            }
        }
    }

    // 移除最后一个NormalListItem
    open fun tryRemoveError(section: LuiSection) {
        if (section.items.isNotEmpty()) {
            // Only the last NormalListItem is removed, and earlier ones stay.
            val item = section.items.lastOrNull { it is NormalListItem }
            item?.let {
                section.removeItem(item)
                logger.info("tryRemoveError: Removed NormalListItem with id ${it.id}")
            }
        }
    }

    /**
     * 启动监控runnable, 检测内容是否有更新，如果长时间不刷新，就上报数据
     */
    fun startLoadingMonitor() {
        // 假设长时间没有收到数据，则需要上报
        monitorHandler.postDelayed(checkRunnable, 10 * 1000L)
        // Each call schedules checkRunnable 10 s later before checking. Example: starting from -1,
        // a length of 40 records 40 and returns. A later call that still sees 40 reports once and
        // stops.
        val currentLength = lastContent.length
        logger.info("checkRunnable length: currentLength=${currentLength} lastLength=${lastLength} ")
        // 如果在退到后台不更新
        if (QueryRecovery.backgroundTime != 0L) {
            // While in the background no comparison is made, but the scheduled checkRunnable stays
            // pending.
            logger.info("checkRunnable backgroundTime: ${QueryRecovery.backgroundTime}")
            return
        }
        // 比较上次的内容长度
        if (currentLength != lastLength) {
            // Progress since the last check only records the new length.
            lastLength = currentLength
            return
        }

        // lastLength是-1，说明没有收到过内容更新，则不上报
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams.get("4006_error") != "true" && lastLength != -1) {
            // 上报数据
            PerfMonitorManager.commonCount(
                PerfMonitorConst.PERF_MONITOR_COUNT_OVERTIME, 1,
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
            // The flag in the shared params limits the overtime count to one report until
            // something clears it.
            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("4006_error", "true")
            logger.info("4006_error 10s upload")
        }
        // Any call that sees no change ends monitoring, whether or not it reported.
        stopLoadingMonitor()
    }

    fun stopLoadingMonitor() {
        logger.info("stopLoadingMonitor")
        // Reset to -1, so the next start records a fresh baseline instead of reporting.
        lastLength = -1
        monitorHandler.removeCallbacks(checkRunnable)
        // Cleared so that the next processLuiList call or merge can start the monitor again.
        hasMonitorStart = false
    }


    /**
     * 重置最后一个 section：只保留与 section 中最后一个 ChatListItem 同 id 的内容卡片，缺少 footer 时补上
     */
    open fun resetSection(section: MiddleSection, luiList: LuiList) {
        logger.info("resetSection sectionId: ${section.sectionId}")
        // The last ChatListItem in the incoming section decides which content card survives.
        var chatListItem: LuiItem? = null
        for (item in section.items) {
            if (item is ChatListItem) {
                chatListItem = item
            }
        }

        // Works on the list's last section, not on one looked up by id. last() throws on an empty
        // list.
        val lastSection = luiList.section.last()
        logger.info("resetSection lastSection: " + lastSection.id)
        if (chatListItem != null) {
            logger.info("resetSection, code: 915 ChatListItem not null")
            // 已经存在的内容卡片
            val contentList = mutableListOf<LuiItem>()
            for (item in lastSection.items) {
                if (item is ChatListItem) {
                    logger.info("resetSection, code: 915 ChatListItem id: ${item.id}")
                    contentList.add(item)
                }
            }
            if (contentList.isNotEmpty()) {
                // 删除与chatListItem id不同的内容卡片
                for (item in contentList) {
                    // Example: with list cards "a" and "b" and an incoming last card "b", card "a"
                    // is removed.
                    if (item.id != chatListItem.id) {
                        lastSection.removeItem(item)
                        logger.info("resetSection, code: 915 remove item: ${item.id}")
                    }
                }
            } else {
                logger.info("resetSection, code: 915 ChatListItem is empty")
            }
        }

        // 判断下是否需要添加footer
        var hasFooter = false
        for (item in lastSection.items) {
            if (item is FooterListItem) {
                hasFooter = true
                break
            }
        }
        // 如果没有footer，则补充下
        if (!hasFooter) {
            // The footer comes from the Messenger of the current scene, not from chatService.
            val chatService = ServiceLoader.findService(
                Messenger::class,
                getScene()
            )?.conversationService
            if (chatService != null) {
                val currentDataManager: DataManager? = chatService.currentDataManager
                val footer = currentDataManager?.getFooterItem()
                if (footer != null) {
                    logger.info("resetSection, no footer add it")
                    pushItem(lastSection, footer)
                }
            }
        }
    }

    /**
     * 查询会话的CC状态
     */
    override fun checkSessionCC(sessionId: String, call: (Boolean) -> Unit) {
        // Passes the callback through to SessionDBHelper.querySessionStatusCC.
        SessionDBHelper.querySessionStatusCC(sessionId, call)
    }

    /**
     * The database is off without a bound service and in the app-wall scene. Otherwise the data
     * repository decides.
     */
    override fun needDB(): Boolean {
        if (chatService == null) {
            return false
        }

        val isApp = getScene() == ComponentScene.SCENE_APP_WALL.scene

        if (isApp) {
            logger.debug("needDB false, scene: ${getScene()}")
            return false
        }

        return chatService!!.dataRepository.needSaveDB()
    }

}
