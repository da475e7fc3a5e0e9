/*
 * Closes a popup dialog when the attached view is clicked, notifying the dialog's callback first.
 * onClick sends the click through the DexAOPEntry proxy, and the stub entry __onClick_stub runs
 * the private body. Each step checks the patch proxy first with its own index and stops if a patch
 * handles the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PopupDismissClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public EmeraldEyesPopupDialogCallback callback;
    public EmeraldEyesPopupDialog dialog;

    /**
     * The dialog must be non-null, because the click path calls dismiss() on it without a check;
     * the callback may be null.
     */
    public PopupDismissClickListener(EmeraldEyesPopupDialog dialog2, EmeraldEyesPopupDialogCallback callback2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog2, callback2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog2;
        this.callback = callback2;
    }

    private final void __onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The callback is optional; without one, the click only dismisses. Its onShow hook
            // runs before dismiss() is called.
            if (this.callback != null) {
                this.callback.onShow();
            }
            this.dialog.dismiss();
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(v, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopupDismissClickListener.class, this, v);
            }
        } catch (Throwable throwable) {
            // Any throwable from the proxy, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
