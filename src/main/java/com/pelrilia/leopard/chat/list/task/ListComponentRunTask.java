/*
 * Defers ListComponent.finishTypingPreview for one ListComponent until this Runnable is executed.
 * run consults the quickRedirect hook, then either passes itself to DexAOP or calls the private
 * body, and __run_stub calls that body directly. The constructor and the three methods use their
 * own PatchProxy ids, "0" through "3", so each can be redirected without touching the others.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListComponentRunTask implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Component passed to finishTypingPreview; a redirected constructor leaves it unset.
     */
    public ListComponent component;

    public ListComponentRunTask(ListComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    /**
     * Common body for both paths; unless the redirect supports id "2", the stored component is
     * forwarded unchanged.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            ListComponent.finishTypingPreview(this.component);
        }
    }

    /**
     * Entry from the Runnable_run__stub interface that bypasses run's flag check and calls the
     * body directly.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the call to DexAOP while its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentRunTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns, so the throw only closes the branch; the caught throwable
            // propagates as it is.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the cast is erased, so checked exceptions leave
        // without being wrapped or declared.
        throw (T) thrown;
    }
}
