/*
 * Runs one chat conversation: it takes outgoing user messages, hands them to a data repository
 * together with one shared stream observer, and routes streamed results, errors, completions and
 * timeouts to the view render, the conversation repository and the preload service. Sync sections
 * parsed by the data manager are posted to the main thread and rendered into the LuiList
 * container, unless the service is frozen or the repository asks to interrupt that query. The send
 * queue, last section id, session id, frozen and CC flags, and the lazily cached repository and
 * data manager are shared by these paths, and recoveryQuery resets the cached pair. Builder.build
 * needs a bound LuiList and view render, since it dereferences both. The companion functions hold
 * the callback bodies and take the service as an explicit argument.
 */
package com.pelrilia.leopard.chat.conversation.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.repository.ConversationRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.rpc.HistoryRecord
import com.pelrilia.leopard.chat.conversation.service.middle.CotHideSwitch
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.service.render.ChatViewRender
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LoginUtil
import java.util.UUID
import kotlin.collections.ArrayDeque
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section

/**
 * Open implementation of ConversationService; the nested Builder is the shown way to get an
 * instance with its container, render and repository wired.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ChatConversationService : ConversationService {
    /**
     * Set by Builder from bindContext and left null when that was not called.
     */
    var context: Context? = null

    /**
     * Supplies data repositories and receives send, complete, error and timeout events; with null,
     * those notifications are skipped through ?. calls, but getDataRepository and
     * getCurrentDataManager then fail on !!.
     */
    var conversationRepository: ConversationRepository? = null

    /**
     * Repository type handed to conversationRepository.getDataRepository; it must be set before
     * getDataRepository or getCurrentDataManager runs, because both apply !! to it.
     */
    var dataConvert: KClass<out DataRepository<*>>? = null

    // Cached data repository of the current session
    private var cachedDataRepository: DataRepository<*>? = null

    // null -> 未初始化gRPCDataManager
    // not null -> 已初始化gRPCDataManager
    private var gRPCDataManager: DataManager? = null

    /**
     * When true, handleSectionText still forwards parsed text to the repository but does not
     * render the section; startNewSession sets it, startHistory and recoveryQuery clear it.
     */
    private var isFreeze: Boolean = false

    /**
     * When true, isChatFrozen blocks sendMessage and retryMessage; it is set by the checkSessionCC
     * result, by updateStatusCC, or by a section carrying result code 917.
     */
    private var isStatusCC = false

    /**
     * Receives send, received, input-change, query-over and remove-session events; every call goes
     * through ?., so with no listener those events are dropped.
     */
    private var listener: ChatMessageListener? = null

    /**
     * lateinit and set by Builder.build; methods that read its sections throw if it is unset,
     * except shouldKeepRenderingInterruptedStreamMusic, which checks isInitialized first.
     */
    lateinit var luiListContainer: LuiList

    /**
     * These three are written only by updateModelOption; lastMessageWithModelOption reads the two
     * flags and treats null as false.
     */
    private var model: String? = null
    private var useDeepThink: Boolean? = null
    private var useNetSearch: Boolean? = null

    /**
     * Builder.build replaces this default with the bound render and then calls bind on it, so
     * building without bindViewRender fails in build.
     */
    var viewRender: ChatViewRender? = GRPCChatViewRender()

    /**
     * Scene key that decides page-source tagging, creative-option attachment, preload-service
     * lookup and the per-scene COT switch.
     */
    var chatScene: String = ComponentScene.SCENE_MAIN_CHAT.scene

    var chatSyncOption: SyncOption =
        ChatSyncOptionFactory.getMainSyncOptionImpl(ComponentScene.SCENE_MAIN_CHAT.scene)

    /**
     * Global logger tagged for this service; every log line below uses it.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatConversationService")

    /**
     * Bound to the main looper; stream and data-manager callbacks post UI work through it so
     * rendering and listener calls run on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Told by processOnNext whether more results follow; as an ArrayList it keeps duplicates, and
     * remove drops one occurrence.
     */
    private var dataStreamStatusListeners = ArrayList<ConversationService.DataStreamStatusListener>()

    // Snapshot of the COT-hide switch, refreshed per scene
    private var hideCotWhenNormalSnapshot: Boolean = CotHideSwitch.isOn().also {
        // The also block only logs the initial value under its own tag; Builder.build then
        // replaces it with the per-scene value through refreshHideCotSnapshot.
        ServiceLoader.findGlobalService(Logger::class).tag("CotHideSwitch")
            .info("[CotHide] snapshot init = $it")
    }
    /**
     * The same value is copied into the data manager when it is created and again on each refresh.
     */
    override fun isHideCotWhenNormalSnapshot(): Boolean = hideCotWhenNormalSnapshot

    /**
     * Key for repository lookup, sent messages and preload; init gives every new service a random
     * UUID, and startHistory, updateMessage and recoveryQuery replace it.
     */
    override var sessionId: String = ""
        set(value) {
            if (this::luiListContainer.isInitialized) {
                if (field != value) {
                    field = value
                }
                return
            }
            field = value
        }

    /**
     * Each writer here clears the queue before adding, so it holds the latest message; lastMessage
     * reads its first element, and the current* getters derive from that.
     */
    var sendMessageQueue = ArrayDeque<Message>()

    /**
     * processLastMessage returns early when this and the container's section list are both empty,
     * so nothing is aborted before any section exists.
     */
    private var lastSectionId = ""

    /**
     * One observer instance serves sendMessage, retryMessage and the registration in
     * getDataRepository; each callback forwards this service to a companion function, and
     * onCompleted delivers the finished query id to handleText.
     */
    private var steamObserver: DataRepository.StreamObserver = createStreamObserver(
        { value -> handleChatResult(this, value) },
        { info -> handleErrorInfo(this, info) },
        { token -> handleText(this, token) },
        { supplyValue(this) },
    )

    /**
     * Property initializers above run first, so the logger and observer already exist; the setter
     * stores the UUID directly because luiListContainer is not yet initialized.
     */
    init {
        logger.tag("ChatConversationService")
        sessionId = UUID.randomUUID().toString()
    }

    fun setListener(listener: ChatMessageListener) {
        this.listener = listener
    }

    /**
     * Returns hashCode, which the log lines use to tell service instances apart.
     */
    fun getPrintCode(): Int {
        return hashCode()
    }

    override fun getScene(): String {
        return chatScene
    }

    override fun getSyncOption(): SyncOption {
        return chatSyncOption
    }

    override fun getChatConversationRepository(): ConversationRepository? {
        return conversationRepository
    }

    override fun getChatViewRender(): ChatViewRender? {
        return viewRender
    }

    /**
     * Lazily creates the manager: the first call looks up the repository for the current sessionId
     * and dataConvert, copies the COT snapshot and installs the parse callback; later calls return
     * the cached one until recoveryQuery clears it. It looks the repository up directly, so the
     * stream observer is not registered here.
     */
    override fun getCurrentDataManager(): DataManager {
        if (gRPCDataManager == null) {
            val dataManager = conversationRepository?.getDataRepository(
                sessionId, dataConvert!!
            )?.getDataManager()
            dataManager!!.hideCotWhenNormalSnapshot = hideCotWhenNormalSnapshot
            // Parsed sync results for this manager reach handleSectionText of this instance until
            // applyMessageSection sets the callback to null.
            dataManager.onParseSyncDataResult = { queryId, middleSection -> handleSectionText(this, queryId, middleSection) }
            gRPCDataManager = dataManager
        } else {
            logger.info("getCurrentDataManager gRPCDataManager is not null")
        }
        return gRPCDataManager!!
    }

    /**
     * Gives Java callers a getter named dataRepository; it returns the same cached instance as
     * getDataRepository.
     */
    val dataRepository: DataRepository<*> @JvmName("dataRepository") get() = getDataRepository()
    /**
     * The first call after a reset fetches the repository for the current sessionId and registers
     * the shared stream observer on it once; later calls return the cache, which
     * applyMessageSection clears so a new session gets a fresh registration.
     */
    override fun getDataRepository(): DataRepository<*> {
        if (cachedDataRepository != null)return cachedDataRepository!!

        cachedDataRepository = conversationRepository?.getDataRepository(
            sessionId, dataConvert!!
        )
        logger.info("getDataManager getDataRepository sessionId: ${sessionId}")
        cachedDataRepository!!.registerStreamObserver(steamObserver)
        return cachedDataRepository!!
    }

    /**
     * Returns a new empty list on every call.
     */
    override fun getHistoryRecords(): List<HistoryRecord> {
        return ArrayList()
    }

    override fun notifyDataRenderComplete(queryId: String) {
        // Nothing to do for this service
    }

    /**
     * Only the flash-app creation scene tags messages, and putToMessageIfAbsent leaves an existing
     * page source as it is.
     */
    fun attachPageSourceForScene(message: Message) {
        if (getScene() == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            PageSource.putToMessageIfAbsent(message, PageSource.FLASH_APP_EDIT)
        }
    }

    /**
     * The current* getters all read the queued message; with an empty queue they fall back to "",
     * 0, an empty list, IDLE and "".
     */
    override fun currentQueryId(): String {
        return lastMessage()?.queryId ?: ""
    }

    override fun currentRetryCount(): Int {
        return lastMessage()?.retryCount ?: 0
    }

    override fun currentQuery(): List<Content> {
        return lastMessage()?.contents ?: ArrayList()
    }

    override fun currentState(): Status {
        return lastMessage()?.status ?: Status.IDLE
    }

    fun currentUniqueTag(): String {
        return lastMessage()?.uniqueTag ?: ""
    }

    /**
     * Looked up on each call by the current scene; the result may be null, so callers use ?.
     */
    fun findPreloadService(): ChatStreamWebViewPreloadService? {
        return ServiceLoader.findService(ChatStreamWebViewPreloadService::class, getScene())
    }

    /**
     * viewRender must be non-null; the answer goes to handleBooleanResult, which stores the flag
     * and posts the input update to the main thread.
     */
    fun checkSessionStatus() {
        viewRender!!.checkSessionCC(sessionId) { isCC -> handleBooleanResult(this, isCC) }
    }

    /**
     * The action text is used only in the log; when the CC flag is set it calls
     * onInputChange(false, true) and returns true so the caller stops.
     */
    fun isChatFrozen(action: String): Boolean {
        if (!isStatusCC) return false
        logger.info("${action}, isStatusCC: true")
        listener?.onInputChange(false, true)
        return true
    }

    override fun lastMessage(): Message? {
        logger.info("lastMessage, sendMessageQueue size: ${sendMessageQueue.size}")
        return sendMessageQueue.firstOrNull()
    }

    /**
     * Sets the flags on the result of message.copy() rather than on the queued message, with
     * missing options becoming false; returns null when nothing is queued.
     */
    override fun lastMessageWithModelOption(): Message? {
        val message = lastMessage()
        if (message == null) {
            logger.info("lastMessageWithModelOption, lastMessage is null")
            return null
        }
        val copied = message.copy()
        copied.useDeepThink = useDeepThink ?: false
        copied.useNetSearch = useNetSearch ?: false
        return copied
    }

    override fun lastSectionId(): String {
        return lastSectionId
    }

    /**
     * Calling this creates and registers the data repository if it does not exist yet.
     */
    open fun needDB(): Boolean {
        return getDataRepository().needSaveDB()
    }

    /**
     * A null id is ignored; otherwise the scene's preload service, if any, is told the query
     * finished in the current session.
     */
    fun notifyPreloadQueryFinished(queryId: String?) {
        if (queryId == null) return
        findPreloadService()?.onQueryFinished(queryId, sessionId)
    }

    fun onMessageReceived() {
        listener?.onMessageReceived()
    }

    /**
     * Returns early when no section was processed and the container is empty. Otherwise it aborts
     * the data manager's stream, creating the manager if needed, marks queued messages ABORT and
     * calls their abort listeners, then lets the render finish the last message. For a user abort
     * it also reports completion of the last query id, and reports nothing when the queue is
     * empty.
     */
    override fun processLastMessage(
        isAbort: Boolean, isUserAbort: Boolean
    ) {
        logger.info("processLastMessage, sendMessageQueue size: ${sendMessageQueue.size}, isAbort: ${isAbort}")
        if (lastSectionId.isEmpty() && luiListContainer.section.isEmpty()) {
            return
        }

        getCurrentDataManager().abortMessage()
        if (sendMessageQueue.size > 1) {
            for (message in sendMessageQueue) {
                message.status = Status.ABORT
                message.listener?.onAbort()
            }
        } else {
            lastMessage()?.also {
                it.status = Status.ABORT
                it.listener?.onAbort()
            }
        }

        viewRender?.processLastMessage(isAbort, isUserAbort)
        if (isUserAbort) {
            val lastQueryId = lastMessage()?.queryId ?: return
            logger.info("abort need call onComplete queryId: ${lastQueryId}")
            conversationRepository?.onComplete(lastQueryId)
        }

    }

    /**
     * The section id is recorded before any check, so it updates even when rendering is skipped.
     * When interrupt returns true, code 916 notifies the listener, asks to remove the session if
     * the container has no sections, and returns without rendering; other interrupted codes still
     * render. When not interrupted, 917 sets the CC flag and disables input, while 919 and 927
     * only notify; every path except the 916 return ends in viewRender.processLuiList.
     */
    fun processLuiList(middleSection: MiddleSection) {
        lastSectionId = middleSection.sectionId
        val viewRenderLocalRef = viewRender!!
        if (viewRenderLocalRef.interrupt(middleSection, luiListContainer, this)) {
            logger.info("processLuiList interrupt code: ${middleSection.resultCode}")
            if (middleSection.resultCode == 916) {
                listener?.let {
                    it.onMessageReceived()
                    if (luiListContainer.section.isEmpty()) {
                        it.onRemoveSession(sessionId)
                    }
                }
                return
            }
        } else if (middleSection.resultCode == 917) {
            listener?.let {
                it.onMessageReceived()
                it.onInputChange(false, true)
            }
            isStatusCC = true
        } else if (middleSection.resultCode == 919) {
            logger.info("processLuiList resultCode: ${middleSection.resultCode} onMessageReceived")
            listener?.onMessageReceived()
        } else if (middleSection.resultCode == 927) {
            logger.info("processLuiList resultCode: ${middleSection.resultCode} onMessageReceived")
            listener?.onMessageReceived()
        }

        viewRender?.processLuiList(middleSection)
    }

    /**
     * A null result is ignored. Every data-stream listener learns whether the query has more
     * results, that is, whether finished is false. Each extInfo entry of the first chat item keyed
     * "streamEvent" stores its value as a key in the monitor params, mapped to the current time in
     * milliseconds as text; the result then goes to the view render.
     */
    fun processOnNext(chatResult: ChatResult?) {
        if (chatResult == null) return

        val queryId = chatResult.queryId
        val hasNextResult = !chatResult.finished
        for (listener in dataStreamStatusListeners) {
            listener.onSyncDataHasNextResult(queryId, hasNextResult)
        }
        if (chatResult.chatList.isNotEmpty()) {
            val entries = chatResult.chatList[0].extInfo.entries
            for (entity in entries) {
                if (entity.key == "streamEvent") {
                    val currentTime = System.currentTimeMillis().toString()
                    logger.info("SessionMonitor processOnNext name: ${entity.value},timeData:${PerfMonitorHelper.format(System.currentTimeMillis())} currentTime:${currentTime}")
                    PerfMonitorParamsHelper.getInstance().utMonitorParams[entity.value] =
                        currentTime
                }
            }
        }
        if (chatResult.chatList.isNotEmpty()) {
            if (PerfMonitorHelper.preSaveFirstTokenTime != -1L) {
                PerfMonitorHelper.preSaveFirstTokenTime = System.currentTimeMillis()
            }
        }

        viewRender?.processOnNext(chatResult)
    }

    /**
     * Posts to the main thread; the state reset and re-rendering happen in applyMessageSection.
     */
    override fun recoveryQuery(message: Message, middleSection: MiddleSection?) {
        handler.post { applyMessageSection(this, message, middleSection) }
    }

    /**
     * Reads the switch for the current scene and pushes it into an existing data manager; a
     * manager created later picks it up in getCurrentDataManager.
     */
    override fun refreshHideCotSnapshot() {
        hideCotWhenNormalSnapshot = CotHideSwitch.isOn(getScene())
        gRPCDataManager?.hideCotWhenNormalSnapshot = hideCotWhenNormalSnapshot
        logger.info("[CotHide] snapshot refresh = $hideCotWhenNormalSnapshot scene=${getScene()}")
    }

    /**
     * The argument is used as a section id; an unknown id only logs an error and removes nothing.
     */
    override fun removeChatByQueryId(sectionId: String) {
        val section = luiListContainer.getSectionById(sectionId)
        if (null != section) {
            luiListContainer.removeSection(section)
        } else {
            logger.error("removeChatByQueryId not find sectionId: ${sectionId}")
        }
    }

    override fun addDataStreamListener(dataStreamStatusListener: ConversationService.DataStreamStatusListener) {
        dataStreamStatusListeners.add(dataStreamStatusListener)
    }

    override fun removeDataStreamListener(dataStreamStatusListener: ConversationService.DataStreamStatusListener) {
        dataStreamStatusListeners.remove(dataStreamStatusListener)
    }

    /**
     * Non-cover retries go through sendMessage with its own checks. A cover retry needs the guest
     * check, stamps the session id and calls message.retryMessage before anything reads its
     * queryId and retryCount, aborts the previous query unless the last section already belongs to
     * this query, and then reuses the queue instead of replacing it. Unlike sendMessage, it writes
     * nothing to the query database.
     */
    override fun retryMessage(message: Message) {
        logger.info("retryMessage, queryId: ${message.queryId}, sessionId: ${message.sessionId}")
        if (isChatFrozen("retryMessage")) return
        if (!message.isCoverRetry) {
            logger.info("retryMessage, isCoverRetry: false")
            sendMessage(message)
            return
        }
        val guest = LoginUtil.canSendGuestRequest("retryMessage")
        if (!guest) {
            logger.error("retryMessage guest token empty, skip")
            return
        }
        updateModelOption(message.model, message.useDeepThink, message.useNetSearch)
        message.sessionId = sessionId
        message.retryMessage()
        tryProcessLastMessage(message, false, true)
        // The queued message takes the retried query id and retry count and goes back to PENDING,
        // so the current* getters reflect the retry.
        if (sendMessageQueue.isNotEmpty()) {
            val newest = sendMessageQueue.last()
            newest.queryId = message.queryId
            newest.status = Status.PENDING
            newest.retryCount = message.retryCount
        }

        attachPageSourceForScene(message)
        PerfMonitorHelper.perfMonitorCostStart(message)
        if (luiListContainer.section.isNotEmpty()) {
            SectionHelper.retryUserQuery(luiListContainer.section.last(), message.queryId)
        }
        conversationRepository?.onSendMessage(message.queryId, message.sessionId)
        viewRender?.addLoading(message)
        listener?.onMessageSend(message, needDB())
        findPreloadService()?.release("retry_message")
        // The preload service is prepared again only when the repository accepts the retry.
        if (getDataRepository().retryMessage(message, steamObserver)) {
            findPreloadService()?.prepare(message.queryId, message.sessionId, getScene())
        }

    }

    /**
     * True only when the section for this query has a last ChatListItem of type "streamMusic" that
     * still has more to come and was not aborted by the user; false when the container is unset,
     * the section is missing or no such item exists.
     */
    fun shouldKeepRenderingInterruptedStreamMusic(queryId: String): Boolean {
        if (!this::luiListContainer.isInitialized) return false
        val section = luiListContainer.getSectionById(queryId) ?: return false
        val streamMusic =
            section.items.filterIsInstance<ChatListItem>().lastOrNull { it.type == "streamMusic" }
                ?: return false
        return streamMusic.hasNext && !streamMusic.isUserAbort
    }

    /**
     * Same test on the container's last section, but false when that section already belongs to
     * the new query, so a query never skips aborting itself; the container must be initialized.
     */
    fun shouldSkipAbortForStreamMusicOnNewQuery(newQueryId: String): Boolean {
        val lastSection = luiListContainer.section.lastOrNull() ?: return false
        if (lastSection.id == newQueryId) return false
        val streamMusic =
            lastSection.items.filterIsInstance<ChatListItem>().lastOrNull { it.type == "streamMusic" }
                ?: return false
        return streamMusic.hasNext && !streamMusic.isUserAbort
    }

    /**
     * The order matters: the frozen check, creative options for the main scene, the guest check,
     * then tagging, the perf timer, model options and session id, before the previous query is
     * aborted and the queue is replaced.
     */
    override fun sendMessage(message: Message) {
        logger.info("sendMessage, luiListContainer: ${luiListContainer.hashCode()}")
        if (isChatFrozen("sendMessage")) return

        // 如果是主会话，则附加待使用的创意选项
        if (getScene() == ComponentScene.SCENE_MAIN_CHAT.scene) {
            NewSessionCreativeOverlayHelper.attachPendingCreativeOptionsToMessage(message)
        }

        val guest = LoginUtil.canSendGuestRequest("sendMessage")
        if (!guest) {
            logger.error("sendMessage guest token empty, skip")
            return
        }
        attachPageSourceForScene(message)
        PerfMonitorHelper.perfMonitorCostStart(message)
        updateModelOption(message.model, message.useDeepThink, message.useNetSearch)
        message.sessionId = sessionId

        // not lastSectionId == queryId or lastSectionId empty，then process last message
        tryProcessLastMessage(message,false, true)
        // Clearing comes after tryProcessLastMessage because processLastMessage marks the previous
        // message ABORT only while it is still queued.
        sendMessageQueue.clear()
        sendMessageQueue.addFirst(message)

        conversationRepository?.onSendMessage(message.queryId, message.sessionId)
        // Marks footers of the previous last section as having a new query before the user input
        // adds the next section.
        tryUpdateLastFooter()
        viewRender?.addUserInput(message)

        // A message not meant to be sent immediately stops after being shown as user input: no
        // loading item, no network send, only a monitor count with the fixed code.
        if (!message.sendImmediately) {
            logger.info("sendMessage, sendImmediately: false")
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] =
                "sendMessage, sendImmediately: false"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] = "-22"
            PerfMonitorManager.commonCount(
                "4085", 1, PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
            return
        }
        viewRender?.addLoading(message)
        listener?.onMessageSend(message, needDB())

        findPreloadService()?.release("new_send_message")
        // Preload preparation and the database insert both depend on the send being accepted, and
        // the insert also requires needDB.
        val sendSuccess = getDataRepository().sendMessage(message, steamObserver)
        if (sendSuccess) {
            findPreloadService()?.prepare(message.queryId, message.sessionId, getScene())
        }
        if (sendSuccess && needDB()) {
            QueryDBHelper.insertChatQuery(message)
        }
    }

    /**
     * Skips the abort when the container's last section already has this query id, for example
     * last section "q1" and message "q1"; otherwise processLastMessage runs with the given flags.
     */
    fun tryProcessLastMessage(message: Message, isAbort: Boolean, isUserAbort: Boolean) {
        if (!luiListContainer.section.isEmpty() &&  luiListContainer.section.last().id == message.queryId) {
            logger.info("tryProcessLastMessage, lastSectionId: ${lastSectionId}, queryId: ${message.queryId} equals")
            return
        }
        processLastMessage(isAbort, isUserAbort)
    }

    /**
     * Sets hasNewQuery on every footer item of the last section and pushes each change through
     * updateItem; it does nothing when there are no sections.
     */
    fun tryUpdateLastFooter() {
        luiListContainer.section.lastOrNull()?.let { section ->
            section.items.forEach {
                if (it is FooterListItem) {
                    it.hasNewQuery = true
                    section.updateItem(it)
                }
            }
        }
    }

    /**
     * Replaces the queued message and takes its ids, but unlike applyMessageSection it keeps the
     * cached repository and data manager.
     */
    fun updateMessage(message: Message) {
        sendMessageQueue.clear()
        sendMessageQueue.addLast(message)
        lastSectionId = message.queryId
        sessionId = message.sessionId
    }

    override fun updateModelOption(
        model: String?, useDeepThink: Boolean?, useNetSearch: Boolean?
    ) {
        logger.info("updateModelOption model: ${model}, useDeepThink: ${useDeepThink}, useNetSearch: ${useNetSearch}")
        this.model = model
        this.useDeepThink = useDeepThink
        this.useNetSearch = useNetSearch
    }

    override fun updateStatusCC(status: Boolean) {
        logger.info("updateStatusCC, status: ${status}")
        isStatusCC = status
    }

    /**
     * Switching to a history session unfreezes rendering, refreshes the per-scene snapshot and
     * asks the render for the CC state; the cached repository is not reset here.
     */
    override fun startHistory(sid: String, queryId: String) {
        logger.info("startHistory sessionId: ${sid}, queryId: ${queryId}")
        this.sessionId = sid
        this.lastSectionId = queryId
        isFreeze = false
        refreshHideCotSnapshot()
        checkSessionStatus()
    }

    /**
     * Freezing means sections parsed afterwards are forwarded as text but not rendered until
     * startHistory or recoveryQuery clears the flag.
     */
    override fun startNewSession() {
        logger.info("startNewSession")
        isFreeze = true
        refreshHideCotSnapshot()
    }

    /**
     * Adapts four lambdas to the observer interface one to one; it is called during property
     * initialization, with lambdas that capture this service.
     */
    fun createStreamObserver(
        onNext: (ChatResult) -> Unit,
        onError: (ErrorInfo?) -> Unit,
        onCompleted: (String?) -> Unit,
        onTimeOut: () -> Unit,
    ): DataRepository.StreamObserver {

        return object : DataRepository.StreamObserver {
            override fun onNext(value: ChatResult) {
                onNext.invoke(value)
            }

            override fun onError(errorInfo: ErrorInfo?) {
                onError.invoke(errorInfo)
            }

            override fun onCompleted(queryId: String?) {
                onCompleted.invoke(queryId)
            }

            override fun onTimeOut() {
                onTimeOut.invoke()
            }
        }
    }

    /**
     * Collects the dependencies and applies them in build. scene starts empty and the sync option
     * is created for that empty scene, so bindScene alone does not change the sync option;
     * bindChatSyncOption must set it.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    open class Builder {
        private var ctx: Context? = null
        private var luiList: LuiList? = null
        private var viewRender: ChatViewRender? = null
        private var conversationRepository: ConversationRepository? = null
        private var dataConvert: KClass<out DataRepository<*>>? = null
        private var scene: String = ""
        private var chatSyncOption: SyncOption = ChatSyncOptionFactory.getMainSyncOptionImpl(scene)

        fun bindContext(ctx: Context) = apply {
            this.ctx = ctx
        }

        fun bindScene(scene: String) = apply {
            this.scene = scene
        }

        fun bindLuiListContainer(lui: LuiList) = apply {
            this.luiList = lui
        }

        fun bindViewRender(viewRender: ChatViewRender): Builder {
            this.viewRender = viewRender
            return this
        }

        fun bindConversationRepository(conversationRepository: ConversationRepository): Builder {
            this.conversationRepository = conversationRepository
            return this
        }

        fun bindDataConvert(dataConvert: KClass<out DataRepository<*>>): Builder {
            this.dataConvert = dataConvert
            return this
        }

        fun bindChatSyncOption(chatSyncOption: SyncOption) = apply {
            this.chatSyncOption = chatSyncOption
        }

        /**
         * luiList and viewRender are required, because both are used with !!.
         * refreshHideCotSnapshot runs last so the snapshot is read for the bound scene.
         */
        fun build(): ChatConversationService {
            val service = ChatConversationService()
            service.context = ctx
            service.luiListContainer = luiList!!
            service.dataConvert = dataConvert
            service.viewRender = viewRender
            service.conversationRepository = conversationRepository
            service.viewRender!!.bind(luiList!!, service)
            service.chatScene = scene
            service.chatSyncOption = chatSyncOption
            service.refreshHideCotSnapshot()
            return service
        }
    }

    companion object {
        // Bodies of the stream, sync-result and main-thread callbacks above (also the chat/conversation/callbacks pieces' entry points).
        @JvmStatic fun handleChatResult(service: ChatConversationService, value: ChatResult): Any = with(service) {
            processOnNext(value) 
            Unit
        }

        /**
         * When the repository interrupts the current query, the error is reported to it directly
         * on the calling thread. Otherwise a non-null message is posted to postErrorInfo on the
         * main thread, and a null info or empty message only ends the preload.
         */
        @JvmStatic fun handleErrorInfo(service: ChatConversationService, info: ErrorInfo?): Any = with(service) {
            if (conversationRepository?.shouldInterrupt(currentQueryId()) == true) {
                conversationRepository?.onError(currentQueryId(), info?.msg, info)
                notifyPreloadQueryFinished(currentQueryId())
            } else {
                if (info != null) {
                    val msg = info.msg
                    if (msg != null) {
                        handler.post { postErrorInfo(this, msg, info) }
                    }
                }
                if (info == null || info.msg.isEmpty()) {
                    notifyPreloadQueryFinished(currentQueryId())
                }
            }
            // In either branch, an error message containing this fixed text triggers logoutByGRPC.
            if (info != null
                && info.msg.isNotEmpty()
                && info.msg.contains("用户不存在")
            ) {
                LoginUtil.logoutByGRPC()
            }
            Unit
        }

        /**
         * Runs for onCompleted, so the token is the finished query id. The interrupt check uses
         * currentQueryId, not the token. When interrupted, only the repository and preload are
         * told, and a non-empty id also ends the render step and records success; otherwise the
         * render completes first, then the repository and preload.
         */
        @JvmStatic fun handleText(service: ChatConversationService, token: String?): Any = with(service) {
            // A missing id is treated as empty
            val finalToken = token ?: ""
            if (conversationRepository?.shouldInterrupt(currentQueryId()) == true) {
                conversationRepository?.onComplete(finalToken)
                notifyPreloadQueryFinished(finalToken)
                if (finalToken.isNotEmpty()) {
                    PerfMonitorHelper.costStepEndData(finalToken, "render", null)
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] = "success"
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] = "200"
                    PerfMonitorHelper.perfMonitorCostEnd(
                        currentUniqueTag(),
                        PerfMonitorParamsHelper.getInstance().utMonitorParams
                    )
                }
            } else {
                viewRender?.processOnComplete(finalToken)
                conversationRepository?.onComplete(finalToken)
                notifyPreloadQueryFinished(finalToken)
            }
            Unit
        }

        /**
         * Timeout handling: the repository or the render handles it depending on interruption, and
         * then the preload is ended and a failure is recorded under fixed codes in every case.
         */
        @JvmStatic fun supplyValue(service: ChatConversationService): Any = with(service) {
            if (conversationRepository?.shouldInterrupt(currentQueryId()) == true) {
                conversationRepository?.onTimeOut(currentQueryId())
            } else {
                viewRender?.processTimeOut()
            }
            notifyPreloadQueryFinished(currentQueryId())
            PerfMonitorHelper.costStepEndData(currentQueryId(), "render", null)
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] = "-13"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] = "appLocalCheckTimeOut"
            PerfMonitorManager.commonFailed(
                "4002",
                "-13".toInt(),
                "onTimeOut",
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
            PerfMonitorHelper.perfMonitorCostEnd(
                currentQueryId(),
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
            Unit
        }

        /**
         * Runs on the main thread; the render shows the error before the repository and preload
         * are told.
         */
        @JvmStatic fun postErrorInfo(service: ChatConversationService, msg: String, info: ErrorInfo) = with(service) {
            viewRender?.processOnError(msg, info)
            conversationRepository?.onError(currentQueryId(), info.msg, info)
            notifyPreloadQueryFinished(currentQueryId())
        }

        /**
         * Called through the data manager's parse callback. The text post always happens, and the
         * render post follows only when the service is not frozen and the query is not
         * interrupted; both go to the same main looper in order, so the repository sees the text
         * before the section is rendered.
         */
        @JvmStatic fun handleSectionText(service: ChatConversationService, queryId: String, middleSection: MiddleSection): Any = with(service) {
            logger.info("onParseSyncDataResult queryId ${queryId}, hashcode: ${getPrintCode()}")
            handler.post { applySectionText(this, queryId, middleSection) }
            if (isFreeze) {
                logger.info("onParseSyncDataResult isFreeze ${queryId}, code:${getPrintCode()}")
            } else if (conversationRepository?.shouldInterrupt(queryId) == true) {
                logger.info("onParseSyncDataResult Interrupt queryId ${queryId}, sectionID: ${middleSection.sectionId}")
            } else {
                logger.info("onParseSyncDataResult queryId ${queryId}, sectionID: ${middleSection.sectionId}")
                handler.post { applySection(this, middleSection) }
            }
            Unit
        }

        @JvmStatic fun applySectionText(service: ChatConversationService, queryId: String, middleSection: MiddleSection) = with(service) {
            conversationRepository?.onParseSyncDataResult(queryId, middleSection)
        }

        @JvmStatic fun applySection(service: ChatConversationService, middleSection: MiddleSection) = with(service) {
            processLuiList(middleSection)
        }

        /**
         * The flag is stored on the calling thread and the input update is posted, so isChatFrozen
         * sees the new value right away.
         */
        @JvmStatic fun handleBooleanResult(service: ChatConversationService, isCC: Boolean): Any = with(service) {
            logger.info("checkSessionStatus isCC: ${isCC}")
            isStatusCC = isCC
            handler.post { runServiceTask(this) }
            Unit
        }

        /**
         * Input is enabled exactly when the session is not in the CC state.
         */
        @JvmStatic fun runServiceTask(service: ChatConversationService) = with(service) {
            listener?.onInputChange(!isStatusCC, false)
        }

        /**
         * Runs on the main thread. The session id must be set before the cached repository and
         * data manager are dropped and rebuilt, because both lookups use it. The old manager's
         * callback is cleared so it no longer feeds this service, and then getDataRepository
         * registers the observer on the new repository and getCurrentDataManager installs the new
         * callback.
         */
        @JvmStatic fun applyMessageSection(service: ChatConversationService, message: Message, middleSection: MiddleSection?) = with(service) {
            isFreeze = false
            sendMessageQueue.clear()
            sendMessageQueue.addLast(message)
            lastSectionId = message.queryId
            sessionId = message.sessionId
            logger.info("ConversationRepository recoveryQuery, queryId: ${message.queryId}, sessionId: ${message.sessionId}")
            cachedDataRepository = null

            gRPCDataManager?.let {
                logger.info("recoveryQuery, gRPCDataManager not null, set onParseSyncDataResult null")
                it.onParseSyncDataResult = null
            }
            gRPCDataManager = null
            getDataRepository()
            getCurrentDataManager()
            // A section carrying a non-empty session id that differs from the message's is
            // discarded; message "s1" with section "s2" gives null, while section "" is kept.
            val validatedMiddleSection = if (middleSection != null) {
                val msgSessionId = message.sessionId
                val middleSessionId = middleSection.sessionId
                if (middleSessionId.isNotEmpty() && msgSessionId != middleSessionId) {
                    logger.info("recoveryQuery, middleSection sessionId mismatch, discard. msgSessionId: $msgSessionId, middleSessionId: $middleSessionId, queryId: ${message.queryId}")
                    null
                } else {
                    middleSection
                }
            } else {
                null
            }

            if (validatedMiddleSection != null) {
                logger.info("recoveryQuery, not null code: ${getPrintCode()}, data size: ${validatedMiddleSection.items.size}")
                // Finished means no ChatListItem still has hasNext; an unfinished section loses
                // its footer items while its stream continues.
                val hasFinished = !validatedMiddleSection.items.any {
                    it is ChatListItem && it.hasNext
                }
                var hasChatListItem = false
                if (hasFinished) {
                    logger.info("recoveryQuery, hasFinished: true")
                } else {
                    val items = validatedMiddleSection.items.filterTo(ArrayList()) { (it !is FooterListItem) }
                    validatedMiddleSection.items = items
                    logger.info("recoveryQuery, hasFinished: false, remove footer, items size: ${items.size}")
                }
                validatedMiddleSection.items.forEach {
                    if (it is ChatListItem) {
                        hasChatListItem = true
                    }
                    logger.info("recoveryQuery, item: ${it.id}")
                    // Items are detached from their parent before processLuiList adds the section
                    // again.
                    it.setParentNode(null)
                }
                val loadingItem = SectionHelper.findLoadingItem(validatedMiddleSection)
                // The loading item is removed only when real chat content is present.
                if (hasChatListItem && loadingItem != null) {
                    validatedMiddleSection.items.remove(loadingItem)
                }
                processLuiList(validatedMiddleSection)

            } else {
                logger.info("recoveryQuery, middleSection is null code: ${getPrintCode()}")
            }

            // For a query still running, the listener gets onQueryOver, and a section that needs
            // loading is fed a loading result through processOnNext; otherwise the listener is
            // told a message was received.
            if (conversationRepository?.isQuerying(message.queryId) == true) {
                logger.info("processLastMessage, queryId: ${message.queryId}, isQuerying: true")
                listener?.onQueryOver()

                if (validatedMiddleSection != null && SectionHelper.isSectionNeedLoading(
                        validatedMiddleSection
                    )
                ) {
                    logger.info("recoveryQuery, querying has not loading")
                    processOnNext(
                        MessageFactory.createLoading(message.sessionId, message.queryId),
                    )
                }
            } else {
                listener?.onMessageReceived()
            }
        }
    }
}
