/*
 * Holds a VH instance and an adapter and, when run, passes them to NewSessionCreativeModeAdapter's
 * static showImageAndStopShimmerOnError. run asks PatchProxy first. It then sends this instance to
 * DexAOPEntry's Runnable proxy if a DexAOPCenter flag bit is set, or calls __run_stub_private
 * directly. __run_stub reaches the same private body, and each step returns early when a patch
 * supports it.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LoadImageWithShimmerFallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are held by reference and read when the body runs, whenever run is called.
     */
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter;

    public LoadImageWithShimmerFallbackRunnable(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder, com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs and both fields stay null.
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
        // viewHolder goes first, then adapter, the same order as the constructor.
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.showImageAndStopShimmerOnError(viewHolder, adapter);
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
            // With the value 2 bit of sFlag set, the proxy takes over and the direct call below
            // does not happen.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadImageWithShimmerFallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged, so checked exceptions pass through run.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
