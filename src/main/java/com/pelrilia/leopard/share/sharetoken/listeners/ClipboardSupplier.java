/*
 * Stateless no-argument Kotlin function whose invoke() returns
 * ClipboardShareLinkRecognizer.supplyClipboard(). The empty constructor defers to a patch under id
 * "0" and invoke() under id "1" when the static redirect is set and PatchProxy supports the call.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function0;

public final class ClipboardSupplier implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipboardSupplier() {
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
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned as is, and in that case the recognizer is not
            // called at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.supplyClipboard();
    }
}
