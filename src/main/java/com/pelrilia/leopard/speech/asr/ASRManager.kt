/*
 * Coordinates speech recognition as a single process-wide object: a config switch picks one of two
 * recognizer pipelines, caller observers are kept per (ASRType, asrId) key, one key at a time owns
 * recognition, and several timing measurements are recorded. Callers put observers into the five
 * callback maps, and ensureObserversRegistered attaches the same three internal observers once to
 * each recognizer instance that exists. startRecognize records the recognizer in use, re-reads the
 * switch and lazily initializes the new pipeline. It then starts, restarts or interrupts according
 * to the active key, and posts the start to UiHandler; runDelayedStart performs that start through
 * getActiveRecognizer. useNewPipeline, the active and canceled keys, and the monitor flags are
 * shared mutable state read by most methods, while only the two initialization paths take a lock.
 */
package com.pelrilia.leopard.speech.asr

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.callback.ASRResultObserver
import com.pelrilia.leopard.api.callback.ASRStateObserver
import com.pelrilia.leopard.api.model.ASRType
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.LPVoiceRecognizer
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.speech.VoiceRecognitionResultObserver
import com.pelrilia.leopard.speech.VoiceRecognitionStateObserver
import com.pelrilia.leopard.speech.VoiceSoundObserver
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.speech.tasks.AsrResultMapper
import com.pelrilia.leopard.speech.tasks.AsrStartTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ASR 核心管理器
 *
 * 管理语音识别（ASR）的初始化、回调注册、识别流程控制、资源管理。
 * 统一管理旧管线（LPVoiceRecognizer）和新管线（LPVoiceRecognizerNew）。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ASRManager {
    /**
     * Logger tagged "ASRManager", looked up once when the object is first used.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("ASRManager")

    // 延迟启动任务引用（用于取消）
    private var delayedStartRunnable: Runnable? = null

    /**
     * Keyed by (ASRType, asrId), where a null asrId is a separate key from "mainChat". Observers
     * are appended without a duplicate check, so an observer registered twice is stored, and later
     * held, twice.
     */
    val resultCallbacks = mutableMapOf<Pair<ASRType, String?>, MutableList<VoiceRecognitionResultObserver>>()
    val stateCallbacks = mutableMapOf<Pair<ASRType, String?>, MutableList<VoiceRecognitionStateObserver>>()

    /**
     * Same keying as above for the ASRResultObserver and ASRStateObserver lists. Their register
     * methods default asrId to null rather than "mainChat", so the same type can map to different
     * keys depending on which register call is used.
     */
    val asrResultCallbacks = mutableMapOf<Pair<ASRType, String?>, MutableList<ASRResultObserver>>()
    val asrStateCallbacks = mutableMapOf<Pair<ASRType, String?>, MutableList<ASRStateObserver>>()

    /**
     * Sound-change observers, keyed like the other four maps; unregisterCallbacks removes a key
     * from all five maps in one call.
     */
    val soundCallbacks = mutableMapOf<Pair<ASRType, String?>, MutableList<VoiceSoundObserver>>()

    /**
     * Monitor ids for the first-text and end-text timers. Each stays "-1" until its asr_start
     * branch assigns a fresh generateUniqueCode value, and each id ties a costStartData call to
     * its later costEndData call.
     */
    private var perfStartAsrTextId = "-1"
    private var perEndAsrTextMonitorId = "-1"

    /**
     * Id of the latest startup-cost measurement, replaced by each utStartMonitor call; outside
     * code can read it but only this object writes it.
     */
    var perfMonitorId: String = "-1"
        private set

    // 当前激活的 ASR 标识（volatile 保证多线程可见性）
    @Volatile
    var activeAsrType: ASRType? = null

    /**
     * Written together with activeAsrType by setActiveAsr and cleared with it by clearActiveAsr.
     * startRecognize compares this pair with the incoming (asrType, asrId) to decide between a
     * restart and an interruption.
     */
    @Volatile
    var activeAsrId: String? = null

    // 已取消的 ASR 标识（用于过滤旧回调）
    @Volatile
    var canceledAsrType: ASRType? = null

    /**
     * Written together with canceledAsrType, and only by cancelPreviousAsr. Nothing here resets
     * it, so it names the most recently interrupted key until the next interruption.
     */
    @Volatile
    var canceledAsrId: String? = null

    // 已初始化标志（volatile 保证多线程可见性）
    @Volatile
    var isInitialized = false

    // 新旧管线切换 flag（默认走旧链）
    @Volatile
    private var useNewPipeline = false

    // 当前组件场景
    var currentScene = ""

    // 新管线初始化标志
    private var isNewPipelineInitialized = false

    // 旧管线实例
    private var recognizer: LPVoiceRecognizer? = null

    // 新管线实例（懒加载）
    private var recognizerNew: LPVoiceRecognizerNew? = null

    // 上一次识别所用的识别器（切换管线前记录）
    private var previousRecognizer: LPVoiceRecognizerProtocol? = null

    // 旧管线回调是否已注册
    private var isObserverRegistered = false

    // 新管线回调是否已注册
    private var isNewObserverRegistered = false

    // 统一 observer 实现
    private val internalResultObserver = InternalResultObserver()

    /**
     * The same observer instances are registered on both recognizers, so events from either
     * pipeline pass through one set of handlers.
     */
    private val internalStateObserver = InternalStateObserver()

    private val internalSoundObserver = InternalSoundObserver()

    /**
     * Startup-cost parameters returned by perfMonitorParams. utStartMonitor swaps in a new map
     * instead of clearing this one, so a reference taken earlier keeps its older values.
     */
    private var utParams: HashMap<String, String> = HashMap()

    /**
     * Filled on asr_start. When the measurement closes, asrStartTextTimeParams rebuilds it,
     * keeping inputMode but recomputing asrType from the current useNewPipeline.
     */
    private var utASRStartTextParams: HashMap<String, String> = HashMap()
    /**
     * Cleared and refilled on asr_start, so by asr_end it still holds asrType and inputMode from
     * that start, plus the cost keys added when it closes.
     */
    private var utASREndTextParams: HashMap<String, String> = HashMap()

    // ==================================================
    // 状态管理 API
    // ==================================================

    /**
     * 设置激活的 ASR
     *
     * @param asrType ASR 类型
     * @param asrId ASR 标识（可选）
     */
    private fun setActiveAsr(asrType: ASRType, asrId: String? = null) {
        activeAsrType = asrType
        activeAsrId = asrId
    }

    /**
     * 清空激活的 ASR
     */
    private fun clearActiveAsr() {
        activeAsrType = null
        activeAsrId = null
    }

    /**
     * 获取启动耗时监控参数
     */
    val perfMonitorParams: HashMap<String, String>
        get() = utParams

    // ==================================================
    // 初始化 API
    // ==================================================

    /**
     * 初始化识别器（仅首次调用生效）
     */
    fun initRecognizer(uid: String?) {
        // Double-checked initialization. The volatile read lets later calls return without
        // locking, and the second check inside synchronized stops two racing first calls from
        // creating and initializing twice.
        if (isInitialized) return
        synchronized(this) {
            if (!isInitialized) {
                // The switch is read once here. The old-pipeline recognizer is always created and
                // initialized with uid, while the new pipeline is set up only when the switch is
                // true.
                useNewPipeline = isNewPipelineEnabled()
                getRecognizer().createRecognize(uid)
                getRecognizer().initRecognize()
                // Must follow the getRecognizer() calls above, because registerInternalObserver
                // does nothing while recognizer is still null.
                registerInternalObserver()
                if (useNewPipeline) {
                    ensureNewPipelineInitialized()
                }
                // Set last, after all setup, so a thread that reads true through the volatile
                // field also sees the finished setup.
                isInitialized = true
            }
        }
    }

    /**
     * 是否使用新管线
     */
    fun isNewPipeline(): Boolean = useNewPipeline

    /**
     * 读取配置开关，判断是否启用新管线
     */
    fun isNewPipelineEnabled(): Boolean {
        // Reads the "lp_android_new_ptt_recording" switch with false as the given default; any
        // exception from the config service is logged and also gives false, i.e. the old pipeline.
        return try {
            ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_android_new_ptt_recording", false)
        } catch (e: Exception) {
            logger.error("isNewPipelineEnabled: error", e)
            false
        }
    }

    /**
     * 获取旧管线实例（不存在时创建）
     */
    fun getRecognizer(): LPVoiceRecognizer {
        // Created on the first call and kept for the rest of the process; nothing in this object
        // sets it back to null.
        if (recognizer == null) {
            recognizer = LPVoiceRecognizer()
        }
        return recognizer!!
    }

    /**
     * 获取新管线实例（不存在时创建）
     */
    fun getRecognizerNew(): LPVoiceRecognizerNew {
        // Created on demand, even if ensureNewPipelineInitialized has not run yet. In that case
        // the instance is neither initialized nor observed until that method runs.
        if (recognizerNew == null) {
            recognizerNew = LPVoiceRecognizerNew()
        }
        return recognizerNew!!
    }

    /**
     * 获取当前使用的识别器（未初始化时先读取管线开关）
     */
    fun getActiveRecognizer(): LPVoiceRecognizerProtocol {
        // Before initRecognizer finishes, every call re-reads the config switch. After that, the
        // stored flag is used, and startRecognize and startNoStreamRecognize overwrite it on every
        // start. Example: not yet initialized and the switch is true gives the new-pipeline
        // instance.
        if (!isInitialized) {
            useNewPipeline = isNewPipelineEnabled()
        }
        logger.info("getActiveRecognizer: isInitialized=$isInitialized, useNewPipeline=$useNewPipeline")
        return if (useNewPipeline) {
            getRecognizerNew()
        } else {
            getRecognizer()
        }
    }

    // ==================================================
    // 回调注册 API - 统一 observer
    // ==================================================

    /**
     * 注册语音识别结果回调
     */
    fun registerResultCallback(asrType: ASRType, observer: VoiceRecognitionResultObserver, asrId: String? = "mainChat") {
        logger.info("registerResultCallback, asrType: $asrType, asrId: $asrId")
        // Creates the list when the key is new, appends the observer, then attaches internal
        // observers to whichever recognizers already exist. If neither exists yet, attachment
        // waits for initRecognizer or ensureNewPipelineInitialized.
        val key = Pair(asrType, asrId)
        if (!resultCallbacks.containsKey(key)) {
            resultCallbacks[key] = mutableListOf()
        }
        resultCallbacks[key]?.add(observer)
        // 基于 flag 判断是否注册（防重复注册）
        ensureObserversRegistered()
    }

    /**
     * 注销语音识别结果回调
     */
    fun unregisterResultCallback(asrType: ASRType, observer: VoiceRecognitionResultObserver, asrId: String? = null) {
        // Removes one occurrence of the observer under the exact (asrType, asrId) key used at
        // registration. The key is dropped once its list is empty, so the map holds no empty
        // lists, and an unknown key is a no-op.
        val key = Pair(asrType, asrId)
        resultCallbacks[key]?.remove(observer)
        if (resultCallbacks[key]?.isEmpty() == true) {
            resultCallbacks.remove(key)
        }
    }

    /**
     * 注册语音识别状态回调
     */
    fun registerStateCallback(asrType: ASRType, observer: VoiceRecognitionStateObserver, asrId: String? = "mainChat") {
        // Same create, append and attach sequence as registerResultCallback, applied to state
        // observers.
        val key = Pair(asrType, asrId)
        if (!stateCallbacks.containsKey(key)) {
            stateCallbacks[key] = mutableListOf()
        }
        stateCallbacks[key]?.add(observer)
        // 基于 flag 判断是否注册（防重复注册）
        ensureObserversRegistered()
    }

    /**
     * 注销语音识别状态回调
     */
    fun unregisterStateCallback(asrType: ASRType, observer: VoiceRecognitionStateObserver, asrId: String? = null) {
        val key = Pair(asrType, asrId)
        stateCallbacks[key]?.remove(observer)
        if (stateCallbacks[key]?.isEmpty() == true) {
            stateCallbacks.remove(key)
        }
    }

    /**
     * 注册声音变化回调
     */
    fun registerSoundCallback(asrType: ASRType, observer: VoiceSoundObserver, asrId: String? = "mainChat") {
        // Same create, append and attach sequence as registerResultCallback, applied to sound
        // observers.
        val key = Pair(asrType, asrId)
        if (!soundCallbacks.containsKey(key)) {
            soundCallbacks[key] = mutableListOf()
        }
        soundCallbacks[key]?.add(observer)
        // 基于 flag 判断是否注册（防重复注册）
        ensureObserversRegistered()
    }

    /**
     * 注销声音变化回调
     */
    fun unregisterSoundCallback(asrType: ASRType, observer: VoiceSoundObserver, asrId: String? = null) {
        val key = Pair(asrType, asrId)
        soundCallbacks[key]?.remove(observer)
        if (soundCallbacks[key]?.isEmpty() == true) {
            soundCallbacks.remove(key)
        }
    }

    /**
     * 注册 XUI ASR 结果回调
     */
    fun registerASRResultCallback(asrType: ASRType, observer: ASRResultObserver, asrId: String? = null) {
        // Logs only when a key is created, not on later registrations under the same key.
        val key = Pair(asrType, asrId)
        if (!asrResultCallbacks.containsKey(key)) {
            logger.info("registerASRResultCallback, key: $key")
            asrResultCallbacks[key] = mutableListOf()
        }
        asrResultCallbacks[key]?.add(observer)
        // 基于 flag 判断是否注册（防重复注册）
        ensureObserversRegistered()
    }

    /**
     * 注销 XUI ASR 结果回调
     */
    fun unregisterASRResultCallback(asrType: ASRType, observer: ASRResultObserver, asrId: String? = null) {
        val key = Pair(asrType, asrId)
        asrResultCallbacks[key]?.remove(observer)
        if (asrResultCallbacks[key]?.isEmpty() == true) {
            asrResultCallbacks.remove(key)
        }
    }

    /**
     * 注册 XUI ASR 状态回调
     */
    fun registerASRStateCallback(asrType: ASRType, observer: ASRStateObserver, asrId: String? = null) {
        val key = Pair(asrType, asrId)
        if (!asrStateCallbacks.containsKey(key)) {
            asrStateCallbacks[key] = mutableListOf()
        }
        asrStateCallbacks[key]?.add(observer)
        // 基于 flag 判断是否注册（防重复注册）
        ensureObserversRegistered()
    }

    /**
     * 注销 XUI ASR 状态回调
     */
    fun unregisterASRStateCallback(asrType: ASRType, observer: ASRStateObserver, asrId: String? = null) {
        val key = Pair(asrType, asrId)
        asrStateCallbacks[key]?.remove(observer)
        if (asrStateCallbacks[key]?.isEmpty() == true) {
            asrStateCallbacks.remove(key)
        }
    }

    /**
     * 清空指定 key 的所有回调（组件销毁时调用）
     *
     * @param asrType 工具类型
     * @param asrId ASR 标识（可选），与 asrType 组成 key
     */
    fun unregisterCallbacks(asrType: ASRType, asrId: String? = null) {
        // Drops every observer list for this key from all five maps. The active and canceled ASR
        // fields are left unchanged.
        val key = Pair(asrType, asrId)
        resultCallbacks.remove(key)
        stateCallbacks.remove(key)
        asrResultCallbacks.remove(key)
        asrStateCallbacks.remove(key)
        soundCallbacks.remove(key)
    }

    /**
     * 统一注册内部 observer（基于 flag 判断）
     */
    fun registerInternalObserver() {
        // Attaches at most once. While the old recognizer does not exist, nothing happens and the
        // flag stays false, so a later call tries again. unregisterAllObserver runs first, so the
        // instance keeps only these three observers.
        if (isObserverRegistered) return
        recognizer?.let { voiceRecognizer ->
            // 先注销所有旧回调
            voiceRecognizer.unregisterAllObserver()
            // 直接注册内部 observer（统一处理 resultCallbacks 和 asrResultCallbacks）
            voiceRecognizer.registerObserver(internalResultObserver)
            voiceRecognizer.registerObserver(internalStateObserver)
            voiceRecognizer.registerObserver(internalSoundObserver)
            isObserverRegistered = true
        }
    }

    /**
     * 注册新管线的内部 observer（基于 flag 判断）
     */
    fun registerInternalObserverNew() {
        // Mirrors registerInternalObserver for the new pipeline. Until getRecognizerNew has
        // created the instance, this returns without setting the flag.
        if (isNewObserverRegistered) return
        recognizerNew?.let { voiceRecognizerNew ->
            // 先注销所有旧回调
            voiceRecognizerNew.unregisterAllObserver()
            // 直接注册内部 observer（统一处理）
            voiceRecognizerNew.registerObserver(internalResultObserver)
            voiceRecognizerNew.registerObserver(internalStateObserver)
            voiceRecognizerNew.registerObserver(internalSoundObserver)
            isNewObserverRegistered = true
        }
    }

    // 监控状态
    private var hasASRStart: Boolean = false
    /**
     * Each flag marks an open first-text or end-text measurement. When asr_start finds its flag
     * still set, it closes the old measurement as abnormal before opening a new one.
     */
    private var hasASREnd: Boolean = false
    private var startAsrTextTime: Long = 0
    private var endAsrTextTime: Long = 0

    /**
     * Measures the end-text cost: asr_start opens a measurement and asr_end closes it with the
     * elapsed milliseconds. asr_cancel and asr_destroy fall into the empty else, so an open
     * measurement stays open until the next asr_start closes it as abnormal.
     */
    fun utASREndTextMonitor(
        type: UTMonitorASRStartType,
        inputMode: String = "tap"
    ) {
        when (type) {
            UTMonitorASRStartType.asr_start -> {
                // The previous measurement was never ended, so it is reported with cost -1 and
                // endTextCostNormal "false" under its own id, before the id is replaced below.
                if (hasASREnd) {
                    logger.info("asr Monitor hasASRStart has stop")
                    utASREndTextParams.put("endTextCostTime", (-1).toString())
                    utASREndTextParams.put("endTextCostNormal", "false")
                    logger.info("utASREndTextMonitor $utASREndTextParams")
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        perEndAsrTextMonitorId,
                        PerfMonitorConst.PERF_MONITOR_COST_ASR_END_TEXT
                    ).costEndData(utASREndTextParams)
                }
                hasASREnd = true
                perEndAsrTextMonitorId = generateUniqueCode()
                endAsrTextTime = System.currentTimeMillis()

                // Cleared so cost keys from the previous report do not carry over into the new
                // start data.
                utASREndTextParams.clear()
                utASREndTextParams.put("asrType", if (useNewPipeline) "new" else "old")
                utASREndTextParams.put("inputMode", inputMode)
                PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                    perEndAsrTextMonitorId,
                    PerfMonitorConst.PERF_MONITOR_COST_ASR_END_TEXT
                ).costStartData(utASREndTextParams)
            }

            UTMonitorASRStartType.asr_end -> {
                // asr_end without an open start reports nothing, so a repeated asr_end is ignored.
                // Example: start at 10000 ms and end at 10420 ms give endTextCostTime "420" and
                // endTextCostNormal "true".
                if (!hasASREnd) return
                hasASREnd = false
                val costTime = System.currentTimeMillis() - endAsrTextTime
                utASREndTextParams.put("endTextCostTime", costTime.toString())
                utASREndTextParams.put("endTextCostNormal", "true")
                logger.info("utASREndTextMonitor $utASREndTextParams")
                PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                    perEndAsrTextMonitorId,
                    PerfMonitorConst.PERF_MONITOR_COST_ASR_END_TEXT
                ).costEndData(utASREndTextParams)
            }

            else -> {
            }
        }
    }

    /**
     *  @monitor demo 说明：
     * demo1：返回asr启动耗时
     * UTMonitorASRStartType.asr_start-开始计时
     * UTMonitorASRStartType.asr_end-结束计时且业务判定完成
     * UTMonitorASRStartType.asr_cancel-结束计时且业务判定取消
     * UTMonitorASRStartType.asr_destroy-结束计时且业务判定取消
     * demo2：返回首响耗时
     * UTMonitorASRStartType.asr_start-开始计时
     * UTMonitorASRStartType.asr_end-结束计时,首响结束
     * UTMonitorASRStartType.asr_cancel-结束计时,首响结束
     * UTMonitorASRStartType.asr_destroy-结束计时,首响结束
     *
     * @param bizEntrance：业务识别点
     *  @param inputMode 输入方式
     */
    fun utASRStartTextMonitor(
        type: UTMonitorASRStartType,
        bizEntrance: String = "mainChat",
        inputMode: String = "tap"
    ) {
        // Measures the first-text cost. asr_end closes it as normal with the elapsed time, while
        // asr_cancel and asr_destroy close it as abnormal with -1. Each of the three is ignored
        // unless a start is open.
        when (type) {
            UTMonitorASRStartType.asr_start -> {
                // A start that was never closed is reported as abnormal with the default
                // bizEntrance "mainChat", because no entrance is passed here.
                if (hasASRStart) {
                    logger.info("首响耗时:asr Monitor hasASRStart has stop")
                    asrStartTextTimeParams(false)
                }
                hasASRStart = true
                perfStartAsrTextId = generateUniqueCode()
                startAsrTextTime = System.currentTimeMillis()

                utASRStartTextParams.clear()
                utASRStartTextParams.put("asrType", if (useNewPipeline) "new" else "old")
                utASRStartTextParams.put("inputMode", inputMode)
                PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                    perfStartAsrTextId,
                    PerfMonitorConst.PERF_MONITOR_COST_ASR_START_TEXT
                ).costStartData(utASRStartTextParams)
            }

            UTMonitorASRStartType.asr_end -> {//监控：识别完成
                if (!hasASRStart) return
                asrStartTextTimeParams(true, bizEntrance)
            }

            UTMonitorASRStartType.asr_cancel -> {
                if (!hasASRStart) return
                asrStartTextTimeParams(false, bizEntrance)
            }

            UTMonitorASRStartType.asr_destroy -> {//用户取消或者 界面销毁了
                if (!hasASRStart) return
                asrStartTextTimeParams(false, bizEntrance)
            }
        }
    }

    /**
     * Clears the flag first so a second close is ignored. Only inputMode survives from the start
     * parameters. Example: start at 5000 ms and a normal end at 5300 ms give startTextCostTime
     * "300" and startTextCostNormal "true"; an abnormal end gives "-1" and "false".
     */
    private fun asrStartTextTimeParams(
        normalEnd: Boolean,
        bizEntrance: String = "mainChat"
    ) {
        hasASRStart = false
        val inputMode = utASRStartTextParams["inputMode"] ?: ""
        utASRStartTextParams.clear()
        utASRStartTextParams.put("asrType", if (useNewPipeline) "new" else "old")
        utASRStartTextParams.put("inputMode", inputMode)
        if (normalEnd) {
            val textCostTime = System.currentTimeMillis() - startAsrTextTime
            utASRStartTextParams.put("startTextCostTime", textCostTime.toString())
            utASRStartTextParams.put("bizEntrance", bizEntrance)
            utASRStartTextParams.put("startTextCostNormal", "true")
        } else {
            utASRStartTextParams.put("startTextCostTime", (-1).toString())
            utASRStartTextParams.put("bizEntrance", bizEntrance)
            utASRStartTextParams.put("startTextCostNormal", "false")
        }
        logger.info("首响耗时: asrStartTextTimeParams $utASRStartTextParams")
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
            perfStartAsrTextId,
            PerfMonitorConst.PERF_MONITOR_COST_ASR_START_TEXT
        ).costEndData(utASRStartTextParams)
    }

    /**
     * 开始 asr 启动耗时监控
     *
     * @param bizEntrance：业务识别点
     */
    fun utStartMonitor(
        bizEntrance: String,
        inputMode: String = "tap"
    ) {
        // Opens a startup-cost measurement under a fresh id; this object never closes it. Callers
        // read the id and parameters through perfMonitorId and perfMonitorParams and pass them
        // into startRecognize as monitorId and utParams.
        perfMonitorId = generateUniqueCode()
        utParams = HashMap()
        utParams.put("typeId", perfMonitorId)
        utParams.put("bizEntrance", bizEntrance)
        utParams.put("asrType", if (useNewPipeline) "new" else "old")
        utParams.put("inputMode", inputMode)
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
            perfMonitorId,
            PerfMonitorConst.PERF_MONITOR_COST_CODE_ASR
        ).costStartData(utParams)
        logger.info("asr Monitor params $utParams")
    }

    // ==================================================
    // 识别流程控制 API
    // ==================================================

    /**
     * 启动语音识别（统一入口）
     *
     * @param asrType ASR 类型
     * @param monitorId 监控 ID
     * @param utParams 监控参数
     * @param asrId ASR 标识（可自定义，用于区分多个场景，默认为 mainChat）
     * @param scene 组件场景
     */
    fun startRecognize(asrType: ASRType, monitorId: String, utParams: HashMap<String, String>, asrId: String? = "mainChat", scene: String = ComponentScene.SCENE_MAIN_CHAT.scene) {
        // The utParams parameter shadows the field of the same name, so every use below refers to
        // the caller's map.
        logger.info("startRecognize, asrType: $asrType, asrId: $asrId, monitorId: $monitorId, utParams: $utParams")

        // 保存当前场景
        currentScene = scene

        // 记录切换前的识别器，用于取消仍在运行的识别
        // The stored flag is read directly: before init getActiveRecognizer would re-read the config.
        previousRecognizer = if (useNewPipeline) getRecognizerNew() else getRecognizer()

        // 自动判断是否使用新管线（基于配置开关）
        useNewPipeline = isNewPipelineEnabled()
        logger.info("startRecognize, useNewPipeline: $useNewPipeline")

        // 新管线懒加载：首次使用时才初始化
        if (useNewPipeline) {
            // Runs after the switch is re-read, so the new recognizer is created, initialized and
            // observed before any branch below can start it.
            ensureNewPipelineInitialized()
        }

        // 取消之前的延迟启动任务（如果有）
        delayedStartRunnable?.let { UiHandler.remove(it) }
        // Removing the pending task means only the latest request can start after a delay. A task
        // that has already run cleared this field itself in runDelayedStart.
        delayedStartRunnable = null
        // 场景互断逻辑
        val previousAsrType = activeAsrType
        // Snapshot of the current owner, taken before setActiveAsr overwrites it below.
        val previousAsrId = activeAsrId

        // No owner, so the start runs right away, with no cancel and no delay.
        if (previousAsrType == null) {
            // 如果没有正在运行的 ASR，直接启动新的
            setActiveAsr(asrType, asrId)
            getActiveRecognizer().startRecognize(monitorId, utParams)
        } else {
            // Keys match only when both type and id are equal, and a null id matches only null.
            // Example: active (FLASH, "mainChat") and request (MAINCHAT, "mainChat") differ, so
            // the MAINCHAT branch cancels with MAINCHATASR, records FLASH as canceled, takes
            // ownership and posts the start 100 ms later.
            val isSameKey = Pair(previousAsrType, previousAsrId) == Pair(asrType, asrId)
            logger.info("startRecognize, previousAsrType: $previousAsrType, previousAsrId: $previousAsrId, isSameKey: $isSameKey")

            when (asrType) {
                ASRType.IMAGINATION -> {
                    // A same-key restart cancels directly on the recorded recognizer instead of
                    // through cancelPreviousAsr, so the canceled fields are not updated. The new
                    // start is posted 100 ms after the cancel rather than run inline.
                    if (isSameKey) {
                        // 同一个场景：先取消再延迟重新启动
                        (previousRecognizer ?: getActiveRecognizer()).userCancelRecognize("", CancelType.IMAGINATION)
                        clearActiveAsr()
                        setActiveAsr(asrType, asrId)
                        scheduleDelayedStart(asrType, asrId, monitorId, utParams, 100)
                    } else {
                        // A different key is interrupted: it is recorded as canceled and cancelled
                        // on the recorded recognizer, and the view type is set before ownership
                        // changes.
                        cancelPreviousAsr(previousAsrType, previousAsrId, CancelType.IMAGINATION)
                        ViewEvent.setViewType(CancelType.IMAGINATION)
                        setActiveAsr(asrType, asrId)
                        scheduleDelayedStart(asrType, asrId, monitorId, utParams, 100)
                    }
                }

                ASRType.FLASH -> {
                    if (isSameKey) {
                        // 同一个场景：先取消再延迟重新启动
                        (previousRecognizer ?: getActiveRecognizer()).userCancelRecognize("", CancelType.FLASHAPP)
                        clearActiveAsr()
                        setActiveAsr(asrType, asrId)
                        scheduleDelayedStart(asrType, asrId, monitorId, utParams, 100)
                    } else {
                        // While TTSManager reports ASR enabled, a FLASH request from another key
                        // is dropped and the current owner keeps running. By this point the
                        // pending delayed start has already been removed and useNewPipeline
                        // re-read.
                        if (TTSManager.getAsrEnable()) {
                            logger.info("asr is running")
                            return
                        } else {
                            cancelPreviousAsr(previousAsrType, previousAsrId, CancelType.FLASHAPP)
                            ViewEvent.setViewType(CancelType.FLASHAPP)

                            // 通知输入面板切换状态
                            val inputCls = ServiceLoader.findService(InputPanelControl::class, "chat")
                            // The input panel service registered under "chat" is told, when
                            // present, that the user interrupted ASR, before FLASH takes
                            // ownership.
                            inputCls?.onSwitchInputState(MainChatEvent.UserInterruptASR)
                            setActiveAsr(asrType, asrId)
                            scheduleDelayedStart(asrType, asrId, monitorId, utParams, 100)
                        }
                    }
                }

                ASRType.MAINCHAT -> {
                    // A same-key MAINCHAT restart cancels nothing and uses zero delay, but still
                    // goes through UiHandler rather than running inline.
                    if (isSameKey) {
                        // 同一个场景：不延迟，直接重新启动
                        setActiveAsr(asrType, asrId)
                        scheduleDelayedStart(asrType, asrId, monitorId, utParams, 0)
                    } else {
                        cancelPreviousAsr(previousAsrType, previousAsrId, CancelType.MAINCHATASR)
                        setActiveAsr(asrType, asrId)
                        scheduleDelayedStart(asrType, asrId, monitorId, utParams, 100)
                    }
                }
            }
        }
    }

    /**
     * 延迟启动识别，任务引用保存在 delayedStartRunnable 中以便取消
     */
    private fun scheduleDelayedStart(asrType: ASRType, asrId: String?, monitorId: String, utParams: HashMap<String, String>, delayTime: Long? = 100L) {
        // Only the latest task is kept in the field. A null delayTime falls back to 100 ms.
        val runnable = AsrStartTask(asrType, asrId, monitorId, utParams)
        delayedStartRunnable = runnable
        UiHandler.postDelayed(runnable, delayTime ?: 100L)
    }

    /**
     * 无流推荐场景启动语音识别入口
     *
     * @param callback 必传，识别结果/状态回调
     */
    fun startNoStreamRecognize(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback) {
        // 自动判断是否使用新管线（与 startRecognize 保持一致，基于配置开关）
        useNewPipeline = isNewPipelineEnabled()
        // Unlike startRecognize, this path does not record previousRecognizer, change the active
        // key or remove a pending delayed start.
        logger.info("startNoStreamRecognize, useNewPipeline: $useNewPipeline")

        // 新管线懒加载：首次使用时才初始化，与 startRecognize 保持一致
        if (useNewPipeline) {
            ensureNewPipelineInitialized()
        }

        // The keep-alive switch defaults to true. When it is on, the top activity's screen is
        // switched on here, and the same flag is passed to WrappedCallback with the caller's
        // callback.
        val shouldControlScreenKeepAlive = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_ASR_KEEP_ALIVE_ENABLE", true)

        if (shouldControlScreenKeepAlive){
            val activity = ActivityHelper.getTopActivity()
            ScreenUtil.switchScreenOn(activity, true)
            logger.info("startNoStreamRecognize: switchScreenOn true")
        }

        val wrappedCallback = WrappedCallback(shouldControlScreenKeepAlive, callback)
        getActiveRecognizer().startNoStreamRecognize(wrappedCallback)
    }

    /**
     * 停止语音识别（用户停止）
     */
    fun userStopRecognize() {
        // Stops whichever pipeline getActiveRecognizer selects now, without checking activeAsrType
        // or clearing it.
        val defaultType = ASRType.FLASH
        getActiveRecognizer().userStopRecognize()
    }

    /**
     * 取消语音识别（用户取消）
     *
     * @param speechId 语音识别 ID
     * @param type 取消类型
     */
    fun userCancelRecognize(speechId: String?, type: CancelType) {
        val defaultType = ASRType.FLASH
        // Passes speechId and type through unchanged to the currently selected pipeline; the
        // active key is neither checked nor cleared.
        getActiveRecognizer().userCancelRecognize(speechId, type)
    }

    /**
     * 取消当前激活的语音识别（无条件取消，不检查状态）
     *
     * 根据当前激活的 ASR 类型调用对应的取消方法：
     * - IMAGINATION → userCancelRecognize("", CancelType.IMAGINATION)
     * - FLASH → userCancelRecognize("", CancelType.FLASHAPP)
     */
    fun userCancelRecognizeWithoutStatus() {
        // MAINCHAT or no active type falls into else and cancels nothing. After a cancel,
        // activeAsrType is still left set.
        logger.info("userCancelRecognizeWithoutStatus activeAsrType: $activeAsrType")

        when (activeAsrType) {
            ASRType.IMAGINATION -> {
                getActiveRecognizer().userCancelRecognize("", CancelType.IMAGINATION)
            }

            ASRType.FLASH -> {
                getActiveRecognizer().userCancelRecognize("", CancelType.FLASHAPP)
            }

            else -> {
                // 不处理其他类型
            }
        }
    }

    // ==================================================
    // 内部工具方法
    // ==================================================

    /**
     * 生成唯一编码
     */
    fun generateUniqueCode(): String {
        // 生成时间部分 (yyyyMMddHHmmss)
        val timePart = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())

        // 生成随机部分（10 个 0~17 的随机数拼接）
        val random = SecureRandom()
        // The result is the random part, an underscore, then a local-time stamp to the second. Ids
        // made within the same second differ only in the random part.
        @Suppress("UNCHECKED_CAST")
        val hexPart = (0 until 10).map { random.nextInt(18) }.joinToString("", transform = AsrResultMapper() as (Int) -> CharSequence)

        // 组合成最终字符串
        return "${hexPart}_${timePart}"
    }

    /**
     * The pipeline is chosen through getActiveRecognizer when the task runs, not when it was
     * scheduled; asrType and asrId are only logged. Clearing the field afterwards leaves
     * startRecognize nothing to remove.
     */
    @JvmStatic
    fun runDelayedStart(asrType: ASRType, asrId: String?, monitorId: String, utParams: HashMap<String, String>) {
        logger.info("delayedStartRecognize, asrType: $asrType, asrId: $asrId, useNewPipeline: $useNewPipeline")
        getActiveRecognizer().startRecognize(monitorId, utParams)
        delayedStartRunnable = null
    }

    /**
     * Returns the decimal form of index, so 7 gives "7".
     */
    @JvmStatic
    fun indexToText(index: Int): Any = index.toString()

    /**
     * 取消上一个 ASR
     */
    private fun cancelPreviousAsr(previousAsrType: ASRType, previousAsrId: String?, cancelType: CancelType) {
        // 记录已取消的 ASR，过滤旧回调
        canceledAsrType = previousAsrType
        // Cancels through the recognizer recorded at the start of startRecognize, and falls back
        // to the currently selected one only when none was recorded.
        canceledAsrId = previousAsrId
        (previousRecognizer ?: getActiveRecognizer()).userCancelRecognize("", cancelType)
    }

    // ==================================================
    // 新管线懒加载 API
    // ==================================================

    /**
     * 新管线懒加载初始化（首次使用时才调用）
     *
     * 由 startRecognize / startNoStreamRecognize 在 useNewPipeline=true 时触发。
     *
     * 用法（测试）：
     * ```java
     * ASRManager.INSTANCE.ensureNewPipelineInitialized();
     * ```
     */
    fun ensureNewPipelineInitialized() {
        // Double-checked like initRecognizer. The new recognizer gets a null uid, and its
        // observers are attached inside the same locked block before the flag is set.
        if (isNewPipelineInitialized) return
        synchronized(this) {
            if (!isNewPipelineInitialized) {
                getRecognizerNew().createRecognize(null)
                getRecognizerNew().initRecognize()
                registerInternalObserverNew()
                isNewPipelineInitialized = true
                logger.info("ensureNewPipelineInitialized: lazy init done")
            }
        }
    }

    /**
     * 确保 Observer 已注册（幂等操作）
     *
     * 两种管线的 Observer 独立管理，互不影响。
     * 每次注册回调时都会执行。
     */
    fun ensureObserversRegistered() {
        // Runs after every callback registration. Each half returns at once after its first
        // success and does nothing while its recognizer does not exist, so repeated calls change
        // nothing.
        registerInternalObserver()
        registerInternalObserverNew()
    }
}
