/*
 * Routes a click to FollowCancelDialog.dispatchConfirmClick for the dialog captured at
 * construction. onClick checks the static patch redirect, then hands the listener and view to the
 * AOP click proxy entry; it never calls the private body itself. __onClick_stub implements the
 * dexaop stub interface, runs its own redirect check and then the private body. Whatever escapes
 * onClick is rethrown as the same throwable.
 */
package com.pelrilia.leopard.followdialog;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.dialog.FollowCancelDialog;

public final class FollowCancelDialogClickListenerC implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Stored once by the constructor; null if a patch supplies construction.
     */
    public FollowCancelDialog dialog;

    public FollowCancelDialogClickListenerC(FollowCancelDialog followCancelDialog) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{followCancelDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = followCancelDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Key "2" identifies this body, while "1" and "3" belong to __onClick_stub and onClick;
        // each passes the view along with the types View and void.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Passes both the stored dialog and the clicked view to the static dispatcher.
        FollowCancelDialog.dispatchConfirmClick(this.dialog, view);
    }

    @Override  // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables in this program, this path has no DexAOPCenter flag test, so
            // every click the patch does not take goes to the proxy entry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FollowCancelDialogClickListenerC.class, this, view);
        } catch (Throwable thrown) {
            // Catching Throwable means any error from the proxy or patch reaches the click
            // dispatcher unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable, and the method never returns normally.
        throw (T) thrown;
    }
}
