/*
 * Runnable that, when run, calls the static startCountdownFromRecordDuration on
 * NoStreamSpeechControl with the control it was built with. run offers the call to the patch proxy
 * first. It then either passes this task to DexAOPEntry's Runnable proxy, when sFlag has the 2 bit
 * set, or calls __run_stub_private. __run_stub also leads to that body, and any Throwable is
 * thrown on unchanged.
 */
package com.pelrilia.leopard.speechtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

public final class NoStreamCountdownTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoStreamSpeechControl control;

    public NoStreamCountdownTask(NoStreamSpeechControl control) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On a patched constructor, afterSuper runs and control stays null.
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
        // control is passed as stored, so a task built with null hands null to the countdown call.
        NoStreamSpeechControl.startCountdownFromRecordDuration(control);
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
            // Route through the AOP proxy when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NoStreamCountdownTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions leave run unwrapped. The return type
        // only makes throw rethrow$ compile.
        throw (T) thrown;
    }
}
