/*
 * Runs a push-to-talk speech recognition session. It records PCM through an LPAudioRecordRecorder,
 * turns the samples into little-endian bytes, gathers them into fixed-size chunks on a private
 * HandlerThread and streams them through an LPASRGRPCClient. Streamed responses come back through
 * callbacks posted to UiHandler. start() must run first: it resets the per-session flags,
 * registers for network changes, queues the gRPC start on the worker and opens the recorder;
 * stop(), cancel() or destroy() then end the session. The shared flags isCancelled and
 * hasDeliveredResult are checked across the recorder, worker, response and network paths, so late
 * events are dropped.
 */
package com.pelrilia.leopard.speech.asr

import android.os.Handler
import android.os.HandlerThread
import com.alipay.mobile.beehive.utils.NetworkUtil
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.speech.SpeechConfig
import com.pelrilia.leopard.speech.grpc.LPASRGRPCClient
import com.pelrilia.leopard.speech.grpc.LPASRStreamResponseHandler
import com.pelrilia.leopard.speech.grpc.pb.AsrResultPB
import com.pelrilia.leopard.speech.metrics.ASRMetricsCollector
import com.pelrilia.leopard.speech.recorder.LPAudioRecordRecorder
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.speech.tasks.SessionCancelTask
import com.pelrilia.leopard.speech.tasks.SessionReleaseTask
import com.pelrilia.leopard.speech.tasks.SessionStopTask
import com.pelrilia.leopard.utils.UiHandler
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Acts as the stream response handler for the gRPC client it creates and as a network listener.
 * latencyOptimizationEnabled chooses whether the recorder hardware is released right away on the
 * caller's thread, or on the worker after the tail audio has been sent.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LPPTTSession(
    private var recorder: LPAudioRecordRecorder,
    private var latencyOptimizationEnabled: Boolean = SpeechConfig.longpressLatencyOptimizationEnabled
) : LPASRStreamResponseHandler, NetworkUtil.NetworkListener {

    /**
     * Errors always arrive as (null, true, code), stream completion as ("", true, null), and text
     * as (text, isFinal, null). cleanupSessionResources nulls all three callbacks, so UI posts
     * that run later do nothing.
     */
    private var resultCallback: ((text: String?, isFinal: Boolean, error: ErrorCode?) -> Unit)? = null
    private var volumeCallback: ((volume: Int) -> Unit)? = null
    private var firstAudioSentCallback: (() -> Unit)? = null

    /**
     * Set by the caller of cancel() and start(), and read in the recorder callbacks, worker tasks,
     * response handlers and network callback.
     */
    @Volatile
    private var isCancelled: Boolean = false
    @Volatile
    private var isSessionActive: Boolean = false
    /**
     * Only logged in the code shown; set when a successful final response arrives.
     */
    private var hasReceivedFinal: Boolean = false
    /**
     * Once true, deliverError, onComplete and onNetworkChanged stop reporting. onReceiveResult
     * does not check it.
     */
    private var hasDeliveredResult: Boolean = false
    private var hasFirstAudioSent: Boolean = false
    /**
     * Gates onNetworkChanged, so losing the network before any audio arrives is ignored.
     */
    private var hasStartedAudioSent: Boolean = false
    /**
     * Wall-clock time when the recorder delivered its first chunk, not when that chunk left on the
     * stream; it is 0 until then.
     */
    var firstSendAudioTimeMs: Long = 0L

    /**
     * Created on the worker by startGrpcSession, so stop() or cancel() called right after start()
     * may still see null here.
     */
    private var grpcClient: LPASRGRPCClient? = null
    private var workThread: HandlerThread? = null
    private var workHandler: Handler? = null

    var metricsCollector = ASRMetricsCollector()

    private var logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LPPTTSession")

    /**
     * Holds converted audio that has not yet filled a chunk. Appends and flushes run as worker
     * tasks.
     */
    private var pendingAudioBuffer = ByteArrayOutputStream()

    /**
     * Reuses a live thread. destroy() nulls the thread, so the next call builds a new one.
     */
    fun ensureWorkThread() {
        if (workThread?.isAlive == true) return
        workThread = HandlerThread("lp-asr-work").also { it.start() }
        workHandler = Handler(workThread!!.looper)
    }

    fun start(
        sessionId: String,
        queryId: String,
        streamId: Long,
        requestParams: Map<String, String>?,
        resultCb: (String?, Boolean, ErrorCode?) -> Unit,
        volumeCb: (Int) -> Unit,
        firstAudioSentCb: (() -> Unit)? = null
    ): Boolean {
        logger.info("start: sessionId=$sessionId")
        
        // Resetting every flag lets the same object run another session after the previous one
        // ends.
        isCancelled = false
        isSessionActive = true
        hasReceivedFinal = false
        hasDeliveredResult = false
        hasFirstAudioSent = false
        hasStartedAudioSent = false
        firstSendAudioTimeMs = 0L

        this.resultCallback = resultCb
        this.volumeCallback = volumeCb
        this.firstAudioSentCallback = firstAudioSentCb

        NetworkUtil.getInstance().addListener(this)

        ensureWorkThread()
        // Queued before recording starts. Audio appends go through the same handler, so the client
        // exists before any chunk is appended.
        workHandler?.post { startStub(this, sessionId, queryId, streamId, requestParams) }

        val recordingStarted = recorder.startRecording(
            { samples, sampleCount -> processAudioChunk(this, samples, sampleCount) },
            { volume -> processVolume(this, volumeCb, volume) }
        )

        // On failure the recorder metrics are marked as failed and RECORD_ERROR reaches
        // resultCallback on the UI thread.
        if (!recordingStarted) {
            logger.error("start: recorder failed to start")
            isSessionActive = false
            metricsCollector.markMicOpen(recorder.lastOpenCostMs, false)
            UiHandler.post { notifyRecordError(this) }
            return false
        }

        metricsCollector.markMicOpen(recorder.lastOpenCostMs, recorder.lastOpenSuccess)
        metricsCollector.markRecordingStart(recorder.recordingStartTimeMs)
        
        return true
    }

    fun stop() {
        logger.info("stop")
        
        // A second stop(), or a stop() after cancel() or a VAD timeout, does nothing.
        if (!isSessionActive) {
            logger.info("stop: session not active")
            return
        }
        
        isSessionActive = false

        // With latency optimization the hardware is released on the work thread after the tail audio is sent.
        if (latencyOptimizationEnabled) {
            recorder.stopRecording()
            metricsCollector.markRecordingStop()
            grpcClient?.let { metricsCollector.collectGrpcMetrics(it) }
            // Runs after every append already queued, so the tail flush includes all recorded
            // audio. Hardware is released only after the stop event.
            workHandler?.post { stopAndStopHardware() }
        } else {
            recorder.stopRecording()
            recorder.stopHardware()
            metricsCollector.markRecordingStop()
            grpcClient?.let { metricsCollector.collectGrpcMetrics(it) }
            workHandler?.post(SessionStopTask(this))
        }
    }

    fun cancel() {
        logger.info("cancel")
        
        // cancel() has no active-session guard, so destroy() can always run it.
        isCancelled = true
        isSessionActive = false

        if (latencyOptimizationEnabled) {
            recorder.stopRecording()
            grpcClient?.let { metricsCollector.collectGrpcMetrics(it) }
            metricsCollector.markRecordingStop()
            NetworkUtil.getInstance().removeListener(this)
            workHandler?.post(SessionCancelTask(this))
        } else {
            recorder.stopRecording()
            recorder.stopHardware()
            metricsCollector.markRecordingStop()
            grpcClient?.let { metricsCollector.collectGrpcMetrics(it) }
            NetworkUtil.getInstance().removeListener(this)
            // Cleanup is queued behind any pending audio appends, and those appends are skipped
            // because the session is cancelled.
            workHandler?.post(SessionReleaseTask(this))
        }
    }

    /**
     * quitSafely still runs the cancel task queued just before, because that task is already due,
     * and then ends the looper.
     */
    fun destroy() {
        cancel()
        workThread?.quitSafely()
        workThread = null
        workHandler = null
    }

    /**
     * Writes the first count samples, 2 bytes each in little-endian order. For example, the single
     * sample 0x0102 becomes bytes 02 01.
     */
    fun shortsToBytes(shorts: ShortArray, count: Int): ByteArray {
        val ba = ByteBuffer.allocate(count * 2)
        ba.order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) ba.putShort(shorts[i])
        return ba.array()
    }

    /**
     * Sends whole chunks and keeps the remainder. For example, 10000 bytes pending plus 9000 new
     * makes 19000: the first 16000 are sent and 3000 stay buffered.
     */
    fun appendAndFlushAudio(data: ByteArray) {
        pendingAudioBuffer.write(data)
        
        while (pendingAudioBuffer.size() >= AUDIO_CHUNK_BYTES) {
            val allData = pendingAudioBuffer.toByteArray()
            val chunk = allData.copyOfRange(0, AUDIO_CHUNK_BYTES)
            pendingAudioBuffer.reset()
            if (allData.size > AUDIO_CHUNK_BYTES) {
                pendingAudioBuffer.write(allData, AUDIO_CHUNK_BYTES, allData.size - AUDIO_CHUNK_BYTES)
            }
            grpcClient?.sendAudioFrame(chunk)
        }
    }

    /**
     * A frame of zeros, sent once after the start event and again before the stop event.
     */
    fun sendSilencePadding() {
        val silenceFrame = ByteArray(SILENCE_PADDING_BYTES)
        
        grpcClient?.sendAudioFrame(silenceFrame, false)
    }

    /**
     * Sends the leftover bytes, always fewer than one chunk, as one short frame. An empty buffer
     * sends nothing.
     */
    fun flushTailAudio() {
        if (pendingAudioBuffer.size() > 0) {
            val tailData = pendingAudioBuffer.toByteArray()
            pendingAudioBuffer.reset()
            grpcClient?.sendAudioFrame(tailData)
            logger.info("flushTailAudio: ${tailData.size} bytes")
        }
    }

    /**
     * Closes and drops the client and clears the buffer and callbacks; it is reached from the
     * cancel and release tasks.
     */
    fun cleanupSessionResources() {
        resultCallback = null
        volumeCallback = null
        firstAudioSentCallback = null
        grpcClient?.close()
        grpcClient = null
        pendingAudioBuffer.reset()
    }

    /**
     * Any other code, null included, maps to RECOGNIZE_ERROR_NET_ERROR.
     */
    fun mapResultCodeToErrorCode(resultCode: Int?): ErrorCode {
        return when (resultCode) {
            33 -> ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR
            38 -> ErrorCode.RECOGNIZE_ERROR_CANCEL
            40 -> ErrorCode.RECOGNIZE_ERROR_VAD_FAILED
            26 -> ErrorCode.START_ERROR_CONNECT_FAILED
            else -> ErrorCode.RECOGNIZE_ERROR_NET_ERROR
        }
    }

    /**
     * Renamed on the JVM because its signature would otherwise clash with the property's generated
     * getter.
     */
    @JvmName("firstSendAudioTimeMsValue")
    fun getFirstSendAudioTimeMs(): Long = firstSendAudioTimeMs

    @JvmName("metricsCollectorValue")
    fun getMetricsCollector(): ASRMetricsCollector = metricsCollector

    fun snapshotGrpcMetrics() {
        grpcClient?.let { metricsCollector.collectGrpcMetrics(it) }
    }

    /**
     * Only the first terminal report goes through; the client is closed before the error is posted
     * to the UI.
     */
    fun deliverError(errorCode: ErrorCode) {
        if (hasDeliveredResult) return
        hasDeliveredResult = true
        grpcClient?.close()
        grpcClient = null
        UiHandler.post { deliverErrorCallback(this, errorCode) }
    }

    /**
     * Handled in order: cancellation, the VAD event, a failed final response, a successful final
     * response, then plain text.
     */
    override fun onReceiveResult(result: AsrResultPB) {
        if (isCancelled) return

        metricsCollector.markGrpcFirstResponse()

        logger.info("onReceiveResult: " +
                "success=${result.success}, " +
                "code=${result.resultCode}, " +
                "text=\"${result.text}\", " +
                "finished=${result.finished}, " +
                "sessionId=${result.sessionId}, " +
                "queryId=${result.queryId}, " +
                "vadEvent=${result.vadEvent?.eventName}")

        // A VAD event named 1100 ends the whole session here rather than on the worker: recording
        // and hardware stop, the listener is removed, the client and buffer are cleared, and
        // VAD_FAILED is posted.
        if (result.vadEvent?.eventName == "1100") {
            logger.error("onReceiveResult: VAD 超时事件(eventName=1100)，触发静音错误")
            isSessionActive = false
            hasDeliveredResult = true
            recorder.stopRecording()
            recorder.stopHardware()
            NetworkUtil.getInstance().removeListener(this)
            grpcClient?.close()
            grpcClient = null
            pendingAudioBuffer.reset()
            UiHandler.post { notifyVadFailed(this) }
            return
        }

        val success = result.success
        val isFinal = result.finished == true

        val text = result.text ?: ""

        // An unsuccessful response counts as an error only when it is final. A non-final one falls
        // through and is posted as text, which is empty when text is null.
        if (success != true && isFinal) {
            val errorCode = mapResultCodeToErrorCode(result.resultCode)
            logger.error("onReceiveResult: ASR failed, code=${result.resultCode}, msg=${result.resultMsg}")
            hasDeliveredResult = true
            UiHandler.post { invokeErrorResult(this, errorCode) }
            return
        }

        // Closes the client but keeps the reference; the flags block a later onComplete or network
        // error.
        if (isFinal) {
            hasReceivedFinal = true
            hasDeliveredResult = true
            grpcClient?.close()
        }

        UiHandler.post { deliverTextResult(this, text, isFinal) }
    }

    override fun onError(error: AIStreamInfo?) {
        if (isCancelled) return

        logger.error("onError: code=${error?.code}, msg=${error?.msg}")
        // Goes through deliverError, so it is ignored once any result has been delivered.
        deliverError(ErrorCode.RECOGNIZE_ERROR_NET_ERROR)
    }

    override fun onComplete() {
        if (isCancelled) return
        
        logger.info("onComplete: hasReceivedFinal=$hasReceivedFinal, hasDeliveredResult=$hasDeliveredResult")
        
        // When the stream ends without a final result or error, the caller still gets a final
        // empty string.
        if (!hasDeliveredResult) {
            hasDeliveredResult = true
            UiHandler.post { completeStub(this) }
        }
    }

    private fun notifyRecordError(session: LPPTTSession) {
        session.invokeRecordError()
    }

    private fun stopGracefully(session: LPPTTSession) {
        session.stopGracefullyBody()
    }

    private fun deliverTextResult(session: LPPTTSession, text: String?, isFinal: Boolean) {
        session.invokeTextResult(text, isFinal)
    }

    /**
     * Cancel path with latency optimization: resources are freed on the worker, then the hardware
     * is stopped.
     */
    private fun cancelAndStopHardware(session: LPPTTSession) {
        session.cleanupSessionResources()
        session.recorder.stopHardware()
    }

    private fun cleanupAfterCancel(session: LPPTTSession) {
        session.cleanupSessionResources()
    }

    private fun notifyFirstAudioSent(session: LPPTTSession) {
        session.invokeFirstAudioSent()
    }

    private fun deliverErrorCallback(session: LPPTTSession, errorCode: ErrorCode) {
        session.invokeErrorCallback(errorCode)
    }

    /**
     * Conversion happens on the recorder's callback; appending is queued to the worker. Chunks
     * keep being posted after a cancel, and appendAudioIfActive drops them there.
     */
    private fun processAudioChunk(session: LPPTTSession, samples: ShortArray, sampleCount: Int) {
        session.metricsCollector.markFirstPcmFrame()
        session.metricsCollector.incrementFrameCount()
        session.metricsCollector.incrementTotalSamples(sampleCount)
        // The first chunk stamps the time, enables network-loss handling and posts the first-audio
        // callback.
        if (!session.hasFirstAudioSent) {
            session.hasFirstAudioSent = true
            session.hasStartedAudioSent = true
            session.firstSendAudioTimeMs = System.currentTimeMillis()
            UiHandler.post { notifyFirstAudioSent(session) }
        }
        val audioBytes = session.shortsToBytes(samples, sampleCount)
        
        session.workHandler?.post { appendAudioStub(session, audioBytes) }
    }

    private fun invokeErrorResult(session: LPPTTSession, errorCode: ErrorCode) {
        session.invokeErrorResultBody(errorCode)
    }

    private fun processVolume(session: LPPTTSession, volumeCallback: (Int) -> Unit, volume: Int) {
        session.processVolumeBody(volumeCallback, volume)
    }

    private fun notifyVadFailed(session: LPPTTSession) {
        session.invokeVadFailedCallback()
    }

    private fun appendAudioStub(session: LPPTTSession, bytes: ByteArray) {
        session.appendAudioIfActive(bytes)
    }

    private fun completeStub(session: LPPTTSession) {
        session.invokeCompleteCallback()
    }

    private fun startStub(session: LPPTTSession, sessionId: String, queryId: String, streamId: Long, requestParams: Map<String, String>?) {
        session.startGrpcSession(sessionId, queryId, streamId, requestParams)
    }

    private fun invokeRecordError() {
        resultCallback?.invoke(null, true, ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR)
    }

    private fun stopGracefullyBody() {
        flushTailAudio()
        sendSilencePadding()
        grpcClient?.sendStopEvent()
    }

    private fun invokeTextResult(text: String?, isFinal: Boolean) {
        resultCallback?.invoke(text, isFinal, null)
    }

    private fun invokeFirstAudioSent() {
        firstAudioSentCallback?.invoke()
    }

    private fun invokeErrorCallback(errorCode: ErrorCode) {
        resultCallback?.invoke(null, true, errorCode)
    }

    private fun invokeErrorResultBody(errorCode: ErrorCode) {
        resultCallback?.invoke(null, true, errorCode)
    }

    private fun stopAndStopHardware() {
        flushTailAudio()
        sendSilencePadding()
        grpcClient?.sendStopEvent()
        recorder.stopHardware()
    }

    private fun processVolumeBody(volumeCallback: (Int) -> Unit, volume: Int) {
        // Volume is forwarded only while the session is active and not cancelled.
        if (!isCancelled && isSessionActive) {
            volumeCallback.invoke(volume)
        }
    }

    private fun invokeVadFailedCallback() {
        resultCallback?.invoke(null, true, ErrorCode.RECOGNIZE_ERROR_VAD_FAILED)
    }

    /**
     * Checks only cancellation, not isSessionActive, so chunks queued before stop() still reach
     * the buffer and go out with the tail flush.
     */
    private fun appendAudioIfActive(bytes: ByteArray) {
        if (!isCancelled) {
            appendAndFlushAudio(bytes)
        }
    }

    private fun completeCallback() {
        resultCallback?.invoke("", true, null)
    }

    private fun invokeCompleteCallback() {
        completeCallback()
    }

    /**
     * The client is built with this session as its response handler. A silence frame follows the
     * start event before any recorded audio.
     */
    private fun startGrpcSession(sessionId: String, queryId: String, streamId: Long, requestParams: Map<String, String>?) {
        grpcClient = LPASRGRPCClient(sessionId, queryId, streamId, this)
        grpcClient?.sendStartEvent(requestParams)
        sendSilencePadding()
    }

    companion object {
        // The entry points the speech/tasks pieces call, under their names; each runs the session's body above.
        @JvmStatic fun handleSamples(session: LPPTTSession, samples: ShortArray, sampleCount: Int): Any = session.processAudioChunk(session, samples, sampleCount)
        @JvmStatic fun handleCallback(session: LPPTTSession, callback: (Int) -> Unit, volume: Int): Any = session.processVolume(session, callback, volume)
        @JvmStatic fun handleAudioData(session: LPPTTSession, data: ByteArray) = session.appendAudioStub(session, data)
        @JvmStatic fun handleText(session: LPPTTSession, text: String?, isFinal: Boolean) = session.deliverTextResult(session, text, isFinal)
        @JvmStatic fun notifyError(session: LPPTTSession, error: ErrorCode) = session.deliverErrorCallback(session, error)
        @JvmStatic fun reportError(session: LPPTTSession, error: ErrorCode) = session.invokeErrorResult(session, error)
        @JvmStatic fun handleParams(session: LPPTTSession, sessionId: String, queryId: String, streamId: Long, params: Map<String, String>?) =
            session.startStub(session, sessionId, queryId, streamId, params)
        @JvmStatic fun cancelInternal(session: LPPTTSession) = session.cancelAndStopHardware(session)
        @JvmStatic fun stopInternal(session: LPPTTSession) = session.stopGracefully(session)
        @JvmStatic fun releaseInternal(session: LPPTTSession) = session.cleanupAfterCancel(session)

        /**
         * 16000 bytes, or 8000 16-bit samples, per streamed audio frame.
         */
        const val AUDIO_CHUNK_BYTES = 16000
        private const val SILENCE_PADDING_BYTES = 16000
    }

    /**
     * Reports only a loss of network (null or NETWORK_NONE), and only after the first audio,
     * before any result and when not cancelled. A switch between network types is only logged.
     */
    override fun onNetworkChanged(last: NetworkUtil.Network?, current: NetworkUtil.Network?) {
        if (isCancelled) return
        if (hasDeliveredResult) return
        if (!hasStartedAudioSent) return
        
        logger.info("onNetworkChanged: last=$last, current=$current, hasFirstAudioSent=$hasFirstAudioSent")
        
        if (current == null || current == NetworkUtil.Network.NETWORK_NONE) {
            logger.error("onNetworkChanged: network unavailable, deliver error")
            deliverError(ErrorCode.RECOGNIZE_ERROR_NET_ERROR)
        }
    }
}
