/*
 * Passes clicks on a view to TitleBarView.onFlashAppAvatarClick for the title bar captured at
 * construction. onClick checks the static changeQuickRedirect hook and then always hands the
 * listener and the view to DexAOPEntry's onClick proxy, with no flag test. __onClick_stub is the
 * stub-interface entry, and it and __onClick_stub_private each repeat the hook check; the private
 * method forwards the clicked view unchanged.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarTertiaryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * Class-wide hook; while null, every method skips PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public TitleBarTertiaryClickListener(TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // A returned ConstructorCode replaces normal construction: afterSuper runs and
            // titleBar remains null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This level has its own check, so the hook may intercept here independently of the outer
        // methods.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view argument is forwarded as received, null included.
        TitleBarView.onFlashAppAvatarClick(titleBar, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported hook result returns early and no proxy call is made.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Every click not taken by the hook goes through this proxy; unlike the runnables
            // here, there is no sFlag test.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarTertiaryClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw only ends the path for Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the cast to T is erased, the caught throwable is rethrown as is, with its
        // checked type hidden.
        throw (T) thrown;
    }
}
