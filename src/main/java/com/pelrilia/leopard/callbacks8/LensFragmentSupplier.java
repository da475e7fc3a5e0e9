/*
 * Gives a Kotlin no-argument function that returns the chat-lens container of one LensFragment.
 * The fragment is stored at construction, and each invoke calls LensFragment.getChatLensContainer
 * with the current field value and returns its result as an Object.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.LensFragment;

import kotlin.jvm.functions.Function0;

final public class LensFragmentSupplier implements Function0 {

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned as is, with no call into the fragment.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensFragment.getChatLensContainer(this.fragment);
    }

    public LensFragmentSupplier(LensFragment lensFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this path afterSuper runs and the fragment field is not written.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensFragment});
            if (code != null) {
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
