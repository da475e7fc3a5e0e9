/*
 * Keeps per-chat tracking values for cards and their markdown blocks in memory, keyed by session
 * id and chat id joined with an underscore. recordChatExt builds the tree: it creates a ChatExt on
 * first use, adds a card item per group id, and attaches markdown items under the card whose id
 * best matches. CHAT values are handed to XUITrackManager instead of the tree. findPersValue reads
 * single values back, and getAllFlattenedData serializes a chat's tree to JSON and then removes
 * the entry. A markdown value is only kept if its parent card was recorded first.
 */
package com.alipay.xui.monitor.track

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.monitor.track.api.XLog
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.model.CardItem
import com.alipay.xui.monitor.track.model.ChatExt
import com.alipay.xui.monitor.track.model.Ext
import com.alipay.xui.monitor.track.model.MarkdownItem
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_xui",
    ExportJarName = "unknown",
    Level = "container",
    Product = "智能交互xUI"
)
object PersChatExtManager {
    val TAG: String = "PersChatExtManager"

    /**
     * Keys are "sessionId_chatId"; a null sessionId or chatId passed to recordChatExt becomes the
     * text "null" inside the key.
     */
    val perChatExtMap = ConcurrentHashMap<String, ChatExt>()

    fun findPersValue(
        sessionId: String,
        chatId: String,
        categoryName: CATEGROY_NAME,
        groupId: String,
        key: String
    ): Any? {
        return try {
            // A missing key is read from a fresh empty ChatExt that is never stored, so the lookup
            // just yields null.
            val chatExt = perChatExtMap["${sessionId}_$chatId"] ?: ChatExt()
            when (categoryName) {
                CATEGROY_NAME.CARD -> {
                    val item = chatExt.card.find { it.id == groupId }
                    item?.extMap?.get(key)
                }

                CATEGROY_NAME.MARKDOWN -> {
                    // The caller passes no card id, so every card is searched for a markdown child
                    // with exactly this id.
                    val item = chatExt.card.find {
                        it.ext?.markdown?.any { md -> md.id == groupId } ?: false
                    }
                    val markdownItem = item?.ext?.markdown?.find { it.id == groupId }
                    markdownItem?.extMap?.get(key)
                }

                else -> null
            }
        } catch (t: Throwable) {
            // Any exception during the lookup is reported as a missing value.
            null
        }
    }

    @Synchronized
    fun getAllFlattenedData(sessionId: String, chatId: String): String {
        return try {
            var chatExt = perChatExtMap["${sessionId}_$chatId"]
            if (null == chatExt) {
                // An unknown chat still produces JSON, with an empty card list.
                XLog.w(TAG, "unknown chatId: $chatId")
                chatExt = ChatExt()
                val prev = perChatExtMap.putIfAbsent("${sessionId}_$chatId", chatExt)
                if (prev != null) {
                    chatExt = prev
                }
            }
            // The entry is removed only after the JSON is built, so the next record for this chat
            // starts a new tree.
            chatExt.toFlattenedMapJson().also {
                perChatExtMap.remove("${sessionId}_$chatId")
            }
        } catch (t: Throwable) {
            ""
        }
    }

    //categoryName、groupId、key、value不能为空；CHAT类别时sessionId、chatId不能为空
    @Synchronized
    fun recordChatExt(
        sessionId: String?,
        categoryName: CATEGROY_NAME,
        chatId: String?,
        groupId: String,
        key: String,
        value: Any,
        shouldOverride: Boolean
    ) {
        try {
            XLog.i(TAG, "recordChatExt: $sessionId, $categoryName, $chatId, $groupId, $key, $value, $shouldOverride")
            val id = "${sessionId}_$chatId"
            var chatExt = perChatExtMap[id]
            if (null == chatExt) {
                chatExt = ChatExt()
                val prev = perChatExtMap.putIfAbsent(id, chatExt)
                if (prev != null) {
                    chatExt = prev
                }
            }
            when (categoryName) {
                CATEGROY_NAME.CARD -> {
                    val item = chatExt.card.find { it.id == groupId }
                    if (item != null) {
                        // With shouldOverride false the first value for a key wins; in test, "cc"
                        // key2 stays "value2" after the false call and becomes "value_2" only on
                        // the true call.
                        if (shouldOverride || !item.extMap.containsKey(key)) {
                            item.extMap[key] = value
                        }
                    } else {
                        val card = CardItem().apply {
                            this.id = groupId
                            // The index is the card's position at insertion, as a string: the
                            // first card gets "0", the second "1".
                            this.index = chatExt.card.size.toString()
                            if (shouldOverride || !extMap.containsKey(key)) {
                                extMap[key] = value
                            }
                        }
                        chatExt.card.add(card)
                    }
                }

                CATEGROY_NAME.MARKDOWN -> {
                    // The card with the longest id that is a substring of groupId becomes the
                    // parent. For example, "card10_md0" attaches under "card10", not "card1".
                    val cardItem = chatExt.card.filter { outer ->
                        groupId.contains(outer.id)
                    }.maxByOrNull { it.id.length }
                    if (cardItem != null) {
                        // When the card has no Ext yet, a detached list is used and is attached to
                        // the card only after the item is added.
                        val markdown = (cardItem.ext?.markdown ?: CopyOnWriteArrayList())
                        var markdownItem = markdown.find { it.id == groupId }
                        if (markdownItem == null) {
                            markdownItem = MarkdownItem()
                            markdownItem.id = groupId
                            // Markdown indexes count per card, starting at "0".
                            markdownItem.index = markdown.size.toString()
                            markdown.add(markdownItem)
                        }
                        val targetItem = markdownItem
                        if (shouldOverride || !targetItem.extMap.containsKey(key)) {
                            targetItem.extMap[key] = value
                        }
                        if (cardItem.ext == null) {
                            cardItem.ext = Ext().also { it.markdown = markdown }
                        }
                    } else {
                        // A markdown value with no card id contained in its groupId is dropped,
                        // and only this warning is logged.
                        XLog.w(TAG, "unknown markdown id  in card")
                    }
                }

                CATEGROY_NAME.CHAT -> {
                    // CHAT values bypass the tree; a null sessionId or chatId makes !! throw,
                    // which the catch below turns into a warning log.
                    XUITrackManager.addPerformanceNoOverride(
                        sessionId!!,
                        chatId!!,
                        key,
                        value,
                    )
                }

                else -> {
                    XLog.w(TAG, "unknown categoryName: $categoryName")
                }
            }
        } catch (t: Throwable) {
            // Failures are logged rather than thrown, so callers never see an exception from
            // recording.
            XLog.w(TAG, "recordChatExt error ${t.message}")
        }
    }

    /**
     * Records a fixed sequence of card and markdown values for session "111", chat "222", then
     * logs the flattened JSON, which also clears that entry.
     */
    fun test() {
        recordChatExt("111", CATEGROY_NAME.CARD, "222", "aaa", "key1", "value1", false)
        recordChatExt("111", CATEGROY_NAME.CARD, "222", "aaa", "key2", "value2", false)

        recordChatExt("111", CATEGROY_NAME.CARD, "222", "bbb", "key1", "value1", false)
        recordChatExt("111", CATEGROY_NAME.CARD, "222", "bbb", "key3", "value3", false)

        recordChatExt("111", CATEGROY_NAME.CARD, "222", "ccc", "key1", "value1", false)

        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "aa", "key1", "value1", false)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "aa", "key2", "value2", false)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "aa", "key3", "value3", false)

        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "bb", "key1", "value1", false)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "cc", "key1", "value1", false)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "cc", "key2", "value2", false)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "cc", "key2", "value_2", true)
        recordChatExt("111", CATEGROY_NAME.MARKDOWN, "222", "cc", "key1", "value_1", true)
        val string = getAllFlattenedData("111", "222")
        XLog.w(TAG, "string: $string")
    }


    // 将CardItem转换为可扁平化的Map
    fun CardItem.toFlattenedMap(): Map<String, Any?> {
        // Custom keys are added after "id" and "index", so an extMap key with either name replaces
        // them.
        val map = mutableMapOf<String, Any?>(
            "id" to id,
            "index" to index,
        )
        // 添加自定义字段
        map.putAll(extMap)
        // 处理嵌套的Ext字段
        ext?.let {
            // The nested Ext is written last and replaces any custom key named "ext".
            map["ext"] = it.toFlattenedMap()
        }
        return map
    }

    // 将ChatExt转换为扁平化的JSON字符串
    fun ChatExt.toFlattenedMapJson(): String {
        // The false argument to fastjson's toJSONString turns off pretty printing, so the output
        // is compact.
        return JSON.toJSONString(
            mapOf(
                "card" to card.map { it.toFlattenedMap() }
            ),
            false
        )
    }

    //将Ext转化Map
    fun Ext.toFlattenedMap(): Map<String, Any?> {
        return mapOf(
            "markdown" to (markdown.map {
                it.toFlattenedMap()
            })
        )
    }

    // 将MarkdownItem转换为可扁平化的Map
    fun MarkdownItem.toFlattenedMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "id" to id,
            "index" to index
        )
        // 添加自定义字段
        map.putAll(extMap)
        return map
    }
}
