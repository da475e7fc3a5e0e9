/*
 * A stateless Kotlin no-argument function. When invoked, it calls the static
 * PromotionAlertPhase2Dialog.clearDialog and returns Unit.INSTANCE.
 */
package com.pelrilia.leopard.appwall.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.dialog.PromotionAlertPhase2Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionAlertPhase2Supplier implements Function0 {

    /**
     * Shared hook. While it is null, invoke always runs clearDialog.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PromotionAlertPhase2Supplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor has no body of its own, so a ConstructorCode only finishes
            // construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                // Returning the hook's result skips clearDialog entirely.
                return proxy.result;
            }
        }
        PromotionAlertPhase2Dialog.clearDialog();
        // Unit.INSTANCE is the Kotlin result of a function that yields nothing.
        return Unit.INSTANCE;
    }
}
