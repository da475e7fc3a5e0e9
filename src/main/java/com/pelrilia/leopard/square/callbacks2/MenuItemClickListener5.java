/*
 * Binds a delegate, a menu item and a boolean at construction, and on a click passes all three
 * with the clicked view to MenuItemViewDelegate.dispatchAvatarClick. Each method first tests the
 * static changeQuickRedirect, and when PatchProxy reports the call as supported it returns early.
 * The direct chain runs __onClick_stub, then __onClick_stub_private, then the dispatch. onClick
 * instead passes the class, this listener and the view to DexAOPEntry, and rethrows whatever is
 * thrown.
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

public final class MenuItemClickListener5 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; when it is null, every proxy check is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    public boolean flag;
    public MenuItem menuItem;

    public MenuItemClickListener5(MenuItemViewDelegate delegate, MenuItem menuItem, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf because the proxy takes its arguments as an
            // Object array. If constructor code comes back, all three fields keep their defaults:
            // null, null and false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, menuItem, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.menuItem = menuItem;
        this.flag = flag;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three fields are read at click time, not copied into a closure, so changing the
        // public fields after construction changes what the next click dispatches.
        MenuItemViewDelegate.dispatchAvatarClick(this.delegate, this.menuItem, this.flag, v);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MenuItemClickListener5.class, this, v);
        } catch (Throwable thrown) {
            // Any throwable from the try, including the proxy check, is rethrown with its type
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked and checked exceptions escape without a
        // throws clause.
        throw (T) thrown;
    }
}
