/*
 * Adapts events from the stream TTS player into calls on the manager's lpTTSPlayerCallback,
 * logging every event first. Errors and progress pass through unchanged, while state changes have
 * their state and reason translated by the manager's conversion methods before being forwarded.
 */
package com.pelrilia.leopard.middleware.speech.tts

import com.alipay.android.stream.apmtts.ttsplayer.StateEnum
import com.alipay.android.stream.apmtts.ttsplayer.TTSPlayerListener
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product",
)
class TtsPlayerEventListener(private val manager: TTSXUIManager) : TTSPlayerListener {

    override fun onError(errCode: Int, errMsg: String?) {
        manager.logger.info("onError errCode: $errCode, errMsg: $errMsg")
        // The callback is read from the manager at each event, so events that arrive while it is
        // null are logged but dropped.
        manager.lpTTSPlayerCallback?.onError(errCode, errMsg)
    }

    override fun onProcess(duration: Long) {
        manager.logger.info("onProcess duration: $duration")
        manager.lpTTSPlayerCallback?.onProcess(duration)
    }

    override fun onStateChanged(
        state: StateEnum,
        segmentId: String?,
        stateChangeReason: TTSPlayerListener.StateChangeReason,
    ) {
        manager.logger.info("onStateChanged state: $state, segmentId: $segmentId, stateChangeReason: $stateChangeReason")
        manager.lpTTSPlayerCallback?.onStateChanged(
            manager.convertStateEnumToTTSXUIStateEnum(state),
            segmentId,
            manager.convertReasonToTTSXUIReason(stateChangeReason)
        )
    }
}
