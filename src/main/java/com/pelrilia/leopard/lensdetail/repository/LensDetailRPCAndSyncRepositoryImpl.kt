/*
 * Runs one lens-detail query as a generation RPC followed by optional sync messages, and turns
 * each piece into a ChatResult for the registered stream observer and the progress listener.
 * sendMessage resets the per-query state and builds the request. It may answer from a cached
 * result, or else it runs the RPC on LensDetailExecutor and passes the response to dealRpc. Sync
 * messages arrive through receiveSyncMessage and are held in syncResult until the RPC has
 * finished, so dealSync always publishes RPC data before sync data. Completion, timeouts and
 * aborts clear or snapshot the per-query fields, and outcomes are reported to PerfMonitorManager
 * under the current query id.
 */
package com.pelrilia.leopard.lensdetail.repository

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.ChatMessageCallback
import com.pelrilia.leopard.chat.conversation.service.ChatMessageChecker
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.checker.SyncMessageCallback
import com.pelrilia.leopard.lensdetail.checker.SyncMessageChecker
import com.pelrilia.leopard.lensdetail.datamanager.LensDetailRPCAndSyncDataManager
import com.pelrilia.leopard.lensdetail.extension.isNetworkAvailable
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationResult
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.rpc.ServiceFactory
import com.pelrilia.leopard.lensdetail.util.ConfigUtils
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.RpcUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The constructor flags go unchanged into every LensDetailRPCAndSyncDataManager that
 * getDataManager builds. isAmaOrFunFact also changes the caching, the abort snapshot and how sync
 * timeouts are reported.
 */
class  LensDetailRPCAndSyncRepositoryImpl(
    private var isAmaOrFunFact: Boolean,
    private var multiResult: Boolean,
    private var keyParam: Map<String, String>? = null
) : DataRepository<LensDetailGenerationResult>, ChatMessageCallback, SyncMessageCallback {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailRPCRepositoryImpl")
    /**
     * If the proxy is null, generation yields null and dealRpc takes its failure branch.
     */
    private var mRpcService: EmeraldEyesRpcService? = ServiceFactory.getRpcProxy(EmeraldEyesRpcService::class.java)

    /**
     * Receives every ChatResult from the inner listener and the timeout callbacks. It stays null
     * until registerStreamObserver is called.
     */
    private var streamObserver: DataRepository.StreamObserver? = null

    /**
     * Query id used for perf monitoring and sync timeouts. It is cleared to "" on RPC failure or
     * exception, so later reports carry an empty id.
     */
    private var traceQueryId = ""
    /**
     * category and intentId feed LensDetailManager.needShowLoadSync, which decides whether sync
     * checking runs and whether a successful RPC alone completes the query.
     */
    private var category: String = ""
    private var intentId: String = ""
    /**
     * Set in sendMessage from the entity id (or subEntityId) plus intentId. It keys both the
     * result cache and the cached message.
     */
    private var cacheKey: String = ""
    private var traceId: String = ""
    /**
     * retrySectionId, queryContent and queryIcon are copied from message.extInfo in dealRpc. An
     * empty queryContent makes a user abort skip its cache snapshot.
     */
    private var retrySectionId: String = ""
    private var queryContent: String = ""
    private var queryIcon: String = ""

    /**
     * Written on the RPC executor thread via dealRpc and read in abort, so writes must be visible
     * across threads.
     */
    @Volatile
    private var isComplete: Boolean = false

    /**
     * Set only by closeLastQueryStream and cleared only at the start of sendMessage. While it is
     * true, incoming sync data is dropped.
     */
    private var hasInterrupted: Boolean = false


    /**
     * Both checkers are built with this repository as their callback. clear cancels both.
     */
    private var messageChecker = ChatMessageChecker(this)

    private var syncMessageChecker = SyncMessageChecker(this)

    /**
     * Gate for sync delivery: receiveSyncMessage only buffers until dealRpc sets this.
     */
    private var rpcRequestFinished: Boolean = false
    /**
     * Holds only the latest sync message, wrapped with its ids. Each new message replaces it; it
     * is not accumulated, and dealSync does not clear it.
     */
    private var syncResult: LensDetailGenerationResult? = null

    /**
     * Kept so that a user abort can cache the message alongside the partial result.
     */
    private var lastSendingMessage: Message? = null
    /**
     * Set only when the RPC result was not cached right away (a failure, or an intent that needs
     * sync). dealSync and abort attach it to the cached result.
     */
    private var lastRpcResult: GenerationRpcResult? = null
    var mDataListener: DataListener? = null
    /**
     * Gets section updates from dealSync and error text from dealRpc.
     */
    private var progressListener: MDataListener? = null

    fun setMDataListener(listener: MDataListener?) {
        progressListener = listener
    }

    /**
     * Every result flows through onNext, which converts it and forwards it to streamObserver.
     */
    private val listener = object :
        AIStreamResponseObserver<LensDetailGenerationResult>() {

        // Clears the per-query fields. For the isAmaOrFunFact case it also replaces the cached
        // message for cacheKey with null.
        override fun onCompleted() {
            messageChecker.stopCheckMessage("onCompleted")
            isComplete = true
            category = ""
            intentId = ""
            retrySectionId = ""
            queryContent = ""
            queryIcon = ""
            lastSendingMessage = null
            logger.info("onCompleted")
            streamObserver?.onCompleted("lens-detail-rpc-sync")
            if (isAmaOrFunFact) {
                LensDetailManager.addCacheMessage(cacheKey, null)
            }
        }

        // A null info is reported with code 100 and a fixed message, so the perf params always get
        // a code and a message.
        override fun onError(info: AIStreamInfo?) {
            messageChecker.stopCheckMessage("onError")
            isComplete = true
            category = ""
            intentId = ""
            retrySectionId = ""
            queryContent = ""
            queryIcon = ""
            lastSendingMessage = null
            val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
            if (info != null) {
                logger.error(" RPC and Sync onError ${JSON.toJSONString(info)}")
                params["resultMsg"] = info.msg
                params["resultCode"] = info.code.toString()
                PerfMonitorManager.commonFailed("4006", info.code,  info.msg, null)
            } else {
                params["resultMsg"] = "server err empty info"
                params["resultCode"] = "100"
                PerfMonitorManager.commonFailed("4006", 100,  "server err empty info", null)
            }
            // The start and end steps are recorded back to back, which marks the error point on
            // the query's monitor before it is closed with params.
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId)
                .costStepStartData("server_error", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId)
                .costStepEndData("server_error", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costEndData(params)
        }

        // Stamps the traceId from the last dealRpc onto the result. retrySectionId is added only
        // when it is non-empty.
        override fun onNext(t: LensDetailGenerationResult) {
            val result = convert(t)
            result.traceId = traceId
            retrySectionId.takeIf { it.isNotEmpty() }?.let {
                result.customData.put("retrySectionId", retrySectionId)
            }
            streamObserver?.onNext(result)
        }
    }


    /**
     * Outside hook that mirrors the RPC and sync events and handles resends.
     */
    interface DataListener {
        fun abort(lastQueryId: String, isUserAbort: Boolean)

        fun receiveRpc(rpcResult: GenerationRpcResult?)

        fun receiveSync(syncResponse: SyncResponse?)

        /**
         * Its return value becomes the result of both retryMessage overloads.
         */
        fun reSendMessage(message: Message, streamObserver: DataRepository.StreamObserver?) : Boolean
    }


    /**
     * Both checkers are stopped and the listener is told before the isComplete check, so a
     * finished query still has its checkers stopped. On the isUserAbort and isAmaOrFunFact path,
     * an empty queryContent returns early and skips the perf report. Otherwise any unfinished
     * abort is reported as a user interrupt with code -10, whether or not the user started it.
     */
    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        messageChecker.stopCheckMessage(lastQueryId)
        mDataListener?.abort(lastQueryId, isUserAbort)
        stopCheckSyncMessage(lastQueryId)
        logger.info("abortmessage")
        if (isComplete) {
            logger.info("abortmessage isComplete is true")
            return
        }
        if (isUserAbort) {
            logger.info("abortmessage isUserAbort is true code:${hashCode()}")
            closeLastQueryStream("stream user abort")
            if (isAmaOrFunFact){
                if (TextUtils.isEmpty(queryContent)) {
                    logger.info("abortmessage isUserAbort is true queryContent is empty")
                    return
                }

                // Reuses the buffered sync result or makes an empty one. Either way syncResult is
                // non-null, so the !! below cannot throw.
                val result = syncResult?.also {
                    if (it.syncResult == null) {
                        it.syncResult = SyncResponse()
                    }
                } ?: LensDetailGenerationResult().apply {
                    syncResult = SyncResponse()
                }
                // Marks the snapshot as cached and unsuccessful and stores the query text and
                // icon, so the partial answer can be restored from cacheKey.
                result.syncResult!!.apply {
                    cache = true
                    success = false
                    queryContent = this@LensDetailRPCAndSyncRepositoryImpl.queryContent
                    queryIcon = this@LensDetailRPCAndSyncRepositoryImpl.queryIcon
                }
                result.rpcResult = lastRpcResult
                LensDetailManager.addRpcAndSyncCache(cacheKey, result)
                LensDetailManager.addCacheMessage(cacheKey, lastSendingMessage)
                logger.info("abortmessage addRpcAndSyncCache")
            }
        } else{
            logger.info("abortmessage isUserAbort is false")
        }
        val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
        params["resultMsg"] = "userInterrupt"
        params["resultCode"] = "-10"
        params["contentType"] = "md"
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costStepStartData("user_interrupt", null)
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costStepEndData("user_interrupt", null)
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costEndData(params)
        PerfMonitorManager.commonFailed("4006", -10,  "userInterrupt", params)
    }

    /**
     * Only cancels the checkers; the per-query fields keep their values.
     */
    fun clear(){
        messageChecker.cancel()
        syncMessageChecker.cancel()
    }


    /**
     * Sets the flag that makes dealSync and receiveSyncMessage drop data until the next
     * sendMessage.
     */
    fun closeLastQueryStream(msg: String) {
        try {
            hasInterrupted = true
        } catch (throwable: Throwable) {
            logger.error("abort error ${throwable.message}")
        }
    }

    /**
     * Replays a cached combined RPC-and-sync result in a single onNext, then stops sync checking
     * for its query id.
     */
    fun dealCacheSync(cacheSyncResult: LensDetailGenerationResult) {
        logger.info("fft_trace: dealCacheSync ")
        listener.onNext(cacheSyncResult)
        stopCheckSyncMessage(cacheSyncResult.queryId ?: "")
    }

    /**
     * A null response makes traceId the string "null". The RPC result is emitted first. On
     * success, sync checking starts and dealSync flushes any sync message buffered earlier. For
     * example, if a sync message arrives before the RPC returns, receiveSyncMessage stores it, and
     * this call emits it right after the RPC result. On failure, traceQueryId is cleared, the
     * query is marked interrupted and progressListener gets the response JSON or a fixed text.
     */
    fun dealRpc(rpcResponse: GenerationRpcResult?, message: Message, request: LensDetailGenerationRequest) {
        traceId = rpcResponse?.traceId.toString()
        val result = LensDetailGenerationResult()
        result.rpcResult = rpcResponse
        rpcRequestFinished = true
        logger.info("fft_trace: sendMessage rpc intentId ${request.intentId} queryId: ${message.queryId} subEntityId: ${request.subEntityId} category=$category" +
                " intentId=$intentId")
        result.queryId = message.queryId
        retrySectionId = message.extInfo["retrySectionId"]?.toString() ?: ""
        queryIcon = message.extInfo["queryIcon"]?.toString() ?: ""
        queryContent = message.extInfo["queryContent"]?.toString() ?: ""
        result.sessionId = request.sessionId
        listener.onNext(result)
        mDataListener?.receiveRpc(rpcResponse)
        isComplete = false
        if (rpcResponse != null && rpcResponse.success) {
            startCheckSyncMessage(message.queryId)
            dealSync()
            if (!LensDetailManager.needShowLoadSync(intentId, category)) {
                isComplete = true
            }
        } else {
            traceQueryId = ""
            closeLastQueryStream("")
            progressListener?.onError(rpcResponse?.let { JSON.toJSONString(it) } ?: "rpc result is null")
        }
        // isComplete is reset before the branch above, so a completion marked by dealSync or by an
        // RPC-only intent is kept.

        PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.queryId).costStepEndData("rpc", null)
    }

    /**
     * Does nothing when there is no buffered sync message. A message with hasNext false is final:
     * if an RPC result is kept, the combined result is cached as completed. The final message also
     * marks the query complete and clears intentId and category. progressListener then gets one
     * section from a fresh data manager, with the finished flag set only for the final message.
     */
    fun dealSync(){
        if (hasInterrupted) {
            logger.error("fft_trace: dealSync hasInterupted because hasInterrupted=true")
            return
        }
        logger.info("fft_trace: dealSync ")
        val result = syncResult
        if (result != null) {
            listener.onNext(result)
            result.syncResult?.let {
                if (!it.hasNext) {
                    if (lastRpcResult != null) {
                        it.cache = true
                        it.queryContent = queryContent
                        it.queryIcon = queryIcon
                        result.rpcResult = lastRpcResult
                        LensDetailManager.addRpcAndSyncCache(cacheKey, result)
                    }
                    isComplete = true
                    category = ""
                    intentId = ""
                }
            }
            stopCheckSyncMessage(result.queryId ?: "")
            mDataListener?.receiveSync(result.syncResult)
            progressListener?.onDataChanged(
                mutableListOf((getDataManager() as LensDetailRPCAndSyncDataManager).addSection(convert(result))),
                result.queryId, result.syncResult?.hasNext == false, null
            )
        }
    }

    /**
     * Converts each history entry with convert, then lets a new data manager turn them into
     * sections.
     */
    fun doAmaFunfactCache(historyList: ArrayList<LensDetailGenerationResult>): ArrayList<MiddleSection>{
        val chatResultList = ArrayList<ChatResult>()
        historyList.forEach {
            chatResultList.add(convert(it))
        }
        return (getDataManager() as LensDetailRPCAndSyncDataManager).parseHistoryData(chatResultList)
    }

    /**
     * Works only when ConfigUtils.useCache() is on and isAmaOrFunFact is false. It relies on
     * intentId and category already being set by sendMessage. The first cached entry is changed in
     * place to carry the new query and session ids. RPC-only intents replay through dealRpc. Sync
     * intents pass the RPC to mDataListener and replay the combined result through dealCacheSync.
     * It returns true whenever a cached entry was used.
     */
    fun doCache(cacheKey: String, message: Message, request: LensDetailGenerationRequest) : Boolean{
        if (ConfigUtils.useCache() && !isAmaOrFunFact) {
            val caches = LensDetailManager.getRpcAndSyncCache(cacheKey)
            if (caches != null && !ListUtil.isEmpty(caches)) {
                val result = caches[0]
                if (!LensDetailManager.needShowLoadSync(intentId, category)) {
                    logger.error("非rpc 走缓存数据")

                    result.queryId = message.queryId
                    result.sessionId = message.sessionId

                    dealRpc(result.rpcResult, message, request)

                } else {
                    logger.error("rpc&sync 走缓存数据")

                    result.queryId = message.queryId
                    result.sessionId = message.sessionId

                    mDataListener?.receiveRpc(result.rpcResult)

                    dealCacheSync(result)
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Builds a new manager on every call, so separate calls never share one instance.
     */
    override fun getDataManager(): DataManager {
        return LensDetailRPCAndSyncDataManager(isAmaOrFunFact, multiResult, keyParam)
    }

    /**
     * Emits a result that holds only an RPC result with code "4001". convert's RPC branch turns it
     * into resultCode 4001 with finished true.
     */
    fun onError(message: Message, request: LensDetailGenerationRequest) {
        val result = LensDetailGenerationResult()
        result.queryId = message.queryId
        result.sessionId = request.sessionId
        val rpcResult = GenerationRpcResult()
        rpcResult.resultCode = "4001"
        result.rpcResult = rpcResult
        logger.error("onError: queryId=${result.queryId} sessionId=${result.sessionId}")
        listener.onNext(result)
    }

    /**
     * When isAmaOrFunFact is false, it sends a ChatResult with code 4001 and an empty SyncResponse
     * straight to the observer, bypassing convert. Otherwise it only signals a timeout.
     */
    override fun onSyncTimeOut() {
        logger.info("onSyncTimeOut")
        closeLastQueryStream("sync message timeout check")
        if (!isAmaOrFunFact) {
            val chatResult = ChatResult()
            chatResult.queryId = traceQueryId
            val lensResult = LensDetailGenerationResult()
            val syncResponse = SyncResponse()
            lensResult.syncResult = syncResponse
            chatResult.customData["data"] = lensResult
            chatResult.resultCode = 4001
            streamObserver?.onNext(chatResult)
        } else {
            streamObserver?.onTimeOut()
        }
    }

    override fun onTimeOut() {
        logger.info("onTimeOut")
        closeLastQueryStream("local timeout check")
        streamObserver?.onTimeOut()
    }

    /**
     * Always buffers the message as syncResult, but delivers it only once the RPC has finished.
     * Until then dealRpc is what later flushes it.
     */
    fun receiveSyncMessage(queryId: String, sessionId: String, syncResponse: SyncResponse) {
        if (hasInterrupted) {
            logger.error("fft_trace: receiveSyncMessage hasInterupted because hasInterrupted=true queryId=$queryId sessionId=$sessionId")
            return
        }
        val result = LensDetailGenerationResult()
        result.syncResult = syncResponse
        result.queryId = queryId
        result.sessionId = sessionId
        syncResult = result
        if (!rpcRequestFinished) {
            logger.info("fft_trace: receiveSyncMessage hasInterupted because rpcRequestFinished=false query=$queryId sessionId=$sessionId")
            return
        }
        dealSync()
    }

    override fun registerStreamObserver(streamObserver: DataRepository.StreamObserver) {
        this.streamObserver = streamObserver
    }

    /**
     * With no DataListener set, a retry counts as accepted.
     */
    override fun retryMessage(message: Message, streamObserver: DataRepository.StreamObserver?) : Boolean {
        return mDataListener?.reSendMessage(message, streamObserver) ?: true
    }


    /**
     * Returns false when the user id is missing, when the request cannot be built, or when there
     * is no network (after an error result has been emitted). Otherwise it returns true right
     * away, before the RPC finishes on the executor. Per-query flags are reset before anything
     * else, so leftover sync data or interruption from an earlier query cannot leak into this one.
     */
    override fun sendMessage(message: Message, streamObserver: DataRepository.StreamObserver?) : Boolean{
        val uid = AccountManagerService.getAlipayUserId()
        logger.info("sendMessage uid: $uid  $message code: abortmessage ${hashCode()} ")
        if (uid.isNullOrEmpty()) {
            logger.error("sendMessage uid is isNullOrEmpty")
            return false
        }
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.queryId).costStepEndData("send_message", null)
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.queryId).costStepStartData("rpc", null)

        hasInterrupted = false
        rpcRequestFinished = false
        syncResult = null
        lastRpcResult = null
        val request = RpcUtil.assembleChatRequest(message) ?: return false
        traceQueryId = message.queryId ?: ""

        intentId = request.intentId
        // toString on a missing extInfo entry gives "null", not an empty string.
        category = message.extInfo["category"].toString()
        // For isAmaOrFunFact the entity id keys the cache; otherwise subEntityId does. A null id
        // becomes "".
        val realOid = if (isAmaOrFunFact) request.entity.entityId else request.subEntityId
        cacheKey = LensDetailManager.getCurrentDataKey(realOid ?: "", request.intentId)
        logger.error("cacheKey: $cacheKey")

        // 按意图类型设置打点入口
        when {
            LensDetailManager.isAma(intentId) -> {
                PerfMonitorParamsHelper.getInstance().utMonitorParams.put(
                    "bizEntrance",
                    "lensDetailAMA"
                )
            }

            LensDetailManager.isFunFact(intentId) -> {
                PerfMonitorParamsHelper.getInstance().utMonitorParams.put(
                    "bizEntrance",
                    "lensDetailFunfact"
                )
            }

            else -> {
                PerfMonitorParamsHelper.getInstance().utMonitorParams.put(
                    "bizEntrance",
                    "lensDetailDetail"
                )
            }
        }

        // A cache hit replays through doCache, and no RPC is sent.
        if (!isAmaOrFunFact && doCache(cacheKey, message, request)) {
            return true
        }

        val networkInfo = isNetworkAvailable()

        if (!networkInfo) {
            logger.error("fft_trace: sendMessage rpc isNetworkAvailable = false ")
            onError(message, request)
            return false
        }

        lastSendingMessage = message
        LensDetailExecutor.executeRPC {
            try {
                val rpcResponse: GenerationRpcResult? = mRpcService?.generation(request)

                // A successful RPC-only intent is cached at once. In any other case the response
                // is kept in lastRpcResult so the final sync message or an abort can cache it with
                // the sync data.
                if (rpcResponse != null && rpcResponse.success && (!LensDetailManager.needShowLoadSync(
                        intentId,
                        category
                    ))
                ) {
                    val result = LensDetailGenerationResult()
                    result.rpcResult = rpcResponse
                    result.queryId = message.queryId
                    result.sessionId = message.sessionId

                    LensDetailManager.addRpcAndSyncCache(cacheKey, result)
                } else {
                    lastRpcResult = rpcResponse
                }
                dealRpc(rpcResponse, message, request)
            } catch (e: Exception) {
                onError(message, request)
                traceQueryId = ""
                closeLastQueryStream("")
                messageChecker.stopCheckMessage(message.queryId)
                stopCheckSyncMessage(message.queryId)
                logger.error("sendMessage error ${e.message}")
                isComplete = false
            }
        }

        return true
    }

    /**
     * Sync checking runs only for intents where needShowLoadSync holds; the stop method uses the
     * same gate.
     */
    fun startCheckSyncMessage(queryId: String) {
        if (LensDetailManager.needShowLoadSync(intentId, category)) {
            syncMessageChecker.startCheckMessage(queryId)
        }
    }

    fun stopCheckSyncMessage(queryId: String){
        if (LensDetailManager.needShowLoadSync(intentId, category)) {
            syncMessageChecker.stopCheckMessage(queryId)
        }
    }

    /**
     * When both parts are null, the result is a failed 4001. Sync data takes priority: it always
     * reports 200, delta true, and finished only when hasNext is false. For an RPC result, "100"
     * maps to 200 and any other code is parsed as an int, so "4001" gives 4001. A non-numeric code
     * throws, is logged, and leaves a partly filled ChatResult.
     */
    override fun convert(data: LensDetailGenerationResult): ChatResult {
        if (data.rpcResult == null && data.syncResult == null) {
            val chatResult = ChatResult()
            chatResult.success = false
            chatResult.resultCode = 4001
            chatResult.customData["data"] = data
            chatResult.sessionId = data.sessionId ?: ""
            chatResult.queryId = data.queryId ?: ""
            return chatResult
        }
        val chatResult = ChatResult()
        try {
            val syncResponse = data.syncResult
            val rpcResult = data.rpcResult
            if (syncResponse != null) {
                chatResult.resultCode = 200
                chatResult.resultMsg = "成功"
                chatResult.success = syncResponse.success
                chatResult.delta = true
                chatResult.finished = !syncResponse.hasNext
            } else {
                chatResult.resultCode = if ("100" == rpcResult!!.resultCode) 200 else rpcResult.resultCode.toInt()
                chatResult.resultMsg = rpcResult.resultMsg
                chatResult.success = rpcResult.success
                chatResult.delta = false
                chatResult.finished = true
            }
            chatResult.customData["data"] = data
            chatResult.sceneCode = "sceneCode"
            chatResult.sessionId = data.sessionId ?: ""
            chatResult.queryId = data.queryId ?: ""
            chatResult.role = "role"
            chatResult.ftt = ""
            chatResult.chatList = ArrayList()
            chatResult.feedbackData = MapString()
            chatResult.extInfo = MapString()
        } catch (throwable: Throwable) {
            logger.error("convert error ${throwable.message}")
        }
        return chatResult
    }

    /**
     * Same as the override, but it uses the registered streamObserver.
     */
    fun retryMessage(message: Message): Boolean {
        return mDataListener?.reSendMessage(message, streamObserver) ?: true
    }

    override fun needSaveDB(): Boolean {
        return false
    }

}
