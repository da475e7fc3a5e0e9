/*
 * Wraps PromotionBannerHelper.handleBannerIntent as a Kotlin Function1 that takes an Intent. When
 * the static redirectTarget is set, the constructor and invoke both try PatchProxy first. A
 * supported result is returned in place of the helper's result.
 */
package com.pelrilia.leopard.capture;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.util.PromotionBannerHelper;

import kotlin.jvm.functions.Function1;

public final class PromotionBannerIntentFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;

    public PromotionBannerIntentFunction() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // This line runs only when there is no supported proxy result. An argument that is not an
        // Intent throws ClassCastException, while null is forwarded as a null Intent.
        return PromotionBannerHelper.handleBannerIntent((Intent) p1);
    }
}
