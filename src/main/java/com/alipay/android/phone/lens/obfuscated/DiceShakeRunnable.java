/*
 * Performs one of three animation steps on a dice view, selected by the mode fixed when the
 * runnable is built. Mode 0 plays a short rotation shake, mode 1 stops the view's animation, and
 * any other value starts it. run() either hands off to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set or calls the private body, and each step first lets a supported
 * PatchProxy result take over.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

import com.alipay.android.phone.lens.emerald.aigc.DiceFrameAnimView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DiceShakeRunnable implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final DiceFrameAnimView view;

    /**
     * On the patch path the mode and view come from ConstructorCode slots 0 and 1, not from the
     * arguments.
     */
    public DiceShakeRunnable(DiceFrameAnimView view2, int mode2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view2, Integer.valueOf(mode2)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.view = (DiceFrameAnimView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode2;
        this.view = view2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        DiceFrameAnimView diceFrameAnimView = this.view;
        switch (this.mode) {
            case 0:
                LogCatLog.d("DiceFrameAnimView", "mShakeAnimRunnable, run");
                // Cancelling animate() stops only animations run through the view's
                // ViewPropertyAnimator; an ObjectAnimator started by an earlier shake is not
                // cancelled here.
                diceFrameAnimView.animate().cancel();
                // The keyframes swing 20 degrees each way, then 5, and the animator leaves the
                // view at the last value, -5 degrees, rather than back at 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(diceFrameAnimView, "rotation",
                        new float[]{0.0F, 20.0F, -20.0F, 5.0F, -5.0F});
                // With accelerate interpolation the 500 ms run moves slowly at first and faster
                // toward the end.
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setDuration(500L);
                animator.start();
                // The flag is set as soon as the animator starts, not when it finishes.
                diceFrameAnimView.hasShaken = true;
                return;
            case 1:
                LogCatLog.d("DiceFrameAnimView", "mStopAnimForTextFilledRunnable, run");
                diceFrameAnimView.stopAnimation();
                return;
            // Every mode other than 0 and 1, negatives included, starts the animation.
            default:
                diceFrameAnimView.startAnimation();
                return;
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
                DexAOPEntry.java_lang_Runnable_run_proxy(DiceShakeRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable unwrapped; T is inferred as RuntimeException at the call, so checked
     * exceptions pass through run.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
