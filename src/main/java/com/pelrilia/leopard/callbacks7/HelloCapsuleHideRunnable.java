/*
 * A Runnable whose body calls HomeHelloCapsuleViewV2Manager.hideCapsule for the manager captured
 * at construction. run consults the static changeQuickRedirect. It then either passes itself to
 * DexAOPEntry's runnable proxy, when DexAOPCenter.sFlag & 2 is nonzero, or calls
 * __run_stub_private itself. __run_stub reaches the same private body after its own redirect
 * check.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HelloCapsuleHideRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null if the constructor returns through the redirect path.
     */
    public HomeHelloCapsuleViewV2Manager capsuleManager;

    public HelloCapsuleHideRunnable(HomeHelloCapsuleViewV2Manager capsuleManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleManager = capsuleManager;
    }

    /**
     * Shared body; each of the three members checks the redirect under a different key before
     * reaching hideCapsule.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeHelloCapsuleViewV2Manager.hideCapsule(this.capsuleManager);
    }

    /**
     * Interface entry with no logic beyond its redirect check.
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
                // run returns after the proxy call and does not also call __run_stub_private
                // itself. For example, sFlag 2 selects this path, while sFlag 0 sends control to
                // the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(HelloCapsuleHideRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The original throwable is propagated unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the inferred T rethrows any throwable without declaring it; there is no normal
     * return.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
