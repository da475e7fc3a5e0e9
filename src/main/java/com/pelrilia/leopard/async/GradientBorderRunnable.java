/*
 * Runnable that, when run, passes the captured GradientBorderView to
 * GradientBorderView.runUseGradientColor. run checks the hot-patch redirect first, then hands off
 * to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls the private body directly.
 * __run_stub reaches the same body through its own patch check. Each of the three steps returns
 * early when a patch reports isSupported.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.GradientBorderView;

public final class GradientBorderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target for runUseGradientColor; left null when a patched constructor returns early.
     */
    public GradientBorderView borderView;

    public GradientBorderRunnable(GradientBorderView borderView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{borderView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.borderView = borderView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" selects this body in a patch; a supported patch replaces the call below entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GradientBorderView.runUseGradientColor(borderView);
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
            // Example: sFlag 3 has bit 2 set and routes through the proxy; sFlag 1 does not and
            // falls through to the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GradientBorderRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, including one from the patch layer, propagates unchanged.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
