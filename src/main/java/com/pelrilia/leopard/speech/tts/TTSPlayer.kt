/*
 * Plays short text under the centralized audio player through a TTSXUIManager engine. addText
 * queues text per segment inside the engine. play(segmentId, extensions) only records the id and
 * passes this player to CentralizedAudioPlayer, and the no-arg play() from IAudioPlayer then asks
 * the engine to play the recorded id. init must run first, since it attaches TTSPlayerListener and
 * starts the engine. State changes arrive through notifyStateChanged, and stop resets the state
 * itself.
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
import com.pelrilia.leopard.tts.function.TtsPlayerIntFunction

/**
 * Short-text TTS player: text queued per segment is played by segment id under the centralized
 * audio player. Engine events come back through TTSPlayerListener.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSPlayer : IAudioPlayer {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("TTSPlayer")
    var lpTTSListener: TTSXUIManager.TTSXUICallback? = null
    var ttsCallback: TTSManager.TTSCallback? = null
    var lpTTSStateReason = TTSXUIManager.TTSXUIStateChangeReasonEnum.DEFAULT
    var completionListener: (() -> Unit)? = null
    private val manager = TTSXUIManager("TTSPlayer")
    private var state = PlayerState.IDLE
    private var segmentId = ""
    private var utSegmentId: String? = null
    private var utStartTime = 0L

    /** Starts the engine; onResult gets its init code (0 = ready). */
    fun init(onResult: (Int) -> Any) {
        // On both failure and success this player's own function runs before the caller's
        // onResult, and success is passed on as code 0.
        @Suppress("UNCHECKED_CAST")
        val own = TtsPlayerIntFunction() as (Int) -> Any
        // Set before manager.init so engine events from the start reach this player.
        manager.lpTTSPlayerCallback = TTSPlayerListener(this)
        val context = LauncherApplicationAgent.getInstance().applicationContext
        manager.init(context, TTSXUIConfig.Builder().withBiz("leopard").build(), TTSPlayerInitCallback(object : TTSXUIManager.TTSXUIInitCallback {
            override fun onFail(code: Int, msg: String?) {
                own(code)
                onResult(code)
            }

            override fun onSuccess(result: Void?) {
                own(0)
                onResult(0)
            }
        }))
    }

    fun setLanguage(lang: String?) = manager.setLanguage(lang)

    fun addText(text: String, segmentId: String, isEnd: Boolean) = manager.addText(text, segmentId, isEnd)

    fun play(segmentId: String) = play(segmentId, null)

    override fun play(segmentId: String, extensions: JSONObject?) {
        // A paused segment is stopped, which resets state to IDLE, before the new id replaces it.
        if (state == PlayerState.PAUSED) stop()
        this.segmentId = segmentId
        CentralizedAudioPlayer.instance.play(this)
    }

    /**
     * Plays whichever id the last play(segmentId, …) stored; it is empty before any such call.
     */
    override fun play() = manager.play(segmentId)

    override val audioType: AudioType
        get() = AudioType.AUDIO

    override fun pause() = manager.pause()

    override fun resume() = manager.resume()

    override fun stop() {
        manager.stop()
        // Sets IDLE at once rather than waiting for notifyStateChanged, so getState and isPlaying
        // reflect the stop immediately.
        state = PlayerState.IDLE
    }

    override fun setOnCompletionListener(listener: () -> Unit) {
        completionListener = listener
    }

    override fun getState(): PlayerState = state

    override fun isPlaying(): Boolean = state == PlayerState.PLAYING

    override fun release() = manager.release()

    /**
     * Only this method and stop change state, and getState, isPlaying and the paused check in play
     * all read it.
     */
    fun notifyStateChanged(state: PlayerState) {
        logger.info("state ${this.state} -> $state")
        this.state = state
    }

    fun onUtPlayStart(segmentId: String?) {
        utSegmentId = segmentId
        utStartTime = System.currentTimeMillis()
        logger.info("ut play start segmentId: $segmentId")
    }

    fun onUtCancel() {
        // A cancel without a recorded start does nothing, and clearing the id makes a second
        // cancel a no-op. For example, a start at 1000 ms and a cancel at 3500 ms logs "after
        // 2500ms".
        val id = utSegmentId ?: return
        logger.info("ut play cancel segmentId: $id after ${System.currentTimeMillis() - utStartTime}ms")
        utSegmentId = null
    }

    companion object {
        /** Init result of the engine: 0 is ready. */
        @JvmStatic
        fun handleCode(code: Int): Any {
            ServiceLoader.findGlobalService(Logger::class).tag("TTSPlayer").info("init result code: $code")
            return Unit
        }
    }
}
