/*
 * A Runnable whose only work is to call AppStartupImpl.initAppCompat. run passes the hot-patch
 * check, then goes to the AOP Runnable proxy when the 2 bit of DexAOPCenter.sFlag is set, or to
 * __run_stub_private otherwise. __run_stub, the AOP stub entry, skips the flag test and goes
 * straight to the private body.
 */
package com.pelrilia.leopard.routing;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.api.AppStartupImpl;

public final class AppStartupTask implements Runnable_run__stub, Runnable {
    // Hot-patch redirect hook.
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The class has no fields, and without a patch the constructor body is empty.
     */
    public AppStartupTask() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // Each entry point uses its own patch index, so the private body can be patched apart from
        // run and __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AppStartupImpl.initAppCompat();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppStartupTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Checked throwables from the patch, the proxy or the startup call leave run
            // unwrapped, even though Runnable.run declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
