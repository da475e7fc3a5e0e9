/*
 * Defers moving the tab-selection pill to a given main-host tab target until the runnable is
 * executed. It captures the component and the target, then hands both to the component's static
 * playPillForTarget. Run first lets a patch redirect replace it. It then hands off to the AOP
 * proxy when the run hook flag bit is set, and otherwise calls the private body. That body, also
 * reached through __run_stub, has its own patch check before the call. Throwables raised anywhere
 * along this path leave run without being wrapped.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;

public final class TabSelectRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    /**
     * The target is stored as given and read only when the runnable executes, so the pill moves to
     * the tab chosen at construction, not any later selection.
     */
    public MainHostTabTarget tab;

    public TabSelectRunnable(BottomNaviComponent component, MainHostTabTarget tab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, tab});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.tab = tab;
    }

    /**
     * This body is reachable from both run and __run_stub. Its own id "2" lets a patch change only
     * the pill call without touching the entry points.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BottomNaviComponent.playPillForTarget(component, tab);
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
            // Let the AOP layer wrap the call when its run hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TabSelectRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op at runtime, so the original throwable object
        // is thrown as is.
        throw (T) thrown;
    }
}
