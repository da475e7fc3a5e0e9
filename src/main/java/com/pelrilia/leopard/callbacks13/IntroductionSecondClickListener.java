/*
 * Click listener whose work is IntroductionActivity.onSaveClicked(activity, view), with the
 * activity given at construction. onClick routes the instance and view through DexAOPEntry's
 * OnClickListener proxy. __onClick_stub, which the stub interface requires, runs the private body
 * that makes the call. Each method checks the static $redirectTarget first and does nothing
 * further when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.IntroductionActivity;

public final class IntroductionSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * First argument to onSaveClicked; null if construction was taken over by the redirect.
     */
    public IntroductionActivity activity;

    public IntroductionSecondClickListener(IntroductionActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            // A non-null ConstructorCode runs afterSuper on this instance, and the constructor
            // returns before storing the activity.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            IntroductionActivity.onSaveClicked(this.activity, view);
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
            // No DexAOPCenter flag is tested here, unlike run() in the runnables, so every click
            // without a supported redirect goes through the AOP entry.
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(IntroductionSecondClickListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
