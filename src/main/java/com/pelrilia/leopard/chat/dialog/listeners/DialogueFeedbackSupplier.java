/*
 * Stateless Function0 whose invoke returns
 * DialogueFeedbackDialog.isAigcImageFeedbackSelectEnabled(). The exception is when the static
 * changeQuickRedirect is set and PatchProxy reports the call as supported; then the proxy's result
 * is returned instead.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;

import kotlin.jvm.functions.Function0;

public final class DialogueFeedbackSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogueFeedbackSupplier() {
        ChangeQuickRedirect changeQuickRedirect = DialogueFeedbackSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // There are no fields to set, so a hook result only means afterSuper runs and
            // construction ends early.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = DialogueFeedbackSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A primitive result would be boxed to fit the Object return type.
        return DialogueFeedbackDialog.isAigcImageFeedbackSelectEnabled();
    }
}
