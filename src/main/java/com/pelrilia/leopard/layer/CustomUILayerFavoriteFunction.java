/*
 * Zero-argument Kotlin function bound to one CustomUILayer; invoke calls resetFavoriteIcon(true)
 * on that layer and then returns Unit.INSTANCE, unless PatchProxy takes the call over.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function returning the result of
 * CustomUILayer.resetFavoriteIcon(true) for the captured layer, the icon reset after a failed
 * removal from favourites.
 */
public final class CustomUILayerFavoriteFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomUILayer layer;

    public CustomUILayerFavoriteFunction(CustomUILayer layer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer});
            if (code != null) {
                // A non-null ConstructorCode ends construction after afterSuper, so layer is not
                // assigned by this constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported result replaces the whole body: the icon is not reset, and the
                // proxy's value is returned instead.
                return result.result;
            }
        }
        layer.resetFavoriteIcon(true);
        // Every unpatched call returns Unit.INSTANCE; nothing produced by the reset is passed back
        // to the caller.
        return Unit.INSTANCE;
    }
}
