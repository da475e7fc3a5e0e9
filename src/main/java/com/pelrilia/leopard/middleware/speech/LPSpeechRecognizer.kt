/*
 * Wraps the shared ISMISManager speech-recognition service. A caller first calls one of the
 * createRecognizer overloads to store a callback and an ISMISParams, then calls startRecognizer.
 * startRecognizer passes those params to the manager along with a listener. The listener logs most
 * events and forwards each one to the stored callback, turning integer error codes into ErrorCode
 * values. stopRecognizer and cancelRecognizer call the manager singleton directly. isSpeech
 * records whether the params built most recently were for real-time mode.
 */
package com.pelrilia.leopard.middleware.speech

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multimedia.ismis.ISMISManager
import com.alipay.multimedia.ismis.ISMISManager.ISMISListener
import com.alipay.multimedia.ismis.ISMISManager.ISMISParams
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 语音识别模块
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class LPSpeechRecognizer {

    /**
     * Set by either createRecognizer overload. The listener reads this field each time an event
     * arrives, so replacing it while a session is running sends later events to the new callback.
     */
    private lateinit var lpSpeechRecognizerCallback: LPSpeechRecognizerCallback
    private val logger:Logger
    /**
     * This is true only after buildRecognizerParams runs with isRealTime set to true. The overload
     * that takes ready-made params leaves it unchanged.
     */
    private val isSpeech: AtomicBoolean
    private lateinit var ismisParams: ISMISParams

    init {
        logger = LoggerImpl().tag("LPSpeechRecognizer")
        isSpeech = AtomicBoolean()
    }

    interface LPSpeechRecognizerCallback{
        fun onASRResult(speechId: String?, result: String?, errorCode: ErrorCode?, isFinalResult:Int)
        fun onSpectrumData(data: FloatArray?)
        fun onIntensityOfSound(db: Int)
        fun onRecordingStart()
        fun onRecordingStop()
        fun onStartResult(errorCode: ErrorCode?, speechId: String?)
        fun onInitResult(errorCode: ErrorCode?)
    }

    /**
     * Both modes share bizName, subBiz and uid. Without real-time, bizType stays 11 and no options
     * are set. With real-time, bizType is replaced and a JSON options object is attached. For
     * example, buildRecognizerParams("u1") returns bizType 11 with no options.
     */
    fun buildRecognizerParams(uid: String?, isRealTime: Boolean = false):ISMISParams{
        val params = ISMISParams()
        params.bizName = "leopard"
        params.subBiz = "leopard"
        params.uid = uid
        params.bizType = 11
        // The flag is written as a side effect here, so building params alone updates isSpeech
        // even if they are never started.
        if (isRealTime) {
            isSpeech.set(true)
            val recognitionOptions = JSONObject()
            params.bizType= 5131800
            recognitionOptions.put("enableVoiceDetection", true)
            recognitionOptions.put("enableIntermediateResult", true)
            recognitionOptions.put("maxStartSilence", 6000)
            recognitionOptions.put("useASRWithSE", 0)
            recognitionOptions.put("isStreamMode", true)
            recognitionOptions.put("sceneSwitch", "22")
            recognitionOptions.put("maxEndSilence", 800)
            params.options = recognitionOptions
        } else {
            isSpeech.set(false)
        }
        return params
    }

    /**
     * Needs the speechId of the session to cancel, such as the one reported through onStartResult,
     * whereas stopRecognizer takes no id.
     */
    fun cancelRecognizer(speechId: String?) {
        logger.info("cancel asr and callback onVoiceEnd")
        ISMISManager.getInstance().cancel(speechId)
    }

    fun createRecognizer(uid: String, isRealTime: Boolean, lpSpeechRecognizerCallback: LPSpeechRecognizerCallback){
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        ismisParams = buildRecognizerParams(uid,isRealTime)
    }

    /**
     * The params are stored as given, with no defaults applied.
     */
    fun createRecognizer(params : ISMISParams, lpSpeechRecognizerCallback: LPSpeechRecognizerCallback){
        this.lpSpeechRecognizerCallback = lpSpeechRecognizerCallback
        ismisParams = params
    }

    /**
     * Must follow a createRecognizer call, because reading the unset lateinit ismisParams or
     * callback throws UninitializedPropertyAccessException.
     */
    fun startRecognizer(){
        ISMISManager.getInstance()
            .start(ismisParams, object : ISMISListener {
        override fun onASRResult(
            speechId: String?,
            result: String?,
            errorCode: Int,
            isFinalResult: Int
        ) {
            logger.info("onASRResult result: $result, isFinalResult: $isFinalResult")
            // The raw integer code is converted with ErrorCode.fromCode before it reaches the
            // callback. The same conversion is used for the start and init results.
            lpSpeechRecognizerCallback.onASRResult(speechId,result, ErrorCode.fromCode(errorCode),isFinalResult)
        }

        override fun onSpectrumData(data: FloatArray?) {
            logger.info("onSpectrumData data: $data")
            lpSpeechRecognizerCallback.onSpectrumData(data)
        }

        override fun onIntensityOfSound(_nDb: Int) {
           lpSpeechRecognizerCallback.onIntensityOfSound(_nDb)
        }

        override fun onRecordingStart() {
            logger.info("onRecordingStart")
            lpSpeechRecognizerCallback.onRecordingStart()
        }

        override fun onRecordingStop() {
            logger.info("onRecordingStop")
            lpSpeechRecognizerCallback.onRecordingStop()
        }

        override fun onStartResult(errorCode: Int, speechId: String?) {
            logger.info("onStartResult errorCode: $errorCode")
            lpSpeechRecognizerCallback.onStartResult(ErrorCode.fromCode(errorCode),speechId)
        }

        override fun onInitResult(errorCode: Int) {
            logger.info("onInitResult errorCode: $errorCode")
            lpSpeechRecognizerCallback.onInitResult(ErrorCode.fromCode(errorCode))
        }

    })
    }

    /**
     * Stops whatever session the manager singleton is running, without naming a speechId.
     */
    fun stopRecognizer(){
        logger.info("stop asr and callback onVoiceEnd")
        ISMISManager.getInstance().stop()
    }

}
