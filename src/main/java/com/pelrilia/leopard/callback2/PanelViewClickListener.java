/*
 * Adapts one InputPanelComponent into a click listener whose body passes the clicked view to the
 * static InputPanelComponent.handleViewClick. onClick, __onClick_stub and the private body first
 * consult PatchProxy through the shared static $redirectTarget, with keys "3", "1" and "2".
 * onClick then always hands the click to DexAOPEntry.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    
    /**
     * A single static value for all instances. Null turns every redirect check off.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelViewClickListener(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When PatchProxy yields a ConstructorCode, afterSuper runs and panel is left null.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Reads the field at click time, so reassigning the public panel changes which component
        // handles later clicks.
        InputPanelComponent.handleViewClick(this.panel, it);
    }
    
    @Override
    public final void __onClick_stub(View p) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(p, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(p);
    }
    
    @Override
    public final void onClick(View p) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(p, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick never tests sFlag and never calls the private body directly. Every unclaimed
            // click goes through DexAOPEntry with this class, instance and view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelViewClickListener.class, this, p);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, so no checked exception is
        // wrapped.
        throw (T) thrown;
    }
}
