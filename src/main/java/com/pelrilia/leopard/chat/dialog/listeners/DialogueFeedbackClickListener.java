/*
 * Forwards a click to the static DialogueFeedbackDialog.closeDialogClick with the dialog captured
 * at construction and the clicked view. Every method except sneakyThrow first checks the static
 * changeQuickRedirect. A set redirect whose PatchProxy result is supported makes that method
 * return early. onClick passes the listener's class, the listener and the view to DexAOPEntry
 * rather than calling the dialog. The dialog call is in __onClick_stub_private, reached from
 * __onClick_stub, the stub interface's method.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;

public final class DialogueFeedbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * A single static value for every instance; while it is null, no method short-circuits.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DialogueFeedbackDialog dialog;

    public DialogueFeedbackClickListener(DialogueFeedbackDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                // Returning here skips the assignment, so dialog stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The dialog is supplied as the first argument of the static handler, not as the receiver.
        DialogueFeedbackDialog.closeDialogClick(dialog, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DialogueFeedbackClickListener.class, this,
                    v);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw only satisfies flow analysis and lets
            // checked throwables pass undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast to T changes nothing at run time, so the same throwable object
        // propagates.
        throw (T) thrown;
    }
}
