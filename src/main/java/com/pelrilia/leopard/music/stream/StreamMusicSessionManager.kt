/*
 * Turns Base64 audio chunks pushed per stream id into continuous playback, with one StreamSession
 * and one lazily created MFByteDataPlayer per stream. appendBase64Chunk decodes each chunk and
 * queues it on the session. The player pulls bytes through onNeedData into fillBuffer, which
 * drains that queue and raises a starving flag when it runs dry. A later append clears the flag
 * once enough bytes are buffered and restarts playback. Playback state is tracked in
 * StreamSessionAudioPlayer and reported to per-stream listeners. switchTo, pause and release keep
 * at most one stream marked active with the centralized audio player.
 */
package com.pelrilia.leopard.music.stream

import com.pelrilia.leopard.streammusic.StreamMusicCombiner
import com.pelrilia.leopard.streammusic.StreamMusicMapper
import com.pelrilia.leopard.streammusic.StreamSessionKeyFunction
import com.pelrilia.leopard.streammusic.StreamSessionNameFunction
import com.pelrilia.leopard.streammusic.StreamSessionSupplier
import android.util.Base64

import com.alibaba.fastjson.JSONObject
import com.alipay.mediaflow.MFByteDataPlayer
import com.alipay.mediaflow.MFByteDataPlayerConfig
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.AudioType
import com.pelrilia.leopard.audio.CentralizedAudioPlayer
import com.pelrilia.leopard.audio.IAudioPlayer
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicReference

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object StreamMusicSessionManager {
    /**
     * Read once when the object is initialised. It switches completion to fire once and the state
     * listener to fire only on real changes, and stops starving callbacks after completion.
     */
    private val enableMusicLottieFix: Boolean = ConfigHelper.enableHomeMusicLottieFix()
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("StreamMusicSessionManager")

    private val centralizedAudioPlayer: CentralizedAudioPlayer = CentralizedAudioPlayer.instance

    /**
     * Bytes that must be queued before a deferred play() is started by appendBase64Chunk, unless
     * the stream is already completed.
     */
    private const val PRE_BUFFER_START_BYTES = 384_000L // 首次预缓冲字节数
    /**
     * Bytes that must be queued before a starving session is resumed, unless the stream is already
     * completed.
     */
    private const val PRE_BUFFER_RESUME_BYTES = 96_000L // 继续播放预缓冲字节数
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes. Before a new chunk is queued, the oldest chunks are
     * dropped until the queue is at or below this size.
     */
    private const val MAX_BUFFER_SIZE = 50L * 1024L * 1024L // 最大缓冲字节数

    /**
     * Keyed by stream id. computeIfAbsent keeps exactly one session per id, however many threads
     * append or set metadata at once.
     */
    private val sessions = ConcurrentHashMap<String, StreamSession>()
    /**
     * Called with true when fillBuffer finds no data, and with false when appendBase64Chunk ends
     * starvation.
     */
    private val starvingListeners = ConcurrentHashMap<String, ((Boolean) -> Unit)>()
    private val stateListeners = ConcurrentHashMap<String, ((PlayerState) -> Unit)>()

    /**
     * Set only by switchTo and cleared by pause or release of that stream. pause uses it to decide
     * whether the centralized player must be paused too.
     */
    @Volatile
    private var activeStreamId: String? = null

    /**
     * A zero sampleRate or channels means "use the default" in ensureConfig. An all-default
     * instance is also treated as "no metadata" by appendBase64Chunk.
     */
    data class StreamMeta(
        /** 是否传的pcm数据，如果为false的话就说明是aac的音频 */
        val isPcm: Boolean = true,
        /** 采样率，默认值传0即可，pcm格式默认48000，AAC格式默认44100 */
        val sampleRate: Int = 0,
        /** 声道数，默认值传0即可，默认为2 */
        val channels: Int = 0
    )

    /**
     * 追加一段 Base64 编码的音频数据到会话队列，并根据缓冲情况决定起播、恢复或通知 starving 结束
     */
    fun appendBase64Chunk(streamId: String, audioData: String, seq: Long, meta: StreamMeta = StreamMeta()) {
        /**
         * An empty id or payload returns before any session is created, so nothing is registered
         * for it.
         */
        if (streamId.isEmpty() || audioData.isEmpty()) {
            logger.info("appendBase64Chunk skip, streamId or audioData is empty")
            return
        }

        /**
         * The session is created before decoding, so a chunk that fails to decode still leaves a
         * registered session with nothing queued.
         */
        @Suppress("UNCHECKED_CAST")
        val session = sessions.computeIfAbsent(streamId, StreamMusicCombiner(StreamSessionNameFunction()) as java.util.function.Function<String, StreamSession>)

        val decoded = decodeBase64(audioData) ?: return
        val player = ensurePlayer(session) ?: return
        logger.debug("appendBase64Chunk bytes=${decoded.size}, queueSize=${session.queue.size}, starving=${session.starving}, streamId=$streamId")

        /**
         * These flags are decided under the session lock, but the player calls and listener
         * callbacks they trigger run after the lock is released.
         */
        var shouldResumePlayer = false
        var shouldStartPending = false
        var shouldNotifyStarving = false
        var shouldResumeForLateData = false

        synchronized(session) {
            // Only non-default metadata replaces the stored value, so a plain append keeps what
            // setStreamMeta stored. The new value only affects playback if ensureConfig has not
            // configured the player yet.
            if (meta != StreamMeta()) {
                session.metadata = meta
            }
            // Example: the queue holds 52,428,900 bytes in chunks of 300 and 52,428,600. The loop
            // drops the 300-byte chunk and stops at 52,428,600. The new chunk is then added on
            // top, so the cap can be exceeded by one chunk.
            var currentBytes = session.queue.sumOf { it.size.toLong() }
            while (currentBytes > MAX_BUFFER_SIZE && session.queue.isNotEmpty()) {
                val dropped = session.queue.pollFirst()
                currentBytes -= dropped?.size?.toLong() ?: 0L
                logger.info("appendBase64Chunk buffer overflow, dropped oldest chunk, streamId=$streamId")
            }
            session.queue.addLast(decoded)
            logger.info("session.queue.addLast, size=${decoded.size}")
            session.hasEverReceivedData = true

            // Recomputed after the append so both thresholds below include the new chunk.
            val queuedBytes = session.queue.sumOf { it.size.toLong() }

            // The session stays starving until at least 96,000 bytes are queued or the stream is
            // completed. A manual pause suppresses the restart but still clears starvation.
            if (session.starving) {
                if (queuedBytes >= PRE_BUFFER_RESUME_BYTES || session.completed) {
                    session.starving = false
                    shouldNotifyStarving = true
                    if (!session.manuallyPaused) {
                        shouldResumePlayer = true
                    }
                }
            } else if (session.completed && !session.manuallyPaused) {
                shouldResumeForLateData = true
            }

            // Example: after a deferred play(), chunks of 200,000 and 190,000 bytes give 390,000 ≥
            // 384,000. The second chunk starts playback and clears pendingPlay so it starts only
            // once.
            if (session.pendingPlay && (queuedBytes >= PRE_BUFFER_START_BYTES || session.completed)) {
                shouldStartPending = true
                session.pendingPlay = false
            }
        }

        logger.info("appendBase64Chunk after sync: queueSize=${session.queue.size}, shouldResumePlayer=$shouldResumePlayer, shouldStartPending=$shouldStartPending, streamId=$streamId")

        /**
         * Runs outside the lock and after the metadata update above, so the first configuration
         * uses this call's metadata.
         */
        ensureConfig(session, player)

        if (shouldStartPending) {
            // 使用 session 内部维护的 audioPlayer 状态，而不是底层播放器状态
            val trackedState = session.audioPlayer.getState()
            logger.info("appendBase64Chunk start pending player, trackedState=$trackedState, streamId=$streamId")
            // Once any pause has happened, or the tracked state is past IDLE, resume is used
            // instead of starting the player again.
            if (session.preferResumeAfterPause || trackedState != PlayerState.IDLE) {
                session.audioPlayer.resume()
            } else {
                session.audioPlayer.play()
            }
            session.audioPlayer.notifyPlaybackStarted()
        } else if (shouldResumePlayer) {
            val trackedState = session.audioPlayer.getState()
            if (session.preferResumeAfterPause || trackedState != PlayerState.IDLE) {
                session.audioPlayer.resume()
                logger.info("appendBase64Chunk resume player after starving, trackedState=$trackedState, queueSize=${session.queue.size}, streamId=$streamId")
            } else {
                session.audioPlayer.play()
                logger.info("appendBase64Chunk start player after starving, trackedState=$trackedState, queueSize=${session.queue.size}, streamId=$streamId")
            }
            session.audioPlayer.notifyPlaybackStarted()
        } else if (shouldResumeForLateData) {
            // 延迟到达的数据，播放器已完成回调，只需确保播放器处于运行状态
            if (session.audioPlayer.getState() != PlayerState.PLAYING) {
                session.audioPlayer.resume()
                logger.info("appendBase64Chunk resume player for late data after completion, streamId=$streamId")
            }
        } else {
            val state = session.audioPlayer.getState()
            val queueSize = session.queue.size
            logger.info("appendBase64Chunk no action, getState=$state queueSize=$queueSize, shouldNotifyStarving=$shouldNotifyStarving, shouldResumePlayer=$shouldResumePlayer, shouldStartPending=$shouldStartPending, streamId=$streamId")
        }

        /**
         * Sent after the player calls, and only for the append that ended starvation.
         */
        if (shouldNotifyStarving) {
            starvingListeners[streamId]?.invoke(false)
        }
    }

    /**
     * A malformed payload is logged and gives null, which makes appendBase64Chunk return without
     * queueing.
     */
    private fun decodeBase64(value: String): ByteArray? {
        return try {
            Base64.decode(value, Base64.NO_WRAP)
        } catch (ex: Throwable) {
            logger.error("decodeBase64 fail", ex)
            null
        }
    }

    /**
     * Runs only once per session: later metadata changes do not reconfigure an already configured
     * player. Example: PCM metadata with sampleRate 0 and channels 0 gives sampleRate 48000 and
     * channels 2. AAC with sampleRate 22050 keeps 22050.
     */
    private fun ensureConfig(session: StreamSession, player: MFByteDataPlayer) {
        if (session.configured) {
            return
        }
        val config = MFByteDataPlayerConfig()
        if (session.metadata.isPcm) {
            config.type = 0
            config.sampleRate = if (session.metadata.sampleRate > 0) session.metadata.sampleRate else 48000
            config.sampleFmt = 1
            config.channels = if (session.metadata.channels > 0) session.metadata.channels else 2
        } else {
            config.type = 1
            config.sampleRate = if (session.metadata.sampleRate > 0) session.metadata.sampleRate else 44100
            config.sampleFmt = 0
            config.channels = if (session.metadata.channels > 0) session.metadata.channels else 2
        }
        player.setConfig(config)
        logger.info("ensureConfig config:type=${config.type}, sampleRate=${config.sampleRate}, sampleFmt=${config.sampleFmt}, channels=${config.channels}")
        session.configured = true
    }

    /**
     * Double-checked creation: the volatile field gives a lock-free fast path, and the session
     * lock makes sure only one player and listener are created per session.
     */
    private fun ensurePlayer(session: StreamSession): MFByteDataPlayer? {
        if (session.player != null) {
            return session.player
        }
        synchronized(session) {
            if (session.player == null) {
                val created = MFByteDataPlayer()
                created.setPlayerListener(object : MFByteDataPlayer.IPlayerListener {
                    override fun onEvent(event: MFByteDataPlayer.PlayerEvent) {
                        logger.info("onEvent event=$event")
                        // 事件类型 2 表示底层播放结束
                        if (event.type == 2) {
                            session.audioPlayer.notifyCompletion()
                        }
                    }

                    override fun onNeedData(data: ByteArray, needLen: Int): Int {
                        // The return value is the number of bytes actually written. It can be less
                        // than needLen, including 0 when the queue is empty.
                        return fillBuffer(session, data, needLen)
                    }
                })
                session.player = created
                return created
            }
        }
        return session.player
    }

    /**
     * Called from the player's data callback without the session lock. It reads currentChunk and
     * currentOffset across calls, so a partly read chunk is continued on the next request.
     */
    private fun fillBuffer(session: StreamSession, output: ByteArray, needLen: Int): Int {
        if (needLen <= 0) {
            return 0
        }
        logger.debug("fillBuffer needLen=$needLen")
        var copiedOut = 0
        var remaining = needLen
        // Example: needLen 4096, a current chunk of 3000 bytes at offset 1000, and a queued chunk
        // of 5000 bytes. 2000 bytes are copied and the chunk is cleared. The next chunk is polled
        // and 2096 bytes copied, leaving offset 2096 for the next call.
        while (remaining > 0) {
            var current = session.currentChunk
            logger.info("fillBuffer while  start --- current=${current?.size}")
            if (current == null) {
                current = session.queue.pollFirst()
                if (current == null) {
                    break
                }
                session.currentChunk = current
                session.currentOffset = 0
                logger.debug("fillBuffer while --- currentChunk=${current.size}")
                // The loop starts again so the new chunk goes through the same available-bytes
                // check.
                continue
            }
            val available = current.size - session.currentOffset
            logger.info("fillBuffer while --- remain=$available")
            // An empty chunk, or one already fully read, is discarded before any copy is made.
            if (available <= 0) {
                session.currentChunk = null
                session.currentOffset = 0
                logger.debug("fillBuffer while --- currentChunk null")
                continue
            }
            val take = minOf(available, remaining)
            System.arraycopy(current, session.currentOffset, output, copiedOut, take)
            remaining -= take
            copiedOut += take
            session.currentOffset += take
            logger.info("fillBuffer while --- take=$take, copied=$copiedOut, remain=$available, needLen=$needLen, offset=${session.currentOffset}, currentChunk size=${current.size}")
            // A chunk read to its end is released right away, so the next request polls a fresh
            // chunk.
            if (session.currentOffset >= current.size) {
                session.currentChunk = null
                session.currentOffset = 0
            }
        }
        // Zero bytes copied means the queue ran dry. Before completion this marks starvation,
        // which appendBase64Chunk later clears. After completion it reports the end of playback
        // instead.
        if (copiedOut == 0) {
            if (!session.completed) {
                logger.info("fillBuffer copied=0: queueSize=${session.queue.size}, starving=${session.starving}, hasEverReceivedData=${session.hasEverReceivedData}, completed=${session.completed}")
                if (!session.starving) {
                    session.starving = true
                }
            } else {
                logger.info("fillBuffer copied=0: queueSize=${session.queue.size}, starving=${session.starving}, hasEverReceivedData=${session.hasEverReceivedData}, completed=${session.completed}")
                if (session.starving) {
                    session.starving = false
                }
                // 没有数据可读，但还没通知过完成，主动触发一下，先兜个底
                if (enableMusicLottieFix) {
                    if (!session.completionNotified) {
                        session.completionNotified = true
                        session.audioPlayer.notifyCompletion()
                    }
                } else {
                    // 没有数据可读，可能是正常结束，进行兜底回调
                    session.audioPlayer.notifyCompletion()
                }
            }
        }
        // With the flag on, the starving listener stops hearing from fillBuffer once the stream is
        // completed. Either way it is called on each data request, not only when the value
        // changes.
        if (enableMusicLottieFix) {
            if (!session.completed) {
                logger.info("fillBuffer, notifyStarving=${session.starving}")
                starvingListeners[session.streamId]?.invoke(session.starving)
            }
        } else {
            logger.info("fillBuffer, notifyStarving=${session.starving}")
            starvingListeners[session.streamId]?.invoke(session.starving)
        }
        logger.debug("fillBuffer copiedOut=$copiedOut")
        return copiedOut
    }

    /**
     * Reports IDLE for unknown streams. Otherwise it returns the tracked state, not the underlying
     * player's own state.
     */
    fun getPlayState(streamId: String): PlayerState {
        val session = sessions[streamId] ?: return PlayerState.IDLE
        return session.audioPlayer.getState()
    }

    fun hasEverReceivedData(streamId: String): Boolean {
        val session = sessions[streamId] ?: return false
        return session.hasEverReceivedData
    }

    fun isStarving(streamId: String): Boolean {
        val session = sessions[streamId] ?: return false
        return session.starving
    }

    /**
     * 会话内部跟踪的播放状态是否为 PLAYING
     */
    fun isUnderlyingRunning(streamId: String): Boolean {
        // False for unknown streams.
        val session = sessions[streamId] ?: return false
        return session.audioPlayer.getState() == PlayerState.PLAYING
    }

    /**
     * Only sets the flag; nothing restarts or finishes playback here. A later fillBuffer or append
     * reacts to it.
     */
    fun markCompleted(streamId: String) {
        if (streamId.isEmpty()) {
            return
        }
        val session = sessions[streamId] ?: return
        logger.info("markCompleted streamId=$streamId, activeStreamId=${activeStreamId}")
        synchronized(session) {
            session.completed = true
            if (session.currentChunk == null && session.queue.isEmpty() && session.starving && !session.manuallyPaused) {
                // 数据已全部消费完，播放器还在 starving 状态时，数据循环不会再 poll 到数据
            }
        }
    }

    /**
     * Locks the manager and then the session, the same order pauseActiveSession and switchTo use.
     * manuallyPaused makes appendBase64Chunk skip restarts after starvation until resume clears
     * it.
     */
    fun pause(streamId: String) {
        synchronized(this@StreamMusicSessionManager) {
            val session = sessions[streamId] ?: return
            synchronized(session) {
                session.pendingPlay = false
                session.manuallyPaused = true
                session.preferResumeAfterPause = true
            }

            logger.info("pause streamId=$streamId, activeStreamId=$activeStreamId, playerState= ${session.player?.playerState}")

            // The active stream is also paused through the centralized player. The tracked player
            // is paused only if it is PLAYING, and the stream stops being active.
            if (activeStreamId == streamId) {
                // 音乐流式播放，依然接入中心化接口
                centralizedAudioPlayer.pause()
                if (session.audioPlayer.getState() == PlayerState.PLAYING) {
                    session.audioPlayer.pause()
                }

                // 清除活跃流标记
                activeStreamId = null
            } else {
                session.audioPlayer.pause()
            }
        }
    }

    /**
     * 在不知道 streamId 的场景下，暂停当前活跃的音乐流
     */
    fun pauseActiveSession() {
        // Calls pause while holding the manager lock. JVM monitors are re-entrant, so pause can
        // take the same lock again.
        synchronized(this@StreamMusicSessionManager) {
            logger.info("pauseActiveSession activeStreamId=$activeStreamId")
            val activeId = activeStreamId
            if (activeId.isNullOrEmpty()) {
                return
            }
            pause(activeId)
        }
    }

    /**
     * The session is removed first, so any later lookup of this id finds nothing.
     * audioPlayer.release() reports IDLE to the state listener before the listeners are removed
     * below.
     */
    fun release(streamId: String) {
        logger.info("release streamId=$streamId")
        val session = sessions.remove(streamId) ?: return
        try {
            centralizedAudioPlayer.detachCurrentPlayerIfSame(session.audioPlayer)
        } catch (t: Throwable) {
            logger.error("release detach centralized current fail streamId=$streamId", t)
        }
        session.audioPlayer.release()
        starvingListeners.remove(streamId)
        stateListeners.remove(streamId)
        if (activeStreamId == streamId) {
            activeStreamId = null
        }
    }

    /**
     * 释放所有流式音乐会话
     */
    fun releaseAll() {
        // Copies the keys first, because release removes entries from the map being walked.
        val streamIds = sessions.keys.toList()
        streamIds.forEach { streamId ->
            release(streamId)
        }
        logger.info("releaseAll released ${streamIds.size} sessions")
    }

    /**
     * Clears manuallyPaused and hands the tracked player to the centralized player. It does
     * nothing for an unknown stream and does not change activeStreamId.
     */
    fun resume(streamId: String) {
        val session = sessions[streamId] ?: return
        val player = ensurePlayer(session) ?: return
        logger.info("resume streamId=$streamId, activeStreamId=$activeStreamId, playerState= ${session.player?.playerState}")

        ensureConfig(session, player)
        synchronized(session) {
            session.manuallyPaused = false
        }
        // 音乐流式播放，依然接入中心化接口
        centralizedAudioPlayer.play(session.audioPlayer)
    }

    /**
     * A null listener is replaced with a StreamSessionSupplier instance, because the player's
     * setter takes a non-null function.
     */
    fun setOnCompletionListener(streamId: String, listener: (() -> Unit)?) {
        val session = sessions[streamId] ?: return
        if (listener == null) {
            @Suppress("UNCHECKED_CAST")
            session.audioPlayer.setOnCompletionListener(StreamSessionSupplier() as () -> Unit)
            return
        }
        session.audioPlayer.setOnCompletionListener(listener)
    }

    /**
     * The new listener is called at once with the current value, which is false for a stream with
     * no session yet.
     */
    fun setOnStarvingChangedListener(streamId: String, listener: ((Boolean) -> Unit)?) {
        if (streamId.isEmpty()) {
            return
        }
        if (listener == null) {
            starvingListeners.remove(streamId)
            return
        }
        starvingListeners[streamId] = listener
        listener(isStarving(streamId))
    }

    /**
     * The listener is stored even if no session exists yet, and is called at once with IDLE in
     * that case.
     */
    fun setOnStateChangedListener(streamId: String, listener: ((PlayerState) -> Unit)?) {
        if (streamId.isEmpty()) {
            return
        }
        val session = sessions[streamId]
        if (listener == null) {
            stateListeners.remove(streamId)
            return
        }
        stateListeners[streamId] = listener
        val state = session?.audioPlayer?.getState() ?: PlayerState.IDLE
        listener(state)
    }

    /**
     * Creates the session if needed, so metadata can arrive before the first chunk. ensureConfig
     * only uses it if the player is not configured yet.
     */
    fun setStreamMeta(streamId: String, meta: StreamMeta) {
        logger.info("setStreamMeta streamId=$streamId, meta=$meta")
        if (streamId.isEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val session = sessions.computeIfAbsent(streamId, StreamMusicMapper(StreamSessionKeyFunction()) as java.util.function.Function<String, StreamSession>)
        synchronized(session) {
            session.metadata = meta
        }
    }

    /**
     * 切换当前活跃的音乐流：暂停旧的活跃流，再恢复新的流，
     * 以期实现“只允许一路流式音乐接入中心化播放器”。
     */
    fun switchTo(streamId: String) {
        // Pausing the old stream before marking the new one means only one stream is active at a
        // time. Switching to the already active id skips the pause and just resumes it.
        synchronized(this@StreamMusicSessionManager) {
            if (streamId.isEmpty()) return
            logger.info("switchTo streamId=$streamId, activeStreamId=$activeStreamId")
            // 1. 暂停旧活跃流
            val oldId = activeStreamId
            if (!oldId.isNullOrEmpty() && oldId != streamId) {
                pause(oldId)
            }

            // 2. 更新活跃流并恢复播放
            activeStreamId = streamId
            resume(streamId)
        }
    }

    // The session-map adapters and the no-op completion listener (streammusic pieces).
    @JvmStatic
    fun applySessionFactory(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

    /**
     * Applies the mapper to the key and returns the result unchanged.
     */
    @JvmStatic
    fun applySessionMapper(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

    /**
     * Always returns Unit.
     */
    @JvmStatic
    fun unitResult(): Any = Unit

    /** A new session for a stream met first by appendBase64Chunk. */
    @JvmStatic
    fun createSessionForKey(streamId: String): StreamSession = StreamSession(streamId)

    /** A new session for a stream met first by setStreamMeta. */
    @JvmStatic
    fun createSessionForId(streamId: String): StreamSession = StreamSession(streamId)

    /**
     * Shared between the append path, the player's data callback and the control methods. The
     * queue and volatile flags are read without the lock in fillBuffer and in the query methods.
     */
    class StreamSession(
        val streamId: String
    ) {
        // Appended at the tail by appendBase64Chunk and polled from the head by fillBuffer, so
        // chunks play in arrival order. The overflow loop drops from the same head.
        val queue = ConcurrentLinkedDeque<ByteArray>()

        // Tracks the session's state separately from the underlying player. The manager's state
        // queries and listeners read this, not the MFByteDataPlayer.
        val audioPlayer = StreamSessionAudioPlayer(this)

        // Set once by ensurePlayer and read without the lock by the audio player methods, which do
        // nothing while it is null.
        @Volatile
        var player: MFByteDataPlayer? = null

        // Set by ensureConfig after the first setConfig, which blocks any later reconfiguration.
        var configured = false
        // Set by fillBuffer on an empty read before completion. Cleared by appendBase64Chunk once
        // the resume threshold is met, or by fillBuffer after completion.
        @Volatile
        var starving = false
        // Set only by markCompleted. It lets playback start or resume below the byte thresholds
        // and turns an empty read into completion.
        @Volatile
        var completed = false
        // Used only when enableMusicLottieFix is on, so fillBuffer reports completion at most
        // once.
        @Volatile
        var completionNotified = false
        @Volatile
        var hasEverReceivedData = false // 标记是否曾经收到过数据（用于区分首次起播 vs starving 等待）
        // The chunk being read and the read position inside it. They persist between fillBuffer
        // calls and are both reset when the chunk is used up.
        var currentChunk: ByteArray? = null
        var currentOffset = 0
        var lastSeq = -1L
        // Set by pause and cleared by resume. While true, appendBase64Chunk does not restart a
        // session after starvation or after completion.
        var manuallyPaused = false
        // Set by both pause paths and never cleared in this code. From then on, starts go through
        // resume rather than start or play.
        var preferResumeAfterPause = false
        // Set when play() finds nothing to play. appendBase64Chunk starts playback and clears it
        // once 384,000 bytes are queued or the stream completes; pause also clears it.
        var pendingPlay = false

        // Read by ensureConfig only for the first configuration.
        @Volatile
        var metadata: StreamMeta = StreamMeta()
    }

    /**
     * The IAudioPlayer given to the centralized player. It forwards controls to the session's
     * MFByteDataPlayer and keeps its own state in step, reporting each change to the stream's
     * state listener.
     */
    class StreamSessionAudioPlayer(
        private val session: StreamSession,
    ) : IAudioPlayer {

        /**
         * Atomic, because it is updated from control calls and from the player's completion
         * callback.
         */
        private val currentState = AtomicReference<PlayerState>(PlayerState.IDLE)

        override val audioType: AudioType
            get() = AudioType.MUSIC

        override fun getState(): PlayerState = currentState.get()

        /**
         * With the flag on, getAndSet suppresses the callback when the state has not changed. With
         * it off, every call notifies. Listener errors are logged and swallowed so state updates
         * are not interrupted.
         */
        private fun notifyStateChanged(state: PlayerState) {
            try {
                if (enableMusicLottieFix) {
                    val lastState = currentState.getAndSet(state)
                    if (lastState != state) {
                        logger.info("notifyStateChanged streamId=${session.streamId}, state=${getState()}")
                        stateListeners[session.streamId]?.invoke(state)
                    }
                } else {
                    logger.info("notifyStateChanged streamId=${session.streamId}, state=${getState()}")
                    currentState.set(state)
                    stateListeners[session.streamId]?.invoke(state)
                }
            } catch (t: Throwable) {
                logger.error("notifyStateChanged fail", t)
            }
        }

        /**
         * segmentId and extensions are ignored; both play overloads behave the same.
         */
        override fun play(segmentId: String, extensions: JSONObject?) {
            logger.info("player play streamId=${session.streamId}, state=${getState()}")
            play()
        }

        /**
         * Clears pendingPlay so an append cannot auto-start a paused stream, and marks later
         * starts to go through resume.
         */
        override fun pause() {
            logger.info("player pause streamId=${session.streamId}, state=${getState()}")
            synchronized(session) {
                session.pendingPlay = false
                session.preferResumeAfterPause = true
            }
            session.player?.pause()
            notifyStateChanged(PlayerState.PAUSED)
        }

        /**
         * Returns silently until ensurePlayer has created the player. With nothing buffered and
         * the stream not completed, it only sets pendingPlay and leaves the state unchanged. A
         * completed stream with an empty queue starts at once.
         */
        override fun play() {
            val player = session.player ?: return
            val curState = getState()

            logger.info("player play streamId=${session.streamId}, state=$curState")
            val hasBufferedData: Boolean
            var shouldStartImmediately = false
            synchronized(session) {
                hasBufferedData = session.queue.isNotEmpty() || session.currentChunk != null
                if (!hasBufferedData && !session.completed) {
                    session.pendingPlay = true
                } else {
                    shouldStartImmediately = true
                }
            }

            if (shouldStartImmediately) {
                // 已 start / 已 pause 过：用 resume 保持状态机不破
                if (session.preferResumeAfterPause || curState == PlayerState.PAUSED) {
                    player.resume()
                } else {
                    player.start()
                    logger.info("appendBase64Chunk player.start() called after starving, queueSize=${session.queue.size}, streamId=${session.streamId}")
                }
                notifyStateChanged(PlayerState.PLAYING)
            } else {
                logger.info("play deferred: queue empty, waiting for data, streamId=${session.streamId}")
            }
        }

        /**
         * Unlike play, this resumes without checking whether data is buffered. An empty queue then
         * leads fillBuffer into starvation.
         */
        override fun resume() {
            val player = session.player ?: return
            logger.info("player resume streamId=${session.streamId}, state=${getState()}")
            player.resume()
            notifyStateChanged(PlayerState.PLAYING)
        }

        private var completionListener: (() -> Unit)? = null

        override fun setOnCompletionListener(listener: () -> Unit) {
            completionListener = listener
        }

        /**
         * Unlike release, stop keeps the completion listener and reports STOPPED.
         */
        override fun stop() {
            session.player?.stop()
            notifyStateChanged(PlayerState.STOPPED)
        }

        /**
         * Clears the completion listener first, so stopping during release cannot run it. A
         * failing stop is logged and release still goes ahead.
         */
        override fun release() {
            logger.info("player release, streamId=${session.streamId}, state=${currentState.get()}, playerState=${session.player?.playerState}")
            completionListener = null
            try {
                session.player?.stop()
            } catch (t: Throwable) {
                logger.error("release stop fail", t)
            }
            session.player?.release()
            notifyStateChanged(PlayerState.IDLE)
        }

        override fun isPlaying(): Boolean = getState() == PlayerState.PLAYING

        /**
         * Called by appendBase64Chunk after it starts or resumes the player. With the flag on, a
         * repeat PLAYING is ignored.
         */
        fun notifyPlaybackStarted() {
            notifyStateChanged(PlayerState.PLAYING)
        }

        /**
         * Reached from the player's end event and from fillBuffer, so without the flag the
         * listener can run more than once per stream.
         */
        fun notifyCompletion() {
            notifyStateChanged(PlayerState.PLAY_COMPLETE)
            completionListener?.invoke()
        }
    }
}
