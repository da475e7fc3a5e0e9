/*
 * Passes a click to PostTitleComponent.onClickDelegate with the captured component and the clicked
 * view. onClick, once past its patch check, always hands this class, this listener and the view to
 * DexAOPEntry rather than calling the private method. The route to the component runs through
 * __onClick_stub and then __onClick_stub_private. The static changeQuickRedirect is shared by
 * every instance and is checked first in the constructor and in each method, each time with its
 * own key.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

public final class PostTitleTapListenerR implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostTitleComponent titleComponent;

    public PostTitleTapListenerR(PostTitleComponent postTitleComponent) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{postTitleComponent});
            if (proxy != null) {
                // If the proxy takes over construction, afterSuper runs and titleComponent is left
                // null.
                proxy.afterSuper(this);
                return;
            }
        }
        this.titleComponent = postTitleComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            // The view is forwarded exactly as received by __onClick_stub.
            PostTitleComponent.onClickDelegate(this.titleComponent, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                // No flag is tested before this call, so the AOP entry handles every click that a
                // patch does not claim.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostTitleTapListenerR.class, this, view);
            }
        } catch (Throwable throwable) {
            // rethrow throws first, so this throw never executes, and whatever the click path
            // threw leaves onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, inferred as RuntimeException, lets a checked exception escape a
        // method that declares none.
        throw (T) thrown;
    }
}
