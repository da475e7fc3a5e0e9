/*
 * Function0 that, when invoked, passes a stored map, panel UI model, AlertDialog and Function0 to
 * RewardPasswordPanelDialog.onGoClickWithModel and returns that call's result. All four values are
 * captured at construction. The static patch redirect can replace both construction and invoke().
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.AlertDialog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelUiModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RewardPasswordPanelSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map extras;
    /**
     * Captured as a reference, so changes made to the model after construction are visible when
     * invoke() runs.
     */
    public RewardPasswordPanelUiModel uiModel;
    public AlertDialog dialog;
    public Function0 callback;

    public RewardPasswordPanelSupplier(Map map, RewardPasswordPanelUiModel rewardPasswordPanelUiModel, AlertDialog alertDialog, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Non-null constructor code from the patch means afterSuper runs and all four
            // assignments are skipped, leaving the fields null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, rewardPasswordPanelUiModel, alertDialog, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.extras = map;
        this.uiModel = rewardPasswordPanelUiModel;
        this.dialog = alertDialog;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // Returning the patch result here means onGoClickWithModel is not called at all
                // for this invocation.
                return result.result;
            }
        }
        // The argument order is map, model, dialog, callback, matching the order of the
        // constructor parameters. Nothing is null-checked first.
        return RewardPasswordPanelDialog.onGoClickWithModel(this.extras, this.uiModel, this.dialog, this.callback);
    }
}
