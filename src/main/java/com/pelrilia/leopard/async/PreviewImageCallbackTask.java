/*
 * Holds one PreviewImageLayout and, when run, reports success for it through the static callback
 * named in the class comment. The call first passes the patch redirect in run. Next comes the
 * DexAOPCenter.sFlag switch, which can divert the whole call to DexAOPEntry. Finally
 * __run_stub_private checks the redirect once more before dispatching. __run_stub lets the stub
 * interface enter the same private body.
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
 * Runnable that calls PreviewImageLoadCallback.dispatchSuccess, not the
 * dispatchSuccessMarkReady used by PreviewImageLoadTask.
 */
public final class PreviewImageCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewImageLayout;

    public PreviewImageCallbackTask(PreviewImageLayout previewImageLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                // When the patch constructs the object, previewImageLayout is never set and stays
                // null.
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
        // The layout is passed without a null check.
        PreviewImageLoadCallback.dispatchSuccess(previewImageLayout);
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
            // When the 2 bit is set, dispatch can happen only through the proxy; this method
            // returns without calling the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageCallbackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check and the original throwable is thrown;
        // the RuntimeException return type only lets run use throw.
        throw (T) thrown;
    }
}
