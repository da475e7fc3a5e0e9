/*
 * A Runnable whose body calls HomeGuidePopComponent.checkConfigAndFetch for the component captured
 * at construction. run checks the static changeQuickRedirect first. It then either routes itself
 * through DexAOPEntry's runnable proxy, when DexAOPCenter.sFlag & 2 is nonzero, or calls
 * __run_stub_private directly. __run_stub leads to the same private body after a separately keyed
 * redirect check.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

public final class GuidePopRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null when the constructor returns through the redirect path.
     */
    public HomeGuidePopComponent guidePopComponent;

    public GuidePopRunnable2(HomeGuidePopComponent guidePopComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guidePopComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.guidePopComponent = guidePopComponent;
    }

    /**
     * Common body; a supported redirect under its own key skips checkConfigAndFetch.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeGuidePopComponent.checkConfigAndFetch(this.guidePopComponent);
    }

    /**
     * Stub-interface entry that only adds a redirect check in front of the private body.
     */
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
            // Route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // After the proxy call, run returns so that it does not call __run_stub_private
                // itself. With sFlag 3, 3 & 2 = 2 selects this branch; with sFlag 1 the result is
                // 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(GuidePopRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike are propagated unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * The inferred unchecked T lets any throwable escape without a throws clause; the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
