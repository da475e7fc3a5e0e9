/*
 * Wraps the static FavoriteListComponent.refreshFlashAppConfigBridge as a stateless no-argument
 * Kotlin function that callers can hold and run later; invoke returns whatever that method
 * returns.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteListComponent;

import kotlin.jvm.functions.Function0;

public final class FavoriteListThunk implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteListThunk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper receives the new instance and
            // the constructor returns. Otherwise nothing more happens, since the class holds no
            // state.
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0");
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _lancet = PatchProxy.proxy(this,redirect,"1", Object.class);
            // A supported proxy result replaces the call below entirely, so
            // refreshFlashAppConfigBridge is not run.
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        return FavoriteListComponent.refreshFlashAppConfigBridge();
    }
}
