/*
 * Captures one NoStreamSpeechControl and an int index, and runs
 * NoStreamSpeechControl.runSpeechIndex with both as a Runnable. run first tries the patch
 * redirect. If the 2 bit of DexAOPCenter.sFlag is set, run hands this instance to DexAOPEntry's
 * Runnable proxy; otherwise it calls __run_stub_private. __run_stub reaches that body without the
 * flag test. The constructor, run, __run_stub and __run_stub_private each check the static
 * quickRedirect first.
 */
package com.pelrilia.leopard.speechtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

public final class SpeechIndexRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stored as given; no range check happens here.
     */
    public int index;
    public NoStreamSpeechControl control;

    public SpeechIndexRunnable(NoStreamSpeechControl noStreamSpeechControl, int index) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf because the patch receives its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
        // Both fields are skipped when a patch returned a ConstructorCode above.
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // control and index travel together in the order the constructor received them.
        NoStreamSpeechControl.runSpeechIndex(this.control, this.index);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SpeechIndexRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves run with its own type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
