/*
 * Runnable that calls HomeHelloCapsuleViewV2Manager.invokeNetworkRefreshScheduleLocked on the
 * manager captured at construction. run() gives the static patch redirect the first claim on the
 * call. It then either routes itself through DexAOPEntry's Runnable proxy, when the 2 bit of
 * DexAOPCenter.sFlag is set, or calls the private body directly. __run_stub reaches the same body
 * without the flag test.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HelloCapsuleManagerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager passed to the refresh call; it is assigned only on the constructor's plain path.
     */
    public HomeHelloCapsuleViewV2Manager /* com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager */ helloCapsuleManager;

    public HelloCapsuleManagerRunnable(HomeHelloCapsuleViewV2Manager /* com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager */ helloCapsuleManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helloCapsuleManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helloCapsuleManager = helloCapsuleManager;
    }

    /**
     * Common body for both entries; it re-checks the redirect, so a patch aimed at the body alone
     * takes effect whichever entry was used.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeHelloCapsuleViewV2Manager.invokeNetworkRefreshScheduleLocked(this.helloCapsuleManager);
    }

    @Override
    public final void __run_stub() {
        // Unlike run(), this entry has no sFlag test and no exception wrapper; it goes straight to
        // the body after its own redirect check.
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
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 6, 6 & 2 = 2, so run() hands off to the proxy and returns; with sFlag
                // 4 the test gives 0 and the body runs just below.
                DexAOPEntry.java_lang_Runnable_run_proxy(HelloCapsuleManagerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The Throwable is re-raised as the same object, so its original type reaches the
            // caller of run().
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument through the erased type parameter so checked exceptions need no throws
     * clause; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
