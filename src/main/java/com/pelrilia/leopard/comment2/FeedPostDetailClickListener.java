/*
 * Click listener that forwards a click, along with the FeedPostDetailContentComponent captured at
 * construction, to FeedPostDetailContentComponent.contentClickEntry. onClick does not make that
 * call itself: after the redirectTarget check it gives the class, this and the view to
 * DexAOPEntry's OnClickListener proxy. The private body that calls contentClickEntry is entered
 * only from __onClick_stub, the stub interface's method. The constructor and each click method can
 * be short-circuited when PatchProxy reports that the static redirect handled the call.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

public final class FeedPostDetailClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; null means no method here consults PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailContentComponent component;

    public FeedPostDetailClickListener(FeedPostDetailContentComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The only instance state; the view is not stored, so one listener can serve several views
        // and each click carries its own view.
        this.component = component;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Component and view are passed unchecked, so nulls reach contentClickEntry as they are.
        FeedPostDetailContentComponent.contentClickEntry(component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter flag is tested here, so every click that passes the redirect check
            // goes to the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedPostDetailClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Caught throwables, checked ones included, leave onClick unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so the original object is what gets thrown.
        throw (T) thrown;
    }
}
