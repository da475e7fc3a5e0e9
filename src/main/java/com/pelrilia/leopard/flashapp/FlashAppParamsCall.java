/*
 * Wraps a scheme-params and flash-app-params pair as a one-argument function, so a caller can
 * later supply a Map and get back whatever FlashAppDispatcher.fillMyFlashParams returns for all
 * three. The constructor and invoke both check the static changeQuickRedirect first; when it is
 * set, a hot patch can take over, and otherwise the stored fields drive the dispatcher call.
 */
package com.pelrilia.leopard.flashapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.FlashAppDispatcher;
import com.pelrilia.leopard.router.FlashAppParams;
import com.pelrilia.leopard.router.SchemeParams;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppParamsCall implements Function1<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SchemeParams schemeParams;
    public FlashAppParams flashAppParams;

    public FlashAppParamsCall(SchemeParams schemeParams, FlashAppParams flashAppParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{schemeParams, flashAppParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This is reached only when no patched constructor body ran; a patched body skips these
        // assignments.
        this.schemeParams = schemeParams;
        this.flashAppParams = flashAppParams;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to a raw Map, so a non-null non-Map argument throws
        // ClassCastException.
        return FlashAppDispatcher.fillMyFlashParams(this.schemeParams, this.flashAppParams, (Map) obj);
    }
}
