/*
 * Maps TTSXUIManager callbacks for one TTSPlayer onto that player's own listeners and PlayerState
 * notifications. onStateChanged records the reason, turns the engine state into at most one
 * notifyStateChanged call, then always forwards the raw event to lpTTSListener.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSPlayerListener(private val player: TTSPlayer): TTSXUIManager.TTSXUICallback {
    override fun onError(errCode: Int, errMsg: String?) {
        this.player.logger.info("onError errCode: $errCode, errMsg: $errMsg")
        this.player.lpTTSListener?.onError(errCode, errMsg)
        this.player.ttsCallback?.onError(errCode, errMsg)
    }

    override fun onProcess(duration: Long) {
        //callback process
        this.player.lpTTSListener?.onProcess(duration)
    }

    override fun onStateChanged(
        state: TTSXUIManager.TTSXUIStateEnum,
        segmentId: String?,
        stateChangeReason: TTSXUIManager.TTSXUIStateChangeReasonEnum
    ) {
        // Stored before any branch, so the reason is already set when the completion listener or
        // state observers run.
        this.player.lpTTSStateReason = stateChangeReason
        when (state) {
            TTSXUIManager.TTSXUIStateEnum.IDLE -> {
                // Natural completion runs completionListener before announcing PLAY_COMPLETE, a
                // CALL_STOP announces nothing, and any other reason is announced as IDLE.
                if (stateChangeReason == TTSXUIManager.TTSXUIStateChangeReasonEnum.PLAY_COMPLETE) {
                    this.player.completionListener?.invoke()
                    this.player.notifyStateChanged(PlayerState.PLAY_COMPLETE)
                } else if (stateChangeReason == TTSXUIManager.TTSXUIStateChangeReasonEnum.CALL_STOP){
                    // stopped by the caller: no state notification
                } else {
                    this.player.notifyStateChanged(PlayerState.IDLE)
                }
            }
            TTSXUIManager.TTSXUIStateEnum.PLAYING -> {
                // Only PLAYING reached through CALL_PLAY triggers onUtPlayStart and a PLAYING
                // notice; PLAYING for other reasons reaches only lpTTSListener.
                if (stateChangeReason == TTSXUIManager.TTSXUIStateChangeReasonEnum.CALL_PLAY) {
                    this.player.onUtPlayStart(segmentId)
                    this.player.notifyStateChanged(PlayerState.PLAYING)
                }
            }
            // Announced before onUtCancel, whatever the reason.
            TTSXUIManager.TTSXUIStateEnum.PAUSED -> {
                this.player.notifyStateChanged(PlayerState.PAUSED)
                this.player.onUtCancel()
            }

            else -> {}
        }
        //callback state changed
        this.player.lpTTSListener?.onStateChanged(state, segmentId, stateChangeReason)
    }
}
