/*
 * Defers a call to InitInputPanelControlListener.runOn1to4AnimationStop for one
 * InputPanelComponent until run() is invoked. run() first offers the call to the static
 * patchRedirect. If that does not take it, bit 2 of DexAOPCenter.sFlag picks between DexAOPEntry's
 * Runnable proxy and a direct call to __run_stub_private. Each method checks patchRedirect under
 * its own key: "0" for the constructor, "1" for __run_stub, "2" for the private body and "3" for
 * run. A handler can therefore replace one step without touching the others.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InitInputPanelControlListener;

public final class InitInputPanelControlRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, so one value serves every instance. Each method reads it again on entry, so setting
     * it also changes instances that already exist.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * When the redirect returns a ConstructorCode, afterSuper(this) runs in place of the normal
     * body. The constructor then returns early, and panel stays null unless that code assigns it.
     */
    public InitInputPanelControlRunnable(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The real call runs when no redirect is installed or when the redirect reports key "2" as
        // unsupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            InitInputPanelControlListener.runOn1to4AnimationStop(this.panel);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // The mask tests only the second-lowest bit. For example, sFlag 2 or 3 goes through
            // the proxy, while 0 or 1 calls the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InitInputPanelControlRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // rethrow never returns, so whatever was caught, checked or not, leaves run() as the
            // same object. The throw keyword only marks this statement as ending the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the caught
        // object itself is thrown.
        throw (T) thrown;
    }
}
