/*
 * Stateless Function0 whose invoke returns the result of
 * CommonConfirmDialogManager.onContinueSelected(). When the static changeQuickRedirect is set and
 * PatchProxy reports the call as supported, invoke returns the proxy's result instead.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class deferredClipboard implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public deferredClipboard() {
        ChangeQuickRedirect changeQuickRedirect = deferredClipboard.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // With no fields to initialise, a hook result only makes afterSuper run before
            // construction ends.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = deferredClipboard.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The manager's result is returned unchanged, and nothing from this instance is passed in.
        return CommonConfirmDialogManager.onContinueSelected();
    }
}
