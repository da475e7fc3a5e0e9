/*
 * Holds a VH instance and an adapter and, when run, calls NewSessionCreativeModeAdapter's static
 * showImageAndStopShimmer with them. This differs from LoadImageWithShimmerFallbackRunnable only
 * in that target method. run checks PatchProxy, then either defers to DexAOPEntry's Runnable proxy
 * when a DexAOPCenter flag bit is set or calls __run_stub_private. __run_stub leads to the same
 * body.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LoadImageWithShimmerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the normal constructor path; if a patch builds the object, both remain null.
     */
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter;

    public LoadImageWithShimmerRunnable(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder, com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are passed in constructor order, viewHolder before adapter.
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.showImageAndStopShimmer(viewHolder, adapter);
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
            // The DexAOP proxy receives the class and this instance; this path returns without
            // touching __run_stub_private here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadImageWithShimmerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow's unchecked cast rethrows the caught object unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
