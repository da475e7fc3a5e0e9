/*
 * A stateless one-argument Kotlin function. It casts its argument to an Intent and returns
 * LbsHelper.onLoginCancelled for it, unless a patch handles the call.
 */
package com.pelrilia.leopard.location;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;

import kotlin.jvm.functions.Function1;

public final class LbsIntentHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LbsIntentHandler() {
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
            // The argument and return types are both given as Object.class, matching the erased
            // Function1 signature rather than Intent.
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Intent argument throws ClassCastException; null is passed through to
        // onLoginCancelled.
        return LbsHelper.onLoginCancelled((Intent) intent);
    }
}
