/*
 * Receives speech-recognition results, drops those tagged with another scene, and records each
 * result on the owner. Only in voice-typing states does it post a VoiceControlRunnable to the
 * input panel view. runResultUpdated applies a result to the input bar and, for a final result,
 * removes the UI handler and sends ReceiveFinalASR to the state machine.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.VoiceControlRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.speech.VoiceRecognitionResultObserver
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import kotlin.text.startsWith

/**
 * 录音数据的回调接口（语音转写成文字的主流程）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class VoiceResultObserver(private val owner: InputPanelControlImpl) : VoiceRecognitionResultObserver {
    override fun onResultUpdated(result: String?, isFinal: Boolean, scene: String) {
        if (owner.block.componentContext.scene.name != scene) {
            owner.logger.info("onResultUpdated scene not match " + owner.block.componentContext.scene.name + " " + scene)
            return
        }
        // A null or empty result stores the "-1" marker; only a non-empty result cancels the
        // overtime and keyboard-enable handlers.
        if (result.isNullOrEmpty()) {
            owner.asrResult = "-1"
        } else {
            owner.asrResult = result
            owner.removeOvertimeNoStateStopASRHandler()
            owner.removeStartASREnableKeyboardHandler()
        }

        val currentState = owner.inputPanelStatusViewModel.currentState
        owner.visualLogger.scene("[ASR]").queryId(ASRManager.perfMonitorId ?: "").info("asr_onResultUpdated $result")
        owner.logger.info("asr_onResultUpdated $result currentState: $currentState TimerHasStop:${owner.autoSendMessageDelayTimeHasStop}")

        val needHandleStateSet = setOf(InputPanelState.VOICE_TYPING, InputPanelState.VOICE_TEXT_TYPING)
        // A result arriving in VOICE_PREPARE sends UserStartASR, but currentState was read
        // earlier, so the check below still sees VOICE_PREPARE and returns.
        if (currentState == InputPanelState.VOICE_PREPARE) {
            owner.logger.info("asr_onResultUpdated $result currentState: $currentState")
            owner.inputPanelStatusViewModel.handleEvent(MainChatEvent.UserStartASR)
        }
        if (isFinal) {
            // 最终结果，上报识别结束监控
            ASRManager.utASREndTextMonitor(UTMonitorASRStartType.asr_end)
        }
        // Continues for VOICE_TYPING, VOICE_TEXT_TYPING, or VOICE_TYPED while the auto-send delay
        // timer has not stopped; for example, VOICE_TYPED with the timer stopped returns here.
        if (!needHandleStateSet.contains(currentState) && !(currentState == InputPanelState.VOICE_TYPED && !owner.autoSendMessageDelayTimeHasStop)) {
            return
        }
        owner.block.getInputPanelView().post(VoiceControlRunnable(result, owner, isFinal))
    }

    companion object {
        /** Runs on the UI thread: the recognized text goes into the input bar. */
        @JvmStatic
        fun runResultUpdated(result: String?, owner: InputPanelControlImpl, isFinal: Boolean) {
            // Empty or unchanged text skips the write, but a final result still runs the finish
            // step below.
            if (!result.isNullOrEmpty() && owner.block.inputText != result) {
                val inputText = owner.block.inputText
                // 最终结果与用户已编辑的内容不一致时，不覆盖输入框
                if (isFinal && inputText.isNotEmpty() && !result.startsWith(inputText)) {
                    owner.logger.info("asr_final_skip_overwrite userEdited current=$inputText result=$result")
                } else {
                    owner.logger.info("asr_设置内容: $result")
                    owner.block.inputText = result
                }
            }
            if (isFinal) {
                owner.removeUiHandler()
                owner.inputPanelStatusViewModel.handleEvent(MainChatEvent.ReceiveFinalASR)
            }
        }
    }
}
