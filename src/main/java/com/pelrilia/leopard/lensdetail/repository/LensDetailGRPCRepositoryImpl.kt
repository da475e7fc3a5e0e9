/*
 * Streams lens-detail answers over an AI stream RPC channel and turns each protobuf chunk into the
 * chat framework's ChatResult. sendMessage builds a GenStreamRequestPB and derives a cache key
 * from it. It then either replays cached LuiSections into the list component and completes at
 * once, or opens a stream with streamGeneration and pushes the request with next. The anonymous
 * response observer passes each chunk to the registered StreamObserver, the DataListener and the
 * progress listener; on completion it stores the list's sections under the cache key. sendMessage,
 * abort and the observer callbacks share mGrpcResult, cacheKey, traceQueryId, lastSendingMessage
 * and isComplete, and the per-query ChatMessageChecker is stopped by those callbacks or else calls
 * onTimeOut.
 */
package com.pelrilia.leopard.lensdetail.repository

import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenStreamRequestPB
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.ChatAnswerItemVOPB
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenStreamResultPB
import com.alipay.smartcode.common.service.integration.stream.StreamRpcService
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository.StreamObserver
import com.pelrilia.leopard.chat.conversation.service.ChatMessageCallback
import com.pelrilia.leopard.chat.conversation.service.ChatMessageChecker
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.lensdetail.datamanager.LensDetailGRPCDataManager
import com.pelrilia.leopard.lensdetail.model.LensDetailGrpcResult
import com.pelrilia.leopard.lensdetail.util.GRPCUtil
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Acts as the DataRepository for lens-detail queries and as the ChatMessageCallback of its own
 * ChatMessageChecker, so the checker's timeout comes back into onTimeOut here.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailGRPCRepositoryImpl : DataRepository<GenStreamResultPB>, ChatMessageCallback {

    /**
     * abort is forwarded only for a user abort on a stream that is not yet complete. receiveData
     * gets every raw chunk before conversion. receiveDataError gets the queryId read before
     * mGrpcResult is cleared. reSendMessage backs retryMessage.
     */
    interface DataListener {
        fun abort(lastQueryId: String?, isUserAbort: Boolean)
        fun receiveData(streamResult: GenStreamResultPB)
        fun receiveDataError(queryId: String?, errorInfo: AIStreamInfo?)
        fun reSendMessage(message: Message?, streamObserver: StreamObserver?): Boolean
    }

    /**
     * Rebuilt on every sendMessage with that query's ids and texts. onCompleted caches sections
     * only while it is non-null, and onError sets it to null, so a failed query is never cached.
     */
    private var mGrpcResult: LensDetailGrpcResult? = null
    private var streamObserver: StreamObserver? = null
    /**
     * When true, the cache is neither read in sendMessage nor written in onCompleted. The cache
     * key uses the entity id instead of subEntityId, and the flag is passed to every
     * LensDetailGRPCDataManager created.
     */
    private var isAmaOrFunFact = false
    var mDataListener: DataListener? = null
    /**
     * Receives the one-section update built for each chunk in onNext, and the JSON form of the
     * error info in onError.
     */
    private var progressListener: MDataListener? = null

    fun setMDataListener(listener: MDataListener?) {
        progressListener = listener
    }
    /**
     * Read by abort and written by sendMessage and the stream callbacks; volatile so a write made
     * in one thread is seen by another.
     */
    @Volatile
    private var isComplete = false
    /**
     * Both the source of the sections saved to the cache and the target of a cached replay; while
     * it is null, neither happens.
     */
    var mListComponent: ListComponent? = null
    private val logger: Logger
    private val chatStreamService: StreamRpcService
    /**
     * Holds the stream opened by the latest network sendMessage; closeLastQueryStream completes
     * it.
     */
    private var client: AIStreamClient<GenStreamRequestPB>? = null
    private val context: AIStreamContext
    /**
     * Query id used to look up the perf monitor inside the callbacks, and compared in onNext to
     * log the response to the traced query.
     */
    private var traceQueryId = ""
    /**
     * Empty until sendMessage runs; onCompleted skips caching while it is empty.
     */
    private var cacheKey = ""
    /**
     * Set only on the network path and cleared by onCompleted and onError. A user abort stores
     * whatever is still here in LensDetailManager under cacheKey.
     */
    private var lastSendingMessage: Message? = null
    /**
     * When non-empty it is copied into the customData of every streamed ChatResult.
     */
    private var retrySectionId = ""
    private var queryContent = ""
    private var queryIcon = ""
    private var multiResult = false
    private val listener: AIStreamResponseObserver<GenStreamResultPB> = object : AIStreamResponseObserver<GenStreamResultPB>() {

        // Taken from the sofa-traceid header, or "empty" when that header is missing or blank; it
        // stays "" if no headers arrive. It is attached to every result.
        private var traceId = ""

        // The checker is stopped first so a local timeout cannot fire after the stream has ended.
        override fun onCompleted() {
            messageChecker.stopCheckMessage("onCompleted")
            isComplete = true
            lastSendingMessage = null
            logger.info("onCompleted")
            if (!isAmaOrFunFact) {
                // The list component's current sections are cached only for detail queries (not
                // AMA or fun fact), and only when a query is active, a key exists and the list is
                // non-empty.
                if (mGrpcResult != null && !TextUtils.isEmpty(cacheKey)) {
                    var list: List<LuiSection>? = null
                    if (mListComponent != null && mListComponent!!.luiList != null) list =
                        mListComponent!!.luiList.getSection()
                    if (!ListUtil.isEmpty(list)) {
                        logger.error(
                            "saveCache addGrpcCache isAmaOrFunFact=" + isAmaOrFunFact + " queryId=" + mGrpcResult!!.queryId + " size=" + list!!.size
                        )
                        LensDetailManager.addGrpcCache(
                            cacheKey,
                            mGrpcResult!!.queryId ?: "",
                            list as ArrayList<LuiSection>
                        )
                    }
                }
            }
            // The observer is notified after the cache write, so it sees completion once the
            // sections are stored.
            if (streamObserver != null) {
                streamObserver!!.onCompleted("lens-detail-grpc")
            }
            // Ends the grpc step opened in sendMessage, with isCache set to true in its params.
            val params = HashMap<String, String>()
            params["isCache"] = "true"
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costStepEndData("grpc", params)
        }

        // queryId is read before mGrpcResult is cleared so the listener still gets it. Clearing it
        // also stops any later onCompleted from caching.
        override fun onError(info: AIStreamInfo?) {
            messageChecker.stopCheckMessage("onError")
            val queryId = mGrpcResult?.queryId
            mGrpcResult = null
            isComplete = true
            lastSendingMessage = null
            if (mDataListener != null) {
                mDataListener!!.receiveDataError(queryId, info)
            }
            // Gets null when info is null, otherwise info serialized as JSON.
            progressListener?.onError(info?.let { JSON.toJSONString(it) })
            // resultMsg and resultCode are written into the map returned by the shared helper, and
            // that map is then passed to costEndData.
            val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
            if (info != null) {
                logger.error(" GRPC onError " + JSON.toJSONString(info))
                if (streamObserver != null) {
                    streamObserver!!.onError(convertError(info))
                }
                params["resultMsg"] = info.msg
                params["resultCode"] = info.code.toString()

                PerfMonitorManager.commonFailed("4002", info.code, info.msg, null)
            } else {
                if (streamObserver != null) {
                    streamObserver!!.onError(ErrorInfo(100, "server err empty info"))
                }
                params["resultMsg"] = "server err empty info"
                params["resultCode"] = "100"
                PerfMonitorManager.commonFailed("4002", 100, "server err empty info", null)
            }

            // The start and end marks are written back to back, which records a server_error step
            // before costEndData closes this query's monitor.
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costStepStartData("server_error", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costStepEndData("server_error", null)

            PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costEndData(params)
        }

        // Only the sofa-traceid header is read. A null headers map leaves the previous traceId in
        // place.
        override fun onInitHeaders(headers: Map<String, String> ?) {
            if (headers != null) {
                traceId = if (headers["sofa-traceid"]?.isNotEmpty() == true) headers["sofa-traceid"].toString() else "empty"
                logger.info("onInitHeaders traceId: $traceId")
            }
        }

        // Each chunk is converted to a ChatResult, tagged with traceId and retrySectionId, and
        // then given to the StreamObserver, the DataListener and the progress listener in that
        // order.
        override fun onNext(chatResult: GenStreamResultPB) {
            if (TextUtils.equals(chatResult.queryId, traceQueryId)) {
                logger.info("fft_trace: first response: $traceQueryId")
            }
            // Any chunk stops the checker, so the local timeout only covers the wait until the
            // first response.
            messageChecker.stopCheckMessage(chatResult.queryId)
            logger.debug("onNext " + JSON.toJSONString(chatResult))
            val result = convert(chatResult)
            result.traceId = traceId
            if (!TextUtils.isEmpty(retrySectionId)) {
                result.customData["retrySectionId"] = retrySectionId
            }

            if (streamObserver != null) {
                streamObserver!!.onNext(result)
            }

            if (mDataListener != null) {
                mDataListener!!.receiveData(chatResult)
            }
            // getDataManager builds a new LensDetailGRPCDataManager on each call. The section it
            // produces is wrapped in a one-element list along with the chunk's queryId and
            // finished flag.
            progressListener?.onDataChanged(
                mutableListOf((getDataManager() as LensDetailGRPCDataManager).addSection(result)), chatResult.queryId, chatResult.finished, null
            )
            // A finished chunk ends the grpc step; onCompleted ends the same step again.
            if (chatResult.finished) {
                PerfMonitorManager.getInstance().getTextSendPerfMonitor(traceQueryId).costStepEndData("grpc", null)
            }
        }
    }
    /**
     * Built with this repository as its callback, so its timeout reaches onTimeOut.
     */
    private val messageChecker: ChatMessageChecker

    /**
     * The context is built once, and its osVersion header goes with every stream opened by this
     * instance.
     */
    constructor(isAmaOrFunFact: Boolean, multiResult: Boolean) {
        this.isAmaOrFunFact = isAmaOrFunFact
        this.multiResult = multiResult
        logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailGenStreamRepositoryImpl")
        chatStreamService = AIStreamFactory.getInstance().getStreamRpcProxy(StreamRpcService::class.java)
        context = AIStreamContext()
        val headers: MutableMap<String, String> = HashMap()
        headers["osVersion"] = Build.VERSION.RELEASE
        context.header = headers
        traceQueryId = ""
        cacheKey = ""
        retrySectionId = ""
        queryContent = ""
        queryIcon = ""
        messageChecker = ChatMessageChecker(this)
    }

    /**
     * Completes the current stream with code 200 and the given message. With no stream this does
     * nothing, and any throwable is logged instead of thrown.
     */
    private fun closeLastQueryStream(msg: String?) {
        try {
            if (client != null) {
                client!!.complete(AIStreamInfo(200, msg))
            }
        } catch (throwable: Throwable) {
            logger.error("abort error " + throwable.message)
        }
    }

    /**
     * A null list gives an empty list. Null fields of an element become 0L or "", and extInfo goes
     * through convertMapString. Elements must be non-null because each is dereferenced with !!.
     */
    private fun convertChatItems(chatList: List<ChatAnswerItemVOPB?>?): ArrayList<ChatItem> {
        if (chatList == null) {
            return ArrayList()
        }
        val result = ArrayList<ChatItem>()
        for (item in chatList) {
            val chatItem = ChatItem()
            chatItem.itemId = if (item!!.itemId == null) 0L else item.itemId
            chatItem.type = if (item!!.type == null) "" else item.type
            chatItem.content = if (item!!.content == null) "" else item.content
            chatItem.cot = if (item!!.cot == null) "" else item.cot
            chatItem.ref = if (item!!.ref == null) "" else item.ref
            chatItem.finished = item!!.finished
            chatItem.cotStep = if (item!!.cotStep == null) "" else item!!.cotStep
            chatItem.extInfo = convertMapString(item.extInfo)
            result.add(chatItem)
        }
        return result
    }

    /**
     * Keeps the stream's code and message unchanged.
     */
    private fun convertError(t: AIStreamInfo): ErrorInfo {
        return ErrorInfo(t.code, t.msg)
    }

    /**
     * The checker is stopped even when the stream has already finished. A non-user abort does not
     * close the stream, but it still records the failure with code -10.
     */
    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        messageChecker.stopCheckMessage(lastQueryId)
        logger.info("abortmessage")
        if (isComplete) {
            logger.info("abortmessage isComplete is true")
            return
        } else {
            if (isUserAbort) {
                logger.info("abortmessage isUserAbort is true code:" + hashCode())
                // The open stream is closed before the listener is told, and the unfinished
                // message is stored so it can be found later under cacheKey.
                closeLastQueryStream("stream user abort")
                if (mDataListener != null) {
                    mDataListener!!.abort(lastQueryId, isUserAbort)
                }
                LensDetailManager.addCacheMessage(cacheKey, lastSendingMessage)
            } else {
                logger.info("abortmessage isUserAbort is false")
            }

            val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
            params["resultMsg"] = "userInterrupt"
            params["resultCode"] = "-10"
            params["contentType"] = "md"

            PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costStepStartData("user_interrupt", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costStepEndData("user_interrupt", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(lastQueryId).costEndData(params)
            PerfMonitorManager.commonFailed("4002", -10, "userInterrupt", params)
        }
    }

    /**
     * Cancels the checker so no pending timeout reaches onTimeOut.
     */
    fun clear() {
        messageChecker.cancel()
    }

    /**
     * The stored result is converted to a ChatResult, built into a section by a new data manager,
     * and then reshaped by SectionHelper.convertSectionFromHistory.
     */
    fun convertGrpcResultToLuiSection(result: LensDetailGrpcResult): LuiSection {
        val chatResult = convert(result)
        val section = (getDataManager() as LensDetailGRPCDataManager).addSection(chatResult)
        return SectionHelper.convertSectionFromHistory(section)
    }

    /**
     * null input or null entries give an empty MapString. Otherwise each entry is copied key for
     * key, in order, into a new MapStringEntity.
     */
    fun convertMapString(mapString: MapStringString ?): MapString {
        if (mapString == null) {
            return MapString()
        }

        val result = MapString()
        if (mapString.entries != null) {
            for (entry in mapString.entries) {
                val mapStringEntity = MapStringEntity()
                mapStringEntity.key = entry.key
                mapStringEntity.value = entry.value

                result.entries.add(mapStringEntity)
            }
        }
        return result
    }

    /**
     * Returns a new manager on every call, configured with this instance's flags.
     */
    override fun getDataManager(): DataManager = LensDetailGRPCDataManager(isAmaOrFunFact, multiResult)

    /**
     * Folds itemList into item1 in place, creating it if null. Content is appended, while the
     * other fields take the last non-null value; finished and extInfo take the last item's value
     * even when it is null. For example, content "Hel" merged with items "lo" and null gives
     * "Hello". An empty itemList returns item1 unchanged, null included.
     */
    fun merge(item1: ChatAnswerItemVOPB?, itemList: MutableList<ChatAnswerItemVOPB>): ChatAnswerItemVOPB? {
        var rst = item1
        if (ListUtil.isEmpty(itemList)) {
            return rst
        }
        if (rst == null) {
           rst = ChatAnswerItemVOPB()
        }
        for (item in itemList) {
            rst.itemId = if (item.itemId == null) rst.itemId else item.itemId
            rst.type = if (item.type == null) rst.type else item.type
            rst.content = if (item.content == null) rst.content ?: "" else (rst.content ?: "") + item.content
            rst.cot = if (item.cot == null) rst.cot else item.cot
            rst.ref = if (item.ref == null) rst.ref else item.ref
            rst.finished = item.finished
            rst.cotStep = if (item.cotStep == null) rst.cotStep else item.cotStep
            rst.extInfo = item.extInfo
        }
        return rst
    }

    /**
     * Called by the checker; it closes the stream locally and tells the observer. No listener or
     * perf monitor is notified here.
     */
    override fun onTimeOut() {
        logger.info("onTimeOut")
        closeLastQueryStream("local timeout check")
        if (streamObserver != null) {
            streamObserver!!.onTimeOut()
        }
    }

    override fun registerStreamObserver(streamObserver: StreamObserver) {
        this.streamObserver = streamObserver
    }

    /**
     * Resending is delegated to the DataListener; without one, nothing is sent and false is
     * returned.
     */
    override fun retryMessage(message: Message, streamObserver: StreamObserver?): Boolean {
        if (mDataListener != null) {
            return mDataListener!!.reSendMessage(message, streamObserver)
        }
        return false
    }

    /**
     * Returns false without sending when there is no user id or when opening the stream throws. It
     * returns true for both the cached replay and a started stream.
     */
    override fun sendMessage(message: Message, streamObserver: StreamObserver?): Boolean {
        val userId = AccountManagerService.getAlipayUserId()

        logger.info("sendMessage uid: $userId  code: abortmessage " + hashCode())
        if (userId.isEmpty()) {
            logger.error("sendMessage uid is isNullOrEmpty")
            return false
        }
        val request: GenStreamRequestPB = GRPCUtil.assembleChatRequest(message)
        // Tags the shared monitor params with an entrance value chosen by intentId: AMA first,
        // then fun fact, else detail.
        if (LensDetailManager.isAma(request.intentId)) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("bizEntrance", "lensDetailAMA")
        } else if (LensDetailManager.isFunFact(request.intentId)) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("bizEntrance", "lensDetailFunfact")
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("bizEntrance", "lensDetailDetail")
        }
        // AMA and fun-fact instances key by request.entity.entityId, others by subEntityId. A null
        // id becomes "" before LensDetailManager combines it with intentId.
        val key = if (isAmaOrFunFact) request.entity.entityId else request.subEntityId
        cacheKey = LensDetailManager.getCurrentDataKey(key ?: "", request.intentId)
        LensDetailManager.addQueryIdToKeyMap(cacheKey, request.queryId)
        val extInfo = message.extInfo
        // Missing extInfo values become "", and present ones are stored via toString.
        retrySectionId = extInfo["retrySectionId"]?.toString() ?: ""
        queryIcon = extInfo["queryIcon"]?.toString() ?: ""
        queryContent = extInfo["queryContent"]?.toString() ?: ""
        mGrpcResult = LensDetailGrpcResult()
        mGrpcResult!!.queryId = request.queryId
        mGrpcResult!!.sessionId = request.sessionId
        mGrpcResult!!.retrySectionId = retrySectionId
        mGrpcResult!!.queryContent = queryContent
        mGrpcResult!!.queryIcon = queryIcon
        // Every new result is marked as cache.
        mGrpcResult!!.cache = true
        val sections = LensDetailManager.getGrpcCache(cacheKey)
        // The cached replay adds the stored sections to the list and runs the full onCompleted.
        // That completion writes the list's sections back under the same key and notifies the
        // observer, without opening a stream or setting lastSendingMessage.
        if (!isAmaOrFunFact && !ListUtil.isEmpty(sections)) {
            logger.error("走缓存数据")
            // Set before onCompleted so its perf call finds this query's monitor.
            traceQueryId = message.queryId
            if (sections!!.size > 0 && mListComponent != null) {
                val luiList = mListComponent!!.luiList
                luiList?.addAll(sections, true)
            }
            listener.onCompleted()
            isComplete = true
            return true
        } else {
            logger.error("走线上请求")
        }
        try {
            traceQueryId = message.queryId
            lastSendingMessage = message
            logger.info("fft_trace: sendMessage request: " + JSON.toJSONString(request))
            // The checker starts only after the stream exists. If a step throws, the catch stops
            // it again so no timeout follows a failed send.
            client = chatStreamService.streamGeneration(context, listener)
            messageChecker.startCheckMessage(message.queryId)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.queryId).costStepEndData("send_message", null)
            PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.queryId).costStepStartData("grpc", null)
            // The flag is reset before next(), so a completion that arrives during the call stays
            // recorded. If streamGeneration throws, it keeps its earlier value.
            isComplete = false
            client!!.next(request)
        } catch (e: Exception) {
            messageChecker.stopCheckMessage(message.queryId)
            logger.error("sendMessage error " + e.message)
            return false
        }
        return true
    }

    /**
     * Streamed chunks always have success set to false, and a null resultMsg is replaced by a
     * fixed default. A throwable during mapping is logged and the partly filled result is
     * returned.
     */
    override fun convert(data: GenStreamResultPB): ChatResult {
        val result = ChatResult()
        try {
            result.success = false
            result.resultCode = data.resultCode
            result.resultMsg = if (data.resultMsg == null) "成功" else data.resultMsg
            result.sceneCode = data.sceneCode
            result.sessionId = data.sessionId
            result.queryId = data.queryId
            result.role = data.role
            result.delta = data.delta
            result.ftt = data.ftt
            result.chatList = convertChatItems(data.chatList)
            result.finished = data.finished
            result.feedbackData = convertMapString(data.feedbackData)
            result.extInfo = convertMapString(data.extInfo)
        } catch (throwable: Throwable) {
            logger.error("convert error " + throwable.message)
        }
        return result
    }

    /**
     * A missing genStreamResult gives an empty, unsuccessful result. Otherwise success mirrors
     * finished, delta is false because the whole stored answer is replayed, and queryContent and
     * queryIcon are put into customData.
     */
    fun convert(data: LensDetailGrpcResult): ChatResult {
        if (data.genStreamResult == null) {
            val result = ChatResult()
            result.success = false
            return result
        }

        val result = ChatResult()
        try {
            result.success = data.genStreamResult!!.finished
            result.resultCode = data.genStreamResult!!.resultCode
            result.resultMsg = if (data.genStreamResult!!.resultMsg == null) "成功" else data.genStreamResult!!.resultMsg
            result.sceneCode = data.genStreamResult!!.sceneCode
            result.sessionId = data.sessionId ?: ""
            result.queryId = data.queryId ?: ""
            result.role = data.genStreamResult!!.role
            result.delta = false
            result.customData["queryContent"] = data.queryContent ?: ""
            result.customData["queryIcon"] = data.queryIcon ?: ""
            result.ftt = data.genStreamResult!!.ftt
            result.finished  = data.genStreamResult!!.finished
            result.chatList = convertChatItems(data.genStreamResult!!.chatList)
            result.feedbackData = convertMapString(data.genStreamResult!!.feedbackData)
            result.extInfo = convertMapString(data.genStreamResult!!.extInfo)
        } catch (throwable: Throwable) {
            logger.error("convert error " + throwable.message)
        }
        return result
    }

    /**
     * Results from this repository are never saved to the database.
     */
    override fun needSaveDB(): Boolean {
        return false
    }
}
