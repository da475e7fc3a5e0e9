/*
 * Routes a click on a view to FlashAppTitleBarLayout.dispatchTrailingClick, using the title bar
 * captured at construction. Before doing their own work, the constructor and each click method ask
 * the static patch hook, and a handled result ends the call. onClick passes the view to the AOP
 * entry instead of running the body. __onClick_stub, from the stub interface, is the method that
 * calls __onClick_stub_private.
 */
package com.pelrilia.leopard.titlebar;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

public final class TitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Remains null if the patch path runs the constructor, since it returns before this field is
     * set.
     */
    public FlashAppTitleBarLayout titleBar;

    public TitleBarClickListener(FlashAppTitleBarLayout titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Reached only when neither the "1" nor the "2" patch check handled the click; the title
        // bar goes in exactly as stored.
        FlashAppTitleBarLayout.dispatchTrailingClick(titleBar, v);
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
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry gets this class literal and instance with the view; no direct call to
            // the click body is made here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The throw keyword lets the compiler see the block end, while sneakyThrow rethrows
            // the original throwable unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
