/*
 * Packages FirstActivityStart.dispatchFirstActivityStart as a Runnable with no state of its own.
 * run either hands itself to the DexAOPEntry run proxy or calls __run_stub_private directly,
 * depending on the bit with value 2 in DexAOPCenter.sFlag; __run_stub is the stub entry, which
 * also ends in __run_stub_private. run, __run_stub and __run_stub_private each check the static
 * changeRedirect with their own key before doing anything.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.FirstActivityStart;

public final class FirstActivityStartTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;

    public FirstActivityStartTask() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FirstActivityStart.dispatchFirstActivityStart();
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FirstActivityStartTask.class, this);
                return;
            }
            // The direct path skips __run_stub, so that method's redirect check does not run here;
            // only the checks in run and __run_stub_private apply.
            __run_stub_private();
        } catch (Throwable error) {
            // The same throwable leaves run unwrapped, even a checked one, because the cast to T
            // in rethrow is erased and never fails.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
