/*
 * Supplies the background view of a CreativeActivity on demand: each invoke asks
 * CreativeActivity.getFlBackgroundView for it with the stored activity, and nothing is cached
 * here.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function0;

public final class BackgroundViewSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeActivity activity;

    public BackgroundViewSupplier(CreativeActivity activity) {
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

    /**
     * When the redirect reports isSupported, the patch's result is returned as it is, even if
     * null, and the activity is not consulted.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CreativeActivity.getFlBackgroundView(this.activity);
    }
}
