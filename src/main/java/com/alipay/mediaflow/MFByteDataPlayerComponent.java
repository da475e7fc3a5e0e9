/*
 * Wraps a native byte-data player that is addressed by the String key nativeCreatePlayer returns
 * in the constructor, and passes that key to every control call. The static block loads the native
 * libraries when the class is loaded. Volume, mute and play rate are kept on the Java side and
 * sent again in start, so values set before start still apply. Native code calls nativeOnNeedData
 * to pull data from the listener, and calls onNativeError or onNativeEvent, which both wrap their
 * arguments in a PlayerEvent for the listener's onEvent. Each non-native method first offers the
 * call to PatchProxy when the static redirect is set, and returns early if the proxy supports it.
 */
package com.alipay.mediaflow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mediaflow.utils.SysLoadLibComponent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "api", Level = "base-component", Product = "音视频播放")
public class MFByteDataPlayerComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Playback speed in percent, starting at 100. setPlayRate stores only values from 50 to 400,
     * and start sends the stored value again.
     */
    private int _playRate;
    /**
     * Clamped to 0..100 by setVolume. It is kept while muted, so unmuting sends the stored volume
     * again.
     */
    private int _volume;
    /**
     * Handle passed to every native call and assigned only in the constructor. If the
     * constructor's redirect path returns early, this stays null, as does TAG.
     */
    private String _key;
    /**
     * Null until setPlayerListener is called; every callback checks it for null before use.
     */
    private MFByteDataPlayer.IPlayerListener _listener;
    private boolean _isMute;  //用户设置的是否静音的状态，设为mute时，调用native设置播放器 音量为0
    /**
     * Built from hashCode, so log lines from separate instances can be told apart.
     */
    private String TAG;

    static {
        // Runs once at class load, so the libraries are loaded before the constructor calls
        // nativeCreatePlayer.
        SysLoadLibComponent.loadLibraries();
    }

    public MFByteDataPlayerComponent() {
        if (changeQuickRedirect != null) {
            ConstructorCode parameters = PatchProxy.proxy(changeQuickRedirect, "1");
            if (parameters != null) {
                parameters.afterSuper(this);
                return;
            }
        }
        TAG = "[MFByteDataPlayer-" + hashCode() + "]";
        _volume = 100;
        _isMute = false;
        _playRate = 100;

        // Called after the defaults are set; the returned key is what every later native call
        // receives.
        _key = nativeCreatePlayer();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  public API
    //

    public MFByteDataPlayer.PlayerState getPlayerState() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", MFByteDataPlayer.PlayerState.class);

            if (proxy.isSupported) {
                return (MFByteDataPlayer.PlayerState) proxy.result;
            }
        }

        // Codes the switch does not list, such as 7 or a negative value, leave this STATE_UNKNOWN.
        MFByteDataPlayer.PlayerState state = MFByteDataPlayer.PlayerState.STATE_UNKNOWN;
        int native_state = nativeGetPlayerState(_key);
        switch (native_state) {
            case 0:
                state = MFByteDataPlayer.PlayerState.STATE_CREATED;
                break;
            case 1:
                state = MFByteDataPlayer.PlayerState.STATE_PREPARING;
                break;
            case 2:
                state = MFByteDataPlayer.PlayerState.STATE_PREPARED;
                break;
            case 3:
                state = MFByteDataPlayer.PlayerState.STATE_RUNNING;
                break;
            case 4:
                state = MFByteDataPlayer.PlayerState.STATE_PAUSED;
                break;
            case 5:
                state = MFByteDataPlayer.PlayerState.STATE_STOPPED;
                break;
            case 6:
                state = MFByteDataPlayer.PlayerState.STATE_DESTROYED;
                break;
            case 13:
                state = MFByteDataPlayer.PlayerState.STATE_ERROR;
                break;
        }
        return state;
    }

    public boolean isMute() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);

            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returns the Java-side flag without asking the native player.
        return _isMute;
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  native interface
    //
    public final native String nativeCreatePlayer();

    public final native int nativeSetConfig(String key, int type, int sampleRate, int sampleFmt,
                                     int channels);

    public final native int nativeStartPlay(String key);

    public final native int nativeSetParams(String key, int type, long arg1, long arg2, String arg3);

    public final native int nativePausePlay(String key);

    public final native int nativeResumePlay(String key);

    public final native int nativeSetVolume(String key, int volume);

    public final native int nativeStopPlay(String key);

    public final native int nativeRelease(String key);

    public final native int nativeGetPlayerState(String key);

    //////////////////////////////////////////////////////////////////////////////////
    //  native callback
    //
    //
    // native side asks the listener for more data
    // @param data buffer to fill
    // @param size requested data length
    // @return the listener's result, or -3 without a listener
    //
    public final int nativeOnNeedData(byte[] data, int size) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{data, size, byte[].class, int.class, int.class}, this, changeQuickRedirect, "6");

            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }

        if (_listener == null) {
            return -3;
        }
        // The listener's return value is passed straight back to native code unchanged.
        return _listener.onNeedData(data, size);
    }

    /**
     * Receives per-sample data from native code; without a redirect, the data is ignored.
     */
    public void onNativeByteData(int trackType, byte[] data, int data_size, int offset, int bytes_per_sample, int sample_rate, int sample_flags, int stride, long nanotime) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{trackType, data, data_size, offset, bytes_per_sample, sample_rate, sample_flags,
                            stride, nanotime, int.class, byte[].class, int.class, int.class, int.class, int.class,
                            int.class, int.class, long.class, void.class},
                    this, changeQuickRedirect, "15");

            if (proxy.isSupported) {
                return;
            }
        }

        // do nothing !
    }

    /**
     * Errors go to the same onEvent as ordinary events, and the PlayerEvent has no marker for
     * errors, so only its type field tells them apart.
     */
    public void onNativeError(int type, int arg1, int arg2, String msg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{type, arg1, arg2, msg, int.class, int.class, int.class, String.class, void.class},
                    this, changeQuickRedirect, "16");

            if (proxy.isSupported) {
                return;
            }
        }

        // Without a listener the error is dropped, not queued.
        if (_listener == null) {
            return;
        }

        MFByteDataPlayer.PlayerEvent evt = new MFByteDataPlayer.PlayerEvent();

        evt.type = type;
        evt.arg1 = arg1;
        evt.arg2 = arg2;
        evt.msg = msg;

        _listener.onEvent(evt);
    }

    public void onNativeEvent(int type, int arg1, int arg2, String msg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{type, arg1, arg2, msg, int.class, int.class, int.class, String.class, void.class},
                    this, changeQuickRedirect, "17");

            if (proxy.isSupported) {
                return;
            }
        }

        // Events that arrive before a listener is set are lost.
        if (_listener == null) {
            return;
        }

        MFByteDataPlayer.PlayerEvent evt = new MFByteDataPlayer.PlayerEvent();

        evt.type = type;
        evt.arg1 = arg1;
        evt.arg2 = arg2;
        evt.msg = msg;

        _listener.onEvent(evt);
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  public API
    //

    public void pause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "18", void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        // The native return code is discarded, so callers get no signal if pausing fails.
        nativePausePlay(_key);
    }

    public void release() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "19", void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        nativeRelease(_key);
    }

    public void resume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "20", void.class);
            if (proxy.isSupported) {
                return;
            }
        }

        nativeResumePlay(_key);
    }

    public void setConfig(MFByteDataPlayerConfig config) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(config, this, changeQuickRedirect, "21",
                    MFByteDataPlayerConfig.class, void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        // config must be non-null because its fields are read directly. Only type, sampleRate,
        // sampleFmt and channels are passed on.
        nativeSetConfig(_key, config.type, config.sampleRate, config.sampleFmt, config.channels);
    }

    public void setMute(boolean isMute) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(isMute), this, changeQuickRedirect, "22",
                    boolean.class, void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        LogProxy.d(TAG, "setMute, isMute " + isMute);
        // Only the flag changes and _volume is kept. For example, with volume 60, muting sends 0
        // and unmuting sends 60 again.
        _isMute = isMute;
        nativeSetVolume(_key, _isMute ? 0 : _volume);
    }

    public void setPlayRate(int percent)//speed->50-400
    {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(percent), this, changeQuickRedirect, "23",
                    int.class, void.class);

            if (proxy.isSupported) {
                return;
            }
        }
        LogProxy.d(TAG, "setPlayRate, percent=" + percent);
        // The value is logged first. An out-of-range speed, such as 450 or 40, is then ignored
        // without error, and _playRate keeps its previous value.
        if (percent < 50 || percent > 400) {
            return;
        }
        _playRate = percent;
        // The rate is sent at once as well as stored, so it applies now and again on the next
        // start.
        nativeSetParams(_key, 1039, percent, 0L, null);
    }

    public void setPlayerListener(MFByteDataPlayer.IPlayerListener listener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(listener, this, changeQuickRedirect, "24",
                    MFByteDataPlayer.IPlayerListener.class, void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        _listener = listener;
    }

    public void setVolume(int volume) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(volume), this, changeQuickRedirect, "25",
                    int.class, void.class);

            if (proxy.isSupported) {
                return;
            }
        }
        LogProxy.d(TAG, "setVolume,  " + volume);
        // Clamps the value: 150 becomes 100, -5 becomes 0, and 60 stays 60.
        if (volume > 100) {
            _volume = 100;
        } else if (volume < 0) {
            _volume = 0;
        } else {
            _volume = volume;
        }
        // While muted, the clamped volume is stored but 0 is sent.
        nativeSetVolume(_key, _isMute ? 0 : _volume);
    }

    public void start() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "26", void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        // Playback starts first. Volume and rate are then sent again, because setVolume, setMute
        // or setPlayRate may have been called before start.
        nativeStartPlay(_key);

        nativeSetVolume(_key, _isMute ? 0 : _volume);
        // Uses the same parameter type as setPlayRate, with the last accepted rate, or 100 if none
        // was set.
        nativeSetParams(_key, 1039, _playRate, 0L, null);
    }

    public void stop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "27", void.class);

            if (proxy.isSupported) {
                return;
            }
        }

        nativeStopPlay(_key);
    }
}
