/*
 * Kotlin Function1 that passes a parameter map, with the stored QuoteDialog, to
 * QuoteDialog.fillWebParams and returns its result. A patch installed in $redirectTarget can
 * supply the result instead when it reports the call supported.
 */
package com.pelrilia.leopard.reference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.reference.QuoteDialog;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards a map to {@link QuoteDialog#fillWebParams}.
 */
public final class QuoteMapFunction implements Function1<Object, Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public QuoteDialog dialog;

    public QuoteMapFunction(QuoteDialog dialog) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the patch builds the object, the constructor returns before dialog is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch's value is returned as is, unchecked against what fillWebParams would
                // return.
                return result.result;
            }
        }
        // Null passes the raw Map cast; any other non-Map argument throws ClassCastException.
        return QuoteDialog.fillWebParams(dialog, (Map) params);
    }
}
