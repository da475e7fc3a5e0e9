/*
 * Runnable whose work is one call to LeopardSecurityServiceImpl.openAppeal, and it keeps no state
 * of its own. run, the stub entry __run_stub and the private body each check the hot-patch
 * redirect first and return early when a patch handles the call.
 */
package com.pelrilia.leopard.chat.stream2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.component.service.impl.LeopardSecurityServiceImpl;

public final class SecurityInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LeopardSecurityServiceImpl.openAppeal();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit test on the shared DexAOP flag. With sFlag 3, 3 & 2 = 2, so the call goes to
            // DexAOPEntry. With sFlag 1, 1 & 2 = 0, so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SecurityInitTask.class, this);
                return;
            }
            runStubPrivate();
        } catch (Throwable throwable) {
            // The caught throwable goes on unchanged, so whatever runs this task sees the original
            // exception.
            throw rethrow(throwable);
        }
    }

    /**
     * There are no fields to set, so the patch branch only needs afterSuper.
     */
    public SecurityInitTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast is a no-op, so the original object is thrown; the return type exists
        // only for throw rethrow(...).
        throw (T) thrown;
    }
}
