/*
 * Runnable holding a View and a FrameLayout, which when run passes both to the static
 * CustomUILayer.handleRemoveToastClick; it keeps no reference to a layer. run checks the shared
 * static changeQuickRedirect, then uses bit 2 of DexAOPCenter.sFlag to choose between DexAOPEntry
 * and a direct call of __run_stub_private. __run_stub reaches that private method after its own
 * redirect check.
 */
package com.pelrilia.leopard.layer;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public FrameLayout container;

    public CustomUILayerViewRunnable(View view, FrameLayout container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The view and the container go to PatchProxy in an Object array, in declared order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, container});
            if (code != null) {
                // With a ConstructorCode, the constructor ends here, leaving view and container
                // unassigned by it.
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.container = container;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both captured references are passed as given; no null check happens before the call.
        CustomUILayer.handleRemoveToastClick(view, container);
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
            // Example: sFlag 6 gives 6 & 2 = 2, so the call is routed to DexAOPEntry; sFlag 4
            // gives 0 and the handler runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CustomUILayerViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast compiles to nothing, so the throwable leaves exactly as it was
        // caught, checked exceptions included.
        throw (T) thrown;
    }
}
