/*
 * Streams an MP3 from a URL through an MFAudioPlayer and mirrors its state into a system
 * MediaSession, a media-style notification and caller callbacks. Construction creates the player,
 * then the session and notification channel, then pushes metadata. Transport calls (play, pause,
 * stop, seekTo) can come from callers or from session callbacks, and all of them go through the
 * same player. Each state change is recorded in currentState by notifyStateChanged before
 * showNotification reads it back. A play() that arrives while the player is preparing, or that
 * needs a fresh player, is parked in shouldPlayWhenPrepared. The onPrepared listener then consumes
 * that flag once.
 */
package com.pelrilia.leopard.music

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent

import com.alibaba.fastjson.JSONObject
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mediaflow.MFAudioPlayer
import com.alipay.mediaflow.interfaces.MFPlayerInterface
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.AudioType
import com.pelrilia.leopard.audio.IAudioPlayer
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.support.ChannelBadgeSetter
import com.pelrilia.leopard.support.ChannelDescriptionSetter
import com.pelrilia.leopard.support.ChannelLightSetter
import com.pelrilia.leopard.support.ChannelRegistrar
import com.pelrilia.leopard.support.ChannelSoundSetter
import com.pelrilia.leopard.support.ChannelVibrationSetter
import com.pelrilia.leopard.support.NotificationBuilderFactory
import com.pelrilia.leopard.support.NotificationChannelFactory
import com.pelrilia.leopard.support.NotificationInitializer
import com.pelrilia.leopard.support.NotificationWarmup

import java.util.concurrent.atomic.AtomicReference

/**
 * MP3 在线流播放器
 * 实现对 MP3 URL 的在线流播放，使用 MFAudioPlayer 进行播放控制
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicOnlinePlayer(
    private val mp3Url: String,
    private val context: Context? = null,
    private val metadata: MusicMetadata? = null,
    private val notificationChannelId: String = "music_player_channel", // 通知渠道ID
    private val notificationId: Int = 1001 // 通知ID
) : IAudioPlayer {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MusicOnlinePlayer")

    // MFAudioPlayer 实例，用于流播放
    private var mfAudioPlayer: MFAudioPlayer? = null

    /**
     * Set through setOnCompletionListener, invoked at the end of onAudioCompleted, and cleared by
     * release().
     */
    private var completionListener: (() -> Unit)? = null

    // MediaSession，用于支持耳机控制和通知栏控制
    private var mediaSession: MediaSession? = null

    // NotificationManager，用于显示通知
    private var notificationManager: NotificationManager? = null

    // 状态回调接口
    internal var stateListener: ((PlayerState) -> Unit)? = null

    // 当前播放状态（细粒度）
    private val currentState = AtomicReference<PlayerState>(PlayerState.IDLE)

    // 标记是否应该在准备完成后自动播放（用于处理准备完成前调用 play() 的情况）
    private val shouldPlayWhenPrepared = AtomicReference<Boolean>(false)

    /**
     * The integers below are the player's own state codes, compared against playerState in play,
     * pause, seekTo and isPlaying.
     */
    companion object {
        // MFAudioPlayer 内部状态常量
        private const val MF_STATE_CREATED = 0
        private const val MF_STATE_PREPARING = 1
        private const val MF_STATE_PREPARED = 2
        private const val MF_STATE_RUNNING = 3
        private const val MF_STATE_PAUSED = 4
        private const val MF_STATE_STOPPED = 5
        private const val MF_STATE_DESTROYED = 6
        private const val MF_STATE_ERROR = 13

        /**
         * 将 MFAudioPlayer 的内部状态映射到我们的 PlayerState 枚举
         */
        private fun mfStateToPlayerState(mfState: Int): PlayerState {
            // Several codes collapse to IDLE: PREPARED, DESTROYED and any code not listed. So a
            // player in state 2 and one in state 6 both read as IDLE, while 13 reads as ERROR.
            return when (mfState) {
                MF_STATE_CREATED -> PlayerState.IDLE
                MF_STATE_PREPARING -> PlayerState.PREPARING
                MF_STATE_PREPARED -> PlayerState.IDLE
                MF_STATE_RUNNING -> PlayerState.PLAYING
                MF_STATE_PAUSED -> PlayerState.PAUSED
                MF_STATE_STOPPED -> PlayerState.STOPPED
                MF_STATE_DESTROYED -> PlayerState.IDLE
                MF_STATE_ERROR -> PlayerState.ERROR
                else -> PlayerState.IDLE
            }
        }
    }

    /**
     * The order matters. updateMediaMetadata writes to mediaSession only if initMediaSession
     * already created it. This block also runs after the fields above are set, so
     * initMFAudioPlayer finds shouldPlayWhenPrepared and currentState initialised.
     */
    init {
        // 在初始化时立即创建 MFAudioPlayer 实例并设置数据源
        initMFAudioPlayer()
        initMediaSession()
        updateMediaMetadata()
    }

    override val audioType: AudioType
        get() = AudioType.MUSIC

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Int {
        // Gives 0 when there is no player or the read throws, so updatePlaybackState always gets a
        // position.
        return try {
            mfAudioPlayer?.currentPosition?.toInt() ?: 0
        } catch (e: Exception) {
            logger.error( "获取播放位置失败", e)
            0
        }
    }

    /**
     * 获取音频总时长
     */
    fun getDuration(): Int {
        return try {
            val duration = mfAudioPlayer?.duration ?: 0L
            // Long.MAX_VALUE and negative values are both reported as 0, so callers see 0 for an
            // unknown length rather than a huge or negative number.
            if (duration != Long.MAX_VALUE && duration >= 0) {
                duration.toInt()
            } else {
                0 // 如果返回特殊值，返回 0
            }
        } catch (e: Exception) {
            logger.error( "获取总时长失败", e)
            0
        }
    }

    /**
     * 获取内部 MFAudioPlayer 实例的状态值
     * @return MFAudioPlayer 的状态值，如果获取失败返回 -1
     */
    fun getMFAudioPlayerState(): Int {
        return try {
            // -1 means either no player instance or a failed read. It matches none of the
            // MF_STATE_* codes.
            mfAudioPlayer?.playerState ?: -1
        } catch (e: Exception) {
            logger.error( "获取 MFAudioPlayer 状态失败", e)
            -1
        }
    }

    /**
     * 获取当前播放状态（细粒度）
     */
    override fun getState(): PlayerState {
        // The mapped player state is only logged. The value returned is the one last written by
        // notifyStateChanged, so it can differ from the live player state.
        val mfState = mfAudioPlayer?.playerState ?: MF_STATE_DESTROYED
        val playerState = mfStateToPlayerState(mfState)
        logger.info( "获取当前状态:  $playerState, current:{${currentState.get()}}")
        return currentState.get()
    }

    /**
     * 隐藏播放通知
     */
    fun hideNotification() {
        // The manager is set only inside initMediaSession, so without a Context this method
        // returns here and cancels nothing.
        if (notificationManager == null) {
            logger.warn( "NotificationManager 为 null，未显示通知")
            return
        }

        try {
            notificationManager?.cancel(notificationId)
            logger.info( "隐藏播放通知")
        } catch (e: Exception) {
            logger.error( "隐藏通知失败", e)
        }
    }

    /**
     * 初始化 MFAudioPlayer
     */
    private fun initMFAudioPlayer() {
        // Releases any previous instance first. The play() paths that recover from an error or an
        // unknown state therefore always get a new player, and the old one is never leaked.
        try {
            // 释放旧的播放器实例
            releaseMFAudioPlayer()

            // 重置标志
            shouldPlayWhenPrepared.set(false)

            // 创建新的播放器实例
            val player = MFAudioPlayer()

            // 设置数据源，流播放模式
            player.setParams(mp3Url, false)

            logger.info( "设置数据源成功: $mp3Url, 当前状态: ${player.playerState}")

            // 设置准备完成监听器
            player.setOnPreparedListener(object : MFPlayerInterface.OnPreparedListener {
                // Runs for every prepare of this instance, but it starts playback only if a play()
                // request was parked while the player was not ready.
                override fun onPrepared(width: Int, height: Int) {
                    logger.info( "MFAudioPlayer 准备完成: width=$width, height=$height, 当前状态: ${player.playerState}")
                    // getAndSet clears the flag in the same step. A second onPrepared therefore
                    // cannot start playback twice, and the nested play() sees the flag already
                    // false.
                    if (shouldPlayWhenPrepared.getAndSet(false)) {
                        play()
                    }
                }
            })

            // 设置错误监听器
            player.setErrorListener(object : MFPlayerInterface.OnErrorListener {
                // Drops any parked play request so that a later prepare does not start playback
                // after a failure. It then reports ERROR to both the session and the listener.
                override fun onError(what: Int, arg1: Int, arg2: Int, desc: String?) {
                    logger.error("MFAudioPlayer 错误: what=$what, arg1=$arg1, arg2=$arg2, desc=$desc, 当前状态: ${player.playerState}")
                    // 取消准备完成后的自动播放
                    shouldPlayWhenPrepared.set(false)
                    // 更新播放状态为错误
                    updatePlaybackState(PlaybackState.STATE_ERROR)
                    notifyStateChanged(PlayerState.ERROR)
                }
            })

            // 设置播放完成监听器
            player.setEofListener(object : MFPlayerInterface.OnEofListener {
                // Only logs. Completion handling is driven by info code 2 below, not by this
                // callback.
                override fun onEofReached() {
                    logger.info( "MFAudioPlayer 播放完成")
                }
            })

            // 设置信息监听器（用于获取时长等信息）
            var audioAllTime = 0
            // audioAllTime is a local captured by this listener. Code 103 writes arg1 into it;
            // nothing outside the listener reads it.
            player.setInfoListener(object : MFPlayerInterface.OnInfoListener {
                override fun onInfo(what: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
                    when (what) {
                        // Code 2 is treated as end of playback and routed to onAudioCompleted.
                        2 -> {
                            logger.info( "MFAudioPlayer 播放完成")
                            onAudioCompleted()
                        }
                        5 -> {
                            val element = audioAllTime
                        }
                        103 -> {
                            audioAllTime = arg1
                        }

                    }
                }
            })

            // The field is assigned only after every listener is attached. If any step above
            // throws, mfAudioPlayer stays null (releaseMFAudioPlayer nulled it), and the next
            // play() takes the null branch and rebuilds the player.
            mfAudioPlayer = player
        } catch (e: Exception) {
            // Clears the flag because the instance it was meant for never became the current
            // player.
            logger.error( "初始化 MFAudioPlayer 失败", e)
            // 确保不播放
            shouldPlayWhenPrepared.set(false)
        }
    }

    /**
     * 初始化 MediaSession
     * 如果 context 为 null，则不初始化
     */
    private fun initMediaSession() {
        // With no Context, mediaSession and notificationManager both stay null. Notifications are
        // then skipped silently, and only direct method calls control playback.
        if (context == null) {
            logger.warn( "Context 为 null，无法初始化 MediaSession")
            return
        }

        try {
            // 创建 MediaSession
            val session = MediaSession(context, "MusicOnlinePlayer")
            // These flags let the session receive hardware media buttons and transport controls,
            // which the callback below forwards to this player.
            session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)

            // 设置回调，处理媒体按钮事件
            session.setCallback(object : MediaSession.Callback() {
                // Each callback calls the matching public method on the outer instance, so session
                // controls follow the same state checks as direct calls.
                override fun onPause() {
                    logger.info( "MediaSession onPause")
                    this@MusicOnlinePlayer.pause()
                }

                override fun onPlay() {
                    logger.info( "MediaSession onPlay")
                    this@MusicOnlinePlayer.play()
                }

                override fun onSeekTo(pos: Long) {
                    logger.info( "MediaSession onSeekTo: $pos")
                    // The session position is a Long in milliseconds; it is narrowed to Int before
                    // seekTo turns it into whole seconds.
                    this@MusicOnlinePlayer.seekTo(pos.toInt())
                }

                override fun onStop() {
                    logger.info( "MediaSession onStop")
                    this@MusicOnlinePlayer.stop()
                }
            })

            // 激活 MediaSession
            session.isActive = true

            // Stored before the channel setup, so a failure in channel creation still leaves a
            // usable session.
            mediaSession = session

            // 创建 NotificationManager（如果系统服务可用）
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // 创建通知渠道（Android 8.0+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                // Channels exist only from Android 8.0 (API 26). The channel is configured with no
                // badge, no lights, no vibration and no sound before it is registered under
                // notificationChannelId.
                NotificationInitializer.prepare()
                val channel = NotificationChannelFactory.newNotificationChannel(
                    notificationChannelId,
                    "音乐播放",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                ChannelDescriptionSetter.setChannelDescription(channel, "音乐播放控制通知")
                ChannelBadgeSetter.setChannelShowBadge(channel, false)
                ChannelLightSetter.setChannelLightsEnabled(channel, false)
                ChannelVibrationSetter.setChannelVibrationEnabled(channel, false)
                ChannelSoundSetter.setChannelSound(channel, null, null)

                // The non-null assertion holds because the enclosing if checked
                // notificationManager in this same call.
                ChannelRegistrar.createNotificationChannel(notificationManager!!, channel)

                logger.info( "创建通知渠道成功: $notificationChannelId")
            }

            logger.info( "MediaSession 初始化成功")
        } catch (e: Exception) {
            logger.error( "初始化 MediaSession 失败", e)
        }
    }

    /**
     * 检查是否正在播放
     */
    override fun isPlaying(): Boolean {
            // Returns true if either signal says the player is running. It returns false when
            // there is no player (state -1, isRunning false) or when the read throws.
            return try {
                val mfState = mfAudioPlayer?.playerState ?: -1
                val mfRunning = mfAudioPlayer?.isRunning ?: false
                // 检查是否是 RUNNING 状态，或者播放器报告正在运行
                mfState == MF_STATE_RUNNING || mfRunning
            } catch (e: Exception) {
                logger.error( "检查播放状态失败", e)
                false
            }
        }

    /**
     * 通知状态变化
     */
    private fun notifyStateChanged(state: PlayerState) {
        // The state is stored before the listener runs. A listener that throws is caught here, and
        // currentState still holds the new value.
        try {
            currentState.set(state)
            stateListener?.invoke(state)
        } catch (e: Exception) {
            logger.error( "状态回调异常", e)
        }
    }

    /**
     * 当音频播放完成时调用
     */
    private fun onAudioCompleted() {
        // Runs on the info callback. It clears any parked play request, marks the session stopped,
        // reports PLAY_COMPLETE, removes the notification, and only then calls the completion
        // listener.
        logger.info( "MP3 播放完成, 当前状态: ${mfAudioPlayer?.playerState}")
        // 重置所有必要的状态
        shouldPlayWhenPrepared.set(false)
        // 更新播放状态为停止
        updatePlaybackState(PlaybackState.STATE_STOPPED)
        // 通知状态变化（完成状态）
        notifyStateChanged(PlayerState.PLAY_COMPLETE)
        // 隐藏通知
        hideNotification()
        // 调用完成回调
        completionListener?.invoke()
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        logger.info( "MP3 pause")
        // Only a RUNNING player is paused. In any other state, including PREPARING, this call just
        // logs and clears the parked play flag below.
        try {
            mfAudioPlayer?.let { player ->
                val currentState = player.playerState
                // 只有在播放状态时才暂停
                if (currentState == MF_STATE_RUNNING) {
                    // Session state and currentState are both updated before showNotification, so
                    // the rebuilt notification reads PAUSED and shows a play button that can be
                    // swiped away.
                    player.pausePlay()
                    logger.info( "暂停播放 MP3, 当前状态: ${player.playerState}")
                    // 更新播放状态为暂停
                    updatePlaybackState(PlaybackState.STATE_PAUSED)
                    // 通知状态变化
                    notifyStateChanged(PlayerState.PAUSED)
                    // 更新通知
                    showNotification()
                } else {
                    logger.info( "当前不在播放状态 (状态: $currentState)，无需暂停")
                }
            }
        } catch (e: Exception) {
            logger.error( "暂停 MP3 失败", e)
        }
        // 重置标志，避免准备完成后自动播放
        shouldPlayWhenPrepared.set(false)
    }

    override fun play(segmentId: String, extensions: JSONObject?) {}

    /**
     * 开始播放
     * MFAudioPlayer 内部有状态机，需要根据不同状态采取不同的操作
     */
    override fun play() {
        // The action depends on the player's live state code. Our tracked PlayerState is used only
        // to tell a RUNNING player that we already reported as playing apart from one we did not.
        logger.info( "MP3 play: $mp3Url")
        try {
            val player = mfAudioPlayer
            if (player != null) {
                val playerState = player.playerState
                // getState returns the tracked currentState, not the mapped player state.
                val intPlayerState = getState()
                logger.info( "当前 MFAudioPlayer 状态: $playerState, PlayerState: $intPlayerState")

                // 根据 MFAudioPlayer 的不同状态采取不同的操作
                when (playerState) {
                    // Example: the player reports 3 but currentState is PAUSED, for instance after
                    // an outside change. The player is then stopped and restarted from startPlay,
                    // and PLAYING is reported.
                    MF_STATE_RUNNING -> {
                        // 如果确实在播放状态，无需处理
                        if (intPlayerState == PlayerState.PLAYING) {
                            logger.info( "MP3 已在播放中")
                            return
                        } else {
                            // MFAudioPlayer 是播放状态但我们的状态不同步，需要重新开始播放
                            logger.info( "MP3 已在播放中")
                            logger.info( "MFAudioPlayer 状态是 RUNNING，但 PlayerState 是 ${intPlayerState}，重新播放")
                            // A failed stop is logged and ignored so that startPlay still runs.
                            try {
                                player.stopPlay()
                            } catch (e: Exception) {
                                logger.error( "停止播放器失败", e)
                            }
                            player.startPlay()
                            updatePlaybackState(PlaybackState.STATE_PLAYING)
                            notifyStateChanged(PlayerState.PLAYING)
                            showNotification()
                            return
                        }
                    }

                    // In these states startPlay is called directly. The session and listener then
                    // get PLAYING, and the notification is built with a pause action.
                    MF_STATE_CREATED,    // 已创建
                    MF_STATE_PREPARED,   // 已准备完成（数据源已准备好）
                    MF_STATE_STOPPED,   // 已停止（可以重新开始）
                    -> {
                        // 这些状态可以开始播放
                        logger.info( "开始播放 MP3 (状态: $playerState)")
                        player.startPlay()
                        updatePlaybackState(PlaybackState.STATE_PLAYING)
                        notifyStateChanged(PlayerState.PLAYING)
                        // 显示通知
                        showNotification()
                    }

                    // Paused playback continues with resumePlay rather than startPlay.
                    MF_STATE_PAUSED -> {
                        // 已暂停，可以直接恢复播放
                        logger.info( "恢复播放 MP3")
                        player.resumePlay()
                        updatePlaybackState(PlaybackState.STATE_PLAYING)
                        notifyStateChanged(PlayerState.PLAYING)
                        // 更新通知
                        showNotification()
                    }

                    MF_STATE_PREPARING -> {
                        // 正在准备中，标记准备完成后播放
                        logger.info( "MFAudioPlayer 正在准备中，等待准备完成后自动播放")
                        // Nothing is started yet. onPrepared will call play() again once, and that
                        // call takes one of the branches above.
                        shouldPlayWhenPrepared.set(true)
                        // 状态还没改变，不更新 UI
                    }

                    MF_STATE_ERROR -> {
                        // 错误状态，需要重新初始化
                        logger.warn( "播放器处于错误状态，尝试重新初始化")
                        // initMFAudioPlayer clears the flag as one of its first steps, so it must
                        // be set to true after the call. Playback then depends on onPrepared
                        // firing for the new instance.
                        initMFAudioPlayer()
                        shouldPlayWhenPrepared.set(true)
                    }

                    else -> {
                        // 其他状态（DESTROYED 等），需要重新初始化
                        logger.warn( "播放器状态未知: $playerState，尝试重新初始化")
                        initMFAudioPlayer()
                        shouldPlayWhenPrepared.set(true)
                    }
                }
            } else {
                // 如果播放器不存在，重新初始化
                logger.warn( "MFAudioPlayer 为 null，重新初始化")
                // This covers construction failures and calls after release(). The same
                // re-initialise-then-flag order is used as above.
                initMFAudioPlayer()
                shouldPlayWhenPrepared.set(true)
            }
        } catch (e: Exception) {
            // Any throw clears the parked request and reports ERROR to both the session and the
            // listener.
            logger.error( "播放 MP3 失败", e)
            // 发生异常，确保不播放
            shouldPlayWhenPrepared.set(false)
            updatePlaybackState(PlaybackState.STATE_ERROR)
            notifyStateChanged(PlayerState.ERROR)
        }
    }

    override fun resume() {
    }

    /**
     * 释放播放器资源
     */
    override fun release() {
        // stop() runs while the player still exists, so stopPlay, the STOPPED report and the
        // notification removal all happen before the instance is dropped.
        logger.info( "MP3 release")
        stop()
        releaseMFAudioPlayer()

        // 释放 MediaSession
        releaseMediaSession()

        completionListener = null

        // 重置标志
        shouldPlayWhenPrepared.set(false)
    }

    /**
     * 释放 MFAudioPlayer 资源
     */
    private fun releaseMFAudioPlayer() {
        // The finally block nulls the field even if release throws. Later calls then take their
        // null paths instead of reusing a broken player.
        try {
            mfAudioPlayer?.release()
        } catch (e: Exception) {
            logger.error( "释放 MFAudioPlayer 失败", e)
        } finally {
            mfAudioPlayer = null
        }
    }

    /**
     * 释放 MediaSession 资源
     */
    private fun releaseMediaSession() {
        // This returns before hiding the notification. On the release() path, stop() has already
        // cancelled it.
        if (mediaSession == null) {
            logger.warn( "mediaSession 为 null，未显示MediaSession")
            return
        }

        try {
            // Cancels the notification before the session is released, because the notification
            // refers to this session's token.
            hideNotification()

            mediaSession?.isActive = false
            mediaSession?.release()

            mediaSession = null

            logger.info( "释放 MediaSession")
        } catch (e: Exception) {
            logger.error( "释放 MediaSession 失败", e)
        }
    }

    /**
     * 跳转到指定位置
     * @param position 目标位置（毫秒）
     */
    fun seekTo(position: Int) {
        // Seeking is allowed only in PREPARED, RUNNING or PAUSED. Otherwise the request is logged
        // and dropped, not parked.
        try {
            val player = mfAudioPlayer
            val playerState = player?.playerState ?: -1

            // 检查播放器是否准备完成（PREPARED、RUNNING、PAUSED 状态都可以跳转）
            if (playerState == MF_STATE_PREPARED ||
                playerState == MF_STATE_RUNNING ||
                playerState == MF_STATE_PAUSED
            ) {
                // MFAudioPlayer 的 seekTo 使用秒，需要转换
                val seconds = (position / 1000).toLong()

                // The integer division truncates, so 90500 ms becomes 90 s and any position under
                // 1000 ms seeks to 0.
                mfAudioPlayer?.seekTo(seconds, 0, 0, 0)
                logger.info( "跳转到位置: $position ms (${seconds} 秒), 当前状态: $playerState")
            } else {
                logger.warn( "播放器未准备完成，无法跳转 (状态: $playerState)")
            }
        } catch (e: Exception) {
            logger.error( "跳转失败", e)
        }
    }

    /**
     * 设置播放完成监听器
     */
    override fun setOnCompletionListener(listener: () -> Unit) {
        completionListener = listener
    }

    /**
     * 设置状态变化监听器
     * 用于监听播放器状态的细粒度变化
     */
    fun setStateListener(listener: ((PlayerState) -> Unit)?) {
        // Replaces the previous listener, and null removes it. notifyStateChanged calls it on each
        // reported change.
        this.stateListener = listener
    }

    /**
     * 设置音量
     */
    fun setVolume(volume: Float) {
        try {
            // Example: 0.755 becomes 75 because toInt truncates, 1.5 is clamped to 100, and -0.2
            // to 0.
            val clampedVolume = volume.coerceIn(0f, 1f)
            // MFAudioPlayer 的 setVolume 接受 0-100 的范围
            val volumePercent = (clampedVolume * 100).toInt()
            // A missing player makes this a no-op, and the value is not kept for a player created
            // later.
            mfAudioPlayer?.setVolume(volumePercent)
            logger.info( "设置音量: $volume ($volumePercent%)")
        } catch (e: Exception) {
            logger.error( "设置音量失败", e)
        }
    }

    /**
     * 显示播放通知（带播放控制按钮）
     */
    private fun showNotification() {
        // 检查必要条件
        if (context == null) {
            // All three objects come from initMediaSession, so these checks pass only if a Context
            // was supplied and session setup reached notificationManager.
            logger.warn( "Context 为 null，无法显示通知")
            return
        }

        if (notificationManager == null) {
            logger.warn( "NotificationManager 为 null，无法显示通知")
            return
        }

        if (mediaSession == null) {
            logger.warn( "MediaSession 为 null，无法显示通知")
            return
        }

        // Android 13+ 需要检查通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (API 33) the notification is posted only when POST_NOTIFICATIONS is
            // granted. Otherwise the method returns with nothing shown.
            if (DexAOPEntry.android_content_Context_checkSelfPermission_proxy(context, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                logger.warn( "缺少 POST_NOTIFICATIONS 权限，无法显示通知")
                return
            }
        }

        try {
            // Reads the tracked state, so every caller sets it through notifyStateChanged before
            // calling here.
            val isPlaying = getState() == PlayerState.PLAYING

            // 创建播放/暂停按钮的 Intent（使用 MediaSession 的 Action）
            val playPauseIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            val keyCode = if (isPlaying) KeyEvent.KEYCODE_MEDIA_PAUSE else KeyEvent.KEYCODE_MEDIA_PLAY
            playPauseIntent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            // Both intents share the ACTION_MEDIA_BUTTON action and differ only in extras. Extras
            // do not make PendingIntents distinct, so the separate request codes 0 and 1 stop
            // FLAG_UPDATE_CURRENT from overwriting one with the other.
            val playPausePendingIntent = PendingIntent.getBroadcast(
                context, 0,
                playPauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // 创建停止按钮的 Intent
            val stopIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            stopIntent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP))
            val stopPendingIntent = PendingIntent.getBroadcast(
                context, 1,
                stopIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // 构建通知
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the builder is bound to notificationChannelId, the channel
                // created in initMediaSession. Older versions use the channel-less builder.
                NotificationWarmup.warmUp()
                NotificationBuilderFactory.createNotificationBuilder(context, notificationChannelId)
            } else {
                Notification.Builder(context)
            }

            // The play/pause action is added first and stop second, matching indices 0 and 1 in
            // the compact view. The non-null assertion on mediaSession rests on the check at the
            // top of this call.
            val notification = builder
                .setSmallIcon(android.R.drawable.ic_media_play) // 使用系统图标，你可以替换为自己的图标
                .setContentTitle(metadata?.title ?: "正在播放") // 标题
                .setContentText(metadata?.artist ?: "未知艺术家") // 描述
                .setLargeIcon(metadata?.albumArt) // 专辑封面
                .addAction(
                    if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                    if (isPlaying) "暂停" else "播放",
                    playPausePendingIntent
                )
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "停止", stopPendingIntent)
                .setStyle(
                    Notification.MediaStyle()
                        .setShowActionsInCompactView(0, 1)
                        .setMediaSession(mediaSession!!.sessionToken)
                )
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true) // 避免每次更新都触发提示音
                .setOngoing(isPlaying) // 播放中不可滑动清除，暂停时可清除
                .build()

            // Reusing notificationId replaces any notification this player posted earlier, and
            // setOnlyAlertOnce keeps those updates quiet.
            notificationManager!!.notify(notificationId, notification)
            logger.info( "显示播放通知成功 - notificationId: ${notificationId}, isPlaying: $isPlaying")
        } catch (e: Exception) {
            logger.error( "显示通知失败", e)
            // 记录详细信息以便调试
            logger.error( "通知显示失败详情: context=${context != null}, notificationManager=${notificationManager != null}, mediaSession=${mediaSession != null}")
        }
    }

    /**
     * 停止播放
     */
    override fun stop() {
        // The parked play flag is cleared before the try, so even a failed stop cancels a pending
        // auto-play.
        logger.info( "MP3 stop")
        // 重置标志
        shouldPlayWhenPrepared.set(false)
        // If stopPlay throws, the session state, currentState and notification are left as they
        // were.
        try {
            mfAudioPlayer?.stopPlay()
            logger.info( "停止播放 MP3, 当前状态: ${mfAudioPlayer?.playerState}")
            // 更新播放状态为停止
            updatePlaybackState(PlaybackState.STATE_STOPPED)
            notifyStateChanged(PlayerState.STOPPED)
            // 隐藏通知
            hideNotification()
        } catch (e: Exception) {
            logger.error( "停止 MP3 失败", e)
        }
    }

    /**
     * 更新 MediaSession 的元数据（用于显示在通知栏和锁屏界面）
     */
    private fun updateMediaMetadata() {
        // Nothing is written when no metadata was given. Missing title, artist or album fall back
        // to placeholder strings, and the duration comes from the metadata rather than the player.
        try {
            metadata?.let { meta ->
                val metadataBuilder = MediaMetadata.Builder()

                metadataBuilder
                    .putString(MediaMetadata.METADATA_KEY_TITLE, meta.title ?: "未知歌曲")
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, meta.artist ?: "未知艺术家")
                    .putString(MediaMetadata.METADATA_KEY_ALBUM, meta.album ?: "未知专辑")
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, meta.duration)

                // 如果有专辑封面，设置到 MediaSession
                meta.albumArt?.let { bitmap ->
                    metadataBuilder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap)
                }

                // Called once from init, so the metadata shown is whatever was passed to the
                // constructor.
                mediaSession?.setMetadata(metadataBuilder.build())
            }
        } catch (e: Exception) {
            logger.error( "更新元数据失败", e)
        }
    }

    /**
     * 更新 MediaSession 的播放状态（用于媒体控制）
     */
    private fun updatePlaybackState(state: Int) {
        try {
            // The position is read from the player at the moment of each update. The speed is 1
            // only for STATE_PLAYING, which tells the system whether to advance the displayed
            // position.
            val playbackState = PlaybackState.Builder()
                .setState(state, getCurrentPosition().toLong(), if (state == PlaybackState.STATE_PLAYING) 1f else 0f)
                .setActions(
                    PlaybackState.ACTION_PLAY or
                            PlaybackState.ACTION_PAUSE or
                            PlaybackState.ACTION_STOP or
                            PlaybackState.ACTION_SEEK_TO
                )
                .build()

            // The same action set (play, pause, stop, seek) is advertised in every state, and it
            // is dropped silently when there is no session.
            mediaSession?.setPlaybackState(playbackState)
        } catch (e: Exception) {
            logger.error( "更新播放状态失败", e)
        }
    }
}
