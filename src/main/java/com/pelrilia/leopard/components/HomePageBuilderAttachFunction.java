/*
 * Binds one FlashAppHomePageActivity to a one-argument Kotlin function. Each ComponentBuilder it
 * receives goes, with that activity, to FlashAppHomePageActivity.addCommentComponent, and invoke
 * returns that call's result. The constructor stores the activity and invoke reads it back. Both
 * methods first check the static changeQuickRedirect; when it is set and PatchProxy reports the
 * call as supported, PatchProxy's result replaces the normal body.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function1;

public final class HomePageBuilderAttachFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppHomePageActivity activity;

    public HomePageBuilderAttachFunction(FlashAppHomePageActivity flashAppHomePageActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppHomePageActivity});
            if (code != null) {
                // Returning here skips the assignment below, so this constructor sets the activity
                // field only on the normal path.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppHomePageActivity;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppHomePageActivity.addCommentComponent(this.activity, (ComponentBuilder) componentBuilder);
    }
}
