/*
 * Defers ListComponent.scheduleBottomCorrectionRetry2 on a component stored at construction. run()
 * sends control either through the DexAOP entry hook or directly to __run_stub_private, which
 * makes the call, and __run_stub is another route into that body. The constructor and each method
 * first check the static changeQuickRedirect, and if PatchProxy reports support for their id, the
 * code below is skipped.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListComponentRefreshRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field holds the only state the task has; it is read when the task runs, so it can be
     * reassigned beforehand.
     */
    public ListComponent listComponent;

    public ListComponentRefreshRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a non-null ConstructorCode, only afterSuper runs and listComponent stays null.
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
        // Null is not filtered here; whatever the field holds is passed to
        // scheduleBottomCorrectionRetry2.
        ListComponent.scheduleBottomCorrectionRetry2(this.listComponent);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentRefreshRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // The try covers the patch checks as well as the call, and any Throwable is rethrown
            // as the same object.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
