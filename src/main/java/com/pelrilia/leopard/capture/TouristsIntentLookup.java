/*
 * Adapts TouristsHelper.onLoginSuccess to a Kotlin Function1 that takes an Intent and returns the
 * helper's result. An installed hot patch first gets the chance to answer instead.
 */
package com.pelrilia.leopard.capture;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.util.TouristsHelper;

import kotlin.jvm.functions.Function1;

public final class TouristsIntentLookup implements Function1 {
    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouristsIntentLookup() {
        // The local copy keeps the null check and the proxy call on one reference.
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
            if (result.isSupported) {
                // A supported patch result is returned unchanged, and the helper is skipped.
                return result.result;
            }
        }
        // The cast to Intent means a non-Intent argument throws ClassCastException, while null
        // passes through to the helper.
        return TouristsHelper.onLoginSuccess((Intent) intent);
    }
}
