/*
 * Holds one InputPanelControlImpl so that the static VoiceStateObserver.resetAfterRecognizeError
 * can be run later as a Runnable. Every entry point checks PatchProxy first through the shared
 * static $redirectTarget. run then picks DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or
 * otherwise calls the private body. __run_stub reaches the body without testing that flag.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceStateObserver;

public final class VoiceInitRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * One static value for every instance. While it is null, all redirect checks are skipped.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelControlImpl control;
    
    public VoiceInitRunnable(InputPanelControlImpl control) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper finishes construction and control is
            // never assigned.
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
        // Uses whatever control holds when the task runs, which may be null if construction was
        // redirected.
        VoiceStateObserver.resetAfterRecognizeError(this.control);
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
            // Example: sFlag 14 gives 14 & 2 = 2, so DexAOPEntry takes over. sFlag 12 gives 0, so
            // the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceInitRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The original throwable is rethrown as is instead of being wrapped in another
            // exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
