/*
 * Routes clicks to CustomUILayer.handleGoSeeClick with three values captured at construction (a
 * view, a frame layout and the layer) plus the clicked view. Dispatch runs onClick, then the AOP
 * entry, then __onClick_stub, then the private body. Each step checks the static patch redirect
 * with its own key and stops early when the redirect supports the call.
 */
package com.pelrilia.leopard.layer;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three fields are set only on the unpatched constructor path, and they are passed to the
     * handler in the order backView, container, layer.
     */
    public View backView;
    public FrameLayout container;
    public CustomUILayer layer;

    public CustomUILayerViewClickListener(View view, FrameLayout frameLayout, CustomUILayer customUILayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect returns constructor code, afterSuper runs and the assignments
            // below are skipped, so all three fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, frameLayout, customUILayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.backView = view;
        this.container = frameLayout;
        this.layer = customUILayer;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view received by this method is passed last, after the three captured values, and is
        // separate from backView.
        CustomUILayer.handleGoSeeClick(this.backView, this.container, this.layer, view);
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
        try {
            // Unlike the Runnable classes in this package, click dispatch always goes through the
            // AOP entry, with no sFlag check.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry dispatches back to __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CustomUILayerViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The throwable is rethrown as the same object, so a handler's exception reaches the
            // click caller unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
