/*
 * Wraps two audio players behind one player interface and falls back from the first (an
 * APMFAudioPlayerService) to the second (an APBaseMediaPlayerService) when the first reports an
 * error. Calls from the outside are forwarded to whichever player currentPlayerService points at.
 * The service registers itself as every kind of listener on that player and re-dispatches each
 * event to its own outer listener lists, usually on the main thread. An error from the MF player
 * triggers switchToFallbackPlayer, which saves position and settings, moves to the fallback player
 * and replays the stored data source there. Every setDataSource call first switches back to the MF
 * player, so each new source starts on MF again.
 */
package com.alipay.multimedia.mediaplayer.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mediaflow.utils.ConfigUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.apxmmusic.APBasePlayerServiceInterface;
import com.alipay.multimedia.apxmmusic.PlayError;
import com.alipay.multimedia.apxmmusic.PlayOptions;
import com.alipay.multimedia.common.logging.MLog;
import com.alipay.multimedia.mediaplayer.service.player.IMediaPlayer;
import com.alipay.multimedia.mediaplayer.service.service.IPlayerService;
import com.alipay.multimedia.mediaplayer.service.utils.WeakArrayList;
import com.alipay.multimedia.utils.MusicUtils;

import java.io.FileDescriptor;
import java.io.InputStream;

/**
 * 自适应播放器服务，实现播放器级别的降级策略
 *
 * <p>该服务监听MF播放器的错误事件，当MF播放器出错时，
 * 记录当前播放状态，切换到APBaseMediaPlayerService，然后恢复播放状态。
 * 设置新的数据源时，重新切换回MF播放器进行播放。</p>
 */
@MpaasClassInfo(BundleName="multimedia-apxmmusic", ExportJarName="unknown", Level="product", Product=":multimedia-apxmmusic")
public class APAdaptivePlayerService implements APBasePlayerServiceInterface,
    APMediaPlayerService.OnErrorListener, APMediaPlayerService.OnPreparingListener,
    APMediaPlayerService.OnPreparedListener, APMediaPlayerService.OnCompletionListener,
    APMediaPlayerService.OnBufferingUpdateListener, APMediaPlayerService.OnSeekingListener,
    APMediaPlayerService.OnSeekCompleteListener, APMediaPlayerService.OnInfoListener,
    APMediaPlayerService.OnPlayProgressUpdateListener, APMediaPlayerService.OnStartListener,
    APMediaPlayerService.OnStopListener, APMediaPlayerService.OnPausedListener {

    private static final String TAG = "APAdaptivePlayerService";
    private static final MLog logger = MusicUtils.getPlayLogger(TAG);

    /** 当前使用的播放器类型：0-未初始化，1-MF播放器，2-降级播放器 */
    private volatile int currentPlayerType = 0;

    /** MF播放器实例 */
    private APMediaPlayerService mfPlayerService;

    /** 降级播放器实例 */
    private APMediaPlayerService fallbackPlayerService;

    /** 当前正在使用的播放器服务 */
    private volatile APMediaPlayerService currentPlayerService;

    /** 切换状态锁，防止并发切换 */
    private Object switchLock = new Object();

    /**
     * Set to false by the constructor, by reset and by every setDataSource overload.
     */
    private boolean manualResumeAfterFallback;

    /** 状态保存相关变量 */
    private int savedPosition;
    /**
     * Values captured by saveCurrentState from the MF player and applied by restoreState to the
     * fallback player. Until clearSavedState first runs they hold Java defaults, so savedVolume
     * and savedSpeed start at 0.0f, not 1.0f.
     */
    private boolean wasLooping;
    private float savedVolume;
    private float savedSpeed;
    /**
     * The last data source handed to the players, kept so restoreState can replay it on the
     * fallback player. It is null after release until the next setDataSource.
     */
    private DataSourceBuilder currentDataSourceBuilder;

    /** 
     * 当前状态：0-空闲，1-使用MF，2-使用降级，3-切换中
     * 
     */
    private volatile int currentState = 0;

    /** 综合状态常量 */
    public static final int ADAPTIVE_STATE_IDLE = 0;
    /**
     * Values for currentState. SWITCHING is set only inside the two switch methods and makes start
     * and further switch requests return early.
     */
    public static final int ADAPTIVE_STATE_USING_MF = 1;
    public static final int ADAPTIVE_STATE_USING_FALLBACK = 2;
    public static final int ADAPTIVE_STATE_SWITCHING = 3;

    /**
     * Outer listener lists. Each add method ignores null and duplicates, and every dispatch method
     * passes this service, not the inner player, as the source argument.
     */
    private WeakArrayList<APMediaPlayerService.OnBufferingUpdateListener> mOnBufferingUpdateListeners;
    private WeakArrayList<APMediaPlayerService.OnCompletionListener> mOnCompletionListeners;
    private WeakArrayList<APMediaPlayerService.OnErrorListener> mOnErrorListeners;
    private WeakArrayList<APMediaPlayerService.OnInfoListener> mOnInfoListeners;
    private WeakArrayList<APMediaPlayerService.OnPausedListener> mOnPausedListeners;
    private WeakArrayList<APMediaPlayerService.OnPlayProgressUpdateListener> mOnPlayProgressUpdateListeners;
    private WeakArrayList<APMediaPlayerService.OnPreparedListener> mOnPreparedListeners;
    private WeakArrayList<APMediaPlayerService.OnPreparingListener> mOnPreparingListeners;
    private WeakArrayList<APMediaPlayerService.OnSeekCompleteListener> mOnSeekCompleteListeners;
    private WeakArrayList<APMediaPlayerService.OnSeekingListener> mOnSeekingListeners;
    private WeakArrayList<APMediaPlayerService.OnStartListener> mOnStartListeners;
    private WeakArrayList<APMediaPlayerService.OnStopListener> mOnStopListeners;

    /**
     * Bound to the main looper explicitly, so the service can be built on any thread and still
     * post callbacks to the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Values for currentPlayerType. Unlike currentState this has no switching value; it decides
     * whether an error triggers a fallback (shouldFallback) and whether restoreState runs.
     */
    public static final int ADAPTIVE_PLAYER_TYPE_UNKNOWN = 0;
    public static final int ADAPTIVE_PLAYER_TYPE_MF = 1;
    public static final int ADAPTIVE_PLAYER_TYPE_BASE = 2;

    /**
     * Starts true and is replaced in the constructor by a config switch; when false,
     * runOnMainThread runs callbacks on whatever thread delivered them.
     */
    private boolean ENABLE_CALLBACK_ON_MAIN_THREAD = true;


    /**
     * Builds both players and registers this service on the MF player before the outer lists
     * exist. That order works because registration touches only the inner player's lists. The
     * state then starts as USING_MF.
     */
    public APAdaptivePlayerService() {
        logD("APAdaptivePlayerService constructor");

        initPlayers();
        initListeners();

        currentState = ADAPTIVE_STATE_USING_MF;
        manualResumeAfterFallback = false;
        // Read after the other set-up. A callback arriving before this line would still see the
        // field initializer's value, true.
        ENABLE_CALLBACK_ON_MAIN_THREAD = ConfigUtils.getBooleanValue("beeaudio_mfAdaptive_listener_mainLoop", true);
    }

    private void initListeners() {
        this.mOnPreparingListeners = new WeakArrayList<APMediaPlayerService.OnPreparingListener>();
        this.mOnPreparedListeners = new WeakArrayList<APMediaPlayerService.OnPreparedListener>();
        this.mOnCompletionListeners = new WeakArrayList<APMediaPlayerService.OnCompletionListener>();
        this.mOnErrorListeners = new WeakArrayList<APMediaPlayerService.OnErrorListener>();
        this.mOnInfoListeners = new WeakArrayList<APMediaPlayerService.OnInfoListener>();
        this.mOnSeekingListeners = new WeakArrayList<APMediaPlayerService.OnSeekingListener>();
        this.mOnSeekCompleteListeners = new WeakArrayList<APMediaPlayerService.OnSeekCompleteListener>();
        this.mOnPlayProgressUpdateListeners = new WeakArrayList<APMediaPlayerService.OnPlayProgressUpdateListener>();
        this.mOnStartListeners = new WeakArrayList<APMediaPlayerService.OnStartListener>();
        this.mOnStopListeners = new WeakArrayList<APMediaPlayerService.OnStopListener>();
        this.mOnPausedListeners = new WeakArrayList<APMediaPlayerService.OnPausedListener>();
        this.mOnBufferingUpdateListeners = new WeakArrayList<APMediaPlayerService.OnBufferingUpdateListener>();
        logD("Listeners initialized");
    }


    /**
     * Chooses the thread for outer callbacks. With the switch off, or when already on the main
     * looper, the runnable runs inline and synchronously. Otherwise it is posted and runs later,
     * so a dispatch method reading player state, such as dispatchProgressUpdate, reads it at run
     * time, not at event time.
     */
    private void runOnMainThread(Runnable runnable) {
        if(!ENABLE_CALLBACK_ON_MAIN_THREAD) {
            runnable.run();
            return;
        }
        if(Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }


    /**
     * Each add method has the same rule: null is ignored and a listener already in the list is not
     * added twice.
     */
    @Override
    public void addOnBufferingUpdateListener(APMediaPlayerService.OnBufferingUpdateListener listener) {
        if (listener != null && !this.mOnBufferingUpdateListeners.contains(listener)) {
            this.mOnBufferingUpdateListeners.add(listener);
        }
    }

    @Override
    public void addOnCompletionListener(APMediaPlayerService.OnCompletionListener listener) {
        if (listener != null && !this.mOnCompletionListeners.contains(listener)) {
            this.mOnCompletionListeners.add(listener);
        }
    }

    @Override
    public void addOnErrorListener(APMediaPlayerService.OnErrorListener listener) {
        if (listener != null && !this.mOnErrorListeners.contains(listener)) {
            this.mOnErrorListeners.add(listener);
        }
    }

    @Override
    public void addOnInfoListener(APMediaPlayerService.OnInfoListener listener) {
        if (listener != null && !this.mOnInfoListeners.contains(listener)) {
            this.mOnInfoListeners.add(listener);
        }
    }

    @Override
    public void addOnPausedListener(APMediaPlayerService.OnPausedListener listener) {
        if (listener != null && !this.mOnPausedListeners.contains(listener)) {
            this.mOnPausedListeners.add(listener);
        }
    }

    @Override
    public void addOnPlayProgressUpdateListener(APMediaPlayerService.OnPlayProgressUpdateListener listener) {
        if (listener != null && !this.mOnPlayProgressUpdateListeners.contains(listener)) {
            this.mOnPlayProgressUpdateListeners.add(listener);
        }
    }

    @Override
    public void addOnPreparedListener(APMediaPlayerService.OnPreparedListener listener) {
        if (listener != null && !this.mOnPreparedListeners.contains(listener)) {
            this.mOnPreparedListeners.add(listener);
        }
    }

    @Override
    public void addOnPreparingListener(APMediaPlayerService.OnPreparingListener listener) {
        if (listener != null && !this.mOnPreparingListeners.contains(listener)) {
            this.mOnPreparingListeners.add(listener);
        }
    }

    @Override
    public void addOnSeekCompleteListener(APMediaPlayerService.OnSeekCompleteListener listener) {
        if (listener != null && !this.mOnSeekCompleteListeners.contains(listener)) {
            this.mOnSeekCompleteListeners.add(listener);
        }
    }

    @Override
    public void addOnSeekingListener(APMediaPlayerService.OnSeekingListener listener) {
        if (listener != null && !this.mOnSeekingListeners.contains(listener)) {
            this.mOnSeekingListeners.add(listener);
        }
    }

    @Override
    public void addOnStartListener(APMediaPlayerService.OnStartListener listener) {
        if (listener != null && !this.mOnStartListeners.contains(listener)) {
            this.mOnStartListeners.add(listener);
        }
    }

    @Override
    public void addOnStopListener(APMediaPlayerService.OnStopListener listener) {
        if (listener != null && !this.mOnStopListeners.contains(listener)) {
            this.mOnStopListeners.add(listener);
        }
    }

    /**
     * Forwarded only to the fallback player; the MF player is not touched.
     */
    public void clearInsContext() {
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).clearInsContext();
        }
    }

    /**
     * 清除保存的状态
     */
    public final void clearSavedState() {
        // Position 0 makes restoreState skip its seek. Volume and speed reset to 1.0, which is
        // what restoreState would apply if a save failed before reading them.
        savedPosition = 0;
        wasLooping = false;
        savedVolume = 1.0f;
        savedSpeed = 1.0f;
    }

    /**
     * No try block here, so an exception from the current player reaches the caller, unlike the
     * getters below.
     */
    @Override
    public void closeSpeakerPhone() {
        currentPlayerService.closeSpeakerPhone();
    }

    /**
     * Each getter from here on forwards to the current player and turns any exception into a
     * logged neutral value: 0 for numbers, false for flags, null for objects, and 1.0 for speed
     * and volume.
     */
    @Override
    public int getBufferedPercent() {
        try {
            return currentPlayerService.getBufferedPercent();
        } catch (Exception e) {
            logE("Error getting buffered percent: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public float getCacheSpeed() {
        try {
            return currentPlayerService.getCacheSpeed();
        } catch (Exception e) {
            logE("Error getting cache speed: " + e.getMessage());
            return 0.0f;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return currentPlayerService.getCurrentPosition();
        } catch (Exception e) {
            logE("Error getting current position: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Unlike the sibling getters, the catch does not return; control falls through to the final
     * return null.
     */
    @Override
    public String getDataSource() {
        try {
            return currentPlayerService.getDataSource();
        } catch (Exception e) {
            logE("getDataSource failed: " + e.getMessage());
        }
        return null;
    }

    @Override
    public long getDuration() {
        try {
            return currentPlayerService.getDuration();
        } catch (Exception e) {
            logE("Error getting duration: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public PlayError getError() {
        try {
            return currentPlayerService.getError();
        } catch (Exception e) {
            logE("Error getting error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        try {
            return currentPlayerService.getMediaPlayer();
        } catch (Exception e) {
            logE("Error getting media player: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getMediaPlayerState() {
        try {
            return currentPlayerService.getMediaPlayerState();
        } catch (Exception e) {
            logE("Error getting player state: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public float getSpeed() {
        try {
            return currentPlayerService.getSpeed();
        } catch (Exception e) {
            logE("Error getting speed: " + e.getMessage());
            return 1.0f;
        }
    }

    @Override
    public int getStartPosition() {
        try {
            return currentPlayerService.getStartPosition();
        } catch (Exception e) {
            logE("Error getting start position: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public float getVolume() {
        try {
            return currentPlayerService.getVolume();
        } catch (Exception e) {
            logE("Error getting volume: " + e.getMessage());
            return 1.0f;
        }
    }

    /**
     * 初始化播放器实例
     */
    public final void initPlayers() {
        // Creates fresh instances of both players, makes MF current and attaches this service's
        // internal listeners to it. Calling it again replaces both players without releasing the
        // old ones.
        logD("Initializing players");
        mfPlayerService = new APMFAudioPlayerService();
        fallbackPlayerService = new APBaseMediaPlayerService();
        ((APBaseMediaPlayerService) fallbackPlayerService).setPlayerType(IPlayerService.PlayerType.Background);
        // currentPlayerService is still null when registerInternalListeners runs on the next
        // lines, so the argument only has listeners added and nothing is unregistered.
        currentPlayerService = mfPlayerService;
        currentPlayerType = 1;
        registerInternalListeners(currentPlayerService);
        // An empty builder, so restoreState finds no URL and skips until a real source is set.
        currentDataSourceBuilder = DataSourceBuilder.newInstance().build();
        logD("Players initialized successfully, using MF player");
    }

    /**
     * Only the fallback player is invalidated; the MF player is left as is.
     */
    @Override
    public void invalidate() {
        logD("invalidate");
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).invalidate();
        }
    }

    @Override
    public boolean isAndroidMediaPlay() {
        try {
            return currentPlayerService.isAndroidMediaPlay();
        } catch (Exception e) {
            logE("Error checking android media play: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isHls() {
        try {
            return currentPlayerService.isHls();
        } catch (Exception e) {
            logE("Error checking HLS status: " + e.getMessage());
            return false;
        }
    }

    /**
     * 检查是否处于降级模式
     *
     * @return 是否使用降级播放器
     */
    public final boolean isInFallbackMode() {
        // Reads currentState, not currentPlayerType, so it is false while a switch is in progress,
        // even one heading to the fallback.
        return currentState == ADAPTIVE_STATE_USING_FALLBACK;
    }

    @Override
    public boolean isLooping() {
        try {
            return currentPlayerService.isLooping();
        } catch (Exception e) {
            logE("Error checking looping status: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            return currentPlayerService.isPlaying();
        } catch (Exception e) {
            logE("Error checking playing status: " + e.getMessage());
            return false;
        }
    }

    /**
     * Each dispatch method follows this shape: copy the list reference, return on an empty list,
     * then call each listener in its own try so one throwing listener does not stop the rest.
     */
    public void dispatchError(final String dataSource, final int what, final int arg2) {
        WeakArrayList<APMediaPlayerService.OnErrorListener> listeners = mOnErrorListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnErrorListener currentValue : listeners.values()) {
            try {
                currentValue.onError(this, dataSource, what, arg2);
            } catch (Exception e) {
                logE("Error notifying error listener: " + e.getMessage());
            }
        }
    }

    public void dispatchBufferingUpdate(final String dataSource, final int percent) {
        WeakArrayList<APMediaPlayerService.OnBufferingUpdateListener> listeners = mOnBufferingUpdateListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnBufferingUpdateListener currentValue : listeners.values()) {
            try {
                currentValue.onBufferingUpdate(this, dataSource, percent);
            } catch (Exception e) {
                logE("Error notify buffering listener: " + e.getMessage());
            }
        }
    }

    public void dispatchCompletion(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnCompletionListener> listeners = mOnCompletionListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnCompletionListener currentValue : listeners.values()) {
            try {
                currentValue.onCompletion(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying completion listener: " + e.getMessage());
            }
        }
    }

    public void dispatchInfo(final String dataSource, final int what, final int arg2) {
        WeakArrayList<APMediaPlayerService.OnInfoListener> listeners = mOnInfoListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnInfoListener currentValue : listeners.values()) {
            try {
                currentValue.onInfo(this, dataSource, what, arg2);
            } catch (Exception e) {
                logE("Error notifying info listener: " + e.getMessage());
            }
        }
    }

    public void dispatchPaused(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnPausedListener> listeners = mOnPausedListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnPausedListener currentValue : listeners.values()) {
            try {
                currentValue.onPaused(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying paused listener: " + e.getMessage());
            }
        }
    }

    public void dispatchPrepared(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnPreparedListener> listeners = mOnPreparedListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnPreparedListener currentValue : listeners.values()) {
            try {
                currentValue.onPrepared(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying prepared listener: " + e.getMessage());
            }
        }
    }

    public void dispatchPreparing(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnPreparingListener> listeners = mOnPreparingListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnPreparingListener currentValue : listeners.values()) {
            try {
                currentValue.onPreparing(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying preparing listener: " + e.getMessage());
            }
        }
    }

    /**
     * The position and duration passed on are re-read from the current player here rather than
     * taken from the inner callback's arguments.
     */
    public void dispatchProgressUpdate(String dataSource) {
        WeakArrayList<APMediaPlayerService.OnPlayProgressUpdateListener> listeners = mOnPlayProgressUpdateListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnPlayProgressUpdateListener progress : listeners.values()) {
            try {
                // The long values from getCurrentPosition and getDuration are narrowed to int;
                // values beyond the int range lose their high bits.
                progress.onProgressUpdate(this, dataSource, (int) getCurrentPosition(), (int) getDuration());
            } catch (Exception e) {
                logE("Error notifying play progress update listener: " + e.getMessage());
            }
        }
    }

    public void dispatchSeekComplete(String dataSource) {
        WeakArrayList<APMediaPlayerService.OnSeekCompleteListener> listeners = mOnSeekCompleteListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnSeekCompleteListener currentValue : listeners.values()) {
            try {
                currentValue.onSeekComplete(this, dataSource);
            } catch (Exception e) {
                logE("Error notify seek listener: " + e.getMessage());
            }
        }
    }

    public void dispatchSeeking(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnSeekingListener> listeners = mOnSeekingListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnSeekingListener currentValue : listeners.values()) {
            try {
                currentValue.onSeeking(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying seeking listener: " + e.getMessage());
            }
        }
    }

    public void dispatchStart(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnStartListener> listeners = mOnStartListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnStartListener currentValue : listeners.values()) {
            try {
                currentValue.onStart(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying start listener: " + e.getMessage());
            }
        }
    }

    public void dispatchStop(final String dataSource) {
        WeakArrayList<APMediaPlayerService.OnStopListener> listeners = mOnStopListeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (APMediaPlayerService.OnStopListener currentValue : listeners.values()) {
            try {
                currentValue.onStop(this, dataSource);
            } catch (Exception e) {
                logE("Error notifying stop listener: " + e.getMessage());
            }
        }
    }

    public final void logD(String msg) {
        logger.d(msg);
    }

    public final void logE(String msg) {
        logger.e(msg);
    }

    public final void logW(String msg) {
        logger.w(msg);
    }

    /**
     * 通知错误监听器
     */
    public final void notifyErrorListeners(String dataSource, int errorCode, int extra) {
        // Used only for errors that do not cause a fallback, and it goes through runOnMainThread
        // like every other outer event.
        runOnMainThread(() -> dispatchError(dataSource, errorCode, extra));
    }

    /**
     * 实现OnBufferingUpdateListener接口方法
     * 当播放器缓冲区数据更新时调用
     */
    @Override
    public void onBufferingUpdate(APMediaPlayerService mp, String dataSource, int percent) {
        // The inner player argument mp is not forwarded; outer listeners receive this service as
        // the player in every callback below.
        runOnMainThread(() -> dispatchBufferingUpdate(dataSource, percent));
    }

    /**
     * 实现OnCompletionListener接口方法
     * 当播放完成时调用，通知所有注册的完成监听器
     */
    @Override
    public void onCompletion(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchCompletion(dataSource));
    }

    /**
     * 实现OnErrorListener接口方法
     * 当播放器发生错误时，评估是否需要降级到备用播放器
     */
    @Override
    public void onError(APMediaPlayerService mp, String dataSource, final int errorCode, final int extra) {
        // Runs on the thread that delivered the inner error. A fallback switch happens
        // synchronously on that thread, and in that case no error reaches the outer listeners.
        // Only errors that do not cause a fallback are posted through notifyErrorListeners. While
        // a switch is already in progress, an MF error still makes shouldFallback return true,
        // switchToFallbackPlayerInternal returns at once, and that error is not dispatched either.
        logE("onError: errorCode=" + errorCode + ", extra=" + extra);

        // 评估是否需要降级
        if (shouldFallback(errorCode, extra)) {
            switchToFallbackPlayer();
        } else {
            // 其他错误直接通知外层监听器
            notifyErrorListeners(dataSource, errorCode, extra);
        }
    }

    /**
     * 实现OnInfoListener接口方法
     * 当播放器信息事件发生时调用
     */
    @Override
    public void onInfo(APMediaPlayerService mp, String dataSource, final int what, final int extra) {
        runOnMainThread(() -> dispatchInfo(dataSource, what, extra));
    }

    /**
     * 实现OnPausedListener接口方法
     * 当播放暂停时调用，通知所有注册的暂停监听器
     */
    @Override
    public void onPaused(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchPaused(dataSource));
    }

    /**
     * 实现OnPreparedListener接口方法
     * 当播放器准备就绪时调用
     */
    @Override
    public void onPrepared(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchPrepared(dataSource));
    }

    /**
     * 实现OnPreparingListener接口方法
     * 当播放器开始准备时调用
     */
    @Override
    public void onPreparing(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchPreparing(dataSource));
    }

    /**
     * 实现OnPlayProgressUpdateListener接口方法
     * 当播放进度更新时调用
     */
    @Override
    public void onProgressUpdate(APMediaPlayerService mp, String dataSource, int currentPosition, int totalDuration) {
        // currentPosition and totalDuration from the inner player are dropped;
        // dispatchProgressUpdate asks the current player again when it runs.
        runOnMainThread(() -> dispatchProgressUpdate(dataSource));
    }

    /**
     * 实现OnSeekCompleteListener接口方法
     * 当seek操作完成时调用
     */
    @Override
    public void onSeekComplete(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchSeekComplete(dataSource));
    }

    /**
     * 实现OnSeekingListener接口方法
     * 当seek操作开始时调用
     */
    @Override
    public void onSeeking(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchSeeking(dataSource));
    }

    /**
     * 实现OnStartListener接口方法
     * 当播放开始时调用
     */
    @Override
    public void onStart(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchStart(dataSource));
    }

    /**
     * 实现OnStopListener接口方法
     * 当播放停止时调用
     */
    @Override
    public void onStop(APMediaPlayerService mp, String dataSource) {
        runOnMainThread(() -> dispatchStop(dataSource));
    }

    /**
     * Forwarded without a try block, like the other setters below that lack one, so exceptions
     * propagate.
     */
    @Override
    public void openSpeakerPhone(int flag) {
        currentPlayerService.openSpeakerPhone(flag);
    }

    /**
     * Only IllegalStateException is logged before it is rethrown; other runtime exceptions pass
     * through without a log line. start, stop, seekTo and pause(PlayOptions) behave the same way.
     */
    @Override
    public void pause() throws IllegalStateException {
        logD("pause");

        try {
            currentPlayerService.pause();
        } catch (IllegalStateException e) {
            logE("Error pausing player: " + e.getMessage());
            throw e;
        }
    }

    /**
     * 获取播放暂停状态
     *
     * @return 当前播放器为 APBaseMediaPlayerService 时返回其暂停状态，否则返回 false
     */
    public boolean pauseStatus() {
        // Answers only when the current player is an APBaseMediaPlayerService instance; otherwise,
        // or on an exception, the answer is false.
        try {
            if (currentPlayerService instanceof APBaseMediaPlayerService) {
                return ((APBaseMediaPlayerService) currentPlayerService).pauseStatus();
            }
        } catch (Exception e) {
            logE("Error checking pause status: " + e.getMessage());
        }
        return false;
    }

    /**
     * 注册内部监听器到当前播放器
     */
    public final void registerInternalListeners(APMediaPlayerService playerService) {
        // Makes this service the internal listener of playerService and detaches it from the
        // current player if that is a different object. A caller must therefore call this before
        // reassigning currentPlayerService, or detach the old player first as switchToMFPlayer
        // does.
        if (playerService == null) {
            return;
        }

        try {
            // 先解除旧播放器的监听器
            if (currentPlayerService != null && currentPlayerService != playerService) {
                unregisterInternalListeners(currentPlayerService);
            }

            // 注册到新播放器
            playerService.addOnErrorListener(this);
            // An exception part-way through leaves the remaining listener kinds unregistered; it
            // is only logged.
            playerService.addOnPreparingListener(this);
            playerService.addOnPreparedListener(this);
            playerService.addOnCompletionListener(this);
            playerService.addOnBufferingUpdateListener(this);
            playerService.addOnSeekingListener(this);
            playerService.addOnSeekCompleteListener(this);
            playerService.addOnInfoListener(this);
            playerService.addOnPlayProgressUpdateListener(this);
            playerService.addOnStartListener(this);
            playerService.addOnStopListener(this);
            playerService.addOnPausedListener(this);
        } catch (Exception e) {
            logE("Error registering internal listeners: " + e.getMessage());
        }
    }

    @Override
    public void release() {
        // Full teardown: detach, release both players, then clear the saved state, data source and
        // state fields. Afterwards currentState is IDLE rather than USING_MF, so the next
        // setDataSource runs a full switchToMFPlayer before the source is applied.
        logD("release");

        try {
            // 解除监听器
            if (mfPlayerService != null) {
                // Only the error listener is removed here; this runs before either player is
                // released.
                try {
                    mfPlayerService.removeOnErrorListener(this);
                } catch (Exception e) {
                    logE("Error removing MF player error listener: " + e.getMessage());
                }
            }
            if (fallbackPlayerService != null) {
                try {
                    fallbackPlayerService.removeOnErrorListener(this);
                } catch (Exception e) {
                    logE("Error removing fallback player error listener: " + e.getMessage());
                }
            }
            // 释放所有播放器
            if (mfPlayerService != null) {
                // Both players are released even when one of them is not current.
                mfPlayerService.release();
            }
            if (fallbackPlayerService != null) {
                fallbackPlayerService.release();
            }
            // Covers a current player that is neither of the two held instances; with the shown
            // code currentPlayerService is always one of them.
            if (currentPlayerService != null && currentPlayerService != mfPlayerService && currentPlayerService != fallbackPlayerService) {
                try {
                    currentPlayerService.release();
                } catch (Exception e) {
                    logE("Error releasing current player: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            logE("Error releasing player: " + e.getMessage());
        }

        // 清理状态
        clearSavedState();
        // A later onError sees currentPlayerType UNKNOWN, so shouldFallback returns false.
        currentState = ADAPTIVE_STATE_IDLE;
        currentPlayerType = ADAPTIVE_PLAYER_TYPE_UNKNOWN;
        currentDataSourceBuilder = null;
    }

    /**
     * 释放播放器资源
     *
     * <p>实现 {@link APBasePlayerServiceInterface#releasePlayer()}</p>
     *
     * <p><b>当前实现：</b>委托当前播放器和备用播放器执行 releasePlayer 操作</p>
     */
    @Override
    public void releasePlayer() {
        // Lighter than release: all internal listeners are detached from both players, pipeline
        // resources are released only where the player is an APBaseMediaPlayerService, and
        // currentDataSourceBuilder and the saved state are kept. When the fallback player is
        // current it receives releasePlayer from both blocks below.
        logD("releasePlayer");

        // 注销内部监听器（所有播放器）
        if (mfPlayerService != null) {
            // After this, neither player's events reach the outer listeners until a later switch
            // registers this service again.
            unregisterInternalListeners(mfPlayerService);
        }
        if (fallbackPlayerService != null) {
            unregisterInternalListeners(fallbackPlayerService);
        }

        // 僅释放当前播放器的管线资源
        if (currentPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) currentPlayerService).releasePlayer();
        }

        // 同时释放备用播放器
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).releasePlayer();
        }

        // 重置状态
        currentState = ADAPTIVE_STATE_IDLE;
        // With the type set to UNKNOWN and the state to IDLE, the next setDataSource goes through
        // switchToMFPlayer and registers the listeners again.
        currentPlayerType = ADAPTIVE_PLAYER_TYPE_UNKNOWN;
    }

    /**
     * Each remove method ignores null and removes from this service's outer list only; the inner
     * players' lists are not touched.
     */
    @Override
    public void removeOnBufferingUpdateListener(APMediaPlayerService.OnBufferingUpdateListener listener) {
        if (listener != null) {
            this.mOnBufferingUpdateListeners.remove(listener);
        }
    }

    @Override
    public void removeOnCompletionListener(APMediaPlayerService.OnCompletionListener listener) {
        if (listener != null) {
            this.mOnCompletionListeners.remove(listener);
        }
    }

    @Override
    public void removeOnErrorListener(APMediaPlayerService.OnErrorListener listener) {
        if (listener != null) {
            this.mOnErrorListeners.remove(listener);
        }
    }

    @Override
    public void removeOnInfoListener(APMediaPlayerService.OnInfoListener listener) {
        if (listener != null) {
            this.mOnInfoListeners.remove(listener);
        }
    }

    @Override
    public void removeOnPausedListener(APMediaPlayerService.OnPausedListener listener) {
        if (listener != null) {
            this.mOnPausedListeners.remove(listener);
        }
    }

    @Override
    public void removeOnPlayProgressUpdateListener(APMediaPlayerService.OnPlayProgressUpdateListener listener) {
        if (listener != null) {
            this.mOnPlayProgressUpdateListeners.remove(listener);
        }
    }

    @Override
    public void removeOnPreparedListener(APMediaPlayerService.OnPreparedListener listener) {
        if (listener != null) {
            this.mOnPreparedListeners.remove(listener);
        }
    }

    @Override
    public void removeOnPreparingListener(APMediaPlayerService.OnPreparingListener listener) {
        if (listener != null) {
            this.mOnPreparingListeners.remove(listener);
        }
    }

    @Override
    public void removeOnSeekCompleteListener(APMediaPlayerService.OnSeekCompleteListener listener) {
        if (listener != null) {
            this.mOnSeekCompleteListeners.remove(listener);
        }
    }

    @Override
    public void removeOnSeekingListener(APMediaPlayerService.OnSeekingListener listener) {
        if (listener != null) {
            this.mOnSeekingListeners.remove(listener);
        }
    }

    @Override
    public void removeOnStartListener(APMediaPlayerService.OnStartListener listener) {
        if (listener != null) {
            this.mOnStartListeners.remove(listener);
        }
    }

    @Override
    public void removeOnStopListener(APMediaPlayerService.OnStopListener listener) {
        if (listener != null) {
            this.mOnStopListeners.remove(listener);
        }
    }

    @Override
    public void reset() {
        logD("reset");
        try {
            currentPlayerService.reset();
        } catch (Exception e) {
            logE("Error resetting player: " + e.getMessage());
        }
        // The state follows whichever player is current; currentPlayerService is not
        // changed here.
        currentState = currentPlayerService == fallbackPlayerService ? ADAPTIVE_STATE_USING_FALLBACK : ADAPTIVE_STATE_USING_MF;
        // Resetting does not switch back to MF; only a later setDataSource does.
        manualResumeAfterFallback = false;
    }

    /**
     * 恢复状态到降级播放器
     */
    public final void restoreState() {
        // Replays currentDataSourceBuilder on the fallback player. TextUtils.isEmpty is true for
        // both null and "", so sources with no URL (bytes, stream, file descriptor) are never
        // replayed. A null builder (after release) throws here, outside this method's try.
        if (TextUtils.isEmpty(currentDataSourceBuilder.getUrl())) {
            logD("No saved data source, skipping restore");
            return;
        }

        // MF播放器不恢复状态，保存的状态仅对降级播放器有效
        if (currentPlayerType == ADAPTIVE_PLAYER_TYPE_MF) {
            // currentPlayerType is already BASE when switchToFallbackPlayerInternal calls this, so
            // this check stops only calls made directly while MF is current.
            logD("Skipping restore for MF player, state only valid for fallback");
            return;
        }

        try {
            // The data source is set before the looping, volume and speed settings, which are then
            // applied to the newly loaded source.
            currentPlayerService.setDataSource(currentDataSourceBuilder);
            try {
                currentPlayerService.setLooping(wasLooping);
                currentPlayerService.setVolume(savedVolume);
                currentPlayerService.setSpeed(savedSpeed);
            } catch (Exception e) {
                logE("Error restoring player settings: " + e.getMessage());
            }
            // A failure in the settings block above is logged and playback still starts.
            currentPlayerService.start();
            // Seeking happens after start and only for a positive position; for example, an MF
            // error at 42000 ms starts the fallback and then seeks it to 42000, while a saved 0
            // leaves it at its own start position.
            if (savedPosition > 0) {
                currentPlayerService.seekTo(savedPosition);
            }
            // Reached only when start and seek did not throw; on failure the saved values stay for
            // inspection or a later restore.
            clearSavedState();
        } catch (Exception e) {
            logE("Error restoring state: " + e.getMessage());
        }
    }

    /**
     * 保存当前播放状态
     */
    public final void saveCurrentState() {
        // Reads from currentPlayerService, which during a fallback switch is still the failing MF
        // player.
        try {
            // The long position is narrowed to int for storage.
            savedPosition = (int) currentPlayerService.getCurrentPosition();
            try {
                // If one of these reads throws, the later ones are skipped and those fields keep
                // their previous values; savedPosition is already updated.
                wasLooping = currentPlayerService.isLooping();
                savedVolume = currentPlayerService.getVolume();
                savedSpeed = currentPlayerService.getSpeed();
            } catch (Exception e) {
                logE("Error saving player settings: " + e.getMessage());
            }
            // A null currentDataSourceBuilder makes this line throw, and the outer catch handles
            // it, so the saved fields are still set.
            logD("Saved state: dataSource=" + currentDataSourceBuilder.getUrl() + ", position=" + savedPosition + ", " +
                    "wasLooping=" + wasLooping + ", volume=" + savedVolume + ", speed=" + savedSpeed);
        } catch (Exception e) {
            logE("Error saving state: " + e.getMessage());
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        logD("seekTo: " + msec);

        try {
            currentPlayerService.seekTo(msec);
        } catch (IllegalStateException e) {
            logE("Error seeking: " + e.getMessage());
            throw e;
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        // The single-argument overloads pass null for the missing bundle and JSON arguments and
        // share the full overloads' logic.
        setDataSource(dataSource, null, null);
    }

    @Override
    public void setDataSource(byte[] bytes) {
        setDataSource(bytes, null);
    }

    @Override
    public void setDataSource(InputStream inputStream) {
        setDataSource(inputStream, null);
    }

    @Override
    public void setDataSource(FileDescriptor fileDescriptor, long l, long l1) {
        // Every setDataSource overload follows the same order: switch to MF first, then record the
        // new builder, then hand the source to the now-current MF player. Recording the builder
        // before the player call means an error raised during that call already finds the new
        // source for restoreState.
        logD("setDataSource from FileDescriptor");
        // Returns at once when the state is already USING_MF or SWITCHING; otherwise this stops
        // and leaves the fallback player.
        switchToMFPlayer();
        manualResumeAfterFallback = false;
        // The builder holds the descriptor but no URL, so restoreState will not replay this source
        // after a fallback.
        currentDataSourceBuilder = DataSourceBuilder.newInstance().setDataSource(fileDescriptor, l, l1).build();
        currentPlayerService.setDataSource(fileDescriptor, l, l1);
    }

    @Override
    public void setDataSource(String dataSource, Bundle bundle) {
        setDataSource(dataSource, bundle, null);
    }

    @Override
    public void setDataSource(String dataSource, Bundle bundle, String jsonParam) {
        // The one overload where the stored builder, with its URL, bundle and JSON, is what the
        // player receives, which lets a fallback replay all of it.
        logD("setDataSource: " + dataSource);
        switchToMFPlayer();
        manualResumeAfterFallback = false;
        currentDataSourceBuilder = DataSourceBuilder.newInstance().setDataSource(dataSource).setBunldeParam(bundle).setJsonParam(jsonParam).build();
        // The builder carrying the bundle and jsonParam is passed to the player, and is kept so
        // restoreState can replay it.
        currentPlayerService.setDataSource(currentDataSourceBuilder);
    }

    @Override
    public void setDataSource(byte[] bytes, Bundle bundle) {
        logD("setDataSource from byte[]");
        switchToMFPlayer();
        manualResumeAfterFallback = false;
        // No URL is stored for byte input, so restoreState skips the replay for it.
        currentDataSourceBuilder = DataSourceBuilder.newInstance().setDataSource(bytes).setBunldeParam(bundle).build();
        currentPlayerService.setDataSource(bytes, bundle);
    }

    @Override
    public void setDataSource(InputStream inputStream, Bundle bundle) {
        logD("setDataSource from InputStream");
        switchToMFPlayer();
        manualResumeAfterFallback = false;
        currentDataSourceBuilder = DataSourceBuilder.newInstance().setDataSource(inputStream).setBunldeParam(bundle).build();
        // The player receives currentDataSourceBuilder.getBytes() and the bundle rather than the
        // stream itself.
        currentPlayerService.setDataSource(currentDataSourceBuilder.getBytes(), bundle);
    }

    @Override
    public void setDataSource(DataSourceBuilder dataSourceBuilder) {
        logD("setDataSource(DataSourceBuilder)");
        // A null builder is rejected before the switch, so the state, player and stored source
        // stay unchanged.
        if (dataSourceBuilder == null) {
            logE("DataSourceBuilder is null");
            return;
        }

        // The builder is stored as given, not copied, so later changes by the caller to that same
        // object are seen by restoreState.
        switchToMFPlayer();
        manualResumeAfterFallback = false;
        currentDataSourceBuilder = dataSourceBuilder;
        currentPlayerService.setDataSource(currentDataSourceBuilder);
    }

    @Override
    public void setHls(boolean hls) {
        // Goes only to the current player; unlike looping, volume and speed,
        // transferStateAndListeners does not copy this setting to the other player.
        currentPlayerService.setHls(hls);
    }

    @Override
    public void setLooping(boolean looping) {
        logD("setLooping: " + looping);
        // Applied only to the current player; a later switch copies looping, volume and speed
        // across in transferStateAndListeners.
        currentPlayerService.setLooping(looping);
    }

    /**
     * Forwarded only to the fallback player, like setPlayerMode and setPlayerType below; the MF
     * player is never configured by these.
     */
    public void setMediaPlayerInsCountListener(APMediaPlayerService.IMediaPlayerInsCounter listener) {
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).setMediaPlayerInsCountListener(listener);
        }
    }

    @Override
    public void setPlayerMode(int mode) {
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).setPlayerMode(mode);
        }
    }

    @Override
    public void setPlayerType(IPlayerService.PlayerType playerType) {
        logD("setPlayerType: " + playerType);
        // Overrides the Background type that initPlayers gave the fallback player.
        if (fallbackPlayerService instanceof APBaseMediaPlayerService) {
            ((APBaseMediaPlayerService) fallbackPlayerService).setPlayerType(playerType);
        }
    }

    @Override
    public void setSpeed(float speed) {
        logD("setSpeed: " + speed);
        currentPlayerService.setSpeed(speed);
    }

    @Override
    public void setStartPosition(int startPosition) {
        // Forwarded to the current player only and not copied in transferStateAndListeners, so a
        // start position set before a fallback is not carried to the fallback player.
        currentPlayerService.setStartPosition(startPosition);
    }

    @Override
    public void setSystemVolume(float leftVolume) {
        currentPlayerService.setSystemVolume(leftVolume);
    }

    @Override
    public void setVolume(float volume) {
        logD("setVolume: " + volume);
        currentPlayerService.setVolume(volume);
    }

    /**
     * 评估播放器错误是否需要降级
     *
     * <p>当前使用MF播放器时，任何错误都进行降级处理。</p>
     *
     * @param errorCode 错误码
     * @param extra     额外信息
     * @return true表示需要降级
     */
    public final boolean shouldFallback(final int errorCode, final int extra) {
        // Decides by player type alone: errorCode and extra do not affect the answer. An error
        // while the MF player is current (type 1) always returns true; once the fallback is
        // current (type 2), or after release (type 0), errors go to the outer listeners.
        logD("MF player error detected, errorCode: " + errorCode);

        if (currentPlayerType == ADAPTIVE_PLAYER_TYPE_MF) {
            logW("MF player error detected, switching to fallback player");
            return true;
        }

        // 其他情况直接通知外层监听器
        return false;
    }

    /**
     * 判断业务是否需要响应并通知外层监听器（兼容旧逻辑）
     */
    @Deprecated
    public boolean shouldNotifyBusiness() {
        // Answers only for an APBaseMediaPlayerService current player; in every other case,
        // including an exception, the answer is true.
        try {
            if (currentPlayerService instanceof APBaseMediaPlayerService) {
                return ((APBaseMediaPlayerService) currentPlayerService).shouldNotifyBusiness();
            }
        } catch (Exception e) {
            logE("Error checking shouldNotifyBusiness: " + e.getMessage());
        }
        return true;
    }

    @Override
    public void start() throws IllegalStateException {
        // The state is checked without taking switchLock, so the check and the later start call
        // can see different players if a switch runs on another thread.
        logD("start");

        // 切换过程中禁止操作
        if (currentState == ADAPTIVE_STATE_SWITCHING) {
            // Returns without starting and without throwing; this class does not store the call
            // for later.
            logD("Player is switching, operation queued");
            return;
        }

        try {
            currentPlayerService.start();
        } catch (IllegalStateException e) {
            logE("Error starting player: " + e.getMessage());
            throw e;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        // Forwards to the current player only; a player left behind by an earlier switch is not
        // stopped again here.
        logD("stop");

        try {
            currentPlayerService.stop();
        } catch (IllegalStateException e) {
            logE("Error stopping player: " + e.getMessage());
            throw e;
        }
    }

    public void stopByReuse() {
        // Does nothing unless the current player is an APBaseMediaPlayerService instance;
        // exceptions are only logged.
        try {
            if (currentPlayerService instanceof APBaseMediaPlayerService) {
                ((APBaseMediaPlayerService) currentPlayerService).stopByReuse();
            }
        } catch (Exception e) {
            logE("Error stopping player by reuse: " + e.getMessage());
        }
    }

    /**
     * 判断是否支持混合播放
     *
     * @return 当前播放器为 APBaseMediaPlayerService 时返回其支持情况，否则返回 false
     */
    public boolean supportMixedPlay() {
        // Same dispatch rule as pauseStatus: false unless the current player is an
        // APBaseMediaPlayerService and says otherwise.
        try {
            if (currentPlayerService instanceof APBaseMediaPlayerService) {
                return ((APBaseMediaPlayerService) currentPlayerService).supportMixedPlay();
            }
        } catch (Exception e) {
            logE("Error checking supportMixedPlay: " + e.getMessage());
        }
        return false;
    }

    @Override
    public void supportMixedPlay(boolean support) {
        // Forwarded to whichever player is current, without the type check used by the query
        // overload above.
        currentPlayerService.supportMixedPlay(support);
    }

    /**
     * 暂停播放（完整版）
     *
     * <p>实现 {@link APBasePlayerServiceInterface#pause(PlayOptions)}</p>
     *
     * <p><b>当前实现：</b>委托当前播放器执行 pause 操作</p>
     *
     */
    @Override
    public void pause(PlayOptions playOptions) throws IllegalStateException {
        // Passes the options unchanged to the current player.
        logD("pause(PlayOptions)");

        try {
            currentPlayerService.pause(playOptions);
        } catch (IllegalStateException e) {
            logE("Error pausing player with options: " + e.getMessage());
            throw e;
        }
    }

    /**
     * 切换到备用播放器（降级播放器）
     * <p>切换过程中保存并恢复播放位置、循环、音量、倍速等状态</p>
     */
    public final void switchToFallbackPlayer() {
        // Holds switchLock so a fallback switch cannot run at the same time as switchToMFPlayer.
        synchronized (switchLock) {
            switchToFallbackPlayerInternal();
        }
    }

    /**
     * 内部切换到备用播放器的实现
     */
    public final void switchToFallbackPlayerInternal() {
        // 防止重复切换
        if (currentState == ADAPTIVE_STATE_USING_FALLBACK || currentState == ADAPTIVE_STATE_SWITCHING) {
            // Skips when already on the fallback or mid-switch. This is what makes repeated MF
            // errors trigger one switch, and it also makes the call from the catch block in
            // switchToMFPlayer a no-op when that catch set USING_FALLBACK.
            logD(
                "Already using fallback player or switching, skip switch");
            return;
        }

        logD("Switching to fallback player");
        // Marking SWITCHING first makes start() return early and turns any nested switch request
        // into a no-op until the state is set again below.
        currentState = ADAPTIVE_STATE_SWITCHING;

        // The order is: save state from the old player, copy settings to the fallback, move the
        // internal listeners, stop the old player, repoint the fields, then replay the source.
        // registerInternalListeners must run while currentPlayerService is still the old player so
        // that it detaches from it.
        try {
            // 保存当前状态
            saveCurrentState();

            // 保存旧播放器的状态引用
            APMediaPlayerService oldPlayerService = currentPlayerService;

            // 切换到备用播放器
            transferStateAndListeners(oldPlayerService, fallbackPlayerService, false);

            // 注册内部监听器到备用播放器
            registerInternalListeners(fallbackPlayerService);

            // 停止旧播放器
            if (oldPlayerService != null) {
                // Stopped only after this service is no longer its listener; a failing stop is
                // logged and the switch continues.
                try {
                    oldPlayerService.stop();
                } catch (Exception e) {
                    logE("Error stopping current player: " + e.getMessage());
                }
            }

            // 更新当前播放器引用
            currentPlayerService = fallbackPlayerService;
            // The type is set to BASE before restoreState, which skips the replay while the type
            // is still MF.
            currentPlayerType = ADAPTIVE_PLAYER_TYPE_BASE;
            currentState = ADAPTIVE_STATE_USING_FALLBACK;

            logD("Switched to fallback player successfully");
            // Any failure inside restoreState is caught there, so the state stays USING_FALLBACK.
            restoreState();
        } catch (Exception e) {
            // If an earlier step throws, the state is still set to USING_FALLBACK even though
            // currentPlayerService may still be the MF player. Later MF errors then skip switching
            // until a setDataSource switches back.
            logE("Error switching to fallback player: " + e.getMessage());
            // 出错时也标记为使用降级播放器
            currentState = ADAPTIVE_STATE_USING_FALLBACK;
        }
    }

    /**
     * 切换到MF播放器
     */
    public final void switchToMFPlayer() {
        // Called at the start of every setDataSource overload; it holds the same lock as
        // switchToFallbackPlayer.
        synchronized (switchLock) {
            // 防止重复切换
            if (currentState == ADAPTIVE_STATE_USING_MF || currentState == ADAPTIVE_STATE_SWITCHING) {
                // When the state is USING_MF, as right after construction, nothing is stopped or
                // re-registered.
                logD("Already using MF player or switching, skip switch");
                return;
            }

            logD("Switching to MF player");
            // This also covers a return from IDLE after release or releasePlayer, where
            // currentPlayerService may already be the MF player; the steps below then only
            // re-register it.
            currentState = ADAPTIVE_STATE_SWITCHING;

            try {
                // 如果旧播放器正在播放，先停止
                if (currentPlayerService != null && currentPlayerService.isPlaying()) {
                    // Stops the old player only if it reports playing; a paused fallback player is
                    // left unstopped.
                    try {
                        currentPlayerService.stop();
                    } catch (Exception e) {
                        logE("Error stopping current player: " + e.getMessage());
                    }
                }

                // 切换到MF播放器
                transferStateAndListeners(currentPlayerService, mfPlayerService, true);
                // Listeners are registered below, after this reassignment. Because of that,
                // registerInternalListeners sees currentPlayerService equal to its argument, so
                // the previous player is detached here first.
                unregisterInternalListeners(currentPlayerService);
                currentPlayerService = mfPlayerService;
                // Set before registration so a later error from the MF player is judged by
                // shouldFallback as an MF error.
                currentPlayerType = ADAPTIVE_PLAYER_TYPE_MF;

                // 注册内部监听器到MF播放器
                registerInternalListeners(currentPlayerService);

                // Set only after registration succeeds; an exception before this line goes to the
                // catch block.
                currentState = ADAPTIVE_STATE_USING_MF;
                logD("Switched to MF player successfully");
            } catch (Exception e) {
                // The state chosen here steers the nested call. If currentPlayerService is still
                // the fallback player, the state becomes USING_FALLBACK and the nested call
                // returns at once. If it already points at the MF player, the state becomes IDLE
                // and a full fallback switch runs.
                logE("Error switching to MF player: " + e.getMessage());
                // 切换失败，切换到降级播放器
                currentState = currentPlayerService == fallbackPlayerService ? ADAPTIVE_STATE_USING_FALLBACK : ADAPTIVE_STATE_IDLE;
                // The internal method is called because switchLock is already held here; Java
                // monitors are re-entrant, so the locked wrapper would not block either.
                switchToFallbackPlayerInternal(); // 调用内部方法，避免重复锁定
            }
        }
    }

    /**
     * 转移播放器配置状态（循环、音量、倍速）
     */
    public final void transferStateAndListeners(APMediaPlayerService fromPlayer, APMediaPlayerService toPlayer, boolean switchToMF) {
        // Copies only looping, volume and speed from fromPlayer to toPlayer, and does nothing when
        // either is null. The switchToMF flag does not change what is copied.
        if (fromPlayer == null || toPlayer == null) {
            return;
        }

        try {
            // 传递播放器配置状态
            toPlayer.setLooping(fromPlayer.isLooping());
            // An exception while copying skips the remaining settings; for example, if isLooping
            // throws, neither volume nor speed is copied.
            toPlayer.setVolume(fromPlayer.getVolume());
            toPlayer.setSpeed(fromPlayer.getSpeed());
        } catch (Exception e) {
            // 捕获所有异常，包括 NullPointerException
            try {
                // Only the message is logged; the switch continues with whatever settings were
                // already copied.
                logE("Error transferring player settings: " + e.getMessage());
            } catch (Exception ex) {
                logE("Error transferring state: " + ex.getMessage());
            }
        }
    }

    /**
     * 解除内部监听器
     */
    public final void unregisterInternalListeners(APMediaPlayerService playerService) {
        // Mirror of registerInternalListeners: all twelve listener kinds are removed from the
        // given player, and null is ignored.
        if (playerService == null) {
            return;
        }

        try {
            // An exception stops the remaining removals and is only logged, so some event kinds
            // can stay attached to this player.
            playerService.removeOnErrorListener(this);
            playerService.removeOnPreparingListener(this);
            playerService.removeOnPreparedListener(this);
            playerService.removeOnCompletionListener(this);
            playerService.removeOnBufferingUpdateListener(this);
            playerService.removeOnSeekingListener(this);
            playerService.removeOnSeekCompleteListener(this);
            playerService.removeOnInfoListener(this);
            playerService.removeOnPlayProgressUpdateListener(this);
            playerService.removeOnStartListener(this);
            playerService.removeOnStopListener(this);
            playerService.removeOnPausedListener(this);
        } catch (Exception e) {
            logE("Error unregistering internal listeners: " + e.getMessage());
        }
    }

}
