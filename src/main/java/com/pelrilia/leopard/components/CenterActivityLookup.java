/*
 * Wraps FlashAppCenterActivity.getCommentPanel for a bound activity as a no-argument Kotlin
 * function, so the panel is fetched each time invoke runs rather than once.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppCenterActivity;

import kotlin.jvm.functions.Function0;

public final class CenterActivityLookup implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppCenterActivity activity;

    /**
     * Returned constructor code skips storing activity, leaving it null unless afterSuper sets it.
     */
    public CenterActivityLookup(FlashAppCenterActivity activity) {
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
            // A supported patch result is returned as is, bypassing the comment panel lookup.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppCenterActivity.getCommentPanel(activity);
    }
}
