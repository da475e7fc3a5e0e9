/*
 * Starts or stops a shutter-tab Lottie player, depending on mode. Mode 0 makes the player visible
 * and plays it if it is not already playing. Any other value stops it. Both branches do nothing
 * when the view has no player. run() routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set and otherwise runs the body itself, with the static quickRedirect patch check at each
 * entry.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ShutterTabPlayRunnable implements Runnable_run__stub, Runnable {
    /**
     * 0 selects the start behaviour, and every other value selects stop.
     */
    public final int mode;
    public final EmeraldEyesShutterTabLottieView tabView;
    public static ChangeQuickRedirect quickRedirect;

    public ShutterTabPlayRunnable(EmeraldEyesShutterTabLottieView tabView, int mode) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // On the patched path, mode is taken from index 0 and tabView from index 1 before
            // afterSuper runs.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tabView, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.tabView = (EmeraldEyesShutterTabLottieView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.tabView = tabView;
    }

    @Override
    public final void run() {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ShutterTabPlayRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __run_stub() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            // The stop path only calls stop() on an existing player. Visibility is left as it is.
            if (this.mode != 0) {
                LogCatLog.d("EmeraldEyesShutterTabLottieView", "mStopPlayingRunnable.run");
                if (this.tabView.player != null) {
                    this.tabView.player.stop();
                    return;
                }
                return;
            }
            LogCatLog.d("EmeraldEyesShutterTabLottieView", "mStartPlayingRunnable.run");
            EmeraldEyesShutterTabLottieView tabView = this.tabView;
            if (tabView.player != null) {
                tabView.player.setVisibility(View.VISIBLE);
                // play() is skipped when the player already reports that it is playing, so a
                // repeated start does not call it twice.
                if (!tabView.player.isPlaying()) {
                    tabView.player.play();
                }
            }
        }
    }

    /**
     * Rethrows the given Throwable unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
