/*
 * Plays one remote audio URL through Android MediaPlayer and mirrors each change to a MediaSession
 * and a media-style notification. The constructor only builds the session and channel, when a
 * context is given; the MediaPlayer is created later, by play() or stop(), and prepares
 * asynchronously. Controls arrive either as direct calls or as session callbacks, drive the
 * player, then push state through updatePlaybackState and showNotification or hideNotification.
 * stateRef, isPrepared and shouldPlayWhenPrepared are shared between those calls and the player's
 * prepared, completion and error listeners, which update them. release() tears everything down and
 * is meant to be the last call.
 */
package com.pelrilia.leopard.music

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaPlayer
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build

import com.alibaba.fastjson.JSONObject
import com.alipay.mediaflow.MFAudioPlayer
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.AudioType
import com.pelrilia.leopard.audio.IAudioPlayer
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * 在线音乐播放器实现
 * 支持：播放、暂停、停止、跳转进度、显示封面等功能
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class MusicOnlinePlayerBack(
    private val mp3Url: String,
    private val context: Context? = null,
    private val metadata: MusicMetadata? = null,
    private val notificationChannelId: String = "music_player_channel",
    private val notificationId: Int = 1001
) : IAudioPlayer {

    /**
     * Logger tagged for this player.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MusicOnlinePlayer")
    /**
     * State reported by getState: PREPARING during async prepare, IDLE after prepare or
     * completion, PLAYING, PAUSED or STOPPED from the controls, ERROR after failures; play()
     * rebuilds the player whenever it reads ERROR.
     */
    private val stateRef = AtomicReference<PlayerState>(PlayerState.IDLE)
    /**
     * One-shot request to start once preparing ends; set by play(), consumed by the prepared
     * listener, and cleared by pause, stop, release, completion, errors and every initMediaPlayer
     * call.
     */
    private val shouldPlayWhenPrepared = AtomicReference<Boolean>(false) // 标记是否需要在准备完成后自动播放
    
    // MediaPlayer 实例
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between the prepared callback and the next release, reset or completion; it gates
     * seekTo and the direct-start branch in play().
     */
    private var isPrepared = false
    
    // MediaSession 实例
    private var mediaSession: MediaSession? = null
    
    // NotificationManager 实例
    private var notificationManager: NotificationManager? = null

    private var mfAudioPlayer: MFAudioPlayer? = null
    
    /**
     * Invoked last in onAudioCompleted, after state is reset; release() clears it.
     */
    private var onCompletionListener: (() -> Unit)? = null

    /**
     * Runs before any control call, so session callbacks and the notification channel exist from
     * the start when a context was passed.
     */
    init {
        initMediaSession()
    }

    /**
     * 初始化 MediaSession（用于系统媒体控制和通知栏显示）
     */
    private fun initMediaSession() {
        // Without a context there is no session or notification manager, so every later session or
        // notification update becomes a no-op through their null checks.
        if (context == null) {
            logger.warn("Context 为 null，无法初始化 MediaSession")
            return
        }

        try {
            mediaSession = MediaSession(context, "MusicOnlinePlayer").apply {
                // Lets the session receive hardware media buttons and transport controls from the
                // system.
                setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)
                
                // Each callback routes into the public control method, so system controls follow
                // the same state rules as direct calls.
                setCallback(object : MediaSession.Callback() {
                    override fun onPlay() {
                        logger.info("MediaSession onPlay")
                        play()
                    }

                    override fun onPause() {
                        logger.info("MediaSession onPause")
                        pause()
                    }

                    override fun onStop() {
                        logger.info("MediaSession onStop")
                        stop()
                    }

                    override fun onSeekTo(pos: Long) {
                        logger.info("MediaSession onSeekTo: $pos")
                        // Session positions are Long milliseconds; they are narrowed to Int for
                        // seekTo, which ignores the request until the player is prepared.
                        seekTo(pos.toInt())
                    }
                })
                
                // The session receives controls only while it is active.
                isActive = true
            }

            // 获取 NotificationManager
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // 创建通知渠道（Android 8.0+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android treats creating a channel with an existing id as an update, so repeating
                // this per instance is allowed.
                notificationManager?.let { notificationManager ->
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val channel = NotificationChannel(
                        notificationChannelId,
                        "音乐播放",
                        importance
                    ).apply {
                        description = "音乐播放控制通知"
                        setShowBadge(false)
                    }
                    notificationManager.createNotificationChannel(channel)
                }
            }

            logger.info("MediaSession 初始化成功")
        } catch (e: Exception) {
            // Any failure is only logged; playback still works, just without session or
            // notification features.
            logger.error("初始化 MediaSession 失败", e)
        }
    }

    /**
     * 初始化 MediaPlayer 并准备播放
     */
    private fun initMediaPlayer() {
        try {
            // 释放旧的播放器
            releaseMediaPlayer()

            // 重置自动播放标志
            shouldPlayWhenPrepared.set(false)

            // A new player is built each time; the old one was released just above, which also
            // clears isPrepared.
            mediaPlayer = MediaPlayer().apply {
                // 设置音频属性
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                    setAudioAttributes(audioAttributes)
                } else {
                    @Suppress("DEPRECATION")
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                }

                // 设置音频数据源
                try {
                    setDataSource(mp3Url)
                    logger.info("设置数据源成功: $mp3Url")
                } catch (e: IOException) {
                    logger.error("设置数据源失败: $mp3Url", e)
                    stateRef.set(PlayerState.ERROR)
                    // Leaves only the apply block: the player is still stored but never prepared
                    // and has no listeners, and the ERROR state makes the next play() rebuild it.
                    return@apply
                }

                // 异步准备
                prepareAsync()
                // play() checks PREPARING to defer its start until the prepared listener runs.
                stateRef.set(PlayerState.PREPARING)

                // Example: play() on a fresh instance creates the player and sets the flag; when
                // preparing finishes, this listener marks prepared, pushes metadata, then starts
                // playback and posts the notification.
                setOnPreparedListener {
                    logger.info("MediaPlayer 准备完成")
                    isPrepared = true
                    // There is no separate prepared state; IDLE plus isPrepared means ready.
                    stateRef.set(PlayerState.IDLE) // 准备完成但未播放，设置为 IDLE
                    
                    // 更新元数据
                    updateMediaMetadata()
                    
                    // 如果标记了需要播放，自动开始播放
                    if (shouldPlayWhenPrepared.get()) {
                        logger.info("准备完成，自动开始播放")
                        // Cleared before starting so the pending request fires only once.
                        shouldPlayWhenPrepared.set(false)
                        
                        try {
                            // Set before start() because updatePlaybackState and showNotification
                            // read stateRef to choose the speed and the pause or play button.
                            stateRef.set(PlayerState.PLAYING)
                            start()
                            logger.info("开始播放 MP3")
                            
                            // 更新 MediaSession 播放状态
                            updatePlaybackState(PlaybackState.STATE_PLAYING)
                            
                            // 显示播放通知
                            showNotification()
                        } catch (e: Exception) {
                            logger.error("自动播放失败", e)
                            stateRef.set(PlayerState.ERROR)
                            updatePlaybackState(PlaybackState.STATE_ERROR)
                        }
                    }
                }
                // Natural end of the track; the reset logic is in onAudioCompleted.
                setOnCompletionListener {
                    logger.info("MP3 播放完成")
                    onAudioCompleted()
                }
                setOnErrorListener { _, what, extra ->
                    logger.error("MediaPlayer 错误: what=$what, extra=$extra")
                    stateRef.set(PlayerState.ERROR)
                    shouldPlayWhenPrepared.set(false)
                    // Returning true also stops MediaPlayer from calling the completion listener
                    // after the error.
                    true // 返回 true 表示错误已处理
                }
            }
        } catch (e: Exception) {
            // Covers failures outside the data-source step, such as constructing or configuring
            // the player.
            logger.error("初始化 MediaPlayer 失败", e)
            stateRef.set(PlayerState.ERROR)
            shouldPlayWhenPrepared.set(false)
        }
    }

    /**
     * 释放 MediaPlayer
     */
    private fun releaseMediaPlayer() {
        // The finally block clears the reference and the prepared flag even if release throws, so
        // the next init starts clean.
        try {
            mediaPlayer?.apply {
                release()
            }
        } catch (e: Exception) {
            logger.error("释放 MediaPlayer 失败", e)
        } finally {
            mediaPlayer = null
            isPrepared = false
        }
    }

    /**
     * 释放 MediaSession
     */
    private fun releaseMediaSession() {
        try {
            // The notification is cancelled before the session whose token it carries is released.
            hideNotification()
            mediaSession?.apply {
                isActive = false
                release()
            }
            mediaSession = null
            logger.info("释放 MediaSession")
        } catch (e: Exception) {
            logger.error("释放 MediaSession 失败", e)
        }
    }

    /**
     * 显示播放通知
     */
    private fun showNotification() {
        // All three are needed: context for the intents, the manager to post, and the session
        // token for MediaStyle.
        if (context == null || notificationManager == null || mediaSession == null) {
            return
        }

        try {
            // Read from stateRef, so callers must set the new state before calling here.
            val isPlaying = stateRef.get() == PlayerState.PLAYING
            
            // 创建播放/暂停意图
            val playPauseIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
                putExtra(Intent.EXTRA_KEY_EVENT, android.view.KeyEvent(
                    android.view.KeyEvent.ACTION_DOWN,
                    if (isPlaying) android.view.KeyEvent.KEYCODE_MEDIA_PAUSE 
                    else android.view.KeyEvent.KEYCODE_MEDIA_PLAY
                ))
            }
            // Request codes 0 and 1 keep the two pending intents distinct, because intent equality
            // ignores extras; FLAG_UPDATE_CURRENT swaps in the current key event on each rebuild.
            val playPausePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                playPauseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // 创建停止意图
            val stopIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
                putExtra(Intent.EXTRA_KEY_EVENT, android.view.KeyEvent(
                    android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_MEDIA_STOP
                ))
            }
            val stopPendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // API 26+ builders must name the channel created in initMediaSession.
            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(context, notificationChannelId)
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(context)
            }

            // Fallback text is used when metadata or its fields are null.
            val title = metadata?.title ?: "正在播放"
            val artist = metadata?.artist ?: "未知艺术家"

            notificationBuilder
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(artist)
                .setLargeIcon(metadata?.albumArt)

            // 添加操作按钮
            if (isPlaying) {
                notificationBuilder.addAction(
                    Notification.Action.Builder(
                        android.R.drawable.ic_media_pause,
                        "暂停",
                        playPausePendingIntent
                    ).build()
                )
            } else {
                notificationBuilder.addAction(
                    Notification.Action.Builder(
                        android.R.drawable.ic_media_play,
                        "播放",
                        playPausePendingIntent
                    ).build()
                )
            }

            notificationBuilder.addAction(
                Notification.Action.Builder(
                    android.R.drawable.ic_media_play,
                    "停止",
                    stopPendingIntent
                ).build()
            )

            // 设置 MediaStyle，与 MediaSession 关联
            val mediaStyle = Notification.MediaStyle()
                .setShowActionsInCompactView(0, 1)
            
            notificationBuilder.setStyle(
                mediaStyle.setMediaSession(mediaSession!!.sessionToken)
            )

            // 设置通知可见性
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
            // Repeated rebuilds on pause and resume update the notification without alerting
            // again.
            notificationBuilder.setOnlyAlertOnce(true)
            // Ongoing only while playing, so a paused notification can be swiped away.
            notificationBuilder.setOngoing(isPlaying)

            // Reusing notificationId replaces the previous notification instead of stacking
            // another one.
            notificationManager!!.notify(notificationId, notificationBuilder.build())
            logger.info("显示播放通知")
        } catch (e: Exception) {
            logger.error("显示通知失败", e)
        }
    }

    /**
     * 隐藏播放通知
     */
    private fun hideNotification() {
        try {
            // Cancels by the same id used in showNotification; a missing manager makes this a
            // no-op.
            notificationManager?.cancel(notificationId)
            logger.info("隐藏播放通知")
        } catch (e: Exception) {
            logger.error("隐藏通知失败", e)
        }
    }

    /**
     * 更新 MediaSession 元数据
     */
    private fun updateMediaMetadata() {
        try {
            // Without metadata the session keeps no metadata at all.
            val metadata = this.metadata ?: return

            val mediaMetadata = MediaMetadata.Builder().apply {
                putString(MediaMetadata.METADATA_KEY_TITLE, metadata.title ?: "未知歌曲")
                putString(MediaMetadata.METADATA_KEY_ARTIST, metadata.artist ?: "未知艺术家")
                putString(MediaMetadata.METADATA_KEY_ALBUM, metadata.album ?: "未知专辑")
                // Duration comes from the supplied metadata, not from the player.
                putLong(MediaMetadata.METADATA_KEY_DURATION, metadata.duration)
                
                // 设置封面图片
                metadata.albumArt?.let { albumArt ->
                    putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, albumArt)
                }
            }.build()

            mediaSession?.setMetadata(mediaMetadata)
        } catch (e: Exception) {
            logger.error("更新元数据失败", e)
        }
    }

    /**
     * 更新 MediaSession 播放状态
     */
    private fun updatePlaybackState(state: Int) {
        try {
            // Position is 0 when there is no player.
            val position = getCurrentPosition().toLong()
            // Speed follows stateRef, not the state argument: after pause() sets PAUSED, speed is
            // 0.0; after a start sets PLAYING, speed is 1.0.
            val speed = if (stateRef.get() == PlayerState.PLAYING) 1.0f else 0.0f
            // All four actions are advertised in every state.
            val actions = PlaybackState.ACTION_PLAY or
                    PlaybackState.ACTION_PAUSE or
                    PlaybackState.ACTION_STOP or
                    PlaybackState.ACTION_SEEK_TO

            val playbackState = PlaybackState.Builder()
                .setState(state, position, speed)
                .setActions(actions)
                .build()

            mediaSession?.setPlaybackState(playbackState)
        } catch (e: Exception) {
            logger.error("更新播放状态失败", e)
        }
    }

    /**
     * 音频播放完成时重置状态并回调监听器
     */
    private fun onAudioCompleted() {
        logger.info("MP3 播放完成")
        // State is reset before the listener runs, so a listener that calls play() again finds
        // IDLE, a non-prepared player and no pending start, and takes play()'s re-init branch.
        stateRef.set(PlayerState.IDLE)
        isPrepared = false
        shouldPlayWhenPrepared.set(false)
        updatePlaybackState(PlaybackState.STATE_STOPPED)
        hideNotification()
        onCompletionListener?.invoke()
    }

    override val audioType: AudioType get() {
        return AudioType.AUDIO
    }

    override fun play(segmentId: String, extensions: JSONObject?) {
        TODO("Not yet implemented")
    }

    /**
     * Chooses by state: rebuild on ERROR, start when prepared, defer while preparing, otherwise
     * rebuild and defer.
     */
    override fun play() {
        logger.info("MP3 play: $mp3Url")
        
        val currentState = stateRef.get()
        if (currentState == PlayerState.ERROR) {
            logger.warn("播放器处于错误状态，尝试重新初始化")
            initMediaPlayer()
            // Set after initMediaPlayer, which clears the flag itself.
            shouldPlayWhenPrepared.set(true)
            return
        }

        try {
            val player = mediaPlayer
            if (player != null) {
                // Covers both IDLE-after-prepare and PAUSED, since a paused player is still
                // prepared and not playing.
                if (isPrepared && !player.isPlaying) {
                    // 已准备完成，直接开始播放
                    stateRef.set(PlayerState.PLAYING)
                    player.start()
                    logger.info("开始播放 MP3")
                    
                    // 更新 MediaSession 播放状态
                    updatePlaybackState(PlaybackState.STATE_PLAYING)
                    
                    // 显示播放通知
                    showNotification()
                } else if (currentState == PlayerState.PREPARING) {
                    // 正在准备中，标记需要自动播放
                    logger.info("MediaPlayer 正在准备中，等待准备完成后自动播放")
                    // The prepared listener will start playback once preparing finishes.
                    shouldPlayWhenPrepared.set(true)
                } else if (currentState == PlayerState.PAUSED) {
                    // 从暂停状态恢复
                    stateRef.set(PlayerState.PLAYING)
                    player.start()
                    logger.info("恢复播放 MP3")
                    
                    // 更新 MediaSession 播放状态
                    updatePlaybackState(PlaybackState.STATE_PLAYING)
                    
                    // 显示播放通知
                    showNotification()
                } else if (player.isPlaying) {
                    logger.info("MP3 已在播放中")
                } else {
                    // Reached, for example, after completion or stop, when the state is IDLE or
                    // STOPPED and isPrepared is false.
                    logger.warn("播放器状态异常，当前状态: $currentState, isPrepared: $isPrepared")
                    // 未准备完成时，尝试重新初始化
                    if (!isPrepared) {
                        initMediaPlayer()
                        // As above, the flag must follow initMediaPlayer or it would be cleared.
                        shouldPlayWhenPrepared.set(true)
                    }
                }
            } else {
                // 如果播放器为空，重新初始化
                logger.warn("MediaPlayer 为 null，重新初始化")
                // The first play() on a new instance takes this path.
                initMediaPlayer()
                shouldPlayWhenPrepared.set(true)
            }
        } catch (e: Exception) {
            logger.error("播放 MP3 失败", e)
            // Marks ERROR so the next play() rebuilds the player.
            stateRef.set(PlayerState.ERROR)
            shouldPlayWhenPrepared.set(false)
            updatePlaybackState(PlaybackState.STATE_ERROR)
        }
    }

    override fun pause() {
        logger.info("MP3 pause")
        // Acts only from PLAYING; other states just log.
        val currentState = stateRef.get()
        if (currentState == PlayerState.PLAYING) {
            // Set before the session and notification updates so they report speed 0.0 and show
            // the play button.
            stateRef.set(PlayerState.PAUSED) // 暂停时设置为 PAUSED，表示用户主动暂停
            
            try {
                mediaPlayer?.pause()
                logger.info("暂停播放 MP3")
                
                // 更新 MediaSession 播放状态
                updatePlaybackState(PlaybackState.STATE_PAUSED)
                
                // 更新通知
                showNotification()
            } catch (e: Exception) {
                logger.error("暂停 MP3 失败", e)
            }
        } else {
            logger.info("当前不在播放状态，无需暂停")
        }
        
        // Cleared in every case, so calling pause() during PREPARING cancels a pending auto-start.
        shouldPlayWhenPrepared.set(false)
    }

    override fun stop() {
        logger.info("MP3 stop")
        // With a player present, initMediaPlayer below sets PREPARING (or ERROR), so getState
        // after stop() returns STOPPED only when no player existed.
        stateRef.set(PlayerState.STOPPED)
        shouldPlayWhenPrepared.set(false)
        
        try {
            mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                }
                reset()
                // This is the class field; the player itself is released and replaced by
                // initMediaPlayer next.
                isPrepared = false
                
                // 重新初始化以便下次播放
                initMediaPlayer()
            }
            
            // 更新 MediaSession 播放状态
            updatePlaybackState(PlaybackState.STATE_STOPPED)
            
            // 隐藏通知
            hideNotification()
        } catch (e: Exception) {
            logger.error("停止 MP3 失败", e)
        }
    }

    override fun resume(){
    }

    /**
     * Runs stop() first, which can build a new player, then frees that player and the session; the
     * final state is IDLE and the listener is dropped.
     */
    override fun release() {
        logger.info("MP3 release")
        stop()
        releaseMediaPlayer()
        releaseMediaSession()
        stateRef.set(PlayerState.IDLE)
        onCompletionListener = null
        shouldPlayWhenPrepared.set(false)
    }

    override fun getState(): PlayerState {
        return stateRef.get()
    }

    override fun isPlaying(): Boolean {
        return try {
            // Both the player and stateRef must agree; a player in an illegal state can throw
            // here, which yields false.
            mediaPlayer?.isPlaying == true && stateRef.get() == PlayerState.PLAYING
        } catch (e: Exception) {
            logger.error("检查播放状态失败", e)
            false
        }
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    override fun setOnCompletionListener(listener: () -> Unit) {
        onCompletionListener = listener
    }

    /**
     * 获取当前播放位置（毫秒）
     */
    fun getCurrentPosition(): Int {
        return try {
            // Returns 0 without a player, which updatePlaybackState then reports as the position.
            mediaPlayer?.currentPosition ?: 0
        } catch (e: Exception) {
            logger.error("获取播放位置失败", e)
            0
        }
    }

    /**
     * 获取总时长（毫秒）
     */
    fun getDuration(): Int {
        return try {
            // Returns 0 when no player exists.
            mediaPlayer?.duration ?: 0
        } catch (e: Exception) {
            logger.error("获取总时长失败", e)
            0
        }
    }

    /**
     * 跳转到指定位置（毫秒）
     */
    fun seekTo(position: Int) {
        try {
            // Requests before the prepared callback are dropped, not queued.
            if (isPrepared) {
                mediaPlayer?.seekTo(position)
                logger.info("跳转到位置: $position ms")
            } else {
                logger.warn("播放器未准备完成，无法跳转")
            }
        } catch (e: Exception) {
            logger.error("跳转失败", e)
        }
    }

    /**
     * 设置播放器音量（0.0 - 1.0）
     */
    fun setVolume(volume: Float) {
        try {
            // Example: 1.5 becomes 1.0 and -0.2 becomes 0.0; both channels get the same value, and
            // with no player only the log runs.
            val clampedVolume = volume.coerceIn(0f, 1f)
            mediaPlayer?.setVolume(clampedVolume, clampedVolume)
            logger.info("设置音量: $clampedVolume")
        } catch (e: Exception) {
            logger.error("设置音量失败", e)
        }
    }

    companion object {
        private const val MF_STATE_CREATED = 0
        private const val MF_STATE_PREPARING = 1
        private const val MF_STATE_PREPARED = 2
        private const val MF_STATE_RUNNING = 3
        private const val MF_STATE_PAUSED = 4
        private const val MF_STATE_STOPPED = 5
        private const val MF_STATE_DESTROYED = 6
        private const val MF_STATE_ERROR = 13
    }
}
