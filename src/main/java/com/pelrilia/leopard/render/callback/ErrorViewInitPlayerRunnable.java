/*
 * Defers ErrorViewInitCallback.onPlayerReady for a captured ErrorView behind a Runnable. run
 * checks the patch redirect first. When bit 2 of DexAOPCenter.sFlag is set, run passes itself to
 * DexAOPEntry; otherwise it calls the private body, which makes the callback. __run_stub is a
 * separate way into that same body. The static patchRedirect is shared by all instances and reread
 * at each layer, each with its own id string.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.ErrorView;
import com.pelrilia.leopard.flashApp.fragment.square.render.ErrorViewInitCallback;

public final class ErrorViewInitPlayerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public ErrorView errorView;

    /**
     * If the patch supplies constructor code, afterSuper runs and errorView is never assigned
     * here, so it stays null unless that code sets it.
     */
    public ErrorViewInitPlayerRunnable(ErrorView errorView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.errorView = errorView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // errorView is read when the body runs, so the view passed is the field's value at that
        // moment, not necessarily the constructor argument.
        ErrorViewInitCallback.onPlayerReady(errorView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // A set bit 2 in sFlag sends the call to DexAOPEntry and returns; a clear bit runs the
            // body directly on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ErrorViewInitPlayerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
