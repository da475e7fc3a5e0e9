/*
 * Handles a click by forwarding the captured MenuItemViewDelegate, its view holder, the captured
 * MenuItem and the clicked view to MenuItemViewDelegate.dispatchRemixClick. onClick passes this
 * listener and the view to DexAOPEntry instead of calling the delegate. __onClick_stub, the method
 * of the DexAOP stub interface, goes through __onClick_stub_private to reach dispatchRemixClick.
 * Every hop consults changeQuickRedirect first and stops when PatchProxy reports the call as
 * supported.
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

public final class MenuItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem menuItem;
    public com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate delegate;
    /**
     * Kept alongside the item so dispatchRemixClick receives the holder that was bound when this
     * listener was built.
     */
    public com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate.ViewHolder viewHolder;

    public MenuItemClickListener(MenuItemViewDelegate menuItemViewDelegate, MenuItemViewDelegate.ViewHolder viewHolder, MenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menuItemViewDelegate, viewHolder, menuItem});
            // With a ConstructorCode from PatchProxy, afterSuper replaces the normal body, and the
            // three fields are not set by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = menuItemViewDelegate;
        this.viewHolder = viewHolder;
        this.menuItem = menuItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The short-circuit means PatchProxy is called only while a redirect exists; a supported
        // result cancels dispatchRemixClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order is delegate, holder, item, then view, matching the dispatchRemixClick
        // call shape.
        MenuItemViewDelegate.dispatchRemixClick(this.delegate, this.viewHolder, this.menuItem, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // This step is reached only after the stub-level PatchProxy check declines the call.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The class literal and this instance tell DexAOPEntry which listener is clicking; the
            // listener performs no direct call to its own stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MenuItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked exceptions from any step in the try are rethrown as they are, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // An unchecked cast to T lets a checked throwable escape without a throws clause. The
        // declared return type only allows the throw sneakyThrow(...) form at call sites.
        throw (T) thrown;
    }
}
