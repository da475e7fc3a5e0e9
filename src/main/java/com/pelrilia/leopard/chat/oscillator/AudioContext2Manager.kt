/*
 * Gates and tracks the sound that web pages play through a bridge plugin, as oscillators and
 * buffer sources. onEvent checks the shared flags and the page state, then queues an IO task;
 * dispatchEvent runs that task, starting or stopping a player and answering the callback. Players
 * live in two maps keyed by (queryId, id), and each map is guarded by locking on the map itself.
 * Starting audio for one query stops the players of every other query. The setters change volatile
 * flags that checkPlay reads, and pausing the app, the focus handlers or finalizing a query stop
 * players.
 */
package com.pelrilia.leopard.chat.oscillator

import com.pelrilia.leopard.adapters.AudioContext2PluginTask
import com.pelrilia.leopard.adapters.AudioFocusChangedMapper
import com.pelrilia.leopard.adapters.AudioFocusTypeMapper
import com.pelrilia.leopard.adapters.ConfigEntryMapper
import com.pelrilia.leopard.adapters.EntryValueMapper
import com.pelrilia.leopard.adapters.FilterPredicate
import com.pelrilia.leopard.adapters.MatchPredicate
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.audio.AudioFocusChangedType
import com.pelrilia.leopard.audio.AudioFocusService
import com.pelrilia.leopard.audio.CentralizedAudioPlayer
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AudioContext2Plugin
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object AudioContext2Manager {

    /**
     * Volatile because checkPlay runs both on onEvent's caller thread and inside the start methods
     * on the IO thread, and it reads the flags without a lock.
     */
    @Volatile
    private var audioDisable = false

    @Volatile
    private var audioRecording = false

    /**
     * When true, starting either player also sends the AUDIOBREAK event that takes no query, as
     * well as the one scoped to the query.
     */
    @Volatile
    private var abortOther = false

    @Volatile
    private var openEyes = false

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AudioContext2Manager")

    /**
     * HashMap isn't thread-safe, so every read and write in this object synchronizes on the map
     * itself; bufferSourceMap follows the same rule.
     */
    private val oscillatorMap = HashMap<Pair<String, String>, OscillatorPlayer>()

    private val bufferSourceMap = HashMap<Pair<String, String>, BufferSourcePlayer>()

    private var taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Read once when the object is created and defaults to false. When true, checkPlay skips the
     * audioDisable check, so setAudioDisable no longer blocks playback.
     */
    private val ignoreDisableAudio = ServiceLoader.findGlobalService(ConfigService::class)
        .getConfigBoolean(ConfigConst.LP_IGNORE_DISABLE_AUDIO, false)

    @Volatile
    private var isAppForeground = false

    /**
     * The observer keeps isAppForeground current and stops all audio on pause. The flag is then
     * seeded from the current process state, so it holds a value before the first lifecycle
     * callback.
     */
    init {
        ProcessLifeCycleOwner.get().addObserver(object : SimpleLifeCycleObserver() {
            override fun onPause() {
                isAppForeground = false
                stop()
            }

            override fun onResume() {
                isAppForeground = true
            }
        })

        logger.info("ignoreDisableAudio? $ignoreDisableAudio")
        isAppForeground = ProcessLifeCycleOwner.get().isProcessForeground()
    }

    /**
     * Throws IllegalStateException at the first failed condition, so the message names only that
     * one. With recording on and the page paused, the caller sees "audio recording". That message
     * ends up in the bridge error text.
     */
    fun checkPlay(plugin: AudioContext2Plugin) {
        if (!plugin.isVisibleToUser()) {
            logger.info("play failed: not visible to user")
            throw IllegalStateException("not visible to user")
        }
        if (audioRecording) {
            logger.info("play failed: audio recording")
            throw IllegalStateException("audio recording")
        }

        if (!ignoreDisableAudio) {
            if (audioDisable) {
                logger.info("play failed: audio disabled")
                throw IllegalStateException("audio disabled")
            }
        }
        if (openEyes) {
            logger.info("play failed: open eyes")
            throw IllegalStateException("open eyes")
        }
        if (!isAppForeground) {
            logger.info("play failed: app background")
            throw IllegalStateException("app background")
        }
        if (!plugin.isResumed()) {
            logger.info("play failed: page paused")
            throw IllegalStateException("page paused")
        }
        if (plugin.isFinalized()) {
            logger.info("play failed: webview finalized")
            throw IllegalStateException("webview finalized")
        }
    }

    /**
     * Runs the same checks as checkPlay but drops the reason; any exception counts as false.
     */
    fun canPlay(plugin: AudioContext2Plugin): Boolean {
        return try {
            checkPlay(plugin)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun onEvent(queryId: String, params: JSONObject, callback: BridgeCallback, plugin: AudioContext2Plugin) {
        try {
            // The checks run here on the caller's thread so a rejected request never reaches the
            // IO queue. Stop actions skip them, so a playing sound can always be stopped.
            val action = params.getString("action")
            if (action != "stopOscillator" && action != "stopBufferSource") {
                checkPlay(plugin)
            }
        } catch (e: Exception) {
            callback.sendBridgeResponse(
                BridgeResponse.Error(
                    error = 1,
                    message = "play sound failed: $e"
                )
            )
            return
        }
        // The start methods call checkPlay again on the IO thread, because the flags can change
        // while the task waits in the queue.
        taskExecutor.with(TaskType.IO).execute(AudioContext2PluginTask(params, queryId, plugin, callback))
    }

    /**
     * Stops the players whose query differs from queryId but doesn't remove them from the maps.
     * filterKeys iterates a copy, so removals made while stopping don't break the loop.
     */
    fun stopOtherWebViewAudio(queryId: String) {
        logger.info("stop other webview audio $queryId")
        synchronized(oscillatorMap) {
            oscillatorMap
                .filterKeys { it.first != queryId }
                .forEach {
                    logger.info("stop other webview oscillator audio ${it.key}")
                    it.value.stop()
                }
        }

        synchronized(bufferSourceMap) {
            bufferSourceMap
                .filterKeys { it.first != queryId }
                .forEach {
                    logger.info("stop other webview buffer source audio ${it.key}")
                    it.value.stop()
                }
        }
    }

    fun onFinalized(queryId: String?) {
        logger.info("AudioContext2Manager finalized")
        // Stop and drop every player that belongs to the finalized query
        synchronized(oscillatorMap) {
            // removeIf drops each entry for which the predicate returns true.
            oscillatorMap.entries.removeIf(FilterPredicate(ConfigEntryMapper(queryId)))
        }

        synchronized(bufferSourceMap) {
            bufferSourceMap.entries.removeIf(MatchPredicate(EntryValueMapper(queryId)))
        }
    }

    /**
     * Stops and removes the one player at (queryId, id). An id with no entry makes both calls
     * no-ops, and other queries' players are untouched.
     */
    fun stopOscillator(queryId: String, params: JSONObject) {
        val id = params.getString("id")
        val k = Pair(queryId, id)
        synchronized(oscillatorMap) {
            oscillatorMap[k]?.stop()
            oscillatorMap.remove(k)
        }
    }

    /**
     * Same as stopOscillator, for the buffer source map.
     */
    fun stopBufferSource(queryId: String, params: JSONObject) {
        val id = params.getString("id")
        val k = Pair(queryId, id)
        synchronized(bufferSourceMap) {
            bufferSourceMap[k]?.stop()
            bufferSourceMap.remove(k)
        }
    }

    /**
     * Stops every player of every query and empties both maps. The two maps are locked one after
     * the other, never together.
     */
    fun stop() {
        synchronized(oscillatorMap) {
            oscillatorMap.forEach { (_, value) -> value.stop() }
            oscillatorMap.clear()
        }

        synchronized(bufferSourceMap) {
            bufferSourceMap.forEach { (_, value) -> value.stop() }
            bufferSourceMap.clear()
        }
    }

    /**
     * Delegates to stopOtherWebViewAudio, so the players of queryId keep playing while every other
     * query's players are stopped.
     */
    fun stop(queryId: String) {
        stopOtherWebViewAudio(queryId)
    }

    /**
     * The same value goes to TTSManager.setAsrEnable and to audioDisable. checkPlay treats
     * audioDisable as a block on playback unless ignoreDisableAudio is set.
     */
    fun setAudioDisable(enable: Boolean) {
        logger.info("set audio status:$enable")

        TTSManager.setAsrEnable(enable)
        audioDisable = enable
    }

    /**
     * While true, checkPlay rejects every start with "audio recording"; stop actions still get
     * through.
     */
    fun setAudioRecordStatus(enable: Boolean) {
        logger.info("set audio record status:$enable")
        audioRecording = enable
    }

    fun setOpenEyesStatus(enable: Boolean) {
        logger.info("set open eyes status:$enable")
        openEyes = enable
    }

    fun setAudioAbortOther(abort: Boolean) {
        logger.info("set audio abort other:$abort")
        abortOther = abort
    }

    /**
     * Gives up audio focus through AudioFocusService and leaves the maps and players as they are.
     */
    fun abandon() {
        AudioFocusService.abandon()
    }

    @Suppress("UNCHECKED_CAST")
    fun startOscillator(queryId: String, params: JSONObject, plugin: AudioContext2Plugin) {
        // The order is checks, focus request, stopping other queries, the AUDIOBREAK events, then
        // registering and playing the new player. Because of that order, the new player is never
        // stopped by its own stopOtherWebViewAudio call.
        checkPlay(plugin)
        CentralizedAudioPlayer.getInstance().requestAudioFocus(AudioFocusChangedMapper() as (AudioFocusChangedType) -> Unit)
        stopOtherWebViewAudio(queryId)
        ViewEvent.onTTSOrAudioClickEvent(queryId, CancelType.AUDIOBREAK)
        if (abortOther) {
            ViewEvent.onAudioClickEvent(CancelType.AUDIOBREAK)
        }

        val id = params.getString("id")
        val player = OscillatorPlayer(plugin)
        val k = Pair(queryId, id)
        synchronized(oscillatorMap) {
            // A second start with the same (queryId, id) replaces the map entry. The earlier
            // player is stopped here.
            oscillatorMap.put(
                k,
                player
            )?.stop()
        }
        // The listener is attached before play() so that a finish during playback removes the
        // entry by key while it still holds this player.
        player.setPlayFinishListener(object : OnPlayFinishListener {
            override fun onFinish() {
                synchronized(oscillatorMap) {
                    // The identity check keeps an older player that finishes late from removing a
                    // newer player that replaced it under the same key.
                    if (oscillatorMap[k] === player) oscillatorMap.remove(k)
                }
            }
        })

        player.play(params)
    }

    @Suppress("UNCHECKED_CAST")
    fun playBufferSource(queryId: String, params: JSONObject, plugin: AudioContext2Plugin) {
        checkPlay(plugin)
        CentralizedAudioPlayer.getInstance().requestAudioFocus(AudioFocusTypeMapper() as (AudioFocusChangedType) -> Unit)
        stopOtherWebViewAudio(queryId)
        ViewEvent.onTTSOrAudioClickEvent(queryId, CancelType.AUDIOBREAK)
        if (abortOther) {
            ViewEvent.onAudioClickEvent(CancelType.AUDIOBREAK)
        }

        val id = params.getString("id")
        val player = BufferSourcePlayer(plugin)
        val k = Pair(queryId, id)
        synchronized(bufferSourceMap) {
            // A second play with the same (queryId, id) replaces the map entry. The earlier player
            // is stopped here.
            bufferSourceMap.put(
                k,
                player
            )?.stop()
        }
        // The listener is attached before play() so that a finish during playback removes the
        // entry by key while it still holds this player.
        player.setPlayFinishListener(object : OnPlayFinishListener {
            override fun onFinish() {
                synchronized(bufferSourceMap) {
                    if (bufferSourceMap[k] === player) bufferSourceMap.remove(k)
                }
            }
        })
        player.play(params)
    }

    /** onEvent's IO task: runs the page's audio action and answers it (adapters piece). */
    @JvmStatic
    fun dispatchEvent(params: JSONObject, queryId: String, plugin: AudioContext2Plugin, callback: BridgeCallback) {
        try {
            // An unknown or missing action matches no branch and still gets a Success response.
            when (params.getString("action")) {
                "startOscillator" -> {
                    startOscillator(
                        queryId = queryId,
                        params = params,
                        plugin = plugin
                    )
                }
                "stopOscillator" -> {
                    stopOscillator(
                        queryId = queryId,
                        params = params
                    )
                }
                "playBufferSource" -> {
                    playBufferSource(
                        queryId = queryId,
                        params = params,
                        plugin = plugin
                    )
                }
                "stopBufferSource" -> {
                    stopBufferSource(
                        queryId = queryId,
                        params = params
                    )
                }
            }
            callback.sendBridgeResponse(
                BridgeResponse.Success()
            )
        } catch (e: Exception) {
            // Any exception, including a checkPlay rejection on this thread, becomes error 1 with
            // the same text format as onEvent's error.
            callback.sendBridgeResponse(
                BridgeResponse.Error(
                    error = 1,
                    message = "play sound failed: $e"
                )
            )
        }
    }

    /** A lost audio focus during an oscillator or a buffer source stops every player (adapters pieces). */
    @JvmStatic
    fun stopOnOscillatorFocus(type: AudioFocusChangedType): Any {
        // The focus type isn't inspected, so every change routed here stops all players of all
        // queries. Unit is returned to fit the Any result.
        stop()
        return Unit
    }

    @JvmStatic
    fun stopOnBufferSourceFocus(type: AudioFocusChangedType): Any {
        // Same as stopOnOscillatorFocus; the type is ignored.
        stop()
        return Unit
    }

    /** onFinalized's oscillator filter (adapters piece). */
    @JvmStatic
    fun invokeOscillatorFilter(mapper: Function1<Any?, Any?>, entry: Any?): Boolean = mapper.invoke(entry) as Boolean

    /**
     * The mapper's result is cast to Boolean, so a result that isn't a Boolean throws instead of
     * counting as false.
     */
    @JvmStatic
    fun invokeBufferSourceFilter(mapper: Function1<Any?, Any?>, entry: Any?): Boolean = mapper.invoke(entry) as Boolean

    /** Stops and drops an oscillator that belongs to the finalized query. */
    @JvmStatic
    fun stopOscillatorForQuery(queryId: String?, entry: Map.Entry<Pair<String, String>, OscillatorPlayer>): Boolean {
        // Keys never hold a null first element, so a null queryId returns false for every entry. A
        // true result means the player has already been stopped, and a removeIf caller then drops
        // the entry.
        return if (entry.key.first == queryId) {
            entry.value.stop()
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun stopBufferSourceForQuery(queryId: String?, entry: Map.Entry<Pair<String, String>, BufferSourcePlayer>): Boolean {
        // Same rule for buffer sources: the player is stopped first, then true is reported so the
        // entry can be removed.
        return if (entry.key.first == queryId) {
            entry.value.stop()
            true
        } else {
            false
        }
    }
}
