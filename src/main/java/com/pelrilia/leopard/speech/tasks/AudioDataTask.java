/*
 * Packages one session and one byte array so the call to LPPTTSession.handleAudioData can run
 * later as a Runnable. run checks the static patch redirect, then either hands itself to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls the private body. __run_stub
 * reaches the same body. Each layer checks the redirect under its own id.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

import java.io.IOException;

public final class AudioDataTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;
    public byte[] data;

    public AudioDataTask(LPPTTSession session, byte[] data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode has afterSuper applied to this, and the assignments below
            // are skipped, leaving both fields null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, data});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.data = data;
    }

    private final void __run_stub_private() throws IOException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LPPTTSession.handleAudioData(session, data);
    }

    @Override
    public final void __run_stub() throws IOException {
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
            // Let DexAOP intercept the run when enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 is 2 and the proxy runs the task; with sFlag 1 the mask
                // gives 0 and the body runs here.
                DexAOPEntry.java_lang_Runnable_run_proxy(AudioDataTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // T is inferred as RuntimeException and the cast is unchecked, so the original
            // throwable, even the IOException from handleAudioData, leaves run unwrapped.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable, including the checked IOException, without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
