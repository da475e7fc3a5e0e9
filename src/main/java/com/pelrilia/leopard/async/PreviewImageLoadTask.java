/*
 * Captures one PreviewImageLayout and, on run, forwards it to the mark-ready success dispatcher.
 * Control flows from run through a patch check and then a DexAOPCenter.sFlag test that may hand
 * the whole call to DexAOPEntry. Otherwise it continues into __run_stub_private, whose own patch
 * check comes before the dispatch. __run_stub is the stub interface's route into that same private
 * method.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;
import com.pelrilia.leopard.chat.widget.PreviewImageLoadCallback;

/**
 * Runnable that passes previewImageLayout to
 * PreviewImageLoadCallback.dispatchSuccessMarkReady when run.
 */
public final class PreviewImageLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewImageLayout;

    public PreviewImageLoadTask(PreviewImageLayout previewImageLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                // A patched constructor skips the assignment, so previewImageLayout stays null and
                // is later dispatched as null.
                code.afterSuper(this);
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PreviewImageLoadCallback.dispatchSuccessMarkReady(previewImageLayout);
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
            // If the 2 bit of sFlag is set, control ends here after the proxy call; the private
            // body is not called from this path.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast never fails, so the exact object passed in is thrown and the method has
        // no normal return.
        throw (T) thrown;
    }
}
