/*
 * Converts streamed sync responses into chat list items and parses org.json payloads into the
 * entity, intent, filter, tab, line, path and point model objects. Chat conversion splits a
 * message into reasoning inside <think> tags and answer text outside them, and turns reference
 * lists into GRPCRefData entries. The JSON parsers call one another in layers: parseEntityFromJson
 * uses the list parsers, the list parsers use the single-object parsers, and those use the map,
 * path and point parsers. Every parser returns null for a null input, and list parsers drop
 * elements that parse to null. removeSyncContextData strips every contextData key from a copy of a
 * sync payload, and the object holds no state beyond its tagged logger.
 */
package com.pelrilia.leopard.lensdetail.util

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PathPB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PointPB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.model.SyncImage
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.spi.api.ServiceLoader

import org.json.JSONArray
import org.json.JSONException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", Level = "product", ExportJarName = "unknown", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object SyncUtils {

    /**
     * Shared tagged logger, looked up once when the object is first used; every parser below
     * reports null or rejected input through it at debug level.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SyncUtils")


    /**
     * 转化成 ChatItem 的逻辑
     */
    fun convert2ChatItem(syncResponse: SyncResponse): ChatItem {
        // Builds a text ChatItem: answer text goes to content, the <think> part to cot,
        // answerStatus to cotStep, and references to ref as a JSON string.
        val chatItem = ChatItem()
        chatItem.content = fetchSyncTextMessageWithContent(syncResponse.content)

        // cotStep is only set when answerStatus is non-empty, e.g. answerStatus "searching" gives
        // cotStep {"title":"searching"}; otherwise it keeps ChatItem's default.
        if (!TextUtils.isEmpty(syncResponse.answerStatus)) {
            val cotJson = JSONObject()
            cotJson["title"] = syncResponse.answerStatus
            chatItem.cotStep = cotJson.toJSONString()
        }

        // For a still-open "<think>abc" this yields "abc", so reasoning can be shown while content
        // stays empty.
        chatItem.cot = fetchSyncThinkWithContent(syncResponse.content)

        if (!ListUtil.isEmpty(syncResponse.refList)) {
            val refJson = JSONObject()
            val refList = ArrayList<GRPCRefData>()
            // Only title and url are copied from each reference; other reference fields are not
            // carried over.
            syncResponse.refList!!.forEach {
                val refData = GRPCRefData()
                refData.title = it.title
                refData.url = it.url
                refList.add(refData)
            }
            refJson["data"] = refList
            // With three references the JSON becomes {"data":[...3 items...],"title":"3 个来源"}.
            if (refList.size > 0) {
                refJson["title"] = refList.size.toString() + " 个来源"
            }
            chatItem.ref = JSON.toJSONString(refJson)
        }
        // The item counts as finished only on the response that reports no further data.
        chatItem.finished = !syncResponse.hasNext
        chatItem.type = "text"
        return chatItem
    }


    /**
     * 转化成 ChatTextListItem 的逻辑
     */
    fun convert2ChatTextListItem(
        content: String, queryId: String,
        refList: List<BizContentReference>?
    ): ChatTextListItem {
        // ref is created only when refList is non-empty, so a null or empty refList leaves ref at
        // ChatTextListItem's default.
        val chatItem = ChatTextListItem()
        // Content is passed through MarkDownUtil.convertSyncText2MD before display, unlike the
        // image overload below.
        chatItem.content = MarkDownUtil.convertSyncText2MD(content)
        chatItem.queryId = queryId
        if (!ListUtil.isEmpty(refList)) {
            chatItem.ref = GRPCRef()
            refList!!.forEach {
                val refData = GRPCRefData()
                refData.title = it.title
                refData.url = it.url
                chatItem.ref!!.list.add(refData)
            }
        }
        return chatItem
    }

    /**
     * 转化成 ChatTextListItem 的逻辑
     */
    fun convert2ChatTextListItem(
        content: String,
        queryId: String,
        refList: List<BizContentReference>?,
        imageList: List<SyncImage>?
    ): ChatTextListItem {
        // Same as the three-argument overload except that content goes through
        // MarkDownUtil.insertImageWithContent with imageList instead of convertSyncText2MD.
        val chatItem = ChatTextListItem()
        chatItem.content = MarkDownUtil.insertImageWithContent(content, imageList)
        chatItem.queryId = queryId
        if (!ListUtil.isEmpty(refList)) {
            chatItem.ref = GRPCRef()
            refList!!.forEach {
                val refData = GRPCRefData()
                refData.title = it.title
                refData.url = it.url
                chatItem.ref!!.list.add(refData)
            }
        }
        return chatItem
    }


    /**
     * 获取<think></think> 之外的内容
     */
    fun fetchSyncTextMessageWithContent(content: String): String {
        // Examples: "<think>a</think>b" gives "b"; "<think>a" (unclosed) gives "";
        // "<think>a</think>" gives ""; "plain" gives "plain". Text with "</think>" but no
        // "<think>" is returned whole.
        val resultContent = if (content.contains("<think>")) {
            if (content.contains("</think>")) {
                val finishContent = content.substringAfterLast("</think>")
                // 这里防止有多个<think>标签的情况
                if (!finishContent.contains("<think>") && finishContent.isNotEmpty()){
                    finishContent
                }else {
                    ""
                }
            } else {
                ""
            }
        } else {
            content
        }
        return resultContent
    }

    /**
     * 获取<think></think> 之中的内容
     */
    fun fetchSyncThinkWithContent(content: String): String {
        val resultContent = if (content.contains("<think>")) {
            val finishContent = if (content.contains("</think>")) {
                // Uses the first closing tag and the first opening tag before it:
                // "<think>a</think>b" gives "a".
                content.substringBefore("</think>").substringAfter("<think>")
            } else {
                // While the block is still open, everything after the opening tag is treated as
                // reasoning.
                content.substringAfter("<think>")
            }
            if (finishContent.isNotEmpty()) {
                finishContent
            } else {
                ""
            }
        } else {
            ""
        }
        return resultContent
    }


    fun getFilterUniqueId(entityId: String, filterId: String): String {
        // Joins with an underscore: ("e1", "f2") gives "e1_f2". getIntentUniqueId uses the same
        // format, so a filter and an intent with the same ids produce equal strings.
        return "${entityId}_$filterId"
    }

    fun getIntentUniqueId(entityId: String, intentId: String): String {
        return "${entityId}_$intentId"
    }

    fun getIntentUniqueIdLink(entityId: String, intentList: List<IntentPB>?): String {
        // Appends each non-empty intentId: entity "e1" with intents ["i1", "", "i2"] gives
        // "e1_i1_i2"; a null or empty list gives just "e1".
        val link = StringBuilder()
        link.append(entityId)
        intentList?.forEach {
            if (!TextUtils.isEmpty(it.intentId)) {
                link.append("_")
                link.append(it.intentId)
            }
        }
        return link.toString()
    }


    /**
     * json转成 proto
     */
    fun parseActivityIntentListFromJson(array: JSONArray?): List<IntentPB>? {
        // A null array gives null, while an empty array gives an empty list, so callers can tell a
        // missing field from an empty one.
        if (array == null) {
            logger.debug("parseActivityIntentListFromJson, array is null")
            return null
        }
        val list: MutableList<IntentPB> = ArrayList()
        val length = array.length()
        for (i in 0 until length) {
            // optJSONObject returns null for elements that are not objects, so such elements, and
            // intents without an intentId, are skipped rather than failing the whole list.
            val proto: IntentPB? = parseIntentFromJson(array.optJSONObject(i))
            if (proto != null) {
                list.add(proto)
            }
        }
        return list
    }

    /**
     * json转成 proto
     */
    fun parseEntityFromJson(`object`: org.json.JSONObject?): EntityPB? {
        if (`object` == null) {
            logger.debug("parseEntityFromJson, object is null")
            return null
        }
        // An entity is kept only if it has a non-empty entityId; optString returns "" for a
        // missing key, which this check rejects.
        val proto = EntityPB()
        proto.entityId = `object`.optString("entityId")
        if (TextUtils.isEmpty(proto.entityId)) {
            logger.debug("parseEntityFromJson, entityId is empty")
            return null
        }
        // Missing string fields become "" through optString, not null.
        proto.entityType = `object`.optString("entityType")
        proto.entityName = `object`.optString("entityName")
        proto.entityDesc = `object`.optString("entityDesc")
        proto.shortDesc = `object`.optString("shortDesc")
        proto.displayEntityName = `object`.optString("displayEntityName")
        proto.sourceLang = `object`.optString("sourceLang")
        proto.targetLang = `object`.optString("targetLang")
        // Nested fields that are absent stay null, because every nested parser returns null for a
        // null input.
        proto.contextData = parseMapStringStringFromJson(`object`.optJSONObject("contextData"))
        proto.activityIntentList = parseActivityIntentListFromJson(`object`.optJSONArray("activityIntentList"))
        proto.filterList = parseFilterListFromJson(`object`.optJSONArray("filterList"))
        proto.intents = parseIntentsFromJson(`object`.optJSONArray("intents"))
        proto.lines = parseLinesFromJson(`object`.optJSONArray("lines"))
        proto.path = parsePathFromJson(`object`.optJSONObject("path"))
        proto.counterPath = parsePathFromJson(`object`.optJSONObject("counterPath"))
        proto.textPath = parsePathFromJson(`object`.optJSONObject("textPath"))
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseFilterFromJson(`object`: org.json.JSONObject?): FilterPB? {
        if (`object` == null) {
            logger.debug("parseFilterFromJson, object is null")
            return null
        }
        // A filter without a filterId is rejected, which also drops it from
        // parseFilterListFromJson and parseTabFromJson.
        val proto = FilterPB()
        proto.filterId = `object`.optString("filterId")
        if (TextUtils.isEmpty(proto.filterId)) {
            logger.debug("parseFilterFromJson, filterId is empty")
            return null
        }
        proto.renderType = `object`.optString("renderType")
        proto.filterName = `object`.optString("filterName")
        proto.filterIcon = `object`.optString("filterIcon")
        proto.defaultColor = `object`.optString("defaultColor")
        // optBoolean yields false for a missing or non-boolean value, so both flags default to
        // off.
        proto.defaultFilter = `object`.optBoolean("defaultFilter")
        proto.display = `object`.optBoolean("display")
        proto.sceneType = `object`.optString("sceneType")
        proto.filterType = `object`.optString("filterType")
        proto.extInfo = parseMapStringStringFromJson(`object`.optJSONObject("extInfo"))
        proto.filterImage = `object`.optString("filterImage")
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseFilterListFromJson(array: JSONArray?): List<FilterPB>? {
        if (array == null) {
            logger.debug("parseFilterListFromJson, array is null")
            return null
        }
        val list: MutableList<FilterPB> = ArrayList()
        val length = array.length()
        for (i in 0 until length) {
            val proto: FilterPB? = parseFilterFromJson(array.optJSONObject(i))
            if (proto != null) {
                list.add(proto)
            }
        }
        return list
    }

    /**
     * json转成 proto
     */
    fun parseIntentFromJson(`object`: org.json.JSONObject?): IntentPB? {
        if (`object` == null) {
            logger.debug("parseIntentFromJson, object is null")
            return null
        }
        // Intents without an intentId are rejected; this is what keeps getIntentUniqueId and
        // getIntentUniqueIdLink from getting empty intent ids from parsed data.
        val proto = IntentPB()
        proto.intentId = `object`.optString("intentId")
        if (TextUtils.isEmpty(proto.intentId)) {
            logger.debug("parseIntentFromJson, intentId is empty")
            return null
        }
        proto.defaultIntent = `object`.optBoolean("defaultIntent")
        proto.intentName = `object`.optString("intentName")
        proto.icon = `object`.optString("icon")
        proto.intentType = `object`.optString("intentType")
        proto.intentUrl = `object`.optString("intentUrl")
        // Sub-entities, context data and other nested parts are parsed through the same
        // null-tolerant helpers as in parseEntityFromJson.
        proto.subEntityList = parseSubEntityListFromJson(`object`.optJSONArray("subEntityList"))
        proto.contextData = parseMapStringStringFromJson(`object`.optJSONObject("contextData"))
        proto.popupInfoString = `object`.optString("popupInfoString")
        proto.miniIcon = `object`.optString("miniIcon")
        proto.contentStyleType = `object`.optString("contentStyleType")
        proto.sId = `object`.optString("sId")
        proto.frameId = `object`.optString("frameId")
        proto.mId = `object`.optString("mId")
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseIntentsFromJson(array: JSONArray?): List<IntentPB>? {
        if (array == null) {
            logger.debug("parseIntentsFromJson, array is null")
            return null
        }
        val list: MutableList<IntentPB> = ArrayList()
        val length = array.length()
        for (i in 0 until length) {
            val proto: IntentPB? = parseIntentFromJson(array.optJSONObject(i))
            if (proto != null) {
                list.add(proto)
            }
        }
        return list
    }

    /**
     * json转成 proto
     */
    fun parseLineFromJson(`object`: org.json.JSONObject?): LinePB? {
        if (`object` == null) {
            logger.debug("parseLineFromJson, object is null")
            return null
        }
        // Unlike entities, a line is kept even when its entityId is missing; it then holds "".
        val proto = LinePB()
        proto.entityId = `object`.optString("entityId")
        proto.text = `object`.optString("text")
        proto.translatedText = `object`.optString("translatedText")
        proto.path = parsePathFromJson(`object`.optJSONObject("path"))
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseLinesFromJson(array: JSONArray?): List<LinePB>? {
        if (array == null) {
            logger.debug("parseLinesFromJson, array is null")
            return null
        }
        // Same shape as the other list parsers: null array gives null, non-object elements are
        // skipped.
        val list: MutableList<LinePB> = ArrayList()
        val length = array.length()
        for (i in 0 until length) {
            val proto: LinePB? = parseLineFromJson(array.optJSONObject(i))
            if (proto != null) {
                list.add(proto)
            }
        }
        return list
    }

    /**
     * json转成 proto
     */
    fun parseMapStringStringFromJson(`object`: org.json.JSONObject?): MapStringString? {
        if (`object` == null) {
            // 可能不存在contextData
            logger.debug("parseMapStringStringFromJson, object is null")
            return null
        }
        // entries is always a fresh list here, so a present but empty object yields an empty map
        // rather than null.
        val proto = MapStringString()
        proto.entries = ArrayList()
        val iterator = `object`.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Entries with an empty key or an empty string value are skipped, e.g.
            // {"a":"1","b":""} yields a single entry a=1.
            if (TextUtils.isEmpty(key)) {
                continue
            }
            val value = `object`.optString(key)
            if (TextUtils.isEmpty(value)) {
                continue
            }
            val entry = EntryStringString()
            entry.key = key
            entry.value = value
            proto.entries.add(entry)
        }
        return proto
    }

    /**
     * json转成 proto
     */
    fun parsePathFromJson(`object`: org.json.JSONObject?): PathPB? {
        if (`object` == null) {
            logger.debug("parsePathFromJson, object is null")
            return null
        }
        // pointType is "" when missing, and points is always a list, empty when "points" is absent
        // or holds no valid points.
        val proto = PathPB()
        proto.pointType = `object`.optString("pointType")
        proto.points = ArrayList()
        val pointsArray = `object`.optJSONArray("points")
        if (pointsArray != null) {
            val length = pointsArray.length()
            for (i in 0 until length) {
                val pointProto: PointPB? = parsePointFromJson(pointsArray.optJSONObject(i))
                if (pointProto != null) {
                    proto.points.add(pointProto)
                }
            }
        }
        return proto
    }

    /**
     * json转成 proto
     */
    fun parsePointFromJson(`object`: org.json.JSONObject?): PointPB? {
        if (`object` == null) {
            logger.debug("parsePointFromJson, object is null")
            return null
        }
        val proto = PointPB()
        // optDouble returns NaN for a missing or non-numeric value, so a point missing either
        // coordinate is dropped by the check below.
        proto.x = `object`.optDouble("x")
        proto.y = `object`.optDouble("y")
        if (proto.x.isNaN() || proto.y.isNaN()) {
            logger.debug("parsePointFromJson, x or y is NaN")
            return null
        }
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseSubEntityFromJson(`object`: org.json.JSONObject?): SubEntityPB? {
        if (`object` == null) {
            logger.debug("parseSubEntityFromJson, object is null")
            return null
        }
        val proto = SubEntityPB()
        // Sub-entities need a non-empty entityId, the same rule as top-level entities.
        proto.entityId = `object`.optString("entityId")
        if (TextUtils.isEmpty(proto.entityId)) {
            logger.debug("parseSubEntityFromJson, entityId is empty")
            return null
        }
        proto.entityType = `object`.optString("entityType")
        proto.entityName = `object`.optString("entityName")
        proto.entityDesc = `object`.optString("entityDesc")
        proto.displayEntityName = `object`.optString("displayEntityName")
        proto.contextData = parseMapStringStringFromJson(`object`.optJSONObject("contextData"))
        proto.path = parsePathFromJson(`object`.optJSONObject("path"))
        proto.shortDesc = `object`.optString("shortDesc")
        proto.picInfo = `object`.optString("picInfo")
        val clientRecPoints: MutableList<Float> = java.util.ArrayList()
        val clientRecPointsArray = `object`.optJSONArray("clientRecPoints")
        if (clientRecPointsArray != null) {
            val length = clientRecPointsArray.length()
            for (i in 0 until length) {
                // Double.MIN_VALUE is the fallback for missing or non-numeric entries; it is below
                // Float.MIN_VALUE, so the range check rejects them.
                val point = clientRecPointsArray.optDouble(i, Double.MIN_VALUE)
                // Only values from Float.MIN_VALUE (the smallest positive float) up to
                // Float.MAX_VALUE are kept, so zero, negatives and values too large for a float
                // are dropped.
                if (point >= Float.MIN_VALUE && point <= Float.MAX_VALUE) {
                    clientRecPoints.add(point.toFloat())
                }
            }
        }
        // The list is assigned only when exactly four values survive: [0.1,0.2,0.5,0.6] is kept,
        // but [0.1,"x",0.5,0.6] leaves three and clientRecPoints stays unset.
        if (clientRecPoints.size == 4) {
            proto.clientRecPoints = clientRecPoints
        }
        return proto
    }

    /**
     * json转成 proto
     */
    fun parseSubEntityListFromJson(array: JSONArray?): List<SubEntityPB>? {
        if (array == null) {
            logger.debug("parseSubEntityListFromJson, array is null")
            return null
        }
        val list: MutableList<SubEntityPB> = ArrayList()
        val length = array.length()
        for (i in 0 until length) {
            val proto: SubEntityPB? = parseSubEntityFromJson(array.optJSONObject(i))
            if (proto != null) {
                list.add(proto)
            }
        }
        return list
    }

    /**
     * json转成 proto
     */
    fun parseTabFromJson(`object`: org.json.JSONObject?): TabPB? {
        // A tab has no required key; any object yields a TabPB with "" and false defaults.
        if (`object` == null) {
            // 可能不存在这个字段
            logger.debug("parseTabFromJson, object is null")
            return null
        }
        val proto = TabPB()
        proto.name = `object`.optString("name")
        proto.type = `object`.optString("type")
        proto.icon = `object`.optString("icon")
        proto.display = `object`.optBoolean("display")
        proto.defaultChoose = `object`.optBoolean("defaultChoose")
        proto.extInfo = parseMapStringStringFromJson(`object`.optJSONObject("extInfo"))
        proto.memo = `object`.optString("memo")
        val subFilterListArray = `object`.optJSONArray("subFilterList")
        // subFilterList is assigned only for a non-empty array, so a missing or empty one keeps
        // TabPB's default value.
        if (subFilterListArray != null && subFilterListArray.length() > 0) {
            proto.subFilterList = ArrayList()
            val length = subFilterListArray.length()
            for (i in 0 until length) {
                val filterProto: FilterPB? = parseFilterFromJson(subFilterListArray.optJSONObject(i))
                if (filterProto != null) {
                    proto.subFilterList.add(filterProto)
                }
            }
        }
        return proto
    }


    /**
     * 移除 SyncData 及其所有子节点中的 contextData，返回处理后的副本
     */
    fun removeSyncContextData(syncData: org.json.JSONObject?): org.json.JSONObject? {
        // A null input returns null without logging.
        if (syncData == null) {
            return null
        }
        try {
            // Re-parsing the serialized text makes a separate copy, so the recursive removal below
            // changes the copy and leaves the caller's syncData as it was.
            val result = removeSyncContextDataInternal(org.json.JSONObject(syncData.toString()))
            // Callers get null both for a JSONException and for a non-object result, so null means
            // no cleaned payload is available.
            if (result is org.json.JSONObject) {
                return result
            }
            logger.warn("removeSyncContextData, result is not JSONObject")
        } catch (e: JSONException) {
            logger.error("removeSyncContextData", e)
        }
        return null
    }


    @Throws(JSONException::class)
    fun removeSyncContextDataInternal(syncData: Any?): Any? {
        // Walks any JSON value depth-first and edits it in place; primitives and JSONObject.NULL
        // come back unchanged.
        if (syncData == null) {
            return null
        }
        if (syncData is org.json.JSONObject) {
            // contextData is removed before the key iterator is created, so no key is removed
            // while iterating; only existing keys are overwritten in the loop.
            syncData.remove("contextData")
            val iterator = syncData.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Each child is cleaned recursively and written back under the same key, so
                // contextData nested at any depth, including inside arrays, is removed.
                val value = removeSyncContextDataInternal(syncData.opt(key))
                syncData.put(key, value)
            }
        } else if (syncData is JSONArray) {
            val length = syncData.length()
            for (i in 0 until length) {
                // Array elements are processed by index and replaced in place; the array length
                // does not change.
                val value = removeSyncContextDataInternal(syncData[i])
                syncData.put(i, value)
            }
        }
        // The same instance that was passed in is returned, now without any contextData keys.
        return syncData
    }

}
