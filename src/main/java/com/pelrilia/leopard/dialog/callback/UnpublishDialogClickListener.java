/*
 * Routes a click on an UnpublishDialog view to UnpublishDialog.onCancelClick with the stored
 * dialog and the clicked view. If no patch takes it, onClick unconditionally gives the listener
 * class, this instance and the view to DexAOPEntry. In this class the cancel handler is reached
 * only through __onClick_stub and the private body it calls. Every layer reads the shared static
 * patchRedirect and uses its own id, so a patch can replace one layer and leave the rest.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.UnpublishDialog;

public final class UnpublishDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public UnpublishDialog dialog;

    /**
     * Constructor code from a patch makes the method call afterSuper and return early, leaving
     * dialog null unless that code assigns it.
     */
    public UnpublishDialogClickListener(UnpublishDialog dialog) {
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
        // This is the cancel path; UnpublishDialogActionListener is the twin that calls
        // onConfirmClick on the same kind of dialog.
        UnpublishDialog.onCancelClick(dialog, view);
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
            // onClick does not call the private body; the cancel action depends on __onClick_stub
            // being invoked.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UnpublishDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
