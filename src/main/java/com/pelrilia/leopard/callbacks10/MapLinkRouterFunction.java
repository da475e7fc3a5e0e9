/*
 * Captures one map and, when invoked as a one-argument Kotlin function with another map, returns
 * OuterLinkRouterUtil.mergeSchemeParams of the captured map and the argument. The static
 * changeQuickRedirect is checked first in the constructor and in invoke, and may replace either
 * body.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.OuterLinkRouterUtil;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MapLinkRouterFunction implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map map;

    // constructors //

    public MapLinkRouterFunction(Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.map = map;
    }

    // methods //

    @Override
    public final Object invoke(Object newMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(newMap, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The captured map goes first and the invoke argument second; the argument is cast to Map,
        // so any other type throws ClassCastException before the merge.
        return OuterLinkRouterUtil.mergeSchemeParams(map, (Map) newMap);
    }
}
