/*
 * Carries an InputPanelComponent and a boolean so that InputPanelComponent.setFrameAsrListening
 * can run later as a Runnable with both values. run asks PatchProxy (key "3") whether to take
 * over, then tests bit 2 of DexAOPCenter.sFlag to choose between DexAOPEntry and the private body.
 * __run_stub is a second path into the same body that skips that flag test.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelFlagRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * One static value for all instances. While it is null, nothing is redirected.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public boolean flag;
    
    public PanelFlagRunnable(InputPanelComponent panel, boolean flag) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The boolean is boxed so it can travel in the Object[] argument list. If a
            // ConstructorCode comes back, neither field is set, leaving null and false.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel, Boolean.valueOf(flag) });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.flag = flag;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read when the task runs, so changing flag after posting changes the
        // value passed on.
        InputPanelComponent.setFrameAsrListening(this.panel, this.flag);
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
            // Example: with sFlag 2 or 3 the result is non-zero, so DexAOPEntry takes over. With
            // sFlag 0 or 1 the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelFlagRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the caught throwable as is, so callers of run see the original exception type.
        throw (T) thrown;
    }
}
