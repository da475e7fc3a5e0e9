/*
 * Wraps a ListComponent and an int index as a Runnable whose body calls
 * ListComponent.setListViewHeight with both. run is the entry point: after a patch check it either
 * hands itself to the DexAOP runnable proxy or calls __run_stub_private directly; __run_stub
 * reaches the same body after its own patch check. Both values are stored at construction and read
 * only when the body executes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListIndexRunnable implements Runnable_run__stub, Runnable {
    /**
     * Null when no patch is installed; each of the three run methods then follows its normal path.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;
    /**
     * Public and read when the body runs, so a change made after construction but before run is
     * what setListViewHeight receives.
     */
    public int index;

    public ListIndexRunnable(ListComponent listComponent, int index) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, Integer.valueOf(index)});
            if (code != null) {
                // In this branch neither listComponent nor index is assigned by this constructor,
                // so index keeps its default of 0.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Separate from the checks in run and __run_stub, letting a patch replace only the
        // delegate call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.setListViewHeight(listComponent, index);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListIndexRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
