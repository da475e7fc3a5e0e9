/*
 * Adapts ProblemFeedbackDialog's feedback handling to a Kotlin one-argument function. invoke casts
 * its argument to String and passes it, with the dialog stored at construction, to
 * ProblemFeedbackDialog.logUploadFeedback, then returns that call's result. While the static
 * changeQuickRedirect is set, PatchProxy may run in place of the constructor body or of invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

import kotlin.jvm.functions.Function1;

public final class BadCaseFeedbackFunction implements Function1 {
    public ProblemFeedbackDialog dialog;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BadCaseFeedbackFunction(ProblemFeedbackDialog dialog) {
    	super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns constructor code, that code runs after super and the dialog
            // field is not assigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy reports support for key "1", its result is returned and
            // logUploadFeedback is never called.
            PatchProxyResult proxyResult = PatchProxy.proxy(text, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A non-String argument throws ClassCastException at this cast; null passes the cast.
        return ProblemFeedbackDialog.logUploadFeedback(this.dialog, (String) text);
    }

}
