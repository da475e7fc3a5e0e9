/*
 * Sends chat queries over a streaming RPC, one current query at a time, and turns the streamed
 * protobuf results into ChatResult objects for a registered StreamObserver. sendMessage builds the
 * request, opens a new client on the shared AIStreamContext with the single reused listener,
 * writes the request and records the message as the current one. The listener's onNext, onError
 * and onCompleted callbacks then convert results, stop the ChatMessageChecker and forward to the
 * observer. The current message and the flags isComplete, hasAigcItem, traceQueryId and
 * code923QueryId are shared between callers and stream callbacks, and they decide whether abort,
 * interrupt and the querying checks act. A result with code 923 is not forwarded: its first item's
 * content is handed to SilenceVisitManager on the UI thread, and on success the message is resent
 * with an attachment.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.rpc.pb.StreamChatRpcFacade
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.chat.conversation.service.ChatMessageCallback
import com.pelrilia.leopard.chat.conversation.service.ChatMessageChecker
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.modelmanager.GRPCDataManager
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.visit.SilenceVisitManager
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LoginUtil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * One instance holds the state of the latest query only. client, sendMessage and the flags are
 * replaced on every send, so abort, interrupt, timeouts and the querying checks always refer to
 * the most recently sent message.
 */
class ChatDataRepositoryImpl : DataRepository<ChatResultPB>, ChatMessageCallback, DataInterruptible,
    StreamGuestInfo, CurrentQueryStatus {

    private lateinit var logger: Logger
    private lateinit var visualLogger: VisualLogger
    private lateinit var chatStreamService: StreamChatRpcFacade
    private lateinit var context: AIStreamContext

    private lateinit var grpcDataManager: GRPCDataManager
    private lateinit var listener: AIStreamResponseObserver<ChatResultPB>
    /**
     * Receives converted results, errors, completion and timeouts. It is set only through
     * registerStreamObserver, and every forward is skipped while it is null.
     */
    private var streamObserver: DataRepository.StreamObserver? = null
    /**
     * Replaced on every send. closeLastQueryStream completes whichever client is current, so an
     * earlier stream cannot be closed once a new one has been opened.
     */
    private var client: AIStreamClient<ChatReqPB>? = null
    /**
     * Assigned only after the request has been written. If sending throws, this keeps the previous
     * message, and the listener callbacks keep reporting against it.
     */
    private var sendMessage: Message? = null // 用于记录sendMessage的message
    private lateinit var messageChecker: ChatMessageChecker
    /**
     * Holds the queryId of the request just sent until the first onNext with that id arrives. It
     * is then cleared, so the first-response log line is written once per query.
     */
    private lateinit var traceQueryId: String // 记录首包的queryId
    /**
     * Set by onNext on result code 923 and cleared by onError, by a user abort or by the matching
     * onCompleted. While it equals the current message's queryId, onCompleted takes the
     * input-switch path instead of the normal end path.
     */
    private lateinit var code923QueryId: String // 返回923码时的queryId
    //是否包含AIGC数据块，用于同步暂停判定
    @Volatile
    private var hasAigcItem = false

    //grpc是否完成
    @Volatile
    var isComplete = false

    /**
     * The order of setup matters. The listener reads messageChecker, which is created last because
     * ChatMessageChecker takes this. The listener is only handed to streamChat inside sendMessage,
     * so no callback can run before the checker exists.
     */
    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatDataRepositoryImpl")
        visualLogger = ServiceLoader.findGlobalService(VisualLogger::class)
            .tag("ChatDataRepositoryImpl")
        val streamRpcProxy =
            AIStreamFactory.getInstance().getStreamRpcProxy(StreamChatRpcFacade::class.java)
        chatStreamService = streamRpcProxy as StreamChatRpcFacade
        context = AIStreamContext()
        // The map is attached to the context before it is filled, so osVersion and the guest
        // headers land in context.header. Every stream that sendMessage opens reuses this same
        // header map.
        val map = HashMap<String, String>()
        context.header = map
        map["osVersion"] = Build.VERSION.RELEASE
        // The configured value is multiplied by 1000 as a Long, so a configured 3 becomes 3000.
        context.maxRetryTime = ConfigHelper.grpcMaxRetryTime() * 1000.toLong()
        // Applies guest headers once at construction. sendMessage applies them again or removes
        // them on each send, depending on the account mode at that moment.
        LoginUtil.setGuestModeHeader(context.header)

        grpcDataManager = GRPCDataManager()
        traceQueryId = ""
        code923QueryId = ""
        listener = object : AIStreamResponseObserver<ChatResultPB>() {

            // Belongs to the one shared listener, so it outlives single streams. Each
            // onInitHeaders overwrites it, and every onNext copies it onto the result and onto the
            // current message.
            private var traceId = ""
            override fun onNext(t: ChatResultPB) {
                // Matches only the first packet of the query just sent, because traceQueryId is
                // cleared right after the log line.
                if (TextUtils.equals(t.queryId, traceQueryId)) {
                    visualLogger.scene("GRPC-LIFECYCLE").queryId(sendMessage?.queryId ?: "")
                        .info("fft_trace: first response")
                    traceQueryId = ""
                }
                // The checker is stopped on every packet using that packet's queryId, so any
                // response counts as activity for the timeout check.
                messageChecker.stopCheckMessage(t.queryId)
                logger.debug("onNext ${JSON.toJSONString(t)}")
                // convert catches its own errors, so a malformed packet still yields a ChatResult,
                // with fields past the failure left at their defaults.
                val result = convert(t)
                result.traceId = traceId
                // Falls back to 0 when no message has been recorded yet.
                result.customData["retryCount"] = sendMessage?.retryCount ?: 0
                sendMessage?.traceId = traceId
                
                //检测AIGC数据块（用于同步暂停判定）
                if (!hasAigcItem) {
                    val items = result.chatList
                    if (items.any { CodeConstant.ITEM_CREATIVE_TYPES.contains(it.type) }) {
                        hasAigcItem = true
                        logger.info("onNext, detected AIGC item, will pending sync after grpc completes")
                    }
                }
                // A 923 result is never forwarded to the observer. The url comes from the first
                // chat item, or is empty if there are no items. sendMessage!! throws if no message
                // has been recorded.
                if (result.resultCode == 923) {
                    code923QueryId = t.queryId
                    logger.error("onNext error code 923 code923QueryId=$code923QueryId")
                    val url = result.chatList.getOrNull(0)?.content ?: ""
                    silenceVisit(url, sendMessage!!)
                    return
                }
                streamObserver?.onNext(result)
            }

            // Ends the query with an error. code923QueryId is cleared so a later onCompleted
            // cannot take the input-switch path.
            override fun onError(info: AIStreamInfo?) {
                logger.info("onError sendMessage:${sendMessage.toString()}")
                code923QueryId = ""
                messageChecker.stopCheckMessage("onError")
                // Setting this makes later abort and interrupt calls return early and makes
                // isQuerying report false.
                isComplete = true
                // 上报性能监控
                val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
                // A null info is reported to the observer and to monitoring as code 100 with a
                // fixed message.
                if (info != null) {
                    visualLogger.scene("GRPC-LIFECYCLE").queryId(sendMessage?.queryId ?: "")
                        .error("onError ${JSON.toJSONString(info)}")
                    streamObserver?.onError(convertError(info))
                    utMonitorParams["resultMsg"] = info.msg
                    utMonitorParams["resultCode"] =
                        info.code.toString()
                    PerfMonitorManager.commonFailed(
                        PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
                        info.code,
                        info.msg,
                        utMonitorParams
                    )
                } else {
                    streamObserver?.onError(ErrorInfo(100, "server err empty info"))
                    utMonitorParams["resultMsg"] =
                        "server err empty info"
                    utMonitorParams["resultCode"] =
                        "100"
                    PerfMonitorManager.commonFailed(
                        PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
                        100,
                        "server err empty info",
                        utMonitorParams
                    )
                }

                // Start and end are recorded back to back, so the server_error step marks when the
                // failure happened rather than a duration.
                PerfMonitorHelper.costStepStartData(
                    sendMessage?.uniqueTag ?: "",
                    "server_error",
                    null
                )
                PerfMonitorHelper.costStepEndData(
                    sendMessage?.uniqueTag ?: "",
                    "server_error",
                    null
                )
                // 端侧耗时记录
                if (PerfMonitorParamsHelper.getInstance().utMonitorParams["enterBackgroundCnt"] == "0") {
                    PerfMonitorHelper.perfMonitorCostEnd(
                        sendMessage?.uniqueTag ?: "",
                        utMonitorParams
                    )
                }
            }

            override fun onCompleted() {
                // Applies only when the 923 code arrived for the current message. The observer is
                // not told of completion and isComplete is left unchanged here.
                if (!TextUtils.isEmpty(code923QueryId) && code923QueryId == sendMessage?.queryId) {
                    logger.info("onCompleted code923QueryId=$code923QueryId")

                    // The input panel is touched on the UI thread because stream callbacks may
                    // arrive on another thread.
                    LPExecutor.executeUI { switchInputOnSend() }
                    code923QueryId = ""
                } else {
                    // Recovery first marks the message as ended, then marks it as waiting for sync
                    // when a creative item was seen during this query.
                    sendMessage?.let { message ->
                        QueryRecovery.onMessageEnd(message)
                        if (hasAigcItem) {
                            QueryRecovery.onWaitSync(message)
                        }
                    }
                    messageChecker.stopCheckMessage("onCompleted")
                    isComplete = true
                    visualLogger.scene("GRPC-LIFECYCLE").queryId(sendMessage?.queryId ?: "")
                        .info("AIStreamResponseObserver onCompleted ")
                    // The queryId is null when no message has been recorded.
                    streamObserver?.onCompleted(sendMessage?.queryId)
                    PerfMonitorHelper.costStepEndData(
                        sendMessage?.uniqueTag ?: "",
                        "grpc",
                        null
                    )
                }
            }

            // With null headers, traceId keeps its earlier value, which starts as the empty
            // string. A missing or empty sofa-traceid header becomes the literal "empty".
            override fun onInitHeaders(headers: MutableMap<String, String>?) {
                if (headers != null) {
                    traceId = if (headers["sofa-traceid"].isNullOrEmpty()) {
                        "empty"
                    } else {
                        headers["sofa-traceid"].toString()
                    }
                    logger.info("onInitHeaders traceId=$traceId")

                    val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
                    utMonitorParams["serverTraceId"] =
                        traceId
                }
            }
        }
        // Passing this lets the checker call back into onTimeOut.
        messageChecker = ChatMessageChecker(this)
    }

    /**
     * Stops the checker first, whatever the state. A completed query needs no further work, and a
     * non-user abort does nothing beyond stopping the checker.
     */
    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        messageChecker.stopCheckMessage(lastQueryId)
        logger.info("abortmessage isUserAbort=${isUserAbort}")
        if (isComplete) {
            logger.info("abortmessage isComplete is true")
            return
        }

        // A user abort clears the 923 state, stops any silence visit and completes the current
        // stream, and it does all this even when lastQueryId differs from the current message.
        if (isUserAbort) {
            logger.info("abortmessage isUserAbort is true code:${hashCode()}")
            //code923QueryId重置
            code923QueryId = ""
            SilenceVisitManager.stopSilenceVisit()
            closeLastQueryStream("stream user abort")
            logger.info("abortmessage closeLastQueryStream")
            try {
                // Recovery is told of the abort only when the ids match, because sendMessage may
                // already point at a newer or an older query. Any error from recovery is logged
                // and swallowed.
                if (null != sendMessage && TextUtils.equals(
                        sendMessage?.queryId,
                        lastQueryId
                    )
                ) {
                    QueryRecovery.onMessageAbort(sendMessage!!)
                } else {
                    logger.info("abortmessage sendMessage is null or queryId not equal, lastQueryId: $lastQueryId")
                }
            } catch (t: Throwable) {
                logger.error("onMessageAbort | abort error ${t.message}")
            }
        } else {
            logger.info("abortmessage isUserAbort is false")
        }
    }

    /**
     * Completes the current client with code 200 and the given text as its reason. A null client
     * does nothing, and exceptions are logged rather than rethrown, so callers can continue their
     * cleanup.
     */
    private fun closeLastQueryStream(msg: String) {
        try {
            client?.complete(AIStreamInfo(200, msg))
        } catch (t: Throwable) {
            logger.error("abort error ${t.message}")
        }
    }

    /**
     * Maps each protobuf item field by field, turning nulls into 0, "", false or an empty
     * MapString. A null list gives an empty list. An exception here propagates to convert, which
     * catches it.
     */
    private fun convertChatItems(chatList: MutableList<ChatAnswerItemVOPB>?): ArrayList<ChatItem> {
        if (null == chatList) {
            return ArrayList()
        }
        val list = ArrayList<ChatItem>()
        chatList.forEach { pb ->
            val chatItem = ChatItem()
            chatItem.itemId = pb.itemId?.toLong() ?: 0L
            chatItem.type = pb.type ?: ""
            chatItem.content = pb.content ?: ""
            chatItem.cot = (pb.cot ?: "")
            chatItem.ref = (pb.ref ?: "")
            chatItem.finished = (pb.finished ?: false)
            chatItem.cotStep = (pb.cotStep ?: "")
            chatItem.tool = (pb.tool ?: "")
            chatItem.extInfo = convertMapString(pb.extInfo)
            list.add(chatItem)
        }
        return list
    }

    /**
     * A null message becomes an empty string, and the code is copied unchanged.
     */
    private fun convertError(t: AIStreamInfo): ErrorInfo {
        return ErrorInfo(t.code, t.msg ?: "")
    }

    /**
     * Entries whose key or value is null are logged and dropped. For example, {a="1", b=null}
     * gives a single entry a="1". A null map or null entries gives an empty MapString.
     */
    private fun convertMapString(map: MapStringString?): MapString {
        if (null == map) {
            return MapString()
        }
        val mapString = MapString()
        map.entries?.forEach { entry ->
            if (entry.key == null || entry.value == null) {
                logger.error("convertMapString error key or value is null key: ${entry.key} value: ${entry.value}")
            } else {
                mapString.entries.add(
                    MapStringEntity(
                        entry.key!!,
                        entry.value!!
                    )
                )
            }
        }
        return mapString
    }

    override fun getDataManager(): DataManager {
        return grpcDataManager
    }

    /**
     * Unlike a user abort, this acts only when queryId matches the current message, and it leaves
     * code923QueryId and any running silence visit untouched. It stops the checker, closes the
     * stream and tells recovery, but does nothing once the query has completed.
     */
    override fun interrupt(queryId: String) {
        logger.info("interrupt queryId: $queryId")
        if (isComplete) {
            logger.info("interrupt isComplete is true")
            return
        }
        if (TextUtils.equals(sendMessage?.queryId, queryId)) {
            messageChecker.stopCheckMessage(queryId)
            closeLastQueryStream("stream user interrupt")
            try {
                QueryRecovery.onMessageAbort(sendMessage!!)
            } catch (t: Throwable) {
                logger.error("interrupt onMessageAbort | abort error ${t.message}")
            }
        } else {
            logger.info("interrupt queryId not equal, lastQueryId: $queryId")
        }
    }

    /**
     * True only while a query is still running and the recorded message was sent in guest mode.
     * The flag is set by sendMessage before the request is built into a stream.
     */
    override fun isGuestQuerying(): Boolean {
        if (isComplete) {
            logger.info("isGuestQuerying isComplete is true")
            return false
        }
        if (null == sendMessage) {
            logger.info("isGuestQuerying sendMessage is null")
            return false
        }
        logger.info("isGuestQuerying sendMessage isGuestModel=${sendMessage?.isGuestModel}")
        return sendMessage?.isGuestModel == true
    }

    /**
     * Only isComplete is consulted. It becomes false after a successful send and true on onError
     * or a normal onCompleted.
     */
    override fun isQuerying(): Boolean {
        return !isComplete
    }

    /**
     * Reached through the checker. It closes the current stream with a local-timeout reason and
     * notifies the observer, but isComplete is not changed here.
     */
    override fun onTimeOut() {
        logger.info("onTimeOut")
        closeLastQueryStream("local timeout check")
        streamObserver?.onTimeOut()
    }

    override fun registerStreamObserver(streamObserver: DataRepository.StreamObserver) {
        this.streamObserver = streamObserver
    }

    /**
     * Every nullable protobuf field gets a default value. Fields are assigned in order, so if one
     * step throws, the fields after it keep ChatResult's defaults and the partial result is still
     * returned.
     */
    override fun convert(data: ChatResultPB): ChatResult {
        val chatResult = ChatResult()
        try {
            chatResult.success = data.success ?: false
            chatResult.resultCode = data.resultCode ?: 0
            chatResult.resultMsg = data.resultMsg ?: ""
            chatResult.sceneCode = (data.sceneCode ?: "")
            chatResult.sessionId = (data.sessionId ?: "")
            chatResult.queryId = (data.queryId ?: "")
            chatResult.role = data.role ?: ""
            chatResult.delta = data.delta ?: false
            chatResult.ftt = data.ftt ?: ""
            chatResult.chatList = convertChatItems(data.chatList)
            chatResult.finished = data.finished ?: false
            chatResult.feedbackData = convertMapString(data.feedbackData)
            chatResult.extInfo = convertMapString(data.extInfo)
        } catch (t: Throwable) {
            logger.error("convert error ${t.message}")
        }
        return chatResult
    }

    /**
     * Always true, so retryMessage always updates the stored query before resending.
     */
    override fun needSaveDB(): Boolean {
        return true
    }

    /**
     * Updates the stored query by its queryId and then goes through the normal send path. The
     * result is whatever sendMessage returns.
     */
    override fun retryMessage(
        message: Message,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {
        if (this.needSaveDB()) {
            logger.info("retryMessage needSaveDB")
            QueryDBHelper.retryMessage(message.queryId)
        }
        return sendMessage(message, streamObserver)
    }

    /**
     * Returns true only when a new stream was opened and the request was written to it. On every
     * false path, sendMessage, client state flags and isComplete are left as they were.
     */
    override fun sendMessage(
        message: Message,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {
        val uid = AccountManagerService.getAlipayUserId()

        val isGuestMode = AccountManagerService.isGuestMode()

        logger.info("${this.hashCode()}|sendMessage  code: abortmessage ${this.hashCode()}, isGuestMode: $isGuestMode")
        // Proceeds when a user id exists or the account is in guest mode. Otherwise the failure is
        // reported as code -21.
        if (!uid.isNullOrEmpty() || isGuestMode) {
            var uidParam = uid
            // In guest mode the uid is sent empty even when one exists.
            if (TextUtils.isEmpty(uidParam) || isGuestMode) {
                logger.error("sendMessage uid is empty")
                uidParam = ""
            }
            // The request is built before the headers are checked. If the guest token is missing,
            // the method returns false without opening a stream.
            val chatRequest = RpcUtil.assembleChatRequest(message, uidParam)
            if (isGuestMode) {
                message.isGuestModel = true
                if (!LoginUtil.setGuestModeHeader(context.header)) {
                    logger.error("sendMessage guest token empty, skip")
                    return false
                }
            } else {
                message.isGuestModel = false
                try {
                    // The context is shared across sends, so guest headers left by an earlier
                    // guest send must be removed for a logged-in user.
                    context.header.remove("Authorization")
                    context.header.remove("guestmode")
                } catch (t: Throwable) {
                    logger.error("sendMessage remove header error ${t.message}")
                }
            }
            try {
                // Per-query flags are reset before the stream opens, so the first packets of the
                // new query are judged afresh.
                traceQueryId = message.queryId
                hasAigcItem = false
                // At this point sendMessage still holds the previous message, so the log carries
                // the earlier queryId.
                visualLogger.scene("GRPC-LIFECYCLE").queryId(sendMessage?.queryId ?: "")
                    .info("fft_trace: sendMessage request: ${JSON.toJSONString(chatRequest)}")
                GrpcPreconnectManager.releasePreconnectedClient("main chat sendMessage")
                // Each send opens a new client but reuses the same listener and context.
                this.client = chatStreamService.streamChat(context, listener)
                // The timeout check starts before the request is written. The catch block stops it
                // again if anything below throws.
                messageChecker.startCheckMessage(message.queryId)
                logger.info(
                    "SessionMonitor sendMessageTime=${
                        PerfMonitorHelper.format(
                            System.currentTimeMillis()
                        )
                    }, sendMessageTime=${System.currentTimeMillis()}"
                )
                // Ends the send_message step and starts the grpc step, which onCompleted ends on a
                // normal finish.
                PerfMonitorHelper.costStepEndData(
                    message.uniqueTag,
                    "send_message",
                    null
                )
                PerfMonitorHelper.costStepStartData(
                    message.uniqueTag,
                    "grpc",
                    null
                )
                grpcDataManager.getSectionChainManager().sendMessage()
                // The message is recorded, handed to recovery and isComplete cleared only after
                // next succeeds. An exception from next therefore skips all three.
                client!!.next(chatRequest)
                this.sendMessage = message
                QueryRecovery.onMessageSend(message)
                isComplete = false
                return true
            } catch (e: Exception) {
                messageChecker.stopCheckMessage(message.queryId)
                logger.error("sendMessage error ${e.message}", e)

                PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] =
                    e.message ?: "sendMessage exception"
                PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] =
                    "-22"
                PerfMonitorHelper.perfMonitorCostEnd(
                    message.uniqueTag,
                    PerfMonitorParamsHelper.getInstance().utMonitorParams
                )

                PerfMonitorManager.commonFailed(
                    "4002",
                    -22,
                    e.message ?: "sendMessage exception",
                    PerfMonitorParamsHelper.getInstance().utMonitorParams
                )

                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_CODE_CLIENT_NULL,
                    -19,
                    "chat data client null",
                    null
                )
                return false
            }
        } else {
            // Neither a user id nor guest mode is present, so nothing is sent and the failure is
            // only recorded.
            logger.error("sendMessage uid is isNullOrEmpty")
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] =
                "sendMessage uid is isNullOrEmpty"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] =
                "-21"
            PerfMonitorHelper.perfMonitorCostEnd(
                message.uniqueTag,
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )

            PerfMonitorManager.commonFailed(
                "4002",
                -21,
                "sendMessage uid is isNullOrEmpty",
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
        }
        return false
    }

    /**
     * The visit is started on the UI thread, through the companion helper.
     */
    private fun silenceVisit(url: String, msg: Message) {
        LPExecutor.executeUI { dispatchSilenceVisit(url, this, msg) }
    }

    /**
     * Only a successful visit acts, and only when the message's first content is a TextContent.
     * The attachment is appended to that content's quote, creating the quote and its list if they
     * are missing, and the message is resent through retryMessage with the registered observer.
     * Any other case resends nothing.
     */
    private fun startSilenceVisit(url: String, msg: Message) {
        SilenceVisitManager.silenceVisit(
            url,
            object : SilenceVisitManager.SilenceVisitListener {

                override fun onVisitSuccess(attachmentVOPB: AttachmentVOPB) {
                    logger.info("silenceVisit onVisitSuccess size = ${msg.contents.size} == ${JSON.toJSONString(attachmentVOPB)}")
                    if (msg.contents.isNotEmpty()) {
                        when (val content = msg.contents[0]) {
                            is TextContent -> {
                                if (content.quote == null) {
                                    content.quote = Content.Quote()
                                }
                                if (content.quote?.attachmentList == null) {
                                    content.quote?.attachmentList = ArrayList()
                                }
                                content.quote?.attachmentList?.add(attachmentVOPB)
                                retryMessage(msg, streamObserver)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Static entry points used from stream callbacks to run UI-thread work.
     */
    companion object {
        /** Switches the main chat's input panel as for a sent message (also the chat/conversation/task piece's entry point). */
        @JvmStatic fun switchInputOnSend() {
            // The input panel control is looked up for the main chat scene. If none is registered,
            // nothing happens.
            val control = ServiceLoader.findService(
                InputPanelControl::class,
                ComponentScene.SCENE_MAIN_CHAT.scene
            )
            control?.onSwitchInputState(MainChatEvent.UserSendMessage)
        }

        /**
         * Forwards to the repository's private startSilenceVisit so that the UI-thread task can
         * reach it.
         */
        @JvmStatic fun dispatchSilenceVisit(url: String, repository: ChatDataRepositoryImpl, msg: Message) = repository.startSilenceVisit(url, msg)
    }
}
