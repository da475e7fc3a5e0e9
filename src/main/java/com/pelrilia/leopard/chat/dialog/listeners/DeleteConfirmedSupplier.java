/*
 * Wraps CommonConfirmDialogManager.onDeleteConfirmed as a stateless Kotlin zero-argument function,
 * so it can be handed to code that expects a Function0. invoke returns whatever that static method
 * returns. The static changeQuickRedirect, when set, lets PatchProxy replace either the
 * constructor or invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class DeleteConfirmedSupplier implements Function0 {
	public static ChangeQuickRedirect changeQuickRedirect;

    public DeleteConfirmedSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no fields to set, the constructor's only work is this optional handoff to
            // PatchProxy code.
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
            // A supported PatchProxy result is returned in place of the manager's callback result.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return CommonConfirmDialogManager.onDeleteConfirmed();
    }

}
