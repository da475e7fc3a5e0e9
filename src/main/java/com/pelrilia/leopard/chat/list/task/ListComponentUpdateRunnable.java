/*
 * Defers ListComponent.recalculateListHeight2 on a component stored at construction. run() routes
 * through the DexAOP entry hook or directly to __run_stub_private, which makes the call, and
 * __run_stub reaches the same body. Each step, including the constructor, first lets PatchProxy
 * handle the call under its id when the static changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListComponentUpdateRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This component is read each time the task runs, so a single instance can be run more than
     * once against whatever the field holds at that moment.
     */
    public ListComponent listComponent;

    public ListComponentUpdateRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If construction is handled by the patch, the assignment below never happens and the
            // field stays null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // The component is passed to recalculateListHeight2 without a null check here.
        ListComponent.recalculateListHeight2(this.listComponent);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // AOP flag 2 routes run() through the DexAOP entry hook
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentUpdateRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Every Throwable from the patch checks, the hook or the call is rethrown as the same
            // object.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
