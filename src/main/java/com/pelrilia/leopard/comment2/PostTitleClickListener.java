/*
 * Click listener that forwards the captured PostTitleComponent and the clicked View to
 * PostTitleComponent.A. onClick gives the click to DexAOPEntry's click proxy on every unpatched
 * call; within this class, A is reached only through __onClick_stub and its private body. The
 * constructor and each of the three methods first let a patch found through quickRedirect handle
 * the call.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

public final class PostTitleClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostTitleComponent component;

    /**
     * If the patch yields constructor code, component is never assigned here and stays null unless
     * afterSuper sets it.
     */
    public PostTitleClickListener(PostTitleComponent component) {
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
        PostTitleComponent.A(this.component, view);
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
        // No sFlag check is made here, unlike run in the Runnable tasks, so the proxy is taken
        // whenever no patch claims the call.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostTitleClickListener.class, this, view);
    }
}
