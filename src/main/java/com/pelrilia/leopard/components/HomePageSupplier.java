/*
 * A stateless no-argument Kotlin function whose invoke returns
 * FlashAppHomePageActivity.createHomePageComponent. It calls the helper on every invoke with no
 * caching, unless a patch on changeQuickRedirect supplies the value.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function0;

public final class HomePageSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is stored; the constructor's only work is the patch check.
     */
    public HomePageSupplier() {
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
            // When isSupported is set, the patch result's value is returned unchanged, whatever
            // its type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppHomePageActivity.createHomePageComponent();
    }
}
