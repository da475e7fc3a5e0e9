/*
 * Receives speech-recognition state callbacks, ignores those meant for another scene, and records
 * each remaining state on the shared input panel. For each state it updates the panel's engine
 * flag, the AudioContext2Manager audio-disable switch and the ASR start monitor. It then posts a
 * runnable to the input panel view, so UI work runs later on that view's queue instead of inside
 * the callback. Audio is disabled at RECOGNIZE_START and re-enabled by each ending branch. The
 * companion's static helpers group the resets: listening frame off, edit text clickable again and
 * pending ASR handlers removed.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.*
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.speech.VoiceRecognitionStateObserver
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType

/**
 * Holds no state of its own; every callback reads and writes fields on the one panel passed in, so
 * that panel is shared with its other users.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class VoiceStateObserver(impl: InputPanelControlImpl) : VoiceRecognitionStateObserver {

    /**
     * Same instance as the constructor argument; every branch and every companion helper works
     * through it.
     */
    private val panel = impl

    /**
     * States with no branch of their own fall into the empty else, so for them only the log line
     * and setCurrentSpeechState take effect.
     */
    override fun onSpeechState(state: SpeechState, sessionId: String?, scene: String) {
        panel.logger.info("#asr_onSpeechState $state sessionId: $sessionId")
        // Exact name match against the panel's scene; on a mismatch the method returns before
        // setCurrentSpeechState, so the panel's recorded state is left unchanged.
        if (panel.block.componentContext.scene.name != scene) {
            panel.logger.info("onIntensityOfSound scene not match ${panel.block.componentContext.scene.name} $scene")
            return
        }
        // Runs before the when, so the state is stored even for unhandled states and even when the
        // disconnect branch later returns early.
        panel.setCurrentSpeechState(state)
        when (state) {
            SpeechState.RECORDING_START -> {
                // A null perfMonitorId is logged as an empty query id rather than failing; every
                // branch uses the same pattern.
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_录音开始")
                panel.logger.info("asr_录音开始")
                panel.block.stopAsrMicLoadingMarsView(false)
                // Posted, not called, so the UI step runs after this callback has returned.
                panel.block.getInputPanelView().post(VoiceControlRunnable2(panel))
            }
            SpeechState.RECORDING_STOP -> {
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_录音停止")
                panel.logger.info("asr_录音停止")
                panel.block.stopAsrMicLoadingMarsView(true)
                // Recording stop clears the engine flag and turns audio back on, but posts no
                // runnable, unlike the recognition-ending branches.
                panel.currentSpeechEngineStart = false
                AudioContext2Manager.setAudioDisable(false)
            }
            SpeechState.RECOGNIZE_START -> {
                // Reset at each recognition start so a cancel from an earlier session does not
                // carry over.
                panel.asrCanceled = false
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_识别开始")
                panel.logger.info("asr_识别开始")
                // Stays disabled until an ending branch passes false; the only path that skips
                // this is the early return at the disconnect check.
                AudioContext2Manager.setAudioDisable(true)
            }
            SpeechState.RECOGNIZE_STOP -> {
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_识别结束")
                panel.logger.info("asr_识别结束")
                // Recognition stop reports the asr_cancel type, as do the cancel, silent and error
                // branches below.
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                AudioContext2Manager.setAudioDisable(false)
                panel.currentSpeechEngineStart = false
                panel.block.getInputPanelView().post(VoiceControlStopRunnable(panel))
            }
            SpeechState.RECOGNIZE_CANCEL -> {
                panel.currentSpeechEngineStart = false
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                AudioContext2Manager.setAudioDisable(false)
                // A null session id is stored as "-1", so asrSessionId is never null after a
                // cancel.
                panel.asrSessionId = if (sessionId != null) {
                    sessionId
                } else {
                    "-1"
                }
                panel.currentSpeechEngineStart = false
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_用户取消识别")
                panel.logger.info("asr_用户取消识别")
                panel.block.getInputPanelView().post(VoiceCancelRunnable(panel))
            }
            SpeechState.RECOGNIZE_SILENT -> {
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                AudioContext2Manager.setAudioDisable(false)
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_用户静音")
                panel.logger.info("asr_用户静音")
                panel.currentSpeechEngineStart = false
                panel.block.getInputPanelView().post(VoiceControlRunnable3(panel))
            }
            SpeechState.RECOGNIZE_ERROR -> {
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                panel.currentSpeechEngineStart = false
                AudioContext2Manager.setAudioDisable(false)
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").error("asr_识别错误")
                panel.logger.info("asr_识别错误")
                panel.currentSpeechEngineStart = false
                panel.block.getInputPanelView().post(VoiceInitRunnable(panel))
            }
            // Network disconnect at start and init error share this branch, but only the
            // disconnect case is gated by the config switch.
            SpeechState.RECOGNIZE_START_NET_DISCONECT, SpeechState.RECOGNIZE_INIT_ERROR -> {
                panel.currentSpeechEngineStart = false
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                // Example: with the switch off, a RECOGNIZE_START_NET_DISCONECT clears the engine
                // flag and reports the monitor, then returns without stopping recognition,
                // re-enabling audio or posting a runnable; RECOGNIZE_INIT_ERROR always continues
                // past this check.
                if (!ConfigHelper.enableASRDisconnect() && state == SpeechState.RECOGNIZE_START_NET_DISCONECT) {
                    panel.logger.info("asr_语音websocket断开,但是开关关闭")
                    return
                }
                // Recognition is stopped before audio is re-enabled and before the UI runnable is
                // posted.
                ASRManager.userStopRecognize()
                AudioContext2Manager.setAudioDisable(false)
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").error("asr_初始化网络语音错误")
                panel.logger.info("asr_初始化网络语音错误 $state")
                panel.currentSpeechEngineStart = false
                panel.block.getInputPanelView().post(InitVoiceControlRunnableG(panel))
            }
            // Recording failure follows the same reset order as the other error branches but posts
            // its own runnable class.
            SpeechState.RECORDING_ERROR -> {
                panel.currentSpeechEngineStart = false
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                AudioContext2Manager.setAudioDisable(false)
                panel.logger.info("asr_语音音频错误")
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").error("asr_语音音频错误")
                panel.block.getInputPanelView().post(InitVoiceControlRunnableB(panel))
            }
            SpeechState.RECOGNIZE_START_ERROR -> {
                ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
                panel.currentSpeechEngineStart = false
                AudioContext2Manager.setAudioDisable(false)
                panel.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").error("asr_开启语音错误")
                panel.logger.info("asr_开启语音错误")
                panel.currentSpeechEngineStart = false
                panel.block.getInputPanelView().post(InitVoiceControlRunnableH(panel))
            }
            else -> {
            }
        }
    }

    /**
     * JvmStatic exposes these helpers as static methods, so callers can reach them without the
     * companion instance.
     */
    companion object {

        /**
         * Only reset that restores the default input hint; it shows the silence toast and sends
         * ASRSilent before making the edit text clickable and removing the three pending handlers.
         */
        @JvmStatic
        fun resetAfterSilent(panel: InputPanelControlImpl) {
            panel.showASRErrorToast(getResourceString(R.string.asr_toast_silent))
            panel.block.startFrameASRListening(false)
            panel.block.setInputDefaultHint()
            panel.inputPanelStatusViewModel.handleEvent(MainChatEvent.ASRSilent)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

        /**
         * Shows the recording-error toast and sends ASRError to the status view model; the cleanup
         * after that matches the silence reset.
         */
        @JvmStatic
        fun resetAfterRecordingError(panel: InputPanelControlImpl) {
            panel.showASRErrorToast(getResourceString(R.string.asr_toast_recording_error))
            panel.logger.info("asr_post ASRError")
            panel.block.startFrameASRListening(false)
            panel.inputPanelStatusViewModel.handleEvent(MainChatEvent.ASRError)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

        /**
         * Silent reset: no toast and no view-model event, only listening frame off, edit text
         * clickable and the three handlers removed.
         */
        @JvmStatic
        fun resetAfterRecognizeCancel(panel: InputPanelControlImpl) {
            panel.block.startFrameASRListening(false)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

        /**
         * Body matches the cancel reset step for step.
         */
        @JvmStatic
        fun resetAfterRecognizeError(panel: InputPanelControlImpl) {
            panel.block.startFrameASRListening(false)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

        /**
         * Unlike the other resets, this one leaves the overtime and keyboard-enable handlers in
         * place.
         */
        @JvmStatic
        fun resetAfterRecognizeStop(panel: InputPanelControlImpl) {
            panel.block.startFrameASRListening(false)
            panel.block.setEdittextClickable(true)
        }

        /**
         * Only sends UserStartASR to the status view model; it touches no view and no handler.
         */
        @JvmStatic
        fun notifyUserStartAsr(panel: InputPanelControlImpl) {
            panel.inputPanelStatusViewModel.handleEvent(MainChatEvent.UserStartASR)
        }

        /**
         * Uses the panel's dedicated network toast instead of a resource string, then runs the
         * standard cleanup.
         */
        @JvmStatic
        fun resetAfterNetworkError(panel: InputPanelControlImpl) {
            panel.showASRNetWorkToast()
            panel.block.startFrameASRListening(false)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

        /**
         * Start-error toast from resources, then the same frame, edit text and handler cleanup as
         * the other error resets.
         */
        @JvmStatic
        fun resetAfterStartError(panel: InputPanelControlImpl) {
            panel.showASRErrorToast(getResourceString(R.string.asr_toast_start_error))
            panel.block.startFrameASRListening(false)
            panel.block.setEdittextClickable(true)
            panel.removeOvertimeStopASRHandler()
            panel.removeOvertimeNoStateStopASRHandler()
            panel.removeStartASREnableKeyboardHandler()
        }

    }
}
