/*
 * Kotlin no-argument function that returns FeedbackDialog.getCornerRadius() each time it is
 * invoked. When the static changeQuickRedirect is set and PatchProxy reports the call as
 * supported, it returns the patched result instead. It has no instance fields, so any instance
 * behaves the same.
 */
package com.pelrilia.leopard.dialog.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;

import kotlin.jvm.functions.Function0;

public final class FeedbackDialogSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields to set, so the redirected and normal constructor paths leave the object
     * in the same state.
     */
    public FeedbackDialogSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached only when no redirect is set or the proxy result is not supported.
        return FeedbackDialog.getCornerRadius();
    }
}
