/*
 * Zero-argument Kotlin function that holds one FlashAppHomePageActivity. On each invoke it returns
 * FlashAppHomePageActivity.getUserCommentPanel for that activity, calling it anew every time
 * rather than keeping the result. The constructor stores the activity that invoke reads. A set
 * changeQuickRedirect can replace either method when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function0;

public final class HomePageSupplier2 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppHomePageActivity activity;

    public HomePageSupplier2(FlashAppHomePageActivity flashAppHomePageActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppHomePageActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppHomePageActivity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The activity is read from the public field at call time, so reassigning that field later
        // changes which activity is used.
        return FlashAppHomePageActivity.getUserCommentPanel(this.activity);
    }
}
