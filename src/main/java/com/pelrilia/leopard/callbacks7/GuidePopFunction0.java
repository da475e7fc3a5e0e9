/*
 * A zero-argument Kotlin function that returns HomeGuidePopComponent.onTouchDown for the component
 * captured at construction. It does this unless the static changeQuickRedirect yields a supported
 * PatchProxy result first.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

import kotlin.jvm.functions.Function0;

public final class GuidePopFunction0 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when the constructor finishes normally; the redirect path leaves it null.
     */
    public HomeGuidePopComponent guidePopComponent;

    public GuidePopFunction0(HomeGuidePopComponent guidePopComponent) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no call arguments, PatchProxy receives only the instance, the redirect, this
            // member's key and the return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever onTouchDown returns becomes the function's result.
        return HomeGuidePopComponent.onTouchDown(this.guidePopComponent);
    }
}
