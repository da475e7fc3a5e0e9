/*
 * A Runnable that triggers FlashAppSearchFragment.runDataLoad for the fragment given at
 * construction. run is the entry point: after its redirect check it either hands off to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private directly.
 * __run_stub is the method required by the Runnable_run__stub interface, and it also ends in
 * __run_stub_private. Each of the three methods checks the static instantRunRedirect under its own
 * id string and returns early when PatchProxy reports the call as handled.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

public final class DataLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public DataLoadTask(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // If the redirect returns code, afterSuper runs in place of the assignment below,
            // leaving the field as the redirect leaves it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppSearchFragment.runDataLoad(this.fragment);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP layer when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DataLoadTask.class, this);
                return;
            }
            // With the flag bit clear, __run_stub and its id "1" check are skipped, so only ids
            // "3" and "2" are consulted on this path.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, so run can let them escape without
     * declaring them; the RuntimeException return type only lets the call site use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
