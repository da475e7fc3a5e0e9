/*
 * Binds an InputPanelComponent and an int so that
 * InputPanelComponent.delayInputPlusStarLottieUntilLaidOut2 can run later as a Runnable. The
 * constructor, run, __run_stub and the private body each consult PatchProxy through the shared
 * static $redirectTarget before doing their own work. run sends execution to DexAOPEntry when bit
 * 2 of DexAOPCenter.sFlag is set, and otherwise calls the body itself.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelIndexRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * Static and shared. Null means every method runs its plain path.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public int index;
    
    public PanelIndexRunnable(InputPanelComponent panel, int index) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf for the Object[] arguments. When a
            // ConstructorCode is returned, panel stays null and index stays 0.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel, Integer.valueOf(index) });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.index = index;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // index is passed on unchecked, with no range test here. Its value is whatever the field
        // holds when the task runs.
        InputPanelComponent.delayInputPlusStarLottieUntilLaidOut2(this.panel, this.index);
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
            // Only the bit with value 2 matters. sFlag 7 gives 2 and goes to DexAOPEntry, while
            // sFlag 4 gives 0 and falls through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelIndexRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Every throwable, including an Error or checked exception, is rethrown unchanged
            // instead of being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
