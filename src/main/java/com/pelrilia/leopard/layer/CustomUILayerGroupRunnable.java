/*
 * Runnable that captures a CustomUILayer, an int index and a ViewGroup, and when run passes all
 * three to CustomUILayer.handleHideFullScreenTimeout. run first consults the shared static
 * changeQuickRedirect. If PatchProxy does not claim the call, bit 2 of DexAOPCenter.sFlag decides
 * whether the call goes to DexAOPEntry or straight to __run_stub_private. __run_stub reaches the
 * same private method after its own redirect check.
 */
package com.pelrilia.leopard.layer;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerGroupRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomUILayer layer;
    public int index;
    public ViewGroup container;

    public CustomUILayerGroupRunnable(CustomUILayer layer, int index, ViewGroup container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // index is boxed with Integer.valueOf because PatchProxy takes the constructor
            // arguments as an Object array, in declared order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer, Integer.valueOf(index), container});
            if (code != null) {
                // With a ConstructorCode present, the constructor returns here, so layer, index
                // and container are not assigned by it.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
        this.index = index;
        this.container = container;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The three captured values are passed exactly as given at construction; nothing here
        // checks them for null.
        CustomUILayer.handleHideFullScreenTimeout(layer, index, container);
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
            // Example: with sFlag 3, 3 & 2 gives 2, so DexAOPEntry receives the call; with sFlag
            // 1, 1 & 2 gives 0 and the private method runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CustomUILayerGroupRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged and never
        // becomes a ClassCastException.
        throw (T) thrown;
    }
}
