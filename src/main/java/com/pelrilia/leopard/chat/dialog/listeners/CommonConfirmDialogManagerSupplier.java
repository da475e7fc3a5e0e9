/*
 * Wraps CommonConfirmDialogManager.onInfoConfirmed as a no-argument Function0, so code that takes
 * a Kotlin function can trigger it; each invoke calls it again and returns its value.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

import kotlin.jvm.functions.Function0;

public final class CommonConfirmDialogManagerSupplier implements Function0 {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonConfirmDialogManagerSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // The constructor ends after the patch's afterSuper step; the class has no fields,
                // so nothing is left unset.
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the patch handles the call, its result replaces the dialog manager's, and
            // onInfoConfirmed is not called at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommonConfirmDialogManager.onInfoConfirmed();
    }
}
