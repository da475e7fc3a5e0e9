/*
 * Wraps LensFragment.assembleLensComponents as a Kotlin one-argument function over a captured
 * fragment. invoke casts its argument to ComponentCreator rather than ComponentBuilder, then
 * passes the stored fragment and that creator to the static helper and returns what it gives back.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.ui.LensFragment;

import kotlin.jvm.functions.Function1;

final public class LensFragmentCreatorFunction implements Function1 {

    @Override
    final public Object invoke(Object creator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and the Object parameter and return types go to the proxy. A supported
            // result is returned in place of the helper's.
            PatchProxyResult result = PatchProxy.proxy(creator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensFragment.assembleLensComponents(this.fragment, (ComponentCreator) creator);
    }

    public LensFragmentCreatorFunction(LensFragment lensFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If patched construction takes over, afterSuper runs and the fragment field is left
            // unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The public field keeps the fragment that invoke reads on each call.
        this.fragment = lensFragment;
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LensFragment fragment;
}
