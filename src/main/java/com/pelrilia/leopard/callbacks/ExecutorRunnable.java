/*
 * A Runnable that, when run, passes its Function0 block to LPExecutor.executeWhenIdle. run first
 * offers the call to a hot patch through PatchProxy, then to DexAOPEntry when the DexAOP flag bit
 * is set, and only otherwise calls __run_stub_private. Both __run_stub and run end in that same
 * private body, so a change to the forwarding belongs there.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.LPExecutor;

import kotlin.jvm.functions.Function0;

public final class ExecutorRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the unpatched constructor path; a patched constructor leaves it null.
     */
    public Function0 block;

    public ExecutorRunnable(Function0 function0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.block = function0;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each run of this Runnable makes one call to executeWhenIdle with the same block.
        LPExecutor.executeWhenIdle(this.block);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Hands the call to DexAOP when its Runnable hook is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ExecutorRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Lets a checked throwable from the proxy calls escape run unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
