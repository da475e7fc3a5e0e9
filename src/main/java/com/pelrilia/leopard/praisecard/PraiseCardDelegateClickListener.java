/*
 * Turns a click on a praise app card into a call to
 * PraiseAppCardItemViewDelegate.ViewHolder.handleDelegateClick. That call receives the delegate
 * and the card item captured when the listener was built, plus the clicked view. onClick hands the
 * event to DexAOPEntry, and __onClick_stub then __onClick_stub_private lead to the handler. Before
 * its own body, each step consults the shared static changeQuickRedirect. Any step PatchProxy
 * reports as supported is skipped.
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

public final class PraiseCardDelegateClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at construction and read when a click reaches __onClick_stub_private,
     * so one instance serves one delegate and item pair.
     */
    public PraiseAppCardItemViewDelegate delegate;
    public PraiseAppCardItem item;

    public PraiseCardDelegateClickListener(PraiseAppCardItemViewDelegate delegate, PraiseAppCardItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect receives both constructor arguments in one Object array; a returned
            // ConstructorCode runs afterSuper and leaves both fields unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed last, after the delegate and item, matching the order of the static
        // handler's parameters.
        PraiseAppCardItemViewDelegate.ViewHolder.handleDelegateClick(delegate, item, view);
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
            // Passing the concrete class lets DexAOPEntry identify which listener the click came
            // from.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PraiseCardDelegateClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Errors from the redirect or the entry surface unchanged, without wrapping in another
            // exception.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter is erased, so the original throwable
        // propagates; callers use throw rethrow(...) only so the compiler sees the path end.
        throw (T) thrown;
    }
}
