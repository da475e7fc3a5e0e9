/*
 * Binds a LensFragment to a Kotlin one-argument function. The constructor stores the fragment, and
 * each invoke passes that fragment plus its argument, cast to ComponentBuilder, to the static
 * LensFragment.configureLensComponent and returns the result. The stored fragment is the only
 * instance state.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.ui.LensFragment;

import kotlin.jvm.functions.Function1;

final public class LensFragmentBuilderFunction implements Function1 {

    @Override
    final public Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fragment is read at call time, so a later write to the public field changes which
        // fragment is configured.
        return LensFragment.configureLensComponent(this.fragment, (ComponentBuilder) builder);
    }

    public LensFragmentBuilderFunction(LensFragment lensFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensFragment});
            if (code != null) {
                // On this path the assignment below is skipped and fragment stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LensFragment fragment;
}
