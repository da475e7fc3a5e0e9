/*
 * Adapts ProblemFeedbackDialog.onTitleClicked to a one-argument Function1 that keeps a dialog and
 * a view from construction and adds the argument view when invoked.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

import kotlin.jvm.functions.Function1;

public final class ProblemFeedbackDialogFunction implements Function1 {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProblemFeedbackDialog dialog;
    /**
     * View captured at construction; passed as the second argument, ahead of the invoke argument.
     */
    public View view;

    public ProblemFeedbackDialogFunction(ProblemFeedbackDialog problemFeedbackDialog, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{problemFeedbackDialog, view});
            if (code != null) {
                code.afterSuper(this);
                // Both fields stay null if the patch ends construction here.
                return;
            }
        }
        this.dialog = problemFeedbackDialog;
        this.view = view;
    }

    @Override
    public final Object invoke(Object argument) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(argument, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to View, so a non-View fails with ClassCastException while null
        // passes through; the result of onTitleClicked is returned as is.
        return ProblemFeedbackDialog.onTitleClicked(dialog, view, (View) argument);
    }
}
