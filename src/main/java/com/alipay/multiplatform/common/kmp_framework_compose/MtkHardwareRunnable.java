/*
 * Runnable that calls the static MTKHardWare.runCheckTask on the hardware object captured at
 * construction. run first offers the call to a patch redirect. If the 2 bit of DexAOPCenter.sFlag
 * is set, run hands itself to DexAOPEntry.java_lang_Runnable_run_proxy and returns; otherwise it
 * calls __run_stub_private. __run_stub is the stub entry point and also ends in
 * __run_stub_private, which performs the check.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.kmp.perfopt.perflock.MTKHardWare;

public final class MtkHardwareRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the static runCheckTask rather than called directly; it stays null if patched
     * constructor code ran.
     */
    public MTKHardWare hardware;

    public MtkHardwareRunnable(MTKHardWare hardware) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{hardware});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.hardware = hardware;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect reports support, runCheckTask is skipped for this call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MTKHardWare.runCheckTask(this.hardware);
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
            // Route through the DexAOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy receives the class and this runnable, and run returns straight after,
                // so __run_stub_private is not called on this path.
                DexAOPEntry.java_lang_Runnable_run_proxy(MtkHardwareRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
