/*
 * Passes a view click to UserCommentItemDelegate.onItemClick with the comment item and delegate
 * captured at construction, plus the clicked view. onClick forwards the event to DexAOPEntry along
 * with this listener's class and instance. __onClick_stub and a private helper lead to the
 * delegate call. Each step, and the constructor, checks changeQuickRedirect first and returns
 * early when a patch reports support.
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

public final class UserCommentItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItemDelegate delegate;
    public UserCommentItem item;

    /**
     * The item comes first and the delegate second. A patched constructor returns before either is
     * stored, so both stay null unless afterSuper sets them.
     */
    public UserCommentItemClickListener(UserCommentItem wrapper, UserCommentItemDelegate delegate) {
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
        // A separate id lets a patch replace only the delegate call while the outer stub's check
        // still runs.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The stored item, the delegate and the clicked view are passed on in this order.
        UserCommentItemDelegate.onItemClick(this.item, this.delegate, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here bypasses the private helper and its check.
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
            // The click is routed through DexAOPEntry with this class and instance, not sent to
            // the delegate directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserCommentItemClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Anything thrown by the patch check or the proxy, checked exceptions included, leaves
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown. At the call site T
        // becomes RuntimeException, so onClick declares nothing.
        throw (T) thrown;
    }
}
