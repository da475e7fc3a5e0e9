/*
 * Kotlin Function1 that casts its one argument to Float and returns
 * PercentRatingBar.onPercentChanged applied to it. It holds no instance state, so instances are
 * interchangeable. The no-argument constructor and invoke each give a patch redirect the first
 * chance to take the call.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PercentRatingBar;

import kotlin.jvm.functions.Function1;

public final class PercentRatingBarFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PercentRatingBarFunction() {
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
    public final Object invoke(Object p0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p0, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Float argument throws ClassCastException here; null passes the cast and reaches
        // onPercentChanged as null.
        return PercentRatingBar.onPercentChanged((Float) p0);
    }
}
