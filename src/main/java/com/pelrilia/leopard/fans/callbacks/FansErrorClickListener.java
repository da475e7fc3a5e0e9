/*
 * Handles a click on the error view by passing the view, together with the FansErrorComponent
 * given at construction, to FansErrorComponent.handleRetryClick. onClick does not call that
 * handler itself: after the patch check it hands the class, this listener and the view to
 * DexAOPEntry. The path to the handler is __onClick_stub, from the implemented stub interface,
 * which leads through __onClick_stub_private. Each of the three methods checks the static
 * changeQuickRedirect before doing its own work.
 */
package com.pelrilia.leopard.fans.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.fans.FansErrorComponent;

public final class FansErrorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null if a patched constructor returns before assigning it.
     */
    public FansErrorComponent component;

    public FansErrorClickListener(FansErrorComponent component) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FansErrorComponent component1 = this.component;
        // The component goes in as a plain argument, so a null field reaches handleRetryClick
        // unchanged.
        FansErrorComponent.handleRetryClick(component1, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FansErrorClickListener.class, this, view);
        } catch (Throwable error) {
            // Throwables leave onClick unwrapped, checked ones included.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
