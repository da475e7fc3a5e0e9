/*
 * Wraps a ListComponent as a Runnable whose body calls ListComponent.runAutoResizeSync on it. run
 * is the entry point: it offers the call to a patch, then either hands itself to the DexAOP
 * runnable proxy or calls __run_stub_private directly. __run_stub, required by Runnable_run__stub,
 * reaches the same body after its own patch check. The component is set once at construction.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListLoadRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static and shared across instances; null turns off all patch checks below.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListLoadRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // Construction ends here under a patch, without assigning listComponent.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // A patch supported at this level skips only the delegate call, since run and __run_stub
        // have already passed their own checks.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.runAutoResizeSync(this.listComponent);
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
            // Returning right after the proxy call means run does not also invoke the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(ListLoadRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
