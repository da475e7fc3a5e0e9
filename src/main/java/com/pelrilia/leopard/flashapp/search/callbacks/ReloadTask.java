/*
 * A Runnable that triggers FlashAppSearchFragment.runReload for the fragment given at
 * construction. run checks the static instantRunRedirect under id "3". It then sends the call to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private
 * itself. __run_stub, required by Runnable_run__stub, checks id "1" and then also reaches
 * __run_stub_private, which checks id "2" before reloading.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

public final class ReloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public ReloadTask(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the redirect handles construction; afterSuper runs
            // and the fragment field is not assigned here.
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
        FlashAppSearchFragment.runReload(this.fragment);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ReloadTask.class, this);
                return;
            }
            // Direct path when the flag bit is clear; the id "1" check in __run_stub does not run.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable as is, so checked exceptions pass out of run unwrapped; the declared
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
