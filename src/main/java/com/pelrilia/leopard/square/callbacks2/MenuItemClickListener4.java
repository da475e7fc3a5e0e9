/*
 * Turns a click on a menu item's comment view into a call to
 * MenuItemViewDelegate.dispatchCommentClick with the delegate and MenuItem captured at
 * construction. onClick hands the click to DexAOPEntry. The real work happens in onClickPrivate,
 * reached through __onClick_stub. Every instance shares the static redirectTarget. When it is
 * non-null, each of these steps asks PatchProxy first and skips its own body whenever the result
 * reports isSupported.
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

public final class MenuItemClickListener4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public MenuItem menuItem;
    public MenuItemViewDelegate delegate;

    /**
     * A non-null ConstructorCode means only afterSuper runs. The two fields then stay null unless
     * the redirect fills them.
     */
    public MenuItemClickListener4(MenuItemViewDelegate menuItemViewDelegate, MenuItem menuItem) {
        if (redirectTarget != null) {
            ConstructorCode redirect = PatchProxy.proxy(redirectTarget, "0", new Object[]{menuItemViewDelegate, menuItem});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.delegate = menuItemViewDelegate;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The click is not handled directly here. The class, this listener and the view go to
            // DexAOPEntry, and dispatchCommentClick runs only if __onClick_stub is later invoked.
            // Key "3" lets a redirect replace just this step.
            if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MenuItemClickListener4.class, this, view);
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables propagate unchanged. The throw in front of the call
            // is only there because rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "1", View.class, Void.TYPE).isSupported) {
            onClickPrivate(view);
        }
    }

    private void onClickPrivate(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "2", View.class, Void.TYPE).isSupported) {
            // The delegate is passed as the first argument to the static method, followed by the
            // item and the view.
            MenuItemViewDelegate.dispatchCommentClick(this.delegate, this.menuItem, view);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so it never throws ClassCastException. The caller infers T
        // as RuntimeException and so declares nothing.
        throw (T) thrown;
    }
}
