/*
 * Supplies, as a no-argument Kotlin Function0, whatever FansFragment.getErrorComponent returns, so
 * each invoke fetches it anew instead of holding a value. When the static changeQuickRedirect is
 * set, PatchProxy may replace the constructor's work after super() or the returned object.
 */
package com.pelrilia.leopard.fans.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.fans.FansFragment;

import kotlin.jvm.functions.Function0;

public final class FansDataSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FansDataSupplier() {
        super();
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
            // With no argument to pass, only the receiver and the Object return type go to the
            // proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FansFragment.getErrorComponent();
    }
}
