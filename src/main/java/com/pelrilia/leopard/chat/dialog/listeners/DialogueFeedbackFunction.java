/*
 * A stateless Kotlin Function0 whose invoke returns the result of
 * DialogueFeedbackDialog.computeDefaultSubmitMargin. When the static changeQuickRedirect is set
 * and PatchProxy reports the call as supported, the proxy's result is returned instead.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;

import kotlin.jvm.functions.Function0;

public final class DialogueFeedbackFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields, an early return after afterSuper leaves nothing unset.
     */
    public DialogueFeedbackFunction() {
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
                // Unlike the click listeners, this path returns a value, so a supported redirect
                // replaces the result rather than just skipping work.
                return result.result;
            }
        }
        return DialogueFeedbackDialog.computeDefaultSubmitMargin();
    }
}
