/*
 * Routes clicks on a view to TitleBarView.onCollectGoSeeClick for the title bar given at
 * construction. onClick checks the static changeQuickRedirect hook and then always passes the
 * listener and the view to DexAOPEntry's onClick proxy, with no flag test. __onClick_stub is the
 * stub-interface entry; both it and __onClick_stub_private repeat the hook check, and the private
 * method makes the TitleBarView call with the clicked view.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarSecondaryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * Static, so a hook installed once covers every instance; null disables all hook checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public TitleBarSecondaryClickListener(TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // When the hook returns construction code, afterSuper is applied and titleBar is never
            // set, staying null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Separate from the checks in onClick and __onClick_stub, so interception can happen at
        // this level alone.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        TitleBarView.onCollectGoSeeClick(titleBar, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // If the hook reports isSupported, the click is consumed here and never reaches the
            // proxy.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The proxy is called on every click the hook leaves alone; onClick never calls the
            // body directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarSecondaryClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Any Throwable passes through unchanged, letting checked exceptions escape an
            // interface method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast into nothing, so the same throwable object is rethrown.
        throw (T) thrown;
    }
}
