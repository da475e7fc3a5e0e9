/*
 * Bridges the script calls TTSPlayer.play, pause, resume and stop to TTSManager's long-text
 * playback, and reports progress back to the page as CandyJar.TTSPlayer messages through
 * BridgeContext.postMessage. onInvoked runs its guards (empty input, mute, a hidden mini_app page,
 * active recording), then stops any current playback before play builds a segment id, registers a
 * callback and queues every sentence with addLongText. The fields sentences, source, currentScene
 * and visibleToUser are shared between bridge calls and the page lifecycle hooks. Those hooks stop
 * playback on pause in one scene and resume it on page resume only under set conditions.
 * playSentence and playLongSentence handle single-segment playback through TTSManager.play and
 * queue the next sentence ahead of time.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.TtsPlayerIntCallback
import com.pelrilia.leopard.callbacks11.TtsPlayRunnable

import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.AudioManagerUtil
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One instance receives both script calls and lifecycle callbacks, so the values onInvoked writes
 * (currentScene, source, sentences) are the ones onPause and onResume later read.
 */
class TTSPlayerV2Plugin : BridgePlugin, OnPageResume, OnPagePause, UserVisibleHintObserver {

    /**
     * Holds the sentences parsed from the latest play request. Each parse replaces the list, and
     * it is cleared by stop and by the error path of playSentence.
     */
    private var sentences: MutableList<Sentence>
    private val logger: Logger
    /**
     * Maps each full segment id built in play (prefix_md5) back to the caller-supplied prefix it
     * was built from.
     */
    private val segmentIdMap: MutableMap<String, String>

    /**
     * Set by onVisibleToUserChange. It starts as true, so a mini_app play issued before any
     * visibility event is not blocked.
     */
    private var visibleToUser: Boolean

    init {
        visibleToUser = true
        logger = ServiceLoader.findGlobalService(Logger::class).tag("TTSPlayerPluginV2")
        sentences = mutableListOf()
        segmentIdMap = mutableMapOf()
    }

    /**
     * Builds and logs the current sentence but requests no playback here. Its only TTSManager
     * effect is pre-queuing next, when present, under the same md5(id + text) key that
     * playSentence uses.
     */
    fun playLongSentence(bridgeContext: BridgeContext, playId: String, index: Int, segmentId: String,
                         current: Sentence, next: Sentence?, callback: SimpleTTSCallback) {
        val currentSentence = JSONObject()
        currentSentence.put("id", current.id)
        currentSentence.put("text", current.text)
        logger.info("playSentence segmentId $segmentId,playId $playId,index $index text:${current.text}")
        if (next == null) {
            logger.info("next is null")
        } else {
            //还有下一句需要播放，先把下一句入【回内存】
            val nextId = MD5Utils.md5(next.id + next.text)
            // For id "s2" and text "hi" the hashed string is "s2hi". orEmpty turns a null hash
            // into an empty key.
            TTSManager.addText(next.text.orEmpty(), nextId.orEmpty(), true)
        }
    }

    /**
     * Starts the segment already queued under segmentId and wraps callback so each event is logged
     * with the sentence index and forwarded to the page tagged with playId rather than the
     * engine's segment id. Completion routes through onNext(index) to the caller's callback so it
     * can advance, and the next sentence is queued right after play is requested.
     */
    fun playSentence(bridgeContext: BridgeContext, playId: String, index: Int, segmentId: String,
                     current: Sentence, next: Sentence?, callback: SimpleTTSCallback) {
        val currentSentence = JSONObject()
        currentSentence.put("id", current.id)
        currentSentence.put("text", current.text)
        logger.info("playSentence segmentId $segmentId,playId $playId,index $index text:${current.text}")
        TTSManager.play(segmentId, object : SimpleTTSCallback() {
            override fun onStart(segmentId: String) {
                logger.info("Callback#onStart: index $index,sentence $currentSentence")
                val sentencesArray = JSONArray()
                sentencesArray.add(currentSentence)
                val data = JSONObject()
                data.put("segmentId", playId)
                bridgeContext.postMessage("CandyJar.TTSPlayer.OnStart", data)
            }

            override fun onComplete(segmentId: String) {
                onNext(index)
            }

            // Per-sentence completion is posted under the OnStart topic, with the reported
            // sentence id in "sentences".
            override fun onSentenceComplete(segmentId: String?, sentenceId: String?, value: Int) {
                logger.info("Callback#onSentenceComplete: index $index,sentenceId $sentenceId")
                val data = JSONObject()
                data.put("sentences", sentenceId)
                data.put("segmentId", playId)
                bridgeContext.postMessage("CandyJar.TTSPlayer.OnStart", data)
            }

            override fun onPause() {

            }

            override fun onStop(segmentId: String) {
                logger.info("Callback#onStop: index $index,sentence $currentSentence")
                val sentencesArray = JSONArray()
                sentencesArray.add(currentSentence)
                val data = JSONObject()
                data.put("segmentId", playId)
                bridgeContext.postMessage("CandyJar.TTSPlayer.OnStop", data)
            }

            // Implements the abstract hook so that onComplete's onNext(index) reaches the outer
            // callback. The parameter shadows the outer index but receives the same value.
            override fun onNext(index: Int) {
                logger.info("Callback#onNext:index $index,sentence  $currentSentence")
                callback.onNext(index)
            }

            // Sends the page the failing sentence id and message, then stops playback and empties
            // the sentence list, so a later play must resend its sentences.
            override fun onError(errCode: Int, errMsg: String?) {
                logger.info("Callback#onError: index $index, $errCode, $errMsg")
                val error = JSONObject()
                error.put("id", current.id)
                error.put("message", errMsg)
                val sentencesArray = JSONArray()
                sentencesArray.add(currentSentence)
                val data = JSONObject()
                data.put("segmentId", playId)
                data.put("error", error)
                bridgeContext.postMessage("CandyJar.TTSPlayer.OnError", data)

                TTSManager.stop()
                sentences.clear()
            }
        })
        if (next == null) {
            logger.info("next is null")
        } else {
            //还有下一句需要播放，先把下一句入【回内存】
            val nextId = MD5Utils.md5(next.id + next.text)
            TTSManager.addText(next.text.orEmpty(), nextId.orEmpty(), true)
        }
    }

    /**
     * Dispatches on funName, and unknown names get no response at all. The scene is recorded
     * before any check so onPause sees it even when the call returns early.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        currentScene = bridgeContext.scene()
        logger.info("onInvoked: $funName, params: ${params.toJSONString()}")
        when (funName) {
            "TTSPlayer.play" -> {
                // A missing or empty "sentences" string and a JSON array with no elements both
                // answer with error code 1.
                val text = params.getString("sentences") ?: ""
                if (TextUtils.isEmpty(text)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(1, "sentences is empty"))
                    return
                }
                sentences.clear()
                // Reads a JSON array of {text, id} objects into Sentence instances. play() later
                // parses the same params again in the same way.
                sentences = JSON.parseArray(text, Sentence::class.java)

                if (sentences.isEmpty()) {
                    callback.sendBridgeResponse(BridgeResponse.Error(1, "sentences is empty"))
                    return
                }

                // A non-null mute error is sent as the response and nothing is stopped or started.
                val muteError = TTSPlayerMuteGuard.muteErrorIfNeeded(bridgeContext.scene())
                if (muteError != null) {
                    logger.info("TTSPlayer.play blocked by lumina circle mute")
                    callback.sendBridgeResponse(muteError)
                    return
                }

                source = params.getString("source") ?: ""

                // 小程序场景下，页面对用户不可见时不播放
                if (source == "mini_app") {
                    // This return and the recording return below send no bridge response. Current
                    // playback also keeps running, because stop is only reached after both checks.
                    if (!visibleToUser) {
                        logger.info("source $source visibleToUser is $visibleToUser, return")
                        return
                    }
                }

                // The config flag leopard_asr_is_up, defaulting to true, decides whether an active
                // recording (getAsrEnable) blocks mini_app playback. Other sources skip this
                // check.
                val isUp = ServiceLoader.findGlobalService(ConfigService::class)
                    .getConfigBoolean("leopard_asr_is_up", true)
                if (isUp && source == "mini_app") {
                    if (TTSManager.getAsrEnable()) {
                        logger.info("source $source audioRecording is ${TTSManager.getAsrEnable()}, return")
                        return
                    }
                }
                // Clears any running long text and the list before the new request. The null
                // callback means only play() answers the caller.
                stop(null)
                // Each control call reports a TTSBREAK click event for the query before acting.
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                play(bridgeContext.queryId(), params, bridgeContext, callback)
            }
            "TTSPlayer.pause" -> {
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                pause(callback)
            }
            "TTSPlayer.resume" -> {
                // Resume goes through the same mute check as play. Pause and stop have no such
                // check.
                val muteError = TTSPlayerMuteGuard.muteErrorIfNeeded(bridgeContext.scene())
                if (muteError != null) {
                    logger.info("TTSPlayer.resume blocked by lumina circle mute")
                    callback.sendBridgeResponse(muteError)
                    return
                }
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                resume(callback)
            }
            "TTSPlayer.stop" -> {
                ViewEvent.onTTSOrAudioClickEvent(bridgeContext.queryId(), CancelType.TTSBREAK)
                stop(callback)
            }
        }
    }

    /**
     * Queues one sentence under the given segment id. A sentence with an empty text or an empty id
     * is skipped and false is returned, e.g. id "" with text "hi" gives false.
     */
    fun addText(segmentId: String, index: Sentence): Boolean {
        if (index.text.isEmpty() || index.id.isEmpty()) {
            logger.info("playTTS sentence")
            return false
        }
        TTSManager.addText(index.text, segmentId, true)
        return true
    }

    /**
     * Builds the segment id, registers the long-text callback and then queues every sentence. The
     * success response is sent only after the queuing loop ends. Callback events are turned into
     * CandyJar.TTSPlayer messages carrying the caller's prefix.
     */
    fun play(queryId: String, params: JSONObject, bridgeContext: BridgeContext, callback: BridgeCallback) {
        val text = params.getString("sentences") ?: ""
        if (TextUtils.isEmpty(text)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "sentences is empty"))
            return
        }
        sentences.clear()
        sentences = JSON.parseArray(text, Sentence::class.java)

        if (sentences.isEmpty()) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "sentences is empty"))
            return
        }
        val language = params.getString("lang") ?: "auto"
        // An absent lang or "auto" maps to TTS_CMN's value, and any other string is passed through
        // unchanged.
        val lang = if (language == "auto")  TTSManager.TTSLanguage.TTS_CMN.value else language
        params.getIntValue("speakerId")
        val extensions = params.getJSONObject("extensions")
        // The prefix defaults to "segmentId" when the caller sends none.
        var segmentIdPrefix = (params.getString("segmentId")) ?: "segmentId"
        val strings = mutableListOf<String>()
        for (sentence in sentences) {
            strings.add(sentence.text)
        }
        val segmentIdValue = strings.joinToString(separator = "")

        // The segment id is prefix + "_" + md5(prefix + all texts joined with no separator). For
        // example, prefix "p1" with texts "a" and "b" hashes "p1ab" to give "p1_<hash>", so the
        // same prefix and texts always produce the same id.
        val md5 = MD5Utils.md5(segmentIdPrefix + segmentIdValue)
        val segmentId = "${segmentIdPrefix}_${md5}"

        // Filled with id to text pairs in the queuing loop below, and read in onSentenceComplete
        // to turn reported sentence ids back into {text, id} objects.
        val sentenceMap = mutableMapOf<String, String>()
        segmentIdMap[segmentId] = segmentIdPrefix
        TTSManager.playLongText(queryId, segmentId, extensions, object : TTSManager.TTSCallback {
            override fun onStart(segmentId: String) {
            }

            override fun onStop(segmentId: String) {
                logger.info("Callback#onStop--------------segmentId " + segmentId)
                // substringBeforeLast("_") cuts the md5 suffix so the page sees its own prefix:
                // "p1_abc" becomes "p1", and "a_b_abc" becomes "a_b". An empty segment id reports
                // "".
                val id = if (segmentId.isNotEmpty()) {
                    segmentId.substringBeforeLast("_")
                } else ""
                val response = JSONObject()
                response.put("segmentId", id)
                // The stop notice is handed to the UI handler through TtsPlayRunnable with a 50 ms
                // delay instead of being posted directly.
                UiHandler.postDelayed(TtsPlayRunnable(bridgeContext, response), 50)
            }

            override fun onComplete(segmentId: String) {
            }

            override fun onPause(segmentId: String) {
            }

            // The no-argument pause posts OnPause with an empty payload, unlike the stop path,
            // which carries the segment id.
            override fun onPause() {
                logger.info("Callback#onPause--------------")
                bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", JSONObject())
            }

            override fun onError(errCode: Int, errMsg: String?) {
            }

            override fun onSentenceComplete(segmentId: String?, sentenceId: String?, value: Int) {
                val id = if (segmentId?.isNotEmpty() == true) {
                    segmentId.substringBeforeLast("_")
                } else ""
                val response = JSONObject()
                response.put("segmentId", id)
                // 打个点
                logger.info(
                    "onSentenceComplete: segment $segmentId, " +
                            "sentence $response value: $value"
                )
                //把sentenceIds返回给前端
                val sentenceIdsObj: JSONObject? = JSON.parseObject(sentenceId)
                if (sentenceIdsObj.isNullOrEmpty() || sentenceIdsObj.getJSONArray("sentenceArray").isNullOrEmpty()) {
                    // Without sentence ids, value picks the action. 12 only shows a toast when the
                    // volume is 0. 13 maps longTextState to OnPause, OnComplete or OnStop, with
                    // OnStop for any unlisted state. 22 posts OnPause only for the two paused
                    // states. Other values post nothing.
                    when (value) {
                        12 -> {
                            logger.info("Callback#onStart: segment " + segmentId + ", sentence " + response)
                            // 静音时弹 Toast
                            if (AudioManagerUtil.getCurrentVolume() == 0) {
                                ToastUtils.showCenterCustomToast(getResourceString(R.string.toast_volume_silence))
                            }
                        }

                        13 -> {
                            logger.info("Callback#13: segment " + segmentId + ", sentence " + response + " state:" + TTSManager.longTextState)
                            when (TTSManager.longTextState) {
                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_CALL_PAUSE -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.IDLE_PLAY_COMPLETE -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnComplete", response)
                                }

                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.IDLE_CALL_STOP -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnStop", response)
                                }

                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_INTERRUPT -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                else -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnStop", response)
                                }
                            }

                        }

                        22 -> {
                            logger.info("Callback#22: segment " + segmentId + ", sentence " + response + " state:" + TTSManager.longTextState)
                            when (TTSManager.longTextState) {
                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_INTERRUPT -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_CALL_PAUSE -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                else -> {
                                }
                            }
                        }
                    }

                } else {
                    val sentenceIdArray = sentenceIdsObj.getJSONArray("sentenceArray")

                    // Ids missing from sentenceMap are dropped by mapNotNull, so the array holds
                    // only sentences from this request. For example, reported ["a","x"] with the
                    // map {a: "hi"} yields [{text: "hi", id: "a"}].
                    val sentenceIdList = sentenceIdArray?.toList()?.mapNotNull { sentenceId ->
                        val sentenceIdObj: JSONObject? = sentenceMap[sentenceId]?.let {
                            val sentenceJson = JSONObject().apply {
                                put("text", it)
                                put("id", sentenceId)
                            }
                            sentenceJson
                        }
                        sentenceIdObj
                    }

                    val array = JSONArray()
                    sentenceIdList?.forEach { array.add(it) }

                    val data = JSONObject()
                    // This payload uses segmentIdPrefix directly and carries the sentences array.
                    // Only value 12 posts it (as OnStart); 13 just logs, and 22 posts the id-only
                    // response for the paused states.
                    data.put("segmentId", segmentIdPrefix)
                    data.put("sentences", array)
                    when (value) {
                        12 -> {
                            logger.info("Callback#onStart: segment $segmentId, sentence $data")
                            bridgeContext.postMessage("CandyJar.TTSPlayer.OnStart", data)
                        }

                        13 -> {
                            logger.info("Callback#OnStop: segment " + segmentId + ", sentence " + response)
                        }

                        22 -> {
                            logger.info("Callback#22: segment " + segmentId + ", sentence " + response + " state:" + TTSManager.longTextState)
                            when (TTSManager.longTextState) {
                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_INTERRUPT -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_CALL_PAUSE -> {
                                    bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }, lang)

        //最后一个需要传true
        segmentId.let {
            // Runs after playLongText has registered the callback, filling sentenceMap as each
            // sentence is added. The final flag is true only at lastIndex, so a one-sentence list
            // sends a single call with true.
            sentences.withIndex().forEach { (index, value) ->
                sentenceMap[value.id] = value.text
                if (index == sentences.lastIndex) {
                    TTSManager.addLongText(value.text, segmentId, value.id, true)
                } else {
                    TTSManager.addLongText(value.text, segmentId, value.id, false)
                }
            }
        }
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun resume(callback: BridgeCallback) {
        TTSManager.resumeLongText()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * A nullable callback lets onInvoked reset playback before play without sending a second
     * response.
     */
    fun stop(callback: BridgeCallback?) {
        TTSManager.stopLongText()
        sentences.clear()
        callback?.sendBridgeResponse(BridgeResponse.Success())
    }

    fun pause(callback: BridgeCallback) {
        TTSManager.pauseLongText()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * On teardown both single-segment playback (stop) and long-text playback (stopLongText) are
     * halted.
     */
    override fun onFinalized() {
        logger.info("onFinalized")
        TTSManager.stop()
        TTSManager.stopLongText()
    }

    override fun onInitialized() {
    }

    /**
     * Playback is stopped on pause only for the SCENE_PLAY_GROUND scene; in any other scene it
     * keeps going. currentScene comes from the latest onInvoked, so before the first call it is
     * empty and this returns at once.
     */
    override fun onPause() {
        if (!TextUtils.equals(currentScene, ComponentScene.SCENE_PLAY_GROUND.scene)) {
            return
        }
        logger.info("onPause: " + visibleToUser + " " + ViewEvent.shouldOverrideUrlWithTTS)
        TTSManager.stop()
        TTSManager.stopLongText()
    }

    /**
     * Resumes only when three things hold: shouldOverrideUrlWithTTS is set, the long text was
     * paused by an explicit pause call, and the last play came from mini_app. Playback paused by
     * an interruption stays paused.
     */
    override fun onResume() {
        val state = TTSManager.longTextState
        logger.info("onResume: $visibleToUser state: $state ${ViewEvent.shouldOverrideUrlWithTTS}")
        if (ViewEvent.shouldOverrideUrlWithTTS
            && state == TTSXUIManager.TTSXUIStateWithChangeReasonEnum.PAUSED_CALL_PAUSE
            && source == "mini_app"
        ) {
            TTSManager.resumeLongText()
        }
    }

    /**
     * Only records the flag and neither pauses nor resumes playback. It affects nothing but the
     * next mini_app play.
     */
    override fun onVisibleToUserChange(b: Boolean) {
        val state = TTSManager.longTextState
        logger.info("visibleToUser: $b $state $source")
        visibleToUser = b
    }

    /**
     * Scene of the latest bridge call, empty until the first onInvoked.
     */
    private var currentScene = ""

    @Keep
    class Sentence {
        var text: String = ""
        var id: String = ""
    }

    /**
     * Gives no-op bodies for start, stop, pause, complete and error so subclasses override only
     * what they need. It adds onNext, which playSentence's wrapper calls on completion to move on
     * to the next index.
     */
    abstract class SimpleTTSCallback : TTSManager.TTSCallback {
        override fun onStart(segmentId: String) {

        }

        override fun onStop(segmentId: String) {

        }

        override fun onPause(segmentId: String) {

        }

        override fun onComplete(segmentId: String) {

        }

        override fun onError(errCode: Int, errMsg: String?) {

        }

        abstract fun onNext(index: Int)
    }

    /**
     * Source of the latest play that passed the mute check. It is set even when the visibility or
     * recording check then returns, and onResume compares it to "mini_app".
     */
    var source: String = ""

    /**
     * Returns ten values in the range 0 to 17 joined through the function fnC yields, then "_" and
     * the local time as yyyyMMddHHmmss. Each call draws from a new SecureRandom.
     */
    fun generateUniqueCode(): String {
        val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        val secureRandom = SecureRandom()

        val randomNum = (1..10).map {
            secureRandom.nextInt(18) // 生成0-17的随机数
        }.joinToString("", transform = fnC(TtsPlayerIntCallback()))

        return "${randomNum}_${timestamp}"
    }

    companion object {
        @JvmStatic
        fun toCharSequence(value: Int): CharSequence = value.toString()

        /**
         * The cast checks only that f is a one-argument function. Its Int and CharSequence types
         * are erased and never checked, which is why the warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST") private fun fnC(f: Any) = f as (Int) -> CharSequence

        @JvmStatic
        fun postPauseMessage(bridgeContext: BridgeContext, response: JSONObject) {
            bridgeContext.postMessage("CandyJar.TTSPlayer.OnPause", response)
        }
    }
}
