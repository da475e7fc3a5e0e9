/*
 * Converts chat history between stored rows (DbChatMessage) and the chat item model
 * (ChatContentVOPB), and checks whether an incoming item already matches the stored rows. On the
 * write side, each create*DBMessage method starts from createBaseDbChatMessage and then sets its
 * own type, role, itemId, orderIndex and createTime. On the read side, assembleQueryResults groups
 * rows by queryId, can move each group's footer behind its other rows, builds items for at most
 * queryCount groups through assembleQueryResult, and sorts the result by time. On the merge side,
 * isSameWhileMerge calls the per-type isSame* checks in a fixed order and returns false at the
 * first check that fails. The ext maps are MapStringString objects holding EntryStringString
 * entries, with the key filled at tag 1 and the value at tag 2; the only shared state is the
 * logger.
 */
package com.pelrilia.leopard.chat.history.db.util

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.history.db.bean.DbChatMessage
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils
import kotlin.math.max

/**
 * 聊天记录本地数据库消息的组装、创建与比对工具类
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
object ChatQueryDBUtil {
    /**
     * Resolved once, when the object is first used; every method logs under this one tag.
     */
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("QueryDBHelper_util")

    /**
     * Builds one item per row and keeps the input order. A user-query row becomes a USER item.
     * Every other row becomes an ASSISTANT item, but it is added only if its type matches one of
     * the branches below; a row of any other type is built and then dropped. Image, video, music,
     * multi-image and world items replace the itemType with their own row type. The other branches
     * keep the value from convertItemType.
     */
    fun assembleQueryResult(list: List<DbChatMessage>): ArrayList<ChatContentVOPB> {
        val chatList = ArrayList<ChatContentVOPB>()
        for (data in list) {
            // A user query keeps its text in content. Its attachments and query hint go into
            // extInfo, not into separate fields.
            if (data.type == QueryDBHelper.TYPE_USER_QUERY) {
                val chatContent = ChatContentVOPB()
                chatContent.chatTime = data.createTime
                chatContent.content = data.content
                chatContent.delta = false
                // The itemId is reduced to a plain integer string: "007" becomes "7", and a
                // non-numeric id such as "think_q9" or "footer_q9" becomes "1".
                chatContent.itemId = getIntegerOrOne(data.itemId)
                // This adds an attachmentList entry for fileId and a queryHint entry for ext
                // whenever either one is non-empty. The saved ext of a query row is the raw
                // extParams string from createQueryDBMessage.
                chatContent.extInfo = createExtInfo(data.fileId, data.ext)
                // findImages and hasQuery test for exactly these two strings, so changing them
                // also changes what those methods recognise.
                chatContent.itemType = if (data.fileId.isNotEmpty()) "complex_query" else "text_input"
                chatContent.queryId = data.queryId
                chatContent.sessionId = data.sessionId
                chatContent.role = Role.USER.type
                // A row with no sceneCode is read back under the default scene.
                chatContent.sceneCode = data.sceneCode ?: SceneCode.LEOPARD.value
                chatList.add(chatContent)
            } else {
                val chatContent = ChatContentVOPB()
                chatContent.chatTime = data.createTime
                chatContent.delta = false
                chatContent.itemId = getIntegerOrOne(data.itemId)
                // By default the extInfo carries fileId as an attachmentList entry. The HTML and
                // creative branches replace it, while the content, COT and footer branches keep
                // it.
                chatContent.extInfo = createImageInfo(data.fileId)
                chatContent.itemType = convertItemType(data.type)
                chatContent.queryId = data.queryId
                chatContent.sessionId = data.sessionId
                chatContent.role = Role.ASSISTANT.type
                chatContent.sceneCode = data.sceneCode ?: SceneCode.LEOPARD.value
                // The branch order matters when two type constants share a value: the first
                // matching branch wins.
                if (data.type == QueryDBHelper.TYPE_CONTENT) {
                    chatContent.content = data.content
                    chatContent.ref = data.ref
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_COT) {
                    // The COT text is stored in the row's content but moved into the item's cot
                    // field. The sub-title becomes the cotStep.
                    chatContent.cot = data.content
                    chatContent.cotStep = data.subTitle
                    chatContent.ref = data.ref
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_HTML || data.type == QueryDBHelper.TYPE_FLASH_APP) {
                    chatContent.content = data.content
                    // HTML and flash-app items take their extInfo from the stored ext plus the
                    // inputMethod, so the attachment entry set above is discarded for them.
                    chatContent.extInfo = ExtInfoHelper.createExtInfoPBWithDocumentInfo(data.ext ?: "", data.inputMethod ?: "")
                    chatContent.tool = data.tool ?: ""
                    // An empty or null subList gives an empty list rather than a call into
                    // HtmlItemFactory.
                    chatContent.subList = if (!TextUtils.isEmpty(data.subList)) {
                        HtmlItemFactory.convertSubListToChatContentVOPB(data.subList, data.type)
                    } else {
                        ArrayList()
                    }
                    logger.info("assembleQueryResult: sublist:${data.subList}")
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_IMAGE) {
                    chatContent.content = data.content
                    chatContent.itemType = QueryDBHelper.TYPE_IMAGE
                    // The stored ext is parsed as JSON with an "entries" array. Malformed JSON
                    // gives an empty or partial map rather than an exception.
                    chatContent.extInfo = createCreativeExt(data.ext)
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_VIDEO) {
                    chatContent.content = data.content
                    chatContent.itemType = QueryDBHelper.TYPE_VIDEO
                    chatContent.extInfo = createCreativeExt(data.ext)
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_MUSIC) {
                    chatContent.content = data.content
                    chatContent.itemType = QueryDBHelper.TYPE_MUSIC
                    chatContent.extInfo = createCreativeExt(data.ext)
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_MULTI_IMAGE) {
                    chatContent.content = data.content
                    chatContent.itemType = QueryDBHelper.TYPE_MULTI_IMAGE
                    chatContent.extInfo = createCreativeExt(data.ext)
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_WORLD) {
                    chatContent.content = data.content
                    chatContent.itemType = QueryDBHelper.TYPE_WORLD
                    chatContent.extInfo = createCreativeExt(data.ext)
                    chatList.add(chatContent)
                } else if (data.type == QueryDBHelper.TYPE_FOOTER) {
                    // A footer item carries only feedbackData, built from footerToolbar under the
                    // key "items". findFooter reads that same key back during merge.
                    chatContent.feedbackData = createFeedback(data.footerToolbar)
                    chatList.add(chatContent)
                }
            }
        }
        return chatList
    }

    /**
     * Rows are grouped by queryId in the order each id first appears. Only the first queryCount
     * groups are turned into items, so a queryCount of zero or less returns an empty list.
     * Example: rows q1, q2, q1, q3 with queryCount 2 build items from q1's two rows and q2's row,
     * then sort all three by chatTime.
     */
    fun assembleQueryResults(
        list: List<DbChatMessage>,
        queryCount: Int
    ): ArrayList<ChatContentVOPB> {
        if (list.isEmpty()) {
            return ArrayList()
        }
        val chatList = ArrayList<ChatContentVOPB>()
        // LinkedHashMap keeps first-seen order, and that order decides which groups fall within
        // queryCount.
        val queryMap = LinkedHashMap<String, ArrayList<DbChatMessage>>()
        for (item in list) {
            if (queryMap[item.queryId] == null) {
                val arrayList = ArrayList<DbChatMessage>()
                arrayList.add(item)
                queryMap[item.queryId] = arrayList
            } else {
                queryMap[item.queryId]!!.add(item)
            }
        }

        // The config flag defaults to true. If the config lookup or a footer move throws, the
        // error is only logged, and assembly continues with whatever createTime values the rows
        // hold by then.
        try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            val footerSortLast =
                configService.getConfigBoolean("LP_DB_FOOTER_SORT_LAST", true);
            logger.info("assembleQueryResults: footerSortLast:$footerSortLast")
            if (footerSortLast) {
                for (item in queryMap.values) {
                    // moveFooterToLast changes createTime on the caller's own row objects. The
                    // assembled chatTime then reflects the adjusted time.
                    moveFooterToLast(item)
                }
            }
        } catch (error: Exception) {
            logger.error("assembleQueryResults: moveFooterToLast error:${error.message}")
        }

        // The counter only limits how many groups are assembled. The loop still walks every
        // remaining group without adding anything.
        var i = 0
        for (item in queryMap.values) {
            if (i < queryCount) {
                chatList.addAll(assembleQueryResult(item))
                i += 1
            }
        }
        // Kotlin's sortWith is stable, so items with equal chatTime keep their assembly order:
        // group order first, then row order within a group.
        chatList.sortWith(compareBy { it.chatTime })
        logger.info("assembleQueryResults: chatList:${JsonUtil.toJson(chatList)}")
        return chatList
    }

    /**
     * Everything other than HTML and flash-app maps to TYPE_CONTENT. Callers that need another
     * itemType overwrite it afterwards.
     */
    fun convertItemType(type: String): String {
        return if (type == QueryDBHelper.TYPE_HTML) {
            QueryDBHelper.TYPE_HTML
        } else if (type == QueryDBHelper.TYPE_FLASH_APP) {
            QueryDBHelper.TYPE_FLASH_APP
        } else {
            QueryDBHelper.TYPE_CONTENT
        }
    }

    /**
     * Fills the fields every stored row shares. sectionId is set to queryId, serverItemId to "0",
     * and finished to true. With no chat item, both times are the current server time and ext is
     * empty. With an item, both times come from chatTime and ext is the JSON form of its extInfo.
     * errorStatus is 0 when data is null or resultCode is 200, and 1 otherwise (500 gives 1).
     */
    fun createBaseDbChatMessage(
        data: ChatRecordQueryResultPB?,
        chat: ChatContentVOPB?,
        queryId: String,
        sessionId: String,
        sceneCode: String = SceneCode.LEOPARD.value
    ): DbChatMessage {
        val baseMessage = DbChatMessage()
        baseMessage.sessionId = sessionId
        baseMessage.queryId = queryId
        baseMessage.sectionId = queryId
        baseMessage.serverItemId = "0"
        baseMessage.finished = true
        baseMessage.inputMethod = ""
        baseMessage.queryType = ""
        baseMessage.entrance = ""
        if (chat == null) {
            baseMessage.updateTime = ServerTimeUtils.getCurrentServerTime()
            baseMessage.createTime = ServerTimeUtils.getCurrentServerTime()
            baseMessage.ext = ""
        } else {
            baseMessage.updateTime = chat.chatTime
            baseMessage.createTime = chat.chatTime
            baseMessage.ext = JsonUtil.toJson(chat.extInfo)
        }
        if (data == null) {
            baseMessage.errorStatus = 0
        } else {
            baseMessage.errorStatus = if (data.resultCode == 200) 0 else 1
        }
        baseMessage.errorText = ""
        baseMessage.ttsText = ""
        baseMessage.fromLocal = 0
        baseMessage.sceneCode = sceneCode
        return baseMessage
    }

    fun createContentDBMessage(
        queryId: String,
        sessionId: String,
        content: String,
        ref: String,
        time: Long,
        itemId: String,
        sceneCode: String
    ): DbChatMessage {
        logger.info("createContentDBMessage: queryId:$queryId, sessionId:$sessionId, content:$content, itemId:$itemId")
        // Both sources are null here, so updateTime is the current server time. Only createTime is
        // replaced by the supplied time below.
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId, sceneCode)
        baseMessage.type = QueryDBHelper.TYPE_CONTENT
        baseMessage.content = content
        baseMessage.ref = ref
        baseMessage.role = Role.ASSISTANT.type
        baseMessage.itemId = itemId
        // The orderIndex values set in this file are: query 1, COT 2, content 3, HTML 4, footer 5,
        // image 10, and other creative types 11.
        baseMessage.orderIndex = 3
        baseMessage.createTime = time
        return baseMessage
    }

    fun createCotDBMessage(
        queryId: String,
        sessionId: String,
        cot: String,
        ref: String,
        cotStep: String,
        time: Long,
        sceneCode: String
    ): DbChatMessage {
        logger.info("createCotDBMessage: queryId:$queryId, sessionId:$sessionId, cot:$cot, ref:$ref, cotStep:$cotStep sceneCode:$sceneCode")
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId, sceneCode)
        baseMessage.type = QueryDBHelper.TYPE_COT
        baseMessage.content = cot
        baseMessage.role = Role.ASSISTANT.type
        baseMessage.ref = ref
        // The itemId is derived from the query, so every COT row of one query shares it: queryId
        // "q9" gives "think_q9". On read, getIntegerOrOne turns it into "1".
        baseMessage.itemId = "think_$queryId"
        baseMessage.subTitle = cotStep
        baseMessage.orderIndex = 2
        baseMessage.createTime = time
        return baseMessage
    }

    fun createCreativeDBMessage(
        queryId: String,
        sessionId: String,
        content: String,
        time: Long,
        itemId: String,
        type: String
    ): DbChatMessage {
        logger.info("createHtmlDBMessage: queryId:$queryId, sessionId:$sessionId, content:$content, itemId:$itemId, type:$type")
        // No sceneCode is passed, so creative rows always take the default
        // SceneCode.LEOPARD.value.
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId)
        baseMessage.type = type
        baseMessage.content = content
        baseMessage.role = Role.ASSISTANT.type
        baseMessage.itemId = itemId
        // Only TYPE_IMAGE gets 10. Video, music, multi-image, world or any other type passed in
        // gets 11.
        baseMessage.orderIndex = if (type == QueryDBHelper.TYPE_IMAGE) 10 else 11
        baseMessage.createTime = time
        return baseMessage
    }

    /**
     * Turns a stored ext string such as {"entries":[{"key":"creativeId","value":"c1"}]} into a map
     * with one creativeId entry. An empty string, a null parse result, or a missing or empty
     * entries array gives an empty map. A parse error or an element that is not an object is
     * caught, and any entries gathered before it are still returned.
     */
    fun createCreativeExt(ext: String): MapStringString {
        logger.info("createCreativeExt: ext:$ext")
        if (ext.isEmpty()) {
            return MapStringString()
        }
        val entryList = ArrayList<EntryStringString>()
        try {
            val json = JSON.parseObject(ext)
            if (json == null) {
                logger.info("createCreativeExt: json is null")
                return MapStringString()
            } else {
                val jsonArray = json.getJSONArray("entries")
                if (jsonArray == null || jsonArray.isEmpty()) {
                    logger.info("createCreativeExt: jsonArray is empty")
                    return MapStringString()
                }
                for (item in jsonArray) {
                    val entry = item as JSONObject
                    // A missing key or value is read as null and stored as null in the entry.
                    val key = entry.getString("key")
                    val value = entry.getString("value")
                    val entryStringString = EntryStringString()
                    entryStringString.fillTagValue(1, key)
                    entryStringString.fillTagValue(2, value)
                    entryList.add(entryStringString)
                }
            }
        } catch (error: Throwable) {
            logger.error("createCreativeExt error", error)
        }
        val mapStringString = MapStringString()
        mapStringString.fillTagValue(1, entryList)
        return mapStringString
    }


    /**
     * Wraps one creativeId into a MapStringString and serialises it. An empty id, or a failure
     * while serialising, returns "".
     */
    fun createCreativeExtStr(creativeId: String): String {
        logger.info("createCreativeExtInfo: creativeId:$creativeId")
        if (creativeId.isEmpty()) {
            return ""
        }
        val entryList = ArrayList<EntryStringString>()
        val entryStringString = EntryStringString()
        entryStringString.fillTagValue(1, "creativeId")
        entryStringString.fillTagValue(2, creativeId)
        entryList.add(entryStringString)
        val mapStringString = MapStringString()
        mapStringString.fillTagValue(1, entryList)
        var str: String = ""
        try {
            str = JsonUtil.toJson(mapStringString)
        } catch (error: Throwable) {
            logger.error("createCreativeExtInfo error", error)
        }
        logger.info("createCreativeExtInfo: str:$str")
        return str
    }

    /**
     * Only null gives an empty map. An empty string still produces one documentInfo entry with an
     * empty value.
     */
    fun createDocumentInfo(field: String?): MapStringString {
        if (field == null) {
            return MapStringString()
        }
        val mapStringString = MapStringString()
        val entry = mutableListOf(EntryStringString())
        entry[0].fillTagValue(1, "documentInfo")
        entry[0].fillTagValue(2, field)
        mapStringString.fillTagValue(1, entry)
        return mapStringString
    }

    /**
     * Returns an empty map only when both inputs are null or empty. Otherwise it adds every
     * non-null input, even an empty one. Example: field "" and extParams "hint" give two entries,
     * attachmentList "" and queryHint "hint".
     */
    fun createExtInfo(field: String?, extParams: String?): MapStringString {
        if ((field == null || field.isEmpty()) && (extParams == null || extParams.isEmpty())) {
            return MapStringString()
        }
        val entryList = ArrayList<EntryStringString>()
        if (field != null) {
            val entry = EntryStringString()
            entry.fillTagValue(1, "attachmentList")
            entry.fillTagValue(2, field)
            entryList.add(entry)
        }
        if (extParams != null) {
            val entry = EntryStringString()
            entry.fillTagValue(1, "queryHint")
            entry.fillTagValue(2, extParams)
            entryList.add(entry)
        }
        val mapStringString = MapStringString()
        mapStringString.fillTagValue(1, entryList)
        return mapStringString
    }

    /**
     * The "items" key must match the key that findFooter and findItems search for.
     */
    fun createFeedback(feedback: String?): MapStringString {
        if (feedback == null) {
            return MapStringString()
        }
        val mapStringString = MapStringString()
        val entry = mutableListOf(EntryStringString())
        entry[0].fillTagValue(1, "items")
        entry[0].fillTagValue(2, feedback)
        mapStringString.fillTagValue(1, entry)
        return mapStringString
    }

    fun createFooterDBMessage(
        queryId: String,
        sessionId: String,
        footerToolbar: String,
        time: Long,
        sceneCode: String
    ): DbChatMessage {
        logger.info("createFooterDBMessage: queryId:$queryId, sessionId:$sessionId, footerToolbar:$footerToolbar sceneCode:$sceneCode")
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId, sceneCode)
        baseMessage.type = QueryDBHelper.TYPE_FOOTER
        baseMessage.footerToolbar = footerToolbar
        baseMessage.role = Role.ASSISTANT.type
        // One footer per query: queryId "q9" gives "footer_q9".
        baseMessage.itemId = "footer_$queryId"
        baseMessage.orderIndex = 5
        baseMessage.createTime = time
        return baseMessage
    }

    fun createHtmlDBMessage(
        queryId: String,
        sessionId: String,
        html: String,
        time: Long,
        itemId: String,
        itemType: String,
        extInfo: String,
        sceneCode: String,
        tool: String = ""
    ): DbChatMessage {
        // Only a negative time is replaced with the current server time. Zero is kept as given.
        val realTime = if (time < 0) {
            ServerTimeUtils.getCurrentServerTime()
        } else {
            time
        }
        logger.info("createHtmlDBMessage: queryId:$queryId, sessionId:$sessionId, html:$html, itemId:$itemId, itemType:$itemType, time:$time, realTime:$realTime")
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId, sceneCode)
        // The caller's itemType becomes the stored row type. It should be TYPE_HTML or
        // TYPE_FLASH_APP for assembleQueryResult to rebuild the item with its subList and tool.
        baseMessage.type = itemType
        baseMessage.content = html
        baseMessage.role = Role.ASSISTANT.type
        baseMessage.itemId = itemId
        baseMessage.orderIndex = 4
        baseMessage.createTime = realTime
        baseMessage.tool = tool
        return baseMessage
    }

    /**
     * Same shape as createDocumentInfo, but the single entry is keyed attachmentList. Null gives
     * an empty map.
     */
    fun createImageInfo(field: String?): MapStringString {
        if (field == null) {
            return MapStringString()
        }
        val mapStringString = MapStringString()
        val entry = mutableListOf(EntryStringString())
        entry[0].fillTagValue(1, "attachmentList")
        entry[0].fillTagValue(2, field)
        mapStringString.fillTagValue(1, entry)
        return mapStringString
    }

    fun createQueryDBMessage(
        queryId: String,
        sessionId: String,
        query: String,
        fileId: String,
        time: Long,
        itemId: String,
        extParams: String,
        sceneCode: String
    ): DbChatMessage {
        logger.info("createQueryDBMessage: queryId:$queryId, sessionId:$sessionId, query:$query, fileId:$fileId, itemId:$itemId, sceneCode:$sceneCode")
        val baseMessage = createBaseDbChatMessage(null, null, queryId, sessionId, sceneCode)
        baseMessage.type = QueryDBHelper.TYPE_USER_QUERY
        baseMessage.content = query
        baseMessage.role = Role.USER.type
        // fileId is later compared as a plain string against findImages, so its stored form must
        // match the attachmentList value exactly.
        baseMessage.fileId = fileId
        baseMessage.itemId = itemId
        baseMessage.orderIndex = 1
        baseMessage.createTime = time
        // The raw extParams replaces the base's empty ext. On read it is offered to createExtInfo
        // as the queryHint value.
        baseMessage.ext = extParams
        return baseMessage
    }

    /**
     * Always holds exactly one queryHint entry, even for an empty field.
     */
    fun createQueryHint(field: String): MapStringString {
        val mapStringString = MapStringString()
        val entry = mutableListOf(EntryStringString())
        entry[0].fillTagValue(1, "queryHint")
        entry[0].fillTagValue(2, field)
        mapStringString.fillTagValue(1, entry)
        return mapStringString
    }

    /**
     * Scans feedbackData for the "items" key, and the last matching entry wins. Returns "" when
     * feedbackData, its entries or the key is missing.
     */
    fun findFooter(chat: ChatContentVOPB): String {
        logger.info("findFooter: data queryId:${chat.queryId}")
        var result = ""
        val extInfo = chat.feedbackData
        if (extInfo != null) {
            val entries = extInfo.entries
            if (entries != null) {
                for (entry in entries) {
                    if (TextUtils.equals(entry.key, "items")) {
                        result = entry.value
                    }
                }
                logger.info("findFooter: result:$result")
            }
        }
        return result
    }

    /**
     * For a USER complex_query item, returns the last attachmentList value in extInfo. In every
     * other case it returns "[]". A text_input item therefore matches in isSameQueryContent only
     * when the stored fileId is exactly "[]".
     */
    fun findImages(chat: ChatContentVOPB): String {
        logger.info("findImages: data queryId:${chat.queryId}")
        var result = "[]"
        if (chat.role == Role.USER.type) {
            if (TextUtils.equals(chat.itemType, "complex_query")) {
                val extInfo = chat.extInfo
                for (entry in extInfo.entries) {
                    if (TextUtils.equals(entry.key, "attachmentList")) {
                        result = entry.value
                    }
                }
            }
        }
        logger.info("findImages: result:$result")
        return result
    }

    /**
     * Same lookup as findFooter: the last "items" value in feedbackData, or "".
     */
    fun findItems(chat: ChatContentVOPB): String {
        logger.info("findItems: data queryId:${chat.queryId}")
        var result = ""
        val extInfo = chat.feedbackData
        if (extInfo != null) {
            val entries = extInfo.entries
            if (entries != null) {
                for (entry in entries) {
                    if (TextUtils.equals(entry.key, "items")) {
                        result = entry.value
                    }
                }
                logger.info("findItems: result:$result")
            }
        }
        return result
    }

    /**
     * For USER items, returns the last queryHint value in extInfo. Assistant items always give "".
     */
    fun findRefChatContent(chat: ChatContentVOPB): String {
        logger.info("findRefChatContent: data queryId:${chat.queryId}")
        var result = ""
        if (chat.role == Role.USER.type) {
            val extInfo = chat.extInfo
            for (entry in extInfo.entries) {
                if (TextUtils.equals(entry.key, "queryHint")) {
                    result = entry.value
                }
            }
        }
        logger.info("findRefChatContent: result:$result")
        return result
    }

    /**
     * Uses toIntOrNull, so leading zeros and a plus sign are normalised and any non-integer gives
     * "1". Examples: "42" gives "42", "-3" gives "-3", "" gives "1", and "3000000000" gives "1"
     * because it overflows Int.
     */
    fun getIntegerOrOne(str: String): String {
        return if (str.toIntOrNull() == null) {
            logger.info("getIntegerOrOne: str:$str is not a number")
            "1"
        } else {
            str.toIntOrNull().toString()
        }
    }

    /**
     * True only when itemType is the literal "text" and content is non-empty.
     */
    fun hasContent(query: ChatContentVOPB): Boolean {
        return if (query.itemType == "text") {
            (query.content?.length ?: 0) > 0
        } else {
            return false
        }
    }

    /**
     * The elvis binds tighter than the comparison, so each test reads (length ?: 0) > 0. Any
     * non-empty cotStep, cot or ref makes the item count as having COT.
     */
    fun hasCot(query: ChatContentVOPB): Boolean {
        return if (query.cotStep?.length ?: 0 > 0) {
            true
        } else if (query.cot?.length ?: 0 > 0) {
            true
        } else {
            (query.ref?.length ?: 0) > 0
        }
    }

    /**
     * An empty entries list still counts as a footer. Only a missing feedbackData or a null
     * entries list does not.
     */
    fun hasFooter(query: ChatContentVOPB): Boolean {
        val feedbackData = query.feedbackData
        return feedbackData != null && feedbackData.entries != null
    }

    fun hasHtml(query: ChatContentVOPB): Boolean {
        // Covers both HTML and flash-app items, matching the shared branch in assembleQueryResult.
        return if (query.itemType == QueryDBHelper.TYPE_HTML || query.itemType == QueryDBHelper.TYPE_FLASH_APP) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    fun hasImage(query: ChatContentVOPB): Boolean {
        return if (query.itemType == QueryDBHelper.TYPE_IMAGE) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    fun hasMultiImage(query: ChatContentVOPB): Boolean {
        return if (query.itemType == QueryDBHelper.TYPE_MULTI_IMAGE) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    fun hasMusic(query: ChatContentVOPB): Boolean {
        return if (query.itemType == QueryDBHelper.TYPE_MUSIC) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    fun hasQuery(query: ChatContentVOPB): Boolean {
        // These are the two itemType strings assembleQueryResult gives user queries.
        return query.itemType == "complex_query" || query.itemType == "text_input"
    }

    fun hasVideo(query: ChatContentVOPB): Boolean {
        return if (query.itemType == QueryDBHelper.TYPE_VIDEO) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    fun hasWorld(query: ChatContentVOPB): Boolean {
        return if (query.itemType == QueryDBHelper.TYPE_WORLD) {
            (query.content?.length ?: 0) > 0
        } else {
            false
        }
    }

    /**
     * Every isSame* check starts here, so an item without a queryId never matches stored rows.
     */
    fun isEmptyQuery(query: ChatContentVOPB): Boolean {
        return query.queryId == null || query.queryId.isEmpty()
    }

    /**
     * A plain linear search for the first row whose type equals the given one. An empty list gives
     * false.
     */
    fun isItemExist(
        type: String, localList: List<DbChatMessage>
    ): Boolean {
        if (localList.isNotEmpty()) {
            for (item in localList) {
                if (item.type == type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Needs at least one CONTENT row. Content and itemId are reassigned for each CONTENT row, so
     * the last one decides. A time mismatch on any CONTENT row fails. Example: rows (content "x",
     * t 5) and (content "y", t 5) against an item with content "y" and chatTime 5 give true.
     */
    fun isSameContent(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameContent: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_CONTENT, localList)) {
            logger.info("isSameContent: localList do not has TYPE_CONTENT")
            return false
        }
        var isSameTime = true
        var isSameContent = true
        var isSameItemId = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_CONTENT) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameContent: time is not same")
                    isSameTime = false
                }
            }
        }
        return isSameContent && isSameTime && isSameItemId
    }

    /**
     * Compares every COT row with the item's cot and ref, treating null and empty as equal on both
     * sides. Any row whose time, text or ref differs makes the result false. After a text
     * mismatch, continue skips the ref test for that row.
     */
    fun isSameCot(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameCot: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_COT, localList)) {
            logger.info("isSameCot: localList do not has TYPE_COT")
            return false
        }
        var isSameTime = true
        var isSameContent = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_COT) {
                if (item.createTime != data.chatTime) {
                    logger.info("isSameCot: time is not same")
                    isSameTime = false
                }
                // Both sides empty counts as the same. If only one side is empty, the inequality
                // test below reports a difference.
                if ((TextUtils.isEmpty(item.content) && TextUtils.isEmpty(data.cot))) {
                    logger.info("isSameCot: content is empty or null")
                } else {
                    if (item.content != data.cot) {
                        logger.info("isSameCot: content is not same")
                        isSameContent = false
                        continue
                    }
                }

                if ((TextUtils.isEmpty(item.ref) && TextUtils.isEmpty(data.ref))) {
                    logger.info("isSameCot: ref is empty or null")
                } else {
                    if (item.ref != data.ref) {
                        logger.info("isSameCot: ref is not same")
                        isSameContent = false
                        continue
                    }
                }
            }
        }
        return isSameContent && isSameTime
    }

    /**
     * The stored footerToolbar is compared with the item's "items" value. The last footer row
     * decides the items, but a time mismatch on any footer row fails.
     */
    fun isSameFooter(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameFooter: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_FOOTER, localList)) {
            logger.info("isSameFooter: localList do not has TYPE_FOOTER")
            return false
        }
        var isSameTime = true
        var isSameItems = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_FOOTER) {
                // findFooter gives "" when the item has no feedback, so a stored empty
                // footerToolbar would then match.
                isSameItems = item.footerToolbar == findFooter(data)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameFooter: time is not same")
                    isSameTime = false
                }
            }
        }
        return isSameItems && isSameTime
    }

    /**
     * The existence check requires a TYPE_HTML row. The loop, however, also compares flash-app
     * rows, so rows holding only flash-app items return false before any comparison. Content,
     * itemId, subList and ext come from the last HTML or flash-app row, and time from every such
     * row.
     */
    fun isSameHtml(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameHtml: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_HTML, localList)) {
            logger.info("isSameHtml: localList do not has TYPE_HTML")
            return false
        }
        var isSameTime = true
        var isSameItemId = true
        var isSameContent = true
        var isSameSubList = true
        var isSameExtInfo = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_HTML || item.type == QueryDBHelper.TYPE_FLASH_APP) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameHtml: time is not same")
                    isSameTime = false
                }
                // The stored subList string must equal the JSON that HtmlItemFactory builds from
                // the incoming item, character for character.
                isSameSubList = TextUtils.equals(
                    item.subList,
                    HtmlItemFactory.convertSubListToHtmlItem(data).toJSONString()
                )
                // ext is compared as the JSON of the item's extInfo against the stored string, so
                // any change in key order or formatting shows up as a difference.
                isSameExtInfo = TextUtils.equals(item.ext, JsonUtil.toJson(data.extInfo))
            }
        }
        logger.info("isSameHtml: same:$isSameContent, isSameTime:$isSameTime, isSameItemId:$isSameItemId, isSameSubList:$isSameSubList, isSameExtInfo:$isSameExtInfo")
        return isSameContent && isSameTime && isSameItemId && isSameSubList && isSameExtInfo
    }

    /**
     * Content and itemId come from the last image row, and a time mismatch on any image row fails.
     * ext must equal the JSON of the item's extInfo; a throw while serialising it also counts as
     * different.
     */
    fun isSameImage(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameImage: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_IMAGE, localList)) {
            logger.info("isSameImage: localList do not has TYPE_HTML")
            return false
        }
        var isSameContent = true
        var isSameTime = true
        var isSameItemId = true
        var isSameExt = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_IMAGE) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameImage: time is not same")
                    isSameTime = false
                }

                try {
                    if (TextUtils.equals(JsonUtil.toJson(data.extInfo), item.ext)) {
                        logger.info("isSameImage: ext is same")
                    } else {
                        logger.info("isSameImage: ext is not same")
                        isSameExt = false
                    }
                } catch (ignore: Throwable) {
                    logger.error("isSameImage: ext is not same", ignore)
                    isSameExt = false
                }
            }
        }
        logger.info("isSameImage: same:$isSameContent, isSameTime:$isSameTime, isSameItemId:$isSameItemId, isSameExt:$isSameExt")
        return isSameContent && isSameTime && isSameItemId && isSameExt
    }

    /**
     * Same pattern as isSameImage, applied to music rows.
     */
    fun isSameMusic(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameMusic: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_MUSIC, localList)) {
            logger.info("isSameMusic: localList do not has TYPE_HTML")
            return false
        }
        var isSameContent = true
        var isSameTime = true
        var isSameItemId = true
        var isSameExt = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_MUSIC) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameVideo: time is not same")
                    isSameTime = false
                }

                try {
                    if (TextUtils.equals(JsonUtil.toJson(data.extInfo), item.ext)) {
                        logger.info("isSameImage: ext is same")
                    } else {
                        logger.info("isSameImage: ext is not same")
                        isSameExt = false
                    }
                } catch (ignore: Throwable) {
                    logger.error("isSameImage: ext is not same", ignore)
                    isSameExt = false
                }
            }
        }
        logger.info("isSameVideo: same:$isSameContent, isSameTime:$isSameTime, isSameItemId:$isSameItemId, isSameExt:$isSameExt")
        return isSameContent && isSameTime && isSameItemId && isSameExt
    }

    /**
     * Takes the text and fileId of the last user-query row. It compares them with the item's
     * content and with findImages(data). Every user-query row must also match chatTime and itemId.
     */
    fun isSameQueryContent(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameQueryContent: data is empty")
            return false
        }
        if (localList.isEmpty()) {
            logger.info("isSameQueryContent: localList is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_USER_QUERY, localList)) {
            logger.info("isSameQueryContent: localList do not has TYPE_USER_QUERY")
            return false
        }
        var isSameTime = true
        var isSameItemId = true
        var queryText = ""
        var queryImages = ""
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_USER_QUERY) {
                queryText = item.content
                queryImages = item.fileId
                if (item.createTime != data.chatTime) {
                    logger.info("isSameQuery: time is not same, queryText:$queryText, queryImages:$queryImages")
                    isSameTime = false
                }
                if (!TextUtils.equals(item.itemId, data.itemId)) {
                    isSameItemId = false
                }
            }
        }
        val result =
            queryText == data.content && queryImages == findImages(data) && isSameTime && isSameItemId
        logger.info("isSameQueryContent result:$result,  queryText:$queryText queryImages:$queryImages")
        return result
    }

    /**
     * Same pattern as isSameImage, applied to video rows.
     */
    fun isSameVideo(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameVideo: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_VIDEO, localList)) {
            logger.info("isSameVideo: localList do not has TYPE_HTML")
            return false
        }
        var isSameContent = true
        var isSameTime = true
        var isSameItemId = true
        var isSameExt = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_VIDEO) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameVideo: time is not same")
                    isSameTime = false
                }

                try {
                    if (TextUtils.equals(JsonUtil.toJson(data.extInfo), item.ext)) {
                        logger.info("isSameImage: ext is same")
                    } else {
                        logger.info("isSameImage: ext is not same")
                        isSameExt = false
                    }
                } catch (ignore: Throwable) {
                    logger.error("isSameImage: ext is not same", ignore)
                    isSameExt = false
                }
            }
        }
        logger.info("isSameVideo: same:$isSameContent, isSameTime:$isSameTime, isSameItemId:$isSameItemId, isSameExt:$isSameExt")
        return isSameContent && isSameTime && isSameItemId && isSameExt
    }


    /**
     * 消息是否已经存在
     */
    fun isSameWhileMerge(
        data: ChatContentVOPB, localList: List<DbChatMessage>
    ): Boolean {
        // Tells whether an incoming item is already fully present among the stored rows of its
        // query. It returns false for an item without a queryId and for an empty row list.
        if (isEmptyQuery(data)) {
            logger.info("isSame: data is empty")
            return false
        }
        if (localList.isEmpty()) {
            logger.info("isSame: localList is empty")
            return false
        }

        // User items are compared only against the user-query row. Any other item has to pass
        // every check below.
        return if (data.itemType == "text_input" || data.itemType == "complex_query") {
            if (isSameQueryContent(data, localList)) {
                logger.info("isSame: isSameQueryContent is same")
                true
            } else {
                logger.info("isSame: isSameQueryContent is not same")
                false
            }
        } else {
            // Each check returns false when localList has no row of its type. An assistant item
            // counts as the same only if the stored rows include COT, content, image, video,
            // music, world, HTML and footer rows, and each of them matches.
            if (isSameCot(data, localList)) {
                logger.info("isSame: isSameCot is same")
            } else {
                logger.info("isSame: isSameCot is not same")
                return false
            }

            if (isSameContent(data, localList)) {
                logger.info("isSame: isSameContent is same")
            } else {
                logger.info("isSame: isSameContent is not same")
                return false
            }

            if (isSameImage(data, localList)) {
                logger.info("isSame: isSameImage is same")
            } else {
                logger.info("isSame: isSameImage is not same")
                return false
            }

            if (isSameVideo(data, localList)) {
                logger.info("isSame: isSameVideo is same")
            } else {
                logger.info("isSame: isSameVideo is not same")
                return false
            }

            if (isSameMusic(data, localList)) {
                logger.info("isSame: isSameMusic is same")
            } else {
                logger.info("isSame: isSameMusic is not same")
                return false
            }

            if (isSameWorld(data, localList)) {
                logger.info("isSame: isSameWorld is same")
            } else {
                logger.info("isSame: isSameWorld is not same")
                return false
            }

            if (isSameHtml(data, localList)) {
                logger.info("isSame: isSameHtml is same")
            } else {
                logger.info("isSame: isSameHtml is not same")
                return false
            }

            if (isSameFooter(data, localList)) {
                logger.info("isSame: isSameFooter is same")
            } else {
                logger.info("isSame: isSameFooter is not same")
                return false
            }
            // Reached only when all eight checks passed.
            true
        }
    }

    /**
     * Same pattern as isSameImage, applied to world rows.
     */
    fun isSameWorld(data: ChatContentVOPB, localList: List<DbChatMessage>): Boolean {
        if (isEmptyQuery(data)) {
            logger.info("isSameWorld: data is empty")
            return false
        }
        if (!isItemExist(QueryDBHelper.TYPE_WORLD, localList)) {
            logger.info("isSameWorld: localList do not has TYPE_WORLD")
            return false
        }
        var isSameContent = true
        var isSameTime = true
        var isSameItemId = true
        var isSameExt = true
        for (item in localList) {
            if (item.type == QueryDBHelper.TYPE_WORLD) {
                isSameContent = item.content == data.content
                isSameItemId = TextUtils.equals(item.itemId, data.itemId)
                if (item.createTime != data.chatTime) {
                    logger.info("isSameWorld: time is not same")
                    isSameTime = false
                }

                try {
                    if (TextUtils.equals(JsonUtil.toJson(data.extInfo), item.ext)) {
                        logger.info("isSameWorld: ext is same")
                    } else {
                        logger.info("isSameWorld: ext is not same")
                        isSameExt = false
                    }
                } catch (ignore: Throwable) {
                    logger.error("isSameWorld: ext is not same", ignore)
                    isSameExt = false
                }
            }
        }
        logger.info("isSameWorld: same:$isSameContent, isSameTime:$isSameTime, isSameItemId:$isSameItemId, isSameExt:$isSameExt")
        return isSameContent && isSameTime && isSameItemId && isSameExt
    }

    /**
     * Gives the group's first footer row a time one past the group's latest time, so a sort by
     * time places it last.
     */
    fun moveFooterToLast(messages: ArrayList<DbChatMessage>) {
        if (messages.isNotEmpty()) {
            // maxTime starts at 0, so a group whose times are all negative still moves its footer
            // to time 1.
            var maxTime = 0L
            for (item in messages) {
                // maxTime includes the footer's own time, so the test below always passes. The
                // footer is moved even when it is already last: times 100 and footer 150 give 151,
                // and times 100, 120 and footer 110 give 121. Each repeated call adds one more.
                maxTime = max(maxTime, item.createTime)
            }
            for (item in messages) {
                if (TextUtils.equals(item.type, QueryDBHelper.TYPE_FOOTER)) {
                    if (item.createTime <= maxTime) {
                        logger.info("moveFooterToLast: move footer to last, reset createTime:${item.createTime} to ${maxTime}")
                        item.createTime = maxTime + 1
                    }
                    // Returns after the first footer, so any later footer rows in the group keep
                    // their times.
                    return
                }
            }
        }
    }
}
