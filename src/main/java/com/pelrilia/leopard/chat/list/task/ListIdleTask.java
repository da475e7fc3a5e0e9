/*
 * Runs ListComponent.handleLegacyInputPanelHeightChange2 for one captured list. run consults the
 * redirect, then either hands itself to the DexAOP Runnable proxy when flag bit 2 is set, or calls
 * the body directly. __run_stub, declared by the stub interface, also leads to that body. The
 * single delegating call is in __run_stub_private.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListIdleTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    public ListIdleTask(ListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // After afterSuper, a non-null ConstructorCode makes the constructor return before
            // list is stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    /**
     * Both entry points share this body, and it checks the redirect again on its own before
     * delegating.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.handleLegacyInputPanelHeightChange2(list);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ListIdleTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // A checked or unchecked throwable from any step is passed on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast checks nothing, so the exact throwable object leaves. The
        // declared return type exists only so callers can write throw before the call.
        throw (T) thrown;
    }
}
