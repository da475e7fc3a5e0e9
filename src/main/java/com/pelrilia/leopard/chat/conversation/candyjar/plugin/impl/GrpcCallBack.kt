/*
 * Handles the streamed results of one asynchronous HTML request and reports them to the bridge
 * page as "CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate" events. Each onNext call appends
 * the chunk text to contents and updates lastType and lastSceneCode, so one instance must serve
 * exactly one request. A fragment is posted only once a result is both successful and finished,
 * and onLast then runs. onLast builds a ChatContentVOPB from the accumulated state and the cached
 * ext info, and posts it to the UI thread for the section of the parent query. onError, onTimeOut
 * and onCompleted report the end of the parent query to QueryRecovery.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.LuiSectionCallbackRunnable
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.list.luiList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GrpcCallBack(private val bridgeContext: BridgeContext, private val message: Message, private val extInfo: JSONObject) : SingleGRPCRepositoryHelper.CallBack {

    //父queryid
    val parentQueryId = bridgeContext.queryId()

    /**
     * Holds the concatenation of every chunk seen so far. For example, chunks "Hel" and "lo" give
     * "Hello", and the whole string is what gets posted.
     */
    var contents = ""
    /**
     * Keeps the last non-empty item type. If the chunk types are "A", then null, then "", this
     * stays "A".
     */
    var lastType = ""
    var lastSceneCode = ""

    /**
     * Posts a failed, final fragment with empty content, so the page stops waiting for more data.
     */
    override fun onError(error: ErrorInfo?) {
        HtmlAsyncRequest.logger.error("GRPCRepository onError")
        val extInfoCtx: JSONObject = extInfo
        val msg = message
        val htmlFragment = JSONObject().apply {
            put("sessionId", msg.sessionId)
            put("queryId", msg.queryId)
            put("success", false)
            put("hasNext", false)
            put("extInfo", extInfoCtx)
            put("content",  "")
            // Uses -1 when no ErrorInfo is supplied.
            put("error", error?.code ?: -1)
        }
        val eventInfo = JSONObject().apply {
            put("htmlFragment", htmlFragment)
        }
        HtmlAsyncRequest.logger.info( "CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate" + eventInfo.toJSONString())
        bridgeContext.postMessage("CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate", eventInfo)

        // Works on a copy so the request message keeps its own ids. The copy carries the parent
        // queryId and sessionId, the same values that startHtmlRequest passed to
        // QueryRecovery.onMessageSend.
        message.copy().apply {
            queryId = bridgeContext.queryId()
            sessionId = bridgeContext.sessionId()
        }.apply {
            QueryRecovery.onMessageEnd(this)
        }
    }

    /**
     * Same flow as onError, but with the fixed code 1000 instead of a code taken from ErrorInfo.
     */
    override fun onTimeOut() {
        HtmlAsyncRequest.logger.error("GRPCRepository onTimeOut")
        val extInfoCtx: JSONObject = extInfo
        val msg = message
        val htmlFragment = JSONObject().apply {
            put("sessionId", msg.sessionId)
            put("queryId", msg.queryId)
            put("success", false)
            put("hasNext", false)
            put("extInfo", extInfoCtx)
            put("content",  "")
            // The code is fixed because a timeout has no ErrorInfo to read it from.
            put("error", 1000)
        }
        val eventInfo = JSONObject().apply {
            put("htmlFragment", htmlFragment)
        }
        HtmlAsyncRequest.logger.info( "CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate" + eventInfo.toJSONString())
        bridgeContext.postMessage("CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate", eventInfo)

        message.copy().apply {
            queryId = bridgeContext.queryId()
            sessionId = bridgeContext.sessionId()
        }.apply {
            QueryRecovery.onMessageEnd(this)
        }


    }

    /**
     * Every result updates the accumulated state, but the fragment is posted only when success and
     * finished are both true. Intermediate chunks and unsuccessful results are built into
     * htmlFragment and then dropped.
     */
    override fun onNext(value: ChatResult) {
        val extInfoCtx: JSONObject = extInfo
        val msg = message
        value.let {
            val htmlFragment = JSONObject().apply {
                put("sessionId", msg.sessionId)
                put("queryId", msg.queryId)
                put("success", it.success)
                put("hasNext", !it.finished)
                put("extInfo", extInfoCtx)
                // Only the first chat item is read. An empty list adds "" and keeps the previous
                // type.
                var text = if (it.chatList.isNotEmpty()) it.chatList[0].content else ""
                val type = if (it.chatList.isNotEmpty()) (it.chatList[0].type ?: lastType) else lastType
                contents += text
                lastType = if (TextUtils.isEmpty(type)) lastType else type
                lastSceneCode = it.sceneCode
                put("content", contents)
                put( "type", lastType)
                if (!it.success) {
                    put("error", it.resultCode)
                }

                if (it.chatList.isNotEmpty()) {
                    try {
                        // Caches the chunk's ext info under the result's queryId, which onLast
                        // reads back. A failure is only logged, so the stream keeps going.
                        ExtInfoHelper.mergeExtInfo(it.queryId, it.chatList[0].extInfo)
                    } catch (e: Exception) {
                        HtmlAsyncRequest.logger.error("mergeExtInfo error:${e.message}")
                    }
                }
            }
            if (it.success && it.finished) {
                HtmlAsyncRequest.logger.info( "CandyJar.PositionAsyncRequest onNext success")
                val eventInfo = JSONObject().apply {
                    put("htmlFragment", htmlFragment)
                }
                HtmlAsyncRequest.logger.info( "CandyJar.PositionAsyncRequest.OnHtmlUpdate:" + eventInfo.toJSONString())
                bridgeContext.postMessage("CandyJar.PositionAsyncRequest.OnHtmlFragmentUpdate", eventInfo)
                onLast()
            }
        }
    }

    /**
     * Runs after the final successful chunk. It returns early, with only a log entry, when no
     * Messenger or luiList exists for the scene or when no section matches parentQueryId.
     */
    fun onLast() {
        HtmlAsyncRequest.logger.info("onLast")
        val messenger = ServiceLoader.findService(Messenger::class, bridgeContext.scene())
        val luiList: LuiList? = messenger?.luiList
        if (luiList == null) {
            HtmlAsyncRequest.logger.error("luiList is null")
            return
        }
        HtmlAsyncRequest.logger.info("before addFastResearchMeta extInfos:${extInfo.toJSONString()}")
        val stringStringList: MutableList<EntryStringString?> = java.util.ArrayList<EntryStringString?>()
        try {
            val extCache: MapString = ExtInfoHelper.getExtInfo(message.queryId)
            // Copies every cached entry except htmlContentCtx. For example, the cache {a=1,
            // htmlContentCtx=x} yields a=1 here, and htmlContentCtx is added once below from
            // extInfo.
            if (extCache.entries.isNotEmpty()) {
                for (entry in extCache.entries) {
                    if (!TextUtils.equals("htmlContentCtx", entry.key)) {
                        val fastResearchMeta2 = EntryStringString()
                        // Tag 1 holds the key and tag 2 the value, the same layout
                        // upsertRequestParam uses.
                        fastResearchMeta2.fillTagValue(1, entry.key)
                        fastResearchMeta2.fillTagValue(2, entry.value)
                        HtmlAsyncRequest.logger.info("addFastResearchMeta extCache key:${entry.key}, value:${entry.value}")
                        stringStringList.add(fastResearchMeta2)
                    } else {
                        HtmlAsyncRequest.logger.info("addFastResearchMeta extCache key htmlContentCtx not append")
                    }
                }
            }
        } catch (e: Exception) {
            HtmlAsyncRequest.logger.error("addFastResearchMeta error:${e.message}")
        }
        val fastResearchMeta = EntryStringString()
        fastResearchMeta.fillTagValue(1, "htmlContentCtx")
        fastResearchMeta.fillTagValue(2, extInfo.toJSONString())
        stringStringList.add(fastResearchMeta)
        val entityMapStr = MapStringString()
        entityMapStr.fillTagValue(1, stringStringList)
        val entity = ChatContentVOPB().apply {
            content = contents
            // Inside apply these names resolve to ChatContentVOPB's own properties, not to this
            // class's extInfo.
            extInfo = entityMapStr
            itemType = lastType
            queryId = message.queryId
            sessionId = message.sessionId
            sceneCode = lastSceneCode
        }
        // The section is found by the parent query id captured at construction, not by the request
        // message's queryId.
        val section = luiList.getSectionById(parentQueryId)
        if (section == null) {
            HtmlAsyncRequest.logger.error("section is null, parentQueryId:$parentQueryId")
            return
        }
        try {
            // The section update is handed to the UI thread. Errors raised while posting are only
            // logged.
            UiHandler.post(LuiSectionCallbackRunnable(section, entity))
        } catch (e: Exception) {
            HtmlAsyncRequest.logger.error("addFastResearchMeta error:${e.message}")
        }
    }

    companion object {
        @JvmStatic
        fun updateSectionItems(section: LuiSection, entity: ChatContentVOPB) {
            HtmlAsyncRequest.logger.info("async grpc complete, start updateItem")
            section.getItems()
                .forEach { item ->
                    if (item is HtmlItem) {
                        item.addFastResearchMeta(entity)
                        HtmlAsyncRequest.logger.info("async grpc complete, do updateItem")
                        section.updateItem(item)
                    }
                }
        }
    }

    /**
     * Ends the parent query in QueryRecovery using the same copy-and-override pattern as onError.
     */
    override fun onCompleted(queryId: String?) {
        HtmlAsyncRequest.logger.info("grpc onCompleted queryId:$queryId")
        message.copy().apply {
            this.queryId = bridgeContext.queryId()
            sessionId = bridgeContext.sessionId()
        }.apply {
            QueryRecovery.onMessageEnd(this)
        }
    }
}
