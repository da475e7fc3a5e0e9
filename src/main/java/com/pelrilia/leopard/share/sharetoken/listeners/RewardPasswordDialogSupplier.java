/*
 * Function0 that, when invoked, passes a stored AlertDialog and Function0 to
 * RewardPasswordPanelDialog.dismissAndInvoke and returns its result. Construction and invoke() can
 * each be taken over by the static patch redirect.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.AlertDialog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog;

import kotlin.jvm.functions.Function0;

public final class RewardPasswordDialogSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlertDialog dialog;
    public Function0 callback;

    public RewardPasswordDialogSupplier(AlertDialog alertDialog, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch-supplied constructor code runs afterSuper instead of the assignments, so
            // dialog and callback stay null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alertDialog, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = alertDialog;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // When the patch reports support, its result, null included, is returned and
                // dismissAndInvoke is not called.
                return result.result;
            }
        }
        // This method neither dismisses the dialog nor runs the callback itself. Both are handed
        // over as stored.
        return RewardPasswordPanelDialog.dismissAndInvoke(this.dialog, this.callback);
    }
}
