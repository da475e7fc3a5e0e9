/*
 * A Runnable that holds a player and a loop count. When it runs, it first checks the player's
 * mIsRunning flag and, if that is false, only logs an error. Otherwise it initialises the network
 * cache, pushes all parameters with the loop count, starts playback of the player's key and URL
 * with its looping flag, and then sets the volume. The constructor, run, __run_stub and the
 * private body each consult the static ChangeQuickRedirect through PatchProxy first, and skip
 * their own work when the proxy reports the call as supported.
 */
package com.alipay.mediaflow;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mediaflow.netcache.NetCacheWrapper;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Applies the player parameters and starts playback on the player's handler thread.
 */
@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "api", Level = "base-component", Product = "音视频播放")
public class MFBasePlayer$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MFBasePlayer basePlayer;
    final int loopCount;

    /**
     * When a redirect is installed and returns constructor parameters, both final fields come from
     * its field values 0 and 1 instead of the arguments, and afterSuper receives the new object.
     */
    public MFBasePlayer$11(MFBasePlayer mFBasePlayer, int i) {
        if (changeQuickRedirect != null) {
            ConstructorCode parameters = PatchProxy.proxy(changeQuickRedirect,
                    "0", new Object[]{mFBasePlayer, Integer.valueOf(i)});
            if (parameters != null) {
                basePlayer = (MFBasePlayer) parameters.getFieldValue(0);
                loopCount = ((Integer) parameters.getFieldValue(1)).intValue();
                parameters.afterSuper(this);
                return;
            }
        }
        basePlayer = mFBasePlayer;
        loopCount = i;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The flag is read when the task executes, not when it was created, so a player whose
            // flag was cleared in between is left untouched.
            if (!basePlayer.mIsRunning) {
                LogProxy.e(basePlayer.TAG, "[PlayTrack]startPlay, isRunning is false, do nothing!");
                return;
            }
            NetCacheWrapper.initNetCache();
            LogProxy.i(basePlayer.TAG, "[PlayTrack]startPlay, run in HandlerThread, call _setParams");
            // Parameters are applied before _startPlay, and the volume only after it.
            MFBasePlayer._$$Nest$msetAllParams(basePlayer, loopCount);
            LogProxy.i(basePlayer.TAG, "[PlayTrack]startPlay, run in HandlerThread, call _startPlay");
            basePlayer._startPlay(basePlayer.mKey, basePlayer.mUrl, basePlayer.mIsLooping);
            // A muted player gets volume 0; otherwise the stored mVolume is sent.
            basePlayer._setVolume(basePlayer.mKey, basePlayer.mIsMute ? 0 : basePlayer.mVolume);
            LogProxy.i(basePlayer.TAG,
                    "[PlayTrack]startPlay, run in HandlerThread, call _startPlay finished, preloadCachePath="
                            + NetCacheWrapper.getPreloadCachePath());
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // The call is routed through DexAOPEntry only when bit 2 of sFlag is set and the
                // object's class is exactly this one; otherwise the body runs directly.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != MFBasePlayer$11.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(MFBasePlayer$11.class, this);
                }
            }
        } catch ( Throwable th) {
            throw th;
        }
    }
}
