/*
 * Turns one chat message, either a stored history record (ChatContentVOPB with its
 * ChatRecordQueryResultPB) or a live result (ChatItem with its ChatResult), into a
 * ThinkTextListItem. Both paths copy ids and flags onto the item and decode JSON strings through
 * the private helpers: cot into GRPCot, ref into GRPCRef, cotStep into a title and, for live items
 * only, tool into a flat string map. The helpers log parse failures and fall back to an empty or
 * null result instead of throwing. Only the history path calls restoreCotErrorState, after
 * resultCode has been copied from the query result.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import com.pelrilia.leopard.chat.conversation.service.middle.CotHideSwitch
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ThinkTextListItemFactory : UiItemFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ThinkTextListItemFactory")

    /**
     * 安全的JSON解析方法
     */
    private fun parseObject(data: String): GRPCRef {
        // Always returns a GRPCRef: if the outer JSON or the inner list fails to parse, whatever
        // was filled so far is still returned, so callers see at worst an empty list.
        val grpcRef = GRPCRef()
        val jsonObject = try {
            JSON.parseObject(data)
        } catch (throwable: Throwable) {
            logger.error("parseObject error, data: " + data + " ", throwable)
            null
        }
        if (jsonObject != null) {
            try {
                // getString yields the data value as JSON text, which is then parsed a second time
                // as an array; e.g. {"title":"t","data":[{..},{..}]} gives title "t" and two
                // GRPCRefData entries.
                grpcRef.data = jsonObject.getString("data")
                grpcRef.title = jsonObject.getString("title")
                if (!TextUtils.isEmpty(grpcRef.data)) {
                    val list = JSON.parseArray(grpcRef.data, GRPCRefData::class.java)
                    grpcRef.list.addAll(list)
                } else {
                    logger.error("parseObject data is null")
                }
            } catch (throwable: Throwable) {
                logger.error("parseObject error, data: " + data + " ", throwable)
            }
        }
        return grpcRef
    }

    /**
     * 将 tool 的 JSON 字符串解析为 Map<String, String>
     */
    private fun parseToolMap(tool: String?): MutableMap<String, String>? {
        // Returns null for null or empty input, a parse that yields nothing, or a parse error;
        // otherwise each value is flattened with toString, so {"a":1,"b":null} becomes a="1",
        // b="".
        if (!tool.isNullOrEmpty()) {
            try {
                val m: MutableMap<String, Any?>? = JSON.parseObject(tool)
                if (m != null) {
                    val stringHashMap: MutableMap<String, String> = HashMap()
                    for ((key, value) in m) {
                        val valueStr = if (value != null) value.toString() else ""
                        stringHashMap[key] = valueStr
                    }
                    return stringHashMap
                }
            } catch (throwable: Throwable) {
                logger.error("parseToolMap error,  $tool", throwable)
            }
        }
        return null
    }

    /**
     * 转换MapStringString到MapString
     */
    fun convertMapString(map: MapStringString): MapString {
        // Keeps only entries whose key and value are both non-null; the rest are logged and
        // dropped, and a null entries collection gives an empty MapString.
        val mapString = MapString()
        val entries = map.entries
        if (entries != null) {
            for (entry in entries) {
                if (entry.key != null && entry.value != null) {
                    mapString.entries.add(MapStringEntity(entry.key!!, entry.value!!))
                } else {
                    logger.error("convertMapString error key or value is null key: " + entry.key + " value: " + entry.value)
                }
            }
        }
        return mapString
    }

    /**
     * 从历史消息创建UI Item
     */
    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val uiItem = ThinkTextListItem()
        // A null queryId makes this "think_null", while sectionId and queryId below fall back to
        // "".
        uiItem.itemId = "think_" + item.queryId
        uiItem.grpcItemId = item.itemId.toString()
        // Unlike ref, cot is parsed outside any try here, so malformed cot JSON leaves this method
        // as an exception.
        uiItem.cot = if (item.cot.isNullOrEmpty()) null else JSON.parseObject(
            item.cot,
            GRPCot::class.java
        )
        uiItem.ref = if (item.ref.isNullOrEmpty()) null else parseObject(item.ref)
        uiItem.sectionId = if (item.queryId == null) "" else item.queryId
        uiItem.sessionId = if (item.sessionId == null) "" else item.sessionId
        uiItem.queryId = if (item.queryId == null) "" else item.queryId
        uiItem.hasNext = false
        uiItem.isDelta = item.delta
        uiItem.resultCode = data.resultCode
        // Must follow the resultCode copy so a failed or aborted cot can replace it; placed
        // earlier, data.resultCode would overwrite the restored value.
        restoreCotErrorState(uiItem)
        uiItem.history = true
        uiItem.title = parseTitle(item.cotStep)
        uiItem.type = if (item.itemType == null) "text" else item.itemType
        uiItem.sceneCode = if (item.sceneCode == null) "" else item.sceneCode

        // A failure in the extInfo conversion is only logged; the item is still returned without
        // extInfo.
        try {
            // 转换ExtInfo
            item.extInfo?.let { extInfo ->
                uiItem.extInfo = convertMapString(extInfo)
            }
        } catch (throwable: Throwable) {
            logger.error("createHistoryUiItem error, data: " + data, throwable)
        }

        return uiItem
    }

    /**
     * 从实时聊天结果创建UI Item
     */
    override fun createUiItem(
        data: ChatResult,
        item: ChatItem
    ): AbstractItem {
        val textListItem = ThinkTextListItem()
        textListItem.itemId = "think_" + data.queryId
        textListItem.grpcItemId = item.itemId.toString()
        textListItem.cot =
            item.cot?.let { JSON.parseObject(item.cot, GRPCot::class.java) }

        textListItem.ref =
            item.ref?.let { parseObject(it) }

        logger.info("createUiItem ref size : " + item.ref?.length)
        textListItem.sectionId = if (data.queryId == null) "" else data.queryId
        textListItem.sessionId = if (data.sessionId == null) "" else data.sessionId
        textListItem.queryId = if (data.queryId == null) "" else data.queryId
        textListItem.traceId = if (data.traceId == null) "" else data.traceId
        // True while the stream is still running; history items always set false.
        textListItem.hasNext = !data.finished
        textListItem.isDelta = data.delta
        textListItem.resultCode = data.resultCode
        textListItem.title = parseTitle(item.cotStep)
        // Assigned as is with no conversion, whereas history converts from MapStringString.
        textListItem.extInfo = item.extInfo
        textListItem.toolMap = parseToolMap(item.tool)
        textListItem.type = if (item.type == null) "text" else item.type
        textListItem.sceneCode = if (data.sceneCode == null) "" else data.sceneCode
        return textListItem
    }

    /**
     * 解析标题
     */
    fun parseTitle(data: String?): String {
        // Returns the title field of the cotStep JSON, or "" for null, empty or unparseable input;
        // e.g. {"title":"Searching"} gives "Searching".
        if (!data.isNullOrEmpty()) {
            logger.info("parseTitle data: " + data)
            try {
                return JSON
                    .parseObject(data)
                    .getString("title")
            } catch (throwable: Throwable) {
                logger.error("parseTitle error, data: " + data, throwable)
            }
        } else {
            logger.error("parseTitle data is null")
        }
        return ""
    }

    /**
     * 恢复历史 cot 的异常结束标记。
     *
     * 守住点：
     *  1. 仅当 [com.pelrilia.leopard.chat.conversation.service.middle.CotHideSwitch] 开启时生效；
     *  2. 仅在 resultCode != 200 或 isUserAbort=true 时覆盖，其余情况不做修改。
     */
    fun restoreCotErrorState(uiItem: ThinkTextListItem) {
        // Example: with the switch on and a cot holding resultCode 500, the item's resultCode
        // becomes 500; with 200 and isUserAbort false the item keeps the code copied from the
        // query result, and items without a cot are left unchanged.
        if (!CotHideSwitch.isOn()) return
        val cot = uiItem.cot ?: return
        val resultCode = cot.resultCode
        val isUserAbort = cot.isUserAbort
        if (resultCode != 200 || isUserAbort) {
            uiItem.resultCode = resultCode
            uiItem.isUserAbort = isUserAbort
            logger.info("[CotHide] history cot restore code=$resultCode abort=$isUserAbort")
        }
    }
}
