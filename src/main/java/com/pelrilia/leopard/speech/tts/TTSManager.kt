package com.pelrilia.leopard.speech.tts

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager
import com.pelrilia.leopard.speech.AudioManagerUtil
import com.pelrilia.leopard.speech.tts.bean.TTSPlayParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.tts.function.TtsManagerDefaultValueSupplier
import com.pelrilia.leopard.tts.function.TtsManagerIntFunction
import com.pelrilia.leopard.tts.function.TtsManagerValueSupplier

/**
 * Cloud TTS of the app: short texts (play / addText) go through ttsPlayer, long texts read sentence
 * by sentence (playLongText / addLongText) through the special player. Both play under the
 * centralized audio player, so starting one stops whatever else plays.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object TTSManager {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("TTSManager")

    /** Listener of the short-text player's engine events; set by whoever wants them. */
    var lpTTSListener: TTSXUIManager.TTSXUICallback? = null

    /** Callback of the short text playing now. */
    var ttsCallback: TTSCallback? = null

    var lpTTSState: TTSXUIManager.TTSXUIStateEnum = TTSXUIManager.TTSXUIStateEnum.IDLE

    @Suppress("UNCHECKED_CAST")
    val ttsPlayer: TTSPlayer by lazy(TtsManagerValueSupplier() as () -> TTSPlayer)

    @Suppress("UNCHECKED_CAST")
    private val specialPlayer: TTSSpecialPlayer by lazy(TtsManagerDefaultValueSupplier() as () -> TTSSpecialPlayer)

    val longTextState: TTSXUIManager.TTSXUIStateWithChangeReasonEnum
        get() = specialPlayer.longTextState

    /** True while the main chat's speech recognition holds the microphone. */
    private var asrEnable = false

    private var currentQueryId = ""

    @JvmStatic
    fun createValue(): Any = TTSPlayer().apply {
        lpTTSListener = TTSManagerPlayerListener()
        @Suppress("UNCHECKED_CAST")
        init(TtsManagerIntFunction() as (Int) -> Any)
    }

    @JvmStatic
    fun createDefaultValue(): Any = TTSSpecialPlayer().apply {
        lpTTSListener = TTSManagerSpecialPlayerListener()
        @Suppress("UNCHECKED_CAST")
        init(TtsManagerIntFunction() as (Int) -> Any)
    }

    /** Init result of a player's engine: 0 is ready. */
    @JvmStatic
    fun handleCode(code: Int): Any {
        if (code == 0) logger.info("tts init success") else logger.error("tts init fail code: $code")
        return Unit
    }

    /** Creates both players (their engines start up in the background). */
    fun init() {
        logger.info("init ${ttsPlayer.audioType} ${specialPlayer.audioType}")
    }

    fun addText(text: String, segmentId: String, isEnd: Boolean) {
        ttsPlayer.addText(text, segmentId, isEnd)
    }

    fun play(segmentId: String, callback: TTSCallback) {
        logger.info("play segmentId: $segmentId")
        ttsCallback = callback
        ttsPlayer.play(segmentId)
    }

    fun play(params: TTSPlayParams, callback: TTSCallback) {
        val segmentId = params.segmentId.orEmpty()
        val texts = params.text.orEmpty()
        currentQueryId = params.queryId
        ttsPlayer.setLanguage(params.languageId?.let { if (it == TTSLanguage.TTS_CUSTOM) it.customValue else it.value })
        texts.forEachIndexed { index, text -> ttsPlayer.addText(text, segmentId, index == texts.lastIndex) }
        play(segmentId, callback)
    }

    fun pause() = ttsPlayer.pause()

    fun resume() = ttsPlayer.resume()

    fun stop() = ttsPlayer.stop()

    /** Stops the short text only when it was started for this query (or for none). */
    fun stop(queryId: String) {
        if (currentQueryId.isEmpty() || currentQueryId == queryId) stop()
    }

    fun playLongText(queryId: String, segmentId: String, extensions: JSONObject?, callback: TTSCallback, lang: String? = null) {
        logger.info("playLongText queryId: $queryId, segmentId: $segmentId, extensions: $extensions")
        currentQueryId = queryId
        specialPlayer.playLongText(segmentId, callback, lang)
    }

    fun addLongText(text: String, segmentId: String, sentenceId: String, isEnd: Boolean) {
        specialPlayer.addLongText(text, segmentId, sentenceId, isEnd)
    }

    fun pauseLongText() = specialPlayer.pause()

    fun resumeLongText() = specialPlayer.resume()

    fun stopLongText() = specialPlayer.stop()

    fun getAsrEnable(): Boolean = asrEnable

    fun setAsrEnable(enable: Boolean) {
        asrEnable = enable
    }

    fun getCurrentVolume(): Int = AudioManagerUtil.getCurrentVolume()

    /** Turns the short-text player's state changes into ttsCallback calls. */
    fun handleTTSStateChanged(
        state: TTSXUIManager.TTSXUIStateEnum,
        segmentId: String?,
        reason: TTSXUIManager.TTSXUIStateChangeReasonEnum,
        player: TTSPlayer
    ) {
        val callback = ttsCallback ?: return
        val id = segmentId.orEmpty()
        logger.info("handleTTSStateChanged $state $reason $id playerState: ${player.getState()}")
        when (state) {
            TTSXUIManager.TTSXUIStateEnum.PLAYING -> if (reason == TTSXUIManager.TTSXUIStateChangeReasonEnum.CALL_PLAY) callback.onStart(id)
            TTSXUIManager.TTSXUIStateEnum.PAUSED -> {
                callback.onPause()
                callback.onPause(id)
            }
            TTSXUIManager.TTSXUIStateEnum.IDLE -> {
                if (reason == TTSXUIManager.TTSXUIStateChangeReasonEnum.PLAY_COMPLETE) callback.onComplete(id) else callback.onStop(id)
                if (ttsCallback === callback) ttsCallback = null
            }
        }
    }

    interface TTSCallback {
        fun onStart(segmentId: String) {}
        fun onStop(segmentId: String) {}
        fun onComplete(segmentId: String) {}
        fun onPause(segmentId: String) {}
        fun onPause() {}
        fun onError(errCode: Int, errMsg: String?) {}
        fun onSentenceComplete(segmentId: String?, sentenceId: String?, value: Int) {}
    }

    /** Language of the synthesis; TTS_CUSTOM carries the caller's own code in customValue. */
    enum class TTSLanguage(val value: String) {
        TTS_CMN("cmn"),
        TTS_YUE("yue"),
        TTS_CUSTOM("custom");

        var customValue: String = value
    }
}
