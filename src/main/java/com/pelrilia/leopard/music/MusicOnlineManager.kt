/*
 * Keeps a map from play id to card info, each card holding one MusicOnlinePlayer, and routes every
 * start, pause and stop through the shared CentralizedAudioPlayer. currentPlayId records which
 * card was last started on that shared player. playMP3 releases every other card, reuses or
 * creates the player for the requested id, and hands it to audioPlayer. Player state changes are
 * expected to come back through notifyStateChanged, which stores lastState and calls the card
 * listener and then the global listener. Callers obtain the single instance through getInstance
 * and should call init first so that new players receive a context.
 */
package com.pelrilia.leopard.music

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.CentralizedAudioPlayer
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerA
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerB
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerC
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerD
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerE
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerG
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerH
import com.pelrilia.leopard.support.OnlinePlayerStateHandlerI
import com.pelrilia.leopard.support.OnlineTaskRunnerF
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * MP3 在线播放管理器
 * 管理多个 MusicOnlinePlayer 实例，支持播放、预加载、暂停、恢复、释放等操作
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class MusicOnlineManager private constructor() {

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to the unlocked first read
         * in getInstance.
         */
        @Volatile
        private var instance: MusicOnlineManager? = null

        /**
         * Double-checked locking: the first read takes no lock, and the second check inside
         * synchronized(this) stops two racing threads from each creating an instance.
         */
        fun getInstance(): MusicOnlineManager {
            return instance ?: synchronized(this) {
                instance ?: MusicOnlineManager().also { instance = it }
            }
        }

        /**
         * This bridge and each one after it down to notifyPausedState only forward to
         * notifyStateChanged with the same arguments. They differ only by name, and each returns
         * the Unit result as Any for Java callers.
         */
        @JvmStatic
        fun notifyPlayerStateChanged(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyResumeStateChanged(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyPauseStateChanged(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyPlayingStateChanged(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyResumedStateChanged(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyPlayStartedState(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyPlayFinishedState(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        @JvmStatic
        fun notifyPausedState(manager: MusicOnlineManager, musicId: String, state: PlayerState): Any = manager.notifyStateChanged(musicId, state)

        /**
         * Logs the completion, then reports PLAY_COMPLETE for playId through notifyStateChanged,
         * so the usual dedupe and listener order apply.
         */
        @JvmStatic
        fun notifyPlayCompleted(manager: MusicOnlineManager, playId: String): Any {
            manager.logger.info("MP3 播放完成: playId=$playId")
            if (manager.currentPlayId.get() == playId) {
            }
            manager.notifyStateChanged(playId, PlayerState.PLAY_COMPLETE)
            return Unit
        }
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MusicOnlineManager")
    /**
     * pause() and stop() on this shared player take no card argument, so they act on whatever it
     * holds; the methods below check currentPlayId before calling them.
     */
    private val audioPlayer = CentralizedAudioPlayer.getInstance()
    /**
     * Stays null until init runs, and every MusicOnlinePlayer created here receives it as is.
     */
    private var context: Context? = null
    
    // 播放器管理
    private val playerMap = ConcurrentHashMap<String, MusicCardInfo>()
    /**
     * The global listener is notified after the card listener for every card. registerMusicState
     * only replaces it with a non-null value; unRegisterMusicState clears it.
     */
    private var listener: MusicPlayStateListener? = null
    /**
     * Set after each successful audioPlayer.play and on each PLAYING notification, and cleared
     * only by release. It can therefore name a paused or stopped card, or, after removePlayer, a
     * key missing from the map, which the lookups below treat as not found.
     */
    private val currentPlayId = AtomicReference<String?>(null)
    
    
    /**
     * 初始化
     */
    fun init(context: Context) {
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's component.
        this.context = context.applicationContext
        
    }
    /**
     * 播放 MP3
     *
     * @param playId 播放 ID，用于标识播放器
     * @param mp3Url MP3 URL
     * @param metadata 元数据（可选，用于显示）
     * @param listener 播放状态监听器（可选）
     */
    fun playMP3(
        playId: String,
        mp3Url: String,
        metadata: MusicMetadata? = null,
        listener: MusicPlayStateListener? = null
    ) {
        // Order matters: drop the other cards, then either reuse the card for playId or create
        // one, pause the current card if it differs, and only then start playback.
        logger.info("准备播放 MP3: playId=$playId, url=$mp3Url")

        // 清理其他 playId 的播放器
        playerMap.filter { it.key != playId }.keys.forEach { key ->
            try {
                // filter returns a separate map, so removing keys from playerMap inside this loop
                // is allowed. The finally block removes the entry even when release throws.
                // Example: with cards a, b and c and playId b, cards a and c are released and
                // removed, leaving only b.
                logger.info("清理旧播放器: playId=$key")
                playerMap[key]?.player?.release()
            } catch (e: Exception) {
                logger.error("清理旧播放器失败: playId=$key", e)
            } finally {
                playerMap.remove(key)
            }
        }

        // 注册状态监听
        playerMap.forEach { (key, cardInfo) ->
            cardInfo.player.stateListener = OnlinePlayerStateHandlerA(this@MusicOnlineManager, key) as (PlayerState) -> Unit
        }

        // After the cleanup, at most the entry for playId remains. When it exists, the mp3Url
        // argument is not used, so the card keeps the URL it was created or prepared with.
        var cardInTask = playerMap[playId]
        // Read before any pause so that the comparisons below see the card that was current on
        // entry.
        val currentPlayingPlayId = this.currentPlayId.get()

        if (cardInTask != null) {
            // 检查播放器是否曾被暂停
            val state = cardInTask.player.getState()
            // A paused card resumes where it stopped, unless interruptedByOther is set. In that
            // case it is stopped so that playback restarts from the beginning, and the flag is
            // cleared.
            if (state == PlayerState.PAUSED) {
                logger.info("恢复播放已存在的播放器: playId=$playId")
                if (!cardInTask.interruptedByOther) {
                    logger.info("播放器处于暂停状态，直接恢复播放: playId=$playId")
                    resumeMP3(playId)
                    return
                }
                logger.info("播放器被其他卡片打断过，重新从头播放: playId=$playId")
                try {
                    // A failed stop is only logged, and the code still goes on to play the card.
                    cardInTask.player.stop()
                } catch (e: Exception) {
                    logger.error("重置暂停播放器失败: playId=$playId", e)
                }
                // Cards are replaced with copies rather than changed in place, so the copy must be
                // put back into the map.
                cardInTask = cardInTask.copy(interruptedByOther = false)
                playerMap[playId] = cardInTask
            }

            // state was read before the stop above, so a card that was just reset from PAUSED does
            // not enter this branch. An already playing card only gets the new listener and an
            // immediate report of its state; play is not called again.
            if (state == PlayerState.PLAYING) {
                logger.info("播放器已在播放中: playId=$playId")
                if (listener != null) {
                    cardInTask = cardInTask.copy(listener = listener)
                    playerMap[playId] = cardInTask
                    notifyCurrentState(playId, listener)
                }
                return
            }

            // 暂停当前正在播放的播放器
            if (currentPlayingPlayId != null && currentPlayingPlayId != playId) {
                logger.info("暂停当前播放的播放器: playId=$currentPlayingPlayId")
                playerMap[currentPlayingPlayId]?.let { info ->
                    info.player.stateListener = OnlinePlayerStateHandlerB(this@MusicOnlineManager, currentPlayingPlayId) as (PlayerState) -> Unit
                    playerMap[currentPlayingPlayId] = info.copy(interruptedByOther = true)
                }
                pauseMP3(currentPlayingPlayId)
            }

            var updated = cardInTask
            if (listener != null) {
                updated = cardInTask.copy(listener = listener)
            }
            // 更新监听器
            playerMap[playId] = updated
            // Compares against the listener held before this update, so a listener that was
            // already stored is not told the current state a second time.
            if (listener != null && listener != cardInTask.listener) {
                notifyCurrentState(playId, listener)
            }
            updated.player.stateListener = OnlinePlayerStateHandlerC(this@MusicOnlineManager, playId) as (PlayerState) -> Unit

            // 使用 CentralizedAudioPlayer 播放已存在的播放器
            if (audioPlayer.play(cardInTask.player)) {
                this.currentPlayId.set(playId)
                logger.info("开始播放已存在的播放器: playId=$playId")
            } else {
                logger.error("播放已存在的播放器失败: playId=$playId")
            }
        } else {
            // 如果有其他正在播放的播放器，先暂停
            if (currentPlayingPlayId != null && currentPlayingPlayId != playId) {
                logger.info("暂停当前播放的播放器: playId=$currentPlayingPlayId")
                playerMap[currentPlayingPlayId]?.let { info ->
                    info.player.stateListener = OnlinePlayerStateHandlerD(this@MusicOnlineManager, currentPlayingPlayId) as (PlayerState) -> Unit
                    playerMap[currentPlayingPlayId] = info.copy(interruptedByOther = true)
                }
                pauseMP3(currentPlayingPlayId)
            }

            // 创建播放器
            val player = MusicOnlinePlayer(mp3Url, context, metadata).apply {
                setOnCompletionListener(OnlineTaskRunnerF(this@MusicOnlineManager, playId) as () -> Unit)
                stateListener = OnlinePlayerStateHandlerE(this@MusicOnlineManager, playId) as (PlayerState) -> Unit
            }
            
            // 保存播放器卡片信息
            playerMap[playId] = MusicCardInfo(playId, player, listener, null)
            
            // 使用 CentralizedAudioPlayer 播放
            if (audioPlayer.play(player)) {
                this.currentPlayId.set(playId)
                logger.info("开始播放 MP3: playId=$playId")
            } else {
                logger.error("播放 MP3 失败: playId=$playId")
            }
        }
    }

    /**
     * 预加载 MP3（提前初始化播放器，但不开始播放）
     *
     * @param playId 播放 ID，用于标识播放器
     * @param mp3Url MP3 URL
     */
    fun prepareMP3(playId: String, mp3Url: String) {
        // Both checks return early. An existing key is never replaced, so preparing the same id
        // again with a different URL keeps the first player.
        if (mp3Url.isEmpty()) {
            logger.info("prepareMP3: url 为空，跳过预加载")
            return
        }

        // 检查是否已存在该 playId 的播放器
        if (playerMap.containsKey(playId)) {
            logger.info("prepareMP3: 播放器已存在，跳过预加载: playId=$playId")
            return
        }

        logger.info("prepareMP3: 开始预加载: playId=$playId, url=$mp3Url")

        try {
            // 创建播放器但不开始播放
            val player = MusicOnlinePlayer(mp3Url, context)

            // 保存播放器卡片信息（但不开始播放）
            playerMap[playId] = MusicCardInfo(playId, player, null)

            logger.info("prepareMP3: 预加载播放器创建成功: playId=$playId")
        } catch (e: Exception) {
            logger.error("prepareMP3: 预加载失败: playId=$playId", e)
        }
    }

    /**
     * 暂停播放
     */
    fun pauseMP3(playId: String? = null) {
        logger.info("暂停播放 MP3: playId=$playId currentPlayId:${currentPlayId.get()}")

        // A null playId targets the current card. Example: pauseMP3() with current "x" pauses x,
        // while pauseMP3("y") with current "x" logs and returns.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            logger.warn("没有正在播放的播放器，无法暂停")
            return
        }

        val cardInfo = playerMap[targetPlayId]
        if (cardInfo == null) {
            logger.warn("找不到播放器: playId=$targetPlayId")
            return
        }

        if (targetPlayId != currentPlayId.get()) {
            logger.warn("播放器不是当前播放器，无需暂停: playId=$targetPlayId")
            return
        }

        // 注册暂停状态监听
        cardInfo.player.stateListener = OnlinePlayerStateHandlerG(this@MusicOnlineManager, targetPlayId) as (PlayerState) -> Unit

        logger.info("暂停播放 MP3: playId=$targetPlayId")
        // pause() takes no player, so it is only reached when targetPlayId is the current card.
        audioPlayer.pause()
    }

    /**
     * 恢复播放
     */
    fun resumeMP3(playId: String? = null) {
        // Same fallback to the current card as pauseMP3.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            logger.warn("没有指定播放器 ID，无法恢复播放")
            return
        }

        val cardInfo = playerMap[targetPlayId]
        if (cardInfo == null) {
            logger.warn("找不到播放器: playId=$targetPlayId")
            return
        }

        // Only a PAUSED player can resume. For example, a STOPPED or PLAY_COMPLETE card logs a
        // warning and returns, and must be restarted through playMP3.
        val state = cardInfo.player.getState()
        if (state != PlayerState.PAUSED) {
            logger.warn("播放器状态不是暂停状态，无法恢复: playId=$targetPlayId, state=$state")
            return
        }

        // 暂停其他播放器
        val otherPlayId = currentPlayId.get()
        // otherPlayId is the current card, so pauseMP3 passes its current-card check and really
        // pauses it before the target is handed to audioPlayer.
        if (otherPlayId != null && otherPlayId != targetPlayId) {
            logger.info("暂停当前播放的播放器: playId=$otherPlayId")
            playerMap[otherPlayId]?.player?.stateListener = OnlinePlayerStateHandlerH(this@MusicOnlineManager, otherPlayId) as (PlayerState) -> Unit
            pauseMP3(otherPlayId)
        }

        // 注册恢复播放状态监听
        cardInfo.player.stateListener = OnlinePlayerStateHandlerI(this@MusicOnlineManager, targetPlayId) as (PlayerState) -> Unit

        logger.info("恢复播放 MP3: playId=$targetPlayId")
        // The paused player is given back to the shared player. currentPlayId changes only on
        // success.
        if (audioPlayer.play(cardInfo.player)) {
            currentPlayId.set(targetPlayId)
        } else {
            logger.error("恢复播放失败: playId=$targetPlayId")
        }
    }

    /**
     * 停止播放
     */
    fun stopMP3(playId: String? = null) {
        logger.info("停止播放 MP3: playId=$playId")
        // Stopping leaves the card in the map and does not change currentPlayId.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            logger.warn("没有正在播放的播放器，无法停止")
            return
        }
        val cardInfo = playerMap[targetPlayId]
        if (cardInfo == null) {
            logger.warn("找不到播放器: playId=$targetPlayId")
            return
        }
        logger.info("停止播放 MP3: playId=$targetPlayId")
        // stop() takes no player either, so it only runs when targetPlayId is the current card.
        if (targetPlayId != currentPlayId.get()) {
            logger.warn("播放器不是当前播放器，无需停止: playId=$targetPlayId")
            return
        }
        audioPlayer.stop()
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(playId: String? = null, position: Int) {
        // Seeks the card's player directly, without the current-card check used by pause and stop.
        // An unknown id is skipped, yet the log line is still written. The log treats position as
        // milliseconds.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            logger.warn("没有指定播放器 ID，无法跳转")
            return
        }

        playerMap[targetPlayId]?.player?.seekTo(position)
        logger.info("跳转到位置: playId=$targetPlayId, position=$position ms")
    }

    /**
     * 获取当前播放进度
     */
    fun getPlayProgress(playId: String? = null): Pair<Int, Int> {
        // Returns (position, duration) from the player, or (0, 0) when there is no target or no
        // card for it.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            return Pair(0, 0)
        }

        val cardInfo = playerMap[targetPlayId]
        if (cardInfo == null) {
            return Pair(0, 0)
        }

        val current = cardInfo.player?.getCurrentPosition() ?: 0
        val total = cardInfo.player?.getDuration() ?: 0
        return Pair(current, total)
    }

    /**
     * 设置音量
     */
    fun setVolume(playId: String? = null, volume: Float) {
        // The volume goes straight to the card's player; no range check is done here.
        val targetPlayId = playId ?: currentPlayId.get()
        if (targetPlayId == null) {
            logger.warn("没有指定播放器 ID，无法设置音量")
            return
        }

        playerMap[targetPlayId]?.player?.setVolume(volume)
        logger.info("设置音量: playId=$targetPlayId, volume=$volume")
    }

    /**
     * 释放指定播放器
     */
    fun removePlayer(playId: String) {
        // Removing first means later lookups no longer find the card. The shared player is stopped
        // only if this card was current, and currentPlayId is left as it was.
        val cardInfo = playerMap.remove(playId)
        if (cardInfo != null) {
            if (currentPlayId.get() == playId) {
                audioPlayer.stop()
            }
            cardInfo.player.release()
            logger.info("移除播放器: playId=$playId")
        }
    }

    /**
     * 释放所有播放器资源
     */
    fun release() {
        logger.info("释放所有播放器资源")

        // 停止当前播放
        if (currentPlayId.get() != null) {
            // Stops the shared player only if some card was started.
            audioPlayer.stop()
        }

        // Each release has its own try, so one failure does not skip the remaining cards. The map
        // and currentPlayId are reset afterwards. context is kept, so playMP3 works again without
        // another init.
        playerMap.values.forEach { cardInfo ->
            try {
                cardInfo.player.release()
            } catch (e: Exception) {
                logger.error("释放播放器失败: playId=${cardInfo.playId}", e)
            }
        }
        playerMap.clear()
        currentPlayId.set(null)
    }

    /**
     * 设置播放状态监听器
     */
    fun setPlayStateListener(playId: String, listener: MusicPlayStateListener?) {
        // Only an existing card is updated. A null listener is stored here and clears the card
        // listener, unlike updateListener, which ignores null.
        val cardInfo = playerMap[playId]
        if (cardInfo != null) {
            playerMap[playId] = cardInfo.copy(listener = listener)
            logger.info("更新播放状态监听器: playId=$playId")
        }
    }

    /**
     * 更新指定播放器的监听器（监听器为空时不处理）
     */
    fun updateListener(playId: String, listener: MusicPlayStateListener? = null) {
        // A null listener or an unknown id leaves the map unchanged.
        if (listener != null) {
            logger.info("更新监听器: playId=$playId, listener=$listener")
            playerMap[playId]?.copy(listener = listener)?.let { playerMap[playId] = it }
        }
    }

    /**
     * 通知播放状态变化，回调卡片监听器和全局监听器
     */
    fun notifyStateChanged(playId: String, newState: PlayerState) {
        // Unknown ids are dropped, so a card must be in the map before its state callbacks arrive.
        val cardInfo = playerMap[playId] ?: return
        val lastState = cardInfo.lastState

        // currentPlayId is updated before the dedupe check, so even a repeated PLAYING report
        // marks this card as current.
        if (newState == PlayerState.PLAYING) {
            currentPlayId.set(playId)
        } else if (currentPlayId.get() == playId) {
        }

        // 状态未变化时跳过（暂停状态始终回调）
        if (lastState == newState && newState != PlayerState.PAUSED) {
            // A repeated state is skipped, except PAUSED, which is always forwarded. Example:
            // PLAYING then PLAYING delivers once, while PAUSED then PAUSED delivers twice.
            logger.debug("状态未变化，跳过回调: playId=$playId, state=$newState")
            return
        }

        // lastState is saved before any listener runs, so a listener that reports the same state
        // again is deduped.
        val updated = cardInfo.copy(lastState = newState)
        playerMap[playId] = updated
        logger.info("状态变化回调: playId=$playId, $lastState -> $newState")

        // The card listener runs first, then the global one. onPlayId receives the id only for
        // PLAYING and an empty id for every other state.
        val cardListener = updated.listener
        cardListener?.onPlayStateChanged(playId, newState)
        if (newState == PlayerState.PLAYING) {
            cardListener?.onPlayId(playId)
        } else {
            cardListener?.onPlayId("")
        }

        val globalListener = this.listener
        globalListener?.onPlayStateChanged(playId, newState)
        if (newState == PlayerState.PLAYING) {
            globalListener?.onPlayId(playId)
        } else {
            globalListener?.onPlayId("")
        }
    }

    /**
     * 页面恢复时，根据当前播放器状态补发状态回调
     */
    fun callOnResume() {
        // Re-sends the current card's live state through notifyStateChanged. PAUSED always reaches
        // the listeners, while PLAY_COMPLETE and ERROR reach them only if lastState differs.
        // PLAYING is only logged.
        logger.info("callOnResume")
        val playId = currentPlayId.get()
        if (playId == null) {
            logger.info("callOnResume: 当前没有播放器")
            return
        }

        val cardInfo = playerMap[playId]
        if (cardInfo == null) {
            logger.warn("callOnResume: 找不到播放器: playId=$playId")
            return
        }

        val state = cardInfo.player.getState()
        logger.info("callOnResume: playId=$playId, state=$state")
        when (state) {
            PlayerState.PAUSED -> {
                logger.info("callOnResume: 播放器处于暂停状态，通知状态变化")
                notifyStateChanged(playId, state)
            }
            PlayerState.PLAYING -> {
                logger.info("callOnResume: 播放器正在播放，通知状态变化")
            }
            PlayerState.PLAY_COMPLETE -> {
                logger.info("callOnResume: 播放器播放完成，通知状态变化")
                notifyStateChanged(playId, state)
            }
            PlayerState.ERROR -> {
                logger.warn("callOnResume: 播放器处于错误状态，通知状态变化")
                notifyStateChanged(playId, state)
            }
            PlayerState.IDLE, PlayerState.PREPARING, PlayerState.STOPPED -> {
                logger.debug("callOnResume: 播放器状态为 $state，无需处理")
            }
        }
    }

    /**
     * 当前播放器是否正在播放
     */
    fun isPlaying(): Boolean {
        // Asks the player directly instead of using lastState. It returns false when currentPlayId
        // names a removed card.
        val targetPlayId = currentPlayId.get()
        if (targetPlayId == null) {
            logger.info("isPlaying: 当前没有播放器")
            return false
        }

        val cardInfo = playerMap[targetPlayId]
        val playing = cardInfo?.player?.isPlaying() ?: false
        logger.info("isPlaying: playId=$targetPlayId, playing=$playing")
        return playing
    }

    /**
     * 获取当前播放器的播放状态
     */
    fun getPlayState(): PlayerState? {
        // Reads the live player state rather than the stored lastState, and returns null when
        // there is no current card or no entry for it.
        val targetPlayId = currentPlayId.get()
        if (targetPlayId == null) {
            logger.info("获取播放状态: 当前没有播放器")
            return null
        }

        val cardInfo = playerMap[targetPlayId]
        val state = cardInfo?.player?.getState()
        logger.info("获取播放状态: playId=$targetPlayId, state=$state")
        return state
    }

    /**
     * 获取指定播放器的播放状态
     */
    fun getPlayState(playId: String): PlayerState? {
        val cardInfo = playerMap[playId]
        logger.info("获取播放状态: playId=$playId getState:${cardInfo?.player?.getState()}")
        return playerMap[playId]?.player?.getState()
    }

    /**
     * 注册全局播放状态监听器
     */
    fun registerMusicState(listener: MusicPlayStateListener?) {
        // Only one global listener is kept; a new one replaces the old one, and null is ignored.
        if (listener != null) {
            this.listener = listener
        }
    }

    /**
     * 注销全局播放状态监听器
     */
    fun unRegisterMusicState() {
        listener = null
    }

    /**
     * 立即回调当前状态给指定的监听器
     */
    fun notifyCurrentState(playId: String, targetListener: MusicPlayStateListener?) {
        // Reads the live player state and calls only targetListener. It neither updates lastState
        // nor applies the dedupe rule in notifyStateChanged.
        val cardInfo = playerMap[playId] ?: return
        val currentState = cardInfo.player.getState()

        logger.info("立即回调当前状态给 listener: playId=$playId, state=$currentState")

        // 回调 playId
        targetListener?.onPlayStateChanged(playId, currentState)
        if (currentState == PlayerState.PLAYING) {
            targetListener?.onPlayId(playId)
        } else {
            targetListener?.onPlayId("")
        }
    }

    /**
     * May return an id whose card has been removed; see currentPlayId.
     */
    fun getCurrentPlayId(): String? = currentPlayId.get()
}
