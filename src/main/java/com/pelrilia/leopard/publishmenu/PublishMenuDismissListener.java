/*
 * Relays a PopupWindow dismissal to PublishEntryPopMenu.handleDismiss, passing the menu and the
 * one-argument action captured at construction. Both the constructor and onDismiss can be taken
 * over through the shared static changeQuickRedirect.
 */
package com.pelrilia.leopard.publishmenu;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryPopMenu;

import kotlin.jvm.functions.Function1;

public final class PublishMenuDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishEntryPopMenu menu;
    public Function1 onDismissAction;

    public PublishMenuDismissListener(PublishEntryPopMenu menu, Function1 onDismissAction) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and leaves menu and onDismissAction
            // unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menu, onDismissAction});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // onDismiss has no parameters, so PatchProxy gets only this instance, the id "1" and void
        // as the return type, with no argument array.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Unlike the click listeners here, the call is made directly, with no DexAOPEntry step or
        // stub method in between.
        PublishEntryPopMenu.handleDismiss(menu, onDismissAction);
    }
}
