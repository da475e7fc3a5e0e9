/*
 * Forwards the script calls playTTS, pauseTTS, stopTTS and resumeTTS to the shared TTSManager.
 * onInvoked dispatches on the function name. Play and resume first ask TTSPlayerMuteGuard and send
 * back its error when the play-ground scene is muted. Play is also dropped for mini_app sources
 * while the host reports the view hidden. Pause, stop and resume answer Success at once, whereas
 * play answers only when TTSManager reports an error, a stop or completion.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.speech.tts.bean.TTSPlayParams
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Deprecated("因为不支持长文本，统一切换到TTPlayerV2Plugin")
class TTSPlayerPlugin : BridgePlugin, UserVisibleHintObserver {

    private var sentences: List<TTSPlayerV2Plugin.Sentence> = ArrayList()

    /**
     * Starts true, so mini_app playback is allowed until onVisibleToUserChange reports the view
     * hidden.
     */
    private var visibleToUser : Boolean = true

    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("TTSPlayerPlugin")

    /**
     * Function names outside the four handled branches fall through the when and get no response.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("onInvoked: $funName, params: ${params.toJSONString()}")
        when (funName) {
            "playTTS" -> {
                val source = params.getString("source") ?: ""
                // The mute check runs before the visibility check, so a muted play-ground scene
                // gets the error response even for a hidden mini_app.
                val guardError = TTSPlayerMuteGuard.muteErrorIfNeeded(bridgeContext.scene())
                if (guardError != null) {
                    logger.info("playTTS blocked by lumina circle mute")
                    callback.sendBridgeResponse(guardError)
                    return
                }
                // A hidden mini_app request returns without sending any bridge response and
                // without touching TTSManager.
                if (source == "mini_app" && !visibleToUser) {
                    logger.info("source $source visibleToUser is $visibleToUser, return")
                    return
                }
                // Uses the query id from the bridge context, which playTTS also stores on the play
                // params.
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                playTTS(bridgeContext.queryId(), params, callback)
            }
            "pauseTTS" -> {
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                pauseTTS(callback)
            }
            "stopTTS" -> {
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                stopTTS(callback)
            }
            "resumeTTS" -> {
                val guardError = TTSPlayerMuteGuard.muteErrorIfNeeded(bridgeContext.scene())
                if (guardError != null) {
                    logger.info("resumeTTS blocked by lumina circle mute")
                    callback.sendBridgeResponse(guardError)
                    return
                }
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                resumeTTS(callback)
            }
        }
    }

    override fun onVisibleToUserChange(isVisibleToUser: Boolean) {
        this.visibleToUser = isVisibleToUser
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    /**
     * Sends Success right after TTSManager.pause returns, without waiting for any playback event.
     */
    fun pauseTTS(callback: BridgeCallback) {
        TTSManager.pause()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun playTTS(queryId: String, params: JSONObject, callback: BridgeCallback) {
        val text = params.getString("text") ?: ""
        // Missing text and empty text both end here with error code 1, and nothing is sent to
        // TTSManager.
        if (TextUtils.isEmpty(text)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "text is empty"))
            return
        }
        val playParams = TTSPlayParams()
        playParams.queryId = queryId
        playParams.text = listOf(text)
        // getIntValue yields 0 for a missing key, so 0 leaves the speaker id at the TTSPlayParams
        // default.
        val speakerId = params.getIntValue("speakerId")
        if(speakerId != 0){
            playParams.speakerId = speakerId
        }
        val lang = params.getString("lang") ?: "auto"
        playParams.ext = params.getJSONObject("ext")
        val extensions = params.getJSONObject("extensions")
        if (extensions != null) {
            playParams.extensions = extensions
        } else {
            logger.info("extensions not found in params")
        }
        // For example, a missing lang becomes "auto" and maps to TTS_CMN, while "en" matches
        // neither branch and becomes TTS_CUSTOM with customValue "en".
        if (lang == TTSManager.TTSLanguage.TTS_YUE.value) {
            playParams.languageId = TTSManager.TTSLanguage.TTS_YUE
        } else if (lang == "auto") {
            playParams.languageId = TTSManager.TTSLanguage.TTS_CMN
        } else {
            playParams.languageId = TTSManager.TTSLanguage.TTS_CUSTOM.apply { customValue = lang }
        }
        val playerId = params.getString("playId")
        // The segment id hashes playId (or "default"), text and lang joined together. For example,
        // no playId, text "hi" and lang "auto" hash "defaulthiauto", so repeating the same request
        // gives the same id.
        val segmentId = MD5Utils.md5((playerId ?: "default") + text + lang)
        logger.info("segmentId :$segmentId, text: $text, playerId: ${params.getString("playId")},lang=${lang}")
        playParams.segmentId = segmentId
        logger.info("play tts: $text，segmentId：${playParams.segmentId}")
        // Only onError, onStop and onComplete answer the bridge callback, with Error(errCode),
        // Error(2) and Success respectively. Start, sentence and pause events are only logged or
        // ignored.
        TTSManager.play(playParams,object :TTSManager.TTSCallback{
            override fun onError(errCode: Int, errMsg: String?) {
                logger.info("play onError: $errCode")
                callback.sendBridgeResponse(BridgeResponse.Error(errCode,"tts error"))
            }
            override fun onStart(segmentId: String) {
                logger.info("play onStart: $segmentId")
            }
            override fun onSentenceComplete(segmentId: String?, sentenceId: String?, order: Int) {

            }
            override fun onStop(segmentId: String) {
                logger.info("play onError: $segmentId")
                callback.sendBridgeResponse(BridgeResponse.Error(2,"tts stop"))
            }
            override fun onComplete(segmentId: String) {
                logger.info("play onComplete: $text")
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
            override fun onPause(segmentId: String) {

            }

            override fun onPause() {

            }
        })

    }

    /**
     * As with pause, Success is sent without checking whether anything was paused.
     */
    fun resumeTTS(callback: BridgeCallback) {
        TTSManager.resume()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * Success is sent immediately after TTSManager.stop, on the stop call's own callback.
     */
    fun stopTTS(callback: BridgeCallback) {
        TTSManager.stop()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }
}
