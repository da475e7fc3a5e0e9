/*
 * Runnable bound to one ListComponent that calls MainFragment.runListTask with it. run() first
 * lets a non-null static redirect claim the call, then either hands itself to DexAOPEntry when
 * DexAOPCenter.sFlag has the value 2 set, or runs the private body. That body checks the redirect
 * again before delegating. __run_stub is the stub interface's route to the same body, and
 * throwables are rethrown unchanged.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListTaskRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so one value applies to every instance; null keeps all methods on their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            MainFragment.runListTask(this.list);
        }
    }

    public ListTaskRunnable(ListComponent listComponent) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, leaving list null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{listComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.list = listComponent;
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 routes run() through the DexAOP proxy
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListTaskRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Because the helper's cast is erased, checked exceptions leave run() as they are
            // instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
