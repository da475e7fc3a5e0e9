/*
 * Forwards a view click to the static PreviewToolBarComponent.onGraffitiCancelClick, passing the
 * component captured at construction. Each entry point checks the hot-patch proxy under its own
 * id: "0" for the constructor, "3" for onClick, "1" for __onClick_stub and "2" for
 * __onClick_stub_private. onClick passes the click to the AOP entry with this class and instance.
 * __onClick_stub, the stub interface method, reaches the handler through the private method. A
 * patch that reports isSupported ends the call at that level.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewToolBarComponent;

public final class ToolBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Component given to onGraffitiCancelClick; it stays unassigned when a patch takes over
     * construction.
     */
    public PreviewToolBarComponent toolBarComponent;

    public ToolBarClickListener(PreviewToolBarComponent component) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{component});
            if (proxy != null) {
                // A patch result means afterSuper runs on this instance and the component is not
                // stored.
                proxy.afterSuper(this);
                return;
            }
        }
        this.toolBarComponent = component;
    }

    private final void __onClick_stub_private(View view) {
        // Returning on a handled result keeps onGraffitiCancelClick from running alongside the
        // patch.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PreviewToolBarComponent.onGraffitiCancelClick(this.toolBarComponent, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ToolBarClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked exceptions and errors propagate as the same object, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op; the return type exists only so the caller can throw the
        // result.
        throw (T) thrown;
    }
}
