/*
 * One-argument callback that binds a FavoriteDetailActivity. When invoked with a ComponentCreator,
 * it returns FavoriteDetailActivity.createWithActivity applied to the stored activity and that
 * creator. Construction and invocation each check the static redirect first, under ids "0" and
 * "1", and a patch that handles either call bypasses the normal body.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailCreatorFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   public FavoriteDetailActivity activity;

    public FavoriteDetailCreatorFunction(FavoriteDetailActivity favoriteDetailActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{favoriteDetailActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         // Not set when a ConstructorCode is returned above, so a later invoke would pass null as
         // the activity.
         this.activity = favoriteDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails with ClassCastException for a non-null argument that is not a
        // ComponentCreator.
        return FavoriteDetailActivity.createWithActivity(this.activity, (ComponentCreator) obj);
    }
}
