/*
 * Runnable around LensManager.preloadRtc for the LensManager passed in. run() checks its redirect,
 * then either hands itself and its class to DexAOPEntry.java_lang_Runnable_run_proxy or calls
 * __run_stub_private. __run_stub calls __run_stub_private after its own redirect check, and the
 * private method makes one more check before preloading.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensManager;

public final class PreloadRtcTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    public PreloadRtcTask(LensManager lensManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensManager = lensManager;
    }

    /**
     * Reached from both run() and __run_stub, so a patch under key "2" replaces the preload on
     * either path.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LensManager.preloadRtc(lensManager);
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
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag = 2, 2 & 2 = 2, so control ends here after the proxy call; with sFlag
                // = 0 it falls through to the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadRtcTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The erased cast rethrows the original Throwable untouched; T becomes RuntimeException at the
     * call site, so run() needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
