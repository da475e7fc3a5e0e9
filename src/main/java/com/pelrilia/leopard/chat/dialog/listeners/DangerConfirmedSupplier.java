/*
 * A stateless Kotlin no-argument function whose invoke returns the result of
 * CommonConfirmDialogManager.onDangerConfirmed. This lets that static handler stand in wherever a
 * Function0 callback is taken.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class DangerConfirmedSupplier implements Function0<Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no state to set, the unpatched constructor is empty; a non-null ConstructorCode from
     * the patch gets afterSuper on this instance and ends construction.
     */
    public DangerConfirmedSupplier() {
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
            // When the patch reports support, its result is returned and the manager is never
            // called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommonConfirmDialogManager.onDangerConfirmed();
    }
}
