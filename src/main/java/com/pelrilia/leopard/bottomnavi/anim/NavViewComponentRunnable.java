/*
 * Wraps a call to BottomNaviComponent.restoreBottomNavAlpha for a held nav view and component as a
 * Runnable that can be posted and run later. run, __run_stub and the private body each check
 * changeQuickRedirect under ids "3", "1" and "2", so a patch can stop the call at any layer. run
 * goes either through DexAOPEntry or straight to the body, and __run_stub always goes to the body.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class NavViewComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LeopardBottomNavView navView;
    public BottomNaviComponent component;

    public NavViewComponentRunnable(LeopardBottomNavView v, BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both references go to PatchProxy in constructor order. Returned constructor code
            // skips the two assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{v, c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = v;
        this.component = c;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" guards only the body, so a patch here replaces the alpha restore whichever entry
        // point led to it.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BottomNaviComponent.restoreBottomNavAlpha(navView, component);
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
                // The proxy gets the concrete class and this instance, and run returns right
                // after, so the body is not also run here.
                DexAOPEntry.java_lang_Runnable_run_proxy(NavViewComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Since T is erased, this throws the caught Throwable unchanged, letting checked exceptions
     * escape run, which declares none. The RuntimeException return type exists only for the throw
     * in the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
