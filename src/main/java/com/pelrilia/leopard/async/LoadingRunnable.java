/*
 * Schedules a call to Loading.dismissNotForced for the held Loading. In run, the 2 bit of
 * DexAOPCenter.sFlag decides between passing the class and this to DexAOPEntry's run proxy and
 * calling __run_stub_private directly. __run_stub, the stub-interface entry, also calls
 * __run_stub_private, which makes the dismissNotForced call.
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
 * Runnable that hands the held Loading to Loading.dismissNotForced. Every method first reads changeQuickRedirect.
 * When changeQuickRedirect is non-null and its PatchProxy call reports isSupported, the rest of that method is
 * skipped.
 */
public final class LoadingRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when run fires rather than at construction, so reassigning this public field before
     * then changes which Loading is passed on.
     */
    public Loading loading;

    public LoadingRunnable(Loading loading) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a non-null ConstructorCode, afterSuper runs and the constructor returns before
            // loading is assigned.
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
        Loading.dismissNotForced(this.loading);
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
            // For example, sFlag 10 masks to 2 and takes the proxy, while sFlag 8 masks to 0 and
            // runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadingRunnable.class, this);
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
