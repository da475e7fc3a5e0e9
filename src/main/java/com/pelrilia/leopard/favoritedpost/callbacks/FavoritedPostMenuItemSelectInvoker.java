/*
 * Wraps a one-argument Kotlin callback so that it forwards to
 * FavoritedPostListComponent.dispatchContentUnFavoriteResult, passing the component and the String
 * key captured at construction and the argument cast to Boolean. If the patch redirect is set and
 * reports support, its result replaces the dispatch.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostListComponent;

import kotlin.jvm.functions.Function1;

public final class FavoritedPostMenuItemSelectInvoker implements Function1 {
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;
    public FavoritedPostListComponent component;
    public String key;

    public FavoritedPostMenuItemSelectInvoker(FavoritedPostListComponent favoritedPostListComponent, String key) {
        if (patchRedirect != null) {
            // When the patch returns constructor code, afterSuper runs and the constructor returns
            // before component and key are assigned.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{favoritedPostListComponent, key});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = favoritedPostListComponent;
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(arg, this, patchRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The Boolean cast lets null through unchanged and throws ClassCastException for a value
        // of any other type.
        return FavoritedPostListComponent.dispatchContentUnFavoriteResult(this.component, this.key, (Boolean) arg);
    }
}
