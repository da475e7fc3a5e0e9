/*
 * Builds chat text rows (ChatTextListItem) from three sources: stored history records, live chat
 * results, and a JSON payload handed to createSyncItem. Both interface methods run one
 * ChatListItem.Builder chain and then set the session and item ids on the built row. History rows
 * are also marked as history and given a reference parsed by parseObject. Parse failures are
 * logged rather than thrown, and yield null or a partly filled result.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.chat.textfactory.ChatTextItemDefaultSupplier
import com.pelrilia.leopard.chat.textfactory.ChatTextItemSupplier
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatTextItemFactory : UiItemFactory {
    /**
     * Tagged per instance; the companion's logger uses a separate tag, so sync-path logs can be
     * told apart from builder-path logs.
     */
    private val instanceLogger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatTextItemFactory")

    @Suppress("UNCHECKED_CAST")
    override fun createHistoryUiItem(data: ChatRecordQueryResultPB, item: ChatContentVOPB): AbstractItem {
        // Item and section ids both come from the record's queryId, so a null queryId gives itemId
        // "content_null" but an empty section id. setHasNext(false) marks a stored row as
        // complete.
        return ChatListItem.Builder().setItemId("content_${item.queryId}")
            .setContent(item.content ?: "")
            .setRef(item.ref?.run { parseObject(this) }).setSectionId(item.queryId ?: "")
            .setQueryId(item.queryId ?: "").setHasNext(false).setIsDelta(item.delta)
            .setResultCode(data.resultCode.toInt())
            .setType(item.itemType ?: "text")
            .setSceneCode(item.sceneCode ?: "")
            .setToolMap(null)
            .build(ChatTextItemDefaultSupplier() as () -> ChatTextListItem).apply {
                // build returns an AbstractItem, and this cast relies on the supplier having
                // produced a ChatTextListItem; any other type throws ClassCastException.
                this as ChatTextListItem
                this.history = true
                this.sessionId = item.sessionId
                this.grpcItemId = item.itemId.toString()
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        // Ids come from the result rather than the item, so every item of one result shares itemId
        // "content_<queryId>". hasNext is the inverse of item.finished, which keeps an unfinished
        // item open for further content.
        return ChatListItem.Builder().setItemId("content_${data.queryId}")
            .setContent(item.content ?: "")
            .setSectionId(data.queryId ?: "")
            .setQueryId(data.queryId ?: "")
            .setTraceId(data.traceId ?: "")
            .setHasNext(!item.finished).setIsDelta(data.delta)
            .setResultCode(data.resultCode).setSceneCode(data.sceneCode ?: "")
            .setType(item.type ?: "text").setToolMap(null)
            .build(ChatTextItemSupplier() as () -> ChatTextListItem).apply {
                this as ChatTextListItem
                this.sessionId = data.sessionId
                this.grpcItemId = item.itemId.toString()
            }
    }

    /**
     * Returns null only when parsing yields null. If parsing throws, the error is logged and the
     * ref is returned with whatever was set before the failure. For example,
     * {"title":"T","data":"x"} keeps title "T" but adds nothing to the list, because "x" is not a
     * JSON array.
     */
    fun parseObject(data: String?): GRPCRef? {
        val ref = GRPCRef()
        try {
            // Parse the data using JSON.parseObject
            val jsonData = JSON.parseObject(data) ?: return null
            ref.data = jsonData.getString("data")
            ref.title = jsonData.getString("title")
            val list: MutableList<GRPCRefData> =
                JSON.parseArray(ref.data, GRPCRefData::class.java)
            ref.list.addAll(list)
        } catch (e: Throwable) {
            instanceLogger.error("parseObject error, data=$data ", e)
        }
        return ref
    }

    /**
     * Null or empty input returns null without parsing. Otherwise each top-level value is
     * stringified, and null values are stored as "", so {"a":1,"b":null} gives a→"1" and b→"". A
     * parse error is logged and returns null.
     */
    fun parseToolMap(tool: String?): Map<String, String>? {
        if (tool.isNullOrEmpty()) {
            return null
        }
        try {
            JSON.parseObject(tool)?.let {
                val map = hashMapOf<String, String>()
                it.forEach { entry ->
                    val key = entry.key
                    val value = entry.value?.toString() ?: ""
                    map[key] = value
                }
                return map
            }
        } catch (e: Throwable) {
            instanceLogger.error("parseToolMap error, $tool", e)
        }
        return null
    }

    companion object {
        /** The text row a history item (a) or a live item (b) is built into (chat/textfactory pieces). */
        @JvmStatic
        fun a(): ChatTextListItem = ChatTextListItem()

        /**
         * Like a(), this returns a new, unconfigured ChatTextListItem on each call.
         */
        @JvmStatic
        fun b(): ChatTextListItem = ChatTextListItem()

        private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("ChatTextItemFactory_sync")

        /**
         * Builds a finished, non-history text row straight from a sync payload, using queryId for
         * the query, section and item ids alike.
         */
        fun createSyncItem(
            itemContent: JSONObject,
            queryId: String,
            sessionId: String,
            sceneCode: String
        ): AbstractItem? {
            return try {
                val content = itemContent.getString("content")
                // If reading itemId throws, the row is still built with the fallback grpcItemId
                // "1".
                val itemId = try {
                    itemContent.getString("itemId")
                } catch (e: Throwable) {
                    logger.error("createSyncItem error, itemContent=$itemContent ", e)
                    "1"
                }
                logger.info("createSyncItem content=$content, queryId=$queryId, sessionId=$sessionId ,content=$content")
                ChatTextListItem().apply {
                    this.queryId = queryId
                    this.sessionId = sessionId
                    this.sectionId = queryId
                    this.sceneCode = sceneCode
                    this.itemId = "content_$queryId"
                    this.grpcItemId = itemId
                    this.history = false
                    this.hasNext = false
                    this.isDelta = false
                    this.content = content
                    this.type = "text"
                    this.resultCode = 955
                }
            } catch (e: Throwable) {
                logger.error("createSyncItem error, itemContent=$itemContent ", e)
                null
            }
        }
    }
}
