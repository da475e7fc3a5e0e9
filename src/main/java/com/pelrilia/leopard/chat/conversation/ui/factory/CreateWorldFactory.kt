/*
 * Builds ChatListCreateWorldItem list entries from three sources: a stored history record, a live
 * ChatResult, and a raw sync JSON object. The two interface methods copy ids, content and status
 * from their inputs and pass any non-empty ref string through parseObject. Only the live path also
 * turns the tool string into a map through parseToolMap. All three paths build itemId as
 * "createWorld_<type>_<queryId>", so entries for the same query and type get the same id whichever
 * path made them. Parse failures are logged, not thrown.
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
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreateWorldFactory : UiItemFactory {
    /**
     * Each instance logs under its own tag, and the companion's sync path uses a separate one.
     */
    private val instanceLogger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CreateWorldFactory")

    /**
     * Returns null only when JSON.parseObject itself yields null. If anything throws, the partly
     * filled GRPCRef is still returned. For example, if title was already set and the "data" array
     * then fails to parse, the result keeps its title but has an empty list.
     */
    private fun parseObject(data: String): GRPCRef? {
        val grpcRef = GRPCRef()
        try {
            val jsonObject = JSON.parseObject(data) ?: return null
            grpcRef.data = jsonObject.getString("data")
            grpcRef.title = jsonObject.getString("title")

            // The "data" field is itself a JSON array string, so it is parsed a second time into
            // GRPCRefData entries.
            val list = JSON.parseArray(grpcRef.data, GRPCRefData::class.java)
            grpcRef.list.addAll(list)
            return grpcRef
        } catch (t: Throwable) {
            instanceLogger.error("parseObject error, data=$data ", t)
        }
        return grpcRef
    }

    /**
     * Flattens the top-level JSON object into strings. For example, {"a":1,"b":null} becomes
     * {"a":"1","b":""}. Returns null for null or empty input, for a null parse result, or on any
     * exception.
     */
    private fun parseToolMap(tool: String?): Map<String, String>? {
        if (tool.isNullOrEmpty()) {
            return null
        }
        try {
            JSON.parseObject(tool)?.let {
                val toolMap = HashMap<String, String>()
                for (entry in it.entries) {
                    val key: String = entry.key
                    val value: String = entry.value?.toString() ?: ""
                    toolMap[key] = value
                }
                return toolMap
            }
        } catch (t: Throwable) {
            instanceLogger.error("parseToolMap error, $tool", t)
        }
        return null
    }

    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val chatItem = ChatListCreateWorldItem()
        chatItem.history = true
        // The list id is built from type and queryId, while the server's own item id is kept
        // separately in grpcItemId as text.
        chatItem.itemId = "createWorld_${item.itemType}_${item.queryId}"
        chatItem.grpcItemId = "${item.itemId}"

        chatItem.queryId = item.queryId
        // sectionId reuses queryId, which groups all items of one query.
        chatItem.sectionId = item.queryId
        chatItem.sessionId = item.sessionId
        chatItem.content = item.content

        // A history record is complete, so it never expects more chunks, and its delta flag comes
        // straight from the stored record.
        chatItem.hasNext = false
        chatItem.isDelta = item.delta
        chatItem.type = item.itemType
        chatItem.resultCode = data.resultCode
        chatItem.msg = data.resultMsg
        chatItem.sceneCode = item.sceneCode ?: ""
        chatItem.ref =
            if (item.ref.isNullOrEmpty()) null else parseObject(item.ref)
        return chatItem
    }

    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val chatItem = ChatListCreateWorldItem()
        chatItem.itemId = "createWorld_${item.type}_${data.queryId}"
        chatItem.grpcItemId = "${item.itemId}"
        chatItem.queryId = data.queryId

        chatItem.sectionId = data.queryId
        chatItem.sessionId = data.sessionId
        chatItem.isHasSendMsg = item.hasSendMsg
        chatItem.content = item.content
        // While the live item is unfinished, hasNext stays true so that later chunks can follow.
        chatItem.hasNext = !item.finished
        chatItem.isDelta = false
        chatItem.type = item.type
        chatItem.resultCode = data.resultCode
        chatItem.sceneCode = data.sceneCode ?: ""
        chatItem.msg = data.resultMsg
        chatItem.ref = if (item.ref.isNullOrEmpty()) null else parseObject(item.ref)
        // Only the live path fills toolMap; history and sync items leave it unset.
        chatItem.toolMap = parseToolMap(item.tool)
        return chatItem
    }

    companion object {
        private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CreateWorldFactory_sync")

        /**
         * Reads content, itemType and itemId from the pushed JSON and fixes resultCode at 200. It
         * sets no ref or toolMap, and returns null if any step throws.
         */
        fun createSyncItem(itemContent: JSONObject, queryId: String, sessionId: String, sceneCode: String): AbstractItem? {
            try {
                val content = itemContent.getString("content")
                val itemType = itemContent.getString("itemType")
                val itemId = itemContent.getString("itemId")
                logger.info("createSyncItem content=${content}, queryId=${queryId}, sessionId=${sessionId} ,itemType=${itemType}")
                val item = ChatListCreateWorldItem()
                item.queryId = queryId
                item.sessionId = sessionId
                item.sectionId = queryId
                item.sceneCode = sceneCode
                item.queryId = queryId
                item.itemId = "createWorld_${itemType}_${queryId}"
                item.grpcItemId = itemId
                item.history = false
                item.hasNext = false
                item.isDelta = false
                item.content = content
                item.type = itemType
                item.resultCode = 200
                return item
            } catch (t: Throwable) {
                logger.error("createSyncItem error, itemContent=${itemContent} ", t)
            }
            return null
        }
    }

}
