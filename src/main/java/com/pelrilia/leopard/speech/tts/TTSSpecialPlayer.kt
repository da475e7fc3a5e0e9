/*
 * Plays long text through a TTSXUIManager as an audio player that the central audio player
 * schedules. init sets the manager's listener and reports the init result code. playLongText
 * registers a segment's callback, sets the language and asks CentralizedAudioPlayer to play this
 * player. The later no-argument play() starts the manager on the segment id stored by
 * play(segmentId, extensions). Text arrives separately through addLongText; the state methods read
 * lpTTSState, and onPlayStart and onUtCancel time the sentence now playing for the log.
 */
package com.pelrilia.leopard.speech.tts

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.AudioType
import com.pelrilia.leopard.audio.CentralizedAudioPlayer
import com.pelrilia.leopard.audio.IAudioPlayer
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIConfig
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.tts.function.TtsSpecialPlayerIntFunction
import java.util.concurrent.ConcurrentHashMap

/**
 * Long-text TTS player: sentences queued per segment are read in order; audio status of the
 * segment (TTSSpecialPlayerLongTextInternalCallback) goes to the segment's callback.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSSpecialPlayer : IAudioPlayer {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("TTSSpecialPlayer")
    var lpTTSListener: TTSXUIManager.TTSXUICallback? = null
    var ttsCallback: TTSManager.TTSCallback? = null
    /**
     * Keyed by segment id: a second callback for the same id replaces the first. As a
     * ConcurrentHashMap it takes no null keys or values.
     */
    val callbackMap: MutableMap<String, TTSManager.TTSCallback> = ConcurrentHashMap()
    var lpTTSState = TTSXUIManager.TTSXUIStateEnum.IDLE
    var completionListener: (() -> Unit)? = null
    private val manager = TTSXUIManager("TTSSpecialPlayer")
    private var segmentId = ""
    private var utSentenceId: String? = null
    private var utStartTime = 0L

    val longTextState: TTSXUIManager.TTSXUIStateWithChangeReasonEnum
        get() = manager.getStateWithReason()

    fun init(onResult: (Int) -> Any) {
        @Suppress("UNCHECKED_CAST")
        val own = TtsSpecialPlayerIntFunction() as (Int) -> Any
        // The player listener is set before manager.init, so the manager has it from the start.
        manager.lpTTSPlayerCallback = TTSSpecialPlayerListener(this)
        val context = LauncherApplicationAgent.getInstance().applicationContext
        manager.init(context, TTSXUIConfig.Builder().withBiz("leopard").build(), TTSSpecialPlayerInitCallback(object : TTSXUIManager.TTSXUIInitCallback {
            override fun onFail(code: Int, msg: String?) {
                // Both the own function and the caller get the failure code; success is reported
                // to both as 0.
                own(code)
                onResult(code)
            }

            override fun onSuccess(result: Void?) {
                own(0)
                onResult(0)
            }
        }))
    }

    fun playLongText(segmentId: String, callback: TTSManager.TTSCallback, lang: String?) {
        // A paused earlier text is stopped before the new segment is registered and played.
        if (lpTTSState == TTSXUIManager.TTSXUIStateEnum.PAUSED) stop()
        callbackMap[segmentId] = callback
        manager.setLanguage(lang)
        // play ignores extensions, so null is passed.
        play(segmentId, null)
    }

    fun addLongText(text: String, segmentId: String, sentenceId: String, isEnd: Boolean) =
        manager.addLongText(text, segmentId, sentenceId, isEnd)

    override fun play(segmentId: String, extensions: JSONObject?) {
        // play() reads this field, so it must be set before the central player is asked to play
        // this player.
        this.segmentId = segmentId
        CentralizedAudioPlayer.instance.play(this)
    }

    override fun play() = manager.playLongText(segmentId, TTSSpecialPlayerLongTextInternalCallback(this))

    override val audioType: AudioType
        get() = AudioType.AUDIO

    override fun pause() = manager.pause()

    override fun resume() = manager.resume()

    override fun stop() = manager.stop()

    override fun setOnCompletionListener(listener: () -> Unit) {
        completionListener = listener
    }

    /**
     * Any manager state other than PLAYING and PAUSED reads as IDLE.
     */
    override fun getState(): PlayerState = when (lpTTSState) {
        TTSXUIManager.TTSXUIStateEnum.PLAYING -> PlayerState.PLAYING
        TTSXUIManager.TTSXUIStateEnum.PAUSED -> PlayerState.PAUSED
        else -> PlayerState.IDLE
    }

    override fun isPlaying(): Boolean = lpTTSState == TTSXUIManager.TTSXUIStateEnum.PLAYING

    override fun release() = manager.release()

    fun onPlayStart(segmentId: String?, sentenceId: String?) {
        // A null sentence id falls back to the segment id, so a cancel can still be logged for the
        // segment.
        utSentenceId = sentenceId ?: segmentId
        utStartTime = System.currentTimeMillis()
        logger.info("ut play start segmentId: $segmentId sentenceId: $sentenceId")
    }

    fun onUtCancel() {
        // Nothing is logged unless a start was recorded, and clearing the id after the log means a
        // second cancel logs nothing. Example: a start at 1000 ms and a cancel at 3500 ms logs
        // "after 2500ms".
        val id = utSentenceId ?: return
        logger.info("ut play cancel $id after ${System.currentTimeMillis() - utStartTime}ms")
        utSentenceId = null
    }

    companion object {
        @JvmStatic
        fun handleCode(code: Int): Any {
            ServiceLoader.findGlobalService(Logger::class).tag("TTSSpecialPlayer").info("init result code: $code")
            return Unit
        }
    }
}
