/*
 * Click listener binding a FeedPostDetailHeaderItemViewDelegate and a FeedPostDetailHeaderItem to
 * onFollowClick, which receives both along with the clicked view. Clicks enter at onClick and go
 * to DexAOPEntry; the stub method __onClick_stub and the private __onClick_stub_private form the
 * path to the follow handler. All instances share the static patchRedirect, and each method checks
 * it first so a patch can take over the call.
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

public final class FeedPostHeaderPairClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FeedPostDetailHeaderItemViewDelegate delegate;
    public FeedPostDetailHeaderItem item;

    public FeedPostHeaderPairClick(FeedPostDetailHeaderItemViewDelegate delegate, FeedPostDetailHeaderItem item) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, item});
            if (code != null) {
                // Returning after afterSuper leaves the fields at their defaults unless the patch
                // set them.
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
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry gets the listener class, the instance and the view; this method never
            // calls the handler itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedPostHeaderPairClick.class, this, view);
        } catch (Throwable throwable) {
            // Rethrown unwrapped, keeping the exception's original type.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Keys "1" and "2" are checked separately, so a patch can replace either the stub or only
        // the handler call.
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FeedPostDetailHeaderItemViewDelegate.onFollowClick(this.delegate, this.item, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
