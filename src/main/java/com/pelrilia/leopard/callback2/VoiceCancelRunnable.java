/*
 * Holds one InputPanelControlImpl so that the static VoiceStateObserver.resetAfterRecognizeCancel
 * can run later as a Runnable on it. PatchProxy, through the shared static $redirectTarget, may
 * claim the constructor or any run path first. run then either hands off to DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set, or calls the private body. __run_stub enters that body without the
 * flag test.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceStateObserver;

public final class VoiceCancelRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * Shared by all instances. Null leaves every method on its plain path.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelControlImpl control;
    
    public VoiceCancelRunnable(InputPanelControlImpl control) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A returned ConstructorCode ends the constructor after afterSuper, and control then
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
        // control is read when the task runs, not when it is built, so reassigning the field
        // changes the target.
        VoiceStateObserver.resetAfterRecognizeCancel(this.control);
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
            // Example: sFlag 2 gives 2 & 2 = 2, so DexAOPEntry runs it. sFlag 4 gives 4 & 2 = 0,
            // so the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceCancelRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from the body or the proxies leaves run with its original type.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
