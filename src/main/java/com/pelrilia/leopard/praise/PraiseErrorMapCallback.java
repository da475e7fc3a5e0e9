/*
 * Stateless one-argument Kotlin function. It casts its argument to a raw Map and returns
 * PraiseErrorComponent.applyClearTopParam applied to that map. The function keeps no state between
 * calls. A non-null static quickRedirect lets PatchProxy return its own result instead of calling
 * applyClearTopParam.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseErrorComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PraiseErrorMapCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    public PraiseErrorMapCallback() {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object map) {
        if (quickRedirect != null) {
            // A supported proxy result is returned without touching the map.
            PatchProxyResult proxy = PatchProxy.proxy(map, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The raw Map cast does not check key or value types, and any non-Map argument throws
        // ClassCastException.
        return PraiseErrorComponent.applyClearTopParam((Map) map);
    }
}
