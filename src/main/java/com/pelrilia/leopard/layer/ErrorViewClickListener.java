/*
 * Forwards a click to the static ErrorViewLayer.onRetryClicked, passing the layer given at
 * construction. A click enters at onClick, which hands it to DexAOPEntry, and the layer is reached
 * through __onClick_stub and then __onClick_stub_private. When quickRedirect is set, each of these
 * steps first offers the call to PatchProxy under its own key, and stops there if the proxy
 * reports the call as supported.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.ErrorViewLayer;

public final class ErrorViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned by the constructor and read on every click that reaches the private body.
     */
    public ErrorViewLayer layer;

    public ErrorViewClickListener(ErrorViewLayer errorViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorViewLayer});
            if (code != null) {
                // When the proxy returns constructor code, that code runs after the super call and
                // this constructor returns early, so layer is not assigned here.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = errorViewLayer;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // The && short-circuits, so PatchProxy is consulted only when quickRedirect is
            // non-null, and a supported result ends the click here.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick never calls __onClick_stub itself, so the layer is reached only if this
            // entry calls back through the stub interface.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ErrorViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // This is a static call with the layer as its first argument, and the clicked view is
        // passed through as received.
        ErrorViewLayer.onRetryClicked(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so nothing is converted or wrapped.
        // The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
