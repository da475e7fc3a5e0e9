/*
 * Passes a view click to UserCommentItemDelegate.onActionClick with the comment item and delegate
 * captured at construction, plus the clicked view. Android calls onClick, which gives the event to
 * DexAOPEntry with this listener and its class. __onClick_stub runs through a private helper to
 * the delegate call. The constructor and every step consult changeQuickRedirect first, and a
 * supported patch ends the step.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

public final class UserCommentActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItemDelegate delegate;
    public UserCommentItem item;

    /**
     * Parameters arrive item first, then delegate. If a patch returns ConstructorCode, the method
     * returns before either field is set, leaving both null unless afterSuper fills them.
     */
    public UserCommentActionClickListener(UserCommentItem wrapper, UserCommentItemDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{wrapper, delegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = wrapper;
        this.delegate = delegate;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This has an id of its own, so a patch can replace just the delegate call.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The item is passed before the delegate, the same order as the constructor.
        UserCommentItemDelegate.onActionClick(this.item, this.delegate, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here skips the private helper entirely.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // DexAOPEntry receives this class and instance in place of a direct delegate call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserCommentActionClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Throwables from the patch check or the proxy, checked ones included, propagate as
            // the same object.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast means the caught object itself is thrown. T is inferred as
        // RuntimeException, so no throws clause is needed at the call site.
        throw (T) thrown;
    }
}
