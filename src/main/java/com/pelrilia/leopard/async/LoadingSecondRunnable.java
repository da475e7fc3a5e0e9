/*
 * Schedules Loading.showLoadingInternal for the held Loading so the call can be posted and run
 * later. run sends itself to DexAOPEntry's run proxy when the 2 bit of DexAOPCenter.sFlag is set
 * and otherwise calls __run_stub_private. __run_stub, the stub-interface entry, also reaches
 * __run_stub_private, which makes the showLoadingInternal call.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;

/**
 * Runnable that hands the held Loading to Loading.showLoadingInternal. Each method first reads changeQuickRedirect,
 * and a non-null changeQuickRedirect with an isSupported proxy result skips that method's body.
 */
public final class LoadingSecondRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when run fires, so the Loading stored at that moment is the one passed to
     * showLoadingInternal.
     */
    public Loading loading;

    public LoadingSecondRunnable(Loading loading) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and returns early, leaving loading
            // unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Loading.showLoadingInternal(this.loading);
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
            // sFlag 7 masks to 2 and goes through the proxy, while sFlag 5 masks to 0 and runs
            // __run_stub_private below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadingSecondRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Re-raises the caught throwable as the same object rather than wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
