/*
 * Wraps a native audio player behind the player interface. The constructor creates a native
 * instance, and the key it returns is passed to every native call. Control methods queue those
 * calls on one Handler, so they run one at a time in the order they were requested. Native code
 * calls back into onNativeEvent and onNativeError, which update the cached position and duration,
 * forward events to listeners, and pause or resume around buffering. startPlay needs a URL from
 * setParams first, and it reapplies the stored loop count, audio-track flag and volume.
 */
package com.alipay.mediaflow;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.alipay.mediaflow.components.IMFAudioPlayerComponent;
import com.alipay.mediaflow.interfaces.MFPlayerInterface;
import com.alipay.mediaflow.utils.ConfigUtils;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mediaflow.utils.SysLoadLibComponent;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "api", Level = "base-component", Product = "音视频播放")
public class MFAudioPlayer extends MFPlayerInterface implements IMFAudioPlayerComponent {
    /**
     * Created only when no framework looper is used; release quits it, but never quits a shared
     * looper it does not own.
     */
    HandlerThread mThread;
    /**
     * Single serial queue for native calls: tasks posted here run in posting order, so a stop
     * posted after a start is handled after it.
     */
    private Handler mHandler;
    // Handle of the native player instance
    String mKey;
    /**
     * Includes the identity hash so log lines from several player instances can be told apart.
     */
    String TAG = "[MFAudioPlayer-" + this.hashCode() + "]";
    String mUrl;
    /**
     * Speed in percent, where 100 is normal; setPlayRate only accepts values from 50 to 400.
     */
    int mPlayRate = 100;
    /**
     * Kept as 1 or 0 because it is sent to native code as a numeric parameter (1046) when playback
     * starts.
     */
    int mEnableAudioTrack = 1;
    private MFPlayerInterface.OnEofListener eofListener;
    private MFPlayerInterface.OnErrorListener errorListener;
    private MFPlayerInterface.OnInfoListener infoListener;
    private MFPlayerInterface.OnPreparedListener preparedListener;
    /**
     * Loop count used by startPlay(); setLooping turns true into Integer.MAX_VALUE and false into
     * 1.
     */
    int mLoopCount = 1;
    /**
     * Filled from native event 103 and reset to 0 by release; pauseDemuxerWhenPauseState compares
     * it with 30000.
     */
    int audioDuration = 0;
    private int currentPos = 0;
    int mVolume = 100;
    /**
     * Set true by startPlay and false by stopPlay and release; it gates the queued start task and
     * whether errors reach the listener.
     */
    boolean mIsRunning;

    static {
        // Native libraries must be loaded before the constructor calls nativeCreatePlayer.
        SysLoadLibComponent.loadLibraries();
    }

    public MFAudioPlayer() {
        this.initPlayer();
    }

    private void initPlayer() {
        this.mKey = this.nativeCreatePlayer();
        // Uses the framework's shared async looper only when the config flag is on and that looper
        // exists; otherwise the check below starts a private thread.
        if (ConfigUtils.getBooleanValue("mf_use_framework_looper", false)) {
            Looper looper = AsyncTaskExecutor.getInstance().getAsyncLooper();
            if (looper != null) {
                this.mHandler = new Handler(looper);
            }
        }
        if (this.mHandler == null) {
            this.mThread = new HandlerThread("MFLivePlayer-" + this.mKey);
            this.mThread.start();
            this.mHandler = new Handler(this.mThread.getLooper());
        }
    }

    @Override
    public long getCurrentPosition() {
        // Last progress value reported by native event 5, widened from int; it stays 0 until the
        // first progress event.
        return this.currentPos;
    }

    @Override
    public long getDuration() {
        // Set by native event 103, so it is 0 before audio info arrives and Integer.MAX_VALUE when
        // the reported duration was negative.
        return this.audioDuration;
    }

    @Override
    public int getPlayerState() {
        return this.nativeGetPlayerState(this.mKey);
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }

    // Called from native code; audio-only player ignores raw data
    public void onNativeByteData(int type, byte[] data, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, long longArg) {
    }

    // Called from native code
    public void onNativeError(int what, int arg1, int arg2, String desc) {
        // Native errors always stop playback. The error listener is told only if the player was
        // still running, so errors that arrive after stop or release are only logged.
        LogProxy.e(this.TAG, "[PlayTrack]onNativeError, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", desc=" + desc + ", mIsRunning" + this.mIsRunning);
        if (!this.mIsRunning) {
            LogProxy.w(this.TAG, "onNativeError, player already stop or release.");
            this.stopPlay();
            return;
        }
        this.stopPlay();
        if (this.errorListener != null) {
            this.errorListener.onError(what, arg1, arg2, desc);
        }
    }

    // Called from native code
    public void onNativeEvent(int what, int arg1, int arg2, String extra) {
        // Dispatches by native message code. Code 2 goes to the info listener only, while code 13
        // goes to the EOF listener.
        if (what == 2) {
            LogProxy.w(this.TAG, "onNativeEvent NATIVE_MSG_EOF, mLoopCount=" + this.mLoopCount);
            if (this.infoListener != null) {
                this.infoListener.onInfo(what, arg1, arg2, null);
            }
        } else if (what == 1) {
            LogProxy.w(this.TAG, "[PlayTrack]onNativeEvent NATIVE_MSG_PREPARED, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(arg1, arg2);
            }
        } else if (what == 3) {
            LogProxy.e(this.TAG, "[PlayTrack]NATIVE_MSG_BUFFERING_START");
            if (this.infoListener != null) {
                this.infoListener.onInfo(3, arg1, arg2, null);
            }
            // The listener is told before the pause is queued; the matching resume is queued on
            // code 4 below.
            this.pauseOnBufferingStart();
        } else if (what == 4) {
            LogProxy.e(this.TAG, "[PlayTrack]NATIVE_MSG_BUFFERING_END");
            if (this.infoListener != null) {
                this.infoListener.onInfo(4, arg1, arg2, null);
            }
            this.resumeOnBufferingEnd();
        } else if (what == 5) {
            LogProxy.w(this.TAG, "onNativeEvent NATIVE_MSG_PROGRESS_UPDATE, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.infoListener != null) {
                this.infoListener.onInfo(5, arg1, arg2, null);
            }
            // Cached for getCurrentPosition; the listener sees the value before the field changes.
            this.currentPos = arg1;
        } else if (what == 103) {
            // A negative duration, such as -1, is stored as Integer.MAX_VALUE, which also passes
            // the over-30000 check in pauseDemuxerWhenPauseState.
            this.audioDuration = arg1 < 0 ? Integer.MAX_VALUE : arg1;
            LogProxy.w(this.TAG, "[PlayTrack]onNativeEvent NATIVE_MSG_AUDIO_INFO, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.infoListener != null) {
                this.infoListener.onInfo(what, arg1, arg2, null);
            }
        } else if (what == 112) {
            LogProxy.e(this.TAG, "MF_MSG_SEEK_START");
            if (this.infoListener != null) {
                this.infoListener.onInfo(112, arg1, arg2, null);
            }
        } else if (what == 113) {
            LogProxy.e(this.TAG, "MF_MSG_SEEK_END, arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.infoListener != null) {
                // Seek end is the only seek event that carries a Bundle, which repeats both ints
                // and the extra string.
                Bundle bundle = new Bundle();
                bundle.putInt("arg1", arg1);
                bundle.putInt("arg2", arg2);
                bundle.putString("extra", extra);
                this.infoListener.onInfo(113, arg1, arg2, bundle);
            }
        } else if (what == 114) {
            LogProxy.e(this.TAG, "MF_MSG_SEEK_ERROR, arg1=" + arg1 + ", arg2=" + arg2);
            if (this.infoListener != null) {
                this.infoListener.onInfo(114, arg1, arg2, null);
            }
        } else if (what == 13) {
            LogProxy.w(this.TAG, "onNativeEvent NATIVE_MSG_CUR_LOOP_EOF, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.eofListener != null) {
                this.eofListener.onEofReached();
            }
        } else if (what == 127) {
            this.pauseDemuxerWhenPauseState();
        } else if (what == 9) {
            LogProxy.w(this.TAG, "[PlayTrack]onNativeEvent NATIVE_MSG_FIRST_FRAME_RENDERED, what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", extra=" + extra);
            if (this.infoListener != null) {
                // The extra string is handed on under the key "statInfo".
                Bundle bundle = new Bundle();
                bundle.putString("statInfo", extra);
                this.infoListener.onInfo(9, arg1, arg2, bundle);
            }
        }
    }

    // Called from native code; audio-only player has no surface
    public void onNativeSurface(Surface surface) {
    }

    /**
     * Queued on the handler and sends parameter 113 only when the stored duration is over 30000.
     * For example, 45000 sends it, while 20000 or an unset 0 does nothing.
     */
    public final void pauseDemuxerWhenPauseState() {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (MFAudioPlayer.this.audioDuration > 30000) {
                    LogProxy.i(MFAudioPlayer.this.TAG, "pauseDemuxer");
                    MFAudioPlayer.this.nativeSetParams(MFAudioPlayer.this.mKey, 113, 1, 0L, null);
                }
            }
        });
    }

    @Override
    public void pausePlay() {
        LogProxy.d(this.TAG, "pausePlay");
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativePausePlay(MFAudioPlayer.this.mKey);
            }
        });
    }

    @Override
    public void release() {
        LogProxy.d(this.TAG, "release");
        // Cleared right away, before the queued release runs, so a start task still waiting in the
        // queue sees false and skips playback.
        this.mIsRunning = false;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeRelease(MFAudioPlayer.this.mKey);
                // Runs on the handler after the native instance is freed. currentPos keeps its
                // last value.
                MFAudioPlayer.this.audioDuration = 0;
                // Null when the framework looper was used, in which case that shared looper is
                // left running.
                if (MFAudioPlayer.this.mThread != null) {
                    MFAudioPlayer.this.mThread.quit();
                }
            }
        });
    }

    public final void resumeOnBufferingEnd() {
        LogProxy.i(this.TAG, "resumeOnBufferingEnd");
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeResumePlay(MFAudioPlayer.this.mKey);
            }
        });
    }

    @Override
    public void resumePlay() {
        LogProxy.d(this.TAG, "resumePlay");
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeResumePlay(MFAudioPlayer.this.mKey);
            }
        });
    }

    @Override
    public void seekTo(final long position, int arg1, int arg2, int arg3) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeSeekTo(MFAudioPlayer.this.mKey, position);
            }
        });
    }

    @Override
    public void setEnableAudioTrack(boolean enableAudioTrack) {
        LogProxy.d(this.TAG, "setEnableAudioTrack, enableAudioTrack=" + enableAudioTrack);
        // Only stored; it takes effect at the next startPlay, which sends it before
        // nativeStartPlay.
        this.mEnableAudioTrack = enableAudioTrack ? 1 : 0;
    }

    @Override
    public void setEofListener(MFPlayerInterface.OnEofListener onEofListener) {
        this.eofListener = onEofListener;
    }

    @Override
    public void setErrorListener(MFPlayerInterface.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    @Override
    public void setInfoListener(MFPlayerInterface.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    @Override
    public void setLoopCount(int loopCount) {
        // Only stored, unlike setLooping, which also pushes the count to native code.
        this.mLoopCount = loopCount;
    }

    @Override
    public void setLooping(boolean isLoop) {
        LogProxy.d(this.TAG, "setLooping, isLoop=" + isLoop + ", mLoopCount=" + this.mLoopCount);
        // The field is updated at once, and the queued task reads it when it runs, so a later call
        // made before the task runs wins.
        this.mLoopCount = isLoop ? Integer.MAX_VALUE : 1;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeSetParams(MFAudioPlayer.this.mKey, 1031, MFAudioPlayer.this.mLoopCount, 0L, null);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MFPlayerInterface.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    @Override
    public void setParams(String url, boolean autoPlay) {
        LogProxy.d(this.TAG, "setParams, url=" + url + ", autoPlay=" + autoPlay);
        // An empty or null URL leaves any earlier URL in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.mUrl = url;
        LogProxy.d(this.TAG, "setParams, after convert to utf-8, url=" + url + ", autoPlay=" + autoPlay);
    }

    @Override
    public void setPlayRate(int percent) {
        LogProxy.d(this.TAG, "setPlayRate, percent=" + percent);
        // Out-of-range values are ignored without changing mPlayRate.
        if (percent < 50 || percent > 400) {
            return;
        }
        this.mPlayRate = percent;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The percent is divided by 100 and converted to long; for example, 200 is sent as
                // 2.
                MFAudioPlayer.this.nativeSetParams(MFAudioPlayer.this.mKey, 1023, (long)((float)MFAudioPlayer.this.mPlayRate / 100.0f), 0L, null);
            }
        });
    }

    @Override
    public void setPosWhileStart(long position) {
        // Not queued: it runs on the caller's thread right away, outside the ordering of the
        // handler tasks.
        this.nativeSetParams(this.mKey, 1044, position, 0L, null);
    }

    @Override
    public void setVolume(int percent) {
        LogProxy.d(this.TAG, "setVolume, percent=" + percent);
        // Stored so startPlay can reapply it after nativeStartPlay.
        this.mVolume = percent;
        this.setVolumeInternal(percent);
    }

    public final void setVolumeInternal(final int volume) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeSetVolume(MFAudioPlayer.this.mKey, volume);
            }
        });
    }

    @Override
    public void startPlay() {
        // Locks the same monitor that startPlay(int) takes; Java monitors are reentrant, so the
        // nested lock does not deadlock.
        synchronized (this) {
            this.startPlay(this.mLoopCount);
        }
    }

    @Override
    public void stopPlay() {
        LogProxy.d(this.TAG, "stopPlay");
        // Cleared before the stop is queued, so any start task still queued returns early.
        this.mIsRunning = false;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativeStopPlay(MFAudioPlayer.this.mKey);
            }
        });
    }

    @Override
    public void startPlay(int loopCount) {
        Object object = this;
        synchronized (object) {
            LogProxy.d(this.TAG, "[PlayTrack]startPlay, loopCount=" + loopCount);
            // Needs a native handle and a URL set through setParams; without them nothing is
            // queued and mIsRunning stays unchanged.
            if (TextUtils.isEmpty(this.mKey) || TextUtils.isEmpty(this.mUrl)) {
                LogProxy.d(this.TAG, "startPlay, mKey is null or mUrl invalid");
                return;
            }
            // Set before posting so the queued task can tell whether stopPlay or release ran in
            // between.
            this.mIsRunning = true;
            final int startLoopCount = loopCount;
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Playback may have been stopped before this task ran
                    if (!MFAudioPlayer.this.mIsRunning) {
                        LogProxy.e(MFAudioPlayer.this.TAG, "[PlayTrack]startPlay, isRunning is false, do nothing!");
                        return;
                    }
                    LogProxy.d(MFAudioPlayer.this.TAG, "[PlayTrack]startPlay, run in HandlerThread, call _setParams");
                    // Loop count and the audio-track flag are sent before nativeStartPlay, and
                    // volume after it. The looping flag is true only when the count is above 1, so
                    // 1 gives false and 2 gives true.
                    MFAudioPlayer.this.nativeSetParams(MFAudioPlayer.this.mKey, 1031, startLoopCount, 0L, null);
                    MFAudioPlayer.this.nativeSetParams(MFAudioPlayer.this.mKey, 1046, MFAudioPlayer.this.mEnableAudioTrack, 0L, null);
                    MFAudioPlayer.this.nativeStartPlay(MFAudioPlayer.this.mKey, MFAudioPlayer.this.mUrl, startLoopCount > 1 ? true : false);
                    MFAudioPlayer.this.nativeSetVolume(MFAudioPlayer.this.mKey, MFAudioPlayer.this.mVolume);
                }
            });
            return;
        }
    }

    private void pauseOnBufferingStart() {
        LogProxy.i(this.TAG, "pauseOnBufferingStart");
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                MFAudioPlayer.this.nativePausePlay(MFAudioPlayer.this.mKey);
            }
        });
    }

    public final native String nativeCreatePlayer();

    public final native int nativeGetPlayerState(String key);

    public final native int nativePausePlay(String key);

    public final native int nativeRelease(String key);

    public final native int nativeResumePlay(String key);

    public final native int nativeSeekTo(String key, long position);

    /**
     * paramType selects the setting. This class passes 1031 with loop counts, 1023 with the rate
     * value, 1044 with a start position, 1046 with the audio-track flag and 113 with 1.
     */
    public final native int nativeSetParams(String key, int paramType, long longValue, long longValue2, String stringValue);

    public final native int nativeSetVolume(String key, int volume);

    public final native int nativeStartPlay(String key, String url, boolean looping);

    public final native int nativeStopPlay(String key);

}
