/*
 * Retries loading the container activity's page when clicked. It resets the activity through its
 * static helpers, sets the page up again from the page's own params and session, and rebuilds the
 * page views. Each entry point first checks the static changeQuickRedirect hook, and when a hook
 * is installed and reports the call as supported, the logic shown is skipped. onClick either calls
 * the private body directly or routes through DexAOPEntry, and __onClick_stub is the interface
 * entry that reaches the same private body.
 */
package com.alipay.android.app.birdnest.ui;

import android.view.View;

import com.alipay.android.app.birdnest.app.BNAppCenter;
import com.alipay.android.app.birdnest.page.BNSessionImpl;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAppContainerActivity$4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity this listener acts on. It is set once in the constructor, from the argument or, on
     * the patched path, from the proxy's field value 0.
     */
    final BNAppContainerActivity activity;

    public BNAppContainerActivity$4(BNAppContainerActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (proxy != null) {
                this.activity = (BNAppContainerActivity) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The order matters: both activity resets run before the page is set up again, and
        // initViews runs last so the views are built from the newly set-up page. getPage must not
        // return null here or the chained calls throw NullPointerException, and a session of any
        // type other than BNSessionImpl throws ClassCastException at the cast.
        BNAppContainerActivity.prepareRetry(this.activity);
        BNAppContainerActivity.resetForRetry(this.activity);
        BNAppCenter.setupHCFPage(BNAppContainerActivity.getPage(this.activity).getParams(), (BNSessionImpl) BNAppContainerActivity.getPage(this.activity).getSession());
        BNAppContainerActivity.getPage(this.activity).initViews();
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // A subclass runs the private body directly. Only an exact BNAppContainerActivity$4
            // instance is handed to DexAOPEntry, together with itself and the clicked view.
            if (getClass() != BNAppContainerActivity$4.class) {
                __onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BNAppContainerActivity$4.class, this, view);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
