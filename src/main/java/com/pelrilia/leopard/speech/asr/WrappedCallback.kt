/*
 * Decorates a recognizer callback. Every event is passed to the wrapped callback first. Then any
 * outcome that ends a recognition turns the top activity's screen keep-on flag off, if keep-alive
 * was enabled at construction. These outcomes are a failed init or start, an error result, or a
 * final result (isFinalResult == 1).
 */
package com.pelrilia.leopard.speech.asr

import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI

class WrappedCallback(
        private val isEnableAsrKeepAlive: Boolean,
        private val callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback
) : LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback {

    override fun onStartResult(errorCode: ErrorCode, speechId: String?) {
        callback.onStartResult(errorCode, speechId)
        if (errorCode != ErrorCode.NO_ERROR) onNoStreamEnd()
    }

    override fun onASRResult(speechId: String?, result: String?, errorCode: ErrorCode, isFinalResult: Int) {
        callback.onASRResult(speechId, result, errorCode, isFinalResult)
        if (isFinalResult == 1 || errorCode != ErrorCode.NO_ERROR) onNoStreamEnd()
    }

    override fun onInitResult(errorCode: ErrorCode) {
        callback.onInitResult(errorCode)
        if (errorCode != ErrorCode.NO_ERROR) onNoStreamEnd()
    }

    /**
     * It keeps no state, so repeated calls each set the flag off again and log.
     */
    fun onNoStreamEnd() {
        if (isEnableAsrKeepAlive) {
            ScreenUtil.switchScreenOn(ActivityHelper.getTopActivity(), false);
            ASRManager.logger.info("startNoStreamRecognize: switchScreenOn false")
        }
    }

    override fun onRecordingStart() {
        callback.onRecordingStart()
    }

    override fun onRecordingStop() {
        callback.onRecordingStop()
    }

    /**
     * Recording, sound and spectrum events pass straight through without touching the screen flag.
     */
    override fun onIntensityOfSound(db: Int) {
        callback.onIntensityOfSound(db)
    }

    override fun onSpectrumData(data: FloatArray?) {
        callback.onSpectrumData(data)
    }
}
