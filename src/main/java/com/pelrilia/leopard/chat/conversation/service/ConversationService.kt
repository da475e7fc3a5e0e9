/*
 * Contract for one chat conversation: it sends, retries and recovers messages, tracks the current
 * query's id, content, state and retry count, loads history, and exposes its repositories,
 * renderer, data manager and sync option. Stream progress is pushed to registered
 * DataStreamStatusListener objects, and the extensions after the interface turn the get-style
 * methods into properties.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.repository.ConversationRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.rpc.HistoryRecord
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.service.render.ChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.SyncOption

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ConversationService {
    fun addDataStreamListener(dataStreamStatusListener: DataStreamStatusListener)

    fun currentQuery(): List<Content>

    fun currentQueryId(): String

    fun currentRetryCount(): Int

    fun currentState(): Status

    /**
     * The repository and the renderer may be null, so callers must handle their absence; the other
     * getters return non-null values.
     */
    fun getChatConversationRepository(): ConversationRepository?

    fun getChatViewRender(): ChatViewRender?

    fun getCurrentDataManager(): DataManager

    fun getDataRepository(): DataRepository<*>

    fun getHistoryRecords(): List<HistoryRecord>

    fun getScene(): String

    val sessionId: String

    fun getSyncOption(): SyncOption

    fun lastMessage(): Message?

    fun lastMessageWithModelOption(): Message?

    fun lastSectionId(): String

    fun notifyDataRenderComplete(queryId: String)

    fun processLastMessage(isAbort: Boolean, isUserAbort: Boolean)

    fun recoveryQuery(message: Message, middleSection: MiddleSection?)

    fun removeChatByQueryId(queryId: String)

    fun removeDataStreamListener(dataStreamStatusListener: DataStreamStatusListener)

    fun retryMessage(message: Message)

    fun sendMessage(message: Message)

    fun startHistory(sessionId: String, queryId: String)

    fun startNewSession()

    /**
     * Each argument is nullable; what a null means is left to the implementation.
     */
    fun updateModelOption(model: String?, useDeepSeek: Boolean?, useNetSearch: Boolean?)

    fun updateStatusCC(status: Boolean)

    /**
     * Receives per-query stream notices: whether more sync results follow for a query id, and user
     * input.
     */
    public interface DataStreamStatusListener {
        fun onSyncDataHasNextResult(queryId: String, hasNext: Boolean)

        fun onUserInput()
    }

        fun isHideCotWhenNormalSnapshot(): Boolean
        /**
         * Has an empty default body, so implementers need not override it;
         * isHideCotWhenNormalSnapshot has no default and must be implemented.
         */
        fun refreshHideCotSnapshot() {}
}

// Property forms of the getters (callers read them as properties).
val ConversationService.chatConversationRepository: ConversationRepository? get() = getChatConversationRepository()
/**
 * Each of these properties calls its getter anew on every read, so nothing is cached and the
 * nullable results stay nullable.
 */
val ConversationService.chatViewRender: ChatViewRender? get() = getChatViewRender()
val ConversationService.currentDataManager: DataManager get() = getCurrentDataManager()
val ConversationService.dataRepository: DataRepository<*> get() = getDataRepository()
val ConversationService.scene: String get() = getScene()
val ConversationService.syncOption: SyncOption get() = getSyncOption()
