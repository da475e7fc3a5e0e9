/*
 * Click listener holding one favorite-card item and its position; a click ends in
 * FavoriteAppCardItemViewDelegate.ViewHolder.onItemClick with both plus the clicked view. onClick
 * hands the event to DexAOPEntry's click proxy, while __onClick_stub and __onClick_stub_private
 * perform the forward. The constructor and each click method first consult the static
 * quickRedirect hook through PatchProxy and skip their own body when a patch reports it is
 * supported.
 */
package com.pelrilia.leopard.favoritecard;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete.FavoriteAppCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem;

public final class FavoriteCardClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public FavoriteAppCardItem item;
    public int position;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * If PatchProxy returns ConstructorCode, afterSuper(this) runs and this constructor leaves
     * item and position unassigned.
     */
    public FavoriteCardClickListener(FavoriteAppCardItem favoriteAppCardItem, int i) {
        if (quickRedirect == null) {
            this.item = favoriteAppCardItem;
            this.position = i;
            return;
        }
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{favoriteAppCardItem, Integer.valueOf(i)});
        if (constructorCode == null) {
            this.item = favoriteAppCardItem;
            this.position = i;
            return;
        }
        constructorCode.afterSuper(this);
    }

    private final void __onClick_stub_private(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            FavoriteAppCardItemViewDelegate.ViewHolder.onItemClick(this.item, this.position, view);
        }
    }

    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteCardClickListener.class, this, view);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Rethrows the Throwable unchanged; T is inferred as unchecked at the call site, so checked
     * exceptions escape unwrapped, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
