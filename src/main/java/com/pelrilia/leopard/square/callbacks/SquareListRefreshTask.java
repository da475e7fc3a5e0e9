/*
 * Runnable that calls SquareListDataListener.finishRefreshEarly on the SquareListComponent it was
 * built with. run decides at run time whether to pass itself to DexAOPEntry or call
 * __run_stub_private directly; __run_stub is the entry point the stub interface defines. Each step
 * lets PatchProxy take the call over first when changeQuickRedirect is set. The component
 * reference is fixed at construction, so the task always acts on that one component.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListDataListener;

public final class SquareListRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component passed to finishRefreshEarly when the task runs.
     */
    public SquareListComponent listComponent;

    public SquareListRefreshTask(SquareListComponent squareListComponent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // On non-null constructor code, afterSuper runs on this and listComponent stays null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{squareListComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.listComponent = squareListComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // The call is static on SquareListDataListener and takes the component as its
            // argument; it is skipped only when PatchProxy reports the call as supported.
            SquareListDataListener.finishRefreshEarly(this.listComponent);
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
                // Bit value 2 of sFlag picks the route: sFlag 2 gives 2 & 2 = 2, routing through
                // DexAOPEntry; sFlag 1 gives 1 & 2 = 0, so the refresh finishes directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(SquareListRefreshTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // The caught throwable is rethrown itself, not wrapped, so callers see the original
            // exception type.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
