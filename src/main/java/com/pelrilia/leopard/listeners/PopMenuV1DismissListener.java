/*
 * Forwards a popup window's dismissal to the static FlashAppDetailMorePopMenuV1.handleDismiss,
 * passing the menu and the Function1 captured at construction. The constructor and onDismiss both
 * check the static redirectTarget first. When it is set and PatchProxy handles the call, the local
 * body is skipped.
 */
package com.pelrilia.leopard.listeners;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV1;

import kotlin.jvm.functions.Function1;

public final class PopMenuV1DismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect redirectTarget;
    public Function1 dismissAction;
    public FlashAppDetailMorePopMenuV1 popMenu;

    public PopMenuV1DismissListener(FlashAppDetailMorePopMenuV1 flashAppDetailMorePopMenuV1, Function1 function1) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // If a ConstructorCode comes back, afterSuper runs in its place and this constructor
            // returns before popMenu and dismissAction are assigned here.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{flashAppDetailMorePopMenuV1, function1});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.popMenu = flashAppDetailMorePopMenuV1;
        this.dismissAction = function1;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // With no redirect target the proxy is never consulted. Otherwise handleDismiss runs only
        // when the proxy reports the call as not supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            FlashAppDetailMorePopMenuV1.handleDismiss(this.popMenu, this.dismissAction);
        }
    }
}
