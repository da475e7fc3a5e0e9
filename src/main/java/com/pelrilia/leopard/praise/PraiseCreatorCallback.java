/*
 * Stateless one-argument Kotlin function. It casts its argument to ComponentCreator and returns
 * PraiseFragment.registerFragmentComponents applied to it. No fields are kept, so the same
 * instance works for any creator. A non-null static quickRedirect lets PatchProxy return its own
 * result in place of registration.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseFragment;

import kotlin.jvm.functions.Function1;

public final class PraiseCreatorCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    public PraiseCreatorCallback() {
        if (quickRedirect != null) {
            // A returned code object receives afterSuper, and then construction ends. There are no
            // fields to skip.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object componentCreator) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(componentCreator, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-ComponentCreator argument throws ClassCastException before registration.
        return PraiseFragment.registerFragmentComponents((ComponentCreator) componentCreator);
    }
}
