/*
 * Fans each speech-state change out to the listeners kept in ASRManager and sets the screen
 * keep-on flag from it. A cancel goes first to the listeners of the recorded canceled (type, id)
 * pair, which is then cleared, and handling stops there. Other states go to the listeners of the
 * active pair. After that, when the config switch LP_ASR_KEEP_ALIVE_ENABLE (default true) is on,
 * start states turn the top activity's keep-on flag on, and end, error and stop states turn it
 * off.
 */
package com.pelrilia.leopard.speech.asr

import com.pelrilia.leopard.api.model.ASRType
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.speech.VoiceRecognitionStateObserver
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 *
 * 内部状态观测者，向外回调 asr 状态，对应不同 asr 类型内部会区分回调
 */
class InternalStateObserver : VoiceRecognitionStateObserver {
    override fun onSpeechState(state: SpeechState, sessionId: String?, scene: String) {
        ASRManager.logger.info("onSpeechState: state=$state, sessionId=$sessionId activeAsrType=${ASRManager.activeAsrType}  canceledAsrType ${ASRManager.canceledAsrType} activeAsrId=${ASRManager.activeAsrId}")
        // 取消时优先回调被取消的 asr 的状态回调
        val canceledAsrType = ASRManager.canceledAsrType
        // A cancel marker is consumed by one RECOGNIZE_CANCEL. For example, if type A was canceled
        // while type B became active, A's listeners hear the cancel and B's do not, and the early
        // return leaves the screen flag untouched.
        if (canceledAsrType != null && state === SpeechState.RECOGNIZE_CANCEL) {
            val key = Pair(canceledAsrType, ASRManager.canceledAsrId)
            ASRManager.stateCallbacks[key]?.forEach {
                it.onSpeechState(state, sessionId, ASRManager.currentScene)
            }
            ASRManager.asrStateCallbacks[key]?.forEach {
                it.onSpeechState(
                    state,
                    sessionId,
                    ASRManager.canceledAsrId
                )
            }
            // 处理完成, 清理取消回调表示
            ASRManager.canceledAsrType = null
            ASRManager.canceledAsrId = null
            return
        }

        val activeAsrType = ASRManager.activeAsrType
        if (activeAsrType != null) {
            val key = Pair(activeAsrType, ASRManager.activeAsrId)
            ASRManager.logger.info("onSpeechState: state=$state, sessionId=$sessionId" + " key = ${key}" + " activeAsrId = ${ASRManager.activeAsrId}")
            ASRManager.stateCallbacks[key]?.forEach {
                it.onSpeechState(state, sessionId, ASRManager.currentScene)
            }
            ASRManager.asrStateCallbacks[key]?.forEach {
                it.onSpeechState(
                    state,
                    sessionId,
                    ASRManager.activeAsrId
                )
            }
        }

        // This is read on every state change, so a config change applies from the next callback.
        val isEnableAsrKeepAlive = (ServiceLoader.findGlobalService(ConfigService::class)).getConfigBoolean("LP_ASR_KEEP_ALIVE_ENABLE", true)
        ASRManager.logger.info("isEnableAsrKeepAlive $isEnableAsrKeepAlive")
        when (state) {
            SpeechState.RECORDING_START, SpeechState.RECOGNIZE_START -> {
                if (isEnableAsrKeepAlive) {
                    ScreenUtil.switchScreenOn(ActivityHelper.getTopActivity(), true);
                } else {
                    ASRManager.logger.info("isEnableAsrKeepAlive false");
                }
            }
            // RECOGNIZE_CANCEL only reaches this branch when no cancel marker was pending, because
            // the marked case returns above.
            SpeechState.RECORDING_ERROR,
            SpeechState.RECOGNIZE_CANCEL, SpeechState.RECOGNIZE_ERROR, SpeechState.RECOGNIZE_SILENT,
            SpeechState.RECOGNIZE_START_NET_DISCONECT, SpeechState.RECOGNIZE_INIT_ERROR,
            SpeechState.RECOGNIZE_START_ERROR, SpeechState.RECOGNIZE_STOP -> {
                // When MAINCHAT is active, any pending cancel marker is dropped, so a later cancel
                // is delivered to the active pair's listeners instead.
                if (ASRManager.activeAsrType === ASRType.MAINCHAT) {
                    ASRManager.logger.info("clearActiveAsr $state")
                    ASRManager.canceledAsrType = null;
                }
                if (ASRManager.canceledAsrType === null && state === SpeechState.IDLE) {
                }
                if (isEnableAsrKeepAlive) {
                    ScreenUtil.switchScreenOn(ActivityHelper.getTopActivity(), false);
                }
            }
            else -> if (isEnableAsrKeepAlive) {
                when (state) {
                    SpeechState.RECORDING_STOP -> {
                        ScreenUtil.switchScreenOn(ActivityHelper.getTopActivity(), false);
                    }
                    else -> {}
                }
            }
        }
    }
}
