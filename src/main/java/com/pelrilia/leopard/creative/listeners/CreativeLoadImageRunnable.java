/*
 * Bundles a view holder, an adapter, a boolean flag and a config so that running it calls
 * CreativeAdapter.applyQualityImage with those four values in that order. run sends itself to
 * DexAOPEntry's Runnable proxy when bit 2 of DexAOPCenter.sFlag is set and otherwise calls the
 * private method directly, as __run_stub also does. In the constructor and at every step,
 * changeQuickRedirect, when non-null, is tried first, and a supported patch result ends the call.
 */
package com.pelrilia.leopard.creative.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.config.CreativeConfig;
import com.pelrilia.leopard.creative.quality.CreativeAdapter;

/**
 * Runnable that applies a quality image through CreativeAdapter.applyQualityImage,
 * using values captured when it was built.
 */
public final class CreativeLoadImageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeAdapter.CreativeViewHolder holder;
    public CreativeAdapter adapter;
    /**
     * Passed as the third argument of applyQualityImage; this class never reads or changes it
     * otherwise.
     */
    public boolean loadOriginal;
    public CreativeConfig config;

    public CreativeLoadImageRunnable(CreativeAdapter.CreativeViewHolder viewHolder, CreativeAdapter creativeAdapter, boolean load, CreativeConfig creativeConfig) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the patch receives its arguments
            // as an Object array; a returned ConstructorCode skips all four assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, creativeAdapter, Boolean.valueOf(load), creativeConfig});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        holder = viewHolder;
        adapter = creativeAdapter;
        loadOriginal = load;
        config = creativeConfig;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when run executes, not when the runnable was built, so a public
        // field reassigned in between takes effect.
        CreativeAdapter.applyQualityImage(holder, adapter, loadOriginal, config);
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
            // Route through the AOP proxy only when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeLoadImageRunnable.class, this);
                return;
            }
            // Flag clear: the private method runs on the caller's thread in this same call.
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
