/*
 * Holds a HomeHelloCapsuleViewV2Manager so that running the task calls
 * HomeHelloCapsuleViewV2Manager$showCapsuleView$6.logFailStatus on it. run checks the patch
 * redirect first. It then passes itself to the DexAOPEntry run proxy when DexAOPCenter.sFlag has
 * the bit with value 2 set, or calls __run_stub_private directly. __run_stub reaches the same body
 * behind its own patch check.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager$showCapsuleView$6;

public final class ShowCapsuleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public HomeHelloCapsuleViewV2Manager manager;

    public ShowCapsuleRunnable(HomeHelloCapsuleViewV2Manager manager) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This line is skipped when a patch constructor ran, which leaves manager null unless the
        // patch sets it.
        this.manager = manager;
    }

    private final void __run_stub_private() {
        // The condition short-circuits. With no redirect the proxy is never called; with a
        // redirect, the body runs only if the patch declines the call.
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            HomeHelloCapsuleViewV2Manager$showCapsuleView$6.logFailStatus(this.manager);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                // Route through the AOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ShowCapsuleRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // An exception from the proxy calls or from logFailStatus leaves run as the same
            // throwable.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
