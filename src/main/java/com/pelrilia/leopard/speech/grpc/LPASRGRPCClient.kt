/*
 * Wraps one streaming speech-recognition call: the constructor gets a stream proxy, opens the
 * stream only when guest requests are allowed, and reports any failure to the handler. Callers
 * then send a start event, audio frames and a stop event over the same client. Responses arrive
 * through the observer from createObserver and are passed on to the handler. The params set by
 * sendStartEvent are attached to every later request, so frames carry them only after the start
 * event. Timing fields and send counters are filled along the way for callers to read afterwards.
 */
package com.pelrilia.leopard.speech.grpc

import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.speech.grpc.pb.AsrReqPB
import com.pelrilia.leopard.speech.grpc.pb.AsrResultPB
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LoginUtil
import okio.ByteString
import java.lang.ref.WeakReference

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LPASRGRPCClient(
    private val sessionId: String,
    private val queryId: String,
    private var streamId: Long,
    handler: LPASRStreamResponseHandler
) {

    companion object {
        private const val INPUT_METHOD_AUDIO = "AUDIO"
        private const val INPUT_METHOD_CUSTOM_EVENT = "CUSTOM_EVENT"

        /**
         * JSON payloads sent as inputData together with the CUSTOM_EVENT input method.
         */
        private const val EVENT_START_AUDIO_RECORD = "{\"eventCode\":\"START_AUDIO_RECORD\"}"
        private const val EVENT_CLICK_TEXT_INPUT = "{\"eventCode\":\"CLICK_TEXT_INPUT\"}"
        private const val EVENT_STOP_AUDIO_RECORD = "{\"eventCode\":\"STOP_AUDIO_RECORD\"}"
    }

    private val logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LPASRGRPCClient")
    /**
     * Held weakly, so this client does not keep the handler alive; once the handler is collected,
     * callbacks are dropped silently.
     */
    private val handlerRef: WeakReference<LPASRStreamResponseHandler> = WeakReference(handler)
    /**
     * Stays 0 until the observer's onError sets it, and becomes -1 when that error is null;
     * failures inside init go to the handler but leave this at 0.
     */
    private var errorCode: Int = 0

    // ==================== 耗时指标 ====================
    private var initStartTimeMs: Long = 0
    private var streamCreateCostMs: Long = 0
    /**
     * These are wall-clock timestamps where 0 means the event has not happened yet;
     * streamCreateCostMs is a duration instead.
     */
    private var firstResponseTimeMs: Long = 0
    private var firstSendAudioTimeMs: Long = 0
    private var onInitHeadersTimeMs: Long = 0

    /**
     * Null when the stream was never created or after close(); sends use a safe call, so they
     * become no-ops and do not count as failures.
     */
    private var client: AIStreamClient<AsrReqPB>? = null

    fun getErrorCode(): Int = errorCode

    fun getFirstResponseTimeMs(): Long = firstResponseTimeMs
    fun getFirstSendAudioTimeMs(): Long = firstSendAudioTimeMs
    fun getOnInitHeadersTimeMs(): Long = onInitHeadersTimeMs
    fun getInitStartTimeMs(): Long = initStartTimeMs
    fun getStreamCreateCostMs(): Long = streamCreateCostMs

    private var requestParams: MapStringString? = null

    /**
     * Returns null for a null or empty map, so requests then carry no params. Example:
     * {"lang":"zh"} yields one entry with key "lang" and value "zh".
     */
    fun buildMapStringString(params: Map<String, String>?): MapStringString? {
        if (params.isNullOrEmpty()) return null

        val entries = ArrayList<EntryStringString>(params.size)
        for ((key, value) in params) {
            val entry = EntryStringString()
            entry.key = key
            entry.value = value
            entries.add(entry)
        }

        val mapParams = MapStringString()
        mapParams.entries = entries
        return mapParams
    }


    // ==================== 指标追踪 ====================
    private var sendFailCount: Int = 0
    private var totalSendCount: Int = 0

    fun getSendFailCount(): Int = sendFailCount
    fun getTotalSendCount(): Int = totalSendCount

    init {
        initStartTimeMs = System.currentTimeMillis()

        // 先获取代理（异常统一捕获），再判断是否可发送请求
        try {
            val proxy = AIStreamFactory.getInstance()
                .getStreamRpcProxy(StreamASRRpcFacade::class.java)
            // The proxy is fetched before the guest check, so a proxy failure lands in the catch
            // with code -1, while a refused guest check reports 2006. In both cases the handler's
            // onError runs inside the constructor, before the caller holds this object.
            if (LoginUtil.canSendGuestRequest("asrInit")) {
                val context = AIStreamContext()
                context.header = HashMap<String, String>().apply {
                    put("osVersion", Build.VERSION.RELEASE)
                }
                LoginUtil.setGuestModeHeader(context.header)
                this.client = proxy.streamAsr(context, createObserver())
                streamCreateCostMs = System.currentTimeMillis() - initStartTimeMs
                logger.info("init: stream created, sessionId=$sessionId, cost=${streamCreateCostMs}ms")
            } else {
                streamCreateCostMs = System.currentTimeMillis() - initStartTimeMs
                logger.error("init: guest token empty, skip stream creation")
                handlerRef.get()?.onError(AIStreamInfo(2006, "guest token empty"))
            }
        } catch (e: Exception) {
            streamCreateCostMs = System.currentTimeMillis() - initStartTimeMs
            logger.error("init: create stream failed", e)
            handlerRef.get()?.onError(AIStreamInfo(-1, "create stream failed: ${e.message}"))
        }
    }

    /**
     * Completes the stream with code 200 and logs any exception. client is cleared either way, so
     * later sends and repeated close calls do nothing.
     */
    fun close() {
        try {
            client?.complete(AIStreamInfo(200, "client close"))
            logger.info("close: stream closed")
        } catch (e: Exception) {
            logger.error("close: error", e)
        }
        client = null
    }

    fun createObserver(): AIStreamResponseObserver<AsrResultPB> {
        return object : AIStreamResponseObserver<AsrResultPB>() {
            override fun onInitHeaders(headers: Map<String, String>?) {
                onInitHeadersTimeMs = System.currentTimeMillis()
                logger.info("onInitHeaders")
            }

            override fun onNext(result: AsrResultPB?) {
                // Set on the first callback even when the result is null, so it records the first
                // response rather than the first usable result.
                if (firstResponseTimeMs == 0L) {
                    firstResponseTimeMs = System.currentTimeMillis()
                }
                if (result == null) {
                    logger.error("onNext: deserialize failed, result is null")
                    return
                }
                handlerRef.get()?.onReceiveResult(result)
            }

            override fun onCompleted() {
                logger.info("onCompleted")
                handlerRef.get()?.onComplete()
            }

            override fun onError(error: AIStreamInfo?) {
                // A null error is recorded as -1 but still passed to the handler as null.
                errorCode = error?.code ?: -1
                logger.error("onError: code=${error?.code}, msg=${error?.msg}")
                handlerRef.get()?.onError(error)
            }
        }
    }

    /**
     * Only real audio updates totalSendCount and the first-send time. Frames sent with
     * isRealAudio=false are still transmitted, and any send failure on them still increments
     * sendFailCount.
     */
    fun sendAudioFrame(audioBytes: ByteArray, isRealAudio: Boolean = true) {
        if (isRealAudio) {
            if (firstSendAudioTimeMs == 0L) {
                firstSendAudioTimeMs = System.currentTimeMillis()
            }
            totalSendCount++
        }
        val req = AsrReqPB()
        req.streamId = streamId
        req.sessionId = sessionId
        req.queryId = queryId
        req.inputMethod = INPUT_METHOD_AUDIO
        // The audio itself goes in inputBytes, so inputData is an empty JSON object.
        req.inputData = "{}"
        req.inputBytes = ByteString.of(audioBytes, 0, audioBytes.size)
        req.params = requestParams
        sendRequest(req, null)
    }

    /**
     * A null tag suppresses the error log, as it does for audio frames, but the failure is still
     * counted.
     */
    fun sendRequest(req: AsrReqPB, tag: String?) {
        try {
            client?.next(req)
        } catch (e: Exception) {
            sendFailCount++
            if (tag != null) logger.error("sendRequest: $tag error", e)
        }
    }

    fun sendStartEvent(params: Map<String, String>?) {
        requestParams = buildMapStringString(params)
        val req = AsrReqPB()
        req.streamId = streamId
        req.sessionId = sessionId
        req.queryId = queryId
        req.inputMethod = INPUT_METHOD_CUSTOM_EVENT
        req.inputData = EVENT_START_AUDIO_RECORD
        req.params = requestParams
        sendRequest(req, "START_AUDIO_RECORD")
    }

    /**
     * Sends CLICK_TEXT_INPUT and then STOP_AUDIO_RECORD, both carrying the start params. Neither
     * one completes the stream; that happens only in close().
     */
    fun sendStopEvent() {
        val inputTextReq = AsrReqPB()
        inputTextReq.streamId = streamId
        inputTextReq.sessionId = sessionId
        inputTextReq.queryId = queryId
        inputTextReq.inputMethod = INPUT_METHOD_CUSTOM_EVENT
        inputTextReq.inputData = EVENT_CLICK_TEXT_INPUT
        inputTextReq.params = requestParams
        sendRequest(inputTextReq, "CLICK_TEXT_INPUT")
        val stopReq = AsrReqPB()
        stopReq.streamId = streamId
        stopReq.sessionId = sessionId
        stopReq.queryId = queryId
        stopReq.inputMethod = INPUT_METHOD_CUSTOM_EVENT
        stopReq.inputData = EVENT_STOP_AUDIO_RECORD
        stopReq.params = requestParams
        sendRequest(stopReq, "STOP_AUDIO_RECORD")
    }

}
