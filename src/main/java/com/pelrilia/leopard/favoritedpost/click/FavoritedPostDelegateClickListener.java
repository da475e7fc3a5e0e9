/*
 * Click listener that binds a FavoritedPostAppCardItemViewDelegate and one
 * FavoritedPostAppCardItem at construction. On each click it forwards both, with the clicked view,
 * to the static ViewHolder.handleDelegateClick. onClick passes this object to the DexAOP click
 * entry. The stub method __onClick_stub leads to __onClick_stub_private, which makes the call.
 * Each step first offers the call to the hot-patch redirect under its own index and stops if the
 * patch handles it.
 */
package com.pelrilia.leopard.favoritedpost.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem;

public final class FavoritedPostDelegateClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are public and mutable, and they are read on every click, so reassigning them
     * changes what the next click sends.
     */
    public FavoritedPostAppCardItem item;
    public FavoritedPostAppCardItemViewDelegate delegate;

    public FavoritedPostDelegateClickListener(com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate delegate, com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem item) {
        if (changeQuickRedirect != null) {
            // The arguments are packed in constructor order, delegate then item, for the patch
            // under index "0".
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, item});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Skipped when the patch returned constructor code; then both fields hold whatever
        // afterSuper leaves.
        this.delegate = delegate;
        this.item = item;
    }

    private final void __onClick_stub_private(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // The argument order differs from the constructor's, but it matches
            // handleDelegateClick's: delegate, item, view.
            com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate.ViewHolder.handleDelegateClick(delegate, item, it);
        }
    }

    @Override
    public final void __onClick_stub(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(it);
        }
    }

    @Override
    public final void onClick(View it) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // Hands this listener and the view to the DexAOP entry, not to the handler.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritedPostDelegateClickListener.class, this, it);
            }
        } catch (Throwable th) {
            // The throwable keeps its original type, even when checked.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
