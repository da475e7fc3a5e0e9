/*
 * Turns speech-recognizer callbacks for hold-to-talk, non-streaming voice input into updates on
 * the shared NoStreamSpeechControl. Those updates cover the recording visuals, the mic volume
 * meter, the latest recognized text and id, and error toasts. onRecordingStart does no view work
 * itself; it hands a NoStreamRecognizerStartTask to ui, while the static handleRecordingStart
 * holds the view steps for entering the recording state. Each successful result overwrites the
 * stored text. A final result marks control and, if control is already waiting for it, sends at
 * once and clears the wait. Error codes map to a network toast, a recording or start-error toast,
 * or an interruption on cancel.
 */
package com.pelrilia.leopard.chat.input.nostream

import android.os.SystemClock
import android.view.View
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.input.mars.NoStreamVoiceChatMod
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.speechtasks.NoStreamRecognizerStartTask

/**
 * 非流式录音识别回调
 * 负责处理语音识别的各种回调事件
 */
class NoStreamRecognizerCallback(
    private val control: NoStreamSpeechControl
) : LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback {

    /**
     * Static helper that takes the control as a parameter, so it needs no callback instance.
     */
    companion object {
        /**
         * 处理录音开始事件
         */
        @JvmStatic
        fun handleRecordingStart(control: NoStreamSpeechControl) {
            control.logger.info("#onRecordingStart voiceMarsView?.hasForceStop = ${control.voiceMarsView?.hasForceStop}")
            // 无动效视图或已被强制停止时不进入录音态
            if (control.voiceMarsView?.hasForceStop != false) {
                return
            }

            // 记录实际录音开始时间
            control.actualRecordingStartElapsedRealtime = SystemClock.elapsedRealtime()

            // Once real recording begins, the simulated-lag timer is stopped and lag simulation is
            // switched off below, so the view follows actual input.
            control.cancelSimulateNetworkLagTimer()
            control.voiceMarsView?.play()
            control.setVoiceMarsAllViewVisibility(View.VISIBLE)
            control.voiceMarsView?.startRecording()
            // 强制取消mock
            control.voiceMarsView?.setSimulateNetworkLag(false)
            // This is set only after the view has entered recording; the early return above leaves
            // it unchanged.
            control.longPressVoice = true
        }
    }

    /**
     * Both connection callbacks only defer to the interface's default behaviour.
     */
    override fun onConnected() {
        super.onConnected()
    }

    override fun onDisConnected() {
        super.onDisConnected()
    }

    /**
     * The view changes are not made here; they are wrapped in a task and passed to ui.
     */
    override fun onRecordingStart() {
        ui(NoStreamRecognizerStartTask(control))
        control.logger.info("#onRecordingStart")
    }

    override fun onRecordingStop() {
        control.logger.info("#onRecordingStop")
    }

    override fun onIntensityOfSound(db: Int) {
        // The volume is ignored while sendState is IDLE, so the meter moves only outside the idle
        // state.
        if (control.sendState != NoStreamVoiceChatMod.VisualState.IDLE) {
            control.voiceMarsView?.setMicVolume(db.toFloat())
        }
    }

    /**
     * Spectrum data is received but not used.
     */
    override fun onSpectrumData(data: FloatArray?) {

    }

    override fun onStartResult(errorCode: ErrorCode, speechId: String?) {
        // NO_ERROR does nothing. The five network-type codes show the network toast, and any other
        // code shows the start-error toast.
        when (errorCode) {
            ErrorCode.NO_ERROR -> {
            }

            // 网络异常
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR -> {
                control.logger.info("onStartResult:$errorCode ")
                control.component.inputPanelControl?.showASRNetWorkToast(false)
            }

            // ASR服务异常
            else -> {
                control.component.inputPanelControl?.showASRErrorToast(getResourceString(R.string.asr_toast_start_error), false)
            }
        }
        control.logger.info("#onStartResult errorCode = $errorCode speechId = $speechId")
    }

    override fun onASRResult(speechId: String?, result: String?, errorCode: ErrorCode, isFinalResult: Int) {
        control.logger.info(
            "#onASRResult speechId = $speechId result = $result errorCode = $errorCode isFinalResult = $isFinalResult"
        )


        when (errorCode) {
            ErrorCode.NO_ERROR -> {
                control.logger.info("#onASRResult received result: $result, isFinalResult = $isFinalResult")

                // 记录最新的speechId和speechResult
                control.currentSpeechId = speechId ?: ""
                control.currentSpeechResult = result ?: ""

                // 第一次识别回调上报OT埋点
                if (control.enableLongpressMonitor && !control.hasNotifiedFirstText && !result.isNullOrEmpty()) {
                    control.hasNotifiedFirstText = true
                    ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_end)
                }

                // 如果是最终结果，处理流程
                if (isFinalResult == 1) {
                    control.logger.info(
                        "#onASRResult received final result: ${control.currentSpeechResult}, isWaitingForFinalResult = ${control.isWaitingForFinalResult}"
                    )

                    // 标记已收到final result
                    control.hasReceivedFinalResult = true

                    // 如果正在等待final result，立即执行发送逻辑
                    if (control.isWaitingForFinalResult) {
                        // The send runs first, and only then are the timer cancelled and the
                        // waiting flag cleared.
                        control.executeSendLogic()
                        control.logger.info("#onASRResult execute logic immediately with final result")
                        control.cancelWaitingTimer()
                        control.isWaitingForFinalResult = false
                    }
                }
            }

            // 录音异常
            ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR -> {
                control.component.inputPanelControl?.showASRErrorToast(getResourceString(R.string.asr_toast_recording_error), false)
            }

            // 网络异常
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR -> {
                control.component.inputPanelControl?.showASRNetWorkToast(false)
                control.logger.info("#onASRResult errorCode = $errorCode")
            }

            // 异步取消
            ErrorCode.RECOGNIZE_ERROR_CANCEL -> {
                // A cancel shows no toast; it is routed to the control's external interruption of
                // the long press.
                control.interruptLongPressFromExternal()
            }

            else -> {
                // 不处理其他错误码
            }
        }
    }

    /**
     * This mirrors onStartResult. The difference is that a recording error gets its own toast
     * here, and everything else not listed falls back to the start-error toast.
     */
    override fun onInitResult(errorCode: ErrorCode) {
        control.logger.info("#onInitResult errorCode = $errorCode")
        when (errorCode) {
            ErrorCode.NO_ERROR -> control.logger.info("onInitResult:$errorCode")
            ErrorCode.START_ERROR_NO_SIGNATURE,
            ErrorCode.START_ERROR_CONNECT_FAILED,
            ErrorCode.RECOGNIZE_ERROR_SERVER_INVALID,
            ErrorCode.RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED,
            ErrorCode.RECOGNIZE_ERROR_NET_ERROR -> {
                control.logger.info("onInitResult:$errorCode")
                control.component.inputPanelControl?.showASRNetWorkToast(false)
            }

            ErrorCode.RECOGNIZE_ERROR_RECORD_ERROR -> {
                control.component.inputPanelControl?.showASRErrorToast(getResourceString(R.string.asr_toast_recording_error), false)
            }

            else -> {
                control.component.inputPanelControl?.showASRErrorToast(getResourceString(R.string.asr_toast_start_error), false)
            }
        }
    }
}
