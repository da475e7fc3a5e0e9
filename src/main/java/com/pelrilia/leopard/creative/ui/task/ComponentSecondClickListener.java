/*
 * Forwards a view click to PromptEditorComponent.onEditTextTouchProxy with the component passed to
 * the constructor. The static changeQuickRedirect hook is checked on entry to every method, and
 * when PatchProxy reports support the method returns without its body. onClick passes the class,
 * the listener and the view to DexAOPEntry. __onClick_stub reaches __onClick_stub_private, which
 * makes the component call.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class ComponentSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PromptEditorComponent component;

    public ComponentSecondClickListener(PromptEditorComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When this returns a ConstructorCode, afterSuper runs and the component assignment
            // below is skipped.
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
        // Passes the view the listener received, not one stored at construction.
        PromptEditorComponent.onEditTextTouchProxy(component, view);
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
            // onClick itself never calls __onClick_stub; the click is routed through DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ComponentSecondClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T compiles to nothing, so checked throwables escape onClick, which declares
        // none.
        throw (T) thrown;
    }
}
