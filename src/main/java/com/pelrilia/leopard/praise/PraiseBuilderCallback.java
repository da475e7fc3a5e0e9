/*
 * Stateless one-argument Kotlin function. It casts its argument to ComponentBuilder and returns
 * what PraiseFragment.addErrorComponent produces for it. Because it keeps no state, a single
 * instance can be reused. When the static quickRedirect is set and PatchProxy supports the call,
 * the proxied result is returned and addErrorComponent is skipped.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseFragment;

import kotlin.jvm.functions.Function1;

public final class PraiseBuilderCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    public PraiseBuilderCallback() {
        if (quickRedirect != null) {
            // With no constructor arguments, only the redirect and the key go to PatchProxy.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(componentBuilder, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast fails with ClassCastException for anything but a ComponentBuilder or null.
        return PraiseFragment.addErrorComponent((ComponentBuilder) componentBuilder);
    }
}
