/*
 * Adapts DialogueFeedbackDialog.invokeBadCaseUploadLog to a one-argument Function1: each unpatched
 * invoke passes the stored dialog and the argument as a String and returns the method's result.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;

import kotlin.jvm.functions.Function1;

public final class DialogueFeedbackDialogStringFunction implements Function1 {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog given to invokeBadCaseUploadLog; set only by the unpatched constructor.
     */
    public DialogueFeedbackDialog dialog;

    public DialogueFeedbackDialogStringFunction(DialogueFeedbackDialog dialogueFeedbackDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogueFeedbackDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialogueFeedbackDialog;
    }

    @Override
    public final Object invoke(Object argument) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(argument, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // A patch that handles the call supplies the return value, and
                // invokeBadCaseUploadLog is skipped.
                return result.result;
            }
        }
        // The argument must be a String or null; any other type fails the cast with
        // ClassCastException before the dialog method runs.
        return DialogueFeedbackDialog.invokeBadCaseUploadLog(dialog, (String) argument);
    }
}
