/*
 * Implements RecyclerView.RecyclerListener by passing each recycled ViewHolder to the static
 * ListComponent.onRecyclerViewHolderRecycled. It holds no state of its own.
 */
package com.pelrilia.leopard.chat.list.task;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ViewRecycledListener implements RecyclerView.RecyclerListener {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewRecycledListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper. With no fields, returning early skips
            // nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(holder, this, redirect, "1", RecyclerView.ViewHolder.class, void.class).isSupported) {
            return;
        }
        // RecyclerView calls this when the holder's view is recycled, and the holder is passed on
        // without any check.
        ListComponent.onRecyclerViewHolderRecycled(holder);
    }
}
