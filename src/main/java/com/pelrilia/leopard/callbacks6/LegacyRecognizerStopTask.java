/*
 * Runnable that calls LPVoiceRecognizer.runLockTimeoutHandler on the recognizer captured at
 * construction. run goes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and otherwise
 * calls the private body itself. __run_stub reaches the private body directly. All four members,
 * the constructor included, first consult the static redirect and return early when PatchProxy
 * reports the call supported.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.LPVoiceRecognizer;

public final class LegacyRecognizerStopTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizer recognizer;

    public LegacyRecognizerStopTask(LPVoiceRecognizer recognizer) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode takes over construction through afterSuper. The
            // recognizer assignment below is then skipped, so the field stays null unless that
            // code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizer = recognizer;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LPVoiceRecognizer.runLockTimeoutHandler(this.recognizer);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the AOP flag is set, the run goes through the AOP entry instead of directly
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LegacyRecognizerStopTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Whatever the body throws, checked exceptions included, leaves run unchanged rather
            // than wrapped. The throw exists for the compiler, because sneakyThrow always throws
            // itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so the original throwable is rethrown as it is.
     * Inferring T as RuntimeException at the call site keeps run free of a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
