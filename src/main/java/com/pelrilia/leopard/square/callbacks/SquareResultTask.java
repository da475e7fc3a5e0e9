/*
 * Runnable that passes the SquareListComponent and DataResult stored at construction to
 * SquareListDataListener.handleDataResult when it runs. Each method first checks the shared static
 * changeQuickRedirect, and returns early if PatchProxy reports the call as supported. run goes
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or else runs the private body
 * directly. __run_stub, required by the stub interface, leads to the same body. The task only
 * carries the two references, so it has no state beyond the component and result given to the
 * constructor.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListDataListener;
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult;

/**
 * Runnable task that hands a data result to the SquareListComponent data listener.
 */
public final class SquareResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * A single static slot for all instances. While it is null, every method runs its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SquareListComponent component;
    public DataResult result;

    /**
     * Runnable task that hands a data result to the SquareListComponent data listener.
     *
     * @param component Target SquareListComponent.
     * @param result Data result to hand over.
     */
    public SquareResultTask(SquareListComponent component, DataResult result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns constructor code, it runs after super and the early return
            // leaves component and result null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.result = result;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" identifies this private body. run and __run_stub use "3" and "1".
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The call goes to SquareListDataListener, not to the component itself, with the component
        // passed as the first argument.
        SquareListDataListener.handleDataResult(component, result);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, with sFlag 2 the mask gives 2, so the proxy handles the run. With
                // sFlag 0 the mask gives 0, and the body below runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(SquareResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable unchanged. The cast to T is erased, so checked exceptions escape run
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
