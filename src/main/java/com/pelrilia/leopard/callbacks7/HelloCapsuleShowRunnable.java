/*
 * A Runnable carrying a manager, two flags, a message and a delay value. Its body passes all five
 * to HomeHelloCapsuleViewV2Manager.Companion.invokeDelayCapsuleRenderForPendingRestore. run
 * consults the static changeQuickRedirect, then either hands itself to DexAOPEntry's runnable
 * proxy when DexAOPCenter.sFlag & 2 is nonzero or calls __run_stub_private directly. __run_stub
 * reaches the same body after its own redirect check.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HelloCapsuleShowRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeHelloCapsuleViewV2Manager capsuleManager;
    /**
     * The flag, message, flag and delay value below are passed through untouched; this class reads
     * none of them itself.
     */
    public boolean visible;
    public String message;
    public boolean animate;
    /**
     * Stays 0, as the booleans stay false and the references null, if the constructor returns
     * through the redirect path.
     */
    public long delayMillis;

    public HelloCapsuleShowRunnable(HomeHelloCapsuleViewV2Manager capsuleManager, boolean visible, String message, boolean animate, long delayMillis) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two booleans and the long are boxed so all five arguments fit PatchProxy's
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{capsuleManager, Boolean.valueOf(visible), message, Boolean.valueOf(animate), Long.valueOf(delayMillis)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleManager = capsuleManager;
        this.visible = visible;
        this.message = message;
        this.animate = animate;
        this.delayMillis = delayMillis;
    }

    /**
     * Shared body for run and __run_stub, guarded by its own redirect key.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The call goes through the Companion rather than the manager instance: the manager comes
        // first and the other four values follow in constructor order.
        HomeHelloCapsuleViewV2Manager.Companion.invokeDelayCapsuleRenderForPendingRestore(this.capsuleManager, this.visible, this.message, this.animate, this.delayMillis);
    }

    /**
     * Stub-interface entry; it adds only a redirect check before the private body.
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
                // run returns after the proxy and does not reach __run_stub_private itself. sFlag
                // 10 gives 10 & 2 = 2 and takes this path; sFlag 8 gives 0 and runs the body
                // directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(HelloCapsuleShowRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables, checked ones included, leave run unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows through an unchecked cast to the inferred T; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
