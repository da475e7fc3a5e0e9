/*
 * Click listener holding a FavoriteAppCardItemViewDelegate and one favorite-card item, forwarding
 * a click to the static FavoriteAppCardItemViewDelegate.ViewHolder.onDelegateClick with both plus
 * the clicked view. onClick routes through DexAOPEntry's click proxy; __onClick_stub delegates to
 * __onClick_stub_private, which makes the call. Before any body runs, the constructor and each
 * click method check the static quickRedirect hook, and when a patch reports isSupported the
 * original body is skipped.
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

public final class FavoriteCardDelegateClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public FavoriteAppCardItemViewDelegate delegate;
    public FavoriteAppCardItem item;
    public static ChangeQuickRedirect quickRedirect;

    public FavoriteCardDelegateClickListener(FavoriteAppCardItemViewDelegate favoriteAppCardItemViewDelegate, FavoriteAppCardItem favoriteAppCardItem) {
        if (quickRedirect == null) {
            this.delegate = favoriteAppCardItemViewDelegate;
            this.item = favoriteAppCardItem;
            return;
        }
        // With a hook installed, delegate and item are assigned here only when PatchProxy returns
        // no ConstructorCode; otherwise afterSuper(this) runs instead.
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
            FavoriteAppCardItemViewDelegate.ViewHolder.onDelegateClick(this.delegate, this.item, view);
        }
    }

    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    public final void onClick(View view) {
        try {
            // Any Throwable from the patch check or the proxy is caught and rethrown unchanged by
            // rethrow$, without wrapping checked types.
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteCardDelegateClickListener.class, this, view);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
