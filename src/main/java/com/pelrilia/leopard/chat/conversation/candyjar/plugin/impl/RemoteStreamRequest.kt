/*
 * Turns bridge requests for remote HTML into streaming gRPC chat requests and posts each streamed
 * chunk back to the page as a "CandyJar.FlashApp.OnRemoteStreamUpdate" message. Calls that come
 * through onInvoked or requestHtml are spaced 60 ms apart on the main-thread handler when the
 * remote stream check is on. executeRequestHtml passes the params to an RPC task executor.
 * runExecuteRequestHtml builds the Message and its grpcParams, and sendMessage registers a
 * repository under the message queryId and maps that id to the bridge queryId before sending. The
 * stream callback drops the repository on completion, timeout or error, so interruptBySync only
 * reaches streams that are still registered.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.RemoteStreamBridgeTask
import com.pelrilia.leopard.callbacks11.RemoteStreamJsonTask
import com.pelrilia.leopard.callbacks11.RemoteStreamRequestTask

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object RemoteStreamRequest {

    // ---- The posted request runs (callbacks11 pieces): at once, or after the throttle delay ----

    @JvmStatic
    fun invokeRequestHtml(bridgeContext: BridgeContext, params: JSONObject) = executeRequestHtml(bridgeContext, params)

    /**
     * Like invokeRequestHtml, this goes straight to executeRequestHtml and skips the throttle in
     * requestHtml.
     */
    @JvmStatic
    fun dispatchRequestHtml(bridgeContext: BridgeContext, params: JSONObject) = executeRequestHtml(bridgeContext, params)
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RemoteStreamRequest")
    /**
     * Live streams keyed by the message's queryId. interruptBySync looks entries up here, and each
     * terminal callback removes its own entry.
     */
    private var grpcRepositories = ConcurrentHashMap<String, SingleGRPCRepositoryHelper>()
    /**
     * Maps a message queryId to the queryId of the bridge that started it. It is filled in
     * sendMessage and read through getQueryId and isQueryIdExist.
     */
    private var queryIdMap = ConcurrentHashMap<String, String>()
    /**
     * The minimum spacing between start times of throttled requests in requestHtml.
     */
    private const val THROTTLE_INTERVAL_MS = 60L
    private var lastRequestTime = 0L
    /**
     * The handler is bound to the main looper, so throttled tasks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The earliest time the next throttled request may start. Each accepted request moves it
     * THROTTLE_INTERVAL_MS later.
     */
    private var nextAvailableTime = 0L
    /**
     * This is read once when the object is initialised, so it decides the throttling mode for the
     * life of the object.
     */
    private val streamCheck = ConfigHelper.isRemoteStreamCheck()

    /**
     * The callback captures message, bridgeContext and extInfo. Its fields keep state across the
     * chunks of one stream.
     */
    fun createGRPCRepository(message: Message, bridgeContext: BridgeContext, extInfo: JSONObject): SingleGRPCRepositoryHelper {
        return SingleGRPCRepositoryHelper(object : SingleGRPCRepositoryHelper.CallBack {
            // Remembers the last non-empty chunk type, so chunks without a type reuse it.
            var lastType = ""
            var contents = ""
            var lastSceneCode = ""
            // Updated on every onNext, so timeout and error payloads carry the trace id of the
            // last chunk. It is empty if no chunk arrived.
            var traceId = ""

            override fun onCompleted(queryId: String?) {
                logger.info("grpc onCompleted queryId:" + queryId)
                // Unregistering here means a later interruptBySync for this queryId only logs an
                // error.
                grpcRepositories.remove(message.queryId)
                message.copy().also {
                    it.queryId = message.queryId
                    it.sessionId = message.sessionId
                }
            }

            // Sends the page a final failure payload so it stops waiting for more chunks: hasNext
            // is false, content is empty and error is 1000.
            override fun onTimeOut() {
                logger.error("GRPCRepository onTimeOut")
                grpcRepositories.remove(message.queryId)
                val result = JSONObject()
                result["sessionId"] = message.sessionId
                result["queryId"] = message.queryId
                result["success"] = false
                result["hasNext"] = false
                result["extInfo"] = extInfo
                result["content"] = ""
                result["error"] = 1000
                val dataJson = JSONObject()
                dataJson["htmlFragment"] = result
                dataJson["traceId"] = traceId
                logger.info("CandyJar.FlashApp.OnRemoteStreamUpdate" + dataJson.toJSONString())
                bridgeContext.postMessage("CandyJar.FlashApp.OnRemoteStreamUpdate", dataJson)
            }

            // Builds the same payload shape as a timeout, but the error is the code from
            // errorInfo, or -1 when errorInfo is null.
            override fun onError(errorInfo: ErrorInfo?) {
                logger.error("GRPCRepository onError")
                grpcRepositories.remove(message.queryId)
                val result = JSONObject()
                result["sessionId"] = message.sessionId
                result["queryId"] = message.queryId
                result["success"] = false
                result["hasNext"] = false
                result["extInfo"] = extInfo
                result["content"] = ""
                result["error"] = errorInfo?.code ?: -1

                val dataJson = JSONObject()
                dataJson["htmlFragment"] = result
                dataJson["traceId"] = traceId
                logger.info("CandyJar.FlashApp.OnRemoteStreamUpdate" + dataJson.toJSONString())
                bridgeContext.postMessage("CandyJar.FlashApp.OnRemoteStreamUpdate", dataJson)
                message.copy().also {
                    it.queryId = message.queryId
                    it.sessionId = message.sessionId
                }
            }

            // Turns each streamed ChatResult into one page update. hasNext is the inverse of
            // finished, and only the first chatList entry is used.
            override fun onNext(value: ChatResult) {
                val result = JSONObject()
                result["sessionId"] = message.sessionId
                result["queryId"] = message.queryId
                result["success"] = value.success
                result["hasNext"] = !value.finished
                result["extInfo"] = extInfo
                val content: String =
                    if (value.chatList.isNotEmpty()) value.chatList[0].content else ""
                // Example of the type fallback: chunks typed "html", then "", then with an empty
                // chatList, are all posted with type "html".
                var type: String =
                    if (value.chatList.isNotEmpty()) value.chatList[0].type else lastType
                if (TextUtils.isEmpty(type)) {
                    type = lastType
                } else lastType = type
                lastSceneCode = value.sceneCode
                result["content"] = content
                result["type"] = type
                // The error key appears only on failed chunks and carries resultCode.
                if (!value.success) {
                    result["error"] = value.resultCode
                }
                if (value.chatList.isNotEmpty()) {
                    // A failure to merge extInfo is only logged; the chunk is still posted.
                    try {
                        ExtInfoHelper.mergeExtInfo(
                            value.queryId,
                            value.chatList[0].extInfo
                        );
                    } catch (e: Exception) {
                        logger.error("mergeExtInfo error:" + e.message)
                    }
                }
                traceId = value.traceId
                val dataJson = JSONObject()
                dataJson["htmlFragment"] = result
                dataJson["traceId"] = traceId
                // Posted for every chunk, including the final one where hasNext is false.
                bridgeContext.postMessage("CandyJar.FlashApp.OnRemoteStreamUpdate", dataJson)
            }
        })
    }

    /**
     * Records the request time and queues a RemoteStreamJsonTask on the RPC executor, then returns
     * without waiting for it.
     */
    fun executeRequestHtml(bridgeContext: BridgeContext, params: JSONObject) {
        lastRequestTime = System.currentTimeMillis()
        logger.info("remoteStreamSkill params=${params.toJSONString()}")
        val executor =
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.RPC)
        executor.execute(RemoteStreamJsonTask(params, bridgeContext))
    }

    /**
     * Builds the outgoing Message from the bridge params and context, then hands it to
     * sendMessage.
     */
    @JvmStatic
    fun runExecuteRequestHtml(params: JSONObject, bridgeContext: BridgeContext) {
        val extInfo = params.getJSONObject("extInfo") ?: JSONObject()
        val messageBase = MessageFactory.createMessage()
        messageBase.sessionId = bridgeContext.sessionId()
        // An empty bridge session gets a random UUID, so the request always carries a session id.
        if(TextUtils.isEmpty(messageBase.sessionId)){
            val newSessionId = UUID.randomUUID().toString();
            logger.error("sessionId is empty, create newSessionId=$newSessionId")
            messageBase.sessionId = newSessionId
        }
        // In bench mode the sceneCode comes from the bench params, falling back to LEOPARD.
        // Otherwise it comes from the "scene" param, or "API_INVOKE" when that is missing.
        val benchMode = AppContext.isBenchMode()
        ///压测场景使用压测传递的sceneCode
        val sceneCode = if (benchMode) {
            AppContext.getBenchParams().get("sceneCode") ?: SceneCode.LEOPARD.value
        } else {
            params.getString("scene") ?: "API_INVOKE"
        }
        val query = params.getString("query") ?: ""
        val queryType = params.getString("queryType") ?: "text_input"
        messageBase.grpcParams.put("appId", params.getString("appId") ?: "")
        messageBase.grpcParams.put("htmlContentCtx", extInfo.toJSONString())
            val queryHint = QueryHint()
            val refChatContent = RefChatContent()
            // refChatContent carries a sceneCode only in bench mode.
            if (benchMode) {
                refChatContent.sceneCode = sceneCode
            }
            refChatContent.source = "answer"
            // The random fallback id is used only inside the query hint. The message keeps the
            // queryId that MessageFactory gave it.
            if (TextUtils.isEmpty(bridgeContext.queryId())){
                logger.error("queryId is empty, create newQueryId")
                refChatContent.queryId = UUID.randomUUID().toString()
            }else{
                refChatContent.queryId = bridgeContext.queryId()
            }
            // Both branches end up with messageBase.sessionId, because that was already set from
            // the bridge session or replaced by a UUID above.
            refChatContent.sessionId = if (TextUtils.isEmpty(bridgeContext.sessionId())) {
                messageBase.sessionId
            } else {
                bridgeContext.sessionId()
            }
            refChatContent.itemId = bridgeContext.itemId()
            queryHint.refChatContent = refChatContent
            messageBase.grpcParams.put("queryHint", JsonUtil.toJson(queryHint))
        ///发送消息
        sendMessage(messageBase, bridgeContext, sceneCode, query, queryType, extInfo)
    }

    /**
     * Returns the bridge queryId recorded for this message queryId, or null if sendMessage never
     * recorded it.
     */
    fun getQueryId(queryId: String): String?{
        return queryIdMap.get(queryId)
    }

    /**
     * Only streams still in grpcRepositories can be interrupted. After completion, timeout or
     * error, this just logs.
     */
    fun interruptBySync(queryId: String) {
        logger.info("interruptBySync, queryId:" + queryId)
        grpcRepositories.get(queryId)?.interrupt(queryId)
            ?: logger.error("interruptBySync, grpcRepository is null, queryId:" + queryId)
    }

    fun isQueryIdExist(queryId: String):Boolean{
        return queryIdMap.containsKey(queryId)
    }

    /**
     * funName is only logged; every invocation takes the same throttled path.
     */
    fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject) {
        logger.info("remoteStreamSkill onInvoked, funName:" + funName)
        requestHtml(bridgeContext, params)
    }

    /**
     * Example with streamCheck on and nextAvailableTime 0: a call at 1000 posts now and sets it to
     * 1060. A call at 1010 waits 50 ms and sets it to 1120. A call at 1020 waits 100 ms and sets
     * it to 1180. A call at 1200 runs at once again.
     */
    fun requestHtml(bridgeContext: BridgeContext, params: JSONObject) {
        if(!streamCheck){
            logger.info("streamCheck is false, call direct")
            executeRequestHtml(bridgeContext, params)
            return
        }
        logger.info("requestHtml, streamCheck is true")
        val now = System.currentTimeMillis()
        val threadStartTime = when {
            now >= nextAvailableTime -> {
                nextAvailableTime = now + THROTTLE_INTERVAL_MS
                logger.info("requestHtml execute immediately, now=$now, nextAvailableTime=$nextAvailableTime")
                // The immediate path posts a RemoteStreamRequestTask and returns from requestHtml.
                // The delayed path below posts a RemoteStreamBridgeTask instead.
                handler.post(RemoteStreamRequestTask(bridgeContext, params))
                return
            }
            else -> nextAvailableTime  // 未来时刻，使用nextAvailableTime
        }
        val delayMs = threadStartTime - now
        logger.info("requestHtml enqueue, delay=${delayMs}ms, now=$now, nextAvailableTime=$nextAvailableTime")
        // 只发送延迟任务
        handler.postDelayed(RemoteStreamBridgeTask(bridgeContext, params), delayMs)
        // 只更新下次可用时间
        nextAvailableTime += THROTTLE_INTERVAL_MS
    }

    /**
     * The repository and the queryId mapping are registered before sending, so callbacks and
     * interrupts can find them once the stream starts.
     */
    fun sendMessage(message: Message, bridgeContext: BridgeContext, scene: String, query: String, queryType: String, extInfo: JSONObject) {
        val grpcRepository = createGRPCRepository(message, bridgeContext, extInfo)
        grpcRepositories.put(message.queryId, grpcRepository)
        // Overwrites sceneCode, query and queryType on the outgoing request with this call's
        // values.
        grpcRepository.updatePbIntercept(object : SingleGRPCRepositoryImpl.PbIntercept {
            override fun onIntercept(request: ChatReqPB) {
                request.sceneCode = scene
                request.query = query
                request.queryType = queryType
            }
        })
        queryIdMap.put(message.queryId, bridgeContext.queryId())
        logger.info("record queryIdMap queryId:" + message.queryId + ", parentQueryId:" + bridgeContext.queryId())
        grpcRepository.sendMessage(message)
    }
}
