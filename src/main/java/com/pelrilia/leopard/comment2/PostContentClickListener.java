/*
 * Click listener that passes the clicked View, together with a captured PostContentComponent, to
 * PostContentComponent.X. Unlike the Runnable tasks, onClick always hands the listener and view to
 * DexAOPEntry's click proxy, with no sFlag test. Within this class, X is reached only through
 * __onClick_stub and then the private body. Each step first offers the call to a patch through
 * quickRedirect, passing the view along with the step's own id.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

public final class PostContentClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostContentComponent component;

    public PostContentClickListener(PostContentComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed on exactly as received; no null check happens before X gets it.
        PostContentComponent.X(this.component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // Unless a patch claims the click, every call ends here, so X runs only if the proxy calls
        // __onClick_stub on this listener.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostContentClickListener.class, this, view);
    }
}
