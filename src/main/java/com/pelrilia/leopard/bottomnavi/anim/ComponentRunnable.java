/*
 * Wraps a call to BottomNaviComponent.runInsetsFallback for the held component as a Runnable. Each
 * entry point checks changeQuickRedirect under its own id before going on: run uses "3",
 * __run_stub "1" and the private body "2". run then takes the DexAOPEntry path or runs the body
 * directly, and __run_stub always goes straight to the body.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class ComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;

    public ComponentRunnable(BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy supplies constructor code, afterSuper completes construction and the
            // component field is not set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" guards the body itself, so a patch can replace the fallback call even when run
        // and __run_stub are left alone.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BottomNaviComponent.runInsetsFallback(component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // __run_stub skips the sFlag check that run makes and always goes to the body unless
        // patched.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because the cast to T is erased, the original Throwable propagates unwrapped, and the
     * declared RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
