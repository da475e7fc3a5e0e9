/*
 * Passes a click to MenuItemViewDelegate.onMenuItemClick with the delegate, view holder and menu
 * item captured at construction, plus the clicked view. onClick sends the event to DexAOPEntry
 * with this listener's class and instance. __onClick_stub leads through a private helper to the
 * delegate call. Each step, and the constructor, asks changeQuickRedirect first, and a patch that
 * reports support ends the step there.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

public final class MenuItemClickListener3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    public MenuItem menuItem;
    public MenuItemViewDelegate.ViewHolder viewHolder;

    /**
     * If a patch returns ConstructorCode, none of the three fields is assigned here. They stay
     * null unless afterSuper sets them.
     */
    public MenuItemClickListener3(MenuItemViewDelegate delegate, MenuItemViewDelegate.ViewHolder viewHolder, MenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, viewHolder, menuItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.menuItem = menuItem;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check carries its own id, so a patch can swap out only the final call while the
        // outer stub's check still runs.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The captured values go to the delegate in this order, followed by the clicked view.
        MenuItemViewDelegate.onMenuItemClick(this.delegate, this.viewHolder, this.menuItem, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here skips the private helper together with its own check.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The event is handed to DexAOPEntry with this class and instance, not dispatched to
            // the delegate directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MenuItemClickListener3.class, this, v);
        } catch (Throwable undeclared$) {
            // Any throwable from the patch check or the proxy, checked ones included, is rethrown
            // as the same object.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged. T becomes
        // RuntimeException at the call site, so onClick needs no throws clause.
        throw (T) thrown;
    }
}
