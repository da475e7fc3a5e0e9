/*
 * Kotlin Function1 bound to one adapter position. invoke passes the stored ReferenceSourceAdapter,
 * that position and a parameter map to ReferenceSourceAdapter.putUrlParam and returns its result.
 * When $redirectTarget is set and reports the call supported, the patch's result is returned
 * instead.
 */
package com.pelrilia.leopard.reference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.reference.ReferenceSourceAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards a map to {@link ReferenceSourceAdapter#putUrlParam}.
 */
public final class ReferenceSourceMapFunction implements Function1<Object, Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public ReferenceSourceAdapter adapter;
    /**
     * Set at construction; it stays 0 if a patched constructor skipped the assignment.
     */
    public int position;

    public ReferenceSourceMapFunction(ReferenceSourceAdapter adapter, int position) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The patch sees the adapter and the boxed position in declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // Returned as is, without a Map check.
                return result.result;
            }
        }
        // The raw cast lets null through and throws ClassCastException for any other non-Map
        // value.
        return ReferenceSourceAdapter.putUrlParam(adapter, position, (Map) params);
    }
}
