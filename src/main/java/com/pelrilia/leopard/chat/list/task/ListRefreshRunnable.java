/*
 * Wraps a ListComponent as a Runnable whose body calls ListComponent.refreshList on it. run is the
 * entry point: it first offers the call to a patch, then either hands itself to the DexAOP
 * runnable proxy or calls __run_stub_private directly. __run_stub, required by Runnable_run__stub,
 * reaches the same body after its own patch check. The component is fixed at construction.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListRefreshRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; null means no method here defers to a patch.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListRefreshRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // A patch supplying construction code leaves listComponent unassigned by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // The innermost patch check, separate from those in run and __run_stub, so a patch can
        // skip only the refresh.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.refreshList(this.listComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // On the proxy path run returns without calling the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(ListRefreshRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
