/*
 * Exposes ExpandSelectionPillSpecPatcher.filterSegmentSpec as a Kotlin Function2 of a String and
 * an LpAnimSegmentSpec. When the static changeQuickRedirect is set, invoke packs both arguments
 * into one array for PatchProxy and returns its result if supported. The constructor likewise
 * hands off to a ConstructorCode when one is returned.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.ExpandSelectionPillSpecPatcher;

import kotlin.jvm.functions.Function2;

public final class DefaultAnimSpecBuilder implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object str, Object lpAnimSegmentSpec) {
        ChangeQuickRedirect changeQuickRedirect = DefaultAnimSpecBuilder.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = str;
            // Slots are filled out of order, but only the final layout matters: 0 and 1 hold str
            // and lpAnimSegmentSpec, 2 and 3 hold their types, and 4 holds the return type.
            proxyArgs[2] = Object.class;
            proxyArgs[1] = lpAnimSegmentSpec;
            proxyArgs[3] = Object.class;
            proxyArgs[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when changeQuickRedirect is null or the result is unsupported. The casts throw
        // ClassCastException for other types, while null passes through to filterSegmentSpec.
        return ExpandSelectionPillSpecPatcher.filterSegmentSpec((String) str, (LpAnimSegmentSpec) lpAnimSegmentSpec);
    }

    public DefaultAnimSpecBuilder() {
        ChangeQuickRedirect changeQuickRedirect = DefaultAnimSpecBuilder.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
