/*
 * Wraps a set as a two-argument Kotlin function. Each call passes the captured set, a String key
 * and an LpAnimSegmentSpec to LpAnimSpecKt.excludeSegment and returns its result. A patch may take
 * over construction and invoke when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.animation4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecKt;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class SegmentSpecFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set specs;

    public SegmentSpecFunction(Set set) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{set});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.specs = set;
    }

    @Override
    public final Object invoke(Object key, Object spec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[5];
            // The slot writes are interleaved, but each of the five is set exactly once before the
            // proxy call. This gives the layout key, spec, Object.class, Object.class,
            // Object.class.
            args[0] = key;
            args[2] = Object.class;
            args[1] = spec;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both casts are unchecked: a non-String key or a wrong spec type throws
        // ClassCastException, while null passes through.
        return LpAnimSpecKt.excludeSegment(this.specs, (String) key, (LpAnimSegmentSpec) spec);
    }
}
