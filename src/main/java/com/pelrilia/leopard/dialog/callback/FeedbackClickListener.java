/*
 * Click listener tied to one FeedbackDialog that ends every unredirected click in
 * FeedbackDialog.onCloseClicked with that dialog and the clicked view. onClick hands the click and
 * this instance to DexAOPEntry. The handler is called only from __onClick_stub_private, which is
 * reached only through __onClick_stub. Each method, the constructor included, first checks the
 * static changeQuickRedirect and skips its own body when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;

public final class FeedbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by all instances of the class; while it is null, every method runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackDialog dialog;

    public FeedbackClickListener(FeedbackDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when PatchProxy returned a ConstructorCode, which leaves dialog null.
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FeedbackDialog.onCloseClicked(dialog, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Catches Errors as well as exceptions and rethrows the same object without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable escapes
        // unchanged, checked ones included.
        throw (T) thrown;
    }
}
