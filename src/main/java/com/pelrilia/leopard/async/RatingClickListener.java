/*
 * Routes clicks on a view to RatingDialog.onRatingDialogClick with the stored dialog. onClick
 * checks the patch redirect and then always passes this class, this listener and the view to
 * DexAOPEntry's click proxy; it never calls the body directly. __onClick_stub, declared by the
 * stub interface, leads to __onClick_stub_private, each with its own redirect check, and this
 * class itself never calls __onClick_stub.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RatingDialog;

public final class RatingClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public RatingDialog dialog;

    public RatingClickListener(RatingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Besides the view, the proxy is given the View and void class objects along with the
        // redirect and key.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The dialog field is read at click time and passed with the clicked view; a dialog left
        // null by an early constructor return is passed as null.
        RatingDialog.onRatingDialogClick(this.dialog, view);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable classes here, no DexAOPCenter flag is tested: once the redirect
            // declines, the click always goes through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RatingClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
