/*
 * Function0 that calls SelectMyCreativeFlashAppActivity.openCreateFlash(activity) and returns its
 * result as the function value. When changeQuickRedirect is set and PatchProxy reports support,
 * the proxy's result is returned and the activity is not touched.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import kotlin.jvm.functions.Function0;

public final class SelectActivityFunction implements Function0 {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity captured at construction and passed to openCreateFlash on every invocation.
     */
    public SelectMyCreativeFlashAppActivity activity;

    public SelectActivityFunction(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, only the return type is given to the proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each call reaches the activity again; nothing is cached between invocations.
        return SelectMyCreativeFlashAppActivity.openCreateFlash(this.activity);
    }
}
