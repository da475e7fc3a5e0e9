/*
 * Click listener tied to one FlashAppPromptDialog that forwards unredirected clicks to
 * FlashAppPromptDialog.dispatchButtonClick with that dialog and the clicked view. onClick hands
 * this instance to DexAOPEntry. The dispatch is reached only through __onClick_stub and then
 * __onClick_stub_private. Every method, the constructor included, first checks the static
 * changeQuickRedirect and returns early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FlashAppPromptDialog;

public final class FlashAppPromptClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * A single static hook for all instances; null leaves every method on its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPromptDialog dialog;

    public FlashAppPromptClickListener(FlashAppPromptDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only set on the normal path; after a redirected construction, dialog is null.
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The same listener can serve several buttons, since the clicked view is passed through to
        // the dialog.
        FlashAppPromptDialog.dispatchButtonClick(dialog, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppPromptClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught as the same object, so no wrapping exception appears in
            // the trace.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast to T, so the original throwable is thrown without a type check.
        throw (T) thrown;
    }
}
