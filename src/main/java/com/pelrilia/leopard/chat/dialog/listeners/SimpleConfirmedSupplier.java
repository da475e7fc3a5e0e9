/*
 * A stateless Kotlin no-argument function whose invoke returns the result of
 * CommonConfirmDialogManager.onSimpleConfirmed. This lets that static handler serve as a Function0
 * callback.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class SimpleConfirmedSupplier implements Function0<Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields to set, so the normal constructor body is empty; a non-null ConstructorCode from a
     * patch gets afterSuper on this instance.
     */
    public SimpleConfirmedSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch supports this call its result is returned and onSimpleConfirmed is
            // skipped; otherwise the manager's result is returned.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommonConfirmDialogManager.onSimpleConfirmed();
    }
}
