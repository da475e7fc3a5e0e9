/*
 * Forwards a view click to the static PreviewGraffitiActionComponent.handleDownloadClick. It
 * passes the component and a view, both captured at construction, followed by the view that was
 * clicked. Each entry point consults the hot-patch proxy under its own id: "0" for the
 * constructor, "3" for onClick, "1" for __onClick_stub and "2" for __onClick_stub_private. onClick
 * hands the click to the AOP entry. __onClick_stub, declared by the stub interface, reaches the
 * handler through the private method.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewGraffitiActionComponent;

public final class GraffitiActionViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    public PreviewGraffitiActionComponent graffitiComponent;
    /**
     * Captured view, kept apart from the clicked view that onClick receives; the two may be
     * different objects.
     */
    public View view;

    public GraffitiActionViewClickListener(PreviewGraffitiActionComponent component, View v) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{component, v});
            if (proxy != null) {
                // Under a patch, afterSuper takes this instance and neither field is assigned.
                proxy.afterSuper(this);
                return;
            }
        }
        this.graffitiComponent = component;
        this.view = v;
    }

    private final void __onClick_stub_private(View view) {
        // A handled result returns early, so handleDownloadClick runs only when no patch handled
        // the click.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The parameter shadows the field: this.view is the captured view and view is the clicked
        // one, passed in that order.
        PreviewGraffitiActionComponent.handleDownloadClick(this.graffitiComponent, this.view, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(GraffitiActionViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The original throwable propagates without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast has no runtime effect; the RuntimeException return type only allows throw
        // rethrow(...).
        throw (T) thrown;
    }
}
