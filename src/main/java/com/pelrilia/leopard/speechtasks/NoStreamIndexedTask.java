/*
 * Runnable that keeps a NoStreamSpeechControl and an int index and, when run, passes both to the
 * static applyVoiceMarsAllViewVisibility on NoStreamSpeechControl. run goes through the patch
 * check first. It then calls either DexAOPEntry's Runnable proxy, when sFlag has the 2 bit set, or
 * __run_stub_private directly. __run_stub is another route to the same body.
 */
package com.pelrilia.leopard.speechtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

public final class NoStreamIndexedTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoStreamSpeechControl control;
    public int index;

    public NoStreamIndexedTask(NoStreamSpeechControl control, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The index is boxed into the proxy's argument array. If constructor code is returned,
            // control stays null and index stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{control, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = control;
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // index is fixed at construction, so a task that is posted more than once applies the same
        // value every time.
        NoStreamSpeechControl.applyVoiceMarsAllViewVisibility(control, index);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(NoStreamIndexedTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The Throwable keeps its own type when rethrown, and checked exceptions are not
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
