/*
 * Function0 that, when invoked, passes a stored map and AlertDialog to
 * RewardPasswordPanelDialog.onMaskDismissExpose and returns that call's result. The static patch
 * redirect can replace both construction and invoke().
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.AlertDialog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RewardPasswordAlertSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map extras;
    public AlertDialog dialog;

    public RewardPasswordAlertSupplier(Map map, AlertDialog alertDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns constructor code, afterSuper runs instead, and extras and
            // dialog stay null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, alertDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.extras = map;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported result short-circuits invoke(), and its value is returned without
            // reaching onMaskDismissExpose.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The arguments go in map-then-dialog order, exactly as captured.
        return RewardPasswordPanelDialog.onMaskDismissExpose(this.extras, this.dialog);
    }
}
