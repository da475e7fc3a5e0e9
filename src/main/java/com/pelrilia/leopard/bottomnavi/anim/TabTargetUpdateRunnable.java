/*
 * Wraps a call to BottomNaviComponent.applyTabTargetNow for a held component and tab target as a
 * Runnable. Three ids on changeQuickRedirect give a patch separate hooks: "3" on run, "1" on
 * __run_stub and "2" on the body. run sends itself to DexAOPEntry when a flag bit is set and
 * otherwise runs the body, while __run_stub always goes straight to the body.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;

public final class TabTargetUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public MainHostTabTarget target;

    public TabTargetUpdateRunnable(BottomNaviComponent c, MainHostTabTarget t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy receives both constructor arguments. Constructor code it returns
            // completes the object via afterSuper instead of the assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c, t});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
        this.target = t;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The target is applied for the held component exactly as captured when the runnable was
        // created, not read again at run time.
        BottomNaviComponent.applyTabTargetNow(component, target);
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
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // hand the call to DexAOP when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TabTargetUpdateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because the generic cast is erased, the Throwable is thrown again unchanged. The
     * RuntimeException return only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
