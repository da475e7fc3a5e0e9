/*
 * A Runnable with no state that calls the static ShareBackComponent.showUnsupportedToast. run
 * consults the redirect, then either hands itself to the DexAOP Runnable proxy when flag bit 2 is
 * set, or calls the body directly. __run_stub, from the stub interface, leads to the same body.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackClearTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareBackClearTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, the proxy gets only the constructor's key. A returned
            // ConstructorCode runs afterSuper, and since there are no fields, returning early
            // skips nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The body shared by run and __run_stub. It makes a static call that uses no instance state,
     * and it is guarded by its own redirect check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareBackComponent.showUnsupportedToast();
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
            // Route through DexAOP when Runnable.run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackClearTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // A checked or unchecked throwable from the redirect, the proxy or the body is passed
            // on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the cast to T is erased, no check happens and the original throwable propagates.
        // The return type only allows callers to write throw.
        throw (T) thrown;
    }
}
