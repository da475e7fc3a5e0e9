/*
 * Holds the common state of a chat list entry, such as its identifiers, content, reference,
 * chain-of-thought, tool-call map, user query and result code, for concrete subclasses to build
 * on. It also derives small values from that state: presence checks, success checks, a retry id, a
 * JSON form of the tool map and the user's query text. Builder gathers values through chained
 * setters and writes them onto an instance made by a caller-supplied factory. copy(chat) pushes
 * this item's fields onto another instance.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.lui.core.StreamNode
import com.pelrilia.leopard.chat.stream.StreamTextStatus

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class ChatListItem : BaseChatItem(), StreamNode {
    var title: String = ""
    var ref: GRPCRef? = null
    var cot: GRPCot? = null // cot思维链信息
    var toolMap: Map<String, String>? = null // 工具调用
    var type: String = ""
    var itemExt: ItemExt? = null

    /**
     * Each item starts with its own empty MapString, but copy(chat) hands the same instance to the
     * target, so the two items then share it.
     */
    var extInfo: MapString = MapString()
    /**
     * Builder also defaults this to true, so an item counts as a delta unless setIsDelta(false) is
     * called.
     */
    var isDelta: Boolean = true
    var index: Int = 0
    var needReset = false
    var sectionId: String = ""
    var itemId: String = ""
    var content: String = ""
    var originContent: String = "" // 原始内容
    var isUserAbort: Boolean = false
    var hasNext: Boolean = false
    var resultCode: Int = 200 // grpc code (200:成功)
    var msg: String = ""
    var query: List<Content> = mutableListOf()

    var snapshotUrl: String? = null
    var copyText: CharSequence? = null

    /**
     * Output starts at UN_STARTED with currentIndex -1; copy(chat) carries both over unchanged.
     */
    var textPrintStatus: StreamTextStatus = StreamTextStatus.UN_STARTED
    var currentIndex: Int = -1

    abstract fun copy(): ChatListItem

    abstract fun saveInDB()

    /**
     * Does a shallow copy by plain assignment. Reference fields such as ref, cot, toolMap,
     * extInfo, query and itemExt end up pointing to the same objects in both items. Changing one
     * of those objects through either item changes it for both.
     */
    fun copy(chat: ChatListItem) {
        chat.title = title
        chat.ref = ref
        chat.cot = cot
        chat.toolMap = toolMap
        chat.extInfo = extInfo
        chat.index = index
        chat.needReset = needReset
        chat.isDelta = isDelta
        chat.sectionId = sectionId
        chat.itemId = itemId
        chat.content = content
        chat.originContent = originContent
        chat.isUserAbort = isUserAbort
        chat.hasNext = hasNext
        chat.resultCode = resultCode
        chat.msg = msg
        chat.query = query
        chat.snapshotUrl = snapshotUrl
        chat.copyText = copyText
        chat.type = type
        chat.itemExt = itemExt
        chat.textPrintStatus = textPrintStatus
        chat.currentIndex = currentIndex
        // The fields from queryId down are not declared in this class; they come from the
        // supertypes.
        chat.queryId = queryId
        chat.sessionId = sessionId
        chat.grpcItemId = grpcItemId
        chat.firstRender = firstRender
        chat.traceId = traceId
        chat.retryTime = retryTime
    }

    // Same JVM name as the copyText getter, told apart by its String return type
    abstract fun getCopyText(): String

    fun hasCot(): Boolean = cot != null

    /**
     * Both ref and its title may be null. Null gives length 0, so the result is false. A title of
     * "" also gives false; a title of "x" gives true.
     */
    fun hasRef(): Boolean = (ref?.title?.length ?: 0) > 0

    fun hasTool(): Boolean = !toolMap.isNullOrEmpty()

    fun isBizError(): Boolean = SectionHelper.isBizError(resultCode)

    /**
     * Besides plain 200, any code that SectionHelper treats as a business error also counts as
     * success. Code 500 counts only if SectionHelper.isBizError(500) is true.
     */
    val isResultSuccess: Boolean get() = resultCode == 200 || SectionHelper.isBizError(resultCode)

    val retryItemId: String @JvmName("retryItemId") get() = getRetryItemId()
    /**
     * Joins itemId and retryTime with an underscore. For example, itemId "a1" with retryTime 2
     * gives "a1_2".
     */
    fun getRetryItemId(): String {
        return "${itemId}_$retryTime"
    }

    fun getToolString(): String {
        // Reads toolMap into a local first, so the null check and the later use see the same map.
        val map = toolMap
        if (map.isNullOrEmpty()) {
            return ""
        }
        // fastjson's JSONObject wraps the map, and toJSONString writes it out, so {k=v} becomes
        // {"k":"v"}. Any Throwable on the way is swallowed and gives "".
        return try {
            val jsonObject = JSONObject(map)
            jsonObject.toJSONString()
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * The loop never stops early, so the last TextContent in query wins. For [text "a", image,
     * text "b"] the result is "b". With no TextContent, or an empty list, the result is "".
     */
    fun userQuery(): String {
        var userQuery = ""
        this.query.forEach { content ->
            if (content is TextContent) {
                userQuery = content.text
            }
        }
        return userQuery
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Builder {
        /**
         * Any field whose setter is never called keeps these defaults: 0, "", false, true for
         * isDelta, null, and 200 for resultCode.
         */
        private var index: Int = 0
        private var sectionId: String = ""
        private var itemId: String = ""
        /**
         * No setter writes this field, so build always copies "" into originContent.
         */
        private var originContent: String = ""
        private var hasNext: Boolean = false

        private var content: String = ""
        private var isDelta: Boolean = true

        private var ref: GRPCRef? = null
        private var cot: GRPCot? = null
        private var toolMap: Map<String, String>? = null
        var itemExt: ItemExt? = null

        private var resultCode: Int = 200
        var query: List<Content> = mutableListOf()

        private var queryId: String = ""
        var type: String = ""

        private var traceId = ""
        private var sceneCode = ""

        fun setItemId(itemId: String): Builder {
            this.itemId = itemId
            return this
        }

        fun setItemExt(itemExt: ItemExt?): Builder {
            this.itemExt = itemExt
            return this
        }

        fun setHasNext(hasNext: Boolean): Builder {
            this.hasNext = hasNext
            return this
        }

        fun setRef(ref: GRPCRef?): Builder {
            this.ref = ref
            return this
        }

        fun setQuery(query: List<Content>): Builder {
            this.query = query
            return this
        }

        fun setQueryId(queryId: String): Builder {
            this.queryId = queryId
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setResultCode(resultCode: Int): Builder {
            this.resultCode = resultCode
            return this
        }

        fun setSectionId(sectionId: String): Builder {
            this.sectionId = sectionId
            return this
        }

        fun setIndex(index: Int): Builder {
            this.index = index
            return this
        }

        fun setIsDelta(isDelta: Boolean): Builder {
            this.isDelta = isDelta
            return this
        }

        fun setToolMap(toolMap: Map<String, String>?): Builder {
            this.toolMap = toolMap
            return this
        }

        fun setCot(cot: GRPCot?): Builder {
            this.cot = cot
            return this
        }

        fun setType(type: String): Builder {
            this.type = type
            return this
        }

        fun setSceneCode(sceneCode: String): Builder {
            this.sceneCode = sceneCode
            return this
        }

        fun setTraceId(traceId: String): Builder {
            this.traceId = traceId
            return this
        }

        /**
         * The factory picks the concrete subclass. build then overwrites the listed fields on the
         * new item and returns it with its own type T, so the caller does not need a cast.
         */
        fun <T : ChatListItem> build(factory: () -> T): T {
            val item = factory()
            item.index = this.index
            item.itemId = this.itemId
            item.originContent = this.originContent
            item.sectionId = this.sectionId
            item.hasNext = this.hasNext
            item.content = this.content
            item.isDelta = this.isDelta
            item.resultCode = this.resultCode
            item.cot = this.cot
            item.ref = this.ref
            item.toolMap = this.toolMap
            item.query = this.query
            item.queryId = this.queryId
            item.type = this.type
            item.itemExt = this.itemExt
            // sceneCode and traceId are written onto the item here even though they are not
            // declared in this class.
            item.sceneCode = this.sceneCode
            item.traceId = this.traceId
            return item
        }
    }
}
