/*
 * Runs ListComponent.updateAfterViewCreated for one captured list. run checks the redirect first
 * and then, depending on a DexAOP flag bit, either passes itself to the DexAOP Runnable proxy or
 * runs the body directly. __run_stub, from the stub interface, reaches the same body, and both
 * paths end in __run_stub_private, which makes the single delegating call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListDismissTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    public ListDismissTask(ListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode returns after afterSuper and skips storing list.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    /**
     * Common body for run and __run_stub. It has its own redirect check, separate from the checks
     * in both entry points.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.updateAfterViewCreated(list);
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
            // Route through DexAOP when Runnable.run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListDismissTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from the patch, the proxy or the body comes out unchanged, whether it
            // is checked or not.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased at runtime, so the original object is thrown as is. The return type only
        // lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
