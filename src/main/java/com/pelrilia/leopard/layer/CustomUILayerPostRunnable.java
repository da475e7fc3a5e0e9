/*
 * Defers a call to CustomUILayer.handleShowFullScreenTimeout, carrying a layer, a height and a
 * container captured when the task is created. run either hands the task to the AOP proxy when bit
 * 2 of DexAOPCenter.sFlag is set, or calls the private body directly. Every step consults the
 * static patch redirect first and stops if it supports the call.
 */
package com.pelrilia.leopard.layer;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerPostRunnable implements Runnable_run__stub, Runnable {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomUILayer layer;
    /**
     * Copied as an int at construction, so later changes to the source value are not seen when the
     * task runs; the container, being a reference, reflects its state at run time.
     */
    public int height;
    public ViewGroup container;

    public CustomUILayerPostRunnable(CustomUILayer customUILayer, int height, ViewGroup viewGroup) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The height is boxed for the redirect's Object array; if constructor code comes back,
            // all three assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{customUILayer, Integer.valueOf(height), viewGroup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = customUILayer;
        this.height = height;
        this.container = viewGroup;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CustomUILayer.handleShowFullScreenTimeout(this.layer, this.height, this.container);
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
            // Route through the AOP proxy when run interception is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CustomUILayerPostRunnable.class, this);
                return;
            }
            // The direct path skips __run_stub, so the redirect check with key "1" is not made
            // here.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so the caught throwable escapes unchanged, checked or not;
        // the RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
