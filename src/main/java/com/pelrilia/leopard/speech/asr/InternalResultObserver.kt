/*
 * Forwards each recognition result from the speech layer to the listeners registered in ASRManager
 * under the active (type, id) pair, reading ASRManager's shared state on every call; results that
 * arrive while no type is active are only logged.
 */
package com.pelrilia.leopard.speech.asr

import com.pelrilia.leopard.speech.VoiceRecognitionResultObserver

/**
 * 内部结果观测者，向外回调 asr 结果，对应不同 asr 类型内部会区分回调
 */
class InternalResultObserver : VoiceRecognitionResultObserver {
    override fun onResultUpdated(result: String?, isFinal: Boolean, scene: String) {
        ASRManager.logger.info(
            "onResultUpdated: result=$result, isFinal=$isFinal" +
                    " activeAsrType=${ASRManager.activeAsrType} key = ${Pair(
                ASRManager.activeAsrType,
                ASRManager.activeAsrId
            )}"
        )
        val activeAsrType = ASRManager.activeAsrType
        if (activeAsrType != null) {
            val key = Pair(activeAsrType, ASRManager.activeAsrId)
            ASRManager.resultCallbacks[key]?.forEach {
                // The scene passed in is ignored; listeners get ASRManager.currentScene instead.
                it.onResultUpdated(
                    result,
                    isFinal,
                    ASRManager.currentScene
                )
            }
            // This second listener map gets the active id where the first gets the scene, so one
            // result reaches both maps under the same key.
            ASRManager.asrResultCallbacks[key]?.forEach {
                it.onResultUpdated(
                    result,
                    isFinal,
                    ASRManager.activeAsrId
                )
            }
        }
    }
}
