/*
 * Predicate holding a Function1; its test(t) returns
 * MineTitleBarLayoutV2.invokePraiseFilterWrapper(mapper, t). The Function1 is set once in the
 * constructor and never changed. A hot patch in the static redirectTarget may build the object or
 * answer test instead.
 */
package com.pelrilia.leopard.minetab;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class MineTitleBarFirstFilter implements Predicate {
    public static ChangeQuickRedirect redirectTarget;
    public Function1 mapper;

    public MineTitleBarFirstFilter(Function1 mapper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mapper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Left null if a patch handled construction; a later test call then passes null to the
        // helper unless a patch also answers test.
        this.mapper = mapper;
    }

    @Override
    public final boolean test(Object t) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(t, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return MineTitleBarLayoutV2.invokePraiseFilterWrapper(mapper, t);
    }
}
