/*
 * One-argument Kotlin function bound to a CustomUILayer; invoke casts its argument to String and
 * returns what CustomUILayer.handleMessage gives for the layer and that string.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

import kotlin.jvm.functions.Function1;

public final class CustomUILayerStringFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomUILayer layer;

    public CustomUILayerStringFunction(CustomUILayer layer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // A supported proxy result is returned in place of the handler's, and
                // handleMessage is not called.
                return result.result;
            }
        }
        // Any non-String argument makes the cast throw ClassCastException; a null argument passes
        // the cast and reaches handleMessage as null.
        return CustomUILayer.handleMessage(layer, (String) obj);
    }
}
