/*
 * Click listener whose work is IntroductionActivity.onBackClicked(activity, view) for the activity
 * captured at construction. onClick passes the instance and view to DexAOPEntry's OnClickListener
 * proxy, without the sFlag check that the runnables in this package make. __onClick_stub, required
 * by the stub interface, calls the private body, which makes the activity call. Each of the three
 * methods first reads the static $redirectTarget and skips its body when PatchProxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.IntroductionActivity;

public final class IntroductionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Read on each click; left null when the redirect ends construction early.
     */
    public IntroductionActivity activity;

    public IntroductionClickListener(IntroductionActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // Both the view and View.class go to the proxy, matching the method's single View
        // parameter.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            IntroductionActivity.onBackClicked(this.activity, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(IntroductionClickListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            // Checked throwables from the proxy path propagate unwrapped, even though onClick
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
