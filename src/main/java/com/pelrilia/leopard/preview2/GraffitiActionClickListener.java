/*
 * Forwards a view click to the static PreviewGraffitiActionComponent.handleBrushClick, passing the
 * component captured at construction. Each step first asks the hot-patch proxy whether a patch
 * handles it, under its own id: "0" for the constructor, "3" for onClick, "1" for __onClick_stub
 * and "2" for the private body. onClick passes the click to the AOP entry. __onClick_stub, the
 * stub interface method, reaches the handler through __onClick_stub_private, so a patch can take
 * over at any of these three levels.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewGraffitiActionComponent;

public final class GraffitiActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Component passed to handleBrushClick; it is left unassigned if a patch takes over the
     * constructor.
     */
    public PreviewGraffitiActionComponent graffitiComponent;

    public GraffitiActionClickListener(PreviewGraffitiActionComponent component) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{component});
            if (proxy != null) {
                // A patch result means afterSuper handles this instance and the assignment below
                // is skipped.
                proxy.afterSuper(this);
                return;
            }
        }
        this.graffitiComponent = component;
    }

    private final void __onClick_stub_private(View view) {
        // isSupported being true means the patch already handled the click, so handleBrushClick is
        // skipped.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PreviewGraffitiActionComponent.handleBrushClick(this.graffitiComponent, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(GraffitiActionClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked exceptions from the patch or the AOP entry leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the same object is thrown; nothing is ever returned.
        throw (T) thrown;
    }
}
