/*
 * Wraps two booleans and a ListComponent as a Runnable whose body calls ListComponent.applyFlags
 * with them in the order visible, component, animated, matching the constructor's parameter order.
 * run is the entry point: after a patch check it either hands itself to the DexAOP runnable proxy
 * or calls __run_stub_private directly; __run_stub reaches the same body after its own patch
 * check. All three values are stored at construction.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListSetFlagsRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static and shared; null means all three run methods follow their normal path.
     */
    public static ChangeQuickRedirect redirectTarget;
    public boolean visible;
    public ListComponent listComponent;
    /**
     * Like visible, read only when the body runs, so the value at execution time is what
     * applyFlags receives.
     */
    public boolean animated;

    public ListSetFlagsRunnable(boolean visible, ListComponent listComponent, boolean animated) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(visible), listComponent, Boolean.valueOf(animated)});
            if (code != null) {
                code.afterSuper(this);
                // Under a patch the fields stay unassigned by this constructor, so both flags keep
                // their default of false.
                return;
            }
        }
        this.visible = visible;
        this.listComponent = listComponent;
        this.animated = animated;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // A patch supported here replaces only the applyFlags call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.applyFlags(this.visible, this.listComponent, this.animated);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListSetFlagsRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
