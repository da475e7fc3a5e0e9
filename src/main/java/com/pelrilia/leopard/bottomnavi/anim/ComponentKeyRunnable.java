/*
 * Packages a call to BottomNaviComponent.realignPillNow with a held component and key as a
 * Runnable that can be posted for later. run, __run_stub and the private body each check
 * changeQuickRedirect under their own id ("3", "1", "2"), so a patch can replace any one layer.
 * run either hands itself to DexAOPEntry or calls the private body directly, and __run_stub
 * reaches that same body through the stub interface.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class ComponentKeyRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public String key;

    public ComponentKeyRunnable(BottomNaviComponent c, String k) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to PatchProxy in order. Returned constructor code
            // replaces the two field assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c, k});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
        this.key = k;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BottomNaviComponent.realignPillNow(component, key);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentKeyRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime, so this throws the original Throwable while callers
     * declare nothing. The RuntimeException return type only lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
