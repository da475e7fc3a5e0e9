/*
 * Handles a bridge call that sends a user's text message into a chat, and routes it by the
 * caller's scene. onInvoked rejects an empty "text", records a click event and writes tracking
 * fields into a shared map, then builds a Message with one TextContent. Depending on the params,
 * either addFlashAppParams or the quote branch also stores a "queryHint" JSON in grpcParams.
 * sendMessage then decides where the message goes. For the main chat, sendMessageToMainChat runs
 * later on the main looper, after the callback has already received Success.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
)
/**
 * Builds a fresh Message on each call; its only fields are a tagged logger and a main-looper
 * Handler, so calls share no per-message state.
 */
class SendUserMessagePlugin : BridgePlugin {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SendUserMessagePlugin")
    /**
     * Because this Handler is bound to the main looper, the delayed delivery runs on the UI thread
     * whatever thread onInvoked is called on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onInvoked(
        api: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback,
    ) {
        // Logs the full params JSON, including the user's text, on every call before any
        // validation.
        logger.info("params: ${params.toJSONString()}")
        // 处理用户发送消息
        val text = params.getString("text").orEmpty()
        // A missing key and an empty string both become "" and end the call here with error code
        // 1, before any tracking or sending. Whitespace-only text such as " " passes this check.
        if (TextUtils.isEmpty(text)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "text is empty"))
            return
        }

        // spm: 点击超链接消息
        val spmParams = hashMapOf(
            "queryId" to bridgeContext.queryId(),
            "serverTraceId" to bridgeContext.traceId(),
        )
        // This click is recorded for every call with non-empty text, whichever branch later sends
        // the message.
        LPSpmUtil.click("a5053.b126268.c418352.d611371", spmParams)

        // 检查是否存在关键字 querySource  inputType
        val querySource = params.getString("querySource").orEmpty()
        // utMonitorParams is a shared singleton map that each call overwrites. queryScene is
        // removed when it is absent and no artifactId applies, so no earlier value stays in
        // place.
        if (querySource.isNotEmpty()) {
            // 底部取值
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = querySource
        } else {
            // 赋默认值：由超链接触发
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "hyperlinkWord"
        }
        // As with querySource, a blank inputType is replaced by a default rather than removed, so
        // both keys are always set after this point.
        val inputType = params.getString("inputType").orEmpty()
        if (inputType.isNotEmpty()) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = inputType
        } else {
            //  赋默认值：系统推荐
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        }
        // 检查是否存在关键字 queryScene
        val queryScene = params.getString("queryScene").orEmpty()
        // Example: with queryScene "", no "quote" key and artifactId "a1", the map gets the
        // standalone value. If a "quote" key is present, even with artifactId set, the entry is
        // removed.
        if (queryScene.isNotEmpty()) {
            // 底部取值
            PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = queryScene
        } else {
            // 如果不存在引用 && 且参数存在 artifactId  赋值：卡片问一问消息
            if (!params.containsKey("quote") && !TextUtils.isEmpty(params.getString("artifactId"))) {
                // This uses the same no-quote, non-empty-artifactId condition that later makes
                // addFlashAppParams run.
                PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                    "click_recommend_chat_standalone"
            } else {
                PerfMonitorParamsHelper.getInstance().utMonitorParams.remove("queryScene")
            }
        }

        // The timestamp comes from server time rather than the device clock.
        val message = MessageFactory.createMessage()
        message.createTime = ServerTimeUtils.getCurrentServerTime()
        val content = TextContent()
        content.text = text

        // 兼容传递extInfo
        message.grpcParams["htmlContentCtx"] = params.getString("extInfo").orEmpty()

        // 文本内容
        if (!params.containsKey("quote")) {
            // 判断是否是流体应用
            if (!TextUtils.isEmpty(params.getString("artifactId"))) {
                // addFlashAppParams writes queryHint into grpcParams before the content is
                // attached. It runs only on this no-quote path.
                addFlashAppParams(message, params, bridgeContext)
            }
            message.contents.add(content)
            // On this path the TextContent carries no quote.
            sendMessage(message, bridgeContext.scene())
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }

        // 引用内容
        val quoteJson = params.getString("quote").orEmpty()
        // When parseObject yields null, the message is sent as plain text with no queryHint.
        // Flash-app params are skipped too, even if artifactId is set, because they are added only
        // when no "quote" key exists.
        val json = JSON.parseObject(quoteJson)
        if (json == null) {
            message.contents.add(content)
            sendMessage(message, bridgeContext.scene())
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }
        val quote = Content.Quote()
        quote.content = json.getString("content").orEmpty()
        quote.creationType = CreationType.TYPE_QUOTE
        // 这些字段信息没有，本地兜底
        quote.queryId = bridgeContext.queryId()
        quote.sessionId = bridgeContext.sessionId()
        quote.source = "answer"
        quote.itemId = ""
        content.quote = quote
        message.contents.add(content)

        // 设置到自定义参数中
        val refChatContent = RefChatContent()
        refChatContent.itemId = ""
        // RefChatContent mirrors the local Quote field by field, so the hint sent to the server
        // matches the quote attached to the content.
        refChatContent.queryId = quote.queryId
        refChatContent.sessionId = quote.sessionId
        refChatContent.source = "answer"
        refChatContent.content = quote.content
        // On the quote path this is the only writer of queryHint, so grpcParams ends up holding
        // htmlContentCtx and queryHint.
        message.grpcParams["queryHint"] = JSON.toJSONString(QueryHint().apply {
            this.refChatContent = refChatContent
        })

        sendMessage(message, bridgeContext.scene())
        callback.sendBridgeResponse(BridgeResponse.Success())
    }


    /**
     * Copies ten artifact fields, with missing keys becoming "". source and sceneCode fall back to
     * "answer" and "LEOPARD" only when the key is absent (null): a present but empty "source"
     * stays "" because the elvis operator does not apply.
     */
    private fun addFlashAppParams(
        message: Message,
        params: JSONObject,
        bridgeContext: BridgeContext,
    ) {
        val refParams = RefParams()
        refParams.artifactId = params.getString("artifactId").orEmpty()
        refParams.artifactVersion = params.getString("artifactVersion").orEmpty()
        refParams.artifactName = params.getString("artifactName").orEmpty()
        refParams.appInstanceId = params.getString("appInstanceId").orEmpty()
        refParams.createTime = params.getString("createTime").orEmpty()
        refParams.author = params.getString("author").orEmpty()
        refParams.relatedBizId = params.getString("relatedBizId").orEmpty()
        refParams.appFavorited = params.getString("appFavorited").orEmpty()
        refParams.prompt = params.getString("prompt").orEmpty()
        refParams.artifactSource = params.getString("artifactSource").orEmpty()

        val refChatContent = RefChatContent()
        refChatContent.itemId = ""
        refChatContent.queryId = bridgeContext.queryId()
        refChatContent.sessionId = bridgeContext.sessionId()
        refChatContent.source = params.getString("source") ?: "answer"
        refChatContent.content = ""
        refChatContent.sceneCode = params.getString("sceneCode") ?: "LEOPARD"
        refChatContent.params = refParams
        message.grpcParams["queryHint"] = JSON.toJSONString(QueryHint().apply {
            this.refChatContent = refChatContent
        })
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    /**
     * Three outcomes: the favorite scene opens a new main chat through a scheme URL, the app-wall
     * scene drops the message, and every other scene delivers it to the registered main-chat
     * Messenger.
     */
    private fun sendMessage(message: Message, scene: String) {
        if (scene == ComponentScene.SCENE_QUERY_FAVORITE.scene) {
            logger.info("sendMessage to favorite scene")
            // main-chat-from-favorite
            // 收藏主会话
            val mainChatFromFavorite = Uri
                .parse("leopards://platformapi/startapp")
                .buildUpon()
                .appendQueryParameter("appId", "20002117")
                .appendQueryParameter("target", "query")
                .appendQueryParameter("startNewChat", "true")
                .appendQueryParameter("innerChInfo", "favorite")
                .appendQueryParameter("queryText", message.textContent)
            // onInvoked always sets htmlContentCtx before calling sendMessage, so grpcParams is
            // non-empty for its messages and queryParams carries the whole map as JSON.
            if (message.grpcParams.isNotEmpty()) {
                mainChatFromFavorite.appendQueryParameter(
                    "queryParams",
                    JSON.toJSONString(message.grpcParams)
                )
            }
            // Uri.Builder percent-encodes queryText and the JSON, so spaces or '&' in the user's
            // text cannot break the query string.
            val url = mainChatFromFavorite.build().toString()
            LeopardBizSchemeUtil.goLpSchemeInner(url)
            return
        }

        // The message is discarded here, yet onInvoked still sends Success to the caller.
        if (scene == ComponentScene.SCENE_APP_WALL.scene) {
            logger.info("sendMessage to app-wall scene")
            return
        }

        // 其余场景发送到主会话
        val messenger = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        // 停止流式消息
        messenger?.abortMessage(true)
        // The running stream is aborted first, and the user message is added only on a later
        // main-looper turn after the delay. Any caller of sendMessage therefore returns before
        // delivery happens.
        handler.postDelayed({
            // 添加用户消息
            sendMessageToMainChat(message)
        }, 64)
    }

    /**
     * 向主会话发送用户消息
     */
    private fun sendMessageToMainChat(message: Message) {
        // The Messenger is looked up again when the delayed task runs instead of being captured
        // earlier. If none is registered, the message is silently not sent.
        val messenger = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        messenger?.sendMessage(message)
        // 输入框状态切换
        val inputPanelControl = ServiceLoader.findService(
            InputPanelControl::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        // The input panel is switched to the sent state even when no Messenger was found above.
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        // 强制滚动到底部
        val messengerTwo = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        // This is a second lookup with the same class and scene key, used only to scroll the list
        // to the bottom after sending.
        messengerTwo?.onScroolToBottom(true)
    }
}
