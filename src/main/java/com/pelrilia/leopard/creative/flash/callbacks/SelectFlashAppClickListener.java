/*
 * Turns a click on a view into a call to SelectMyCreativeFlashAppActivity.onJumpCreateClick for
 * the activity given at construction. Each method first checks the static redirect target and
 * returns early when PatchProxy reports the call as supported under that method's key. onClick
 * passes this listener and the view to DexAOPEntry rather than calling the stubs itself.
 * __onClick_stub and __onClick_stub_private form the chain that reaches the activity.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

public final class SelectFlashAppClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set by the constructor and read only by __onClick_stub_private.
     */
    public SelectMyCreativeFlashAppActivity activity;


    public SelectFlashAppClickListener(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the proxy returned constructor code, so activity stays null unless
        // afterSuper assigns it.
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        SelectMyCreativeFlashAppActivity.onJumpCreateClick(activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // No sFlag test on this route; the click always continues to the private method unless the
        // proxy handled it.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables here, onClick always goes through DexAOPEntry and has no direct
            // fallback.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SelectFlashAppClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables leave onClick without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged and undeclared.
        throw (T) thrown;
    }

}
