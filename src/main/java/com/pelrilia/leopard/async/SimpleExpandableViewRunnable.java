/*
 * Runnable that, when run, calls SimpleExpandableView.runUpdateTruncatedFlag on the captured view.
 * run checks the hot-patch redirect, then hands off to DexAOPEntry if bit 2 of DexAOPCenter.sFlag
 * is set, or calls the private body directly. __run_stub reaches the same body by its own patch
 * check. A patch reporting isSupported at any of these steps ends the call without the default
 * work.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.SimpleExpandableView;

public final class SimpleExpandableViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View passed to runUpdateTruncatedFlag; left null when a patched constructor returns early.
     */
    public SimpleExpandableView view;

    public SimpleExpandableViewRunnable(SimpleExpandableView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" lets a patch replace the truncated-flag update alone while leaving the dispatch
        // in run unchanged.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SimpleExpandableView.runUpdateTruncatedFlag(view);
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
            // With bit 2 clear, for example sFlag 1, the body runs on the calling thread without
            // the proxy.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SimpleExpandableViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked exceptions escape run unchanged through rethrow$, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
