/*
 * Bridges a page's speech-recognition requests to ASRManager for the FLASH type and sends
 * recognizer progress back as "CandyJar.ASR.OnResult" messages. onInvoked sends each call by
 * function name, and startASR runs a chain of checks (another recognition already active,
 * record-audio permission, network, id) before it registers observers and starts recognition.
 * Observers are kept per asrId in two maps, and all of them post through one shared bridge context
 * field. That field is replaced on each invocation, so messages for every id go to the most recent
 * context. onFinalized unregisters every observer, clears the maps and context, and stops
 * recognition.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ASRInvoker
import com.pelrilia.leopard.callbacks11.AsrPluginInvoker

import android.Manifest

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.pelrilia.leopard.api.callback.ASRResultObserver
import com.pelrilia.leopard.api.callback.ASRStateObserver
import com.pelrilia.leopard.api.model.ASRType
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap

/**
 * Of the page hooks, only the visibility change has an effect; onPause and onResume do nothing.
 */
class ASRPlugin: BridgePlugin, OnPagePause, OnPageResume, UserVisibleHintObserver {

    /**
     * Shared by every observer created in ensureObserverRegistered and overwritten by each
     * onInvoked and registration; once onFinalized sets it to null, the safe calls skip every
     * post.
     */
    private var currentbridgeContext: BridgeContext? = null
    private var sessionId: String? = null
    private val visualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("ASRPlugin")
    private val logger: Logger =  ServiceLoader.findGlobalService(Logger::class).tag("ASRPlugin")
    private var asrSessionId: String = ""
    /**
     * Used only as the query id of visual logs; startRecognize is given ASRManager.perfMonitorId
     * instead.
     */
    val perfMonitorId = "-1"
    private val utParams = HashMap<String, String>()
    /**
     * Keyed by asrId; an id counts as registered only when it is present in both this map and
     * asrStateObservers.
     */
    private val asrResultObservers: MutableMap<String, ASRResultObserver> = mutableMapOf()
    private val asrStateObservers: MutableMap<String, ASRStateObserver> = mutableMapOf()
    /**
     * Holds the id from the latest startASR call, with "-1" standing for a missing id.
     */
    var asrId = "-1"

    /**
     * Registers one result observer and one state observer per asrId. A repeated call for the same
     * id only swaps in the new bridge context. The observers put the id passed into each callback
     * in their messages, not the registration id.
     */
    fun ensureObserverRegistered(
        bridgeContext: BridgeContext,
        asrId: String
    ) {
        currentbridgeContext = bridgeContext
        // 检查是否已经注册过该asrId的观察者
        if (asrResultObservers.containsKey(asrId) && asrStateObservers.containsKey(asrId)) {
            logger.info("flash_asr_观察者已注册，跳过重复注册 asrId: $asrId")
            return
        }

        // 创建新的观察者
        val resultObserver = object : ASRResultObserver {
            // A null or empty result is only logged and reaches the page as nothing. Otherwise,
            // for result "hi" with isFinal true, the page gets speechState "listening", errorCode
            // "0", result "hi", isFinal "1" and the callback's id.
            override fun onResultUpdated(result: String?, isFinal: Boolean, asrId: String?) {
                if (result.isNullOrEmpty()) {
                    logger.info("flash_asr_onResultUpdated asrId: $asrId result is empty")
                } else {
                    val resultData = JSONObject()
                    resultData.put("speechState", "listening")
                    resultData.put("errorCode", "0")
                    resultData.put("result", result)
                    resultData.put("isFinal", if (isFinal) "1" else "0")
                    resultData.put("id", asrId)
                    currentbridgeContext?.postMessage("CandyJar.ASR.OnResult", resultData)

                    // Each non-empty update, partial or final, records an asr_end monitor event.
                    if (result.isNotEmpty()) {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_end,
                            "flashApp")
                    }
                    visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_onResultUpdated asrId:$asrId result: $result data: $resultData")
                    logger.info("flash_asr_onResultUpdated asrId:$asrId result: $result data: $resultData")
                }
            }
        }

        val stateObserver = object : ASRStateObserver {
            override fun onSpeechState(
                state: SpeechState,
                sessionId: String?,
                asrId: String?
            ) {
                // RECOGNIZE_START turns other audio off, and the cancel, error, silent, init and
                // stop states turn it back on. Each of those states also records an asr_cancel
                // event. The page tells states apart by the speechState and errorCode pair:
                // cancel/38, microphoneError/33, networkError/33, microphoneError/20, noSpeech/40,
                // networkError/22.
                when (state) {
                    SpeechState.RECOGNIZE_CANCEL -> {
                        AudioContext2Manager.setAudioDisable(false)
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel, "flashApp")
                        val cancelData = JSONObject()
                        cancelData.put("speechState", "cancel")
                        cancelData.put("errorCode", "38")
                        cancelData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            cancelData
                        )
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_用户取消识别 asrId:$asrId")
                        logger.info("flash_asr_callback 用户取消识别 asrId:$asrId")
                    }
                    SpeechState.RECOGNIZE_ERROR -> {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel,
                            "flashApp")
                        AudioContext2Manager.setAudioDisable(false)
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").error("asr_识别错误")
                        logger.info("flash_asr_callback_识别错误")
                        val errData = JSONObject()
                        errData.put("speechState", "microphoneError")
                        errData.put("errorCode", "33")
                        errData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            errData
                        )
                    }
                    // A recording failure is reported as networkError with code 33, the same code
                    // RECOGNIZE_ERROR sends with microphoneError.
                    SpeechState.RECORDING_ERROR -> {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel, "flashApp")
                        AudioContext2Manager.setAudioDisable(false)
                        logger.info("flash_asr_callback_语音音频错误")
                        val errData = JSONObject()
                        errData.put("speechState", "networkError")
                        errData.put("errorCode", "33")
                        errData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            errData
                        )
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").error("asr_语音音频错误")
                    }
                    SpeechState.RECOGNIZE_START_ERROR -> {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel, "flashApp")
                        AudioContext2Manager.setAudioDisable(false)
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").error("asr_开启语音错误")
                        logger.info("flash_asr_callback_开启语音错误")
                        val errData = JSONObject()
                        errData.put("speechState", "microphoneError")
                        errData.put("errorCode", "20")
                        errData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            errData
                        )
                    }
                    SpeechState.RECOGNIZE_SILENT -> {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel,
                            "flashApp")
                        AudioContext2Manager.setAudioDisable(false)
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_用户静音")
                        logger.info("flash_asr_callback_用户静音")
                        val errData = JSONObject()
                        errData.put("speechState", "noSpeech")
                        errData.put("errorCode", "40")
                        errData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            errData
                        )
                    }
                    // A start-time disconnect with enableASRDisconnect off stops after the monitor
                    // event. In that case recognition is not stopped, nothing is posted and audio
                    // stays as it was. An init error always goes on to stop recognition, post
                    // networkError/22 and then re-enable audio.
                    SpeechState.RECOGNIZE_START_NET_DISCONECT,
                    SpeechState.RECOGNIZE_INIT_ERROR -> {
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel, "flashApp")
                        if (!ConfigHelper.enableASRDisconnect() && state == SpeechState.RECOGNIZE_START_NET_DISCONECT) {
                            logger.info("flash_asr_callback_语音websocket断开,但是开关关闭")
                            return
                        }
                        ASRManager.userStopRecognize()
                        val errData = JSONObject()
                        errData.put("speechState", "networkError")
                        errData.put("errorCode", "22")
                        errData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            errData
                        )
                        AudioContext2Manager.setAudioDisable(false)
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").error("asr_初始化网络语音错误")
                        logger.info("flash_asr_callback_初始化网络语音错误 $state")
                    }
                    // Only logged; the page is not told that recording began.
                    SpeechState.RECORDING_START -> {
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_录音开始")
                        logger.info("flash_asr_录音开始")
                    }
                    // Sends the page the same cancel/38 payload as RECOGNIZE_CANCEL, but it
                    // neither touches audio nor records a monitor event.
                    SpeechState.RECORDING_STOP -> {
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_录音停止")
                        logger.info("flash_asr_录音停止")

                        val stopData = JSONObject()
                        stopData.put("speechState", "cancel")
                        stopData.put("errorCode", "38")
                        stopData.put("id", asrId)
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            stopData
                        )
                    }

                    // Tells the page to show "waiting" and then disables other audio for the
                    // length of recognition; the terminal states above undo this.
                    SpeechState.RECOGNIZE_START -> {
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_识别开始")
                        logger.info("flash_asr_识别开始")
                        val startData = JSONObject()
                        startData.put("id", asrId)
                        startData.put("speechState", "waiting")
                        startData.put("errorCode", "0")
                        currentbridgeContext?.postMessage(
                            "CandyJar.ASR.OnResult",
                            startData
                        )
                        AudioContext2Manager.setAudioDisable(true)
                    }
                    // Ends the session without any page message, so a page learns of the end only
                    // through RECORDING_STOP or an error state.
                    SpeechState.RECOGNIZE_STOP -> {
                        visualLogger.scene("[Flash_ASR]").queryId(perfMonitorId?:"").info("asr_识别结束")
                        logger.info("flash_asr_识别结束")
                        AudioContext2Manager.setAudioDisable(false)
                        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel, "flashApp")
                    }
                    else -> {}
                }
            }
        }

        // 注册观察者
        asrResultObservers[asrId] = resultObserver
        // Both maps are filled before the observers are given to ASRManager, so the duplicate
        // check holds even if registration calls back at once.
        asrStateObservers[asrId] = stateObserver
        // The same observer, type and asrId are kept in the maps so onFinalized can unregister
        // with exactly these values.
        ASRManager.registerASRResultCallback(ASRType.FLASH, resultObserver, asrId)
        ASRManager.registerASRStateCallback(ASRType.FLASH, stateObserver, asrId)
    }

    /**
     * Unregisters and forgets every observer, drops the context and then stops recognition. The
     * asr_destroy event is recorded last.
     */
    override fun onFinalized() {
        // 在这里取消所有注册的观察者
        asrResultObservers.forEach { (asrId, observer) ->
            ASRManager.unregisterASRResultCallback(ASRType.FLASH, observer, asrId)
        }
        asrStateObservers.forEach { (asrId, observer) ->
            ASRManager.unregisterASRStateCallback(ASRType.FLASH, observer, asrId)
        }

        // 清空存储的观察者引用
        asrResultObservers.clear()
        asrStateObservers.clear()

        currentbridgeContext = null

        // 停止语音识别
        ASRManager.userStopRecognize()
        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_destroy,
            "flashApp")
    }

    /**
     * Prepares the recognizer when the plugin is set up, before any startRecognize call arrives.
     */
    override fun onInitialized() {
        ASRManager.initRecognizer("")
    }

    /**
     * Stores the caller's context before sending the call on, so existing observers post to it
     * from now on. Function names not listed get no response at all.
     */
    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        logger.info("flash_asr_onInvoked funName: $funName params: $params")
        currentbridgeContext = bridgeContext
        when (funName) {
            "ASR.startRecognize" -> {
                startASR(bridgeContext, params, callback)
            }
            "ASR.stopRecognize" -> {
                // The success response is sent before ASRManager is asked to stop, so it does not
                // reflect whether a recognition was running.
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(ASRInvoker())))
                ASRManager.userStopRecognize()
            }
            "ASR.cancelRecognize" -> {
                // As with stop, success is answered first; the cancel is tagged with
                // CancelType.FLASHAPP.
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(AsrPluginInvoker())))
                ASRManager.userCancelRecognize("", CancelType.FLASHAPP)
            }
        }
    }

    /**
     * Hiding the page cancels recognition through the without-status call; becoming visible again
     * does nothing.
     */
    override fun onVisibleToUserChange(visible: Boolean) {
        logger.info("flash_asr_onVisibleToUserChange visible: $visible")
        if (!visible) {
            ASRManager.userCancelRecognizeWithoutStatus()
        }
    }

    /**
     * Answers with error 15 if TTSManager reports recognition enabled, 13 without permission, 12
     * without network, or 14 when the id is missing. Otherwise it answers success and then starts.
     * For example, params {} with permission and network gives callAsrId "-1" and error 14.
     * Success is sent before startRecognize, so later failures reach the page only as OnResult
     * messages.
     */
    fun startASR(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("flash_asr_startASR params: $params")
        if(TTSManager.getAsrEnable()) {
            logger.info("flash_asr_asrEnable is true")
            callback.sendBridgeResponse(BridgeResponse.Error(15, "main chat asr is running"))
            return
        }

        // The id is stored on the plugin before the permission check. The callback uses a copy
        // taken here, so a later startASR call does not change the id it uses. A
        // missing id and the literal id "-1" are treated the same.
        asrId = params.getString("id") ?: "-1"
        val callAsrId = asrId
        // The first runnable runs when RECORD_AUDIO is granted and the second when it is not; the
        // network and id checks happen only inside the granted branch.
        LeopardPermissionHelper.checkSinglePermission(
            ActivityHelper.getTopActivity(),
            object : LeopardPermissionHelper.RunnableWithData() {
                override fun run() {
                    logger.info("flash_asr_有权限")
                    if (!NetworkUtils.isNetworkAvailable(app())) {
                        callback.sendBridgeResponse(BridgeResponse.Error(12, "net work is not available"))
                        return
                    }

                    if(callAsrId == "-1") {
                        logger.info("flash_asr_params callback 参数不正确，params: $params")
                        callback.sendBridgeResponse(BridgeResponse.Error(14, "params is valid"))
                        return
                    }

                    callback.sendBridgeResponse(BridgeResponse.Success())

                    // Both start monitor events are recorded before the observers exist and before
                    // recognition begins.
                    ASRManager.utStartMonitor("flashApp", "tap")
                    ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_start, "flashApp","tap")
                    // 确保观察者已注册
                    ensureObserverRegistered(bridgeContext, callAsrId)
                    // Passes the id captured at call time, so a later startASR that changes asrId
                    // does not redirect this session.
                    ASRManager.startRecognize(
                        ASRType.FLASH,
                        ASRManager.perfMonitorId,
                        ASRManager.perfMonitorParams,
                        callAsrId
                    )
                }
            }, object : LeopardPermissionHelper.RunnableWithData() {
                override fun run() {
                    logger.info("flash_asr_callback 没有权限")
                    callback.sendBridgeResponse(BridgeResponse.Error(13, "audio record permission is not granted"))
                }
            },
            Manifest.permission.RECORD_AUDIO, 105)
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Both helpers ignore their JSON argument and return Unit.
     */
    companion object {
        /** A stop answers with an empty success. */
        @JvmStatic
        fun completeSuccessCallback(json: JSONObject): Any = Unit

        /** A cancel answers with an empty success. */
        @JvmStatic
        fun completeInvokedSuccess(json: JSONObject): Any = Unit

        /**
         * Casts its argument to a function type with receiver A, with A inferred where the result
         * is used. The generic parts of that type are not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
    }
}
