/*
 * Wraps AppFlashDetailActivity.screenState as a Kotlin Function0 bound to the activity captured at
 * construction. Each invoke returns the patch's result when a set hot-patch redirect reports
 * isSupported. Otherwise it calls screenState again.
 */
package com.pelrilia.leopard.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;

import kotlin.jvm.functions.Function0;

public final class ScreenStateFunction implements Function0 {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;
    public ScreenStateFunction(AppFlashDetailActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment, so a patched constructor leaves activity
                // null.
                return;
            }
        }
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch receives only this instance, because invoke takes no argument.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AppFlashDetailActivity.screenState(activity);
    }
}
