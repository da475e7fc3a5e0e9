/*
 * Stateless zero-argument Kotlin function that returns what the static
 * FlashAppHomePageActivity.createCommentInputComponent produces. It calls that method again on
 * every invoke and caches nothing. The constructor and invoke defer to PatchProxy when
 * changeQuickRedirect is set and the call is supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function0;

public final class HomePageDefaultFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageDefaultFunction() {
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
            // With no parameters to pass, the proxy call carries only this, the redirect, the key
            // "1" and the Object return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppHomePageActivity.createCommentInputComponent();
    }
}
