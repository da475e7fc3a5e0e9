/*
 * Builds UserTextItem entries that show the user's own message in a conversation, from three
 * sources: a stored history record, a live ChatResult with its customData, and a FlashAppInfoVOPB.
 * For history records, the queryHint extension is parsed as JSON to restore a rewritten
 * historyQueryHint, an optional inspectAreaTag and a Content.Quote of the referenced message.
 * isQuoteContentValid decides whether that quote is empty and should be dropped. Every path builds
 * itemId as "user_" plus the queryId. Parsing failures are logged, and the partly filled item is
 * still returned.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserTextFactory : UiItemFactory {

    /**
     * Restores a user message from a history record, with history=true. Because of the outer try,
     * an error anywhere in the queryHint handling still returns the item with the basic fields set
     * above it.
     */
    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val userItem = UserTextItem()
        userItem.history = true
        // A missing chatTime becomes 0.
        userItem.createTime = item.chatTime ?: 0
        userItem.sessionId = item.sessionId
        userItem.queryId = item.queryId
        userItem.itemId = "user_" + item.queryId
        userItem.text = item.content
        userItem.sceneCode = item.sceneCode ?: ""
        try {
            // Only the entry keyed "queryHint" is used; other keys are ignored. Each
            // return@forEach below skips to the next entry, not out of the method.
            item.extInfo?.let { ext ->
                ext.entries?.forEach { kv ->
                    if ("queryHint" == kv.key) {
                        logger.info("createHistoryUiItem queryHint: not null:${kv.value}")
                        // The value is expected to be a JSON object string whose refChatContent is
                        // itself a JSON string. A null parse skips this entry.
                        val jsonObject = JSON.parseObject(kv.value)
                        if (jsonObject == null) {
                            return@forEach
                        }
                        // First pass: rebuilds the hint with only refChatContent, with its
                        // sceneCode overwritten to "LEOPARD". When refChatContent has no sceneCode
                        // key, historyQueryHint stays unset. Errors here are logged, and the quote
                        // restore below still runs.
                        try {
                            val newRefChatContent = jsonObject.getString("refChatContent")
                            val newRefChatContentObj = JSON.parseObject(newRefChatContent)
                            if (newRefChatContentObj != null && newRefChatContentObj.containsKey("sceneCode")) {
                                newRefChatContentObj["sceneCode"] = "LEOPARD"
                                val obj = JSONObject()
                                // refChatContent is stored back as a string, not a nested object,
                                // matching the shape it is read in.
                                obj.put("refChatContent", newRefChatContentObj.toString())
                                userItem.historyQueryHint = obj.toString()
                            }
                        } catch (e: Exception) {
                            logger.error("createHistoryUiItem queryHint: not null jsonObject:${jsonObject}", e)
                        }
                        logger.info("createHistoryUiItem queryHint: not null jsonObject:$jsonObject")
                        // Second pass: re-reads refChatContent from the original jsonObject, so
                        // the LEOPARD rewrite above does not reach the quote.
                        val refChatContent = jsonObject.getString("refChatContent")
                        val refChatContentObj = JSON.parseObject(refChatContent)
                        // A hidden quote keeps any historyQueryHint already set but restores no
                        // contentQuote or inspectAreaTag.
                        if(refChatContentObj != null && refChatContentObj.getBooleanValue("hidden")){
                            logger.info("createHistoryUiItem queryHint hidden=true, skip contentQuote restore")
                            return@forEach
                        }
                        // Missing fields default to empty strings or empty containers, so the
                        // quote holds no null text or lists.
                        val content: String = refChatContentObj.getString("content") ?: ""
                        val queryId: String = refChatContentObj.getString("queryId") ?: ""
                        val sessionId: String = refChatContentObj.getString("sessionId") ?: ""
                        val source: String = refChatContentObj.getString("source") ?: ""
                        val attachmentList: JSONArray = refChatContentObj.getJSONArray("attachmentList") ?: JSONArray()
                        val params = refChatContentObj.getJSONObject("params") ?: JSONObject()
                        var textContent = content
                        // textContent 为空时取产物标题 artifactName 兜底
                        if (TextUtils.isEmpty(textContent)) {
                            // Example: content "" with params.artifactName "Report" gives
                            // textContent "Report". If both are missing, textContent stays "".
                            textContent = params.getString("artifactName") ?: ""
                            logger.info("createHistoryUiItem textContent is null try get artifactName textContent:$textContent")
                        }
                        val attachments = ArrayList<AttachmentVOPB>()
                        for (i in 0 until attachmentList.size) {
                            val attachmentRawData = attachmentList.getJSONObject(i)!!
                            val attachment = AttachmentVOPB()
                            attachment.type = attachmentRawData.getString("type")
                            attachment.fileId = attachmentRawData.getString("fileId")
                            attachment.fileUrl = attachmentRawData.getString("fileUrl")
                            // 非普通类型的 attachment 将 type 映射为动作 action
                            if(attachment.type != CreationType.TYPE_NORMAL.type){
                                attachment.action = attachment.type
                            }
                            attachments.add(attachment)
                        }
                        var refParam: RefParams? = null
                        try {
                            // Reads params again instead of using the defaulted object above. This
                            // keeps refParam null when no params object exists, and that null case
                            // is what the second rule of isQuoteContentValid checks.
                            val param = refChatContentObj.getJSONObject("params")
                            if (param != null) {
                                refParam = RefParams()
                                refParam.apply {
                                    this.artifactVersion = param.getString("artifactVersion")
                                    this.artifactName = param.getString("artifactName")
                                    this.artifactId = param.getString("artifactId")
                                    this.prompt = param.getString("prompt")
                                    logger.info("createHistoryUiItem param artifactId: $artifactId artifactVersion: $artifactVersion")
                                    // artifactContent is a nested JSON string. When its data.text
                                    // is not blank, it becomes the item's inspectAreaTag. Parse
                                    // failures here are logged and do not drop refParam.
                                    val artifactContent = param.getString("artifactContent")
                                    if (!artifactContent.isNullOrBlank()) {
                                        try {
                                            val contentObj = JSON.parseObject(artifactContent)
                                            val text = contentObj?.getJSONObject("data")?.getString("text")
                                            if (!text.isNullOrBlank()) {
                                                userItem.inspectAreaTag = text
                                            }
                                        } catch (e: Exception) {
                                            logger.error("createHistoryUiItem parse artifactContent error", e)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            logger.error("createHistoryUiItem param error", e)
                        }
                        // A true result means the quote has nothing to show, so contentQuote is
                        // set only when the result is false. Example: refParam null, textContent
                        // "" and no attachments give true, and no quote is set.
                        val isQuoteContentValid = isQuoteContentValid(refParam,textContent,attachments)
                        if (!isQuoteContentValid){
                            val quote = Content.Quote().apply {
                                this.content = textContent
                                this.queryId = queryId
                                this.sessionId = sessionId
                                this.creationType = CreationType.TYPE_QUOTE
                                this.attachmentList = attachments
                                this.source = source
                                this.params = refParam
                            }
                            userItem.contentQuote = quote
                        }else{
                            logger.info("createHistoryUiItem contentQuote valid")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("createHistoryUiItem", e)
        }
        return userItem
    }

    /**
     * Builds the item for a message sent live, stamped with server time rather than the record's
     * time, and with history left unset.
     */
    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val userItem = UserTextItem()
        userItem.createTime = ServerTimeUtils.getCurrentServerTime()
        userItem.queryId = data.queryId
        userItem.sessionId = data.sessionId
        userItem.itemId = "user_" + data.queryId
        userItem.text = item.content
        userItem.sceneCode = data.sceneCode
        // customData["ref"] carries the quote attached when sending. A non-null value must be a
        // Content.Quote for this cast to succeed.
        val quote: Content.Quote? = data.customData["ref"] as Content.Quote?
        quote?.let {
            userItem.contentQuote = it
        }
        // The safe cast ignores a missing or non-String tag, and a blank tag is ignored too.
        val inspectAreaTag = (data.customData["inspect_area_tag"] as? String)
        if (!inspectAreaTag.isNullOrBlank()) {
            userItem.inspectAreaTag = inspectAreaTag
        }
        return userItem
    }
    /**
     * 返回 true 的情况：refParam 不为 null 且 artifactName 与 textContent 都为空；
     * 或 refParam 为 null 且 textContent 与 attachments 都为空
     */
    fun isQuoteContentValid(refParam: RefParams?,textContent: String?,attachments: ArrayList<AttachmentVOPB>): Boolean {
        // Attachments are not checked in this rule. Example: refParam with a null artifactName and
        // textContent "" returns true even when attachments exist.
        if (refParam != null && TextUtils.isEmpty(refParam.artifactName) && TextUtils.isEmpty(textContent)){
            logger.info("isQuoteContentValid refParam is not null but artifactName and textContent are empty")
            return true
        }
        // Without refParam, attachments alone are enough to return false and keep the quote.
        if (refParam == null && TextUtils.isEmpty(textContent) && attachments.isEmpty()){
            logger.info("isQuoteContentValid refParam is null and textContent is empty")
            return true
        }
        return false
    }
    companion object {
        /**
         * Shared by both instance methods and createFlashAppItem; the tag labels log lines from
         * this class.
         */
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserTextFactory")

        /**
         * Builds a history-style user item for a flash app, using its prompt as the text and
         * taking sceneCode and queryId from relatedBizId.
         */
        fun createFlashAppItem(data: FlashAppInfoVOPB, sessionId:String): AbstractItem {
            // relatedBizId 格式：sceneCode|类型|queryId
            var sceneCode = ""
            var queryId = ""
            try {
                val relatedBizId = data.relatedBizId?:""
                // Example: "S|T|q1" gives sceneCode "S", queryId "q1" and itemId "user_q1". With
                // fewer than three parts, the index throws before sceneCode is assigned, so both
                // stay "" and itemId becomes "user_".
                val infoList = relatedBizId.split("|")
                val creationType = infoList[1]
                 queryId = infoList[2]
                val scene = infoList[0]
                sceneCode = scene
            } catch (e: Exception) {
                logger.error("createFlashAppItem, relatedBizId: ${data.relatedBizId ?: ""}", e)
            }
            val item = UserTextItem()
            item.createTime = ServerTimeUtils.getCurrentServerTime()
            item.queryId = queryId
            item.sessionId = sessionId
            item.itemId = "user_" + queryId
            // A missing prompt shows as empty text.
            item.text = data.prompt ?: ""
            item.sceneCode = sceneCode
            item.sessionId = sessionId
            item.grpcItemId = "1"
            // Marked as history, the same as items restored by createHistoryUiItem.
            item.history = true
            return item
        }
    }
}
