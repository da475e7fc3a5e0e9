/*
 * Wraps one deferred call to LottieHelper.attachCenterCropAndPlay(builder, view) as a Runnable.
 * run() gives the hot-patch redirect the first chance to handle the call. It then routes through
 * the AOP run proxy when that interception bit is set, or calls the private body. The stub method
 * __run_stub leads to the same body. Fields are read when the body runs.
 */
package com.pelrilia.leopard.utils;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;

public final class LottieReleaseRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared across instances. A non-null value lets each method below be replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeeLottiePlayerBuilder builder;
    public ViewGroup view;

    public LottieReleaseRunnable(BeeLottiePlayerBuilder builder, ViewGroup view) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder, view});
            if (code != null) {
                // A patched constructor skips the field assignments below, leaving both fields
                // null.
                code.afterSuper(this);
                return;
            }
        }
        this.builder = builder;
        this.view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The class name says release, but the call made here is attachCenterCropAndPlay.
        LottieHelper.attachCenterCropAndPlay(builder, view);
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
                // Taken whenever bit value 2 is set in sFlag, e.g. sFlag = 6 gives 6 & 2 = 2. The
                // proxy then receives the class and this instance.
                DexAOPEntry.java_lang_Runnable_run_proxy(LottieReleaseRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throw is all it does; the declared return type only makes throw rethrow(...)
        // compile.
        throw (T) thrown;
    }
}
