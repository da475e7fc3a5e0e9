package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to one CustomUILayer. Invoking it passes that layer to
 * CustomUILayer.resetFavoriteIcon(false), the icon reset after a failed add to favourites.
 */
public final class CustomUIFavoriteFunction implements Function0 {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public CustomUILayer layer;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported proxy result replaces the whole body, so handleFavorite is not called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        this.layer.resetFavoriteIcon(false);
        return Unit.INSTANCE;
    }

    public CustomUIFavoriteFunction(CustomUILayer customUILayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{customUILayer});
            // With a non-null ConstructorCode the assignment below is skipped and layer stays
            // null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = customUILayer;
    }
}
