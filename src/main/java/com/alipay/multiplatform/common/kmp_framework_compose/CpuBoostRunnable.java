/*
 * Runnable that calls CpuBoost.boostPerf with the CPU level and CPU id array captured at
 * construction. run first offers the call to a patch redirect. If the 2 bit of DexAOPCenter.sFlag
 * is set, run hands itself to DexAOPEntry.java_lang_Runnable_run_proxy and returns; otherwise it
 * calls __run_stub_private directly. __run_stub is the stub entry point and also ends in
 * __run_stub_private, which performs the boost.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.kmp.perfopt.CpuBoost;

public final class CpuBoostRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cpuLevel;
    /**
     * The array reference is stored as given, not copied, so changes the caller makes before run
     * executes are seen by boostPerf.
     */
    public int[] cpuIds;

    public CpuBoostRunnable(int cpuLevel, int[] cpuIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(cpuLevel), cpuIds});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cpuLevel = cpuLevel;
        this.cpuIds = cpuIds;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect reports support, boostPerf is skipped for this call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CpuBoost.boostPerf(this.cpuLevel, this.cpuIds);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CpuBoostRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
