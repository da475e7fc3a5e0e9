/*
 * Wraps one InputPanelComponent so that the static InputPanelComponent.startAsrMicLoadingMarsView2
 * can be posted as a Runnable. Each entry point first asks PatchProxy, through the shared static
 * $redirectTarget, whether to take over. run then either hands off to DexAOPEntry or calls the
 * private body directly. __run_stub reaches that same body without checking the DexAOP flag.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * Shared by every instance. While it is null, every PatchProxy check below is skipped and the
     * plain code runs.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelActionRunnable(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper takes over and the early return
            // leaves panel unassigned, that is, null.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.startAsrMicLoadingMarsView2(this.panel);
    }
    
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The bit with value 2 picks the route. For example, sFlag 6 gives 6 & 2 = 2 and hands
            // off, while sFlag 5 gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow$(...), and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
