/*
 * Click listener that calls FeedPostDetailHeaderItemViewDelegate.onAuthorClick with the delegate
 * and header item it was built with, plus the clicked view. The path runs from onClick to
 * DexAOPEntry, with __onClick_stub and __onClick_stub_private as the stub interface's route to the
 * handler. While the shared static patchRedirect is set, every method first asks PatchProxy under
 * its own key, "0" to "3", and returns early when the patch handles the call.
 */
package com.pelrilia.leopard.feedpostheader;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItem;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItemViewDelegate;

public final class FeedPostHeaderItemDelegateClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FeedPostDetailHeaderItemViewDelegate delegate;
    public FeedPostDetailHeaderItem item;

    public FeedPostHeaderItemDelegateClick(FeedPostDetailHeaderItemViewDelegate delegate, FeedPostDetailHeaderItem item) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, item});
            if (code != null) {
                // A patched constructor returns here, so this class assigns neither delegate nor
                // item.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // Key "3" guards the whole click; a handled result skips the AOP entry as well.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedPostHeaderItemDelegateClick.class, this, view);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both captured values are passed unchecked, so nulls left by a patched constructor reach
        // onAuthorClick as they are.
        FeedPostDetailHeaderItemViewDelegate.onAuthorClick(this.delegate, this.item, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so checked exceptions escape without being declared.
        throw (T) thrown;
    }
}
