/*
 * Click listener for one favorited-post card. It captures the item, its ViewHolder and an int
 * position at construction, and on each click forwards all three with the clicked view to the
 * static ViewHolder.handleItemClick. onClick passes this object to the DexAOP click entry.
 * __onClick_stub leads to __onClick_stub_private, which makes the call. Each step consults the
 * hot-patch redirect first.
 */
package com.pelrilia.leopard.favoritedpost.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem;

public final class FavoritedPostItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoritedPostAppCardItem item;
    public FavoritedPostAppCardItemViewDelegate.ViewHolder viewHolder;
    /**
     * Copied as a plain int when the listener is built, so it stays fixed. If items are later
     * inserted or removed above this one, clicks still report the old position unless a new
     * listener is attached.
     */
    public int position;

    public FavoritedPostItemClickListener(com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem item, com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate.ViewHolder viewHolder, int position) {
        if (changeQuickRedirect != null) {
            // position is autoboxed to an Integer inside the argument array for the constructor
            // patch.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{item, viewHolder, position});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Not reached when a patched constructor returns code; afterSuper then decides the field
        // values.
        this.item = item;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    private final void __onClick_stub_private(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // Arguments go in constructor order (item, viewHolder, position), followed by the
            // view.
            com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate.ViewHolder.handleItemClick(item, viewHolder, position, it);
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
                // Passes the class and this instance to the DexAOP entry. The click handler itself
                // sits behind the stub method.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritedPostItemClickListener.class, this, it);
            }
        } catch (Throwable th) {
            // Any throwable leaves with its original type; the throw keyword here only ends the
            // method for the compiler.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
