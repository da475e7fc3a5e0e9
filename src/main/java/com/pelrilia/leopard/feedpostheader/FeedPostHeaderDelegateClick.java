/*
 * Forwards a click to FeedPostDetailHeaderItemViewDelegate.onShareClick with the delegate captured
 * at construction. onClick hands the click to DexAOPEntry, and the stub method __onClick_stub
 * leads through __onClick_stub_private to the share handler. Each step, the constructor included,
 * first offers its call to PatchProxy through the shared static patchRedirect, and it stops if the
 * patch reports that it handled the call.
 */
package com.pelrilia.leopard.feedpostheader;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItemViewDelegate;

public final class FeedPostHeaderDelegateClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FeedPostDetailHeaderItemViewDelegate delegate;

    public FeedPostHeaderDelegateClick(FeedPostDetailHeaderItemViewDelegate delegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate});
            if (code != null) {
                // When a patch supplies the constructor, afterSuper runs and the assignment below
                // is skipped, leaving delegate null.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The handler is not called here; the class, the instance and the view go to the AOP
            // entry instead.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedPostHeaderDelegateClick.class, this, view);
        } catch (Throwable throwable) {
            // Checked throwables pass through unwrapped; rethrowUnchecked never returns, so this
            // throw only satisfies the compiler.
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
        FeedPostDetailHeaderItemViewDelegate.onShareClick(this.delegate, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so it cannot fail and the original object propagates.
        throw (T) thrown;
    }
}
