/*
 * Binds a FlashSettingsDialog and the activity, both captured at construction, to
 * AppFlashDetailActivity.onSettingsText as a Kotlin Function1 taking a String. invoke offers its
 * argument to a set hot-patch redirect first and returns the patch's result if it reports
 * isSupported. Otherwise it casts the argument to String and passes it after the dialog and the
 * activity.
 */
package com.pelrilia.leopard.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.publish.dialog.FlashSettingsDialog;

import kotlin.jvm.functions.Function1;

public final class SettingsTextFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashSettingsDialog settingsDialog;
    public AppFlashDetailActivity activity;
    public SettingsTextFunction(FlashSettingsDialog flashConfirmDialog, AppFlashDetailActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashConfirmDialog, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The parameter flashConfirmDialog is stored as settingsDialog; a patched constructor
        // skips both assignments.
        this.settingsDialog = flashConfirmDialog;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-String argument throws ClassCastException here; null passes the cast.
        return AppFlashDetailActivity.onSettingsText(settingsDialog, activity, (String) it);
    }
}
