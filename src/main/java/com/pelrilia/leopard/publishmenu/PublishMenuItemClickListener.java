/*
 * Sends a click on a publish-entry menu row to PublishEntryPopMenu.handleItemClick, along with the
 * menu and the PublishEntryMenuItem it was built for. onClick hands the event to DexAOPEntry, and
 * __onClick_stub and __onClick_stub_private carry it to the menu. The constructor and each method
 * first check the shared static changeQuickRedirect. They skip their own body whenever PatchProxy
 * reports the call as supported.
 */
package com.pelrilia.leopard.publishmenu;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryMenuItem;
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryPopMenu;

public final class PublishMenuItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishEntryPopMenu menu;
    /**
     * One instance exists per menu item, so the row's item travels with the listener rather than
     * being read from the clicked view.
     */
    public PublishEntryMenuItem menuItem;

    public PublishMenuItemClickListener(PublishEntryPopMenu menu, PublishEntryMenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a redirect that yields a ConstructorCode, afterSuper runs and both fields stay
            // unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menu, menuItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
        this.menuItem = menuItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed along with the menu and item, so the handler knows both which entry
        // and which view was clicked.
        PublishEntryPopMenu.handleItemClick(menu, menuItem, view);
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
            // The item handler runs only if DexAOPEntry leads back to this listener's stub method.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishMenuItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable from the redirect or the entry escapes unchanged, even checked ones
            // that onClick does not declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown and the
        // RuntimeException return value never exists.
        throw (T) thrown;
    }
}
