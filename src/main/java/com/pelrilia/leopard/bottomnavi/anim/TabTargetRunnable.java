/*
 * Wraps a call to BottomNaviComponent.alignPillAndBadgesOnConfigChange for a held component and
 * tab target as a Runnable. The checks on changeQuickRedirect run in order: run with id "3", then
 * __run_stub with "1", then the body with "2". Each can end the call early. After its own check,
 * run either delegates to DexAOPEntry or calls the body, and __run_stub calls the body directly.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;

public final class TabTargetRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public MainHostTabTarget target;

    public TabTargetRunnable(BottomNaviComponent c, MainHostTabTarget t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Component and target are offered to PatchProxy in that order. Returned constructor
            // code replaces the field assignments.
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
        // Both held values are passed exactly as stored. Neither is checked for null here.
        BottomNaviComponent.alignPillAndBadgesOnConfigChange(component, target);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(TabTargetRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast lets the original Throwable leave unwrapped, so callers of run see the exact
     * exception the body threw, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
