/*
 * Running goes through up to three gates before the stored callback is handed on: the static
 * changeQuickRedirect hook, one bit of DexAOPCenter.sFlag, and the hook again inside the private
 * body. The constructor is the only writer of callback. The only reader is __run_stub_private, at
 * the moment of its final call.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc$fetchImagePrompts$1;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes its stored callback to
 * AigcPromptRecommendRpc$fetchImagePrompts$1.invokeCallback. Each of run, __run_stub and
 * __run_stub_private checks changeQuickRedirect first, using its own key.
 */
public final class PromptFetchRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by every instance; while it is null each method skips its PatchProxy check and runs
     * its plain body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;

    public PromptFetchRunnable(Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper takes over and the early return
            // leaves callback null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result ends the call here, so invokeCallback is not reached.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AigcPromptRecommendRpc$fetchImagePrompts$1.invokeCallback(this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Tests the bit with value 2: with sFlag 3, 3 & 2 is 2 and the call goes to
            // DexAOPEntry; with sFlag 1, 1 & 2 is 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PromptFetchRunnable.class, this);
                return;
            }
            // This direct path bypasses __run_stub and its key "1" check.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever is caught, checked or not, is thrown on as the same object rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable leaves as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
