/*
 * Click listener whose work is PersonalInfoActivity.onBackClick(activity, view) for the activity
 * stored at construction. onClick passes the instance and view to DexAOPEntry's OnClickListener
 * proxy. __onClick_stub, required by the stub interface, calls the private body that makes the
 * activity call. A set static $redirectTarget whose PatchProxy result is supported makes any of
 * these methods skip its body.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.PersonalInfoActivity;

public final class PersonalInfoClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used by every click; null if a ConstructorCode took over construction.
     */
    public PersonalInfoActivity activity;

    public PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalInfoActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = personalInfoActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The condition holds when there is no redirect, or a redirect that does not support the
        // call; either way the activity call runs.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            PersonalInfoActivity.onBackClick(this.activity, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The same view is forwarded, and the private body repeats the redirect check with its own
        // key.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalInfoClickListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            // Keeps the original throwable type, checked or not, when it leaves onClick.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
