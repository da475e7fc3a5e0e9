/*
 * Wraps a spec name as a one-argument Kotlin function so it can be passed where a Function1 is
 * expected. Each invoke looks up the raw spec for the stored name in the source it receives.
 */
package com.pelrilia.leopard.animation4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimRawSpecSource;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepositoryImpl;

import kotlin.jvm.functions.Function1;

public final class RawSpecLoader implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String specName;

    public RawSpecLoader(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.specName = str;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            // A supported patch result for call "1" is returned instead of the lookup.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast is unchecked, so an argument that is neither null nor an LpAnimRawSpecSource
        // throws ClassCastException here.
        return LpAnimSpecRepositoryImpl.findRawSpec(this.specName, (LpAnimRawSpecSource) it);
    }
}
