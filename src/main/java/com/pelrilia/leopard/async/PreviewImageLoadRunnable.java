/*
 * Runs PreviewImageLoadCallback work for one PreviewImageLayout as a Runnable. run sends itself
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private itself. __run_stub, from the stub interface, reaches the same private body.
 * With the static quickRedirect non-null, PatchProxy can cut short the constructor or any of the
 * three run paths.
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
 * Runnable that calls PreviewImageLoadCallback.dispatchErrorMarkReady with the stored
 * layout.
 */
public final class PreviewImageLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public PreviewImageLayout previewImageLayout;

    public PreviewImageLoadRunnable(PreviewImageLayout previewImageLayout) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                code.afterSuper(this);
                // previewImageLayout then stays null unless the patch code sets it.
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PreviewImageLoadCallback.dispatchErrorMarkReady(previewImageLayout);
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
            // The mask tests one bit. sFlag 3 gives 2 and takes the AOP route, while sFlag 1 gives
            // 0 and falls through to the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageLoadRunnable.class, this);
                // Returning here keeps the direct call below from also running after the AOP
                // entry.
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike are rethrown unchanged, though Runnable.run
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
