/*
 * Turns a call to the static InputPanelComponent.restoreUploadRecommendOnResume2 on one captured
 * component into a Runnable. The shared static $redirectTarget lets PatchProxy preempt each step,
 * and a true isSupported returns before the step's own work. run then chooses between DexAOPEntry
 * and the private body by testing bit 2 of DexAOPCenter.sFlag. __run_stub enters the body
 * directly.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * One value for all instances. While it is null, the PatchProxy calls are never made.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelRefreshRunnable(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Construction stops after afterSuper when PatchProxy supplies a ConstructorCode, so
            // panel can be null here and is passed on as such.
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
        // Reads the public field at run time, so reassigning panel before the task runs changes
        // its target.
        InputPanelComponent.restoreUploadRecommendOnResume2(this.panel);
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
            // Example: sFlag 10 is 1010 in binary, and 1010 & 0010 is non-zero, so DexAOPEntry
            // runs it. sFlag 8 gives zero and the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelRefreshRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast throws the original object, so the try in run passes exceptions
        // through unchanged.
        throw (T) thrown;
    }
}
