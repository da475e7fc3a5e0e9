/*
 * Click listener that ends in FavoritedPostPopMenu.expandClick, using the ExpandableView captured
 * at construction and the clicked view. onClick does not call the menu code itself but hands the
 * click to DexAOPEntry. __onClick_stub, from the stub interface, forwards to
 * __onClick_stub_private, which makes the expandClick call. Each of these three methods first
 * checks the patch redirect under its own key and does nothing more if a patch handles the call.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.ExpandableView;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostPopMenu;

public final class FavoritedPostPopMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;
    public ExpandableView expandableView;

    public FavoritedPostPopMenuClickListener(ExpandableView expandableView) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{expandableView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.expandableView = expandableView;
    }

    private void __onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            FavoritedPostPopMenu.expandClick(this.expandableView, view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Any throwable from the patch proxy or the AOP entry is caught and passed to rethrow,
            // so checked exceptions escape unwrapped even though onClick declares none.
            if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritedPostPopMenuClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept this throw without a checked throws
        // clause at call sites. The method never returns normally; its RuntimeException return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
