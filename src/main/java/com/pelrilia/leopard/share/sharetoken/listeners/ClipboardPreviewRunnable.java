/*
 * Defers running a Function0 by wrapping it in a Runnable whose body passes it to
 * ShareClipboardPreviewDialog.runFunction. run() checks the static patch redirect, then either
 * hands off to the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, or calls the
 * private body inline. __run_stub reaches the same body after its own patch check.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewDialog;

import kotlin.jvm.functions.Function0;

public final class ClipboardPreviewRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never reassigned, so every run of this instance forwards the
     * same function.
     */
    public Function0 callback;

    public ClipboardPreviewRunnable(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns constructor code, afterSuper is used instead of the assignment,
            // leaving callback null unless that code fills it.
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
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This method does not invoke the function itself; runFunction receives it as stored, null
        // included.
        ShareClipboardPreviewDialog.runFunction(this.callback);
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
            // Bit 2 set: the proxy receives this instance and run() returns at once. Bit clear:
            // the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ClipboardPreviewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Every throwable from the patch check, proxy or body is re-raised unchanged, so
            // wrapping adds no exception translation.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast to Throwable never fails. Returning RuntimeException lets the call site
        // be written as a throw.
        throw (T) thrown;
    }
}
