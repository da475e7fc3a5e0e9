/*
 * Captures a key, a value and a flag. When invoked with a ComponentBuilder, it returns
 * FavoriteFragment.buildListComponent(key, value, flag, builder), unless a hot-patch redirect
 * returns its own result.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function1;

public final class FavoriteTextBuilderFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String value;
    public boolean flag;

    public FavoriteTextBuilderFunction(String key, String value, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed so that all constructor arguments fit the Object array the patch
            // receives.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, value, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            // If isSupported is false, the patch declined and the original body runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteFragment.buildListComponent(this.key, this.value, this.flag, (ComponentBuilder) componentBuilder);
    }
}
