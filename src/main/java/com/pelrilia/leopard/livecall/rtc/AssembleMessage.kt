/*
 * Converts one JSON text frame from the live-call RTC channel into LiveCallItemData that wraps a
 * ChatResultPB. assembleMessage parses the frame only to read its role. The value "assistant" goes
 * to assembleAnswer, which maps the whole payload onto ChatResultPB with fastjson. It then
 * re-reads the raw JSON twice to copy each chatList entry's extInfo and its positive itemId onto
 * the PB item at the same index. Any other role goes to assembleQuestion, which builds a one-item
 * user result from the nested amaAnswerInfo string. Most parse failures are logged and yield null,
 * and the logs carry ids and text lengths but not text.
 */
package com.pelrilia.leopard.livecall.rtc

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 根据 role 将消息转换为对应的结构化数据。
 *
 * @param data 消息 JSON
 * @return LiveCallItemData
 */
fun assembleMessage(data: String?): LiveCallItemData? {
    return if (data.isNullOrEmpty()) {
        LOGGER.error("assembleMessage return, data is empty")
        null
    } else {
        val root: JSONObject = try {
            // The !! turns a null parse result into an exception, so the catch below handles it
            // like any other parse error.
            JSON.parseObject(data)!!
        } catch (e: Throwable) {
            LOGGER.error("assembleMessage return, parse root json error", e)
            null
        } ?: return null
        // Only the exact value "assistant" selects the answer path, so a missing or different role
        // is treated as a question; the raw string is passed on and parsed again there.
        if (ASSISTANT == root.getString(ROLE)) assembleAnswer(data) else assembleQuestion(data)
    }
}

/**
 * 将 answer JSON 载荷转换为结构化结果数据。
 */
fun assembleAnswer(data: String): LiveCallItemData? {
    return if (data.isBlank()) {
        LOGGER.error("assembleAnswer return, data is empty")
        null
    } else {
        val chatResult: ChatResultPB? = try {
            JSON.parseObject(data, ChatResultPB::class.java)
        } catch (e: Throwable) {
            LOGGER.error("assembleAnswer return, parse root json error", e)
            return null
        }
        // The patches run after the bean mapping and overwrite fields by list position, so the raw
        // chatList order must match the PB list order.
        patchChatListExtInfo(data, chatResult!!)
        patchChatListItemId(data, chatResult)
        LOGGER.info("sendLiveCallRTCEvent answer ${chatResult.summaryForLog()}")
        LiveCallItemData(chatResult = chatResult)
    }
}

/**
 * 将 RTC 实时链路里的 user 文本帧转换为标准结果数据。
 *
 * `amaAnswerInfo` 里是会话与识别信息，`queryContent` 为当前已识别文本。
 */
fun assembleQuestion(data: String): LiveCallItemData? {
    return if (data.isBlank()) {
        LOGGER.error("assembleQuestion return, data is empty")
        null
    } else {
        val root = try {
            org.json.JSONObject(data)
        } catch (e: Throwable) {
            LOGGER.error("assembleQuestion return, parse root json error", e)
            null
        } ?: return null
        // amaAnswerInfo is a JSON string nested inside the frame; a missing key or blank value
        // becomes empty here and is rejected below.
        val amaAnswerInfo = root.optString("amaAnswerInfo").takeIf { it.isNotBlank() }.orEmpty()
        if (amaAnswerInfo.isBlank()) {
            LOGGER.error("assembleQuestion return, amaAnswerInfo is empty")
            null
        } else {
            val amaInfo = try {
                org.json.JSONObject(amaAnswerInfo)
            } catch (e: Throwable) {
                LOGGER.error("assembleQuestion return, parse amaAnswerInfo error", e)
                null
            } ?: return null
            val chatQueryId = amaInfo.optString("chatQueryId")
            val chatSessionId = amaInfo.optString("chatSessionId")
            // Both ids are required because they become the result's queryId and sessionId.
            if (chatQueryId.isBlank() || chatSessionId.isBlank()) {
                LOGGER.error("assembleQuestion return, chatQueryId or chatSessionId is empty, chatQueryId=$chatQueryId, chatSessionId=$chatSessionId")
                null
            } else {
                val queryContent = amaInfo.optString("queryContent")
                val asrFinished = amaInfo.optBoolean("asrFinished", false)
                val hasNext = amaInfo.optBoolean("hasNext", false)
                // Frames with blank recognized text return null without any log.
                if (queryContent.isBlank()) {
                    null
                } else {
                    // Example: amaAnswerInfo with chatQueryId "q1", chatSessionId "s1",
                    // queryContent "hi", asrFinished false and hasNext true yields a result with
                    // finished false and one item with itemId 1 and finished false.
                    val chatResult = ChatResultPB().apply {
                        success = true
                        resultCode = 200
                        resultMsg = "成功"
                        sceneCode = "LIVE_CALL"
                        queryId = chatQueryId
                        sessionId = chatSessionId
                        // success was set to true just above, so delta is always true on this
                        // path.
                        delta = success
                        role = "user"
                        // The result-level finished follows asrFinished, while the item-level
                        // finished follows hasNext; the two are set independently.
                        finished = asrFinished
                        chatList = listOf(
                            ChatAnswerItemVOPB().apply {
                                itemId = 1L
                                type = "text"
                                content = queryContent
                                // 只有当前帧标记 hasNext == false 时，才把本轮 user 流收敛成完整事件。
                                finished = !hasNext
                            }
                        )
                    }
                    LOGGER.info("sendLiveCallRTCEvent question ${chatResult.summaryForLog()}")
                    LiveCallItemData(
                        chatResult = chatResult
                    )
                }
            }
        }
    }
}

/**
 * 将原始 JSON 串里的 chatList[*].extInfo 补回 PB 结果。
 *
 * @param data 原始 JSON 串
 * @param chatResult PB 结果
 */
private fun patchChatListExtInfo(data: String, chatResult: ChatResultPB) {
    try {
        val root = JSON.parseObject(data)
        if (root == null) {
            return
        }
        val rawChatList = root.getJSONArray("chatList") ?: return
        val pbChatList = chatResult.chatList ?: return
        // Only indices present in both lists are patched, and extra entries on either side are
        // left unchanged.
        val size = minOf(rawChatList.size, pbChatList.size)
        for (index in 0 until size) {
            val rawItem = rawChatList.getJSONObject(index) ?: continue
            val extInfo = rawItem.getJSONObject("extInfo") ?: continue
            // Null or empty keys are dropped, and each value becomes its toString text, with null
            // mapped to an empty string.
            val entryList = extInfo.entries.mapNotNull { entry ->
                val key = entry.key
                if (key.isNullOrEmpty()) {
                    null
                } else {
                    EntryStringString().apply {
                        this.key = key
                        value = entry.value?.toString().orEmpty()
                    }
                }
            }
            // The rebuilt map replaces whatever extInfo the bean mapping produced for this item.
            pbChatList[index].extInfo = MapStringString().apply {
                this.entries = entryList
            }
        }
    } catch (throwable: Throwable) {
        // Errors are logged and swallowed, so items patched before the failure keep their new
        // values and the result is still returned.
        LOGGER.error("patchChatListExtInfo error", throwable)
    }
}

/**
 * 将原始 JSON 串里大于 0 的 chatList[*].itemId 补回 `ChatAnswerItemVOPB.itemId`。
 *
 * @param data 原始 JSON 串
 * @param chatResult PB 结果
 */
private fun patchChatListItemId(data: String, chatResult: ChatResultPB) {
    try {
        val root = JSON.parseObject(data)
        if (root == null) {
            return
        }
        val rawChatList = root.getJSONArray("chatList") ?: return
        val pbChatList = chatResult.chatList ?: return
        val size = minOf(rawChatList.size, pbChatList.size)
        for (index in 0 until size) {
            val rawItem = rawChatList.getJSONObject(index) ?: continue
            // Example: an itemId of 0 or a missing itemId keeps the bean-mapped value and logs the
            // item's keys, while an itemId of 42 overwrites it.
            val itemId = rawItem.getLong("itemId")
            if (itemId != null && itemId > 0L) {
                pbChatList[index].itemId = itemId
                LOGGER.info("patchChatListItemId success, index=$index, itemId=$itemId")
            } else {
                LOGGER.info("patchChatListItemId skip, index=$index, keys=${rawItem.keys}")
            }
        }
    } catch (throwable: Throwable) {
        LOGGER.error("patchChatListItemId error", throwable)
    }
}

/**
 * 生成用于日志输出的结果摘要，只输出文本长度而不输出文本内容。
 */
private fun ChatResultPB.summaryForLog(): String {
    // A null chatList counts as zero items, and a null content counts as length 0.
    val items = chatList ?: emptyList()
    var contentLength = 0
    for (item in items) {
        contentLength += item.content?.length ?: 0
    }
    return "sessionId=$sessionId, queryId=$queryId, role=$role, finished=$finished, delta=$delta, resultCode=$resultCode, itemCount=${items.size}, contentLength=$contentLength"
}

private const val ROLE = "role"
private const val ASSISTANT = "assistant"
/**
 * TAG is a const declared below, and its value is inlined, so initializing LOGGER here does not
 * depend on declaration order.
 */
private val LOGGER = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

private const val TAG = "LiveCall_AssembleMessage"
