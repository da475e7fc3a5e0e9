/*
 * Stateless Kotlin one-argument function that casts its argument to Map and returns
 * FavoriteEmptyComponentNew.applyRouteClearTopWrapper applied to it, unless the hot-patch redirect
 * supplies the result.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteEmptyComponentNew;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FavoriteEmptyMapFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is stored, so a patched constructor only runs afterSuper.
     */
    public FavoriteEmptyMapFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p0, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteEmptyComponentNew.applyRouteClearTopWrapper((Map) p0);
    }
}
