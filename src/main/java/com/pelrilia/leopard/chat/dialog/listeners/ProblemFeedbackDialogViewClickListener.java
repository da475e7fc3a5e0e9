/*
 * Calls ProblemFeedbackDialog.onTraceIdCopyClicked with a view and dialog stored at construction
 * plus the view that was clicked. onClick hands the event to DexAOPEntry's click proxy; the
 * handler is reached from __onClick_stub through __onClick_stub_private. The static patch hook is
 * checked first in the constructor and in each of these methods.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

public final class ProblemFeedbackDialogViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProblemFeedbackDialog dialog;
    /**
     * View fixed at construction, separate from the clicked view that arrives in onClick.
     */
    public View view;

    /**
     * Takes the view before the dialog; swapping them does not compile since the types differ.
     */
    public ProblemFeedbackDialogViewClickListener(View view, ProblemFeedbackDialog problemFeedbackDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, problemFeedbackDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.dialog = problemFeedbackDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The parameter view shadows the field, so this.view is the stored view and the bare view
        // is the clicked one; the handler takes them in the order stored view, dialog, clicked
        // view.
        ProblemFeedbackDialog.onTraceIdCopyClicked(this.view, this.dialog, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProblemFeedbackDialogViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
