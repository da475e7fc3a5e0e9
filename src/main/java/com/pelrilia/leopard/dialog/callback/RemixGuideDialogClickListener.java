/*
 * Turns a click into a call to RemixGuideDialog.onActionClick with the captured dialog and the
 * clicked view. Unlike the Runnables in this package, onClick has no flag check. Unless a patch
 * takes the call, it always passes this listener class, the instance and the view to DexAOPEntry.
 * Within this class the dialog handler is reached only through __onClick_stub and then the private
 * body. Each of these methods rechecks the static patchRedirect and sends the view to PatchProxy
 * together with its View type.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog;

public final class RemixGuideDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public RemixGuideDialog dialog;

    /**
     * A non-null constructor code from the patch skips the assignment, so dialog stays null unless
     * afterSuper sets it.
     */
    public RemixGuideDialogClickListener(RemixGuideDialog dialog) {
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
        // The dialog is read from the field at click time, so reassigning it after setup changes
        // which dialog handles the click.
        RemixGuideDialog.onActionClick(dialog, view);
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
            // onClick never calls __onClick_stub_private itself; the handler runs only when
            // __onClick_stub is invoked.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RemixGuideDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
