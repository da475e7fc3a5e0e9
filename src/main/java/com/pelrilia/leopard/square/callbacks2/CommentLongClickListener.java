/*
 * Passes a long click to UserCommentItemDelegate.onItemLongClick with the captured view holder,
 * and carries its boolean back to Android. Android treats true as meaning the long click was
 * consumed. onLongClick hands the event to DexAOPEntry; __onLongClick_stub and its private helper
 * make up the path to the delegate. Every step checks changeQuickRedirect first, and a supported
 * patch's result is returned in place of the rest.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

public final class CommentLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItemDelegate.ViewHolder viewHolder;

    /**
     * A patched constructor returns before viewHolder is assigned, leaving it null unless
     * afterSuper sets it.
     */
    public CommentLongClickListener(UserCommentItemDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    private final boolean __onLongClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "2", View.class, boolean.class);
            if (result.isSupported) {
                // The patch result is cast to Boolean and unboxed, so a supported patch must
                // return a non-null Boolean or this line throws NullPointerException.
                return (Boolean) result.result;
            }
        }
        // The delegate's boolean is returned unchanged through __onLongClick_stub.
        return UserCommentItemDelegate.onItemLongClick(this.viewHolder, v);
    }

    @Override
    public final boolean __onLongClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "1", View.class, boolean.class);
            if (result.isSupported) {
                // As in the private method, a supported patch must return a non-null Boolean here.
                return (Boolean) result.result;
            }
        }
        return __onLongClick_stub_private(v);
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "3", View.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The boolean Android receives is whatever DexAOPEntry returns for this listener and
            // its class.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(CommentLongClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Exceptions from the patch check or the proxy, checked ones included, leave
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the same object. With T inferred as RuntimeException at the
        // call site, onLongClick declares nothing.
        throw (T) thrown;
    }
}
