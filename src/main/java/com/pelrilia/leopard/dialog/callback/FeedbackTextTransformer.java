/*
 * Kotlin one-argument function bound to a FeedbackDialog. It casts its argument to String and
 * returns FeedbackDialog.onUploadResult for that dialog and string. When the static
 * changeQuickRedirect is set and PatchProxy reports the call as supported, it returns the patched
 * result instead.
 */
package com.pelrilia.leopard.dialog.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;

import kotlin.jvm.functions.Function1;

public final class FeedbackTextTransformer implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackDialog dialog;

    public FeedbackTextTransformer(FeedbackDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when construction is redirected, leaving dialog null.
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-String argument fails here with ClassCastException; null passes the cast
        // unchanged.
        return FeedbackDialog.onUploadResult(dialog, (String) p1);
    }
}
