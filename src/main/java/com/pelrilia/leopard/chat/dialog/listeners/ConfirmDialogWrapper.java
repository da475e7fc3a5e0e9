/*
 * A Kotlin no-argument function that holds one Function0. When invoked, it passes that function to
 * CommonConfirmDialogManager.onGuideConfirmed and returns that call's result, so the manager's
 * handler can be handed around as a callback. A set patch redirect can take over construction or
 * invocation before the normal path runs.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogWrapper implements Function0<Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the unpatched path of the constructor. If a patch's ConstructorCode takes
     * over, this stays null unless that code sets it, and invoke then passes null to the manager.
     */
    public Function0 supplier;

    public ConfirmDialogWrapper(Function0 supplier) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{supplier});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.supplier = supplier;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommonConfirmDialogManager.onGuideConfirmed(this.supplier);
    }
}
