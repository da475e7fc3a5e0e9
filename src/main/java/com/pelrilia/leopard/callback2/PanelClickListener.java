/*
 * Turns a View click into a call to InputPanelComponent.onInputPanelViewClicked with the captured
 * panel and the clicked view. onClick hands every click to DexAOPEntry without testing any flag,
 * unlike the Runnable wrappers. __onClick_stub is the stub-interface method that reaches the
 * private body. Each method, and the constructor, first consults the static changeQuickRedirect
 * hook and returns early when PatchProxy reports the call supported.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelClickListener(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            // Key "0" covers the constructor. A non-null ConstructorCode returns after
            // afterSuper(this) and leaves the panel unassigned.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    private void __onClick_stub_private(android.view.View it) {
        // The clicked view is passed to the hook along with View.class as its declared parameter
        // type, so the hook sees the same signature as the method.
        if (changeQuickRedirect != null && PatchProxy.proxy(it, this, changeQuickRedirect, "2", android.view.View.class, void.class).isSupported) {
            return;
        }
        // The view is forwarded exactly as the click delivered it, after the panel argument.
        com.pelrilia.leopard.chat.input.InputPanelComponent.onInputPanelViewClicked(this.panel, it);
    }

    @Override
    public void __onClick_stub(android.view.View it) {
        if (changeQuickRedirect != null && PatchProxy.proxy(it, this, changeQuickRedirect, "1", android.view.View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    public void onClick(android.view.View it) {
        if (changeQuickRedirect != null && PatchProxy.proxy(it, this, changeQuickRedirect, "3", android.view.View.class, void.class).isSupported) {
            return;
        }
        // Always routed through DexAOPEntry with this class and the view. This method itself never
        // calls the private body.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelClickListener.class, this, it);
    }
}
