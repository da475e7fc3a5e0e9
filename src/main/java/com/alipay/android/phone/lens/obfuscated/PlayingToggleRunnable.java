/*
 * Runnable that starts or stops the player of an EmeraldEyesFilterMovieLottieView, according to
 * mode. run either hands itself to DexAOPEntry when the bit with value 2 of DexAOPCenter.sFlag is
 * set, or calls __run_stub_private directly. __run_stub, from the Runnable_run__stub interface,
 * also ends in __run_stub_private. Each entry first offers the call to PatchProxy under its own
 * key, "1", "2" or "3". A null player makes either mode do nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PlayingToggleRunnable
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    // 0 starts playing, anything else stops it
    public final int mode;
    /**
     * The view whose player and pausing fields are read and written at run time, not at
     * construction.
     */
    public final EmeraldEyesFilterMovieLottieView movieView;

    public PlayingToggleRunnable(EmeraldEyesFilterMovieLottieView movieView, int mode) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{movieView, Integer.valueOf(mode)});
            if (code != null) {
                // Patched construction takes both final fields from the returned code.
                this.mode = (Integer) code.getFieldValue(0);
                this.movieView = (EmeraldEyesFilterMovieLottieView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.movieView = movieView;
    }

    private final void __run_stub_private() {
        if (quickRedirect != null
                && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        if (this.mode != 0) {
            LogCatLog.d("EmeraldEyesFilterMovieLottieView", "mStopPlayingRunnable.run");
            // Stop path: unlike the start path, stop is called whether or not the player is
            // playing, and pausing is always cleared after it.
            if (this.movieView.player != null) {
                this.movieView.player.stop();
                this.movieView.pausing = false;
                return;
            }
        } else {
            LogCatLog.d("EmeraldEyesFilterMovieLottieView", "mStartPlayingRunnable.run");
            if (this.movieView.player != null) {
                // Start path: the player is made VISIBLE even when it is already playing. Play
                // is called, and pausing cleared, only when it isn't playing, so an
                // already-playing player keeps its pausing value.
                this.movieView.player.setVisibility(View.VISIBLE);
                if (!this.movieView.player.isPlaying()) {
                    this.movieView.player.play();
                    this.movieView.pausing = false;
                    return;
                }
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (quickRedirect != null
                && PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (quickRedirect != null
                    && PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With the flag bit set, this object and its class go to DexAOPEntry, and the body is
            // not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PlayingToggleRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows unchanged, so callers see the original Throwable type, even a checked one.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
