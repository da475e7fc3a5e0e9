/*
 * Wraps LoadingMarsView.markLottieReady$lambda$2 for the view given at construction so it can run
 * later. run routes through DexAOPEntry's run proxy when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls __run_stub_private itself. __run_stub, required by the stub interface, also
 * leads to __run_stub_private and then the lambda.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.LoadingMarsView;

/**
 * Runnable that calls LoadingMarsView's markLottieReady lambda with marsView. Every method is
 * guarded by a changeQuickRedirect check, and an isSupported result skips its body.
 */
public final class LoadingMarsRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at run time, so reassigning this public field before run changes which view the lambda
     * receives.
     */
    public LoadingMarsView marsView;

    public LoadingMarsRunnable(LoadingMarsView marsView) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and ends the constructor early, so
            // marsView is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{marsView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.marsView = marsView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoadingMarsView.markLottieReady$lambda$2(this.marsView);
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
            // sFlag 2 or 3 takes the proxy and returns, while sFlag 0 or 1 falls through to the
            // direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadingMarsRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable is re-raised as the same object, so its type and stack trace
            // reach the caller.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
