/*
 * Packages one NoStreamSpeechControl as a Runnable whose work is a single call to
 * NoStreamSpeechControl.runSpeechControlTask. run first tries the patch redirect. If the 2 bit of
 * DexAOPCenter.sFlag is set, run passes this instance to DexAOPEntry's Runnable proxy; otherwise
 * it calls __run_stub_private. __run_stub goes to the same private body and skips the flag test.
 * The constructor, run, __run_stub and __run_stub_private each read the static quickRedirect
 * before their own work.
 */
package com.pelrilia.leopard.speechtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

public final class SpeechControlTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so one patch redirect serves every instance; null disables all patch checks.
     */
    public static ChangeQuickRedirect quickRedirect;
    public NoStreamSpeechControl control;

    public SpeechControlTask(NoStreamSpeechControl noStreamSpeechControl) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper runs on this instance and the
            // assignment of control below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // If the patch reports isSupported for key 2, runSpeechControlTask is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        NoStreamSpeechControl.runSpeechControlTask(this.control);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route the call through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SpeechControlTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The erased cast inside rethrow lets any throwable, checked ones included, leave run
            // unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
