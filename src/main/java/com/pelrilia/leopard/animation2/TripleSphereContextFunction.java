/*
 * Kotlin no-argument function that returns TripleSphereBezierView.diameterPxOf for the Context
 * captured at construction, unless a hot patch supplies the result instead. Nothing is cached
 * here, so each invoke computes the value again.
 */
package com.pelrilia.leopard.animation2;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;

import kotlin.jvm.functions.Function0;

public final class TripleSphereContextFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the lifetime of this function object and passed to the static helper on each call.
     */
    public Context context;

    public TripleSphereContextFunction(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the patch supports the call, its result is returned as it is and the helper is
            // not invoked.
            if (result.isSupported) {
                return result.result;
            }
        }
        return TripleSphereBezierView.diameterPxOf(
            context);
    }
}
