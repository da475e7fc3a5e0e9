/*
 * Wraps PublishSuccessBanner.dismissBanner for the captured banner as a Runnable. run checks
 * $redirectTarget, then either forwards itself to DexAOPEntry's run proxy when the flag bit in
 * DexAOPCenter.sFlag is set, or calls the private body directly. __run_stub reaches the same body
 * after its own patch check. A supported patch result at any of these steps ends the call before
 * dismissBanner runs.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PublishSuccessBanner;

public final class BannerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Handed to dismissBanner. It is left unset when construction is taken over by a patch.
     */
    public PublishSuccessBanner banner;

    public BannerRunnable(PublishSuccessBanner publishSuccessBanner) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishSuccessBanner});
            if (code != null) {
                // The patch path returns right after afterSuper, so the assignment below does not
                // run.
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
        // The body differs from BannerDismissRunnable only in calling dismissBanner instead of
        // removeBanner.
        PublishSuccessBanner.dismissBanner(banner);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(BannerRunnable.class, this);
                // The proxy path returns here, and the direct call below is reached only with the
                // bit clear.
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Keeps the thrown type intact instead of wrapping checked throwables.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
