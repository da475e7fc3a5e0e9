/*
 * Adapts the static FavoriteListComponent.onFavoriteResult to Kotlin's two-argument function type
 * by casting its untyped arguments to Boolean and String.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteListComponent;

import kotlin.jvm.functions.Function2;

/**
 * Stateless two-argument callback that forwards to FavoriteListComponent.onFavoriteResult.
 */
public final class FavoriteMenuClickThunk implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteMenuClickThunk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0");
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object flag, Object text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by the parameter and return types
            Object[] args = new Object[5];
            args[0] = flag;
            args[1] = text;
            // Slots 0 and 1 hold flag and text. Slots 2 and 3 give Object as each parameter type,
            // and slot 4 gives Object as the return type, matching the erased invoke signature.
            args[2] = Object.class;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult _lancet = PatchProxy.proxy(args,this,redirect,"1");
            // isSupported is read without a null check, so PatchProxy.proxy must return a result
            // object whenever a redirect is set.
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // A first argument that is not a Boolean, or a second that is not a String, throws
        // ClassCastException here; null passes both casts.
        return FavoriteListComponent.onFavoriteResult((Boolean) flag, (String) text);
    }
}
