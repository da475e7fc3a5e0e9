/*
 * Runnable that calls PagerSnapSquareListComponent.trackScrollAndLoadCards with the component and
 * recycler view it captured. At run time, run chooses between passing itself to DexAOPEntry and
 * calling __run_stub_private directly; __run_stub is the entry point the stub interface defines.
 * Each step lets PatchProxy take the call over first when changeQuickRedirect is set. Both
 * references are fixed when the task is built, so a task posted before a view is replaced still
 * acts on the old view.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView;

public final class PagerSnapScrollTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component passed as the first argument to trackScrollAndLoadCards.
     */
    public PagerSnapSquareListComponent listComponent;
    /**
     * Recycler view passed with the component; it is read when the task runs, not when it is
     * built.
     */
    public PagerSnapRecyclerView recyclerView;

    public PagerSnapScrollTask(PagerSnapSquareListComponent pagerSnapSquareListComponent, PagerSnapRecyclerView pagerSnapRecyclerView) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // If PatchProxy yields constructor code, afterSuper runs and the early return leaves
            // both fields null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{pagerSnapSquareListComponent, pagerSnapRecyclerView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.listComponent = pagerSnapSquareListComponent;
        this.recyclerView = pagerSnapRecyclerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // Skipped only when a redirect is set and PatchProxy reports the call as supported.
            PagerSnapSquareListComponent.trackScrollAndLoadCards(this.listComponent, this.recyclerView);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                // Bit value 2 of DexAOPCenter.sFlag is tested on every run. For example, sFlag 2
                // gives 2 & 2 = 2, so the call goes through DexAOPEntry; sFlag 0 gives 0, so
                // trackScrollAndLoadCards runs directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PagerSnapScrollTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown without wrapping, so its type and stack trace
            // reach the caller intact.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
