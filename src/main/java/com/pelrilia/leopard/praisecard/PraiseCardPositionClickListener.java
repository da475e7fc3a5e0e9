/*
 * Handles a click on a praise app card by calling
 * PraiseAppCardItemViewDelegate.ViewHolder.handleCardClick. It passes the item, the view holder
 * and the int position captured at construction, together with the clicked view. onClick sends the
 * event through DexAOPEntry, and __onClick_stub delegates to __onClick_stub_private, which makes
 * the call. The constructor and each method check the shared static changeQuickRedirect first and
 * return early when PatchProxy reports support.
 */
package com.pelrilia.leopard.praisecard;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.praise.delegete.PraiseAppCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem;

public final class PraiseCardPositionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PraiseAppCardItem item;
    public PraiseAppCardItemViewDelegate.ViewHolder holder;
    /**
     * The position is the value given at construction and reaches handleCardClick unchanged; it is
     * not looked up again on click.
     */
    public int position;

    public PraiseCardPositionClickListener(PraiseAppCardItem item, PraiseAppCardItemViewDelegate.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf because the redirect takes its arguments as an
            // Object array; for position 3 the array is {item, holder, 3}.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, holder, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips all three assignments, so item, holder and position keep
                // their defaults (null, null, 0) unless afterSuper sets them.
                return;
            }
        }
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Arguments go to the static handler in the order item, holder, position, view.
        PraiseAppCardItemViewDelegate.ViewHolder.handleCardClick(item, holder, position, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The card handler runs only along the route that DexAOPEntry takes back to this
            // listener's stub method.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PraiseCardPositionClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike are rethrown as the same object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original throwable is thrown and nothing is
        // returned.
        throw (T) thrown;
    }
}
