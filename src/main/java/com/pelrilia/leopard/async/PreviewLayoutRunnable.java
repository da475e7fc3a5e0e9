/*
 * Defers PreviewImageLayout.markAigcReadyFromError$lambda$6 for the layout given at construction
 * so it can be posted as a Runnable. run passes the class and itself to DexAOPEntry's run proxy
 * when DexAOPCenter.sFlag has its 2 bit set, and otherwise calls __run_stub_private directly.
 * __run_stub, the stub-interface entry, also ends in __run_stub_private.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

/**
 * Runnable that calls PreviewImageLayout's markAigcReadyFromError lambda with previewLayout. Every
 * method is guarded by a changeQuickRedirect check, and an isSupported result returns before the body.
 */
public final class PreviewLayoutRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when run fires, so reassigning this public field before then changes which layout the
     * lambda receives.
     */
    public PreviewImageLayout previewLayout;

    public PreviewLayoutRunnable(PreviewImageLayout previewLayout) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and returns before previewLayout is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewLayout = previewLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PreviewImageLayout.markAigcReadyFromError$lambda$6(this.previewLayout);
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
            // sFlag 2 masks to 2 and takes the proxy, while sFlag 0 masks to 0 and calls
            // __run_stub_private below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewLayoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable is re-raised as the same object, so callers see its original
            // type.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
