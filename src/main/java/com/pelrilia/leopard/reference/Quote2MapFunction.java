/*
 * Kotlin Function1 that takes a parameter map and returns what Quote2Dialog.fillToOriginParams
 * gives for the stored dialog and that map. When $redirectTarget is set and reports the call
 * supported, invoke returns the patch's result instead.
 */
package com.pelrilia.leopard.reference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.reference.Quote2Dialog;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards a map to {@link Quote2Dialog#fillToOriginParams}.
 */
public final class Quote2MapFunction implements Function1<Object, Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public Quote2Dialog dialog;

    public Quote2MapFunction(Quote2Dialog dialog) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Returning early on patch code leaves dialog null unless that code sets it.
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
                // The patched value is returned as is, with no cast or other check.
                return result.result;
            }
        }
        // The raw cast accepts null, but any non-Map argument throws ClassCastException here.
        return Quote2Dialog.fillToOriginParams(dialog, (Map) params);
    }
}
