/*
 * A one-argument Kotlin function that takes an Intent and returns
 * HomeGuidePopComponent.resetOnLogin for the component captured at construction. A supported
 * PatchProxy result from the static changeQuickRedirect replaces either the construction or the
 * call.
 */
package com.pelrilia.leopard.callbacks7;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

import kotlin.jvm.functions.Function1;

public final class GuidePopIntentFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if construction went through the redirect path.
     */
    public HomeGuidePopComponent guidePopComponent;

    public GuidePopIntentFunction(HomeGuidePopComponent guidePopComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guidePopComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.guidePopComponent = guidePopComponent;
    }

    @Override
    public final Object invoke(Object intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result is returned with its own value, so resetOnLogin is not called.
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to Intent; anything else throws ClassCastException, and null is
        // passed on as it is.
        return HomeGuidePopComponent.resetOnLogin(this.guidePopComponent, (Intent) intent);
    }
}
