/*
 * Serves the web page's HtmlContent bridge calls: streamed html requests, one child stream,
 * citation dialogs, async script loads and the replay of stored html fragments. Request work goes
 * to RPC executor runnables, and the companion dispatch methods build a Message and wrap it in a
 * SingleGRPCRepositoryHelper. That helper's callback turns each streamed ChatResult into a
 * "CandyJar.HtmlContent.OnHtmlFragmentUpdate" message for the page. The plugin holds two helpers,
 * grpcRepository for the main request and childStreamChanel for the child stream, and a new main
 * request aborts the one before it. When a stream ends successfully, its collected content and ext
 * info are posted for the query's section as a ChatContentVOPB, and importInnerHtml later reads
 * stored fragments back from HtmlItem data.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.HtmlContentDispatchRunnable
import com.pelrilia.leopard.callbacks11.HtmlContentJsonRunnable
import com.pelrilia.leopard.callbacks11.HtmlContentRenderRunnable
import com.pelrilia.leopard.callbacks11.HtmlContentSupplier
import com.pelrilia.leopard.callbacks11.HtmlSectionTask

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.sync.FlashAppSyncDecode
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.reference.Quote2Dialog
import com.pelrilia.leopard.chat.reference.model.Citation
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.webkit.WebViewCompat
import java.util.HashMap
import java.util.UUID

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class HtmlContentPlugin : BridgePlugin, ViewAware<WebViewCompat> {

    /**
     * One logger tag is shared by the plugin and by the companion dispatch methods, which run
     * inside with(plugin).
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlContentPlugin")
    @Volatile
    private var grpcRepository: SingleGRPCRepositoryHelper? = null
    /**
     * Set by onAttachView; when set, importHtml reads fragments from this view's data instead of
     * from the section.
     */
    private var streamWebView: WebViewCompat? = null
    /**
     * Non-null while a child stream runs; registerChildStreamChanel does nothing while it is set,
     * and the stream callbacks clear it only when they belong to this exact helper.
     */
    private var childStreamChanel: SingleGRPCRepositoryHelper? = null

    /**
     * Dispatches on funName; an unknown name gets no bridge response at all. Most branches answer
     * Success as soon as the work is scheduled, so Success means the call was accepted, not that
     * the stream succeeded.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("importHtml onInvoked, funName:$funName")
        when (funName) {
            "HtmlContent.requestInnerHtml" -> {
                // The reply does not wait for the stream; the results arrive later as
                // OnHtmlFragmentUpdate messages.
                requestHtml(bridgeContext, params)
                callback.sendBridgeResponse(BridgeResponse.Success())
            }

            "HtmlContent.showRefDoc" -> {
                showRefDoc(bridgeContext, params)
                callback.sendBridgeResponse(BridgeResponse.Success())
            }

            "HtmlContent.registerChildStreamChanel" -> {
                // child支持一个流
                registerChildStreamChanel(bridgeContext, params)
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
            "HtmlContent.importInnerHtml" -> {
                // No reply is sent here, because importHtml answers with the fragment data itself.
                importHtml(bridgeContext, callback)
            }
            "HtmlContent.loadAsyncScript" -> {
                logger.info("loadAsyncScript, key:${bridgeContext.sessionId()}_${bridgeContext.queryId()}")
                // The config is read again on every call, so a change to it takes effect on the
                // next loadAsyncScript.
                val enableLoadAsync = ConfigHelper.isEnableLoadAsync(null)
                logger.info("loadAsyncScript, enable:$enableLoadAsync")
                if (!enableLoadAsync) {
                    // Code -10 tells the page that async loading is turned off by config.
                    callback.sendBridgeResponse(BridgeResponse.Error(-10, "loadAsyncScript config is disable"))
                    return
                }
                HtmlAsyncRequest.onInvoked(funName, bridgeContext, params, callback)
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
        }
    }

    /**
     * Allows one child stream at a time; while childStreamChanel is set, the call returns early,
     * yet onInvoked still answers Success.
     */
    fun registerChildStreamChanel(bridgeContext: BridgeContext, params: JSONObject) {
        if (childStreamChanel != null) {
            // 有一个子流在工作，先不注册
            return
        }
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
        HtmlFragmentManager.onInterrupt()
        // The request is built and sent on the RPC executor, so no network work runs on the bridge
        // thread.
        taskExecutor.with(TaskType.RPC).execute(HtmlContentRenderRunnable(params, bridgeContext, this))
    }

    fun requestHtml(bridgeContext: BridgeContext, params: JSONObject) {
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
        // The current main stream is aborted at once, before the new one is built;
        // dispatchRequestHtml aborts again under the lock when it installs its helper.
        grpcRepository?.abort()
        HtmlFragmentManager.onInterrupt()
        taskExecutor.with(TaskType.RPC).execute(HtmlContentDispatchRunnable(params, bridgeContext, this))
    }

    fun showRefDoc(bridgeContext: BridgeContext, params: JSONObject) {
        // bridgeContext is not used; only params and the plugin reach the runnable.
        HtmlContentJsonRunnable(params, this).ui()
    }

    override fun onAttachView(view: WebViewCompat) {
        this.streamWebView = view
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    /**
     * Builds a helper whose callback keeps this stream's state: each chunk is forwarded to the
     * page, and the full text is stored once the stream finishes successfully. The caller must
     * keep the returned helper and call sendMessage on it.
     */
    fun createGRPCRepository(
        message: Message,
        bridgeContext: BridgeContext,
        extInfo: JSONObject
    ): SingleGRPCRepositoryHelper {
        val callBack = object : SingleGRPCRepositoryHelper.CallBack {
            // Concatenation of every chunk's content; for example, chunks "<p>" and "hi</p>" leave
            // "<p>hi</p>" for onLast to store.
            var contents = ""
            var lastType = ""
            var lastSceneCode = ""
            // Set right after the helper is built; the callbacks compare it with childStreamChanel
            // by identity, so a finished old stream cannot clear a newer child.
            var owner: SingleGRPCRepositoryHelper? = null

            // A timeout ends the stream for the page with an empty, failed, final fragment
            // carrying error 1000.
            override fun onTimeOut() {
                logger.error("GRPCRepository onTimeOut")
                // Frees the child slot only if this stream owns it, so a new child stream can be
                // registered.
                if (childStreamChanel === owner) childStreamChanel = null
                val fragment = JSONObject().apply {
                    put("sessionId", message.sessionId)
                    put("queryId", message.queryId)
                    put("success", false)
                    put("hasNext", false)
                    put("extInfo", extInfo)
                    put("content", "")
                    put("error", 1000)
                }
                val result = JSONObject().apply {
                    put("htmlFragment", fragment)
                }
                logger.info("CandyJar.HtmlContent.OnHtmlFragmentUpdate" + result.toJSONString())
                bridgeContext.postMessage("CandyJar.HtmlContent.OnHtmlFragmentUpdate", result)
                // A copy carries the bridge's ids into QueryRecovery while the stream's own
                // message keeps its ids.
                message.copy().let {
                    it.queryId = bridgeContext.queryId()
                    it.sessionId = bridgeContext.sessionId()
                    QueryRecovery.onMessageEnd(it)
                }
            }

            // Same ending as a timeout, but the error code comes from ErrorInfo; a null error, as
            // abortGRPCRepository passes, is sent as -1.
            override fun onError(error: ErrorInfo?) {
                logger.error("GRPCRepository onError")
                if (childStreamChanel === owner) childStreamChanel = null

                val fragment = JSONObject().apply {
                    put("sessionId", message.sessionId)
                    put("queryId", message.queryId)
                    put("success", false)
                    put("hasNext", false)
                    put("extInfo", extInfo)
                    put("content", "")
                    put("error", error?.code ?: -1)
                }
                val result = JSONObject().apply {
                    put("htmlFragment", fragment)
                }
                logger.info("CandyJar.HtmlContent.OnHtmlFragmentUpdate" + result.toJSONString())
                bridgeContext.postMessage("CandyJar.HtmlContent.OnHtmlFragmentUpdate", result)
                message.copy().let {
                    it.queryId = bridgeContext.queryId()
                    it.sessionId = bridgeContext.sessionId()
                    QueryRecovery.onMessageEnd(it)
                }
            }

            // Completion posts nothing to the page, since the last onNext already sent hasNext
            // false.
            override fun onCompleted(queryId: String?) {
                logger.info("grpc onCompleted")
                if (childStreamChanel === owner) childStreamChanel = null
                // Clears the global interrupt listener that createGRPCRepository registered.
                HtmlFragmentManager.setInterruptListener(null)
                message.copy().let {
                    it.queryId = bridgeContext.queryId()
                    it.sessionId = bridgeContext.sessionId()
                    QueryRecovery.onMessageEnd(it)
                }
            }

            // Each chunk becomes one fragment; only the first chat entry of the result is read,
            // and hasNext is the inverse of finished.
            override fun onNext(result: ChatResult) {
                val fragment = JSONObject().apply {
                    put("sessionId", message.sessionId)
                    put("queryId", message.queryId)
                    put("success", result.success)
                    put("hasNext", result.finished.not())
                    put("extInfo", extInfo)
                }
                // An empty chatList gives empty content, and the type falls back to the previous
                // one.
                val content = if (result.chatList.isNotEmpty()) {
                    result.chatList[0].content
                } else ""
                val type = if (result.chatList.isNotEmpty()) {
                    result.chatList[0].type
                } else lastType
                contents += content
                // An empty type keeps the previous one; for example, types "html" then "" both
                // send "html".
                lastType = if (TextUtils.isEmpty(type)) lastType else type
                // Overwritten on every chunk, so the last chunk's scene code is the one stored.
                lastSceneCode = result.sceneCode
                fragment.put("content", content)
                fragment.put("type", lastType)
                // The error key appears only on failed chunks and holds the result code.
                if (!result.success) {
                    fragment.put("error", result.resultCode)
                }
                val wrapper = JSONObject()
                wrapper.put("htmlFragment", fragment)
                if (result.chatList.isNotEmpty()) {
                    // Ext info is merged under the result's queryId; a failure is only logged, so
                    // the chunk is still posted.
                    try {
                        ExtInfoHelper.mergeExtInfo(result.queryId, result.chatList[0].extInfo)
                    } catch (e: Exception) {
                        logger.error("mergeExtInfo error:${e.message}")
                    }
                }

                logger.info("CandyJar.Content.OnHtmlUpdate:" + wrapper.toJSONString())
                bridgeContext.postMessage("CandyJar.HtmlContent.OnHtmlFragmentUpdate", wrapper)
                // Only a successful final chunk is stored; a failed final chunk is shown but not
                // kept.
                if (result.success && result.finished) {
                    onLast()
                }
            }

            // Builds the finished fragment from the collected contents, last type and scene code,
            // plus the cached ext info, and posts it for the section on the UI handler.
            private fun onLast() {
                logger.info("onLast")
                val messenger = ServiceLoader.findService(Messenger::class, bridgeContext.scene())
                val luiList = messenger?.getLuiList()
                // Without a messenger for this scene, nothing is stored.
                if (luiList == null) {
                    logger.error("luiList is null")
                    return
                }

                logger.info("before addFastResearchMeta extInfos:${extInfo.toJSONString()}")

                val extStringList: MutableList<EntryStringString> = mutableListOf()
                try {
                    // Reads ext info cached under message.queryId, which may differ from the
                    // result.queryId used for merging.
                    val extKeys = ExtInfoHelper.getExtInfo(message.queryId)
                    if (extKeys.entries.isNotEmpty()) {
                        for (entity in extKeys.entries) {
                            // A cached htmlContentCtx is skipped so that the key holds only this
                            // call's extInfo, added below.
                            if (!TextUtils.equals("htmlContentCtx", entity.key)) {
                                val item = EntryStringString()
                                // Tag 1 holds the entry's key and tag 2 holds its value.
                                item.fillTagValue(1, entity.key)
                                item.fillTagValue(2, entity.value)
                                logger.info("addFastResearchMeta extCache key:${entity.key}, value:${entity.value}")
                                extStringList.add(item)
                            } else {
                                logger.info("addFastResearchMeta extCache key htmlContentCtx not append")
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger.error("addFastResearchMeta error:${e.message}")
                }

                // Always appended last, even when reading the cache threw.
                val item = EntryStringString()
                item.fillTagValue(1, "htmlContentCtx")
                item.fillTagValue(2, extInfo.toJSONString())
                extStringList.add(item)

                val ext = MapStringString()
                ext.fillTagValue(1, extStringList)
                val fragment = ChatContentVOPB()
                fragment.content = contents
                fragment.extInfo = ext
                fragment.itemType = lastType
                fragment.queryId = message.queryId
                fragment.sessionId = message.sessionId
                fragment.sceneCode = lastSceneCode

                // The section is looked up by the bridge's queryId and may be null; the task
                // receives it as is.
                val luiSection = luiList.getSectionById(bridgeContext.queryId())
                try {
                    UiHandler.post(HtmlSectionTask(luiSection, fragment))
                } catch (e: Exception) {
                    logger.error("addFastResearchMeta error:${e.message}")
                }
            }

        }

        // 记录一个全局拦截器
        HtmlFragmentManager.setInterruptListener(fnU(HtmlContentSupplier(this, callBack)))
        // The interrupt listener is registered before the helper exists, so it refers to the
        // callback and not to the helper.
        val helper = SingleGRPCRepositoryHelper(callBack)
        // Links the callback to its helper for the identity checks on childStreamChanel.
        callBack.owner = helper
        return helper
    }

    /**
     * Answers the page with every stored fragment of the current html item, marked final. When no
     * messenger list or no html item is found, it returns without sending any bridge response.
     */
    fun importHtml(bridgeContext: BridgeContext, callback: BridgeCallback) {
        logger.info("importHtml, key:${bridgeContext.sessionId()}_${bridgeContext.queryId()}")
        val htmlFragments = JSONArray()
        val data = JSONObject()
        data.put("htmlFragments", htmlFragments)
        // 导入html片段内容
        val messenger = ServiceLoader.findService(Messenger::class, bridgeContext.scene())
        val luiList = messenger?.getLuiList()
        if (luiList == null) {
            logger.error("luiList is null")
            return
        }
        val webView = this.streamWebView
        // With a view attached, only StreamWebView data is used; a different view type, or a view
        // with no data, gives null with no fallback to the section.
        val htmlItem: HtmlItem? = if (webView != null) {
            (webView as? StreamWebView)?.getData(HtmlItem::class.java)
        } else {
            // Without a view, the section's last HtmlItem that has stored fragments is used.
            luiList.getSectionById(bridgeContext.queryId())?.getItems()?.lastOrNull { it is HtmlItem && it.FRHtmlFragments.isNotEmpty() } as? HtmlItem
        }
        if (htmlItem == null) {
            return
        }
        htmlItem.FRHtmlFragments.forEach {
            val fragment = JSONObject()
            fragment.put("sessionId", it.sessionId)
            fragment.put("queryId", it.queryId)
            fragment.put("hasNext", false)
            // extInfo is sent only when htmlContentCtx is non-empty; JSON.parseObject throws on
            // malformed text, and the exception leaves importHtml.
            val htmlContentCtx = HtmlItemFactory.findExtInfoByKey(it, "htmlContentCtx")
            if (!TextUtils.isEmpty(htmlContentCtx)) {
                fragment.put("extInfo", JSON.parseObject(htmlContentCtx))
            }
            fragment.put("type", it.itemType)
            fragment.put("content", it.content)
            // Status "VALID" maps to an empty error; any other status, empty included, is sent as
            // the error.
            val error = if (TextUtils.equals("VALID", it.status)) {
                ""
            } else it.status
            logger.info("importHtml, error:$error, status:${it.status}")
            fragment.put("error", error)
            // For example, status "" gives success true, "VALID" gives true, and "FAILED" gives
            // false with error "FAILED".
            if (!TextUtils.isEmpty(it.status)) {
                fragment.put("success", TextUtils.equals("VALID", it.status))
            } else {
                fragment.put("success", true)
            }
            htmlFragments.add(fragment)
        }
        callback.sendBridgeResponse(BridgeResponse(data))
    }

    /**
     * Pushes one stored fragment to the page as a finished update of type "html_import". With no
     * status, success stays true and no error key is sent.
     */
    fun forceUpdateFR(bridgeContext: BridgeContext, fragment: ChatContentVOPB) {
        logger.info("forceUpdateFR CandyJar.Content.OnHtmlUpdate")
        val htmlFragment = JSONObject()
        htmlFragment.put("sessionId", fragment.sessionId)
        htmlFragment.put("queryId", fragment.queryId)
        htmlFragment.put("success", true)
        htmlFragment.put("hasNext", false)
        val htmlContentCtx = HtmlItemFactory.findExtInfoByKey(fragment, "htmlContentCtx")
        if (!TextUtils.isEmpty(htmlContentCtx)) {
            htmlFragment.put("extInfo", JSON.parseObject(htmlContentCtx))
        }
        htmlFragment.put("content", fragment.content)
        htmlFragment.put("type", "html_import")
        if (!TextUtils.isEmpty(fragment.status)) {
            htmlFragment.put("error", if (TextUtils.equals("VALID", fragment.status)) "" else fragment.status)
            htmlFragment.put("success", TextUtils.equals("VALID", fragment.status))
        }

        val wrapper = JSONObject()
        wrapper.put("htmlFragment", htmlFragment)
        logger.info("updateFR CandyJar.Content.OnHtmlUpdate:" + wrapper.toJSONString())
        bridgeContext.postMessage("CandyJar.HtmlContent.OnHtmlFragmentUpdate", wrapper)
    }

    companion object {
        /** The section's html items get the finished fragment's meta, on the UI thread. */
        @JvmStatic
        fun dispatchOnLast(luiSection: LuiSection?, fragment: ChatContentVOPB) {
            // A null section or one with no HtmlItem changes nothing.
            luiSection?.getItems()?.forEach {
                if (it is HtmlItem) {
                    it.addFastResearchMeta(fragment)
                }
            }
        }

        /** Another request interrupts this one: it is aborted and ends as an error. */
        @JvmStatic
        fun abortGRPCRepository(plugin: HtmlContentPlugin, callBack: SingleGRPCRepositoryHelper.CallBack): Any {
            // Both the main and the child helper are aborted, whichever stream the callback
            // belongs to.
            plugin.grpcRepository?.abort()
            plugin.childStreamChanel?.abort()
            // Ends the interrupted stream as an error with code -1, which also frees the child
            // slot if that callback owns it.
            callBack.onError(null)
            return Unit
        }

        /**
         * The cast is checked only against the function interface, so f must implement a
         * no-argument function or the cast throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST") private fun fnU(f: Any) = f as () -> Unit

        /** The reference dialog for the tapped citation, on the UI thread (the callbacks11 piece runs this). */
        @JvmStatic
        fun dispatchShowRefDoc(params: JSONObject, plugin: HtmlContentPlugin): Unit = with(plugin) {
            try {
                // Missing attributes become empty strings, and the href is also the citation's
                // only url.
                val href = params.getString("href") ?: ""
                val id = params.getString("id") ?: ""
                val dataDocStart = params.getString("data-doc-start") ?: ""
                val dataDocEnd = params.getString("data-doc-end") ?: ""
                val citation = Citation()
                citation.href = href
                citation.id = id
                citation.dataDocStart = dataDocStart
                citation.dataDocEnd = dataDocEnd
                citation.urls = listOf(href)
                // The dialog is shown only when the top activity is a FragmentActivity; otherwise
                // the tap does nothing, and any exception is logged.
                val activity = ActivityHelper.getTopActivity()
                logger.info("showRefDoc, topActivity:$activity")
                if (activity is FragmentActivity) {
                    Quote2Dialog().setData(citation).show(activity)
                }
            } catch (e: Exception) {
                logger.error("show quote dialog error=${e.message}", e)
            }
        }

        /** 注册子流：the child stream's request, on the RPC executor. */
        @JvmStatic
        fun dispatchRegisterChildStreamChanel(params: JSONObject, bridgeContext: BridgeContext, plugin: HtmlContentPlugin): Unit = with(plugin) {
            // A missing extInfo becomes an empty object; unlike the main request, an empty
            // sessionId is not replaced here.
            val extInfo = params.getJSONObject("extInfo") ?: JSONObject()
            val message = MessageFactory.createMessage()
            message.sessionId = bridgeContext.sessionId()
            val isBenchMode = AppContext.isBenchMode()
            // Bench mode takes the scene from the bench params, falling back to LEOPARD; otherwise
            // the page's scene is used, defaulting to "LEOPARD".
            val scene = if (isBenchMode) {
                AppContext.benchParams["sceneCode"] ?: SceneCode.LEOPARD.value
            } else {
                params.getString("scene") ?: "LEOPARD"
            }

            val query = params.getString("query") ?: ""
            val queryType = params.getString("queryType") ?: "text_input"

            // Only the child stream marks its message as coming from "html".
            message.from = "html"
            message.grpcParams["appId"] = params.getString("appId") ?: ""
            message.grpcParams["htmlContentCtx"] = extInfo.toJSONString()
            // The query hint points back at the answer this page belongs to, using the bridge's
            // query, session and item ids.
            message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                refChatContent = RefChatContent().apply {
                    if (isBenchMode) {
                        sceneCode = scene
                    }
                    source = "answer"
                    queryId = bridgeContext.queryId()
                    sessionId = bridgeContext.sessionId()
                    itemId = bridgeContext.itemId()
                }
            })
            val helper = createGRPCRepository(message, bridgeContext, extInfo)
            // The intercept overwrites scene, query and queryType on the outgoing request, and
            // maps the request's queryId (empty when null) to the bridge's queryId.
            helper.updatePbIntercept(object : SingleGRPCRepositoryImpl.PbIntercept {
                override fun onIntercept(pb: ChatReqPB) {
                    pb.sceneCode = scene
                    pb.query = query
                    pb.queryType = queryType
                    FlashAppSyncDecode.recordQueryMap(pb.queryId ?: "", bridgeContext.queryId())
                }
            })
            // Set before sending, so register calls made while this stream runs are refused.
            childStreamChanel = helper
            helper.sendMessage(message)
        }

        /** The main html request, on the RPC executor. */
        @JvmStatic
        fun dispatchRequestHtml(params: JSONObject, bridgeContext: BridgeContext, plugin: HtmlContentPlugin): Unit = with(plugin) {
            val extInfo = params.getJSONObject("extInfo") ?: JSONObject()
            val message = MessageFactory.createMessage()
            message.sessionId = bridgeContext.sessionId()
            // An empty session id is replaced by a random UUID so the request always carries one.
            if (TextUtils.isEmpty(message.sessionId)) {
                val newSessionId = UUID.randomUUID().toString()
                logger.error("sessionId is empty, create newSessionId=$newSessionId")
                message.sessionId = newSessionId
            }
            val isBenchMode = AppContext.isBenchMode()
            val scene = if (isBenchMode) {
                AppContext.benchParams["sceneCode"] ?: SceneCode.LEOPARD.value
            } else {
                params.getString("scene") ?: "LEOPARD"
            }

            val query = params.getString("query") ?: ""
            val queryType = params.getString("queryType") ?: "text_input"

            message.grpcParams["appId"] = params.getString("appId") ?: ""
            message.grpcParams["htmlContentCtx"] = extInfo.toJSONString()
            message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                refChatContent = RefChatContent().apply {
                    if (isBenchMode) {
                        sceneCode = scene
                    }
                    source = "answer"
                    // The UUID fallback applies only inside the hint; the recovery copy below
                    // still takes the bridge's queryId as is.
                    if (TextUtils.isEmpty(bridgeContext.queryId())) {
                        logger.error("queryId is empty, create newQueryId")
                        queryId = UUID.randomUUID().toString()
                    } else {
                        queryId = bridgeContext.queryId()
                    }
                    // Uses the message's session id when the bridge has none, so it matches the
                    // UUID made above.
                    sessionId = if (TextUtils.isEmpty(bridgeContext.sessionId()))
                        message.sessionId
                    else bridgeContext.sessionId()
                    itemId = bridgeContext.itemId()
                }
            })
            val helper = createGRPCRepository(message, bridgeContext, extInfo)
            // Abort-and-swap under the plugin lock keeps at most one main helper, even when two
            // dispatches overlap.
            synchronized(plugin) {
                grpcRepository?.abort()
                grpcRepository = helper
            }
            helper.updatePbIntercept(object : SingleGRPCRepositoryImpl.PbIntercept {
                override fun onIntercept(pb: ChatReqPB) {
                    pb.sceneCode = scene
                    pb.query = query
                    pb.queryType = queryType
                }
            })
            // QueryRecovery records the send with the bridge's ids before the request goes out;
            // the callbacks later report the end with the same ids.
            val messageCopy = message.copy()
            messageCopy.queryId = bridgeContext.queryId()
            messageCopy.sessionId = bridgeContext.sessionId()
            QueryRecovery.onMessageSend(messageCopy)
            helper.sendMessage(message)
            // deep_insight_query_id is read from the message after sendMessage has been called.
            val msgParams = HashMap<String, String>()
            msgParams["queryId"] = bridgeContext.queryId()
            msgParams["deep_insight_query_id"] = message.queryId
            // The click event is logged only for the FACT_VERIFY and DEEP_INSIGHT scenes; any
            // other scene logs nothing.
            if (scene == "FACT_VERIFY") {
                LPSpmUtil.click("a5053.b126268.c418352.d630057", msgParams)
            } else if (scene == "DEEP_INSIGHT") {
                msgParams["queryId"] = bridgeContext.queryId()
                LPSpmUtil.click("a5053.b126268.c418352.d621612", msgParams)
            }
        }
    }
}
