/*
 * Handles a click by passing a popup window, a toolbar component, a label string and the clicked
 * view to FavoriteToolBarComponent.onMoreMenuItemClick. The first three values are captured at
 * construction, so one listener instance is tied to one label. onClick defers to DexAOPEntry, and
 * __onClick_stub leads through __onClick_stub_private to the component call. Each of these entry
 * points first checks the static changeQuickRedirect hook.
 */
package com.pelrilia.leopard.favorite.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.component.FavoriteToolBarComponent;

public final class CancelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PopupWindow popupWindow;
    public FavoriteToolBarComponent component;
    /**
     * Stored as given and forwarded unchanged; null is not rejected here.
     */
    public String label;

    public CancelClickListener(PopupWindow popupWindow, FavoriteToolBarComponent component, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All three constructor arguments go to the proxy in parameter order; if it returns a
            // ConstructorCode, none of the fields are assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow, component, label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
        this.component = component;
        this.label = label;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are read at click time, so reassigning the public fields after construction
        // changes what the handler receives.
        FavoriteToolBarComponent.onMoreMenuItemClick(this.popupWindow, this.component, this.label, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CancelClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
