/*
 * Stateless Runnable that fires ViewEvent.triggerKeyboardClosed when run. run tests the bit with
 * value 2 of DexAOPCenter.sFlag: if it is set, the run goes through the DexAOP run proxy; if it is
 * clear, runInternal is called here. __run_stub, required by the stub interface, calls runInternal
 * as well. Every method starts by offering the call to the static quickRedirect hook and skips its
 * body when the hook supports it.
 */
package com.pelrilia.leopard.click;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.extension.ViewEvent;

public final class ViewEventKeyboardClosedAction implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public ViewEventKeyboardClosedAction() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

    }

    private void runInternal() {
        ChangeQuickRedirect redirect = quickRedirect;
        // Even runInternal is behind its own hook check, so a patch can suppress the trigger on
        // both paths.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            ViewEvent.triggerKeyboardClosed();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.runInternal();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewEventKeyboardClosedAction.class, this);
            } else {
                this.runInternal();
            }

        }
    }
}
