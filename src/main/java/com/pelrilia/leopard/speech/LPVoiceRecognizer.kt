/*
 * Drives a streaming LPSpeechRecognizerXUI recognizer and turns its callbacks into SpeechState
 * changes, text results and sound levels, which it pushes to registered observers. A caller first
 * runs createRecognize. startRecognize then takes a single-entry lock (isOperating), so a start
 * that overlaps a running one is dropped. The lock is freed by start or recording callbacks, error
 * paths, user cancel or stop, utEndMonitor or a 2000 ms timeout task. Most error paths go through
 * utEndMonitor, which writes one end-of-session performance record and may upload logs. Cost steps
 * span several calls: start_asr runs from startRecognize to onStartResult, start_recording from
 * there to onRecordingStart, and voice_start from there to the first accepted result.
 */
package com.pelrilia.leopard.speech

import com.pelrilia.leopard.callbacks6.LegacyRecognizerFunction
import com.pelrilia.leopard.callbacks6.LegacyRecognizerStartTask
import com.pelrilia.leopard.callbacks6.LegacyRecognizerStopTask

import android.text.TextUtils

import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LPVoiceRecognizer : LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback, LPVoiceRecognizerProtocol  {
    /**
     * Every assignment notifies state observers, even one that repeats the current value, and
     * passes the sessionId held at that moment. Code that updates sessionId first (the cancel
     * branch of onASRResult, or utEndMonitor before an error state) therefore hands observers the
     * session id taken from the trace info.
     */
    override var speechState: SpeechState = SpeechState.IDLE
        set(value) {
            field = value
            logger.info("notifyObservers speechState changed: $field")
            notifyObservers(value, sessionId)
        }
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelVoiceRecognizer")
    private val visualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("InputPanelVoiceRecognizer")
    /**
     * Only createRecognize assigns this. Every other entry point checks isInitialized and returns
     * early (or returns null) until it exists.
     */
    private lateinit var lpSpeechRecognizer: LPSpeechRecognizerXUI
    /**
     * utEndMonitor reports this value on a cancel. startRecognize resets it to
     * CancelType.DEFAULT.value, and userCancelRecognize overwrites it with the caller's type.
     */
    private var cancelType: String = "default"
    /**
     * All cost steps and the final costEndData are filed under this id. startRecognize sets it
     * from its argument, and startNoStreamRecognize copies it from ASRManager.
     */
    var perfMonitorId: String = "-1"
    var perfMonitorParams: HashMap<String, String> = HashMap<String, String>()
    /**
     * The start timer waits 6000 ms. onInitResult removes it on any init outcome, so it can fire
     * only when no init result arrives in time.
     */
    private var autoStartOverTimeStopASRDelayTime = 6 * 1000L
    /**
     * Holds "-1" until startRecognize sets the placeholder "start_asr". It is later replaced by
     * the trace info's sessionId in utEndMonitor or in the cancel branch of onASRResult.
     */
    private var sessionId = "-1"
    /**
     * Holds the id from a successful onStartResult. onASRResult filters results against it, and
     * userCancelRecognize treats "-1" and "start_asr" as meaning no id is known yet.
     */
    private var currentSpeechId = "-1"
    private var isFinal = false
    /**
     * Holds the time the lock was taken, or 0 while the lock is free. It is used only for the
     * durations shown in log lines.
     */
    private var lockAcquireTime = 0L
    /**
     * Only startRecognize sets this flag, through compareAndSet. releaseLock clears it, and
     * initRecognize clears it directly.
     */
    private val isOperating = AtomicBoolean(false)
    private var lockTimeoutRunnable: Runnable? = null
    /**
     * Example: a start that takes the lock at t=10000 ms and gets no releasing callback is freed
     * when the timeout task fires at about t=12000 ms.
     */
    private var lockTimeoutDelay = 2000L
    /**
     * When true, onASRResult drops any result whose speechId differs from currentSpeechId.
     * startRecognize rereads this value from ConfigService on every start, with a default of true.
     */
    var checkConfig = true
    /**
     * startNoStreamRecognize reads this flag. When it is false, the no-stream wrapper writes no
     * end-of-session record.
     */
    private var enableLongpressMonitor = true

    /**
     * 取消asr服务
     * @param speechId 会话id
     */
    fun cancelRecognize(speechId: String?) {
        logger.info("asr_cancelRecognize")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        // The cancel flag is set before the recognizer is cancelled so that any text arriving
        // afterwards is not published. The lock is then released so a new start is accepted at
        // once.
        hasCancelRecognizer = true
        lpSpeechRecognizer.cancelRecognizer(speechId)
        releaseLock("cancelRecognize")
    }

    /**
     * 创建实例
     */
    override fun createRecognize(uid: String?) {
        // An existing recognizer is reused, so createRecognize can be called again to bind another
        // uid.
        if (!::lpSpeechRecognizer.isInitialized) {
            lpSpeechRecognizer = LPSpeechRecognizerXUI()
        }
        // Keeps only the last five characters of the user id for log lines. It is null when no
        // user id is available.
        uid5 = AccountManagerService.getAlipayUserId()?.takeLast(5)
        logger.info("createRecognize $uid5")
        val asrMaxStartSilenceTime = ConfigHelper.getASRMaxStartSilenceTime()
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the current
        // user id.
        if (TextUtils.isEmpty(uid)) {
            // 未传入uid时使用当前支付宝用户id
            val alipayUserId = AccountManagerService.getAlipayUserId()
            // If this lookup also returns null, no recognizer is created and only the count below
            // is sent.
            if (alipayUserId != null) {
                if (!::lpSpeechRecognizer.isInitialized) {
                    logger.info("lpSpeechRecognizer is not initialized")
                    return
                }
                lpSpeechRecognizer.createRecognizer(alipayUserId, true, asrMaxStartSilenceTime, this)
                // Clearing hasInit makes the next entry point run initRecognize on the newly
                // created recognizer.
                hasInit = false
            }
            val params = HashMap<String, String>()
            params["uid"] = alipayUserId ?: ""
            params["asrType"] = "old"
            // This count is sent on this path whether or not a recognizer was created; the uid is
            // "" when no user id was found.
            PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_ASR_INIT_UID_ERROR, 1, params)
            return
        }
        if (uid != null) {
            lpSpeechRecognizer.createRecognizer(uid, true, asrMaxStartSilenceTime, this)
            hasInit = false
        }
        val params = HashMap<String, String>()
        params["uid"] = uid ?: ""
        params["asrType"] = "old"
        // The explicit-uid path sends the same count after creating the recognizer.
        PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_ASR_INIT_UID_ERROR, 1, params)
    }

    /**
     * Returns the recognizer's trace map, or null before createRecognize has run. When hasInit is
     * false it first runs initRecognize, which also clears the lock flag without cancelling the
     * lock timer.
     */
    fun getTraceInfo(): Map<Any?, Any?>? {
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return null
        }
        if (!hasInit) {
            initRecognize()
        }
        return lpSpeechRecognizer.getTrackInfo()
    }

    /**
     * 初始化识别器并重置操作锁。
     */
    override fun initRecognize() {
        logger.info("initRecognize")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        lpSpeechRecognizer.init()
        hasInit = true
        // This clears the flag directly rather than through releaseLock, so lockAcquireTime and
        // any pending lock timer are left as they were. A later timeout check that reads
        // isOperating then finds it clear and does nothing.
        isOperating.set(false)
    }

    private var asrResult = ""
    private val resultObservers = ArrayList<VoiceRecognitionResultObserver>()
    private val stateObservers = ArrayList<VoiceRecognitionStateObserver>()
    private val soundObservers = ArrayList<VoiceSoundObserver>()
    /**
     * The third argument passed to result observers is always "".
     */
    private fun notifyObservers(result: String?, isFinalResult: Boolean) {
        resultObservers.forEach { it.onResultUpdated(result, isFinalResult, "") }
    }

    protected fun notifyObservers(state: SpeechState, sessionId: String?) {
        stateObservers.forEach { it.onSpeechState(state, sessionId, "") }
    }

    /**
     * Sound levels from onIntensityOfSound are forwarded unchanged to every sound observer.
     */
    protected fun notifySoundObservers(db: Int) {
        soundObservers.forEach { it.onIntensityOfSound(db, "") }
    }

    /**
     * onRecordingStart sets this flag, and the first NO_ERROR result that passes the session check
     * clears it, so voice_start is closed once per recording.
     */
    private var startForArsResultTag: Boolean = false

    // 启动超时定时器触发时只记录日志
    private val handlerStartOvertimeStopASRRunnable = LegacyRecognizerStartTask(this)

    private var uid5: String? = ""

    /**
     * ASR启动结果回调
     * @param errorCode
     * @param speechId
     */
    override fun onStartResult(
        errorCode: ErrorCode,
        speechId: String?,
    ) {
        logger.info("onStartResult: $errorCode $speechId")
        // The lock is released before the code is examined, so every start outcome frees it,
        // success and failure alike.
        releaseLock("onStartResult")

        when (errorCode) {
            // Start and network failures write the end record before the state changes. The state
            // notification can then carry the sessionId that utEndMonitor read from the trace
            // info.
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR,
            -> {
                logger.info("onStartResult:$errorCode ")
                utEndMonitor(errorCode)
                this.speechState = SpeechState.RECOGNIZE_INIT_ERROR
            }

            ErrorCode.NO_ERROR -> {
                this.speechState = SpeechState.RECOGNIZE_START
                if (speechId != null) {
                    // A null speechId leaves the "start_asr" placeholder in place. With
                    // checkConfig on, every later result whose speechId differs from it is
                    // dropped.
                    currentSpeechId = speechId
                }
                // 开始语音识别
                PerfMonitorManager
                    .getInstance()
                    .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                    .costStepEndData("start_asr", hashMapOf("asrType" to "old"))

                // 开始录音
                PerfMonitorManager
                    .getInstance()
                    .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                    .costStepStartData("start_recording", hashMapOf("asrType" to "old"))
            }
            else -> {
                // 开始语音识别
                PerfMonitorManager
                    .getInstance()
                    .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                    .costStepEndData("start_asr", hashMapOf("asrType" to "old"))
                // Other codes close start_asr the same way success does, but they open no
                // recording step and write no end record.
                logger.info("onStartResult:$errorCode")
                this.speechState = SpeechState.RECOGNIZE_START_ERROR
            }
        }
    }

    /**
     * ASR初始化结果回调
     * @param errorCode
     */
    override fun onInitResult(errorCode: ErrorCode) {
        // This runs first for every init outcome, success included.
        removeStartOvertimeStopASRHandler()

        when (errorCode) {
            // Success keeps the lock; onStartResult or a later callback releases it.
            ErrorCode.NO_ERROR -> {
                logger.info("onInitResult:$errorCode")
                return
            }

            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR,
            -> {
                logger.info("onInitResult:$errorCode ")
                utEndMonitor(errorCode)
                this.speechState = SpeechState.RECOGNIZE_INIT_ERROR
                releaseLock("onInitResult error")
            }

            ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR -> {
                logger.info("record state:$errorCode")
                utEndMonitor(errorCode)
                this.speechState = SpeechState.RECORDING_ERROR
                releaseLock("onInitResult record error")
            }
            else -> {
                utEndMonitor(errorCode)
                logger.info("onInitResult:$errorCode")
                // Other init errors also stop the recognizer, which clears hasInit so the next
                // entry point reinitializes. The error state is published after the stop call.
                stopRecognize()
                this.speechState = SpeechState.RECOGNIZE_START_ERROR
                releaseLock("onInitResult other error")
            }
        }
    }

    /**
     * 网络连接回调
     */
    override fun onConnected() {
        super.onConnected()
        logger.info("onConnected")
    }

    /**
     * 网络断开回调
     */
    override fun onDisConnected() {
        super.onDisConnected()
        logger.info("onDisConnected $speechState")
        // Only the two active states become RECOGNIZE_START_NET_DISCONECT. In any other state the
        // disconnect is only logged, and observers are not notified.
        when (speechState) {
            SpeechState.RECORDING_START ->
                this.speechState =
                    SpeechState.RECOGNIZE_START_NET_DISCONECT
            SpeechState.RECOGNIZE_START ->
                this.speechState =
                    SpeechState.RECOGNIZE_START_NET_DISCONECT
            else -> return
        }
    }

    /**
     * ASR识别结果回调
     * @param speechId
     * @param result
     * @param errorCode
     * @param isFinalResult 是否全部识别结束
     */
    override fun onASRResult(
        speechId: String?,
        result: String?,
        errorCode: ErrorCode,
        isFinalResult: Int,
    ) {
        logger.info(
            "asr_speechId $speechId onASRResult: $result isFinalResult: $isFinalResult $hasCancelRecognizer $errorCode",
        )
        when (errorCode) {
            ErrorCode.NO_ERROR -> {
                logger.info("config value checkConfig $checkConfig $currentSpeechId $speechId")
                // Until onStartResult succeeds, currentSpeechId is "start_asr", so with
                // checkConfig true any early result is dropped. Likewise, with currentSpeechId
                // "a1", a late result for "a0" is ignored.
                if (checkConfig && currentSpeechId != speechId) {
                    logger.info("current queryid is invalid")
                    return
                }
                // isFinal is set before setAsrResult so that observers receive the finality of
                // this same callback.
                isFinal = isFinalResult == 1
                if (result.isNullOrEmpty()) {
                    logger.info("ErrorCode.NO_ERROR onASRResult: $result ")
                } else {
                    // Empty text is only logged. The literal "-1603" is never published, and no
                    // text is published after a cancel until startRecognize clears
                    // hasCancelRecognizer.
                    if (result != "-1603" && !hasCancelRecognizer) {
                        setAsrResult(result)
                    }
                }

                // A normal session's end record is written here only when a final result arrives
                // after userStopRecognize has set hasStopRecognizer.
                if (isFinalResult == 1) {
                    if (hasStopRecognizer) {
                        logger.info(
                            "onASRResult: $result  $hasStopRecognizer ",
                        )
                        utEndMonitor(errorCode)
                    }
                }
                if (startForArsResultTag) {
                    startForArsResultTag = false
                    PerfMonitorManager
                        .getInstance()
                        .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                        .costStepEndData("voice_start", hashMapOf("asrType" to "old"))
                }
            }

            // A record failure writes the end record, then cancels the current speech id, which
            // also suppresses trailing text, and only then publishes RECORDING_ERROR.
            ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR -> {
                logger.info("record state:$errorCode")
                utEndMonitor(errorCode)
                cancelRecognize(currentSpeechId)
                this.speechState = SpeechState.RECORDING_ERROR
                releaseLock("onASRResult record error")
            }

            ErrorCode.RECOGNIZE_ERROR_VAD_FAILED -> {
                // A VAD failure is shown as RECOGNIZE_SILENT. utEndMonitor's VAD branch only logs
                // and uploads nothing.
                this.speechState = SpeechState.RECOGNIZE_SILENT
                utEndMonitor(errorCode)
                releaseLock("onASRResult VAD failed")
            }
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR,
            -> {
                logger.info("onASRResult:$errorCode uid5: ${uid5}")
                utEndMonitor(errorCode)
                this.speechState = SpeechState.RECOGNIZE_INIT_ERROR
                releaseLock("onASRResult network error")
            }
            ErrorCode.RECOGNIZE_ERROR_CANCEL -> {
                // sessionId is copied from the trace info before the state change so observers
                // receive it. Both getTraceInfo calls may run initRecognize while hasInit is
                // false.
                releaseLock("onASRResult CANCEL")
                if (getTraceInfo() != null) {
                    val traceInfo = getTraceInfo()
                    val cancelSessionId = traceInfo?.get("sessionId").toString()
                    sessionId = cancelSessionId
                }
                this.speechState = SpeechState.RECOGNIZE_CANCEL
                // After a user stop, the end record comes from the final-result path instead.
                // utEndMonitor's hasStarRecognizer guard also blocks a second record.
                if (!hasStopRecognizer) {
                    utEndMonitor(errorCode)
                }
            }
            else -> {
                utEndMonitor(errorCode)
                logger.info(
                    "onASRResult: $result isFinalResult: $isFinalResult $hasCancelRecognizer $errorCode",
                )
                this.speechState = SpeechState.RECOGNIZE_ERROR
                releaseLock("onASRResult other error")
            }
        }
    }

    override fun onRecordingStart() {
        logger.info("onRecordingStart")
        this.speechState = SpeechState.RECORDING_START
        // Arms the one-time close of voice_start in onASRResult, measured from the moment this
        // callback runs.
        startForArsResultTag = true
        PerfMonitorManager
            .getInstance()
            .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepEndData("start_recording", hashMapOf("asrType" to "old"))
        PerfMonitorManager
            .getInstance()
            .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepStartData("voice_start", hashMapOf("asrType" to "old"))
    }

    override fun onRecordingStop() {
        // The previous state is captured only for the log line. The lock is released and
        // RECORDING_STOP is published whatever that state was.
        val currentSpeechState = speechState
        logger.info(
            "onRecordingStop $hasStopRecognizer $hasCancelRecognizer currentSpeechState: $currentSpeechState",
        )
        releaseLock("onRecordingStop")
        this.speechState = SpeechState.RECORDING_STOP
    }


    override fun onIntensityOfSound(db: Int) {
        notifySoundObservers(db)
    }

    // 频谱数据在此不做处理
    override fun onSpectrumData(data: FloatArray?) {
    }

    override fun startRecognize(
        monitorId: String,
        utParams: HashMap<String, String>,
    ) {
        logger.info("asr_startRecognize")
        this.perfMonitorId = monitorId
        this.perfMonitorParams = utParams
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        // 检查并获取操作锁
        val isLocked = isOperating.compareAndSet(false, true)

        // A call made while the lock is held returns without touching the recognizer. The log
        // shows how long the lock has been held, or 0 ms if lockAcquireTime has already been
        // cleared.
        if (!isLocked) {
            val duration = if (lockAcquireTime > 0) System.currentTimeMillis() - lockAcquireTime else 0L
            logger.info(
                "asr_startRecognize: 操作进行中，忽略本次调用。锁已占用 ${duration}ms，当前状态: $speechState",
            )
            return
        }

        try {
            lockAcquireTime = System.currentTimeMillis()

            // The timeout is armed before any recognizer call, so even if no callback ever arrives
            // the lock is released about 2000 ms later.
            startLockTimeoutTimer()

            // 核心业务逻辑
            lpSpeechRecognizer.stopRecognizer()

            checkConfig = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                ConfigConst.LP_ASR_CHECK_SESSIONID,
                true,
            )

            // Clears the shared monitor parameters and records the current QoS level for this
            // session.
            PerfMonitorUtil.utMonitorParams.clear()
            PerfMonitorUtil.addQosLevel(AlipayQosService.getInstance().getQosLevel())
            lpSpeechRecognizer.stopRecognizer()
            // Resets the per-session flags. hasStarRecognizer arms utEndMonitor for a single end
            // record, and the stop and cancel flags are cleared so results are published again.
            hasStarRecognizer = true
            hasStopRecognizer = false
            hasCancelRecognizer = false
            cancelType = CancelType.DEFAULT.value
            // This start time is the base for asrCostAllTIme and for the recordStartTime offset in
            // utEndMonitor.
            startAsrTime = System.currentTimeMillis()
            // Clearing the result also notifies result observers with an empty string.
            setAsrResult("")
            sessionId = "start_asr"
            currentSpeechId = "start_asr"

            // 开始语音识别
            PerfMonitorManager
                .getInstance()
                .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
                .costStepStartData("start_asr", hashMapOf("asrType" to "old"))

            // Posted just before the recognizer starts, so the 6000 ms are counted from the start
            // request.
            startStartOverTimeTimer()
            lpSpeechRecognizer.startRecognizer()

        } catch (e: Exception) {
            logger.error("startRecognize error", e)
            // Any exception thrown after the lock was taken releases it here, so a failed start
            // does not block the next one until the timeout fires.
            releaseLock("startRecognize exception")
        }
    }

    fun startStartOverTimeTimer() {
        UiHandler.postDelayed(
            handlerStartOvertimeStopASRRunnable,
            autoStartOverTimeStopASRDelayTime,
        )
    }

    fun removeStartOvertimeStopASRHandler() {
        logger.info("removeStartOvertimeStopASRHandler")
        // onInitResult calls this on every init outcome.
        UiHandler.remove(handlerStartOvertimeStopASRRunnable)
    }

    override fun stopRecognize() {
        logger.info("asr_stopRecognize")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        // Clears the cancel flag but not the stop flag. It also does not release the lock, and
        // clearing hasInit after the stop makes the next operation reinitialize.
        hasCancelRecognizer = false
        lpSpeechRecognizer.stopRecognizer()
        hasInit = false
    }

    /**
     * This path neither takes nor releases the operation lock. It uses ASRManager's monitor id and
     * a copy of its params, and arms utEndMonitor through hasStarRecognizer.
     */
    override fun startNoStreamRecognize(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback) {
        logger.info("asr_startNoStreamRecognize")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        enableLongpressMonitor = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            ConfigConst.LP_ASR_MONITOR_LONGPRESS_ENABLE,
            true,
        )
        perfMonitorId = ASRManager.perfMonitorId
        perfMonitorParams = HashMap<String, String>(ASRManager.perfMonitorParams)
        hasStarRecognizer = true
        startAsrTime = System.currentTimeMillis()
        lpSpeechRecognizer.startNoStreamRecognizer(
            object : LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback {
                // Keeps the last non-empty text seen and passes it to utEndMonitor in place of
                // asrResult. Because it starts as "" rather than null, the record never falls back
                // to the streaming result.
                var noStreamResult = ""

                override fun onASRResult(
                    speechId: String?,
                    result: String?,
                    errorCode: ErrorCode,
                    isFinalResult: Int,
                ) {
                    logger.info(
                        "asr_startNoStreamRecognize onASRResult: $result isFinalResult: $isFinalResult",
                    )
                    if (!result.isNullOrEmpty()) {
                        noStreamResult = result
                    }
                    // Errors are reported before the caller's callback runs. A success is reported
                    // only after the caller has handled the final result, followed by ASRManager's
                    // asr_end text monitor.
                    if (enableLongpressMonitor && errorCode != ErrorCode.NO_ERROR) {
                        utEndMonitor(errorCode, noStreamResult)
                    }
                    callback.onASRResult(speechId, result, errorCode, isFinalResult)
                    if (enableLongpressMonitor && isFinalResult == 1 && errorCode === ErrorCode.NO_ERROR) {
                        utEndMonitor(errorCode, noStreamResult)
                        ASRManager.utASREndTextMonitor(UTMonitorASRStartType.asr_end)
                    }
                }

                // The remaining callbacks are forwarded to the caller unchanged.
                override fun onInitResult(errorCode: ErrorCode) {
                    callback.onInitResult(errorCode)
                }

                override fun onIntensityOfSound(db: Int) {
                    callback.onIntensityOfSound(db)
                }

                override fun onRecordingStart() {
                    callback.onRecordingStart()
                }

                override fun onStartResult(
                    errorCode: ErrorCode,
                    speechId: String?,
                ) {
                    callback.onStartResult(errorCode, speechId)
                }

                override fun onRecordingStop() {
                    callback.onRecordingStop()
                }

                override fun onSpectrumData(data: FloatArray?) {
                    callback.onSpectrumData(data)
                }
            },
        )
    }

    override fun userCancelRecognize(speechId: String?, type: CancelType) {
        logger.info("asr_userCancelRecognize current:$currentSpeechId speechId:$speechId")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        // The lock is released before cancelling, so a new start is accepted even if the cancel
        // throws. The second release in the catch block then does nothing.
        releaseLock("userCancelRecognize")
        try {
            cancelType = type.value
            hasCancelRecognizer = true
            // Example: with currentSpeechId "start_asr" and speechId "s9", "s9" is cancelled. Once
            // onStartResult has set currentSpeechId to "s7", "s7" is cancelled whatever speechId
            // was passed.
            if (currentSpeechId == "-1" || currentSpeechId == "start_asr") {
                lpSpeechRecognizer.cancelRecognizer(speechId)
            } else {
                lpSpeechRecognizer.cancelRecognizer(currentSpeechId)
            }
        } catch (e: Exception) {
            logger.error("userCancelRecognize error", e)
            releaseLock("userCancelRecognize exception")
        }
    }

    override fun userStopRecognize() {
        logger.info("asr_userStopRecognize")
        if (!::lpSpeechRecognizer.isInitialized) {
            logger.info("lpSpeechRecognizer is not initialized")
            return
        }
        if (!hasInit) {
            initRecognize()
        }
        releaseLock("userStopRecognize")
        // This flag makes the next final onASRResult write the end record and makes the cancel
        // branch skip it.
        hasStopRecognizer = true
        // RECOGNIZE_STOP is published before the recognizer is told to stop.
        this.speechState = SpeechState.RECOGNIZE_STOP
        lpSpeechRecognizer.stopRecognizer()

        // stop_asr is opened and closed back to back right after the stop call.
        PerfMonitorManager
            .getInstance()
            .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepStartData("stop_asr", hashMapOf("asrType" to "old"))

        PerfMonitorManager
            .getInstance()
            .getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR)
            .costStepEndData("stop_asr", hashMapOf("asrType" to "old"))
    }

    /**
     * initRecognize sets this to true; createRecognize and stopRecognize clear it, so the next
     * call reinitializes.
     */
    private var hasInit: Boolean = false
    private var hasCancelRecognizer: Boolean = false
    /**
     * One-time guard for the end record. startRecognize and startNoStreamRecognize set it, and the
     * first utEndMonitor call clears it.
     */
    private var hasStarRecognizer: Boolean = false
    private var hasStopRecognizer: Boolean = false
    private var startAsrTime: Long = 0
    private var resultReceived = false
    var retryInitTime = 0


    /**
     * 释放操作锁
     * @param reason 释放锁的原因（用于调试）
     */
    fun releaseLock(reason: String) {
        // compareAndSet makes release idempotent: only the call that actually flips the flag from
        // true to false clears the timestamp, cancels the timer and logs. For example, when
        // onStartResult and then utEndMonitor both release, the second call is silent.
        val released = isOperating.compareAndSet(true, false)
        if (released) {
            lockAcquireTime = 0
            removeLockTimeoutTimer()
            logger.info("releaseLock: $reason")
        }
    }

    // 锁超时定时器（防止回调未触发导致死锁）
    private fun startLockTimeoutTimer() {
        // 先清除可能存在的旧定时器
        removeLockTimeoutTimer()

        // The timeout task is a LegacyRecognizerStopTask built on this recognizer.
        val timeoutRunnable = LegacyRecognizerStopTask(this)

        // Stored so that removeLockTimeoutTimer can cancel exactly this posting.
        lockTimeoutRunnable = timeoutRunnable

        UiHandler.postDelayed(timeoutRunnable, lockTimeoutDelay)
    }

    fun removeLockTimeoutTimer() {
        // Nulling the field after removal makes repeated calls no-ops.
        lockTimeoutRunnable?.let {
            UiHandler.remove(it)
            lockTimeoutRunnable = null
        }
    }

    /**
     * 上传asr日志
     *
     * @param focus 为true时跳过配置开关的判断
     */
    fun uploadLog(focus: Boolean = false) {
        logger.info("uploadLog focus: $focus")
        // Returns early unless focus is true or ConfigHelper.disableAsrUploadLog() returns true.
        if (!ConfigHelper.disableAsrUploadLog() && !focus) {
            logger.info("uploadLog disableAsrUploadLog is true")
            return
        }
        // Nothing is uploaded when there is no user id. The completion callback is a
        // LegacyRecognizerFunction for this recognizer, cast to a function type by fn1.
        AccountManagerService.getAlipayUserId()?.let { userId ->
            ServiceLoader.findGlobalService(AppLog::class).uploadApplogWithScene(
                userId,
                LogUtil.SCENE_UPLOAD_APPLOG_RAW,
                "bizException",
                fn1(LegacyRecognizerFunction(this)),
            )
        }
    }

    fun utEndMonitor(errorCode: ErrorCode, noStreamResult: String? = null) {
        logger.info("utEndMonitor: $errorCode ")
        // Once the record is written, later calls return here without releasing the lock.
        if (!hasStarRecognizer) {
            logger.info("utEndMonitor: hasStarRecognizer is false")
            return
        }
        hasStarRecognizer = false
        // A non-null noStreamResult is used even when it is empty.
        val asrResult = noStreamResult ?: this@LPVoiceRecognizer.asrResult
        val utParams = HashMap<String, String>()
        utParams["errorCode"] = errorCode.code.toString()
        utParams["errorMsg"] = errorCode.name
        utParams["contentLength"] = asrResult.length.toString()
        // Example: startAsrTime 10000 and now 17500 give 7500. A cancel with empty text then
        // exceeds 6000 and calls uploadLog() without focus.
        val asrCostAllTIme = System.currentTimeMillis() - startAsrTime
        utParams["asrCostAllTIme"] = asrCostAllTIme.toString()
        if (errorCode == ErrorCode.RECOGNIZE_ERROR_CANCEL) {
            utParams["cancelTime"] = asrCostAllTIme.toString()
            utParams["cancelType"] = cancelType
            if (asrResult.isEmpty() && asrResult.isEmpty() && asrCostAllTIme > 6000) {
                logger.info("utEndMonitor: cancelTime is $asrCostAllTIme")
                uploadLog()
            }
        }

        utParams["asrResult"] = asrResult
        utParams["isHeadsetConnected"] = AudioManagerUtil.isHeadsetConnected().toString()
        utParams["networkQos"] = PerfMonitorUtil.addQosLevel(AlipayQosService.getInstance().getQosLevel())
        utParams["networkQosStatus"] = AlipayQosService.getInstance().getQosLevel().toString()
        utParams.putAll(perfMonitorParams)
        // Example: startAsrTime 1000, recordStartTime 1300, firstSendAudioTime 1450 and
        // firstReceiveTextTime 1400 give 300, 150 and max(-50, 0) = 0.
        if (getTraceInfo() != null) {
            val recordStartTime = getTraceInfo()?.get("recordStartTime").toString().toLong()
            val firstSendAudioTime = getTraceInfo()?.get("firstSendAudioTime").toString().toLong()
            val firstReceiveTextTime = getTraceInfo()?.get("firstReceiveTextTime").toString().toLong()
            utParams["recordStartTime"] = (recordStartTime - startAsrTime).toString()
            utParams["firstSendAudioTime"] = (firstSendAudioTime - recordStartTime).toString()
            utParams["firstReceiveTextTime"] = max(firstReceiveTextTime - firstSendAudioTime, 0L).toString()
            sessionId = getTraceInfo()?.get("sessionId").toString()
            utParams["sessionId"] = sessionId

            // These two checks test the record and first-send delays against 2500..6000 inclusive.
            // Each match calls uploadLog(true), so one cancel can upload twice.
            if (errorCode == ErrorCode.RECOGNIZE_ERROR_CANCEL &&
                asrResult.isEmpty() &&
                ((2500 <= recordStartTime - startAsrTime && recordStartTime - startAsrTime < 6001))
            ) {
                logger.info("utEndMonitor: recordStartTime is $recordStartTime")
                uploadLog(true)
            }
            if (errorCode == ErrorCode.RECOGNIZE_ERROR_CANCEL &&
                asrResult.isEmpty() &&
                ((2500 <= firstSendAudioTime - recordStartTime && firstSendAudioTime - recordStartTime < 6001))
            ) {
                logger.info("utEndMonitor: recordStartTime is $firstSendAudioTime")
                uploadLog(true)
            }

            // A non-positive offset, such as recordStartTime 900 against startAsrTime 1000, is
            // reported as a failure under PERF_MONITOR_SUCCESS_RATE_CODE_ASR_ERROR with the raw
            // times.
            if (recordStartTime - startAsrTime <= 0 || firstSendAudioTime - recordStartTime <= 0) {
                logger.info(
                    "utEndMonitor: traceInfo is error recordStartTime: $recordStartTime firstSendAudioTime: $firstSendAudioTime",
                )
                val map = HashMap<String, String>()
                map["startAsrTime"] = startAsrTime.toString()
                map["recordStartTime"] = recordStartTime.toString()
                map["firstSendAudioTime"] = firstSendAudioTime.toString()
                map["firstReceiveTextTime"] = firstReceiveTextTime.toString()
                map["asrType"] = "old"
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_ASR_ERROR,
                    -1,
                    "语音首响耗时异常",
                    map
                )
            }
        }

        when (errorCode) {
            ErrorCode.RECOGNIZE_ERROR_VAD_FAILED -> {
                logger.info("uploadLog vad")
            }

            // A success with empty text, and any error other than VAD failure or cancel, calls
            // uploadLog() without focus.
            ErrorCode.NO_ERROR -> {
                if (asrResult.isEmpty() || asrResult.isEmpty()) {
                    logger.info("uploadLog asrResult is empty")
                    uploadLog()
                }
            }

            ErrorCode.RECOGNIZE_ERROR_CANCEL -> {
                // 取消时的日志上传已在上方处理
            }
            else -> {
                logger.info("uploadLog errorcode: $errorCode")
                uploadLog()
            }
        }
        // Closes the whole cost record with all collected params, then mirrors them to the visual
        // log under the monitor id.
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(this.perfMonitorId, PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR).costEndData(utParams)
        visualLogger.scene("[ASR]")
            .queryId(perfMonitorId)
            .info(utParams.toString())
        logger.info("utEndMonitor: utParams: $utParams")
        // The lock is released last, so a session ended by an error frees the next start.
        releaseLock("utEndMonitor")
    }

    override fun registerObserver(observer: VoiceRecognitionResultObserver) {
        // Registering the same observer twice makes it notified twice.
        resultObservers.add(observer)
    }

    override fun registerObserver(observer: VoiceRecognitionStateObserver) {
        stateObservers.add(observer)
    }

    override fun registerObserver(observer: VoiceSoundObserver) {
        soundObservers.add(observer)
    }

    override fun unregisterObserver(observer: VoiceRecognitionResultObserver) {
        // ArrayList.remove drops only the first matching entry, so an observer registered twice is
        // still notified once.
        resultObservers.remove(observer)
    }

    override fun unregisterObserver(observer: VoiceRecognitionStateObserver) {
        stateObservers.remove(observer)
    }

    override fun unregisterObserver(observer: VoiceSoundObserver) {
        soundObservers.remove(observer)
    }

    override fun unregisterAllObserver() {
        // Calling removeAll with the list itself empties each list.
        resultObservers.removeAll(resultObservers)
        stateObservers.removeAll(stateObservers)
        soundObservers.removeAll(soundObservers)
    }

    /**
     * 设置识别结果
     */
    fun setAsrResult(result: String) {
        // The stored text is published together with the current isFinal value.
        asrResult = result
        logger.info("notifyObservers asrResult changed: $result")
        notifyObservers(asrResult, this.isFinal)
    }

    fun onTimeout() {
        // Prints to standard output rather than to the logger.
        println("超时，6秒内未收到结果")
    }

    fun receiveResult(result: String) {
        resultReceived = true
        println("收到结果：$result")
    }

    companion object {
        // ---- The bodies the callbacks6 pieces run (Java), under the names they call ----

        /** The start timer only logs when it fires. */
        @JvmStatic
        fun runOvertimeStopHandler(recognizer: LPVoiceRecognizer) {
            recognizer.logger.info("handlerOvertimeStopASRRunnable")
        }

        @JvmStatic
        fun runLockTimeoutHandler(recognizer: LPVoiceRecognizer): Unit = with(recognizer) {
            // Checking the flag first makes the timeout a no-op once the lock is already free.
            // Example: taken at 10000 and fired at 12000, it logs 2000 ms and releases.
            if (isOperating.get()) {
                val duration = System.currentTimeMillis() - lockAcquireTime
                logger.error(
                    "asr_startRecognize: 锁超时释放！等待时间: ${duration}ms，当前状态: $speechState，未收到回调",
                )
                releaseLock("lock timeout")
            }
        }

        @JvmStatic
        fun onUploadLogResult(recognizer: LPVoiceRecognizer, result: String): Any {
            try {
                // Only the last five characters of the result are logged, and any throwable raised
                // here is logged rather than rethrown.
                recognizer.logger.info("upload SCENE_UPLOAD_APPLOG_RAW msg :${result.takeLast(5)}")
            } catch (e: Throwable) {
                recognizer.logger.info("upload log it error:${e.message}")
            }
            return Unit
        }

        /**
         * Performs an unchecked cast of f to a one-argument function returning Unit; A is inferred
         * from where the result is passed.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
