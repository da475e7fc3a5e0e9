/*
 * Binds an InputPanelComponent and a String so that InputPanelComponent.setInputText2 can run
 * later as a Runnable. The static $redirectTarget lets PatchProxy claim the constructor, run,
 * __run_stub or the private body. Each claimed step returns early. Otherwise run checks bit 2 of
 * DexAOPCenter.sFlag to send execution to DexAOPEntry, or calls the body directly.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * Shared across instances. When it is null, no redirect is attempted.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public String text;
    
    public PanelTextRunnable(InputPanelComponent panel, String text) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // On a non-null ConstructorCode, both panel and text stay null because the assignments
            // are skipped.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel, text });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.text = text;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // text is handed over as stored, with no null or empty check in this class.
        InputPanelComponent.setInputText2(this.panel, this.text);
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
            // Example: sFlag 3 gives 3 & 2 = 2, so DexAOPEntry runs the task. sFlag 1 gives 0, so
            // the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelTextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrows unwrapped, so a caller of run sees the same exception the body raised.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
