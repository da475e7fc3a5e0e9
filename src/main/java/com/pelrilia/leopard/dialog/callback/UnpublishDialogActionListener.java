/*
 * Routes a click on an UnpublishDialog view to UnpublishDialog.onConfirmClick, passing the stored
 * dialog and the view that was clicked. onClick, unless a patch claims it, hands the listener
 * class, itself and the view to DexAOPEntry with no flag check. Inside this class the confirm
 * handler is reached only through __onClick_stub, which calls the private body. patchRedirect is
 * static, so one patch covers every instance, and each method checks it again under its own id.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.UnpublishDialog;

public final class UnpublishDialogActionListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public UnpublishDialog dialog;

    /**
     * With patch constructor code present, afterSuper runs and dialog is left unassigned, so it
     * stays null unless that code sets it.
     */
    public UnpublishDialogActionListener(UnpublishDialog dialog) {
        ChangeQuickRedirect redirect = patchRedirect;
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
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // This listener calls the confirm handler; UnpublishDialogClickListener wraps the same
        // dialog type but calls onCancelClick. Keep the two apart when wiring buttons.
        UnpublishDialog.onConfirmClick(dialog, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The private body is not called from here; the confirm action happens only if
            // __onClick_stub is invoked.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UnpublishDialogActionListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
