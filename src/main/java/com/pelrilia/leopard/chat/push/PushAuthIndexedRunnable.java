/*
 * Runnable that carries a dialog plus an index and a count, and passes them to
 * PushAuthDialog.dispatchOutsideTouch when run. The three values are fixed at construction unless
 * the hook takes over the constructor. run follows the same order as the other push runnables. It
 * checks the hook first, then uses the DexAOPEntry proxy when DexAOPCenter.sFlag has the 2 bit
 * set, and otherwise runs the private body inline.
 */
package com.pelrilia.leopard.chat.push;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushAuthIndexedRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
     public PushAuthFloatBar.PushAuthDialog dialog;
     /**
      * count and index are public and mutable; whatever they hold when run executes is what the
      * dispatcher sees.
      */
     public int count;
     public int index;

    public PushAuthIndexedRunnable(PushAuthFloatBar.PushAuthDialog dialog, int index, int count) {
        if ( (quickRedirect != null)) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0",
                    new Object[]{dialog, Integer.valueOf(index), Integer.valueOf(count)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.index = index;
        this.count = count;
    }

    private final void __run_stub_private(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported) {return;}
        // Arguments go in the order index then count, matching the constructor's parameter order
        // rather than the field declaration order.
        PushAuthFloatBar.PushAuthDialog.dispatchOutsideTouch(this.dialog, this.index, this.count);
    }

    @Override
    public final void __run_stub(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported) {return;}
        __run_stub_private();
    }

    @Override
    public final void run(){
        try {
            if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported) {return;}
            // The flag is tested on each call, so the route can change between runs of the same
            // object.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushAuthIndexedRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables pass through unwrapped; sneakyThrow throws before it could return.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
