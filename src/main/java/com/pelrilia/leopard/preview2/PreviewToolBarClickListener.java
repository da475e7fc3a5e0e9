/*
 * Forwards a click on a view to PreviewToolBarComponent.onGraffitiDoneClick for the toolbar
 * component given at construction. onClick checks a patch under id "3" and otherwise passes the
 * class, the listener and the view to DexAOPEntry. __onClick_stub, declared by the stub interface,
 * checks id "1" and calls __onClick_stub_private, which checks id "2" before the toolbar call. Any
 * patch reporting isSupported ends the method early.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewToolBarComponent;

public final class PreviewToolBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewToolBarComponent toolBarComponent;

    /**
     * If a patch handles construction, afterSuper is applied to this instance and toolBarComponent
     * is left unassigned here.
     */
    public PreviewToolBarClickListener(PreviewToolBarComponent toolBarComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{toolBarComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.toolBarComponent = toolBarComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view and the component are passed unchanged; a null component reaches
        // onGraffitiDoneClick as null.
        PreviewToolBarComponent.onGraffitiDoneClick(this.toolBarComponent, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewToolBarClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Throwables of every kind leave onClick unchanged via rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to an erased T cannot fail, so the original throwable is what
        // propagates.
        throw (T) thrown;
    }
}
