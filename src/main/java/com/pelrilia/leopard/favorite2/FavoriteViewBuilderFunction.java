/*
 * Captures a flag and a view. When invoked with a ComponentBuilder, it returns
 * FavoriteFragment.buildErrorComponent(flag, view, builder), unless the hot-patch redirect has
 * already supplied a result.
 */
package com.pelrilia.leopard.favorite2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function1;

public final class FavoriteViewBuilderFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public View view;

    public FavoriteViewBuilderFunction(boolean flag, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed because the patch receives constructor arguments as an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            // When isSupported is false, the patch declined and the original call runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteFragment.buildErrorComponent(this.flag, this.view, (ComponentBuilder) componentBuilder);
    }
}
