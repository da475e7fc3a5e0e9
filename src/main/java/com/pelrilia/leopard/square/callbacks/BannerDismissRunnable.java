/*
 * Runs PublishSuccessBanner.removeBanner on the banner captured at construction, packaged as a
 * Runnable. run first checks the patch hook. When the AOP flag bit is set, it hands itself to
 * DexAOPEntry's run proxy. Otherwise it calls __run_stub_private directly. __run_stub, the stub
 * interface entry, leads to the same private body. Every entry point returns without doing the
 * work when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PublishSuccessBanner;

public final class BannerDismissRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Sole input to removeBanner. It stays unassigned here if a patched constructor returns early.
     */
    public PublishSuccessBanner banner;

    public BannerDismissRunnable(PublishSuccessBanner publishSuccessBanner) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishSuccessBanner});
            if (code != null) {
                // With a non-null ConstructorCode the patch finishes construction, and the normal
                // assignment is skipped.
                code.afterSuper(this);
                return;
            }
        }
        banner = publishSuccessBanner;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This method is reached from run when the flag bit is clear, or from __run_stub.
        PublishSuccessBanner.removeBanner(banner);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Let the AOP layer intercept the call when enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BannerDismissRunnable.class, this);
                // Once the proxy has the class and this, run returns, so the body is not called
                // from here in that case.
                return;
            }
            // This is the flag-clear path. It skips __run_stub and its patch check, leaving only
            // the check made at the top of run.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Passes any throwable from the hook, the proxy or the body up through run unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
