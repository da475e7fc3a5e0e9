/*
 * Function1 adapter that casts its single argument to Intent and returns the result of
 * ClipboardShareLinkRecognizer.handleIntent. The static patch redirect can intercept both
 * construction and invoke().
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function1;

public final class IntentRecognizerFunction implements Function1 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields, so a patched constructor path changes nothing here beyond running
     * afterSuper.
     */
    public IntentRecognizerFunction() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as is, and the cast and handleIntent are
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The unchecked cast throws ClassCastException for any non-Intent argument. A null
        // argument passes the cast and reaches handleIntent.
        return ClipboardShareLinkRecognizer.handleIntent((Intent) obj);
    }
}
