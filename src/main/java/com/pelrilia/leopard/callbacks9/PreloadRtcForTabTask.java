/*
 * Runnable that invokes LensManager.preloadRtcForTab on the LensManager captured at construction.
 * After its redirect check, run() routes through DexAOPEntry's Runnable proxy when bit value 2 of
 * DexAOPCenter.sFlag is set and otherwise calls __run_stub_private. __run_stub reaches the same
 * private method without looking at the flag.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensManager;

public final class PreloadRtcForTabTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    public PreloadRtcForTabTask(LensManager lensManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper receives the new object and
            // lensManager is not assigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensManager = lensManager;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LensManager.preloadRtcForTab(lensManager);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Whatever reaches the catch, including anything raised by PatchProxy or the AOP proxy, is
     * rethrown as the same object rather than wrapped.
     */
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadRtcForTabTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
