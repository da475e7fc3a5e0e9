/*
 * Builds creative chat list items (image, video, music, multi-image) from three sources: history
 * records, live chat results and sync JSON. Each path picks a concrete item class from a type
 * string, then fills the shared fields in an apply block. History and live paths fall back to an
 * image item for unknown types, while the sync path returns null instead. History and live paths
 * also parse the ref JSON through parseObject and scan extInfo for a creativeId; only the live
 * path fills toolMap.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

// 目前以创作为前缀做key
/**
 * 创建创作UI item的工厂类
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreativeFactory : UiItemFactory {

    /**
     * Per-instance logger used by the history and live paths; the companion keeps its own logger
     * with a different tag.
     */
    private var instanceLogger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CreativeFactory")


    /**
     * Returns null only when JSON.parseObject yields null; if any later step throws, the error is
     * logged and a partly filled ref is still returned, e.g. title set but list empty.
     */
    private fun parseObject(data: String): GRPCRef? {
        val ref = GRPCRef()
        try {
            val dataJSON =  JSON.parseObject(data) ?: return null
            ref.data = dataJSON.getString("data")
            ref.title = dataJSON.getString("title")
            // The "data" field holds a second, nested JSON text, so it is parsed again as an array
            // of GRPCRefData.
            val list: List<GRPCRefData> = JSON.parseArray(ref.data, GRPCRefData::class.java)
            ref.list.addAll(list)
        } catch (e: Throwable) {
            instanceLogger.error("parseObject error, data=$data ", e)
        }
        return ref
    }

    /**
     *  tool解析为json，其中value解析为string类型放入结果内
     */
    private fun parseToolMap(tool: String?):Map<String,String>?{
        // Returns null for null or empty input, a null parse result, or any exception; otherwise
        // returns a map of every top-level key.
        if (tool.isNullOrEmpty()) return null
        try {
            val dataJSON = JSON.parseObject(tool)  ?: return null
            val result = HashMap<String,String>()
            dataJSON.forEach {
                // Every value becomes a string and nulls become "", so {"a":1,"b":null} gives
                // a->"1", b->"".
                result[it.key] = it.value?.toString() ?: ""
            }
            return result
        } catch (e: Throwable) {
            instanceLogger.error("parseToolMap error, $tool", e)
        }
        return null
    }

    /**
     * 从历史记录中创建uiItem
     * @param data 历史会话记录请求结果
     * @param item 历史会话记录result中的item字段
     */
    override fun createHistoryUiItem(data: ChatRecordQueryResultPB, item: ChatContentVOPB): AbstractItem {
        // music and streamMusic share the music item class; any other unknown type falls back to
        // an image item.
        return when(item.itemType) {
            "image" -> {
                ChatListCreativeImageItem()
            }
            "video" -> {
                ChatListCreativeVideoItem()
            }
            "music" -> {
                ChatListCreativeMusicItem()
            }
            "streamMusic" -> {
                ChatListCreativeMusicItem()
            }
            "multiImage" -> {
                ChatListCreativeMultiImageItem()
            }
            else -> {
                ChatListCreativeImageItem()
            }
        }.apply {
            history = true
            // The key is built from type and queryId, e.g. type "video" with queryId "q1" gives
            // "creative_video_q1".
            itemId = "creative_${item.itemType}_${item.queryId}"
            grpcItemId = "${item.itemId}"
            queryId = item.queryId
            sectionId = item.queryId
            sessionId = item.sessionId
            content = item.content
            // History records are complete, so no further stream data is expected.
            hasNext = false
            isDelta = item.delta
            type = item.itemType
            resultCode = data.resultCode
            msg = data.resultMsg
            sceneCode = item.sceneCode ?: ""
            // Ref is parsed only when non-empty; otherwise it stays null.
            this.ref = if(item.ref.isNullOrEmpty()) null else parseObject(item.ref)
            try {
                // extInfo is checked for null before scanning; any failure is logged and the item
                // is returned without a creativeId.
                if (item.extInfo != null && item.extInfo.entries != null) {
                    item.extInfo.entries.forEach {
                        if (TextUtils.equals("creativeId", it.key)) {
                            instanceLogger.info("createHistoryUiItem " + "creativeId=${it.value}")
                            this.creativeId = it.value
                        }
                    }
                }
            } catch (e : Throwable) {
                instanceLogger.error("createHistoryUiItem creativeId error, item=$item ", e)
            }
        }
    }

    /**
     * 创建ListItem
     * @param data：单次会话数据，包含可能会有多个返回值
     * @param item: 单次会话数据中的一个返回值，可能为creative
     *
     */
    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        // Same type mapping as the history path, including the image fallback.
        return when(item.type) {
            "image" -> {
                ChatListCreativeImageItem()
            }
            "video" -> {
                ChatListCreativeVideoItem()
            }
            "music" -> {
                ChatListCreativeMusicItem()
            }
            "streamMusic" -> {
                ChatListCreativeMusicItem()
            }
            "multiImage" -> {
                ChatListCreativeMultiImageItem()
            }
            else -> {
                ChatListCreativeImageItem()
            }
        }.apply {
            itemId = "creative_${item.type}_${data.queryId }"
            grpcItemId = "${item.itemId}"
            queryId = data.queryId
            sectionId = data.queryId
            sessionId = data.sessionId
            content = item.content
            // An unfinished item still expects more stream data, so hasNext is the inverse of
            // finished.
            hasNext = !item.finished
            // The delta flag comes from the whole result here, whereas the history path reads it
            // from the item.
            isDelta = data.delta
            type = item.type
            resultCode = data.resultCode
            this.sceneCode = data.sceneCode ?: ""
            msg = data.resultMsg
            this.ref = if(item.ref.isNullOrEmpty()) null else parseObject(item.ref)
            // Only the live path fills toolMap; null means there was no tool text or it failed to
            // parse.
            this.toolMap = parseToolMap(item.tool)
            try {
                // There is no null guard here as in the history path; any exception is caught
                // below and the item is still returned.
                item.extInfo.entries.forEach() {
                    if (TextUtils.equals("creativeId", it.key)) {
                        instanceLogger.info("createUiItem " + "creativeId=${it.value}")
                        this.creativeId = it.value
                    }
                }
            } catch (e: Throwable) {
                instanceLogger.error("createUiItem creativeId error", e)
            }
        }
    }

    /**
     * Sync creation is static, so it needs no factory instance and logs under its own tag.
     */
    companion object {
        private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("CreativeFactory_sync")

        /**
         * 从同步数据创建创作item，类型未知时返回null
         */
        fun createSyncItem(itemContent: JSONObject, queryId: String, sessionId: String, sceneCode: String): AbstractItem? {
            // Any exception while reading the JSON or building the item leads to the null return
            // at the end.
            try {
                val content =
                    itemContent.getString("content")
                val itemType =
                    itemContent.getString("itemType")
                val itemId =
                    itemContent.getString("itemId")
                logger.info("createSyncItem content=$content, queryId=$queryId, sessionId=$sessionId ,itemType=$itemType")
                // Unlike the other paths, an unknown type yields null instead of an image item.
                return when(itemType) {
                    "image" -> {
                        ChatListCreativeImageItem()
                    }
                    "video" -> {
                        ChatListCreativeVideoItem()
                    }
                    "music" -> {
                        ChatListCreativeMusicItem()
                    }
                    "streamMusic" -> {
                        ChatListCreativeMusicItem()
                    }
                    "multiImage" -> {
                        ChatListCreativeMultiImageItem()
                    }
                    else -> {
                        null
                    }
                }?.apply {
                    this.queryId = queryId
                    this.sessionId = sessionId
                    this.sectionId = queryId
                    this.sceneCode = sceneCode
                    this.queryId = queryId
                    this.itemId = "creative_${itemType}_${queryId}"
                    // Inside apply the local val itemId takes precedence over the item's property,
                    // so grpcItemId gets the raw id from the JSON, not the composed key set just
                    // above.
                    this.grpcItemId = itemId
                    this.history = false
                    this.hasNext = false
                    this.isDelta = false
                    this.content = content
                    this.type = itemType
                    // resultCode is fixed at 200 rather than read from the payload.
                    this.resultCode = 200
                }
            } catch (e: Throwable) {
                logger.error("createSyncItem error, itemContent=$itemContent ", e)
            }
            // Reached only after the catch, since a successful try returns early.
            return null
        }
    }
}
