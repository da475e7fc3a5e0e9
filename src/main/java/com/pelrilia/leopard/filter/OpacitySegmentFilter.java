/*
 * Wraps NormalSwitchSpecPatcher.filterSegment as a Kotlin Function2 that takes a String and an
 * LpAnimSegmentSpec and returns whatever filterSegment gives back. The class holds no per-instance
 * state. Only the static changeQuickRedirect, when set, lets PatchProxy answer invoke first or run
 * constructor code through afterSuper.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.NormalSwitchSpecPatcher;

import kotlin.jvm.functions.Function2;

public final class OpacitySegmentFilter implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object str, Object lpAnimSegmentSpec) {
        ChangeQuickRedirect changeQuickRedirect = OpacitySegmentFilter.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = str;
            proxyArgs[2] = Object.class;
            proxyArgs[1] = lpAnimSegmentSpec;
            proxyArgs[3] = Object.class;
            proxyArgs[4] = Object.class;
            // Key "1" is invoke's and the constructor passes "0". An unsupported result continues
            // to filterSegment below.
            PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when changeQuickRedirect is null or the result is unsupported. The casts throw ClassCastException
        // for other types, while null passes.
        return NormalSwitchSpecPatcher.filterSegment((String) str, (LpAnimSegmentSpec) lpAnimSegmentSpec);
    }

    public OpacitySegmentFilter() {
        ChangeQuickRedirect changeQuickRedirect = OpacitySegmentFilter.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A null ConstructorCode means there is nothing to run, so construction ends with the
            // default empty body.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
