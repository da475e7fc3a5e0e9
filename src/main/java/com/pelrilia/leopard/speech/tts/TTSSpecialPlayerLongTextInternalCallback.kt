/*
 * Turns long-text audio status events from XUI into calls on the TTS callbacks held by a
 * TTSSpecialPlayer. Session-level events are only logged. Segment events pick the callback
 * registered for that segment in callbackMap, or else the player's default ttsCallback. Codes 12,
 * 13 and 22 drive start, finish and pause handling. A finish also removes the segment's map entry,
 * and every segment event ends with a sentence-complete notice.
 */
package com.pelrilia.leopard.speech.tts

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

/**
 * Maps long-text audio status events to the matching TTS callback.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class TTSSpecialPlayerLongTextInternalCallback constructor(private val player: TTSSpecialPlayer) : TTSXUIManager.XUICallback {

    override fun onAudioStatusChange(
        sessionId: String?,
        chatId: String?,
        itemId: String?,
        value: Int,
        statueInfo: JSONObject?
    ) {
        player.logger.info("TTSSpecialPlayer.onAudioStatusChange sessionId:$sessionId chatId:$chatId itemId:$itemId value:$value")
    }

    override fun onChatAudioStatusChangedWithAudioContext(
        segmentId: String?,
        sentenceId: String?,
        value: Int,
        statueInfo: JSONObject?
    ) {
        player.logger.info("TTSSpecialPlayer.onChatAudioStatusChangedWithAudioContext segmentId:$segmentId sentenceId:$sentenceId value:$value content:$statueInfo")
        // Prefer the callback registered for this segment, else the default one
        val callback = (if (segmentId == null) null else player.callbackMap.get(segmentId))
            ?: player.ttsCallback
        // Any code other than 12, 13 or 22 skips straight to the sentence-complete notice below.
        when(value) {
            // playback started
            12 -> {
                // onStart fires only when sentenceId is null or empty, so sentence-level start
                // events reach player.onPlayStart alone. A null segmentId is reported to callbacks
                // as an empty string.
                if (sentenceId.isNullOrEmpty()) {
                    callback?.onStart(segmentId?:"")
                }

                player.onPlayStart(segmentId, sentenceId)
            }
            // playback finished
            13 -> {
                // What a finish means depends on longTextState: IDLE_PLAY_COMPLETE reports
                // onComplete, and any other state reports onStop. Every branch notifies
                // completionListener and drops the segment's callback.
                val state = player.longTextState
                player.logger.info("TTSSpecialPlayer value=13 state:$state segmentId:$segmentId")
                when (state) {
                    TTSXUIManager.TTSXUIStateWithChangeReasonEnum.IDLE_PLAY_COMPLETE -> {
                        callback?.onComplete(segmentId?:"")
                        player.completionListener?.invoke()
                        player.logger.info("TTSSpecialPlayer 播放完成，已通知中心化播放器")
                        // After removal, a later event with the same segment id falls back to
                        // ttsCallback.
                        segmentId?.let { player.callbackMap.remove(it) }
                    }

                    TTSXUIManager.TTSXUIStateWithChangeReasonEnum.IDLE_CALL_STOP, TTSXUIManager.TTSXUIStateWithChangeReasonEnum.IDLE_DEFAULT -> {
                        player.logger.info("TTSSpecialPlayer.onStop segmentId: $segmentId")
                        callback?.onStop(segmentId?:"")
                        player.completionListener?.invoke()
                        segmentId?.let { player.callbackMap.remove(it) }
                    }
                    else ->  {
                        callback?.onStop(segmentId?:"")
                        player.completionListener?.invoke()
                        segmentId?.let { player.callbackMap.remove(it) }

                    }
                }
            }
            // playback interrupted
            22 -> {
                val state = player.longTextState
                player.logger.info("TTSSpecialPlayer value=13 state:$state segmentId:$segmentId")
                // Every state takes the same path, calling both pause overloads and then
                // player.onUtCancel. The segment's callback stays in the map, so later events
                // still reach it.
                when(state) {
                    else -> {
                        callback?.onPause()
                        callback?.onPause(segmentId?:"")
                        player.onUtCancel()

                    }
                }

            }
            else -> {

            }
        }

        // This runs for every value, including unhandled codes. Because callback was resolved
        // before any map removal, a finished segment's own callback still gets this notice.
        callback?.onSentenceComplete(segmentId, sentenceId, value)

    }

}
