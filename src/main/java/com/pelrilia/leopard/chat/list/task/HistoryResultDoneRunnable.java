/*
 * Defers ListComponent.onHistoryResultDone for a captured ListComponent behind Runnable.run. run
 * checks patch key "3" and then, depending on sFlag & 2, hands this object to DexAOPEntry or calls
 * __run_stub_private. __run_stub takes the same body after patch key "1". The body checks key "2"
 * before the static call, so a patch on it affects both entries.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class HistoryResultDoneRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public HistoryResultDoneRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode takes over construction: afterSuper runs and the
            // assignment below is skipped, so component is left null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // component is passed exactly as stored, null included if construction was patched.
        ListComponent.onHistoryResultDone(component);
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
            // Route through the AOP proxy when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 2 gives 2 & 2 = 2, so this proxy call is made and run returns.
                // sFlag 0 skips it, and __run_stub_private runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryResultDoneRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the original Throwable without wrapping, checked types included.
            // This throw is unreachable and exists for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
