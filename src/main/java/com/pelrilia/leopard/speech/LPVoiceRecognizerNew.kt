/*
 * Runs speech recognition by building a fresh LPPTTSession on the shared recorder for each
 * request, with a new UUID session id each time. There are two entry paths. startRecognize (tap
 * mode) sends results to the registered observers and moves speechState. startNoStreamRecognize
 * (longpress mode) sends results to a single XUI callback. The session's callbacks reach this
 * class through the companion's static forward methods, which hand off to handleSessionResult,
 * handleNoStreamResult and notifySoundObservers. An AtomicBoolean keeps overlapping startRecognize
 * calls out; it is freed by the first of final result, error, stop, user stop, cancel or the
 * UiHandler timeout. Each start resets the timing fields, and utEndMonitor reads them and reports
 * once per recognition.
 */
package com.pelrilia.leopard.speech

import com.pelrilia.leopard.callbacks6.*

import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.LPPTTSession
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.speech.recorder.LPAudioRecordRecorder
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 新语音识别器实现类
 *
 * 模式：LPAudioRecordRecorder（录音引擎）+ LPPTTSession（每次识别新建）
 *
 * 会话管理：
 * - LPPTTSession：每次 startRecognize / startNoStreamRecognize 新建，stopRecognize 时销毁
 * - 每次语音识别生成新的 sessionId（UUID）
 *
 * 并发互斥（用于 startRecognize 入口防重复）：
 * - isOperating（AtomicBoolean）：入口 CAS 防并发
 * - lockTimeoutDelay（long）：锁超时时间（毫秒），默认 2 秒
 * - lockTimeoutRunnable（Runnable?）：锁超时定时器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class LPVoiceRecognizerNew : LPVoiceRecognizerProtocol {

    /**
     * One logger, tagged by class, is shared by every method, including the companion's timeout
     * check.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LPVoiceRecognizerNew")

    // ── 录音引擎 ──
    val recorder: LPAudioRecordRecorder = LPAudioRecordRecorder()

    // ── 语音状态（变更时记录日志并通知状态观察者）──
    override var speechState: SpeechState = SpeechState.IDLE
        /**
         * The setter is private, and every assignment notifies the state observers synchronously
         * with the currentSessionId of that moment. Each start method therefore assigns the new id
         * before the first state change.
         */
        private set(value) {
            field = value
            logger.info("speechState changed: $value, sessionId=$currentSessionId")
            notifyStateObservers(value, currentSessionId)
        }

    // ── 当前会话（每次识别新建，stopRecognize 时销毁）──
    private var currentSession: LPPTTSession? = null

    // ── 性能监控 ──
    var perfMonitorId: String = "-1"
    /**
     * startRecognize stores the caller's map by reference, while startNoStreamRecognize stores a
     * copy of ASRManager's map. utEndMonitor merges it last, so its keys override built-in keys of
     * the same name.
     */
    var perfMonitorParams: HashMap<String, String> = HashMap()

    // ── 观察者 ──
    private val resultObservers: MutableList<VoiceRecognitionResultObserver> = mutableListOf()
    /**
     * Plain mutable lists with no synchronization. Registration and notification are expected to
     * happen on the same thread.
     */
    private val stateObservers: MutableList<VoiceRecognitionStateObserver> = mutableListOf()
    private val soundObservers: MutableList<VoiceSoundObserver> = mutableListOf()

    // ── 并发互斥（入口防重复用）──
    private val isOperating = AtomicBoolean(false)
    /**
     * Zero means not held or not yet stamped. The value is used only to log how long the flag has
     * been held.
     */
    private var lockAcquireTime: Long = 0L
    private var lockTimeoutRunnable: Runnable? = null
    /**
     * The flag is force-released this many milliseconds (2000) after a successful acquire if
     * nothing else releases it first.
     */
    private var lockTimeoutDelay: Long = 2000L

    // ── 当前会话 ID ──
    private var currentSessionId: String = ""

    // ── 性能指标字段 ──
    private var startAsrTime: Long = 0L           // 识别入口时间戳
    /**
     * Zero until session.start succeeds. utEndMonitor computes its timing breakdown only when this
     * value and startAsrTime are both positive.
     */
    private var recordingStartTime: Long = 0L     // 录音启动完成时间戳
    private var firstReceiveTextTime: Long = 0L   // 首次收到识别文本时间戳
    /**
     * Makes sure firstReceiveTextTime, and in tap mode the end of voice_start, are recorded only
     * once per recognition.
     */
    private var hasFirstResult = false             // 是否已收到首个 final/partial 结果
    private var asrResult: String = ""
    /**
     * Cleared only by the two start methods. Every later utEndMonitor call in the same recognition
     * returns at once.
     */
    private var hasReportedEnd = false             // 防止 utEndMonitor 重复上报
    private var cancelType: String = CancelType.DEFAULT.value
    /**
     * Read only by handleNoStreamResult. It is refreshed from config on each
     * startNoStreamRecognize, defaulting to true.
     */
    private var enableLongpressMonitor = true      // 长按监测开关，默认开启

    override fun createRecognize(uid: String?) {
        logger.info("createRecognize")
    }

    /**
     * Clears the flag directly rather than through releaseLock, so lockAcquireTime and any pending
     * timeout runnable are left as they are.
     */
    override fun initRecognize() {
        logger.info("initRecognize")
        // 预热录音引擎
        recorder.warmUp()
        // 重置并发标志
        isOperating.set(false)
    }

    /**
     * Duplicates are allowed: an observer added twice is notified twice. Each unregister call
     * removes one occurrence.
     */
    override fun registerObserver(observer: VoiceRecognitionResultObserver) {
        resultObservers.add(observer)
    }

    override fun registerObserver(observer: VoiceRecognitionStateObserver) {
        stateObservers.add(observer)
    }

    override fun registerObserver(observer: VoiceSoundObserver) {
        soundObservers.add(observer)
    }

    override fun unregisterObserver(observer: VoiceRecognitionResultObserver) {
        resultObservers.remove(observer)
    }

    override fun unregisterObserver(observer: VoiceRecognitionStateObserver) {
        stateObservers.remove(observer)
    }

    override fun unregisterObserver(observer: VoiceSoundObserver) {
        soundObservers.remove(observer)
    }

    /**
     * Empties all three lists. In-flight sessions keep running, but nothing is notified until
     * observers are added again.
     */
    override fun unregisterAllObserver() {
        resultObservers.clear()
        stateObservers.clear()
        soundObservers.clear()
    }

    /**
     * Tap-to-talk entry. It takes the flag, replaces any previous session, resets metrics, starts
     * a new session and moves state to RECOGNIZE_START, then to RECORDING_START on success.
     */
    override fun startRecognize(monitorId: String, utParams: HashMap<String, String>) {
        logger.info("startRecognize")

        // Only one call at a time gets past this check. A call made while the flag is held returns
        // without touching the session, the state, the monitor id or the params.
        if (!isOperating.compareAndSet(false, true)) {
            // Reports 0 when the flag is held but not yet stamped, which happens in the short gap
            // before another caller sets lockAcquireTime.
            val lockHeldMs = if (lockAcquireTime > 0) System.currentTimeMillis() - lockAcquireTime else 0L
            logger.info("startRecognize: busy, lock held ${lockHeldMs}ms, state=${speechState}")
            return
        }

        try {
            // The timeout is armed before any step that can throw. The catch block's releaseLock
            // then removes the timer again.
            lockAcquireTime = System.currentTimeMillis()
            perfMonitorId = monitorId
            perfMonitorParams = utParams
            startLockTimeoutTimer()

            // 销毁上一个 session（如果还存在）
            currentSession?.cancel()
            // The old session is cancelled and destroyed but not nulled here; the next few lines
            // overwrite currentSession with the new session.
            currentSession?.destroy()

            // 每次识别生成新的 sessionId
            currentSessionId = java.util.UUID.randomUUID().toString()
            // requestId is a separate UUID from the session id, and streamId is the start time in
            // milliseconds.
            val requestId = UUID.randomUUID().toString()
            val streamId = System.currentTimeMillis()

            // ── 性能指标：重置 ──
            startAsrTime = System.currentTimeMillis()
            // These resets make utEndMonitor report for this recognition only. For example,
            // clearing hasReportedEnd lets the next final result or error report again.
            recordingStartTime = 0L
            firstReceiveTextTime = 0L
            hasFirstResult = false
            hasReportedEnd = false
            asrResult = ""
            cancelType = CancelType.DEFAULT.value
            PerfMonitorUtil.utMonitorParams.clear()

            // 网络质量监测
            PerfMonitorUtil.addQosLevel(AlipayQosService.getInstance().qosLevel)

            // ── 状态：RECOGNIZE_START ──
            speechState = SpeechState.RECOGNIZE_START

            // ── 性能监控：start_asr cost ──
            val startAsrCostParams = hashMapOf("asrType" to "new")
            // The start_asr step covers only building the session and its metadata; it ends just
            // before start_recording begins.
            PerfMonitorManager.getInstance()
                .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                .costStepStartData("start_asr", startAsrCostParams)

            // All sessions share one recorder. The session's inputMode "tap" is what utEndMonitor
            // later reports as inputMode.
            val session = LPPTTSession(recorder)
            currentSession = session
            session.metricsCollector.markPressTime(startAsrTime)
            session.metricsCollector.inputMode = "tap"  // TAP_TO_TALK 模式

            // These values are passed unchanged to session.start. They fix this path to 16000 Hz
            // and the TAP_TO_TALK mode.
            val requestMetaData = mapOf(
                "entrance" to "chat",
                "audioSampleRate" to "16000",
                "speechMode" to "TAP_TO_TALK"
            )

            // start_asr cost 结束
            PerfMonitorManager.getInstance()
                .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                .costStepEndData("start_asr", startAsrCostParams)

            // ── 性能监控：start_recording cost ──
            PerfMonitorManager.getInstance()
                .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                .costStepStartData("start_recording", startAsrCostParams)

            // The three callback objects are cast with fn3, fn1 and fn0 to the function shapes
            // start expects. start returns whether recording began.
            val result = session.start(
                currentSessionId,
                requestId,
                streamId,
                requestMetaData,
                fn3(RecognizerErrorFunction(this)),
                fn1(RecognizerIntFunction(this)),
                fn0(RecognizerResultFunction(this))
            )
            // On success, start_recording ends and voice_start begins; handleSessionResult ends
            // voice_start on the first result. On false, state stays RECOGNIZE_START and the flag
            // stays held until another release path or the timeout.
            if (result) {
                // ── 状态：RECORDING ──
                speechState = SpeechState.RECORDING_START
                recordingStartTime = System.currentTimeMillis()
                PerfMonitorManager.getInstance()
                    .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                    .costStepEndData("start_recording", startAsrCostParams)
                PerfMonitorManager.getInstance()
                    .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                    .costStepStartData("voice_start", startAsrCostParams)
            }
        } catch (e: Exception) {
            // The flag is released before the error state is set. A state observer that calls
            // startRecognize from its callback can therefore get past the check.
            logger.error("startRecognize error", e)
            releaseLock("startRecognize exception")
            speechState = SpeechState.RECOGNIZE_START_ERROR
        }
    }

    /**
     * Tears the session down and releases the flag without changing speechState or reporting.
     * Because currentSession becomes null, a later utEndMonitor reports an empty inputMode and
     * skips the session metrics.
     */
    override fun stopRecognize() {
        logger.info("stopRecognize")
        currentSession?.cancel()
        currentSession?.destroy()
        currentSession = null
        releaseLock("stopRecognize")
    }

    /**
     * Push-to-talk path. It never touches isOperating or speechState, and it reports to the given
     * callback instead of the observers.
     */
    override fun startNoStreamRecognize(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback) {
        logger.info("startNoStreamRecognize")
        currentSession?.cancel()
        currentSession?.destroy()

        currentSessionId = java.util.UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        val streamId = System.currentTimeMillis()

        // ── 性能指标：重置 ──
        startAsrTime = System.currentTimeMillis()
        recordingStartTime = 0L
        firstReceiveTextTime = 0L
        hasFirstResult = false
        hasReportedEnd = false
        asrResult = ""
        cancelType = CancelType.DEFAULT.value
        // Missing config counts as enabled.
        enableLongpressMonitor = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_ASR_MONITOR_LONGPRESS_ENABLE, true)

        // 使用 ASRManager 当前设置的监控参数
        val asrManager = ASRManager
        // The copy keeps later changes to ASRManager's map out of this recognition's report.
        perfMonitorId = asrManager.perfMonitorId
        perfMonitorParams = HashMap(asrManager.perfMonitorParams)

        val session = LPPTTSession(recorder)
        currentSession = session
        session.metricsCollector.markPressTime(startAsrTime)
        session.metricsCollector.inputMode = "longpress"  // PUSH_TO_TALK 模式

        val requestMetaData = mapOf(
            "entrance" to "chat",
            "audioSampleRate" to "16000",
            "speechMode" to "PUSH_TO_TALK"
        )

        // Only error/result and intensity callbacks are passed here. This path supplies no third
        // function.
        val result = session.start(
            currentSessionId,
            requestId,
            streamId,
            requestMetaData,
            fn3(RecognizerCallbackFunction(this, callback)),
            fn1(RecognizerCallbackIntFunction(callback))
        )
        // On failure the callback gets RECOGNIZE_ERROR_RECORD_ERROR with a null second argument,
        // and no end report is sent.
        if (result) {
            recordingStartTime = System.currentTimeMillis()
            callback.onRecordingStart()
        } else {
            callback.onStartResult(ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR, null)
        }
    }

    /**
     * Releases the flag first, so a new startRecognize may begin while this session is still
     * waiting for its final result. The stop_asr step is started and ended back to back after
     * stop() returns.
     */
    override fun userStopRecognize() {
        logger.info("userStopRecognize")
        releaseLock("userStopRecognize")
        speechState = SpeechState.RECORDING_STOP
        // 停止当前会话，等待最终结果
        currentSession?.stop()
        // ── 性能监控：stop_asr cost ──
        PerfMonitorManager.getInstance()
            .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepStartData("stop_asr", hashMapOf("asrType" to "new"))
        // stop_asr cost 结束
        PerfMonitorManager.getInstance()
            .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepEndData("stop_asr", hashMapOf("asrType" to "new"))
        // utEndMonitor 在最终结果回调中上报
    }

    /**
     * cancelType is stored before utEndMonitor so the report includes it. utEndMonitor runs before
     * cancel, while the session is still present, so its metrics and the resultType "cancel" reach
     * the session. The session is cancelled but not destroyed or nulled here.
     */
    override fun userCancelRecognize(speechId: String?, type: CancelType) {
        logger.info("userCancelRecognize: speechId=$speechId, type=$type")
        // 缓存取消类型
        cancelType = type.value
        // 取消上报
        utEndMonitor(ErrorCode.RECOGNIZE_ERROR_CANCEL)
        releaseLock("userCancelRecognize")
        currentSession?.cancel()
        speechState = SpeechState.RECOGNIZE_CANCEL
    }

    /**
     * Reports first (a no-op if this recognition already reported), then releases the flag, then
     * maps the code to a state. For example, START_ERROR_NO_SIGNATURE becomes
     * RECOGNIZE_INIT_ERROR, and unlisted codes become RECOGNIZE_ERROR.
     */
    fun handleError(errorCode: ErrorCode) {
        logger.info("handleError: $errorCode")
        utEndMonitor(errorCode)
        releaseLock("handleError $errorCode")
        when (errorCode) {
            ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR ->
                speechState = SpeechState.RECORDING_ERROR
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR ->
                speechState = SpeechState.RECOGNIZE_INIT_ERROR
            ErrorCode.RECOGNIZE_ERROR_CANCEL ->
                speechState = SpeechState.RECOGNIZE_CANCEL
            ErrorCode.RECOGNIZE_ERROR_VAD_FAILED ->
                speechState = SpeechState.RECOGNIZE_SILENT
            else ->
                speechState = SpeechState.RECOGNIZE_ERROR
        }
    }

    /**
     * 处理无流式结果
     */
    fun handleNoStreamResult(
        text: String?, isFinal: Boolean,
        errorCode: ErrorCode?, callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback
    ) {
        // Errors are reported to the callback with null id and text and a final flag of 1, then
        // recording is marked stopped.
        if (errorCode != null) {
            asrResult = text ?: ""
            // 异常上报
            if (enableLongpressMonitor) utEndMonitor(errorCode)
            callback.onASRResult(null, null, errorCode, 1)
            callback.onRecordingStop()
            return
        }
        // Empty or null partials keep the previous asrResult. The first-text time is recorded only
        // for non-empty text.
        if (!text.isNullOrEmpty()) {
            asrResult = text
            // 首次收到识别文本时间戳
            if (!hasFirstResult) {
                hasFirstResult = true
                firstReceiveTextTime = System.currentTimeMillis()
            }
        }
        // The last argument is 1 for a final result and 0 for a partial one.
        val sid = currentSessionId
        callback.onASRResult(sid, text, ErrorCode.NO_ERROR, if (isFinal) 1 else 0)
        // The end report and the ASRManager end-text event are both gated by
        // enableLongpressMonitor. onRecordingStop runs either way.
        if (isFinal) {
            // 收到最终结果，上报 utEndMonitor
            if (enableLongpressMonitor) {
                utEndMonitor(ErrorCode.NO_ERROR)
                ASRManager.utASREndTextMonitor(UTMonitorASRStartType.asr_end)
            }
            callback.onRecordingStop()
        }
    }

    /**
     * 识别结果回调
     * @param text 识别文本
     * @param isFinal 是否为最终结果
     * @param errorCode 错误码（如有）
     */
    fun handleSessionResult(text: String?, isFinal: Boolean, errorCode: ErrorCode?) {
        // Errors go entirely to handleError: no observer gets a result, and asrResult is
        // unchanged.
        if (errorCode != null) {
            handleError(errorCode)
            return
        }
        if (!text.isNullOrEmpty()) {
            asrResult = text
        }
        // 首次收到结果时间戳
        if (!hasFirstResult) {
            // Unlike the no-stream path, the first callback marks firstReceiveTextTime even when
            // its text is null or empty.
            hasFirstResult = true
            firstReceiveTextTime = System.currentTimeMillis()
            // 首次结果到达，结束 voice_start cost
            PerfMonitorManager.getInstance()
                .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                .costStepEndData("voice_start", hashMapOf("asrType" to "new"))
        }
        // 通知结果观察者
        notifyResultObservers(text, isFinal)
        // Result observers receive the final text before state observers see RECOGNIZE_STOP. The
        // report follows, and the flag is released last.
        if (isFinal) {
            // 最终结果，识别完成
            speechState = SpeechState.RECOGNIZE_STOP
            utEndMonitor(ErrorCode.NO_ERROR)
            releaseLock("final result received")
        }
    }

    // 首包音频发送回调（当前无处理）
    fun onFirstAudioSent() {
    }

    // ════════════════════════════════════════
    // 并发互斥（入口防护用）
    // ════════════════════════════════════════

    private fun releaseLock(reason: String) {
        // The CAS means only the first releasing path clears the timestamp and timer and logs. For
        // example, after a final result releases, a later stopRecognize's release does nothing.
        if (isOperating.compareAndSet(true, false)) {
            lockAcquireTime = 0L
            removeLockTimeoutTimer()
            logger.info("releaseLock: $reason")
        }
    }

    /**
     * Any earlier runnable is removed first, so at most one tracked timeout is pending.
     */
    private fun startLockTimeoutTimer() {
        removeLockTimeoutTimer()
        // 超时后仍持有锁则强制释放
        lockTimeoutRunnable = RecognizerStartTask(this)
        // The non-null assertion holds because the field was assigned on the line above.
        UiHandler.postDelayed(lockTimeoutRunnable!!, lockTimeoutDelay)
    }

    private fun removeLockTimeoutTimer() {
        // Returns early when no timeout is pending.
        val r = lockTimeoutRunnable ?: return
        UiHandler.remove(r)
        lockTimeoutRunnable = null
    }

    // ── 观察者通知 ──

    fun notifyResultObservers(result: String?, isFinal: Boolean) {
        // Each observer gets "" as the third argument. Changing the list from inside a callback
        // during this loop throws ConcurrentModificationException.
        for (observer in resultObservers) {
            observer.onResultUpdated(result, isFinal, "")
        }
    }

    fun notifyStateObservers(state: SpeechState, sessionId: String?) {
        for (observer in stateObservers) {
            observer.onSpeechState(state, sessionId, "")
        }
    }

    /**
     * Private; it is reached from session callbacks through forwardSoundLevel.
     */
    private fun notifySoundObservers(db: Int) {
        for (observer in soundObservers) {
            observer.onIntensityOfSound(db, "")
        }
    }

    /**
     * UT 结束监控上报（每次识别只上报一次）
     */
    fun utEndMonitor(errorCode: ErrorCode) {
        // 防止重复上报
        if (hasReportedEnd) return
        // The flag is set before anything is built, so a call triggered during this report returns
        // immediately.
        hasReportedEnd = true

        val utParams = HashMap<String, String>()
        utParams["asrType"] = "new"
        // Reports an empty inputMode when no session is set.
        utParams["inputMode"] = currentSession?.metricsCollector?.inputMode ?: ""
        utParams["errorCode"] = errorCode.code.toString()
        utParams["errorMsg"] = errorCode.name
        utParams["contentLength"] = asrResult.length.toString()
        utParams["asrResult"] = asrResult
        utParams["sessionId"] = currentSessionId

        // asrCostAllTIme：从识别开始到上报时的总耗时
        val asrCostAllTime = if (startAsrTime > 0) System.currentTimeMillis() - startAsrTime else 0L
        // The key keeps its spelling "asrCostAllTIme". Example: startAsrTime 1000 and now 3500
        // give 2500.
        utParams["asrCostAllTIme"] = asrCostAllTime.toString()

        // cancelTime：仅在用户主动取消时上报
        if (errorCode == ErrorCode.RECOGNIZE_ERROR_CANCEL) {
            // For a cancel, cancelTime is the same value as asrCostAllTIme.
            utParams["cancelTime"] = asrCostAllTime.toString()
            // 取消类型
            utParams["cancelType"] = cancelType
        }

        // 耳机连接状态
        utParams["isHeadsetConnected"] = AudioManagerUtil.isHeadsetConnected().toString()

        // 网络质量监测
        utParams["networkQos"] = PerfMonitorUtil.addQosLevel(AlipayQosService.getInstance().qosLevel)
        // networkQos holds what addQosLevel returns, while networkQosStatus holds the raw level.
        utParams["networkQosStatus"] = AlipayQosService.getInstance().qosLevel.toString()

        // Zero when no session exists or no audio time was recorded.
        val firstSendAudioTimeMs = currentSession?.firstSendAudioTimeMs ?: 0L
        // Example: start 1000, recording 1150, first send 1300, first text 1700 give 150, 150 and
        // 400. If no audio was sent (0), firstSendAudioTime is -1150, which triggers the exception
        // report below. A first-text time of 0 is clamped to 0.
        if (recordingStartTime > 0 && startAsrTime > 0) {
            // 录音启动耗时：识别开始 → 录音启动完成
            val recordStartTime = recordingStartTime - startAsrTime
            utParams["recordStartTime"] = recordStartTime.toString()
            // 首包延迟：录音启动完成 → 首包 audio 发送
            utParams["firstSendAudioTime"] = (firstSendAudioTimeMs - recordingStartTime).toString()
            // 识别首字耗时：首包发出 → 首次收到结果
            utParams["firstReceiveTextTime"] =
                Math.max(firstReceiveTextTime - firstSendAudioTimeMs, 0L).toString()

            // 语音首响耗时异常监控（录音启动耗时或首包延迟不大于 0）
            if (recordStartTime <= 0 || (firstSendAudioTimeMs - recordingStartTime) <= 0) {
                // Raw timestamps are sent rather than differences, so the cause of a non-positive
                // value can be seen.
                val exceptionParams = hashMapOf(
                    "asrType" to "new",
                    "startAsrTime" to startAsrTime.toString(),
                    "recordStartTime" to recordingStartTime.toString(),
                    "firstSendAudioTime" to firstSendAudioTimeMs.toString(),
                    "firstReceiveTextTime" to firstReceiveTextTime.toString()
                )
                // Recorded as a failure with code -1 and the listed raw timestamps.
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_ASR_ERROR, -1,
                    "语音首响耗时异常", exceptionParams
                )
            }
        }

        // Caller keys are merged last and win over same-named built-in keys such as asrType.
        utParams.putAll(perfMonitorParams)

        // costEnd：上报 UT 参数
        PerfMonitorManager.getInstance()
            .getCommonCostPerfMonitor(perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costEndData(utParams)

        // The logged map includes the recognized text.
        logger.info("utEndMonitor: $utParams")

        // 快照 gRPC 指标
        currentSession?.snapshotGrpcMetrics()

        // 用户取消时设置结果类型
        if (errorCode == ErrorCode.RECOGNIZE_ERROR_CANCEL) {
            // Set after costEndData and the gRPC snapshot but before reportRecordingMetrics, so
            // only the recording and gRPC reports see "cancel".
            currentSession?.metricsCollector?.resultType = "cancel"
        }

        // 上报录音指标
        currentSession?.metricsCollector?.reportRecordingMetrics(currentSessionId)

        // 上报 gRPC 指标
        currentSession?.metricsCollector?.reportGrpcMetrics(currentSessionId)
    }

    /**
     * Static entry points for the session callbacks. Each one delegates and returns Unit typed as
     * Any.
     */
    companion object {
        // ---- The bodies the callbacks6 pieces run (Java), under the names they call ----

        @JvmStatic
        fun forwardSessionResult(recognizer: LPVoiceRecognizerNew, text: String?, isFinal: Boolean, errorCode: ErrorCode?): Any {
            // Routes a streaming result or error into handleSessionResult.
            recognizer.handleSessionResult(text, isFinal, errorCode)
            return Unit
        }

        /**
         * Fans a sound level out to the VoiceSoundObserver list.
         */
        @JvmStatic
        fun forwardSoundLevel(recognizer: LPVoiceRecognizerNew, db: Int): Any {
            recognizer.notifySoundObservers(db)
            return Unit
        }

        /**
         * Reaches onFirstAudioSent, whose body is empty.
         */
        @JvmStatic
        fun forwardFirstAudio(recognizer: LPVoiceRecognizerNew): Any {
            recognizer.onFirstAudioSent()
            return Unit
        }

        /**
         * Forwards into handleNoStreamResult, reordering the arguments so the callback comes last.
         */
        @JvmStatic
        fun forwardNoStreamResult(
            recognizer: LPVoiceRecognizerNew, callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback,
            text: String?, isFinal: Boolean, errorCode: ErrorCode?
        ): Any {
            recognizer.handleNoStreamResult(text, isFinal, errorCode, callback)
            return Unit
        }

        /**
         * Sends intensity straight to the XUI callback, bypassing the observer lists.
         */
        @JvmStatic
        fun forwardIntensity(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback, db: Int): Any {
            callback.onIntensityOfSound(db)
            return Unit
        }

        /**
         * Uses with(recognizer) to reach private members. It acts only while the flag is held and
         * releases through releaseLock, so a release that already happened elsewhere makes it a
         * no-op.
         */
        @JvmStatic
        fun runLockTimeoutCheck(recognizer: LPVoiceRecognizerNew): Unit = with(recognizer) {
            if (isOperating.get()) {
                val elapsed = System.currentTimeMillis() - lockAcquireTime
                logger.error("lock timeout after ${elapsed}ms, state=${speechState}")
                releaseLock("lock timeout")
            }
        }

        /**
         * These casts are checked only against the erased function interface. An object of the
         * wrong arity fails here with ClassCastException, while mismatched parameter types fail
         * only when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A, B, C> fn3(f: Any) = f as (A, B, C) -> Unit
    }
}
