/*
 * Kotlin one-argument function that captures a flag, a name, a view and a label. When invoked with
 * a ComponentCreator, it hands all four plus that creator to FavoriteFragment.assembleFavorite and
 * returns the result, unless a hot-patch redirect supplies one first.
 */
package com.pelrilia.leopard.favorite2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function1;

public final class FavoriteCreatorFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public String name;
    public View view;
    public String label;

    public FavoriteCreatorFunction(boolean flag, String name, View view, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed because the patch receives constructor arguments as an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), name, view, label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.name = name;
        this.view = view;
        this.label = label;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object componentCreator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentCreator, this, redirect, "1", Object.class, Object.class);
            // If isSupported is false, the patch has declined and the original body runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteFragment.assembleFavorite(this.flag, this.name, this.view, this.label, (ComponentCreator) componentCreator);
    }
}
