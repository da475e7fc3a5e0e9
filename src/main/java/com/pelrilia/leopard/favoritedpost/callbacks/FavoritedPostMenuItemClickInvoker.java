/*
 * Adapts a two-argument Kotlin function call into a call to
 * FavoritedPostListComponent.dispatchPraiseUpdate, using the component and card item captured at
 * construction. The first argument is cast to Boolean and the second to Integer, and the dispatch
 * result is returned to the caller. If a patch redirect is installed and reports support, its
 * result is returned instead and the dispatch is skipped.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostListComponent;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem;

import kotlin.jvm.functions.Function2;

public final class FavoritedPostMenuItemClickInvoker implements Function2 {
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;
    public FavoritedPostListComponent component;
    public FavoritedPostAppCardItem item;

    public FavoritedPostMenuItemClickInvoker(FavoritedPostListComponent favoritedPostListComponent, FavoritedPostAppCardItem favoritedPostAppCardItem) {
        if (patchRedirect != null) {
            // A non-null ConstructorCode means a patch owns construction: afterSuper runs on this
            // instance and the method returns early, so component and item are not assigned here.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{favoritedPostListComponent, favoritedPostAppCardItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = favoritedPostListComponent;
        this.item = favoritedPostAppCardItem;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (patchRedirect != null) {
            // Arguments followed by their types and the return type.
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = first;
            proxyArgs[1] = second;
            proxyArgs[2] = Object.class;
            proxyArgs[3] = Object.class;
            proxyArgs[4] = Object.class;
            // Invoke uses key "1" while the constructor uses "0"; an unsupported result falls
            // through to the normal dispatch below.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A null argument passes either cast, but a non-Boolean first or non-Integer second throws
        // ClassCastException before any dispatch happens.
        return FavoritedPostListComponent.dispatchPraiseUpdate(this.component, this.item, (Boolean) first, (Integer) second);
    }
}
