/*
 * Click listener bound to one FeedbackConfirmDialog whose unredirected clicks run
 * FeedbackConfirmDialog.handleCancel with that dialog and the clicked view. onClick does not call
 * the handler itself; it gives this instance to DexAOPEntry, and handleCancel is reached only via
 * __onClick_stub and then __onClick_stub_private. The static changeQuickRedirect is consulted at
 * the start of every method. When PatchProxy reports a call as supported, that method's body is
 * skipped.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog;

public final class FeedbackConfirmCancelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so setting it affects all instances at once; null means no method is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackConfirmDialog dialog;

    public FeedbackConfirmCancelClickListener(FeedbackConfirmDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Left unset when the constructor is redirected, so dialog is null in that case.
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The listener adds no checks of its own, so a null dialog reaches handleCancel as it is.
        FeedbackConfirmDialog.handleCancel(dialog, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackConfirmCancelClickListener.class, this, v);
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it cannot fail and the caught throwable propagates
        // as is.
        throw (T) thrown;
    }
}
