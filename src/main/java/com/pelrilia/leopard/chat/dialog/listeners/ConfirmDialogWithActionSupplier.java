/*
 * Function0 that, when invoked, calls CommonConfirmDialogManager.onGuideCancelled with the action
 * given at construction and returns its result. When the static changeQuickRedirect is set and
 * PatchProxy reports support, the constructor skips storing action and invoke returns the proxy's
 * result instead.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogWithActionSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public ConfirmDialogWithActionSupplier(Function0 action) {
        ChangeQuickRedirect changeQuickRedirect = ConfirmDialogWithActionSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{action});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Stored as given, with no null check; it is only passed on when invoke runs.
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = ConfirmDialogWithActionSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The manager's return value becomes this function's result unchanged.
        return CommonConfirmDialogManager.onGuideCancelled(this.action);
    }
}
