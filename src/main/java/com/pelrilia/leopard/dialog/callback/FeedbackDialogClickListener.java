/*
 * Click listener bound to a FeedbackDialog that sends unredirected clicks to
 * FeedbackDialog.onSubmitClicked with the dialog and the clicked view. onClick hands this instance
 * to DexAOPEntry. The only call to onSubmitClicked is in __onClick_stub_private, which only
 * __onClick_stub calls. Each method starts by reading the static changeQuickRedirect and skips its
 * body when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;

public final class FeedbackDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * A single static slot for all instances; while it is null, nothing is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackDialog dialog;

    public FeedbackDialogClickListener(FeedbackDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped on the redirected constructor path, leaving dialog null for later clicks.
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The dialog passed here is whatever the constructor stored; the listener never reassigns
        // it.
        FeedbackDialog.onSubmitClicked(dialog, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackDialogClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves onClick as the same object it was when
            // caught.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown without a cast check.
        throw (T) thrown;
    }
}
