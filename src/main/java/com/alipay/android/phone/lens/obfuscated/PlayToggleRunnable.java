/*
 * Starts or stops a Lottie view's player as a Runnable, with the action fixed at construction. run
 * first lets a patch redirect take over. When bit 2 of DexAOPCenter.sFlag is set, it goes through
 * the DexAOPEntry run proxy; otherwise it calls __run_stub_private directly, which holds the
 * player logic.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PlayToggleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only 0 starts; any other value stops.
     */
    public final int action; // 0:start, 1:stop
    public final BaseLottieView lottieView;

    public  PlayToggleRunnable(BaseLottieView lottieView, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lottieView, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.lottieView = (BaseLottieView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.lottieView = lottieView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (action == 0) {
            LogCatLog.d(lottieView.getLogTag(),"mStartPlayingRunnable.run");
            // player is read afresh on each run, so the player present at run time is the one
            // acted on. With none, the run only logs.
            if (lottieView.player != null) {
                lottieView.player.setVisibility(View.VISIBLE);
                // Play is only called when the player is not already running, so repeated start
                // posts make the view visible without restarting it.
                if (!lottieView.player.isPlaying()) {
                    lottieView.player.play();
                }
            }
        } else {
            LogCatLog.d(lottieView.getLogTag(),"mStopPlayingRunnable.run");
            if (lottieView.player != null) {
                // Stopping leaves the view's visibility as it is.
                lottieView.player.stop();
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PlayToggleRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable unwrapped; the return type only serves the throw rethrow$(...) call
     * form.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
