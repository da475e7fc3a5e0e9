/*
 * Wraps one deferred call to LottieHelper.attachWithSize(builder, view, width, height) as a
 * Runnable. The size is stored with the builder and view and forwarded unchanged when the body
 * runs. run() checks the hot-patch redirect first. It then either delegates to the AOP run proxy
 * or calls the body itself. Public fields are read at run time, so later edits take effect.
 */
package com.pelrilia.leopard.utils;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;

public final class LottieSizedViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One static redirect for all instances. While null, no patch lookup changes behavior.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeeLottiePlayerBuilder builder;
    public ViewGroup view;
    public int width;
    public int height;

    public LottieSizedViewRunnable(BeeLottiePlayerBuilder builder, ViewGroup view, int width, int height) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // width and height are boxed to Integer to fit the Object[] argument list.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder, view, width, height});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignments, so width and height stay 0 and builder and
                // view stay null.
                return;
            }
        }
        this.builder = builder;
        this.view = view;
        this.width = width;
        this.height = height;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The size values are passed without any range check, so zero or negative values reach
        // LottieHelper as given.
        LottieHelper.attachWithSize(builder, view, width, height);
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
                // Example: sFlag = 2 makes 2 & 2 nonzero, so the proxy runs instead of the direct
                // call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(LottieSizedViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the return type exists for the throw at the call site.
        throw (T) thrown;
    }
}
