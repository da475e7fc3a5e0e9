/*
 * Forwards a view click to PromptEditorComponent.onDiceClickProxy together with the component
 * passed to the constructor. Each method first reads the static changeQuickRedirect hook. When the
 * hook is set and PatchProxy marks the call as supported, the method returns without running its
 * own body. A click enters through onClick, which passes the class, the listener and the view to
 * DexAOPEntry. __onClick_stub leads to __onClick_stub_private, which does the forwarding.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class ComponentClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so it is shared by every instance; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PromptEditorComponent component;

    /**
     * If PatchProxy returns a ConstructorCode, only afterSuper runs and component is not assigned
     * here.
     */
    public ComponentClickListener(PromptEditorComponent component) {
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
        PromptEditorComponent.onDiceClickProxy(component, view);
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
            // The click does not call __onClick_stub directly; it goes through DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ComponentClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged even when it is
        // checked; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
