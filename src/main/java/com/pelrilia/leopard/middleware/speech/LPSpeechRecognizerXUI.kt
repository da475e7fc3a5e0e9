/*
 * Wraps an XUI ASR client agent so callers can set up, start, stop and cancel speech recognition
 * and get its events through LPSpeechRecognizerXUICallback. A createRecognizer overload stores the
 * callback and the recognizer params, clears the init flag and builds a new client agent. init()
 * then sets the flag and initializes the component with the stored params. The start methods hand
 * the component a listener that logs each event and forwards it, converting Int error codes with
 * ErrorCode.fromCode. Start, stop, cancel and track-info calls all pass through checkASRInit, so
 * the call order must be create, then init, then start.
 */
package com.pelrilia.leopard.middleware.speech

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.runtime.client.XUIClientAgent
import com.alipay.xui.runtime.component.asr.XUIASRListener
import com.alipay.xui.runtime.component.asr.XUIASRParams
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
/**
 * Holds per-instance state: the current agent, params and callback stay in place until the next
 * createRecognizer call replaces them.
 */
class LPSpeechRecognizerXUI {

    private lateinit var clientAgent: XUIClientAgent
    private lateinit var ismisParams: XUIASRParams
    private lateinit var lpSpeechRecognizerCallback: LPSpeechRecognizerXUICallback
    private val logger: Logger = LoggerImpl().tag("SpeechRecognizerXUI")
    private val isSpeech = AtomicBoolean() // 流式识别为true
    /**
     * Together with the three lateinit fields, this flag decides whether checkASRInit passes.
     */
    private val isASRInit = AtomicBoolean()

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
        ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    )
    /**
     * The start listeners deliver every component event to this interface, with raw Int error
     * codes already mapped to ErrorCode.
     */
    interface LPSpeechRecognizerXUICallback {
        /**
         * init的时候返回。
         *
         * @param errorCode : error code.
         */
        fun onInitResult(errorCode: ErrorCode)

        /**
         * start asr的时候返回
         *
         * @param errorCode : error code.
         * @param speechId  : speech id of this recognizing process.
         */
        fun onStartResult(errorCode: ErrorCode, speechId: String?)

        /**
         * 返回识别结果
         *
         * @param speechId      : speech id of this recognizing process.
         * @param result        : 识别的结果.
         * @param errorCode     : error code.
         * @param isFinalResult 1--最终结果，0--中间结果.
         */
        fun onASRResult(speechId: String?, result: String?, errorCode: ErrorCode, isFinalResult: Int)

        /**
         * 录音开始回调.
         */
        fun onRecordingStart()

        /**
         * 录音结束回调.
         */
        fun onRecordingStop()

        /**
         * 返回录音的音量/db.
         *
         * @param db : 音量.
         */
        fun onIntensityOfSound(db: Int)

        /**
         * 音频频谱数据回调.
         *
         * @param data : 音频频谱数据.
         */
        fun onSpectrumData(data: FloatArray?)

        // These two have empty default bodies, so implementers only override them when they care
        // about connection changes.
        fun onConnected() {}
        fun onDisConnected() {}

    }

    /**
     * 生成非流式识别参数 xuiasrParams
     */
    fun buildNoStreamRecognizerParams(): XUIASRParams {
        // Reads uid from ismisParams, so that field must already be set; startNoStreamRecognizer
        // calls this only after checkASRInit has passed.
        val xuiasrParams = XUIASRParams()
        xuiasrParams.bizName = "leopard"
        xuiasrParams.subBiz = "leopard"
        xuiasrParams.uid = ismisParams.uid
        xuiasrParams.bizType = 11
        xuiasrParams.audioFormat = 0
        // Option keys are passed as plain strings in a fastjson JSONObject; they are not checked
        // here, so key spelling and case matter to whatever reads them.
        val options = JSONObject()
        xuiasrParams.bizType = 5131800
        options.put(
            "enableIntermediateResult",
            true
        )
        options.put(
            "MaxStartSilence",
            6000
        )
        options.put(
            "useASRWithSE",
            0
        )
        options.put(
            "MaxEndSilence",
            400
        )

        options.put(
            "maxAudioServiceSeconds",
            70
        )
        options.put(
            "enableVoiceDetection",
            false
        )
        options.put(
            "sceneSwitch",
            "02"
        )
        options.put(
            "isCallMode",
            false
        )
        options.put(
            "useSpeechEnd",
            false
        )
        // Stream mode off marks this as the non-streaming request, in contrast with the real-time
        // branch of buildRecognizerParams.
        options.put(
            "isStreamMode",
            false
        )

        xuiasrParams.options = options
        return xuiasrParams
    }

    /**
     * 生成识别参数 xuiasrParams
     */
    fun buildRecognizerParams(
        uid: String?,
        isRealTime: Boolean = false,
        maxStartSilence: Int = 8000,
        maxEndSilence: Int = 800,
    ): XUIASRParams {
        // Besides returning params, this sets isSpeech, so even a discarded result changes
        // instance state. Example: buildRecognizerParams(uid, true, 5000) gives MaxStartSilence
        // 5000 and MaxEndSilence 400. With isRealTime false, the start and end silences are always
        // 6000 and 1500, whatever arguments are passed.
        val xuiasrParams = XUIASRParams()
        xuiasrParams.bizName = "leopard"
        xuiasrParams.subBiz = "leopard"
        xuiasrParams.uid = uid
        xuiasrParams.bizType = 11
        xuiasrParams.audioFormat = 0
        val options = JSONObject()
        // maxStartSilence is only used in this branch, where createRecognizer's real-time
        // overloads supply 8000 by default.
        if (isRealTime) {
            isSpeech.set(true)
            xuiasrParams.bizType = 5131800
            options.put(
                "enableVoiceDetection",
                true
            )
            options.put(
                "enableIntermediateResult",
                true
            )
            options.put(
                "MaxStartSilence",
                maxStartSilence
            )
            options.put(
                "useASRWithSE",
                0
            )
            //是否流式传输
            options.put(
                "isStreamMode",
                true
            )
            options.put(
                "sceneSwitch",
                "22"
            )
            options.put(
                "MaxEndSilence",
                400
            )

            options.put(
                "isCallMode",
                true
            )
            options.put(
                "useSpeechEnd",
                false
            )

            options.put(
                "maxAudioServiceSeconds",
                70
            )
            xuiasrParams.options = options
            // Only the real-time options get logged; the other branch returns silently.
            logger.info("buildRecognizerParams options: $options")
        } else {
            isSpeech.set(false)
            xuiasrParams.bizType = 5131800
            options.put(
                "enableVoiceDetection",
                true
            )
            options.put(
                "enableIntermediateResult",
                true
            )
            options.put(
                "maxStartSilence",
                6000
            )
            options.put(
                "maxEndSilence",
                1500
            )
            xuiasrParams.options = options
        }

        return xuiasrParams
    }

    /**
     * The log line runs before the init check, so it appears even when the cancel is skipped.
     */
    fun cancelRecognizer(speechId: String?) {
        logger.info("cancel asr and callback onVoiceEnd")
        if (!checkASRInit()) {
            logger.info("cancelRecognizer checkInit failed")
            return
        }
        // Cancels the session with the given speechId, which callers get from onStartResult.
        clientAgent.xuiasrComponent.cancel(speechId)
    }

    /**
     * Every condition is checked without returning early, so each missing piece gets its own log
     * line. The result is true only when all four hold. isInitialized is used because reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    fun checkASRInit(): Boolean {
        var init = true
        if (!this::clientAgent.isInitialized) {
            init = false
            logger.info("clientAgent is not initialized")
        }
        if (!this::ismisParams.isInitialized) {
            init = false
            logger.info("ismisParams is not initialized")
        }
        if (!this::lpSpeechRecognizerCallback.isInitialized) {
            init = false
            logger.info("lpSpeechRecognizerCallback is not initialized")
        }
        if (!isASRInit.get()) {
            init = false
            logger.info("isInit is not initialized")
        }
        return init
    }

    /**
     * asr构建
     * @param isRealTime is use realTime for onVoiceEnd
     */
    fun createRecognizer(
        uid: String,
        isRealTime: Boolean,
        lpSpeechRecognizerCallback: LPSpeechRecognizerXUICallback,
    ) {
        // All four create overloads run the same three steps. After any of them, init() must be
        // called again, because the flag is cleared and the agent is new.
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        ismisParams = buildRecognizerParams(uid, isRealTime)
        isASRInit.set(false)
        // The new agent replaces the field's reference. A listener already started still reads
        // lpSpeechRecognizerCallback through this instance, so its later events go to the newly
        // stored callback.
        clientAgent = XUIClientAgent.Builder("leopard").build()
    }

    /**
     * Returns the component's trackInfo only after the full init check passes; otherwise it
     * returns null without touching the agent.
     */
    fun getTrackInfo(): Map<Any?, Any?>? {
        val init = checkASRInit()
        return if (init) {
            logger.info("cancelRecognizer checkInit failed")
            clientAgent.xuiasrComponent.trackInfo
        } else {
            null
        }
    }

    /**
     * Only the agent and params are checked here, not the callback. So init can succeed before a
     * callback exists, but later start calls would still fail checkASRInit.
     */
    fun init() {
        logger.info("init")
        if (!this::clientAgent.isInitialized) {
            logger.info("clientAgent is not initialized")
            // Returning quietly leaves isASRInit false, so every later start, stop or cancel is
            // skipped too.
            return
        }
        if (!this::ismisParams.isInitialized) {
            logger.info("ismisParams is not initialized")
            return
        }
        // The flag is set before the component's init call and does not depend on the result
        // reported later through onInitResult. Each createRecognizer call clears it.
        isASRInit.set(true)
        clientAgent.xuiasrComponent.init(ismisParams)
    }

    /**
     * Events go to the callback passed in, not to the stored one. The stored callback must still
     * be set for checkASRInit to pass.
     */
    fun startNoStreamRecognizer(callback: LPSpeechRecognizerXUICallback) {
        if (!checkASRInit()) {
            logger.info("startNoStreamRecognizer checkInit failed")
            return
        }
        // Fresh non-stream params are built on every call instead of reusing ismisParams, so its
        // real-time options do not apply here.
        val params = buildNoStreamRecognizerParams()
        clientAgent.xuiasrComponent.start(params, object : XUIASRListener {
            /**
             * init的时候返回。
             *
             * @param errorCode : error code.
             */
            override fun onInitResult(errorCode: Int) {
                logger.info("onInitResult errorCode: $errorCode")
                // ErrorCode.fromCode turns the component's Int code into the callback's ErrorCode
                // type; the same mapping is used in every forwarding method.
                callback.onInitResult(ErrorCode.fromCode(errorCode))
            }

            /**
             * start asr的时候返回
             *
             * @param errorCode : error code.
             * @param speechId  : speech id of this recognizing process.
             */
            override fun onStartResult(errorCode: Int, speechId: String?) {
                logger.info("onStartResult errorCode: $errorCode")
                callback.onStartResult(ErrorCode.fromCode(errorCode), speechId)
            }

            /**
             * 返回识别结果
             *
             * @param speechId      : speech id of this recognizing process.
             * @param result        : 识别的结果.
             * @param errorCode     : error code.
             * @param isFinalResult 1--最终结果，0--中间结果.
             */
            override fun onASRResult(
                speechId: String?,
                result: String?,
                errorCode: Int,
                isFinalResult: Int,
            ) {
                logger.info("onASRResult result: $result, isFinalResult: $isFinalResult")
                // isFinalResult is passed through unchanged, 1 for the final result and 0 for an
                // intermediate one.
                callback.onASRResult(speechId, result, ErrorCode.fromCode(errorCode), isFinalResult)
            }

            /**
             * 录音开始回调.
             */
            override fun onRecordingStart() {
                logger.info("onRecordingStart")
                callback.onRecordingStart()
            }

            /**
             * 录音结束回调.
             */
            override fun onRecordingStop() {
                logger.info("onRecordingStop")
                callback.onRecordingStop()
            }

            /**
             * 返回录音的音量/db.
             *
             * @param db : 音量.
             */
            override fun onIntensityOfSound(db: Int) {
                // Volume updates are forwarded without logging, unlike the other events.
                callback.onIntensityOfSound(db)
            }

            /**
             * 能量谱数据回调.
             *
             * @param data : 语音能量谱数据.
             */
            override fun onSpectrumData(data: FloatArray?) {
                logger.info("onSpectrumData data: $data")
                callback.onSpectrumData(data)
            }

            override fun onConnected() {
                logger.info("onConnected")
                callback.onConnected()
            }

            override fun onDisConnected() {
                logger.info("onDisConnected")
                callback.onDisConnected()
            }


        })
    }

    /**
     * Starts with whatever ismisParams the last createRecognizer stored, real-time or custom.
     */
    fun startRecognizer() {
        if (!checkASRInit()) {
            logger.info("startRecognizer checkInit failed")
            return
        }
        clientAgent.xuiasrComponent.start(ismisParams, object : XUIASRListener {
            /**
             * init的时候返回。
             *
             * @param errorCode : error code.
             */
            override fun onInitResult(errorCode: Int) {
                logger.info("onInitResult errorCode: $errorCode")
                // The field is read at event time, not captured when the listener is built, so a
                // later createRecognizer changes where this session's events go.
                lpSpeechRecognizerCallback.onInitResult(ErrorCode.fromCode(errorCode))
            }

            /**
             * start asr的时候返回
             *
             * @param errorCode : error code.
             * @param speechId  : speech id of this recognizing process.
             */
            override fun onStartResult(errorCode: Int, speechId: String?) {
                logger.info("onStartResult errorCode: $errorCode")
                lpSpeechRecognizerCallback.onStartResult(ErrorCode.fromCode(errorCode), speechId)
            }

            /**
             * 返回识别结果
             *
             * @param speechId      : speech id of this recognizing process.
             * @param result        : 识别的结果.
             * @param errorCode     : error code.
             * @param isFinalResult 1--最终结果，0--中间结果.
             */
            override fun onASRResult(
                speechId: String?,
                result: String?,
                errorCode: Int,
                isFinalResult: Int,
            ) {
                logger.info("onASRResult result: $result, isFinalResult: $isFinalResult")
                lpSpeechRecognizerCallback.onASRResult(speechId, result, ErrorCode.fromCode(errorCode), isFinalResult)
            }

            /**
             * 录音开始回调.
             */
            override fun onRecordingStart() {
                logger.info("onRecordingStart")
                lpSpeechRecognizerCallback.onRecordingStart()
            }

            /**
             * 录音结束回调.
             */
            override fun onRecordingStop() {
                logger.info("onRecordingStop")
                lpSpeechRecognizerCallback.onRecordingStop()
            }

            /**
             * 返回录音的音量/db.
             *
             * @param db : 音量.
             */
            override fun onIntensityOfSound(db: Int) {
                lpSpeechRecognizerCallback.onIntensityOfSound(db)
            }

            /**
             * 能量谱数据回调.
             *
             * @param data : 语音能量谱数据.
             */
            override fun onSpectrumData(data: FloatArray?) {
                logger.info("onSpectrumData data: $data")
                lpSpeechRecognizerCallback.onSpectrumData(data)
            }

            override fun onConnected() {
                logger.info("onConnected")
                lpSpeechRecognizerCallback.onConnected()
            }

            override fun onDisConnected() {
                logger.info("onDisConnected")
                lpSpeechRecognizerCallback.onDisConnected()
            }
        })
    }

    /**
     * stop() takes no speechId; the session to stop is left to the component.
     */
    fun stopRecognizer() {
        logger.info("stop asr and callback onVoiceEnd")
        if (!checkASRInit()) {
            logger.info("stopRecognizer checkInit failed")
            return
        }
        clientAgent.xuiasrComponent.stop()
    }

    /**
     * asr构建
     * @param isRealTime is use realTime for onVoiceEnd
     */
    fun createRecognizer(
        uid: String,
        isRealTime: Boolean,
        maxStartSilence: Int,
        lpSpeechRecognizerCallback: LPSpeechRecognizerXUICallback,
    ) {
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        // maxEndSilence is left at its default of 800.
        ismisParams = buildRecognizerParams(uid, isRealTime, maxStartSilence)
        isASRInit.set(false)
        clientAgent = XUIClientAgent.Builder("leopard").build()
    }

    /**
     * 创建asr，使用实时识别参数
     */
    fun createRecognizer(uid: String, lpSpeechRecognizerCallback: LPSpeechRecognizerXUICallback) {
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        // Always uses real-time params with the default start silence of 8000, so isSpeech becomes
        // true.
        ismisParams = buildRecognizerParams(uid, true)
        isASRInit.set(false)
        clientAgent = XUIClientAgent.Builder("leopard").build()
    }

    /**
     * 创建asr
     */
    fun createRecognizer(
        params: XUIASRParams,
        lpSpeechRecognizerCallback: LPSpeechRecognizerXUICallback,
    ) {
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        // Caller-built params are stored as-is. Unlike the other overloads, this one does not
        // touch isSpeech, which keeps its earlier value.
        ismisParams = params
        isASRInit.set(false)
        clientAgent = XUIClientAgent.Builder("leopard").build()
    }

}
