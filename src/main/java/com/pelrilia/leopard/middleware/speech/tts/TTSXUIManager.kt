/*
 * Wraps one TTSPlayer. init installs a listener that passes errors, progress and state changes to
 * TtsPlayerEventListener. For long-text playback, the same listener also turns state changes and
 * sentence starts into status codes for the current XUICallback. Text is queued per segment id,
 * optionally with a sentence id, and play or playLongText starts a segment. play clears the
 * XUICallback, so only playLongText produces status codes. State queries map the player's enums
 * onto this class's enums by matching names. Events reach no listener until init has run.
 */
package com.pelrilia.leopard.middleware.speech.tts

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.android.stream.apmtts.ttsplayer.StateEnum
import com.alipay.android.stream.apmtts.ttsplayer.TTSPlayer
import com.alipay.android.stream.apmtts.ttsplayer.TTSPlayerListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * One TTS engine player: text is queued per segment (addText / addLongText) and played by segment id.
 * Player events reach lpTTSPlayerCallback through TtsPlayerEventListener; a long-text play also
 * reports audio status codes to its XUICallback: 12 segment or sentence start, 13 end, 22 paused.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Product = "默认业务", ExportJarName = "api", Level = "product")
class TTSXUIManager(tag: String = "TTSXUIManager") {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(tag)
    var lpTTSPlayerCallback: TTSXUICallback? = null
    private val player = TTSPlayer()
    /**
     * Status listener of the current long-text play: playLongText sets it and play clears it,
     * while stop and release leave it set.
     */
    private var xuiCallback: XUICallback? = null

    fun init(context: Context, config: TTSXUIConfig, initCallback: TTSXUIInitCallback) {
        // The relay and listener are built on every init, so calling init again replaces the
        // previous listener on the same player.
        val relay = TtsPlayerEventListener(this)
        player.setPlayerListener(object : TTSPlayerListener {
            override fun onError(errCode: Int, errMsg: String?) = relay.onError(errCode, errMsg)
            override fun onProcess(duration: Long) = relay.onProcess(duration)
            override fun onStateChanged(state: StateEnum, segmentId: String?, reason: TTSPlayerListener.StateChangeReason) {
                relay.onStateChanged(state, segmentId, reason)
                // IDLE maps to 13 and PAUSED to 22. Any other state maps to 12 only when caused by
                // CALL_PLAY, otherwise to 0, and nothing is sent; e.g. PLAYING after CALL_RESUME
                // reports nothing.
                val code = when (state) { StateEnum.IDLE -> 13; StateEnum.PAUSED -> 22; else -> if (reason == TTSPlayerListener.StateChangeReason.CALL_PLAY) 12 else 0 }
                if (code != 0) xuiCallback?.onChatAudioStatusChangedWithAudioContext(segmentId, null, code, null)
            }
            override fun onSentenceStart(segmentId: String?, sentenceId: String?) {
                // Sentence starts without an id are not reported.
                if (sentenceId.isNullOrEmpty()) return
                // The id is wrapped as {"sentenceArray":[id]}, and that JSON text is passed in the
                // sentenceId argument with code 12.
                val ids = JSONObject().apply { put("sentenceArray", JSONArray().apply { add(sentenceId) }) }
                xuiCallback?.onChatAudioStatusChangedWithAudioContext(segmentId, ids.toJSONString(), 12, null)
            }
        })
        val builder = config.getBuilder()
        // The config is only logged here; player.init gets just the context and the result
        // callback.
        logger.info("init biz: ${builder.getBiz()}, speakerId: ${builder.getSpeakerId()}, sampleRate: ${builder.getSampleRate()}")
        // The init outcome reaches initCallback through TtsInitResultCallback.
        player.init(context, TtsInitResultCallback(this, initCallback))
    }

    fun setLanguage(lang: String?) = player.setLanguage(lang)

    fun addText(text: String, segmentId: String, isEnd: Boolean) = player.addText(segmentId, null, text, isEnd)

    fun play(segmentId: String) {
        // Cleared before playing, so a plain segment never reports status codes to the listener of
        // an earlier long-text play.
        xuiCallback = null
        player.play(segmentId)
    }

    /**
     * Same player queue as addText, but it carries the sentence id that onSentenceStart later
     * reports.
     */
    fun addLongText(text: String, segmentId: String, sentenceId: String?, isEnd: Boolean) = player.addText(segmentId, sentenceId, text, isEnd)

    fun playLongText(segmentId: String, callback: XUICallback) {
        // Set before play, so the CALL_PLAY state change of this play already reaches it.
        xuiCallback = callback
        player.play(segmentId)
    }

    fun pause() = player.pause()

    fun resume() = player.resume()

    fun stop() = player.stop()

    fun release() = player.release()

    fun getState(): TTSXUIStateEnum = convertStateEnumToTTSXUIStateEnum(player.state)

    /** The state with the reason of its last change, e.g. PAUSED_CALL_PAUSE; unknown pairs give <state>_DEFAULT. */
    fun getStateWithReason(): TTSXUIStateWithChangeReasonEnum {
        val state = getState()
        // Builds the pair name, e.g. PAUSED with CALL_PAUSE gives PAUSED_CALL_PAUSE, which exists;
        // PAUSED with CALL_RESUME is not listed, so PAUSED_DEFAULT is returned.
        val name = "${state.name}_${convertReasonToTTSXUIReason(player.stateChangeReason).name}"
        return TTSXUIStateWithChangeReasonEnum.values().firstOrNull { it.name == name }
            ?: TTSXUIStateWithChangeReasonEnum.valueOf("${state.name}_DEFAULT")
    }

    /**
     * Matched by name, so a player state without a same-named entry makes valueOf throw
     * IllegalArgumentException.
     */
    fun convertStateEnumToTTSXUIStateEnum(state: StateEnum): TTSXUIStateEnum = TTSXUIStateEnum.valueOf(state.name)

    /**
     * Same name match for reasons; an unmatched reason name throws IllegalArgumentException.
     */
    fun convertReasonToTTSXUIReason(reason: TTSPlayerListener.StateChangeReason): TTSXUIStateChangeReasonEnum =
        TTSXUIStateChangeReasonEnum.valueOf(reason.name)

    interface TTSXUICallback {
        fun onError(errCode: Int, errMsg: String?)
        fun onProcess(duration: Long)
        fun onStateChanged(state: TTSXUIStateEnum, segmentId: String?, stateChangeReason: TTSXUIStateChangeReasonEnum)
    }

    interface TTSXUIInitCallback {
        fun onFail(code: Int, msg: String?)
        fun onSuccess(result: Void?)
    }

    interface XUICallback {
        fun onAudioStatusChange(sessionId: String?, chatId: String?, itemId: String?, value: Int, statueInfo: JSONObject?)
        fun onChatAudioStatusChangedWithAudioContext(segmentId: String?, sentenceId: String?, value: Int, statueInfo: JSONObject?)
    }

    enum class TTSXUIStateEnum { IDLE, PLAYING, PAUSED }

    enum class TTSXUIStateChangeReasonEnum { DEFAULT, CALL_PLAY, CALL_PAUSE, CALL_RESUME, CALL_STOP, PLAY_COMPLETE, INTERRUPT, ERROR }

    /**
     * The state and reason pairs getStateWithReason can return; each state also has a _DEFAULT
     * fallback.
     */
    enum class TTSXUIStateWithChangeReasonEnum {
        IDLE_DEFAULT, IDLE_CALL_STOP, IDLE_PLAY_COMPLETE, IDLE_ERROR, PLAYING_DEFAULT, PLAYING_CALL_PLAY, PLAYING_CALL_RESUME,
        PAUSED_DEFAULT, PAUSED_CALL_PAUSE, PAUSED_INTERRUPT
    }
}
