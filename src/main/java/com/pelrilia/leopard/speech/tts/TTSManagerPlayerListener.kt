/*
 * Relays playback events from a TTSXUIManager player into the shared TTSManager. Errors reach both
 * lpTTSListener and ttsCallback, and progress reaches only lpTTSListener. A state change first
 * updates TTSManager.lpTTSState, then passes through handleTTSStateChanged, and only then reaches
 * lpTTSListener.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSManagerPlayerListener: TTSXUIManager.TTSXUICallback {
    override fun onError(errCode: Int, errMsg: String?) {
        TTSManager.logger.info("TTSPlayer onError errCode: $errCode, errMsg: $errMsg")
        // Each listener is nullable, and a null one is simply skipped.
        TTSManager.lpTTSListener?.onError(errCode, errMsg)
        TTSManager.ttsCallback?.onError(errCode, errMsg)
    }

    override fun onProcess(duration: Long) {
        //callback process
        TTSManager.lpTTSListener?.onProcess(duration)
    }

    override fun onStateChanged(
        state: TTSXUIManager.TTSXUIStateEnum,
        segmentId: String?,
        stateChangeReason: TTSXUIManager.TTSXUIStateChangeReasonEnum
    ) {
        // update the tts state
        TTSManager.lpTTSState = state
        TTSManager.logger.info("TTSPlayer state: ${TTSManager.lpTTSState} $stateChangeReason $segmentId")
        // lpTTSState is already set by this point, so the handler sees the new state, and the
        // shared ttsPlayer is passed along with the event.
        TTSManager.handleTTSStateChanged(
            state,
            segmentId,
            stateChangeReason,
            TTSManager.ttsPlayer
        )
        TTSManager.lpTTSListener?.onStateChanged(state, segmentId, stateChangeReason)
    }

}
