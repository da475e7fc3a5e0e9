/*
 * Click listener holding a FavoriteAppCardItemViewDelegate and a favorite-card item; a click
 * reaches the static FavoriteAppCardItemViewDelegate.ViewHolder.onDelegateItemClick with both and
 * the clicked view. The public onClick passes its class, itself and the view to DexAOPEntry's
 * click proxy, and __onClick_stub calls __onClick_stub_private, which does the forward. The
 * constructor and each click method first test the static quickRedirect field: when null the plain
 * body runs, and when set PatchProxy is asked and a supported patch replaces the body.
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

public final class FavoriteCardDelegateItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public FavoriteAppCardItemViewDelegate delegate;
    public FavoriteAppCardItem item;
    public static ChangeQuickRedirect quickRedirect;

    public FavoriteCardDelegateItemClickListener(FavoriteAppCardItemViewDelegate favoriteAppCardItemViewDelegate, FavoriteAppCardItem favoriteAppCardItem) {
        if (quickRedirect == null) {
            this.delegate = favoriteAppCardItemViewDelegate;
            this.item = favoriteAppCardItem;
            return;
        }
        // A null ConstructorCode means no constructor patch, so the fields are assigned as usual;
        // a non-null one runs afterSuper(this) instead.
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{favoriteAppCardItemViewDelegate, favoriteAppCardItem});
        if (constructorCode == null) {
            this.delegate = favoriteAppCardItemViewDelegate;
            this.item = favoriteAppCardItem;
            return;
        }
        constructorCode.afterSuper(this);
    }

    private final void __onClick_stub_private(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            FavoriteAppCardItemViewDelegate.ViewHolder.onDelegateItemClick(this.delegate, this.item, view);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteCardDelegateItemClickListener.class, this, view);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * T is inferred as an unchecked type where this is called, so a checked Throwable is thrown
     * as-is without a throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
