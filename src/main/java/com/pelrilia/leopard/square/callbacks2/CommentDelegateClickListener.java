/*
 * Passes a view click to UserCommentItemDelegate.onCommentClick, along with the delegate and
 * comment item captured when the listener was built. Android calls onClick, which hands the event
 * to DexAOPEntry with this listener and its class. __onClick_stub and the private method it calls
 * form the path that ends in the delegate call. Each step, the constructor included, first
 * consults the static changeQuickRedirect, and a patch that reports itself supported replaces that
 * step and everything after it.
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

public final class CommentDelegateClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItemDelegate delegate;
    public UserCommentItem item;

    /**
     * If a patch returns ConstructorCode, afterSuper(this) runs and the constructor returns before
     * any assignment. Delegate and item then stay null unless the patch sets them. The wrapper
     * argument becomes the item field.
     */
    public CommentDelegateClickListener(UserCommentItemDelegate delegate, UserCommentItem wrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, wrapper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.item = wrapper;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check has its own id, so a patch can replace only the final delegate call while the
        // outer stub still runs.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        UserCommentItemDelegate.onCommentClick(this.delegate, this.item, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
            // The click goes to DexAOPEntry with this class and instance rather than straight to
            // the delegate.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommentDelegateClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the caught object is thrown unchanged. At the call
        // site T is inferred as RuntimeException, so onClick needs no throws clause, and this
        // method never returns normally.
        throw (T) thrown;
    }
}
