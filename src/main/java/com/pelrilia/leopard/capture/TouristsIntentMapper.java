/*
 * Adapts TouristsHelper.onLogout to a Kotlin Function1: invoke casts its argument to Intent and
 * returns the helper's result, unless an installed hot patch answers first.
 */
package com.pelrilia.leopard.capture;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.util.TouristsHelper;

import kotlin.jvm.functions.Function1;

public final class TouristsIntentMapper implements Function1 {
    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouristsIntentMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A non-null ConstructorCode means the patch finished construction through afterSuper.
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
            if (result.isSupported) {
                // The patch's result is returned as is, and onLogout is not called.
                return result.result;
            }
        }
        // A non-Intent argument throws ClassCastException here; null passes the cast.
        return TouristsHelper.onLogout((Intent) intent);
    }
}
