package com.pelrilia.leopard.callbacks8;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.ui.LensFragment;

/**
 * Runs LensFragment.openLensOnLayout on a captured fragment as a Runnable. run first offers the
 * call to PatchProxy, then hands it to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise runs the private body itself. __run_stub is the entry the AOP stub interface exposes,
 * and it also ends in the private body, which has its own patch check before the fragment call.
 */
final public class LensFragmentRunnable implements Runnable_run__stub, Runnable {

    /**
     * Both run and __run_stub funnel here, so a patch on this id covers every path that reaches
     * the fragment call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LensFragment.openLensOnLayout(this.fragment);
    }

    @Override
    final public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    final public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to the AOP proxy when Runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // The proxy receives the class and this instance and owns execution from here. This
            // method does not call the private body on that path.
            DexAOPEntry.java_lang_Runnable_run_proxy(LensFragmentRunnable.class, this);
            return;
        }
        // Reached only when no patch handled run and the AOP bit is clear.
        this.__run_stub_private();
    }

    public LensFragmentRunnable(LensFragment lensFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A handled constructor returns early, so fragment stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LensFragment fragment;
}
