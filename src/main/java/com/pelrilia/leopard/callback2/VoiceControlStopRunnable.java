/*
 * Task that passes the captured InputPanelControlImpl to
 * VoiceStateObserver.resetAfterRecognizeStop when it runs. run checks the static
 * changeQuickRedirect patch first. It then delegates to DexAOPEntry's Runnable proxy when
 * DexAOPCenter.sFlag has bit value 2 set, and otherwise calls __run_stub_private directly.
 * __run_stub, the stub-interface entry, runs its own patch check and then reaches the same private
 * body. Any check that reports isSupported returns before the observer is called.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceStateObserver;

/**
 * Voice recording stop runnable
 * 
 * 录音停止 Runnable
 */
public final class VoiceControlStopRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelControlImpl control;
    
    public VoiceControlStopRunnable(InputPanelControlImpl control) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the patch leads to afterSuper and an early return, so control
            // is not assigned here in that case.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{control});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = control;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The observer is called statically with the stored control as its only argument.
        VoiceStateObserver.resetAfterRecognizeStop(control);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the bit set, the proxy receives this class and instance and this method returns
            // without running the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceControlStopRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable propagates unchanged, including checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape run without a throws clause. The method
        // never returns normally.
        throw (T) thrown;
    }
}
