/*
 * Click listener that stores a MenuItemViewDelegate, one of its ViewHolders and a MenuItem. When a
 * click reaches __onClick_stub_private, it forwards all three with the clicked view to
 * MenuItemViewDelegate.dispatchLikeClick. onClick passes the class, this and the view to
 * DexAOPEntry's proxy instead of calling the stub methods itself; __onClick_stub is the stub
 * interface's entry into __onClick_stub_private. Each of these entries checks the static
 * changeQuickRedirect first and stops when PatchProxy reports the call as supported.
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

public final class MenuItemClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    /**
     * The holder is kept so that a click acts on the row this listener was created for, not on
     * whatever row is current later.
     */
    public MenuItemViewDelegate.ViewHolder holder;
    public MenuItem item;

    public MenuItemClickListener2(MenuItemViewDelegate menuItemViewDelegate, MenuItemViewDelegate.ViewHolder viewHolder, MenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menuItemViewDelegate, viewHolder, menuItem});
            if (code != null) {
                // A non-null ConstructorCode replaces the assignments below, which leaves
                // delegate, holder and item null unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = menuItemViewDelegate;
        this.holder = viewHolder;
        this.item = menuItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The three fields are read when the click arrives, so any reassignment of these public
        // fields before then is what gets dispatched.
        MenuItemViewDelegate.dispatchLikeClick(this.delegate, this.holder, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The redirect check above can stop the call before it reaches the private method, which
        // has its own separate check.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MenuItemClickListener2.class, this, view);
        } catch (Throwable throwable) {
            // Throwables from PatchProxy or DexAOPEntry reach the caller as the same object,
            // including checked ones that onClick cannot declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable is thrown, and the method
        // never returns normally.
        throw (T) thrown;
    }
}
