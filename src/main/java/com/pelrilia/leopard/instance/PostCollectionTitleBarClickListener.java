/*
 * Routes clicks on a post collection title bar to PostCollectionTitleBar.onBackClick. onClick
 * sends the event through DexAOPEntry, while __onClick_stub is the entry that reaches
 * onClickStubPrivate and the title bar. The constructor and each of the three click methods first
 * check the static $redirectTarget, under keys "0" to "3", and stop there if an installed patch
 * answers.
 */
package com.pelrilia.leopard.instance;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.PostCollectionTitleBar;

/**
 * Click listener that passes the title bar and context captured at construction, then the clicked
 * view, to PostCollectionTitleBar.onBackClick.
 */
public final class PostCollectionTitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    public PostCollectionTitleBar titleBar;

    public PostCollectionTitleBarClickListener(PostCollectionTitleBar postCollectionTitleBar, Context context) {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionTitleBar, context});
            // Both arguments go to the patch in constructor order. If it returns construction
            // code, the fields are not assigned here and stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = postCollectionTitleBar;
        this.context = context;
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostCollectionTitleBarClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // titleBar is null if a patch handled construction and did not set it, and this call then
        // throws NullPointerException.
        this.titleBar.onBackClick(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
