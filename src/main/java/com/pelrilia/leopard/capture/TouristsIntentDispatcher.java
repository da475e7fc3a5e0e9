/*
 * Adapts TouristsHelper.onPauseMusic to a Kotlin Function1, so a one-argument function value can
 * forward an Intent to it and return its result. An installed hot patch can answer invoke first.
 */
package com.pelrilia.leopard.capture;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.util.TouristsHelper;

import kotlin.jvm.functions.Function1;

public final class TouristsIntentDispatcher implements Function1 {
    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouristsIntentDispatcher() {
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
    public final Object invoke(Object intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
            // When the patch supports the call, its result is returned as is and the helper is not
            // called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to Intent, so a non-Intent value throws ClassCastException; null
        // passes the cast.
        return TouristsHelper.onPauseMusic((Intent) intent);
    }
}
