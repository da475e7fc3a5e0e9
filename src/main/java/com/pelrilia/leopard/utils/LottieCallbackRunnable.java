/*
 * Wraps one deferred call to LottieHelper.attachAndPlay(builder, view, callback) as a Runnable.
 * run() first offers the call to the hot-patch redirect, then either hands this object to the AOP
 * run proxy or calls the private body directly. __run_stub reaches the same body. The three public
 * fields are read only when the body runs, so changing them after construction but before running
 * changes what is passed.
 */
package com.pelrilia.leopard.utils;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;

public final class LottieCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance. While it is null, no method here consults the patch layer and each
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeeLottiePlayerBuilder builder;
    public ViewGroup view;
    public Runnable callback;

    public LottieCallbackRunnable(BeeLottiePlayerBuilder builder, ViewGroup view, Runnable callback) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch layer returns a ConstructorCode, afterSuper replaces the rest of the
        // constructor and builder, view and callback stay null.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder, view, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.builder = builder;
        this.view = view;
        this.callback = callback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LottieHelper.attachAndPlay(builder, view, callback);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable.run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag = 3, 3 & 2 is 2, so this path is taken and the direct call below is
                // skipped. With sFlag = 1, the result is 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(LottieCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type exists only so callers can
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
