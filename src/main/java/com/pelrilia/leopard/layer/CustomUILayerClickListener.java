/*
 * Forwards clicks to CustomUILayer.handleFavoriteClick with the layer captured at construction and
 * the clicked view. A click enters at onClick, passes through the AOP entry to __onClick_stub, and
 * then reaches the private method that calls the handler. Each of those three steps first asks the
 * static patch redirect, with its own key, and stops if the redirect supports the call.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the unpatched constructor path; when the patch's constructor code runs, this
     * assignment is skipped and the field stays null.
     */
    public CustomUILayer layer;

    public CustomUILayerClickListener(CustomUILayer customUILayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{customUILayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = customUILayer;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Called only from __onClick_stub, so by the time it runs, the checks with keys "3" and
        // "1" have already been passed.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CustomUILayer.handleFavoriteClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Anything thrown by the redirect, the AOP entry or the handler is caught here and
        // rethrown as the same object, so callers see the original exception type.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry dispatches back to __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CustomUILayerClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and cannot fail, so the original throwable escapes unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
