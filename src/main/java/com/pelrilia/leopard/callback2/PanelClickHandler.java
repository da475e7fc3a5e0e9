/*
 * Adapts one InputPanelComponent into a View.OnClickListener whose body forwards the clicked view
 * to the static InputPanelComponent.onSelectPictureSecondaryClick. onClick, __onClick_stub and the
 * private body each first consult PatchProxy with their own key ("3", "1", "2") through the shared
 * static $redirectTarget. A true isSupported ends that call early.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelClickHandler implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    
    /**
     * Static, so one assignment affects every handler. Null disables all the redirect checks.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelClickHandler(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, and panel is then
            // left null.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The panel field is read at click time, not captured when the handler is built, so
        // reassigning it redirects later clicks.
        InputPanelComponent.onSelectPictureSecondaryClick(this.panel, view);
    }
    
    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }
    
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick has no sFlag test and never calls the private body itself. Every click that
            // passes the redirect check is handed to DexAOPEntry with this class, instance and
            // view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelClickHandler.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked exceptions leave onClick unwrapped even
        // though it declares none.
        throw (T) thrown;
    }
}
