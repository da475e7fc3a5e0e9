/*
 * Adapts AppFlashDetailActivity.onThreeArgCallback to a raw Kotlin Function3 bound to the activity
 * captured at construction. invoke packs its three arguments into one array for a set hot-patch
 * redirect and returns the patch's result when it reports isSupported. Otherwise it casts them to
 * String, Integer and Integer and forwards them.
 */
package com.pelrilia.leopard.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;

import kotlin.jvm.functions.Function3;

public final class ThreeArgFunction implements Function3 {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;

    public ThreeArgFunction(AppFlashDetailActivity activity){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object text, Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[7];
            // The interleaved order of these stores does not matter, only the final contents: for
            // invoke("a", 1, 2) the array holds "a", 1, 2 followed by four Object.class entries.
            args[0] = text;
            args[3] = Object.class;
            args[1] = first;
            args[4] = Object.class;
            args[2] = second;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of any other type throws ClassCastException; nulls pass the casts.
        return AppFlashDetailActivity.onThreeArgCallback(activity,(String) text, (Integer) first, (Integer) second);
    }
}
