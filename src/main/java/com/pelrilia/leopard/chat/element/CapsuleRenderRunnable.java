/*
 * Defers a capsule render until the runnable is run. The constructor stores a manager, a payload
 * and an animate flag, and the private body passes all three to the manager's static
 * renderDispatchedPayload. Both run and __run_stub check for a patch redirect first. run then
 * sends itself to the AOP run proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * the private body directly.
 */
package com.pelrilia.leopard.chat.element;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that hands the stored payload and animate flag to renderDispatchedPayload for the
 * stored manager.
 */
public final class CapsuleRenderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances. When it is non-null, each constructor and method first asks
     * PatchProxy whether a redirect handles the call, keyed by the ids "0" to "3".
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeHelloCapsuleViewV2Manager manager;
    public HomeHelloCapsuleViewV2Manager.CapsuleRenderPayload payload;
    public boolean animate;

    public CapsuleRenderRunnable(HomeHelloCapsuleViewV2Manager homeHelloCapsuleViewV2Manager, HomeHelloCapsuleViewV2Manager.CapsuleRenderPayload capsuleRenderPayload, boolean animate) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{homeHelloCapsuleViewV2Manager, capsuleRenderPayload, Boolean.valueOf(animate)});
            // On the redirect path the constructor returns before its assignments, so manager,
            // payload and animate keep their defaults of null, null and false.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = homeHelloCapsuleViewV2Manager;
        this.payload = capsuleRenderPayload;
        this.animate = animate;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        HomeHelloCapsuleViewV2Manager.renderDispatchedPayload(this.manager, this.payload, this.animate);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleRenderRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // run cannot declare checked exceptions, so rethrow lets any Throwable caught here
            // leave unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
