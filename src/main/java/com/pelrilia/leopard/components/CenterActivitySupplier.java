/*
 * A stateless no-argument Kotlin function that returns
 * FlashAppCenterActivity.getCommentInputComponent, calling it anew on every invoke since nothing
 * is cached.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppCenterActivity;

import kotlin.jvm.functions.Function0;

public final class CenterActivitySupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields to set, so the only work is the patch proxy check, which may hand
     * construction to afterSuper.
     */
    public CenterActivitySupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            // Only a patch result marked supported replaces the helper's value; otherwise the
            // helper runs.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppCenterActivity.getCommentInputComponent();
    }
}
