/*
 * Receives XUI player events for a TTSSpecialPlayer and fans them out to the player's listener and
 * callbacks. It also keeps the player's stored state in step with the events.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

/**
 * Forwards XUI player events to the player's listener and TTS callbacks.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class TTSSpecialPlayerListener constructor(private val player: TTSSpecialPlayer) : TTSXUIManager.TTSXUICallback {
    override fun onError(errCode: Int, errMsg: String?) {
        player.logger.info("onError errCode: $errCode, errMsg: $errMsg")
        player.lpTTSListener?.onError(errCode, errMsg)

        player.ttsCallback?.onError(errCode, errMsg)
        // Errors go to the default callback and to every per-segment callback in the player's map.
        // Entries are not removed here, so they stay registered after the failure.
        player.callbackMap.values.forEach {
            it.onError(errCode, errMsg)
        }

    }

    override fun onProcess(duration: Long) {
        player.lpTTSListener?.onProcess(duration)

    }

    override fun onStateChanged(
        state: TTSXUIManager.TTSXUIStateEnum,
        segmentId: String?,
        stateChangeReason: TTSXUIManager.TTSXUIStateChangeReasonEnum
    ) {
        // The state is stored before the listener runs, so a listener that reads lpTTSState sees
        // the new value.
        player.lpTTSState = state
        player.logger.info("ttsRegisterPlayerListener state: ${player.lpTTSState} $stateChangeReason $segmentId")
        player.lpTTSListener?.onStateChanged(state, segmentId, stateChangeReason)

    }
}
