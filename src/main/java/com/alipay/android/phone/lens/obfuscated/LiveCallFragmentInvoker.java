/*
 * Adapts a LiveCallFragment to a four-argument Kotlin Function4. invoke casts each argument to
 * String and forwards them in order, together with the stored fragment, to
 * LiveCallFragment.postLiveCallSyncInterrupt, returning that call's result. When the static
 * changeQuickRedirect is set and PatchProxy reports isSupported, the proxy's result is returned
 * instead.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.LiveCallFragment;

import kotlin.jvm.functions.Function4;

public final class LiveCallFragmentInvoker implements Function4 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveCallFragment fragment;

    public LiveCallFragmentInvoker(LiveCallFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Array layout for the proxy: slots 0 to 3 hold the arguments, 4 to 7 their declared
            // types, and 8 the return type.
            Object[] args = new Object[9];
            args[0] = p1;
            args[4] = Object.class;
            args[1] = p2;
            args[5] = Object.class;
            args[2] = p3;
            args[6] = Object.class;
            args[3] = p4;
            args[7] = Object.class;
            args[8] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-String argument throws ClassCastException here, while null passes the cast.
        String first = (String) p1;
        String second = (String) p2;
        String third = (String) p3;
        String fourth = (String) p4;
        Object object = LiveCallFragment.postLiveCallSyncInterrupt(fragment, first, second, third, fourth);
        return object;
    }
}
