/*
 * Holds one InputPanelControlImpl and, when run, passes it to the static
 * VoiceStateObserver.notifyUserStartAsr. Each step first lets PatchProxy take over through the
 * static $redirectTarget, and a true isSupported returns at once. run routes through DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the body. __run_stub is a direct
 * path to the same body.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceStateObserver;

public final class VoiceControlRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * Static and shared. Null means no PatchProxy call is made anywhere in the class.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelControlImpl control;
    
    public VoiceControlRunnable2(InputPanelControlImpl control) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, the assignment of control is skipped and it
            // stays null.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { control });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.control = control;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The field is read at run time, so reassigning it before the task runs changes which
        // instance is notified.
        VoiceStateObserver.notifyUserStartAsr(this.control);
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
            // Example: sFlag 6 gives 6 & 2 = 2 and hands off to DexAOPEntry. sFlag 1 gives 0 and
            // runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceControlRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Passes any caught throwable on unwrapped through rethrow$, checked exceptions
            // included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
